/*
 * Lets a user search the deleted members of the currently selected policy by employee name, health
 * ID or employee code, and lists the matches. A search copies the three fields onto the shared
 * ConfigurationParameter singleton. An AsyncTask then calls the SOAP service, parses the returned
 * XML twice and fills parallel per-member arrays on that same singleton. populateList turns those
 * arrays into row maps for ListViewAdapterActiveMember. Tapping a row stores its position and a
 * "Delete" flag on the singleton before opening ActiveMemberDetailActivity. On return with
 * activeflag "back", onCreate restores the saved fields and rebuilds the list from the arrays
 * still held there.
 */
package health.india;

import android.animation.ObjectAnimator;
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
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

public class DeleteMemberSearchActivity extends Activity {

    /**
     * The context is assigned in onPreExecute, and the progress dialog is shown while the service
     * call runs.
     */
    Context cont; ProgressDialog dialog;
    /**
     * SOAP client whose GetDeletedMemberDetails call returns the raw XML response string that
     * doInBackground parses.
     */
    CallSOAP cs = new CallSOAP();
    /**
     * txtCCN is looked up but hidden in onCreate, so only the other three fields act as search
     * criteria.
     */
    EditText txtEmpName,txtCCN,txtEmpCode,txtHIID;
    ExpandableHeightListView lview;
    Button btnSearch, btnclear;
    /**
     * Row maps built by populateList, one per member, each holding the four keys the list adapter
     * reads.
     */
    ArrayList<HashMap> list;

    TextView txtLoadAll;
    /**
     * Shared singleton holding the selected policy, the search input, the parsed result arrays and
     * navigation flags, all read and written across activities.
     */
    ConfigurationParameter m_config;
    ImageView img_list;
    FrameLayout item_description_layout;
    LinearLayout LinearSearch;
    int check = 0;
    /**
     * Holds the "Select Policy No." prompt followed by each policy number, so it has one more
     * entry than POLICY_NO.
     */
    ArrayList<String> Policy;
    /**
     * Reference to this activity, handed to the list adapter from inside anonymous listener
     * classes.
     */
    Activity act=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fontPath = getResources().getString(R.string.font_name);
        // Installs the Calligraphy interceptor with the font named in resources before
        // setContentView, so the views inflated there pick up the default font through the context
        // wrapped in attachBaseContext.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(fontPath)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        // Reuses the claim search layout; the CCN field, the load-all text and the spacer are
        // hidden below.
        setContentView(R.layout.activity_corporate_claim_search);
        overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
        m_config = ConfigurationParameter.getInstance();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Permits every operation on this thread under StrictMode, so work done here is not
        // flagged by the thread policy.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's navigation icon runs onBackPressed, so it gets the same slide-right exit
        // transition as the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbar.setTitle("Delete Member Detail");
        lview = (ExpandableHeightListView)findViewById(R.id.listviewClaim);
        txtEmpName = (EditText)findViewById(R.id.txtEmpName);
        txtHIID = (EditText)findViewById(R.id.txtHIID);
        txtEmpCode = (EditText)findViewById(R.id.txtEmpCode);
        txtCCN = (EditText)findViewById(R.id.txtCCN);
        txtCCN.setVisibility(View.GONE);

        txtLoadAll = (TextView) findViewById(R.id.txtLoadAll);
        txtLoadAll.setVisibility(View.GONE);
        TextView _txtSpace = (TextView) findViewById(R.id.txtSpace);
        _txtSpace.setVisibility(View.GONE);
        img_list = (ImageView) findViewById((R.id.img_list));
        item_description_layout = (FrameLayout) findViewById(R.id.item_description_layout);
        LinearSearch =(LinearLayout)findViewById(R.id.LinearSearch);

