/*
 * Runs a claim search screen for the selected policy, either filtered by the four text fields or
 * loading every claim, and lets the user open one claim's full details. Each search runs in an
 * AsyncTask that calls the SOAP client, parses a response whose first node carries a second XML
 * document as text, and fills the parallel Corp* arrays on the shared ConfigurationParameter
 * singleton. populateList then turns those arrays into rows for the list adapter, adding a "Load
 * More" footer when there are more than ten claims. A row tap records its position in m_config,
 * and GetClaimDetailsByCCN reads the same arrays at that position before opening MyClaimDetails. A
 * search must therefore fill the arrays before any row can be tapped, and when CorpBack is "back"
 * the screen rebuilds the last list from those stored arrays without a network call.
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
 * Activity whose state lives mostly in the m_config singleton, so search inputs and results
 * outlive this instance and are reused when the screen is opened again.
 */
public class ClaimSearchActivity extends Activity {
    /**
     * Shared singleton holding the search inputs, the per-claim result arrays, the selected
     * position and the fetched claim details read by other screens.
     */
    ConfigurationParameter m_config;
    /**
     * SOAP client; this screen uses only GetClaimDetailsByClaimStatus for lists and
     * GetClaimDetailsByCCN for one claim's details.
     */
    CallSOAP cs = new CallSOAP();
    /**
     * Set to this activity in each task's onPreExecute and used as the context for the progress
     * dialog and for the details Intent.
     */
    Context cont;
    ExpandableHeightListView lview;
    ArrayList<String> Policy;

