/*
 * Shows the details of one claim, taking every value from the shared ConfigurationParameter
 * singleton and putting it into the layout's views in onCreate. Rows are shown, hidden or
 * relabelled depending on which fields are set and on the selected claim type. Tapping the
 * deduction amount or the cashless breakup link starts a worker thread that calls a SOAP service
 * through CallSOAP and parses an XML reply nested inside another XML document. The parsed columns
 * are stored back into the singleton as parallel string arrays, and then a list screen that reads
 * those arrays is opened. A location button runs an AsyncTask that posts the stored coordinates
 * for the claim, and worker threads report problems through showToast.
 */
package health.india;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.ByteArrayInputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class MyClaimDetails extends Activity {

    /**
     * Used only by Track_userGPS. Each click handler below builds its own CallSOAP instead.
     */
    CallSOAP cs;
    /**
     * Assigned in onCreate before any read. Callers must fill the singleton's claim fields before
     * this activity starts, because many of them are dereferenced without null checks.
     */
    ConfigurationParameter m_config;
    /**
     * Lets the anonymous classes and the AsyncTask refer to this activity when they build intents
     * and dialogs.
     */
    final Context cont = this;
    /**
     * Shared by all three network actions. Each action assigns a new dialog here, so the reference
     * always points at the most recently started one.
     */
    ProgressDialog progressDialog;
    Button btnLocation;
    TextView txtDeficiencyRaisedDate,txtDeficiencyReceivedDate;
    TextView clb;
    String text="View Deduced Details";

    /**
     * cs is created here, before onCreate, so the location task always has a client ready.
     */
    public MyClaimDetails() {
        super();
        cs = new CallSOAP();
    }
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        String style = getResources().getString(R.string.font_name);
        // Installs a global font interceptor that uses the default font path from resources. It
        // must run before setContentView, because inflation through the context wrapped in
        // attachBaseContext is where the font gets applied.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(style)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.myclaimdetails);
        // Slide-in animation. onBackPressed plays the matching slide-out.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        m_config=ConfigurationParameter.getInstance();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Relaxes StrictMode checks for the main thread, including the network-on-main-thread
        // check, so they do not throw.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Claim Detail");
        // The toolbar's navigation icon routes through onBackPressed, so it also plays the reverse
        // transition.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyClaimDetails.this.onBackPressed();
            }
        });

        // Declared final so the click threads can capture it. They read "dbname" from it and pass
        // an empty string when the key is absent.
        final SharedPreferences pref2 = getSharedPreferences("HPPref", 0);
        pref2.edit();
        TextView red_txt= (TextView)findViewById(R.id.txttip);
        // Html.fromHtml renders the font tag, so only the word RED shows in red.
        red_txt.setText(Html.fromHtml("Touch on "+"<font color='#EE0000'>RED</font>"+" color texts to view details"));
        // Coordinates are reset each time the screen opens. Track_userGPS converts them with
        // String.valueOf, which gives "0.0" for these values.
        m_config.GpsLat=0.0;
        m_config.Gpslng=0.0;

        btnLocation =(Button)findViewById(R.id.btnLocation);
        btnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new task is built on every tap because one AsyncTask instance can execute only
                // once.
                new Track_userGPS().execute();
            }
        });
        txtDeficiencyRaisedDate =(TextView)findViewById(R.id.txtDeficiencyRaisedDate);
        txtDeficiencyReceivedDate=(TextView)findViewById(R.id.txtDeficiencyReceivedDate);
        final LinearLayout li_txtDeficiencyReceivedDate = (LinearLayout) findViewById(R.id.li_txtDeficiencyReceivedDate);
        final LinearLayout li_DeficiencyRaisedDate = (LinearLayout) findViewById(R.id.li_DeficiencyRaisedDate);

        // Each deficiency row is hidden only when its date is null. An empty string still shows
        // the row, with blank text.
        if(m_config.DeficiencyRaisedDate != null)
        {
            txtDeficiencyRaisedDate.setText(m_config.DeficiencyRaisedDate);
            li_DeficiencyRaisedDate.setVisibility(View.VISIBLE);
        } else
        {
            li_DeficiencyRaisedDate.setVisibility(View.GONE);
        }

        if(m_config.DeficiencyReceivedDate !=null)
        {
            txtDeficiencyReceivedDate.setText(m_config.DeficiencyReceivedDate);
            li_txtDeficiencyReceivedDate.setVisibility(View.VISIBLE);
        } else
        {
            li_txtDeficiencyReceivedDate.setVisibility(View.GONE);
        }
        // The cashless breakup link. Its visibility and animation depend on the claim type below.
        clb=(TextView)findViewById(R.id.cashlessbrkup);

        TextView Cl_claimInfo = (TextView) findViewById(R.id.txtclaimInfo);
        Cl_claimInfo.setTypeface(Typeface.DEFAULT_BOLD);
        TextView Cl_claimNo = (TextView) findViewById(R.id.claimNoHeader);
        Cl_claimNo.setTypeface(Typeface.DEFAULT_BOLD);

        TextView Cl_hosDetail = (TextView) findViewById(R.id.txthospitalInfo);
        Cl_hosDetail.setTypeface(Typeface.DEFAULT_BOLD);
        TextView Cl_utrHeading=(TextView) findViewById(R.id.txtUtrInfo);
        Cl_utrHeading.setTypeface(Typeface.DEFAULT_BOLD);
        TextView Cl_ccnLable = (TextView) findViewById(R.id.textclmno);
        Cl_ccnLable.setTypeface(Typeface.DEFAULT_BOLD);

        TextView Cl_insuredName = (TextView) findViewById(R.id.tvcluname);
        Cl_insuredName.setText("Claim @ " + m_config.HospName);
        Cl_insuredName.setTypeface(Typeface.DEFAULT_BOLD);
        // Same view id as Cl_ccnLable, so the bold typeface set there applies to the claim number
        // written here.
        TextView Cl_ccnValue = (TextView) findViewById(R.id.textclmno);
        Cl_ccnValue.setText(m_config.selccn);

        TextView Cl_ccnext = (TextView) findViewById(R.id.textCCNExtension);
        Cl_ccnext.setText(m_config.selccnext);

        TextView Cl_insuredValue = (TextView) findViewById(R.id.textclmname);
        if (m_config.IPName != null) {
            Cl_insuredValue.setText(m_config.IPName);
        } else {
            Cl_insuredValue.setText("");
        }

        TextView Cl_dateValue = (TextView) findViewById(R.id.textclmdate);
        if (m_config.ClaimDate != null) {
            Cl_dateValue.setText(m_config.ClaimDate);
        } else {
            Cl_dateValue.setText("");
        }

        TextView Cl_claimState = (TextView) findViewById(R.id.textclmstate);
        Cl_claimState.setText(m_config.ClaimState);
        Cl_claimState.setTypeface(Typeface.DEFAULT_BOLD);

        TextView deficientdet = (TextView) findViewById(R.id.deficientdet);
        deficientdet.setText(m_config.deficiencydoc);
        // selected_claim_type and ClaimType are dereferenced here and below without null checks,
        // so both must be set in the singleton.
        Log.i("m_config.selected_claim_type", m_config.selected_claim_type);
        // Substring match on the claim type text. When the selected type is also "2", the block
        // below runs afterwards and overwrites this label with "Requested Amount".
        if(m_config.ClaimType.contains("Claim Intimation")) {
            TextView tvereqamt = (TextView) findViewById(R.id.tvereqamt);
            tvereqamt.setText("Intimation Amount");
        }
        // Type "2" relabels the three amount rows and shows the breakup link. The alpha animation
        // fades the link from invisible to opaque over 500 ms, then reverses and repeats without
        // end, so it keeps blinking.
        if(m_config.selected_claim_type.trim().equals("2")){

            ((TextView) findViewById(R.id.tvereqamt)).setText("Requested Amount");
            ((TextView) findViewById(R.id.tvededamt)).setText("AL Deduction Amount");
            ((TextView) findViewById(R.id.tvesetamt)).setText("AL Amount");
            clb.setVisibility(View.VISIBLE);
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500);
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            clb.startAnimation(anim);
            Log.i("Cashless visible","Yesy");
        }
        // Types "0", "1" and "4" use INVISIBLE, which keeps the link's space in the layout. Any
        // other value, such as "3", leaves whatever visibility the layout declares.
        if(m_config.selected_claim_type.trim().equals("1") || m_config.selected_claim_type.trim().equals("0") || m_config.selected_claim_type.trim().equals("4")){
            clb.setVisibility(View.INVISIBLE);
        }
        TextView textClmType=(TextView)findViewById(R.id.textclmtype);
        textClmType.setText(m_config.ClaimType);

        TextView Cl_hosName = (TextView) findViewById(R.id.textclmhname);
        Cl_hosName.setText(m_config.HospName);

        TextView Cl_hosCity = (TextView) findViewById(R.id.textclmhcity);
        Cl_hosCity.setText(m_config.HospCity);

        TextView Cl_admDate = (TextView) findViewById(R.id.textclmaddate);
        Cl_admDate.setText(m_config.doa);

        TextView Cl_disDate = (TextView) findViewById(R.id.textclmdsdate);
        Cl_disDate.setText(m_config.dod);

        TextView Cl_lastAmt = (TextView) findViewById(R.id.textclmlgamt);
        Cl_lastAmt.setText(m_config.IntimAmount);

        TextView Cl_dedAmt = (TextView) findViewById(R.id.textclmddamt);
        // Exact string comparison against "0". A value such as "0.00" counts as nonzero and turns
        // red. deducedamt must not be null.
        if (!m_config.deducedamt.equals("0")){
            Cl_dedAmt.setTextColor(getResources().getColor(R.color.redText));
            Cl_dedAmt.setText(m_config.deducedamt);
        } else {
            Cl_dedAmt.setText(m_config.deducedamt);
        }
        // The amount stays clickable even when it is "0", so tapping it still requests deduction
        // details.
        Cl_dedAmt.setEnabled(true);

        TextView Cl_stateAmt = (TextView) findViewById(R.id.textclmstamt);
        Cl_stateAmt.setText(m_config.PaidAmount);

        TextView textDiagnosis=(TextView)findViewById(R.id.txtdiagnosis);
        textDiagnosis.setText(m_config.diagnosis);


        TextView Cl_remarks = (TextView) findViewById(R.id.txtclmrem);
        Cl_remarks.setText(m_config.Remark);

        clb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is shown on the UI thread before the worker thread starts, and the
                // worker dismisses it when done.
                progressDialog=ProgressDialog.show(MyClaimDetails.this, "", "Getting Cashless Amount Breakup Details....");
                progressDialog.setCancelable(true);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                try {
                    CallSOAP cs1 = new CallSOAP();
                    // The five cashless arrays are cleared first, so arrays from a previously
                    // viewed claim never survive. They stay null if the request or parsing fails.
                    m_config.cashccn =null;
                    m_config.cashccnext=null;
                    m_config.cashdoa=null;
                    m_config.cashintim=null;
                    m_config.cashsett=null;
                    // Every "&amp;" in the raw reply becomes "and" before either parse; for
                    // example "A &amp; B" becomes "A and B".
                    String CFmsg2 = cs1.GetCashless(pref2.getString("dbname", ""), m_config.selccn).replaceAll("&amp;","and");

                    // The contains check also covers the equals check, so a reply with "Not
                    // Available" anywhere in it only shows the toast and opens nothing.
                    if (CFmsg2.toString().trim().equals("Not Available") || CFmsg2.toString().trim().contains("Not Available")) {
                        showToast("Not Available");
                    } else {
                        // getBytes uses the platform default charset to turn the reply back into
                        // bytes for the parser.
                        ByteArrayInputStream in = new ByteArrayInputStream(CFmsg2.getBytes());
                        // Two-stage parse. The outer document's first child carries the real XML
                        // as text, which is read out and parsed again as a second document.
                        Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
                        DocumentBuilder db1 = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                        InputSource is1 = new InputSource();
                        // the SOAP envelope wraps the actual XML payload as text
                        is1.setCharacterStream(new StringReader(d.getFirstChild().getTextContent()));
                        Log.i("GetCashless",d.getFirstChild().getTextContent());
                        Document doc = db1.parse(is1); //getting DOM element
                        // Each cashlessclaim element fills one index across the five parallel
                        // arrays.
                        NodeList nl = doc.getElementsByTagName("cashlessclaim");
                        m_config.cashlessFlag="TPA";

                        // The arrays are allocated at i == 0 with the full element count. With
                        // zero elements they stay null and ViewCashlessDet still opens. Every
                        // child tag must be present: a missing one makes item(0) null, normalize
                        // throws, and the catch shows "Please Try Again".
                        for (int i = 0; i < nl.getLength(); i++) {
                            Element e = (Element) nl.item(i);
                            Element e1 = (Element) e.getElementsByTagName("ccnno").item(0);
                            e1.normalize();
                            if (i == 0) {
                                m_config.cashccn = new String[nl.getLength()];
                                m_config.cashccn[i] = getCharacterDataFromElement(e1);
                            } else {
                                m_config.cashccn[i] = getCharacterDataFromElement(e1);
                            }
                            Element e2 = (Element) e.getElementsByTagName("ccnext").item(0);
                            e2.normalize();
                            if (i == 0) {
                                m_config.cashccnext = new String[nl.getLength()];
                                m_config.cashccnext[i] = getCharacterDataFromElement(e2);
                            } else {
                                m_config.cashccnext[i] = getCharacterDataFromElement(e2);
                            }
                            Element e4 = (Element) e.getElementsByTagName("intimdate").item(0);
                            e4.normalize();
                            if (i == 0) {
                                m_config.cashdoa = new String[nl.getLength()];
                                m_config.cashdoa[i] = getCharacterDataFromElement(e4);
                            } else {
                                m_config.cashdoa[i] = getCharacterDataFromElement(e4);
                            }
                            Element e5 = (Element) e.getElementsByTagName("intimamount").item(0);
                            e5.normalize();
                            if (i == 0) {
                                m_config.cashintim = new String[nl.getLength()];
                                m_config.cashintim[i] = getCharacterDataFromElement(e5);
                            } else {
                                m_config.cashintim[i] = getCharacterDataFromElement(e5);
                            }
                            Element e6 = (Element) e.getElementsByTagName("settledamount").item(0);
                            e6.normalize();
                            if (i == 0) {
                                m_config.cashsett = new String[nl.getLength()];
                                m_config.cashsett[i] = getCharacterDataFromElement(e6);
                            } else {
                                m_config.cashsett[i] = getCharacterDataFromElement(e6);
                            }
                        }
                        // ViewCashlessDet reads the arrays just stored in the singleton.
                        Intent i12 = new Intent(cont, ViewCashlessDet.class);
                        startActivity(i12);
                    }
                } catch (Exception e) {
                    showToast("Please Try Again");
                }
                // Runs after both the success path and the catch, since neither returns early.
                progressDialog.dismiss();
                    }
                }).start();
            }
        });


        if (m_config.clmSubStatus.equals("Deficient")) { }

        else if (m_config.clmSubStatus.contains("Deficient")) {
        }

        // Same pattern as the cashless handler, but with different tags and a different marker for
        // no data. The dialog is dismissed separately in each branch instead of once at the end.
        Cl_dedAmt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                progressDialog = new ProgressDialog(MyClaimDetails.this);
                progressDialog.setCancelable(true);
                progressDialog.setMessage("Getting Deduction Details....");
                progressDialog.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                try {
                    CallSOAP cs1 = new CallSOAP();
                    m_config.billno=null;
                    m_config.billamt=null;
                    m_config.dedamt=null;
                    m_config.payamt=null;
                    m_config.dedexp=null;
                    // Besides the claim number, this request also sends the claim extension.
                    String deducedmsg = cs1.getDeducedDetails(pref2.getString("dbname", ""),m_config.selccn,m_config.selccnext).replaceAll("&amp;", "and");

                    // A reply containing "Not connected to DB" is reported as having no deduction
                    // details.
                    if (deducedmsg.equals("Not connected to DB") || deducedmsg.contains("Not connected to DB")) {
                        progressDialog.dismiss();
                        showToast("No Deduction Details");
                    }
                    else{
                        ByteArrayInputStream in = new ByteArrayInputStream(deducedmsg.getBytes());
                        Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
                        DocumentBuilder db1=DocumentBuilderFactory.newInstance().newDocumentBuilder();
                        InputSource is1=new InputSource();
                        is1.setCharacterStream(new StringReader(d.getFirstChild().getTextContent()));
                        Log.i("getDeducedDetails",d.getFirstChild().getTextContent());
                        Document doc = db1.parse(is1); //getting DOM element
                        // The tags billno, billamount, deducedAmt, payableAmt and remark fill
                        // billno, billamt, dedamt, payamt and dedexp in that order.
                        // getElementsByTagName matches case-sensitively, so the tag spelling must
                        // match the reply exactly.
                        NodeList nl = doc.getElementsByTagName("deduceddetails"); // looping through all deduceddetails nodes
                        m_config.cashlessFlag="TPA";
                        for (int i=0;i<nl.getLength();i++) {
                            Element e=(Element)nl.item(i);
                            // ----- get Billno
                            Element e1=(Element)e.getElementsByTagName("billno").item(0);
                            e1.normalize();
                            if(i==0){
                                m_config.billno=new String[nl.getLength()];
                                m_config.billno[i]=getCharacterDataFromElement(e1);
                            } else {
                                m_config.billno[i] = getCharacterDataFromElement(e1);
                            }
                            Element e2=(Element)e.getElementsByTagName("billamount").item(0);
                            e2.normalize();
                            if(i==0){
                                m_config.billamt=new String[nl.getLength()];
                                m_config.billamt[i]=getCharacterDataFromElement(e2);
                            } else {
                                m_config.billamt[i] = getCharacterDataFromElement(e2);
                            }
                            Element e3=(Element)e.getElementsByTagName("deducedAmt").item(0);
                            e3.normalize();
                            if(i==0){
                                m_config.dedamt=new String[nl.getLength()];
                                m_config.dedamt[i]=getCharacterDataFromElement(e3);
                            } else {
                                m_config.dedamt[i] = getCharacterDataFromElement(e3);
                            }
                            Element e4=(Element)e.getElementsByTagName("payableAmt").item(0);
                            e4.normalize();
                            if(i==0){
                                m_config.payamt=new String[nl.getLength()];
                                m_config.payamt[i]=getCharacterDataFromElement(e4);
                            } else {
                                m_config.payamt[i] = getCharacterDataFromElement(e4);
                            }
                            Element e5=(Element)e.getElementsByTagName("remark").item(0);
                            e5.normalize();
                            if(i==0){
                                m_config.dedexp=new String[nl.getLength()];
                                m_config.dedexp[i]=getCharacterDataFromElement(e5);
                            } else {
                                m_config.dedexp[i] = getCharacterDataFromElement(e5);
                            }
                        }
                        // Dismissed before navigating. DeducedList reads the arrays filled in the
                        // loop.
                        progressDialog.dismiss();
                        Intent intrnt = new Intent(cont, DeducedList.class);
                        startActivity(intrnt);
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    showToast("Please Try Again");
                }
                    }
                }).start();
            }
        });
        final TextView Cl_utrNo = (TextView) findViewById(R.id.textUtrNo);
        TextView Cl_paymentDate = (TextView) findViewById(R.id.textPaymentdate);
        TextView Cl_payeeName = (TextView) findViewById(R.id.textPayeeName);
        TextView Cl_paidAmt = (TextView) findViewById(R.id.textPaidAmt);
        TextView Cl_utrDeductAmt = (TextView) findViewById(R.id.textUtrDeductAmt);
        TextView feedback = (TextView) findViewById(R.id.txtFeedback);
        TextView lineaboveUtr = (TextView) findViewById(R.id.txtlineaboveUtr);
        LinearLayout linear_utr = (LinearLayout) findViewById(R.id.linear_Utr);

        // The payment section appears only for a non-null, non-empty ChequeNo. Otherwise these
        // views keep their layout visibility and text. The paid amount shows the same PaidAmount
        // as the settled row above.
        if(m_config.ChequeNo!=null && !m_config.ChequeNo.isEmpty()) {
            feedback.setVisibility(View.VISIBLE);
            linear_utr.setVisibility(View.VISIBLE);
            lineaboveUtr.setVisibility(View.VISIBLE);
            Cl_utrNo.setText(m_config.ChequeNo);

            Cl_paymentDate.setText(m_config.ChequeDate);

            Cl_payeeName.setText(m_config.Cheque_In_Favor_Of);


            Cl_paidAmt.setText(m_config.PaidAmount);

            Cl_utrDeductAmt.setText(m_config.Deduction_Amount);
        }

        // The listener is attached unconditionally, but it can only be tapped when the cheque
        // block above has made the view visible.
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(MyClaimDetails.this,ClaimFeedback.class);
                startActivity(i);
            }
        });
    }

    /**
     * Plays the reverse of the slide used when the screen opened.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Toasts must be created on a thread with a Looper, so both worker threads post through
     * runOnUiThread.
     */
    public void showToast(final String toast)
    {
        runOnUiThread(new Runnable() {
            public void run()
            {
                Toast.makeText(MyClaimDetails.this, toast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);

        return super
                .onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The item with id action_search opens the exit confirmation.
        if (id == R.id.action_search) {

            closeApp();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back and outside taps cannot dismiss the dialog. Yes finishes this activity and starts
     * FinishActivity in a new, cleared task, which drops the back stack. No only cancels the
     * dialog.
     */
    public void closeApp()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to exit?").setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id)
                    {
                        Intent i = new Intent(getApplicationContext(), FinishActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        MyClaimDetails.this.finish();
                        startActivity(i);

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Returns the data of the first child only when it is a text or CDATA node. For example,
     * <billno>42</billno> gives "42", while an empty element, or one whose first child is an
     * element, gives "". Callers normalize the element first so adjacent text nodes are merged
     * into that first child.
     */
    public static String getCharacterDataFromElement(Element e) {
        Node child = e.getFirstChild();
        if (child instanceof CharacterData) {
            CharacterData cd = (CharacterData) child;
            return cd.getData();
        }
        return "";
    }


    /**
     * Wraps the base context so ViewPump's interceptors, including the font interceptor set up in
     * onCreate, apply during inflation.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    /**
     * Sends the selected claim number, its extension and the stored coordinates. The result is
     * reduced to "Done" or "Error", and it holds at most one of the two.
     */
    private class Track_userGPS extends AsyncTask<Void, Void, String> {
        String Result;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(cont, "", "Please Wait...");
        }


        /**
         * Any response containing "Done" counts as success. Any other response, or any exception,
         * including a null response, becomes "Error".
         */
        protected String doInBackground(Void... params){

            try {
                String response=cs.Track_userGPS(m_config.selccn,
                        m_config.selccnext,String.valueOf(m_config.GpsLat),
                        String.valueOf(m_config.Gpslng));
                Log.i("test",response);
                if (response.contains("Done")){
                    Result="Done";
                }
                else {
                    Result="Error";
                }
            }catch (Exception e){
                Result="Error";
            }
            progressDialog.dismiss();
            return Result;
        }

        /**
         * Runs on the UI thread. Since the result is either "Done" or "Error", exactly one toast
         * is shown.
         */
        protected void onPostExecute(String result){
            if(result.contains("Error")) {
                Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
            }
            if (result.contains("Done")){
                Toast.makeText(getApplicationContext(), "Send Location Successfully",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
