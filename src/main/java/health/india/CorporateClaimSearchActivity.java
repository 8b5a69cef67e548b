/*
 * Lets the user search claims of the status held in ConfigurationParameter, list them, and open
 * one claim's details. Searches run through three AsyncTasks that call CallSOAP, parse a response
 * whose outer XML carries a second XML document as text, and write the results into parallel Corp*
 * arrays on the shared ConfigurationParameter singleton. populateList then turns those arrays into
 * row maps for ListViewAdapterClaimsForCorp. Tapping a row stores its position in the singleton,
 * GetClaimDetailsByCCN fills detail fields from it, and MyClaimDetails is started with no extras.
 * The search inputs are also copied to the singleton, so a return with CorpBack set to "back"
 * rebuilds the list from the stored arrays without a new request.
 */
package health.india;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Only the UI and the AsyncTask callbacks live here. All request inputs and parsed results go
 * through m_config, so other screens see the same arrays after this activity is gone.
 */
public class CorporateClaimSearchActivity extends Activity {
     /**
      * This is reassigned with findViewById after each successful search, but it always points to
      * the same listviewClaim view.
      */
     ExpandableHeightListView lview;
    /**
     * This is the shared singleton. Every task reads its inputs from it and writes its results
     * back, so the order of writes decides what the next screen sees.
     */
    ConfigurationParameter m_config;
    /**
     * This is set in the constructor and used as the Context for progress dialogs and list
     * adapters inside the inner tasks.
     */
    Activity act;
    /**
     * The btnLoadMore field holds the footer button currently attached to the list. The tasks call
     * removeFooterView with it before adding a fresh one, so footers do not pile up across
     * searches.
     */
    Button btnSearch,btnclear,btnLoadMore;
    TextView txtLoadAll;
    LinearLayout LinearSearch;
    /**
     * One dialog reference is shared by all three tasks. Each task's onPreExecute overwrites it,
     * so dismiss acts on the dialog of the task that started last.
     */
    ProgressDialog dialog;
    EditText txtEmpName,txtHIID,txtEmpCode,txtCCN;
    ArrayList<String> Policy;
    /**
     * A single CallSOAP instance serves every request made from this screen.
     */
    CallSOAP cs = new CallSOAP();
    FrameLayout item_description_layout;
    ImageView img_list;
    /**
     * Rows built by populateList: one HashMap per claim, in the same order as the m_config.Corp*
     * arrays.
     */
    ArrayList<HashMap> list;
    /**
     * This is set to act in each task's onPreExecute. GetClaimDetailsByCCN later uses it to build
     * the Intent for MyClaimDetails.
     */
    android.content.Context cont;
    int check=0;
    public CorporateClaimSearchActivity() {
        act = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String font_name = getResources().getString(R.string.font_name);
        // Installs a ViewPump interceptor that gives inflated views the font named by
        // R.string.font_name. It runs before setContentView so this layout's views get the font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(font_name)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_corporate_claim_search);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        m_config = ConfigurationParameter.getInstance();
        // Keeps the soft keyboard hidden when the screen opens, even though the search fields are
        // editable.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // permitAll removes the StrictMode thread checks for the thread running onCreate, which is
        // the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The toolbar title is the claim status chosen on the previous screen. The same value is
        // sent as the status filter in every search.
        toolbar.setTitle(m_config.selectedClaimStatus);
        lview = (ExpandableHeightListView) findViewById(R.id.listviewClaim);
        txtEmpName = (EditText) findViewById(R.id.txtEmpName);
        txtHIID = (EditText) findViewById(R.id.txtHIID);
        txtEmpCode = (EditText) findViewById(R.id.txtEmpCode);
        txtCCN = (EditText) findViewById(R.id.txtCCN);
        img_list=(ImageView) findViewById(R.id.img_list);
        item_description_layout=(FrameLayout)findViewById(R.id.item_description_layout);
        TextView txtseltPolicyNo = (TextView) findViewById(R.id.txtseltPolicyNo);
        txtseltPolicyNo.setText(m_config.SelectPolicyNo);
        if(m_config.homeflag.equals("BrokerDashBoard"))
        {
            ArrayAdapter<String> dataAdapterSelectPolicyNo = new ArrayAdapter<String>(
                    this, android.R.layout.simple_spinner_item,m_config.BROKERPolicy_No);
            dataAdapterSelectPolicyNo
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }
        else
        {
            Policy = new ArrayList<String>();
            int count = m_config.POLICY_NO.length;
            count=count+1;
            for (int i = 0; i <count; i++) {
                if (i == 0)
                    Policy.add("Select Policy No.");
                else
                    Policy.add(m_config.POLICY_NO[i-1]);
            }
            ArrayAdapter<String> dataAdapterSelectPolicyNo = new ArrayAdapter<String>(
                    this, android.R.layout.simple_spinner_item,Policy);
            dataAdapterSelectPolicyNo
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        btnSearch = (Button) findViewById(R.id.btnSearch);
        btnclear = (Button) findViewById(R.id.btnclear);

        // Tapping the header frame shows or hides the search panel, the same as
        // collapseExpandTextView.
        item_description_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                collapseExpandTextView();
            }
        });
        // Clear empties the four inputs on screen and detaches the adapter. It does not touch the
        // copies saved in m_config or the stored claim arrays, and it leaves any Load More footer
        // in place.
        btnclear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                txtEmpName.setText("");
                txtHIID.setText("");
                txtEmpCode.setText("");
                txtCCN.setText("");
                lview.setAdapter(null);
            }
        });
        // This is the restore path. When CorpBack holds "back", the flag is cleared at once so a
        // later fresh entry does not restore again. The saved inputs are then put back and the
        // list is rebuilt from the Corp* arrays already in m_config, without a network call.
        if (m_config.CorpBack == "back") {
            m_config.CorpBack = "";
            txtEmpName.setText(m_config.txtEmpName);
            txtHIID.setText(m_config.txtHIID);
            txtEmpCode.setText(m_config.txtEmpCode);
            txtCCN.setText(m_config.txtCCN);
            lview = (ExpandableHeightListView) findViewById(R.id.listviewClaim);
            lview.setExpanded(true);
            // With more than 10 claims a Load More footer is attached, and paging is left to the
            // adapter's increaseLimit. For example, 11 claims add the footer, while exactly 10 use
            // the plain adapter.
            if(m_config.CorpClaimNumber.length>10)
            {
                final Button btnLoadMore = new Button(this);
                btnLoadMore.setBackgroundColor(Color.parseColor("#2B5075"));
                btnLoadMore.setTextColor(Color.parseColor("#FFFFFF"));
                btnLoadMore.setText("Load More");
                btnLoadMore.setId(R.id.btnload);
                // The footer is added before setAdapter, which ListView requires on older Android
                // versions.
                lview.addFooterView(btnLoadMore);
                // Keeps this footer in the field so a later search or "Search Claim" tap can
                // remove it.
                CorporateClaimSearchActivity.this.btnLoadMore = btnLoadMore;
                populateList();
                final ListViewAdapterClaimsForCorp adapter = new ListViewAdapterClaimsForCorp(act, list);
                lview.setAdapter(adapter);
                btnLoadMore.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        adapter.increaseLimit(lview,btnLoadMore);
                    }
                });
            }
            else
            {
                populateList();
                ListViewAdapterClaimsForCorp adapter = new ListViewAdapterClaimsForCorp(act, list);
                lview.setAdapter(adapter);
            }
            // Row clicks record the claim number, extension and position in m_config, then fetch
            // that claim's details. No header views are added, so position indexes the Corp*
            // arrays directly.
            lview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    m_config.selccn= m_config.CorpClaimNumber[position];
                    m_config.selccnext = m_config.CorpClaimExtension[position];
                    Log.e("m_config.CorpClaimExtension","---"+m_config.CorpClaimExtension[position]);
                    m_config.ListviewPosition = position;
                    m_config.btnflag="CorporateClaimSearch";
                    new GetClaimDetailsByCCN().execute();
                }
            });
        }
        // txtLoadAll's text doubles as the screen's mode flag: "Search Claim" means the full list
        // is showing and the search panel is hidden.
        LinearSearch=(LinearLayout)findViewById(R.id.LinearSearch);
        txtLoadAll = (TextView) findViewById(R.id.txtLoadAll);
        txtLoadAll.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        txtLoadAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back to search mode clears the list and drops the footer found by its
                // R.id.btnload id. Tapping again hides the panel and loads every claim of the
                // status without filters.
                if(txtLoadAll.getText().toString().equals("Search Claim"))
                {
                    LinearSearch.setVisibility(View.VISIBLE);
                    img_list.setImageResource(R.drawable.ic_minus);
                    item_description_layout.setVisibility(View.VISIBLE);
                    lview.setAdapter(null);
                    txtLoadAll.setText("Load All");
                    Button button = (Button) findViewById(R.id.btnload);
                    lview.removeFooterView(button);
                }
                else
                {
                    txtLoadAll.setText("Search Claim");
                    LinearSearch.setVisibility(View.GONE);
                    img_list.setImageResource(R.drawable.ic_plus);
                    item_description_layout.setVisibility(View.GONE);
                    new GetClaimsDetailsForLoadAll().execute();
                }

            }
        });
        // The inputs are copied into m_config before the request so the restore path can refill
        // the fields after returning from the detail screen.
        btnSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                m_config.txtEmpName=null;
                m_config.txtHIID=null;
                m_config.txtEmpCode=null;
                m_config.txtCCN=null;
                m_config.txtEmpName = txtEmpName.getText().toString();
                m_config.txtHIID = txtHIID.getText().toString();
                m_config.txtEmpCode = txtEmpCode.getText().toString();
                m_config.txtCCN = txtCCN.getText().toString();

                // Every branch starts the same task, so the net rule is to search when at least
                // one of the four fields is non-empty. For example, with only HIID filled the
                // first two tests fail and the third one matches. With all four blank, only the
                // toast is shown.
                if(!m_config.txtEmpName.equals("") && !m_config.txtEmpName.equals(null) && !m_config.txtHIID.equals("") && !m_config.txtHIID.equals(null)
                        && !m_config.txtEmpCode.equals("") && !m_config.txtEmpCode.equals(null) && !m_config.txtCCN.equals("") && !m_config.txtCCN.equals(null)) {
                    new GetClaimsDetails().execute();
                }
                else if(!m_config.txtEmpName.equals("") && !m_config.txtEmpName.equals(null))
                {
                    new GetClaimsDetails().execute();
                }
                else if(!m_config.txtHIID.equals("") && !m_config.txtHIID.equals(null))
                {
                    new GetClaimsDetails().execute();
                }
                else if(!m_config.txtEmpCode.equals("") && !m_config.txtEmpCode.equals(null)) {
                    new GetClaimsDetails().execute();
                }
                else if(!m_config.txtCCN.equals("") && !m_config.txtCCN.equals(null))
                {
                    new GetClaimsDetails().execute();
                }
                else {
                    Toast.makeText(CorporateClaimSearchActivity.this, " Blank Values Are Not Allowed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // This is the same row handler as in the restore path. A ListView keeps one item-click
        // listener, and this later one is the one left in effect.
        lview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                m_config.selccn= m_config.CorpClaimNumber[position];
                m_config.selccnext = m_config.CorpClaimExtension[position];
                Log.e("m_config.CorpClaimExtension","---"+m_config.CorpClaimExtension[position]);
                m_config.ListviewPosition = position;
                m_config.btnflag="CorporateClaimSearch";
                new GetClaimDetailsByCCN().execute();
            }
        });
    }
    /**
     * Toggles the search panel between VISIBLE and GONE and swaps the minus and plus icons to
     * match. A GONE panel also takes no space in the layout.
     */
    void collapseExpandTextView() {
        if (LinearSearch.getVisibility() == View.GONE) {
            LinearSearch.setVisibility(View.VISIBLE);
            img_list.setImageResource(R.drawable.ic_minus);
        } else {
            LinearSearch.setVisibility(View.GONE);
            img_list.setImageResource(R.drawable.ic_plus);
        }
        final ObjectAnimator animation = ObjectAnimator.ofInt(LinearSearch, "maxHeight", LinearSearch.getBaseline());
        animation.setDuration(200).start();
    }

    /**
     * Looks up the first descendant with the given tag name, falling back to the all-uppercase
     * form of the name when none exists. If neither form is present, it returns an empty
     * string.
     */
    public String getXMLTagText(String XML, Element eElement) {

        // For example, with XML "ClaimStatus" and no such child, the lookup is retried as
        // "CLAIMSTATUS". A match under the exact name is always preferred.
        Element elmnt;
        NodeList nl = eElement.getElementsByTagName(XML);
        if (nl.getLength() > 0) {
            elmnt = (Element) nl.item(0);
            nl = eElement.getElementsByTagName(XML);

        } else {
            elmnt = (Element) nl.item(0);
            nl = eElement.getElementsByTagName(XML.toUpperCase());
        }
        // The first match is used even when a row holds several elements of that name.
        elmnt = (Element) nl.item(0);
        if (elmnt == null) {
            return "";
        }

        // normalize merges adjacent text nodes so the whole text sits in the first child, which is
        // the only child getCharacterDataFromElement reads.
        elmnt.normalize();
        return getCharacterDataFromElement(elmnt).toString();
    }

    /**
     * Rebuilds the list from scratch on each call, one map per claim index, reading all five Corp*
     * arrays at the same index. The arrays must therefore have equal lengths, as the tasks create
     * them. A null entry in any of them throws on toString.
     */
    private void populateList() {
        list = new ArrayList<HashMap>();
        for (int i = 0; i < m_config.CorpClaimNumber.length; i++) {
            HashMap map = new HashMap();
            map.put("CCN_No", m_config.CorpHospitalName[i].toString());
            map.put("PatName", m_config.CorpInsuredPersonName[i].toString());
            map.put("Status", m_config.CorpClaimExtension[i].toString());
            map.put("Extn", m_config.CorpClaimNumber[i].toString());
            map.put("HospName", m_config.CorpClaimStatus[i].toString());
            list.add(map);
        }
    }
    /**
     * Returns the data of the first child only when that child is text, CDATA or a comment. An
     * empty element has no child and yields "". An element whose first child is another element
     * also yields "". A null argument throws NullPointerException.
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
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the right-slide transition on leaving, mirroring the left-slide transition set in
        // onCreate.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action_search item opens the exit confirmation rather than a search.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            closeApp();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * The dialog cannot be cancelled with Back or an outside tap, so the user must choose Yes or
     * No.
     */
    public void closeApp(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The flags clear the whole task, so FinishActivity starts as the only
                        // activity and earlier screens cannot be returned to.
                        Intent intent = new Intent(getApplicationContext(),FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        finish();
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context is what lets the ViewPump interceptor set up in onCreate take
        // part in layout inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Runs a filtered search using the four inputs saved in m_config, fills the Corp* arrays, and
     * then rebuilds the list.
     */
    private class GetClaimsDetails extends AsyncTask<Void, Void, String> {

        DocumentBuilder db;
        String result;


        @Override
        protected void onPreExecute()
        {
            cont = act;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... voids)
        {

            try {
                // The old results are cleared first, so after a failure the arrays stay null
                // instead of holding the previous search.
                m_config.CorpClaimNumber = null;
                m_config.CorpPolicyNumber = null;
                m_config.CorpClaimExtension = null;
                m_config.CorpClaimStatus = null;
                m_config.CorpHospitalName = null;
                m_config.CorpInsuredPersonName = null;
                // The arguments are the status, group code, selected policy, database type, then
                // employee code, name, HIID and claim number. Empty strings are sent for blank
                // fields.
                String resxml = cs.GetClaimDetailsByClaimStatus(m_config.selectedClaimStatus, m_config.Group_Code,
                        m_config.SelectPolicyNo,m_config.DBType,m_config.txtEmpCode,m_config.txtEmpName,m_config.txtHIID,m_config.txtCCN);

                // Every "&amp;" in the raw response is rewritten to " and " before either parse,
                // so ampersands reach the stored fields as the word "and".
                resxml = resxml.replaceAll("&amp;", " and ");
                // replaceAll takes a regular expression, but "t/A" has no special characters, so
                // each literal occurrence is replaced.
                resxml = resxml.replaceAll("t/A", "t-A");
                // The check looks at the whole response text, so "Error" appearing anywhere, even
                // inside a data value, sends this down the failure path.
                if (resxml.contains("Error"))
                {
                    result = "Error";
                }else
                {

                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    db = dbf.newDocumentBuilder();
                    // getBytes uses the platform default charset, and the parser reads those
                    // bytes.
                    Document doc = db.parse(new ByteArrayInputStream(resxml
                            .getBytes()));

                    DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputSource is = new InputSource();
                    // The outer document's first child carries the inner result set as escaped
                    // text. That text is parsed again as its own document.
                    is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));

                    Document doc1 = builder.parse(is);
                    // Each Table element is one claim row. Zero rows still succeed, giving empty
                    // arrays, an empty list and no footer.
                    NodeList nodes = doc1.getElementsByTagName("Table");
                    int nodesLength = nodes.getLength();

                    // All arrays get the same length, so index i refers to one claim across all of
                    // them. That equal length is what populateList and the row click rely on.
                    m_config.CorpClaimNumber = new String[nodesLength];
                    m_config.CorpPolicyNumber = new String[nodesLength];
                    m_config.CorpClaimExtension = new String[nodesLength];
                    m_config.CorpClaimStatus = new String[nodesLength];
                    m_config.CorpHospitalName = new String[nodesLength];
                    m_config.CorpInsuredPersonName = new String[nodesLength];
                    m_config.CorpClaimSubType = new String[nodesLength];
                    for (int i = 0; i < nodes.getLength(); i++) {
                        Element e = (Element) nodes.item(i);
                        m_config.CorpClaimStatus[i] = getXMLTagText("ClaimStatus", e);
                        m_config.CorpHospitalName[i] = getXMLTagText("HospitalName", e);
                        // SQL responses name the fields ClaimNumber, InsuredPersonName and
                        // ClaimExtension and include ClaimSubType. Other responses use PatientName
                        // and leave the CorpClaimSubType entries null.
                        if(m_config.DBType.equals("SQL"))
                        {
                            m_config.CorpClaimNumber[i] = getXMLTagText("ClaimNumber", e);
                            m_config.CorpInsuredPersonName[i] = getXMLTagText("InsuredPersonName", e);
                            m_config.CorpClaimExtension[i] = getXMLTagText("ClaimExtension", e);
                            m_config.CorpClaimSubType[i] = getXMLTagText("ClaimSubType", e);

                        }else
                        {
                            m_config.CorpInsuredPersonName[i] = getXMLTagText("PatientName", e);
                            if(m_config.selectedClaimStatus.equals("Settled Claims"))
                            {

                                // For settled claims the number arrives with the extension in
                                // parentheses. For example, "100(2)" becomes "100(2" after the
                                // replace, then splits into "100" and "2". A value without "("
                                // gives a one-element array, so extn[1] throws and the whole
                                // search reports Error.
                                String extn[] =getXMLTagText("ClaimNumber", e).replace(")","").split("\\(");
                                m_config.CorpClaimNumber[i]=extn[0];
                                m_config.CorpClaimExtension[i]=extn[1];
                            }else
                            {
                                m_config.CorpClaimNumber[i] = getXMLTagText("ClaimNumber", e);
                                m_config.CorpClaimExtension[i] = getXMLTagText("ClaimExtension", e);
                            }
                        }
                    }
                    result = "Success";
                }
            }catch (Exception e)
            {
                result="Error";
                Log.i("Exception", " " + e.toString());
            }

            dialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result)
        {
            // On failure any current footer is removed and the list is emptied. Together with the
            // nulled arrays, this leaves nothing clickable from the previous search.
            if (result.contains("Error")) {
                dialog.dismiss();
                lview.removeFooterView(CorporateClaimSearchActivity.this.btnLoadMore);
                lview.setAdapter(null);
                Toast.makeText(CorporateClaimSearchActivity.this, "No Details available", Toast.LENGTH_SHORT).show();

            }

            else if(result.contains("Success"))
            {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                // Hides the keyboard tied to the currently focused view before showing the
                // results.
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                lview=(ExpandableHeightListView)findViewById(R.id.listviewClaim);
                lview.setExpanded(true);
                // The previous footer is removed before the count check so at most one Load More
                // button is attached.
                lview.removeFooterView(CorporateClaimSearchActivity.this.btnLoadMore);
                if(m_config.CorpClaimNumber.length>10)
                {
                    final Button btnLoadMore = new Button(CorporateClaimSearchActivity.this);
                    btnLoadMore.setBackgroundColor(Color.parseColor("#2B5075"));
                    btnLoadMore.setTextColor(Color.parseColor("#FFFFFF"));
                    btnLoadMore.setText("Load More");
                    btnLoadMore.setId(R.id.btnload);
                    lview.addFooterView(btnLoadMore);
                    CorporateClaimSearchActivity.this.btnLoadMore = btnLoadMore;
                    populateList();
                    final ListViewAdapterClaimsForCorp adapter = new ListViewAdapterClaimsForCorp(act, list);
                    lview.setAdapter(adapter);
                    btnLoadMore.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            adapter.increaseLimit(lview,btnLoadMore);
                        }
                    });
                }
                else
                {
                    populateList();
                    ListViewAdapterClaimsForCorp adapter = new ListViewAdapterClaimsForCorp(act, list);
                    lview.setAdapter(adapter);
                }
                // After a successful search the panel collapses to give the list the screen. The
                // plus icon marks it as expandable.
                LinearSearch.setVisibility(View.GONE);
                img_list.setImageResource(R.drawable.ic_plus);
            }
        }
    }

    /**
     * Works like GetClaimsDetails but sends empty strings for all four filters, so the service
     * returns every claim of the selected status and policy. Parsing is the same in both tasks, so
     * a change to one should be made in the other.
     */
    private class GetClaimsDetailsForLoadAll extends AsyncTask<Void, Void, String> {

        DocumentBuilder db;
        String result;


        @Override
        protected void onPreExecute()
        {
            cont = act;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... voids)
        {

            try {
                m_config.CorpClaimNumber = null;
                m_config.CorpPolicyNumber = null;
                m_config.CorpClaimExtension = null;
                m_config.CorpClaimStatus = null;
                m_config.CorpHospitalName = null;
                m_config.CorpInsuredPersonName = null;
                // The four trailing empty strings take the places of employee code, name, HIID and
                // claim number.
                String resxml = cs.GetClaimDetailsByClaimStatus(m_config.selectedClaimStatus, m_config.Group_Code,
                        m_config.SelectPolicyNo,m_config.DBType,"","","","");

                resxml = resxml.replaceAll("&amp;", " and ");
                resxml = resxml.replaceAll("t/A", "t-A");
                if (resxml.contains("Error"))
                {
                    result = "Error";
                }else
                {

                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    db = dbf.newDocumentBuilder();
                    Document doc = db.parse(new ByteArrayInputStream(resxml
                            .getBytes()));

                    DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputSource is = new InputSource();
                    is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));

                    Document doc1 = builder.parse(is);
                    NodeList nodes = doc1.getElementsByTagName("Table");
                    int nodesLength = nodes.getLength();

                    m_config.CorpClaimNumber = new String[nodesLength];
                    m_config.CorpPolicyNumber = new String[nodesLength];
                    m_config.CorpClaimExtension = new String[nodesLength];
                    m_config.CorpClaimStatus = new String[nodesLength];
                    m_config.CorpHospitalName = new String[nodesLength];
                    m_config.CorpInsuredPersonName = new String[nodesLength];
                    m_config.CorpClaimSubType = new String[nodesLength];
                    for (int i = 0; i < nodes.getLength(); i++) {
                        Element e = (Element) nodes.item(i);
                        m_config.CorpClaimStatus[i] = getXMLTagText("ClaimStatus", e);
                        m_config.CorpHospitalName[i] = getXMLTagText("HospitalName", e);
                        if(m_config.DBType.equals("SQL"))
                        {
                            m_config.CorpClaimNumber[i] = getXMLTagText("ClaimNumber", e);
                            m_config.CorpInsuredPersonName[i] = getXMLTagText("InsuredPersonName", e);
                            m_config.CorpClaimExtension[i] = getXMLTagText("ClaimExtension", e);
                            m_config.CorpClaimSubType[i] = getXMLTagText("ClaimSubType", e);

                        }else
                        {
                            m_config.CorpInsuredPersonName[i] = getXMLTagText("PatientName", e);
                            if(m_config.selectedClaimStatus.equals("Settled Claims"))
                            {

                                // Uses the same "number(extension)" split as the filtered search.
                                // A value without "(" ends in the catch with result Error.
                                String extn[] =getXMLTagText("ClaimNumber", e).replace(")","").split("\\(");
                                m_config.CorpClaimNumber[i]=extn[0];
                                m_config.CorpClaimExtension[i]=extn[1];
                            }else
                            {
                                m_config.CorpClaimNumber[i] = getXMLTagText("ClaimNumber", e);
                                m_config.CorpClaimExtension[i] = getXMLTagText("ClaimExtension", e);
                            }
                        }


                    }
                    result = "Success";
                }
            }catch (Exception e)
            {
                result="Error";
                Log.i("Exception", " " + e.toString());
            }

            dialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result)
        {
            if (result.contains("Error")) {
                dialog.dismiss();
                lview.removeFooterView(CorporateClaimSearchActivity.this.btnLoadMore);
                lview.setAdapter(null);
                Toast.makeText(CorporateClaimSearchActivity.this, "No Details available", Toast.LENGTH_SHORT).show();

            }

            else if(result.contains("Success"))
            {
                // Unlike the filtered search, this path does not hide the keyboard or collapse the
                // panel. The txtLoadAll handler has already hidden the panel before starting the
                // task.
                lview=(ExpandableHeightListView)findViewById(R.id.listviewClaim);
                lview.setExpanded(true);
                lview.removeFooterView(CorporateClaimSearchActivity.this.btnLoadMore);
                if(m_config.CorpClaimNumber.length>10)
                {
                    final Button btnLoadMore = new Button(CorporateClaimSearchActivity.this);
                    btnLoadMore.setBackgroundColor(Color.parseColor("#2B5075"));
                    btnLoadMore.setTextColor(Color.parseColor("#FFFFFF"));
                    btnLoadMore.setText("Load More");
                    btnLoadMore.setId(R.id.btnload);
                    lview.addFooterView(btnLoadMore);
                    CorporateClaimSearchActivity.this.btnLoadMore = btnLoadMore;
                    populateList();
                    final ListViewAdapterClaimsForCorp adapter = new ListViewAdapterClaimsForCorp(act, list);
                    lview.setAdapter(adapter);
                    btnLoadMore.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            adapter.increaseLimit(lview,btnLoadMore);
                        }
                    });
                }
                else
                {
                    populateList();
                    ListViewAdapterClaimsForCorp adapter = new ListViewAdapterClaimsForCorp(act, list);
                    lview.setAdapter(adapter);
                }
            }
        }
    }
    /**
     * Fetches one claim's details for the row stored in m_config.ListviewPosition. It copies each
     * field into m_config and then opens MyClaimDetails.
     */
    private class GetClaimDetailsByCCN extends AsyncTask<Void, Void, String> {
        String result;


        @Override
        protected void onPreExecute()
        {
            cont = act;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... voids)
        {
            try {

                // For SQL the row's sub type is turned into a claim type code: Claim Intimation 0,
                // Reimbursement 1, RAL Lodged 2, Cashless 3, Health Checkup 4. A sub type outside
                // these five leaves selected_claim_type at whatever value it already held.
                if(m_config.DBType.equals("SQL"))
                {
                    m_config.selectedCorpClaimSubType=m_config.CorpClaimSubType[m_config.ListviewPosition];
                    if(m_config.selectedCorpClaimSubType.equals("Claim Intimation"))
                    {
                        m_config.selected_claim_type = "0";

                    }
                    else if(m_config.selectedCorpClaimSubType.equals("Reimbursement"))
                    {
                        m_config.selected_claim_type = "1";

                    }
                    else if(m_config.selectedCorpClaimSubType.equals("RAL Lodged"))
                    {
                        m_config.selected_claim_type = "2";

                    }
                    else if(m_config.selectedCorpClaimSubType.equals("Cashless"))
                    {
                        m_config.selected_claim_type = "3";

                    }
                    else if(m_config.selectedCorpClaimSubType.equals("Health Checkup"))
                    {
                        m_config.selected_claim_type = "4";

                    }

                    m_config.clmdetres = cs.GetClaimDetailsByCCN(m_config.DBType,m_config.CorpClaimNumber[m_config.ListviewPosition],
                            m_config.CorpClaimExtension[m_config.ListviewPosition],m_config.selected_claim_type);
                    Log.i("DBType",m_config.DBType);
                    Log.i("CorpClaimNumber",m_config.CorpClaimNumber[m_config.ListviewPosition]);
                    Log.i("CorpClaimExtension",m_config.CorpClaimExtension[m_config.ListviewPosition]);
                    Log.i("selected_claim_type",m_config.selected_claim_type);

                    m_config.clmdetres = m_config.clmdetres.replaceAll("&amp;", " and ");
                }else
                {

                    // Non-SQL requests send "HealthPro" in place of a numeric claim type.
                    m_config.clmdetres = cs.GetClaimDetailsByCCN(m_config.DBType,m_config.CorpClaimNumber[m_config.ListviewPosition],
                            m_config.CorpClaimExtension[m_config.ListviewPosition],"HealthPro");
                    m_config.clmdetres = m_config.clmdetres.replaceAll("&amp;", " and ");
                }

                // The contains test already covers the exact-match case. Either way, a response
                // mentioning "Not connected to DB" skips parsing and reports Error.
                if(!m_config.clmdetres.equals("Not connected to DB") && !m_config.clmdetres.contains("Not connected to DB"))
                {
                    DocumentBuilderFactory dbf = null;
                    DocumentBuilder db = null;

                    dbf = DocumentBuilderFactory.newInstance();
                    db = dbf.newDocumentBuilder();
                    Document doc = db.parse(new ByteArrayInputStream(m_config.clmdetres
                            .getBytes()));

                    // This uses the same two-stage parse as the list searches: the outer
                    // document's first child text is itself the claim XML.
                    DocumentBuilder builder = DocumentBuilderFactory
                            .newInstance().newDocumentBuilder();
                    InputSource is = new InputSource();
                    is.setCharacterStream(new StringReader(
                            doc.getFirstChild().getTextContent()));

                    Log.i("GetClaimDetails", doc.getFirstChild().getTextContent());
                    Document doc1 = builder.parse(is);
                    // Only the first claimdetails element is read. If it is missing, e is null and
                    // the next lookup throws, which the catch reports as Error.
                    Element e = (Element) doc1.getElementsByTagName("claimdetails").item(0);
                    Element temp =null;
                    // Copy the claim details into the shared configuration
                    temp = (Element) e.getElementsByTagName("claimno").item(0);m_config.claimno = getCharacterDataFromElement(temp);
                    // Each field takes the first element of its name. A missing tag gives a null
                    // temp, which makes getCharacterDataFromElement throw, so every tag below must
                    // be present for the task to succeed. An empty tag gives "".
                    temp = (Element) e.getElementsByTagName("IPName").item(0);m_config.IPName = getCharacterDataFromElement(temp);

                    temp = (Element) e.getElementsByTagName("ClaimDate").item(0);m_config.ClaimDate = getCharacterDataFromElement(temp);
                    temp = (Element) e.getElementsByTagName("ClaimState").item(0);m_config.ClaimState = getCharacterDataFromElement(temp);
                    temp = (Element) e.getElementsByTagName("ClaimType").item(0);m_config.ClaimType = getCharacterDataFromElement(temp);
                    temp = (Element) e.getElementsByTagName("SubStatus").item(0);m_config.clmSubStatus = getCharacterDataFromElement(temp);
                    temp = (Element) e.getElementsByTagName("HospName").item(0);m_config.HospName = getCharacterDataFromElement(temp);
                    temp = (Element) e.getElementsByTagName("HospCity").item(0);
                    m_config.HospCity = getCharacterDataFromElement(temp);

                    temp = (Element) e.getElementsByTagName("doa").item(0);
                    m_config.doa = getCharacterDataFromElement(temp);
                    temp = (Element) e.getElementsByTagName("dod").item(0);
                    m_config.dod = getCharacterDataFromElement(temp);
                    temp = (Element) e.getElementsByTagName("IntimAmount").item(0);
                    m_config.IntimAmount = getCharacterDataFromElement(temp);
                    temp = (Element) e.getElementsByTagName("PaidAmount").item(0);
                    m_config.PaidAmount = getCharacterDataFromElement(temp);
                    temp = (Element) e.getElementsByTagName("deducedamt").item(0);
                    m_config.deducedamt = getCharacterDataFromElement(temp);

                    temp = (Element) e.getElementsByTagName("diagnosis").item(0);
                    m_config.diagnosis = getCharacterDataFromElement(temp);

                    temp = (Element) e.getElementsByTagName("Remark").item(0);
                    m_config.Remark = getCharacterDataFromElement(temp);

                    temp = (Element) e.getElementsByTagName("Deficiency").item(0);
                    m_config.deficiencydoc = getCharacterDataFromElement(temp);
                    Log.i("m_config.deficiencydoc", m_config.deficiencydoc);

                    // All values are left in m_config and not in the Intent, so MyClaimDetails
                    // must read them from there.
                    result = "Success";

                }else
                {
                    Log.i("No Data Found", "No Data");
                    result="Error";
                }
            }catch (Exception e)
            {
                result="Error";
                Log.i("Exception", " " + e.toString());
            }

            dialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result)
        {
            // Failure shows a toast and leaves the user on the list. The list and the stored
            // arrays stay unchanged.
            if (result.contains("Error")) {
                dialog.dismiss();
                Toast.makeText(CorporateClaimSearchActivity.this, "No Details available", Toast.LENGTH_SHORT).show();

            }

            else if(result.contains("Success"))
            {


                // The Intent has no extras. It is built from cont, which onPreExecute set to this
                // activity.
                Intent info = new Intent(cont, MyClaimDetails.class);
                CorporateClaimSearchActivity.this.startActivity(info);
            }
        }
    }
}