        TextView txtPolicyNo =(TextView)findViewById(R.id.txtseltPolicyNo);
        // Shows the policy chosen earlier; the same SelectPolicyNo value is sent with each search.
        txtPolicyNo.setText(m_config.SelectPolicyNo);
        // From the broker dashboard the adapter is built over the broker policy list; otherwise it
        // is built over the prompt-prefixed Policy list.
        if(m_config.homeflag.equals("BrokerDashBoard")){
            String[] spinner2_items = m_config.BROKERPolicy_No;
            ArrayAdapter<String> arrayadp2=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinner2_items);
            arrayadp2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }
        else{
            Policy = new ArrayList<String>();
            // One extra slot puts the prompt at index 0 and POLICY_NO[i-1] at index i; for example
            // two policies give three entries: the prompt, then both numbers.
            int count = m_config.POLICY_NO.length+1;
            for (int i = 0; i < count; i++) {

                if (i == 0)
                    Policy.add("Select Policy No.");
                else
                    Policy.add(m_config.POLICY_NO[i-1]);
            }
            ArrayAdapter<String> arrayadp2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Policy);
            arrayadp2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        // A "back" flag marks a return to this screen. Clearing it makes the restore happen once,
        // and the list is rebuilt from the arrays left by the last search without calling the
        // service again.
        if(m_config.activeflag== "back"){
            m_config.activeflag="";
            txtEmpName.setText(m_config.txtEmpName);
            txtHIID.setText(m_config.txtHIID);
            txtEmpCode.setText(m_config.txtEmpCode);
            lview = (ExpandableHeightListView)findViewById(R.id.listviewClaim);
            lview.setExpanded(true);
            populateList();
            final ListViewAdapterActiveMember adapter = new ListViewAdapterActiveMember(act,list);
            lview.setAdapter(adapter);
            lview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // ActiveMemberDetailActivity reads these two values: the mode, and the index
                    // into the parallel member arrays.
                    m_config.acivityflag="Delete";
                    m_config.selectedPosition = position;
                    Intent in=new Intent(DeleteMemberSearchActivity.this, ActiveMemberDetailActivity.class);
                    startActivity(in);

                }
            });
        }

        // Tapping the header toggles the search panel open or closed.
        item_description_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseExpandTextView();
            }
        });

        // The row handler is set here in every case, whether or not the list was restored above,
        // with the same flag-and-position behaviour.
        lview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                m_config.acivityflag="Delete";
                m_config.selectedPosition = position;
                Intent in=new Intent(DeleteMemberSearchActivity.this, ActiveMemberDetailActivity.class);
                startActivity(in);
            }
        });

        btnSearch = (Button)findViewById(R.id.btnSearch);
        btnclear = (Button)findViewById(R.id.btnclear);
        // Clear empties the three criteria and detaches the adapter so the list shows nothing; the
        // values and arrays on m_config stay until the next search.
        btnclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtEmpName.setText("");
                txtHIID.setText("");
                txtEmpCode.setText("");
                lview.setAdapter(null);
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The criteria are stored on m_config because the background task reads them from
                // there, and onCreate restores them on return.
                m_config.txtEmpName =null;
                m_config.txtHIID =null;
                m_config.txtEmpCode =null;
                m_config.txtEmpName=  txtEmpName.getText().toString();
                m_config.txtHIID=  txtHIID.getText().toString();
                m_config.txtEmpCode=  txtEmpCode.getText().toString();

                // A toast is shown and no request is sent only when all three fields are empty.
                // Every other combination, including all three filled, starts the same task, which
                // sends all three values, passing empty ones as empty strings.
                if ((m_config.txtEmpName.equals("") || m_config.txtEmpName.equals(null)) && (m_config.txtHIID.equals("") || m_config.txtHIID.equals(null)) && (m_config.txtEmpCode.equals("") || m_config.txtEmpCode.equals(null))) {
                    Toast.makeText(DeleteMemberSearchActivity.this, " Blank Values Are Not Allowed", Toast.LENGTH_SHORT).show();
                }
                else if (!(m_config.txtEmpName.equals("") || m_config.txtEmpName.equals(null)) && (m_config.txtHIID.equals("") || m_config.txtHIID.equals(null)) && (m_config.txtEmpCode.equals("") || m_config.txtEmpCode.equals(null))){
                    new GetDeleteMemberDetails().execute();
                }
                else if (!(m_config.txtEmpName.equals("") || m_config.txtEmpName.equals(null)) && !(m_config.txtHIID.equals("") || m_config.txtHIID.equals(null)) && (m_config.txtEmpCode.equals("") || m_config.txtEmpCode.equals(null))){
                    new GetDeleteMemberDetails().execute();
                }
                else if (!(m_config.txtEmpName.equals("") || m_config.txtEmpName.equals(null)) && (m_config.txtHIID.equals("") || m_config.txtHIID.equals(null)) && !(m_config.txtEmpCode.equals("") || m_config.txtEmpCode.equals(null))){
                    new GetDeleteMemberDetails().execute();
                }
                else if ((m_config.txtEmpName.equals("") || m_config.txtEmpName.equals(null)) && !(m_config.txtHIID.equals("") || m_config.txtHIID.equals(null)) && !(m_config.txtEmpCode.equals("") || m_config.txtEmpCode.equals(null))){
                    new GetDeleteMemberDetails().execute();
                }
                else if ((m_config.txtEmpName.equals("") || m_config.txtEmpName.equals(null)) && (m_config.txtHIID.equals("") || m_config.txtHIID.equals(null)) && !(m_config.txtEmpCode.equals("") || m_config.txtEmpCode.equals(null))){
                    new GetDeleteMemberDetails().execute();
                }
                else if ((m_config.txtEmpName.equals("") || m_config.txtEmpName.equals(null)) && !(m_config.txtHIID.equals("") || m_config.txtHIID.equals(null)) && (m_config.txtEmpCode.equals("") || m_config.txtEmpCode.equals(null))){
                    new GetDeleteMemberDetails().execute();
                }

                else  {
                    new GetDeleteMemberDetails().execute();
                }

            }
        });
    }
    /**
     * Shows the search panel with a minus icon when it is hidden, or hides it with a plus icon
     * when shown. It then runs a 200 ms ObjectAnimator on the panel's "maxHeight" property,
     * targeting the panel's baseline.
     */
    void collapseExpandTextView() {
        if (LinearSearch.getVisibility() == View.GONE) {
            LinearSearch.setVisibility(View.VISIBLE);
            img_list.setImageResource(R.drawable.ic_minus);

        } else {
            LinearSearch.setVisibility(View.GONE);
            img_list.setImageResource(R.drawable.ic_plus);

        }
        int _height = LinearSearch.getBaseline();
        ObjectAnimator animation = ObjectAnimator.ofInt(LinearSearch, "maxHeight", _height);
        animation.setDuration(200).start();
    }


    /**
     * Runs the lookup in three stages: onPreExecute shows the dialog, doInBackground calls the
     * service and fills the m_config arrays, and onPostExecute shows the list or a toast. The
     * result string is either "Success" or "Error".
     */
    private class GetDeleteMemberDetails extends AsyncTask<Void, Void, String> {
        String result;
        DocumentBuilder db;

        @Override
        protected void onPreExecute() {
            // Stored in the outer field so the dialog is created against this activity.
            cont = DeleteMemberSearchActivity.this;
            dialog = ProgressDialog.show(cont, "","Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Previous results are cleared first, so a failed call leaves the arrays null
                // rather than holding rows from an earlier search.
                m_config.PolicyNumber =null;
                m_config.SumInsured =null;
                m_config.BalanceSumInsured =null;
                m_config.FamilyCode =null;
                m_config.HIID =null;
                m_config.EmployeeNumber =null;
                m_config.PatientName =null;
                m_config.Gender =null;
                m_config.Age =null;
                m_config.DateofJoining =null;
                m_config.Status =null;
                // Sends the selected policy, the DB type, the employee code, the name and the
                // health ID, in that order.
                String Result = cs.GetDeletedMemberDetails(m_config.SelectPolicyNo,m_config.DBType,m_config.txtEmpCode,m_config.txtEmpName,m_config.txtHIID);
                // Each escaped ampersand becomes " and " before parsing; for example "A &amp; B"
                // becomes "A  and  B".
                String XmlString = Result.replaceAll("&amp;", " and ");
                // Any response containing "Error" anywhere is treated as a failure without being
                // parsed.
                if (XmlString.contains("Error"))
                    result = "Error";
                else {
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    db = dbf.newDocumentBuilder();
                    Document doc = db.parse(new ByteArrayInputStream(XmlString.getBytes()));
                    // The response wraps the table data as escaped XML text, so it is parsed a second time
                    InputSource insr = new InputSource();
                    // Reads the text of the outer document's first child node, normally its root
                    // element, and wraps it in a reader for the second parse.
                    insr.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
                    DocumentBuilder tableBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document docTableDetails = tableBuilder.parse(insr);
                    // Each Table element is one member row.
                    NodeList nl = docTableDetails.getElementsByTagName("Table");

                    // All eleven arrays are sized to the row count, so index i refers to the same
                    // member in each. Zero rows give empty arrays, a "Success" result and an empty
                    // list.
                    m_config.PolicyNumber = new String[nl.getLength()];
                    m_config.SumInsured = new String[nl.getLength()];
                    m_config.BalanceSumInsured = new String[nl.getLength()];
                    m_config.FamilyCode = new String[nl.getLength()];
                    m_config.HIID = new String[nl.getLength()];
                    m_config.EmployeeNumber = new String[nl.getLength()];
                    m_config.PatientName = new String[nl.getLength()];
                    m_config.Gender = new String[nl.getLength()];
                    m_config.Age = new String[nl.getLength()];
                    m_config.DateofJoining = new String[nl.getLength()];
                    m_config.Status = new String[nl.getLength()];
                    for (int i = 0; i < nl.getLength(); i++) {
                        Element BaseElement = (Element) nl.item(i);

                        // A missing tag yields an empty string from getXMLTagText, so every parsed
                        // row has non-null entries.
                        m_config.PolicyNumber[i] = getXMLTagText("PolicyNumber", BaseElement);
                        m_config.SumInsured[i] = getXMLTagText("SumInsured", BaseElement);
                        m_config.BalanceSumInsured[i] = getXMLTagText("BalanceSumInsured", BaseElement);
                        m_config.FamilyCode[i] = getXMLTagText("FamilyCode", BaseElement);
                        // The source tag names differ here: HealthIndiaID fills HIID and
                        // EmployeeCode fills EmployeeNumber.
                        m_config.HIID[i] = getXMLTagText("HealthIndiaID", BaseElement);
                        m_config.EmployeeNumber[i] = getXMLTagText("EmployeeCode", BaseElement);
                        m_config.PatientName[i] = getXMLTagText("PatientName", BaseElement);
                        m_config.Gender[i] = getXMLTagText("Gender", BaseElement);
                        m_config.Age[i] = getXMLTagText("Age", BaseElement);
                        m_config.DateofJoining[i] = getXMLTagText("DateofJoining", BaseElement);
                        m_config.Status[i] = getXMLTagText("Status", BaseElement);

                    }
                    result = "Success";
                }
            } catch (Exception ex) {
                result = "Error";
                Log.i("Exception", " " + ex.toString());
            }
            // The progress dialog is dismissed here on both the success and the error path.
            dialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // On error only a "No Details available" toast appears; the arrays stay null after the
            // reset in doInBackground.
            if (result.contains("Error")) {
                dialog.dismiss();
                Toast.makeText(DeleteMemberSearchActivity.this, "No Details available", Toast.LENGTH_SHORT).show();
            } else if (result.contains("Success")) {

                // Hides the keyboard using the window token of the currently focused view.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                lview = (ExpandableHeightListView)findViewById(R.id.listviewClaim);
                lview.setExpanded(true);
                // Rebuilds the rows from the fresh arrays, then collapses the search panel and
                // shows the plus icon, the same state collapseExpandTextView uses for a hidden
                // panel.
                populateList();
                final ListViewAdapterActiveMember adapter = new ListViewAdapterActiveMember(act,list);
                lview.setAdapter(adapter);
                LinearSearch.setVisibility(View.GONE);
                img_list.setImageResource(R.drawable.ic_plus);
            }

        }


    }
    /**
     * Returns the text of the first descendant named tagName, or of its upper-case form when none
     * exists, for example "Age" then "AGE". If neither exists it returns an empty string. Only the
     * first match is read, and only through its first child.
     */
    public String getXMLTagText(String tagName, Element eElement) {
        NodeList nlList;
        String result = "";
        // Falls back to the upper-case tag name when the given one is absent
        if (eElement.getElementsByTagName(tagName).getLength() > 0) {
            nlList = eElement.getElementsByTagName(tagName);
        } else {
            nlList = eElement.getElementsByTagName(tagName.toUpperCase());
        }
        Element nameE = (Element) nlList.item(0);
        if (nameE == null) {
            return result;
        }
        // Normalizing merges adjacent text nodes, so the first child holds the element's whole
        // text.
        nameE.normalize();
        result = getCharacterDataFromElement(nameE).toString();
        return result;
    }
    /**
     * Sets the list's height to the sum of every row's measured height plus the dividers between
     * rows, so all rows show at once. For example, three rows of 100 px with a 2 px divider give
     * 300 + 2×2 = 304. Rows are measured against the list's current width as an upper bound.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        // Without an adapter there are no rows to measure, so the height is left unchanged.
        if (listAdapter == null) {
            return;
        }

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View view = null;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, null, listView);

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Builds one map per member, driven by the length of PatientName. The other arrays must be at
     * least as long, and the arrays must be non-null. The "POLICY_NO" key carries the patient name
     * prefixed with "Name : ".
     */
    private void populateList() {
        list = new ArrayList<HashMap>();
        for (int i = 0; i < m_config.PatientName.length; i++) {
            HashMap<String, String> origNameMap = new HashMap<>();
            origNameMap.put("POLICY_NO", "Name : "+m_config.PatientName[i].toString());
            origNameMap.put("SumInsured", m_config.SumInsured[i].toString());
            origNameMap.put("BalanceSumInsured", m_config.BalanceSumInsured[i].toString());
            origNameMap.put("POLICYSTATUS", m_config.Status[i].toString());

            list.add(origNameMap);
        }
    }
    /**
     * Returns the data of the first child when it is character data (text, CDATA or a comment);
     * otherwise, including when there are no children, it returns an empty string.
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
    public void onBackPressed()
    {
        // The slide-right transition mirrors the slide-left one applied on open.
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_main_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The action_search item opens the exit confirmation rather than a search.
            case R.id.action_search: {
                closeApp();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Asks for confirmation before exiting. The dialog is not cancelable, so only its buttons
     * close it. "Yes" finishes this activity and starts FinishActivity in a fresh, cleared task;
     * "No" just closes the dialog.
     */
    public void closeApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent myIntent = new Intent(
                                        getApplicationContext(),
                                        FinishActivity.class).setFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                DeleteMemberSearchActivity.this.finish();
                                startActivity(myIntent);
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
        // Wraps the base context so ViewPump's interceptors, including the Calligraphy font, apply
        // to every view inflated in this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