    /**
     * Rows built by populateList, one HashMap per claim, handed to ListViewAdapterClaimsForCorp.
     */
    ArrayList<HashMap> list;
    /**
     * This activity, captured so the inner listeners and tasks can pass it as the adapter's
     * context.
     */
    final Activity act = this;
    EditText txtEmpName, txtHIID, txtEmpCode, txtCCN;
    ImageView img_list;
    FrameLayout item_description_layout;
    TextView txtLoadAll;
    LinearLayout LinearSearch;
    int check = 0;
    /**
     * Holds the most recent footer button so the next search can remove it before adding a new
     * one; without this, repeated searches would stack footers.
     */
    Button btnLoadMore;
    Button btnSearch, btnclear;
    /**
     * Progress dialog shared by all three tasks; each onPreExecute replaces it, so only the latest
     * one is referenced.
     */
    ProgressDialog dialog;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String primaryFont = getResources().getString(R.string.font_name);
        // Installs the Calligraphy font interceptor before setContentView, because the interceptor
        // acts while views are inflated and would miss a layout inflated earlier.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(primaryFont)
                                .setFontAttrId(R.attr.fontPath)
                                .build()

                ))
                .build()
        );
        setContentView(R.layout.activity_corporate_claim_search);

        m_config = ConfigurationParameter.getInstance();
        // Keeps the soft keyboard closed when the screen opens even though the first EditText
        // could take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Relaxes the StrictMode thread policy for this thread, so disk or network access on the
        // UI thread is not reported.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setTitle("Claim Search");
        LinearSearch = (LinearLayout) findViewById(R.id.LinearSearch);
        txtLoadAll = (TextView) findViewById(R.id.txtLoadAll);
        // Underlined so the label reads as a link.
        txtLoadAll.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Toggles between two modes based on the label's own text: when it reads "Search Claim",
        // the form is shown, the list is cleared and the label becomes "Load All"; otherwise the
        // label becomes "Search Claim", the form is hidden and GetClaimsDetailsForLoadAll runs.
        txtLoadAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(txtLoadAll.getText().toString().equals("Search Claim")){
                    LinearSearch.setVisibility(View.VISIBLE);
                    item_description_layout.setVisibility(View.VISIBLE);
                    img_list.setImageResource(R.drawable.ic_minus);
                    lview.setAdapter(null);
                    txtLoadAll.setText("Load All");
                    // Footers are given the id R.id.btnload when created, which lets them be found
                    // here by id and removed from the list.
                    Button btnLoadMore = (Button) findViewById(R.id.btnload);
                    lview.removeFooterView(btnLoadMore);
                }else{
                    txtLoadAll.setText("Search Claim");
                    LinearSearch.setVisibility(View.GONE);
                    img_list.setImageResource(R.drawable.ic_plus);
                    item_description_layout.setVisibility(View.GONE);
                    new GetClaimsDetailsForLoadAll().execute();
                }
            }
        });

        lview = (ExpandableHeightListView) findViewById(R.id.listviewClaim);
        txtEmpName = (EditText) findViewById(R.id.txtEmpName);
        txtHIID = (EditText) findViewById(R.id.txtHIID);
        txtEmpCode = (EditText) findViewById(R.id.txtEmpCode);
        txtCCN = (EditText) findViewById(R.id.txtCCN);
        img_list = (ImageView) findViewById(R.id.img_list);
        item_description_layout = (FrameLayout) findViewById(R.id.item_description_layout);
        TextView txtseltPolicyNo = (TextView) findViewById(R.id.txtseltPolicyNo);
        txtseltPolicyNo.setText(m_config.SelectPolicyNo);

        // The broker dashboard uses its own policy list; other entry points build Policy with a
        // prompt first and then POLICY_NO shifted by one place, for example {"A","B"} gives
        // ["Select Policy No.","A","B"] with intArr = 3.
        if (m_config.homeflag.equals("BrokerDashBoard")){
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                    ClaimSearchActivity.this, android.R.layout.simple_spinner_item, m_config.BROKERPolicy_No);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }else {
            Policy = new ArrayList<>();
            Integer intArr = m_config.POLICY_NO.length+1;
            for (int i = 0; i < intArr; i++) {
                if (i == 0) {
                    Policy.add("Select Policy No.");
                } else {
                    Policy.add(m_config.POLICY_NO[i - 1]);
                }
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                    ClaimSearchActivity.this, android.R.layout.simple_spinner_item, Policy);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }
        btnSearch = (Button) findViewById(R.id.btnSearch);
        btnclear = (Button) findViewById(R.id.btnclear);

        // Tapping the header band toggles the search form.
        item_description_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseExpandTextView();
            }
        });

        // Clears the four inputs and detaches the adapter; the values copied into m_config by the
        // last search are left as they were.
        btnclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtEmpName.setText("");
                txtHIID.setText("");
                txtEmpCode.setText("");
                txtCCN.setText("");
                lview.setAdapter(null);
            }
        });

        // Runs when the screen is reopened with the "back" flag; resetting the flag first makes
        // the restore happen once, then the inputs and list are rebuilt from values kept in
        // m_config with no new SOAP call.
        if(m_config.CorpBack=="back"){
            m_config.CorpBack="";
            txtEmpName.setText(m_config.txtEmpName);
            txtHIID.setText(m_config.txtHIID);
            txtEmpCode.setText(m_config.txtEmpCode);
            txtCCN.setText(m_config.txtCCN);
            lview = (ExpandableHeightListView) findViewById(R.id.listviewClaim);
            lview.setExpanded(true);
            // More than ten claims adds a footer that lets the adapter page further; exactly ten
            // or fewer gets no footer.
            if (m_config.CorpClaimNumber.length > 10) {
                final Button btnLoadMore = new Button(this);
                // Kept in the field so a later search can remove this footer.
                ClaimSearchActivity.this.btnLoadMore = btnLoadMore;
                btnLoadMore.setBackgroundColor(Color.parseColor("#2B5075"));
                btnLoadMore.setTextColor(Color.parseColor("#FFFFFF"));
                btnLoadMore.setText("Load More");
                btnLoadMore.setId(R.id.btnload);
                // Added before setAdapter, because ListView on older Android versions accepts
                // footers only before an adapter is set.
                lview.addFooterView(btnLoadMore);
                populateList();
                final ListViewAdapterClaimsForCorp adapter = new ListViewAdapterClaimsForCorp(act, list);
                lview.setAdapter(adapter);
                btnLoadMore.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Paging is left to the adapter, which receives the list and the button.
                        adapter.increaseLimit(lview,btnLoadMore);
                    }
                });
            } else {
                populateList();
                final ListViewAdapterClaimsForCorp adapter = new ListViewAdapterClaimsForCorp(act, list);
                lview.setAdapter(adapter);
            }
            // The row position indexes the parallel arrays directly, because the list has no
            // header views.
            lview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int arg2, long arg3) {
                    // The claim number and extension at the tapped row are stored, and
                    // ListviewPosition lets GetClaimDetailsByCCN read the matching sub type.
                    m_config.selccn = m_config.CorpClaimNumber[arg2];
                    m_config.selccnext = m_config.CorpClaimExtension[arg2];
                    Log.e("m_config.",""+"---"+m_config.CorpClaimExtension[arg2]);
                    m_config.ListviewPosition = arg2;
                    // Records that the details are being opened from this search screen.
                    m_config.btnflag = "ClaimSearch";
                    new GetClaimDetailsByCCN().execute();
                }
            });
        }

        // Copies the four inputs into m_config before starting the task, because GetClaimsDetails
        // reads them from m_config on its background thread and the restore branch reuses them
        // later.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_config.txtEmpName = null;
                m_config.txtHIID = null;
                m_config.txtEmpCode = null;
                m_config.txtCCN = null;
                m_config.txtEmpName = txtEmpName.getText().toString();
                m_config.txtHIID = txtHIID.getText().toString();
                m_config.txtEmpCode = txtEmpCode.getText().toString();
                m_config.txtCCN = txtCCN.getText().toString();

                // A search starts when at least one field is non-empty; for example, only txtCCN =
                // "123" fails every earlier test and reaches the last else-if. All four empty
                // shows the toast and makes no call.
                if(!m_config.txtEmpName.equals("") && !m_config.txtEmpName.equals(null)
                        && !m_config.txtHIID.equals("") && !m_config.txtHIID.equals(null)
                        && !m_config.txtEmpCode.equals("") && !m_config.txtEmpCode.equals(null)
                        && !m_config.txtCCN.equals("") && !m_config.txtCCN.equals(null)){
                    new GetClaimsDetails().execute();
                }else if(!m_config.txtEmpName.equals("") && !m_config.txtEmpName.equals(null)){
                    new GetClaimsDetails().execute();
                }else if(!m_config.txtHIID.equals("") && !m_config.txtHIID.equals(null)){
                    new GetClaimsDetails().execute();
                }else if(!m_config.txtEmpCode.equals("") && !m_config.txtEmpCode.equals(null)){
                    new GetClaimsDetails().execute();
                }else if(!m_config.txtCCN.equals("") && !m_config.txtCCN.equals(null)){
                    new GetClaimsDetails().execute();
                }else{
                    Toast.makeText(ClaimSearchActivity.this, " Blank Values Are Not Allowed", Toast.LENGTH_SHORT).show();
                }


            }
        });

        // Registered after the restore branch, so this is the listener that stays on the list;
        // like the one above, it stores the tapped row's claim keys and fetches that claim's
        // details.
        lview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                m_config.selccn = m_config.CorpClaimNumber[arg2];
                m_config.selccnext = m_config.CorpClaimExtension[arg2];
                Log.e("m_config.Co",""+"---"+m_config.CorpClaimExtension[arg2]);
                m_config.ListviewPosition = arg2;
                m_config.btnflag = "ClaimSearch";
                new GetClaimDetailsByCCN().execute();
            }
        });
    }

    /**
     * Returns the text of the first descendant of ele named stag, or named stag in upper case when
     * none exists; for example, a missing "ClaimNumber" leads to a lookup of "CLAIMNUMBER". If
     * neither name exists, item(0) is null, normalize throws, and the calling task's catch turns
     * this into "Error".
     */
    public String getXMLTagText(String stag, Element ele) {

        Element elt1;
        NodeList nl1;

        // Fall back to the upper-case tag name when the given one is not present
        if (ele.getElementsByTagName(stag).getLength() > 0) {
            elt1 = (Element) ele.getElementsByTagName(stag).item(0);
            nl1 = ele.getElementsByTagName(stag);
        } else {
            elt1 = (Element) ele.getElementsByTagName(stag).item(0);
            nl1 = ele.getElementsByTagName(stag.toUpperCase());
        }

        elt1 = (Element) nl1.item(0);
        // Merges adjacent text nodes so the single first child read by getCharacterDataFromElement
        // holds the whole value.
        elt1.normalize();
        return getCharacterDataFromElement(elt1).toString();
    }

    /**
     * Flips the search form between shown and hidden, with a minus icon for shown and a plus icon
     * for hidden, then animates the form's "maxHeight" property toward its baseline over 200 ms.
     */
    void collapseExpandTextView() {
        if (LinearSearch.getVisibility() == View.GONE) {
            LinearSearch.setVisibility(View.VISIBLE);
            img_list.setImageResource(R.drawable.ic_minus);
        } else {
            LinearSearch.setVisibility(View.GONE);
            img_list.setImageResource(R.drawable.ic_plus);
        }
        final int sizeSlideUpAnimation = LinearSearch.getBaseline();
        ObjectAnimator
                .ofInt(LinearSearch, "maxHeight", sizeSlideUpAnimation)
                .setDuration(200).start();
    }

    /**
     * Loads every claim for the group and selected policy by sending empty filter values, then
     * shows them in the list with the search form hidden.
     */
    private class GetClaimsDetailsForLoadAll extends AsyncTask<Void, Void, String> {
        String result;
        DocumentBuilder newDocumentBuilder;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is visible for the whole
            // request.
            cont = act;
            dialog = ProgressDialog.show(cont, "",
                    "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Nulls the result arrays first, so a failure before they are reallocated leaves
                // no rows from an earlier search.
                m_config.CorpClaimNumber = null;
                m_config.CorpPolicyNumber = null;
                m_config.CorpClaimExtension = null;
                m_config.CorpClaimStatus = null;
                m_config.CorpHospitalName = null;
                m_config.CorpInsuredPersonName = null;

                // The last four arguments are the filters in the order code, name, HIID and CCN,
                // as the search task passes them; all are empty here so nothing is filtered.
                String clmData = cs.GetClaimDetailsByClaimStatus("", m_config.Group_Code, m_config.SelectPolicyNo, m_config.DBType, "", "", "", "");
                // Replaced before parsing, so text such as "A &amp; B" reads "A and B", and every
                // "t/A" becomes "t-A".
                clmData = clmData.replaceAll("&amp;", " and ").replaceAll("t/A", "t-A");
                // Any occurrence of "Error" anywhere in the response, including inside claim data,
                // makes the whole load count as failed.
                if (clmData.contains("Error")) {
                    result = "Error";
                } else {
                    // The SOAP envelope wraps the actual result XML as text
                    Document doc;
                    newDocumentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    doc = newDocumentBuilder.parse(new ByteArrayInputStream(clmData.getBytes()));
                    String strXML = doc.getFirstChild().getTextContent();

                    DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputSource insrc = new InputSource();
                    insrc.setCharacterStream(new StringReader(strXML));
                    Document dom = db.parse(insrc);
                    // Each "Table" element is one claim; all arrays share its count, so index i
                    // refers to the same claim in every array. Zero rows gives empty arrays,
                    // "Success" and an empty list.
                    NodeList nl = dom.getElementsByTagName("Table");
                    m_config.CorpClaimNumber = new String[nl.getLength()];
                    m_config.CorpPolicyNumber = new String[nl.getLength()];
                    m_config.CorpClaimExtension = new String[nl.getLength()];
                    m_config.CorpClaimStatus = new String[nl.getLength()];
                    m_config.CorpHospitalName = new String[nl.getLength()];
                    m_config.CorpInsuredPersonName = new String[nl.getLength()];
                    m_config.CorpClaimSubType = new String[nl.getLength()];
                    for (int i = 0; i < nl.getLength(); i++) {
                        Element ele = (Element) nl.item(i);
                        m_config.CorpClaimStatus[i] = getXMLTagText("ClaimStatus", ele);
                        m_config.CorpHospitalName[i] = getXMLTagText("HospitalName", ele);
                        // SQL and other backends use different tag names; only the SQL path fills
                        // CorpClaimSubType, and GetClaimDetailsByCCN reads it only on that path.
                        if (m_config.DBType.equals("SQL")) {
                            m_config.CorpClaimNumber[i] = getXMLTagText("ClaimNumber", ele);
                            m_config.CorpInsuredPersonName[i] = getXMLTagText("InsuredPersonName", ele);
                            m_config.CorpClaimExtension[i] = getXMLTagText("ClaimExtension", ele);
                            m_config.CorpClaimSubType[i] = getXMLTagText("ClaimSubType", ele);
                        } else {
                            m_config.CorpInsuredPersonName[i] = getXMLTagText("PatientName", ele);
                            // For settled claims the number holds the extension in parentheses:
                            // "12345(2)" becomes "12345(2" and then splits into "12345" and "2". A
                            // value without "(" has no temp[1], throws, and lands in the catch as
                            // "Error".
                            if (m_config.ClaimStatusFlag.equals("Settled Claims")) {
                                // Claim number comes as "number(extension)"
                                String temp[] = getXMLTagText("ClaimNumber", ele).replace(")", "").split("\\(");
                                m_config.CorpClaimNumber[i] = temp[0];
                                m_config.CorpClaimExtension[i] = temp[1];
                            } else {
                                m_config.CorpClaimNumber[i] = getXMLTagText("ClaimNumber", ele);
                                m_config.CorpClaimExtension[i] = getXMLTagText("ClaimExtension", ele);
                            }
                        }
                    }
                    result = "Success";
                }
            } catch (Exception je) {
                result = "Error";
                Log.i("Exception", " " + je.toString());
            }
            dialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // The toast covers both a server "Error" response and any parse failure caught above.
            if (result.contains("Error")) {
                Toast.makeText(ClaimSearchActivity.this, "No Details available", Toast.LENGTH_SHORT).show();
            } else if (result.contains("Success")) {
                lview = (ExpandableHeightListView) findViewById(R.id.listviewClaim);
                lview.setExpanded(true);
                // Removes the previous search's footer before deciding whether this result needs
                // one.
                lview.removeFooterView(ClaimSearchActivity.this.btnLoadMore);
                // Same paging rule as on restore: more than ten claims gets a "Load More" footer
                // bound to the new adapter.
                if (m_config.CorpClaimNumber.length > 10) {
                    final Button btnLoadMore = new Button(ClaimSearchActivity.this);
                    ClaimSearchActivity.this.btnLoadMore = btnLoadMore;
                    btnLoadMore.setBackgroundColor(Color.parseColor("#2B5075"));
                    btnLoadMore.setTextColor(Color.parseColor("#FFFFFF"));
                    btnLoadMore.setText("Load More");
                    btnLoadMore.setId(R.id.btnload);
                    lview.addFooterView(btnLoadMore);
                    populateList();
                    final ListViewAdapterClaimsForCorp adapter = new ListViewAdapterClaimsForCorp(act, list);
                    lview.setAdapter(adapter);
                    btnLoadMore.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            adapter.increaseLimit(lview, btnLoadMore);
                        }
                    });
                } else {
                    populateList();
                    final ListViewAdapterClaimsForCorp adapter = new ListViewAdapterClaimsForCorp(act, list);
                    lview.setAdapter(adapter);
                    // Only a short result collapses the search form here; with a footer the form
                    // keeps its current visibility.
                    LinearSearch.setVisibility(View.GONE);
                    img_list.setImageResource(R.drawable.ic_plus);
                }
            }
        }
    }

    /**
     * Same request and parsing as the load-all task, but passes the four inputs from m_config as
     * filters and, on non-SQL backends, always reads ClaimNumber and ClaimExtension as separate
     * tags.
     */
    private class GetClaimsDetails extends AsyncTask<Void, Void, String> {
        String result;
        DocumentBuilder newDocumentBuilder;

        @Override
        protected void onPreExecute() {
            cont = act;
            dialog = ProgressDialog.show(cont, "",
                    "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                m_config.CorpClaimNumber = null;
                m_config.CorpPolicyNumber = null;
                m_config.CorpClaimExtension = null;
                m_config.CorpClaimStatus = null;
                m_config.CorpHospitalName = null;
                m_config.CorpInsuredPersonName = null;

                // Filters are read from m_config, which btnSearch filled just before starting this
                // task.
                String clmData = cs.GetClaimDetailsByClaimStatus("", m_config.Group_Code, m_config.SelectPolicyNo, m_config.DBType, m_config.txtEmpCode, m_config.txtEmpName, m_config.txtHIID, m_config.txtCCN);
                clmData = clmData.replaceAll("&amp;", " and ").replaceAll("t/A", "t-A");
                if (clmData.contains("Error")) {
                    result = "Error";
                } else {
                    // The SOAP envelope wraps the actual result XML as text
                    Document doc;
                    newDocumentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    doc = newDocumentBuilder.parse(new ByteArrayInputStream(clmData.getBytes()));
                    String strXML = doc.getFirstChild().getTextContent();

                    DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputSource insrc = new InputSource();
                    insrc.setCharacterStream(new StringReader(strXML));
                    Document dom = db.parse(insrc);
                    NodeList nl = dom.getElementsByTagName("Table");
                    m_config.CorpClaimNumber = new String[nl.getLength()];
                    m_config.CorpPolicyNumber = new String[nl.getLength()];
                    m_config.CorpClaimExtension = new String[nl.getLength()];
                    m_config.CorpClaimStatus = new String[nl.getLength()];
                    m_config.CorpHospitalName = new String[nl.getLength()];
                    m_config.CorpInsuredPersonName = new String[nl.getLength()];
                    m_config.CorpClaimSubType = new String[nl.getLength()];
                    for (int i = 0; i < nl.getLength(); i++) {
                        Element ele = (Element) nl.item(i);
                        m_config.CorpClaimStatus[i] = getXMLTagText("ClaimStatus", ele);
                        m_config.CorpHospitalName[i] = getXMLTagText("HospitalName", ele);
                        if (m_config.DBType.equals("SQL")) {
                            m_config.CorpClaimNumber[i] = getXMLTagText("ClaimNumber", ele);
                            m_config.CorpInsuredPersonName[i] = getXMLTagText("InsuredPersonName", ele);
                            m_config.CorpClaimExtension[i] = getXMLTagText("ClaimExtension", ele);
                            m_config.CorpClaimSubType[i] = getXMLTagText("ClaimSubType", ele);
                        } else {
                            m_config.CorpInsuredPersonName[i] = getXMLTagText("PatientName", ele);
                            m_config.CorpClaimNumber[i] = getXMLTagText("ClaimNumber", ele);
                            m_config.CorpClaimExtension[i] = getXMLTagText("ClaimExtension", ele);
                        }
                    }
                    result = "Success";
                }
            } catch (Exception je) {
                result = "Error";
                Log.i("Exception", " " + je.toString());
            }
            dialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.contains("Error")) {
                Toast.makeText(ClaimSearchActivity.this, "No Claim", Toast.LENGTH_SHORT).show();
            } else if (result.contains("Success")) {
                // Hides the keyboard left open by typing in the search fields so the results are
                // visible.
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                lview = (ExpandableHeightListView) findViewById(R.id.listviewClaim);
                lview.setExpanded(true);
                lview.removeFooterView(ClaimSearchActivity.this.btnLoadMore);
                // More than ten claims adds the paging footer; otherwise the list is shown whole
                // and the form collapses.
                if (m_config.CorpClaimNumber.length > 10) {
                    final Button btnLoadMore = new Button(ClaimSearchActivity.this);
                    ClaimSearchActivity.this.btnLoadMore = btnLoadMore;
                    btnLoadMore.setBackgroundColor(Color.parseColor("#2B5075"));
                    btnLoadMore.setTextColor(Color.parseColor("#FFFFFF"));
                    btnLoadMore.setText("Load More");
                    btnLoadMore.setId(R.id.btnload);
                    lview.addFooterView(btnLoadMore);
                    populateList();
                    final ListViewAdapterClaimsForCorp adapter = new ListViewAdapterClaimsForCorp(act, list);
                    lview.setAdapter(adapter);
                    btnLoadMore.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            adapter.increaseLimit(lview, btnLoadMore);
                        }
                    });
                } else {
                    populateList();
                    final ListViewAdapterClaimsForCorp adapter = new ListViewAdapterClaimsForCorp(act, list);
                    lview.setAdapter(adapter);
                    LinearSearch.setVisibility(View.GONE);
                    img_list.setImageResource(R.drawable.ic_plus);
                }
            }
        }

    }

    /**
     * Fetches one claim's full details for the row stored in ListviewPosition, copies each field
     * into m_config, and opens MyClaimDetails, which receives nothing through the Intent itself.
     */
    private class GetClaimDetailsByCCN extends AsyncTask<Void, Void, String> {
        String result;

        @Override
        protected void onPreExecute() {
            cont = act;
            dialog = ProgressDialog.show(cont, "",
                    "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                if (m_config.DBType.equals("SQL")) {
                    // Maps the SQL sub type to the code the service expects, for example
                    // "Cashless" to "3"; an unlisted sub type leaves selected_claim_type at its
                    // previous value.
                    m_config.selectedCorpClaimSubType = m_config.CorpClaimSubType[m_config.ListviewPosition];
                    if (m_config.selectedCorpClaimSubType.equals("Claim Intimation")) {
                        m_config.selected_claim_type = "0";
                    } else if (m_config.selectedCorpClaimSubType.equals("Reimbursement")) {
                        m_config.selected_claim_type = "1";
                    } else if (m_config.selectedCorpClaimSubType.equals("RAL Lodged")) {
                        m_config.selected_claim_type = "2";
                    } else if (m_config.selectedCorpClaimSubType.equals("Cashless")) {
                        m_config.selected_claim_type = "3";
                    } else if (m_config.selectedCorpClaimSubType.equals("Health Checkup")) {
                        m_config.selected_claim_type = "4";
                    }

                    // Number, extension and sub type are all read at the same ListviewPosition,
                    // which relies on the arrays being parallel.
                    m_config.clmdetres = cs.GetClaimDetailsByCCN(m_config.DBType, m_config.CorpClaimNumber[m_config.ListviewPosition], m_config.CorpClaimExtension[m_config.ListviewPosition], m_config.selected_claim_type);
                    Log.i("DBType", m_config.DBType);
                    Log.i("CorpClaimNumber", m_config.CorpClaimNumber[m_config.ListviewPosition]);
                    Log.i("CorpClaimExtension", m_config.CorpClaimExtension[m_config.ListviewPosition]);
                    Log.i("selected_claim_type", m_config.selected_claim_type);
                    m_config.clmdetres = m_config.clmdetres.replaceAll("&amp;", " and ");
                } else {
                    // Non-SQL backends pass the fixed type "HealthPro" instead of a sub type code.
                    m_config.clmdetres = cs.GetClaimDetailsByCCN(m_config.DBType, m_config.CorpClaimNumber[m_config.ListviewPosition], m_config.CorpClaimExtension[m_config.ListviewPosition], "HealthPro");
                    m_config.clmdetres = m_config.clmdetres.replaceAll("&amp;", " and ");
                }

                // Only the "Not connected to DB" text is treated as a failure here; other bad
                // payloads fail while parsing and end in the catch.
                if (m_config.clmdetres.equals("Not connected to DB") || m_config.clmdetres.contains("Not connected to DB")) {
                    Log.i("No Data Found", "No Data");
                    result = "Error";
                } else {
                    Document doc;
                    DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    doc = db.parse(new ByteArrayInputStream(m_config.clmdetres.getBytes()));
                    DocumentBuilder db1 = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputSource insrc = new InputSource();
                    // The outer document's first node carries the details XML as text, which is
                    // parsed a second time.
                    insrc.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
                    Document doc1 = db1.parse(insrc);
                    Log.i("GetClaimDetails", doc.getFirstChild().getTextContent());
                    // Reads from the first claimdetails element only; a missing child tag yields a
                    // null Element and an exception that becomes "Error", while an empty tag
                    // yields "".
                    Element ele = (Element) (doc1.getElementsByTagName("claimdetails").item(0));
                    Element claimno = (Element) (ele.getElementsByTagName("claimno").item(0));
                    m_config.claimno = getCharacterDataFromElement(claimno);
                    Element IPName = (Element) (ele.getElementsByTagName("IPName").item(0));
                    m_config.IPName = getCharacterDataFromElement(IPName);
                    Element ClaimDate = (Element) (ele.getElementsByTagName("ClaimDate").item(0));
                    m_config.ClaimDate = getCharacterDataFromElement(ClaimDate);
                    Element ClaimState = (Element) (ele.getElementsByTagName("ClaimState").item(0));
                    m_config.ClaimState = getCharacterDataFromElement(ClaimState);
                    Element ClaimType = (Element) (ele.getElementsByTagName("ClaimType").item(0));
                    m_config.ClaimType = getCharacterDataFromElement(ClaimType);
                    Element SubStatus = (Element) (ele.getElementsByTagName("SubStatus").item(0));
                    m_config.clmSubStatus = getCharacterDataFromElement(SubStatus);
                    Element HospName = (Element) (ele.getElementsByTagName("HospName").item(0));
                    m_config.HospName = getCharacterDataFromElement(HospName);
                    Element HospCity = (Element) (ele.getElementsByTagName("HospCity").item(0));
                    m_config.HospCity = getCharacterDataFromElement(HospCity);
                    Element doa = (Element) (ele.getElementsByTagName("doa").item(0));
                    m_config.doa = getCharacterDataFromElement(doa);
                    Element dod = (Element) (ele.getElementsByTagName("dod").item(0));
                    m_config.dod = getCharacterDataFromElement(dod);
                    Element IntimAmount = (Element) (ele.getElementsByTagName("IntimAmount").item(0));
                    m_config.IntimAmount = getCharacterDataFromElement(IntimAmount);
                    Element PaidAmount = (Element) (ele.getElementsByTagName("PaidAmount").item(0));
                    m_config.PaidAmount = getCharacterDataFromElement(PaidAmount);
                    Element deducedamt = (Element) (ele.getElementsByTagName("deducedamt").item(0));
                    m_config.deducedamt = getCharacterDataFromElement(deducedamt);
                    Element diagnosis = (Element) (ele.getElementsByTagName("diagnosis").item(0));
                    m_config.diagnosis = getCharacterDataFromElement(diagnosis);
                    Element Remark = (Element) (ele.getElementsByTagName("Remark").item(0));
                    m_config.Remark = getCharacterDataFromElement(Remark);
                    Element deficiencydoc = (Element) (ele.getElementsByTagName("Deficiency").item(0));
                    m_config.deficiencydoc = getCharacterDataFromElement(deficiencydoc);
                    Log.i("m_config.deficiencydoc", m_config.deficiencydoc);
                    result = "Success";
                }
            } catch (Exception je) {
                result = "Error";
                Log.i("Exception", " " + je.toString());
            }
            dialog.dismiss();
            // Details are stored in m_config by now, and onPostExecute decides on navigation from
            // this result string.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // On failure the user stays on the list; on success the details screen is opened with
            // no extras, since its data is already in m_config.
            if (result.contains("Error")) {
                dialog.dismiss();
                Toast.makeText(ClaimSearchActivity.this, "No Details available", Toast.LENGTH_SHORT).show();
            } else if (result.contains("Success")) {
                Intent itHome = new Intent(cont, MyClaimDetails.class);
                startActivity(itHome);
            }
        }
    }

    /**
     * Builds one map per claim index, bounded by CorpClaimNumber's length. "CCN_No" gets the
     * hospital name behind "Claim At : ", so "City Hospital" becomes "Claim At : City Hospital";
     * "Status" gets the extension, "Extn" the claim number and "HospName" the claim status.
     */
    private void populateList() {
        list = new ArrayList<HashMap>();
        for (int i = 0; i < m_config.CorpClaimNumber.length; i++) {
            HashMap temp = new HashMap();
            temp.put("CCN_No", "Claim At : " + m_config.CorpHospitalName[i].toString());
            temp.put("PatName", m_config.CorpInsuredPersonName[i].toString());
            temp.put("Status", m_config.CorpClaimExtension[i].toString());
            temp.put("Extn", m_config.CorpClaimNumber[i].toString());
            temp.put("HospName", m_config.CorpClaimStatus[i].toString());
            list.add(temp);
        }
    }

    /**
     * Returns the data of the element's first child when it is a text or CDATA node, otherwise "";
     * an empty element such as <Remark/> has no child and gives "". A null element throws.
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
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);
        // The menu comes from activity_main_actions; its action_search item is handled in
        // onOptionsItemSelected.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The action_search item opens the exit confirmation rather than a search; other items fall
     * through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_search:
                closeApp();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks before exiting; the dialog cannot be cancelled by back or an outside tap, so the user
     * must pick Yes or No.
     */
    public void closeApp() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(
                "Are you sure to exit?")
                .setCancelable(false)
                .setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                // The three flags clear the existing task, so FinishActivity
                                // starts in a fresh task with no earlier screens under it.
                                Intent i = new Intent(getApplicationContext(), FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                finish();
                                startActivity(i);
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // No just closes the dialog and leaves the screen as it was.
                                dialog.cancel();

                            }
                        });
        AlertDialog alerts = alert.create();
        alerts.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so the font interceptor set up in onCreate applies
        // to this activity's inflation.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
