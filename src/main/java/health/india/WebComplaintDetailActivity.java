/*
 * Looks up a complaint by the number the user enters, using a SOAP call, and shows the complaint's
 * details. The check button stores the number in the shared ConfigurationParameter singleton and
 * starts an AsyncTask. The task reads the number back, calls CallSOAP off the UI thread and parses
 * the reply twice, because the outer document's root text is itself XML. It writes each field into
 * the same singleton, and onPostExecute copies those fields into the text views. The result string
 * chosen in the background ("Success", "Error" or a message) decides which of three UI paths runs.
 */
package health.india;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WebComplaintDetailActivity extends Activity {

    TextView txtClaimNumber, txtHealthIndiaID, txtCustomerName, txtInsuranceCompany, txtQuery, txtSubject, txtComplaint, txtHealthIndiaReply, txtPolicyNumber;
    EditText txtComplaintNo;
    Button btnClear, btnCheckStatus;
    ProgressDialog dialog;
    /**
     * Starts as this activity and is reassigned in onPreExecute just before the progress dialog
     * uses it.
     */
    Context cont = this;
    CallSOAP cs = new CallSOAP();
    LinearLayout LinearLayoutMain;
    /**
     * Shared singleton: it carries the complaint number into the task and the parsed fields back
     * out.
     */
    ConfigurationParameter m_config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fontName = getResources().getString(R.string.font_name);
        // The font interceptor is installed before setContentView so that views inflated from the
        // layout get the configured default font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(fontName)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_web_complaint_detail);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        m_config = ConfigurationParameter.getInstance();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("Complaint Status");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LinearLayoutMain = (LinearLayout) findViewById(R.id.LinearLayoutMain);

        txtHealthIndiaReply = (TextView) findViewById(R.id.txtHealthIndiaReply);
        txtClaimNumber = (TextView) findViewById(R.id.txtClaimNumber);
        txtHealthIndiaID = (TextView) findViewById(R.id.txtHealthIndiaID);
        txtCustomerName = (TextView) findViewById(R.id.txtCustomerName);
        txtPolicyNumber = (TextView) findViewById(R.id.txtPolicyNumber);
        txtInsuranceCompany = (TextView) findViewById(R.id.txtInsuranceCompany);
        txtQuery = (TextView) findViewById(R.id.txtQuery);
        txtSubject = (TextView) findViewById(R.id.txtSubject);
        txtComplaint = (TextView) findViewById(R.id.txtComplaint);
        btnClear = (Button) findViewById(R.id.btnClear);
        btnCheckStatus = (Button) findViewById(R.id.btnCheckStatus);
        txtComplaintNo = (EditText) findViewById(R.id.txtComplaintNo);

        btnCheckStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number goes on the singleton rather than into execute(), because
                // doInBackground reads it from there.
                m_config.txtComplaintNo = txtComplaintNo.getText().toString();
                // Empty input shows a toast and starts no request.
                if (!m_config.txtComplaintNo.equals("") && !m_config.txtComplaintNo.equals(null)) {
                    new showWebComplaint().execute();
                } else {
                    Toast.makeText(getApplicationContext(), "Blank Values Are Not Allowed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtComplaintNo.setText("");
                // Clearing also hides the detail panel, so results from the previous lookup do not
                // stay visible.
                LinearLayoutMain.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs one lookup. The result is "Your request already accepted", "Success", "Complaint Not
     * Found" or "Error", and onPostExecute branches on it by substring.
     */
    private class showWebComplaint extends AsyncTask<Void, Void, String> {
        String result;

        @Override
        protected void onPreExecute() {
            cont = WebComplaintDetailActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                String resultxml = cs.showWebComplaint(m_config.txtComplaintNo);
                Log.i("WebComplaint", resultxml);
                // A reply containing the acceptance text skips parsing entirely, and the message
                // reaches the user through onPostExecute's third branch as a toast.
                if (resultxml.contains("Your request already accepted.")) {
                    result = "Your request already accepted";
                } else {
                    // the SOAP envelope carries the complaint XML as text
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    // getBytes() encodes with the platform default charset before the outer parse.
                    InputStream me = new ByteArrayInputStream(resultxml.getBytes());
                    Document doc = dbf.newDocumentBuilder().parse(me);
                    // The root element's text content is a complete XML document, so it is parsed
                    // again from a string.
                    String text = doc.getFirstChild().getTextContent();

                    //READ TEXT FROM XML
                    DocumentBuilderFactory dbResponse = DocumentBuilderFactory.newInstance();
                    DocumentBuilder dbResponse1 = dbResponse.newDocumentBuilder();
                    InputSource inResponse = new InputSource();
                    inResponse.setCharacterStream(new StringReader(text));
                    Document doc2 = dbResponse1.parse(inResponse);

                    // Each Complaint element overwrites the same singleton fields, so when there
                    // are several matches the last one's values are shown.
                    NodeList nlist = doc2.getElementsByTagName("Complaint");
                    for (int i = 0; i < nlist.getLength(); i++) {
                        Element e = (Element) nlist.item(i);
                        m_config.CompType = getXMLTagText("CompType", e);
                        m_config.Complaintsubject = getXMLTagText("subject", e);
                        m_config.complaint = getXMLTagText("complaint", e);
                        m_config.ComplaintICName = getXMLTagText("ICName", e);
                        m_config.ComplaintPolicyNo = getXMLTagText("PolicyNo", e);
                        m_config.ComplaintSubmittedBy = getXMLTagText("SubmittedBy", e);
                        m_config.ComplaintHIID = getXMLTagText("HIID", e);
                        m_config.ComplaintStatus = getXMLTagText("Status", e);
                    }
                    // Example: zero Complaint elements gives "Complaint Not Found", which hides
                    // the panel and shows that text as a toast.
                    result = nlist.getLength() > 0 ? "Success" : "Complaint Not Found";
                }
            } catch (Exception e) {
                // Any exception becomes "Error", including malformed XML or a tag that
                // getXMLTagText cannot find in either case.
                result = "Error";
            }
            dialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // "Error" shows a generic retry toast and leaves the panel's visibility as it was.
            if (result.contains("Error")) {
                Toast.makeText(getApplicationContext(), "Please Try Again", Toast.LENGTH_SHORT).show();
            }
            if (result.contains("Success")) {
                LinearLayoutMain.setVisibility(View.VISIBLE);
                txtHealthIndiaReply.setText(m_config.ComplaintStatus);
                txtHealthIndiaID.setText(m_config.ComplaintHIID);
                txtCustomerName.setText(m_config.ComplaintSubmittedBy);
                txtPolicyNumber.setText(m_config.ComplaintPolicyNo);
                txtInsuranceCompany.setText(m_config.ComplaintICName);
                txtQuery.setText(m_config.complaint);
                txtSubject.setText(m_config.Complaintsubject);
                txtComplaint.setText(m_config.CompType);
            }
            // Any other result string is shown verbatim as a toast, and the panel is hidden.
            if (!result.contains("Error") && !result.contains("Success")) {
                LinearLayoutMain.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns the text of the first descendant whose name exactly matches xmltag, or else of the
     * first one with the upper-case name. For example, "subject" finds <SUBJECT> when no <subject>
     * exists. If neither exists, item(0) is null and the following call throws a
     * NullPointerException, which the task's catch turns into "Error".
     */
    public String getXMLTagText(String xmltag, Element InputElement) {
        String ReturnString = "";
        NodeList nlResponse = InputElement.getElementsByTagName(xmltag);
        NodeList nlResponseUpper;
        if (nlResponse.getLength() > 0) {
            Element eXMLTag = (Element) nlResponse.item(0);
            nlResponseUpper = InputElement.getElementsByTagName(xmltag);
        } else {
            Element eXMLTag = (Element) nlResponse.item(0);
            nlResponseUpper = InputElement.getElementsByTagName(xmltag.toUpperCase());
        }
        Element eXMLTag = (Element) nlResponseUpper.item(0);
        // normalize() merges adjacent text nodes so that the first child holds the element's whole
        // text.
        eXMLTag.normalize();
        ReturnString = getCharacterDataFromElement(eXMLTag).toString();
        return ReturnString;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The reverse slide mirrors the transition applied in onCreate.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Returns the data of the first child only when it is a text or CDATA node. An empty element,
     * or one whose first child is an element, gives "".
     */
    public static String getCharacterDataFromElement(Element e) {
        Node child = e.getFirstChild();
        if (child instanceof CharacterData) {
            CharacterData cd = (CharacterData) child;
            return cd.getData();
        }
        return "";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // This menu item opens the exit confirmation.
            case R.id.action_search:
                closeApp();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void closeApp() {
        // The dialog is not cancelable, so the user must press Yes or No. Yes finishes this
        // activity and starts FinishActivity with NEW_TASK, CLEAR_TOP and CLEAR_TASK, which clears
        // the existing task's back stack.
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Are you sure to exit?").setCancelable(false).setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(getApplicationContext(), FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        finish();
                        startActivity(intent);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        // Without it, the fonts set in onCreate would not apply.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
