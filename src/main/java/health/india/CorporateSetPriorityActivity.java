/*
 * Lets a corporate user look up an employee under a chosen policy, see that employee's
 * active-member details and received claims, mark the employee as V.I.P, and set a priority on one
 * claim. The policy spinner writes the chosen policy into the shared ConfigurationParameter
 * singleton. The search button runs GetActiveMemberDetails, whose success starts GetClaimsDetails,
 * and that task fills the claim list whose row buttons call back into onButtonClickListner. All
 * four web calls go through CallSOAP inside an AsyncTask, and their parsed results are stored on
 * m_config, where later steps and other screens read them by index. The priority dialog's OK
 * button runs setClaimPriority with the row index saved in m_config.ListviewPosition, so the claim
 * arrays must stay unchanged between opening the dialog and sending.
 */
package health.india;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Implements the row-button callback of ListViewAdapterSetPriority, so the claim list adapter
 * reports the tapped row's index to onButtonClickListner once this activity is registered on it.
 */
public class CorporateSetPriorityActivity extends Activity implements ListViewAdapterSetPriority.customButtonListener {

    EditText txtEmpCode;
    TextView txtEmployeeName, txtEmployeeCode, txtAge,txtSumInsured,txtClaim,btnSetVIP;
    Button btnclear, btnSearch, btnSetPriorities;
    /**
     * Rows for the claim list, one map per claim, rebuilt by populateList from m_config's claim
     * arrays whenever the list is shown.
     */
    ArrayList<HashMap> list;
    ExpandableHeightListView lview;
    LinearLayout LinearVIP;
    /**
     * Shared singleton holding the selected policy, the typed employee code and every array parsed
     * from the web replies; values written here outlive this screen and are read again on return.
     */
    ConfigurationParameter m_config;
    CallSOAP cs = new CallSOAP();
    /**
     * Progress dialog reused by all four tasks; each onPreExecute replaces the reference with a
     * new dialog, and the same task dismisses it at the end of doInBackground.
     */
    ProgressDialog dialog;
    TextView txtActiveMemberDetail;
    Context cont;
    Spinner txtPolicyList;
    /**
     * Spinner rows for the non-broker path. Index 0 is the hint, and PolicyType keeps each row's
     * type at the same index, which CustomArrayAdapter reads by position.
     */
    ArrayList<String> Policy;
    ArrayList<String> PolicyType;
    EditText editPolicyList;

    Activity act = this;
    /**
     * Counts selection callbacks; the policy spinner and the priority spinner both increment this
     * same field and only act once it is above one.
     */
    int check;

    /**
     * Starting at zero lets the policy spinner skip the selection callback that fires when its
     * adapter is first set.
     */
    public CorporateSetPriorityActivity() {
        check = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The font interceptor is installed before setContentView, so the views inflated there get
        // the default font named in the string resource; attachBaseContext wraps the context so
        // that ViewPump runs its interceptors during inflation.
        final String fontPath = getResources().getString(R.string.font_name);
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(fontPath)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());


        setContentView(R.layout.activity_corporate_set_priority);
        m_config = ConfigurationParameter.getInstance();
        // Keeps the keyboard hidden when the screen opens; the employee-code field only takes
        // focus once it is touched.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Removes every StrictMode thread check on the calling thread, so StrictMode does not
        // report operations on it such as disk or network access.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("V.I.P Status");
        // The toolbar's back arrow goes through onBackPressed, the same path as the hardware back
        // key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txtEmployeeName = (TextView) findViewById(R.id.txtEmployeeName);
        txtEmployeeCode = (TextView) findViewById(R.id.txtEmployeeCode);
        txtAge = (TextView) findViewById(R.id.txtAge);
        txtSumInsured = (TextView) findViewById(R.id.txtSumInsured);
        txtClaim=(TextView)findViewById(R.id.txtClaim);
        txtClaim.setTypeface(Typeface.DEFAULT_BOLD);
        LinearVIP = (LinearLayout) findViewById(R.id.LinearVIP);
        btnSetPriorities = (Button) findViewById(R.id.btnSetPriorities);
        btnSetVIP = (TextView) findViewById(R.id.btnSetVIP);
        lview = (ExpandableHeightListView) findViewById(R.id.listviewActiveMember);
        txtEmpCode = (EditText) findViewById(R.id.txtEmpCode);

        // Turns on focus at touch time; returning false lets the EditText handle the touch itself,
        // so the cursor and keyboard appear as usual.
        txtEmpCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                txtEmpCode.setFocusableInTouchMode(true);
                txtEmpCode.setFocusable(true);

                return false;
            }
        });

        txtPolicyList = (Spinner) findViewById(R.id.txtPolicyList);
        editPolicyList = (EditText) findViewById(R.id.editPolicyList);
        // Restores the policy chosen earlier from m_config, so returning to this screen keeps the
        // previous choice visible.
        if (m_config.SelectPolicyNo != null) {
            editPolicyList.setText(m_config.SelectPolicyNo);
        }
        // The EditText only displays the chosen policy; tapping it opens the spinner's drop-down
        // instead of editing text.
        editPolicyList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtPolicyList.performClick();
            }
        });

        // Broker users pick from m_config.BROKERPolicy_No directly, with its first entry serving
        // as the hint row; all other users get a list built from POLICY_NO and POLICY_Type below.
        if (m_config.viewfrom.equals("BrokerDashBoard")) {

            // Greys the hint row in the drop-down and draws every other row in black; the closed
            // spinner keeps the spinner_item look.
            ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, m_config.BROKERPolicy_No) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    if (position == 0) {
                        // Set the hint text color gray

                        tv.setTextColor(Color.GRAY);
                    } else {

                        tv.setTextColor(Color.BLACK);
                    }
                    return view;
                }

                // Returning false for position 0 keeps the hint row from being picked in the
                // drop-down.
                @Override
                public boolean isEnabled(int position) {
                    if (position == 0) {
                        // Disable the first item from Spinner
                        // First item will be use for hint
                        return false;
                    } else {
                        return true;
                    }
                }
            };

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            txtPolicyList.setAdapter(adapter);
        } else {

            Policy = new ArrayList<String>();
            PolicyType = new ArrayList<String>();
            // Without POLICY_NO no adapter is set, the spinner stays empty, and a search cannot
            // pass the policy check.
            if (m_config.POLICY_NO != null) {

                // One extra row is added for the hint. With three policies AllPolicyNo is 4: row 0
                // is the hint with an empty type, and rows 1 to 3 hold POLICY_NO[0] to
                // POLICY_NO[2] with POLICY_Type[0] to POLICY_Type[2]. POLICY_Type therefore needs
                // at least as many entries as POLICY_NO.
                Integer AllPolicyNo = m_config.POLICY_NO.length + 1;

                for (int i = 0; i < AllPolicyNo; i++) {

                    if (i == 0) {
                        Policy.add("Select Policy Number");
                        PolicyType.add("");
                    } else {
                        Policy.add(m_config.POLICY_NO[i - 1]);
                        PolicyType.add(m_config.POLICY_Type[i - 1]);
                    }
                }

                // CustomArrayAdapter draws each row with its policy type; this override only
                // blocks the hint row from being chosen.
                CustomArrayAdapter adapter = new CustomArrayAdapter(this, R.layout.spinner_item, Policy) {
                    @Override
                    public boolean isEnabled(int position) {
                        if (position == 0) {
                            // Disable the first item from Spinner
                            // First item will be use for hint
                            return false;
                        } else {
                            return true;
                        }
                    }
                };


                txtPolicyList.setAdapter(adapter);
            }
        }

        txtPolicyList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both branches below store the index in m_config.position and take the policy
                // number from the list that backs the adapter in use, so the index always points
                // into the list that was displayed.
                check++;
                String item = (String) parent.getItemAtPosition(position);

                // The first call comes from the spinner's initial selection, not from the user
                if (check > 1) {
                    if (m_config.viewfrom.equals("BrokerDashBoard")) {
                        m_config.position = position;
                        m_config.SelectPolicyNo = m_config.BROKERPolicy_No[position];
                        Log.i("SelectPolicyNo", m_config.SelectPolicyNo);
                        // Clearing the code field and detaching the claim adapter drops results
                        // that belong to the previously selected policy.
                        txtEmpCode.setText("");
                        lview.setAdapter(null);
                    } else {
                        m_config.position = position;
                        m_config.SelectPolicyNo = Policy.get(position);
                        Log.i("SelectPolicyNo", m_config.SelectPolicyNo);
                        txtEmpCode.setText("");
                        lview.setAdapter(null);
                    }
                    // The EditText mirrors the spinner, so the chosen text is copied into it after
                    // each selection the user makes.
                    editPolicyList.setText(item);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Only a toast is shown; m_config.SelectPolicyNo keeps its previous value.
                Toast.makeText(CorporateSetPriorityActivity.this, "Please Select Policy Number !!", Toast.LENGTH_SHORT).show();
            }
        });


        // When the flag marks a return from another screen, the flag is cleared and the last
        // search is shown again from the employee code and the claim arrays still held in
        // m_config, with no new web call.
        if (m_config.activeflag == "back") {
            m_config.activeflag = "";
            txtEmpCode.setText(m_config.txtEmpCode);
            lview = (ExpandableHeightListView) findViewById(R.id.listviewActiveMember);
            lview.setExpanded(true);
            populateList();
            ListViewAdapterSetPriority adapter = new ListViewAdapterSetPriority(act, list);
            // Registering this activity on the adapter routes the row buttons to
            // onButtonClickListner.
            adapter.setCustomButtonListner(this);
            lview.setAdapter(adapter);
        }


        // Asks for confirmation first. On Yes it takes the code currently in the field, not the
        // one last searched, so editing the field after a search changes which employee is sent.
        btnSetVIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CorporateSetPriorityActivity.this);
                builder.setMessage("Are you sure to set Emp. as V.I.P ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                m_config.txtEmpCode = txtEmpCode.getText().toString();
                                if (!m_config.txtEmpCode.equals("") && !m_config.txtEmpCode.equals(null)) {

                                    new SetVIPStatus().execute();
                                } else {
                                    Toast.makeText(CorporateSetPriorityActivity.this, " Blank Values Are Not Allowed", Toast.LENGTH_SHORT)
                                            .show();
                                }


                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        }
                        );
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        btnSearch = (Button) findViewById(R.id.btnSearch);


        btnclear = (Button) findViewById(R.id.btnclear);

        // Resets the screen to its pre-search state: empty code, no claim rows, and both the V.I.P
        // panel and the claim header hidden.
        btnclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtEmpCode.setText("");
                lview.setAdapter(null);
                LinearVIP.setVisibility(View.GONE);
                txtClaim.setVisibility(View.GONE);
            }
        });

        // The keyboard's Done action runs the same checks as the search button; any other action
        // returns false and falls through to default handling.
        txtEmpCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    btnSearch.performClick();

                    return true;
                }
                return false;
            }
        });

        // Saves the code into m_config, where GetActiveMemberDetails and GetClaimsDetails read it.
        // A search starts only with a non-empty code and a selected policy other than the hint
        // text; otherwise a toast names what is missing.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                m_config.txtEmpCode = null;
                m_config.txtEmpCode = txtEmpCode.getText().toString();
                if (!m_config.txtEmpCode.equals("") && !m_config.txtEmpCode.equals(null)) {
                    if (m_config.SelectPolicyNo != null && !m_config.SelectPolicyNo.equals("Select Policy Number")) {


                        new GetActiveMemberDetails().execute();


                    } else {
                        Toast.makeText(CorporateSetPriorityActivity.this, "Select Policy Number", Toast.LENGTH_SHORT).show();


                    }
                } else {
                    Toast.makeText(CorporateSetPriorityActivity.this, " Blank Values Are Not Allowed", Toast.LENGTH_SHORT)
                            .show();
                }

            }
        });

    }


    /**
     * Opens the priority dialog for the claim at the given row. position indexes the Corp claim
     * arrays filled by GetClaimsDetails and is saved in ListviewPosition, which setClaimPriority
     * reads when OK is pressed.
     */
    @Override
    public void onButtonClickListner(int position, String value) {

        m_config.ListviewPosition = position;

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(CorporateSetPriorityActivity.this);
        LayoutInflater factory = getLayoutInflater();
        final View DialogView = factory.inflate(R.layout.setpriorities, null);
        builder.setView(DialogView);

        TextView txtClaimNo = (TextView) DialogView.findViewById(R.id.txtClaimNo);
        TextView txtClaimStatus = (TextView) DialogView.findViewById(R.id.txtClaimStatus);
        TextView txtClaimType = (TextView) DialogView.findViewById(R.id.txtClaimType);

        // Number, status and type all come from the same row index, so they describe one claim.
        txtClaimNo.setText(m_config.CorpClaimNumber[position]);
        txtClaimStatus.setText(m_config.CorpClaimStatus[position]);
        txtClaimType.setText(m_config.CorpClaimType[position]);

        final EditText txtReason = (EditText) DialogView.findViewById(R.id.txtReason);

        final Spinner txtPriorityType = (Spinner) DialogView.findViewById(R.id.txtPriorityType);

        ArrayList<String> asList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.priorities_arrays)));

        // Same hint handling as the broker policy spinner: row 0 is drawn grey and cannot be
        // selected; the rest are drawn black.
        ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, asList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray

                    tv.setTextColor(Color.GRAY);
                } else {

                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        txtPriorityType.setAdapter(adapter);

        final EditText editPriorityType = (EditText) DialogView.findViewById(R.id.editPriorityType);

        // Uses the shared check counter. Once it is above one, each selection is stored in
        // m_config.selectedPriority, and the choice is copied to the EditText with a toast unless
        // it is the "Select Priorities" hint.
        txtPriorityType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) parent.getItemAtPosition(position);
                check++;
                if (check > 1) {

                    // m_config.position is overwritten here with the priority index; the policy
                    // spinner writes the same field.
                    m_config.position = position;
                    m_config.selectedPriority = parent.getItemAtPosition(position).toString();
                    if(!m_config.selectedPriority.equals("Select Priorities")){
                        Toast.makeText(parent.getContext(), "Selected Priority Type: " + parent.getItemAtPosition(position).toString(), Toast.LENGTH_SHORT).show();
                        editPriorityType.setText(item);
                    }

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Toast.makeText(getApplicationContext(), "Please Select Priority Type !!", Toast.LENGTH_SHORT).show();
            }
        });


        // Same focus-on-touch pattern as the employee-code field; returning false keeps the normal
        // touch handling.
        txtReason.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                txtReason.setFocusable(true);
                txtReason.setFocusableInTouchMode(true);

                return false;
            }
        });

        // As with the policy field, this EditText only shows the choice and opens the spinner when
        // tapped.
        editPriorityType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtPriorityType.performClick();
            }
        });

        final Button btnCancel = (Button) DialogView.findViewById(R.id.btnCancel);
        Button btnOk = (Button) DialogView.findViewById(R.id.btnOk);

        // The dialog is created and shown before the listeners are attached. OK and Cancel are
        // plain buttons in the inflated layout, not dialog buttons, so both close the dialog
        // through this final reference.
        final android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();

        // Checks the reason first and then the priority; only when both pass does it send the
        // request and close the dialog. Otherwise a toast appears and the dialog stays open for
        // correction.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_config.txtReason = txtReason.getText().toString();
                if (m_config.txtReason.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Fill the Reason ", Toast.LENGTH_SHORT).show();
                } else {

                    if (m_config.selectedPriority.equals("Select Priorities")) {

                        Toast.makeText(getApplicationContext(), "Select Priority Type: ", Toast.LENGTH_SHORT).show();
                    } else {

                        new setClaimPriority().execute();
                        alert.dismiss();
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
    }

    /**
     * Fetches active members for the selected policy and employee code and parses them into
     * parallel arrays on m_config. On success it starts GetClaimsDetails and fills the employee
     * panel.
     */
    private class GetActiveMemberDetails extends AsyncTask<Void, Void, String> {
        String result;
        DocumentBuilder db;

        /**
         * Runs on the UI thread before doInBackground; the shared cont and dialog fields are set
         * here for the whole task.
         */
        protected void onPreExecute() {

            cont = (Context) CorporateSetPriorityActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }


        @Override
        protected String doInBackground(Void... params) {
            try {

                // Nulling the arrays first means a failed call leaves none of an earlier search's
                // data behind.
                m_config.PolicyNumber = null;
                m_config.SumInsured = null;
                m_config.BalanceSumInsured = null;
                m_config.FamilyCode = null;
                m_config.HIID = null;
                m_config.EmployeeNumber = null;
                m_config.PatientName = null;
                m_config.Gender = null;
                m_config.Age = null;
                m_config.DateofJoining = null;
                m_config.Status = null;
                m_config.relation = null;
                String test = cs.GetActiveMemberDetails(m_config.SelectPolicyNo, m_config.DBType, m_config.txtEmpCode, "", "");
                // Every escaped ampersand becomes the word "and" before parsing, so "A &amp; B"
                // arrives as "A  and  B".
                test = test.replaceAll("&amp;", " and ");
                // Any occurrence of "Error" anywhere in the raw reply counts as failure and skips
                // parsing.
                if (test.contains("Error")) {
                    result = "Error";
                } else {
                    Log.e("111", "111");
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    db = dbf.newDocumentBuilder();
                    // The outer reply is parsed from the string's bytes in the platform default
                    // charset. The text content of its first child is itself an XML document,
                    // which is parsed again into doc2.
                    Document doc = db.parse(new ByteArrayInputStream(test.getBytes()));
                    DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputSource src = new InputSource();
                    Document docall = doc;
                    // The response wraps a second XML document as text content
                    src.setCharacterStream(new StringReader(docall.getFirstChild().getTextContent()));


                    Document doc2 = builder.parse(src);
                    // Each Table element is one member row. Every array is sized to the row count,
                    // so index i refers to the same member in all twelve arrays.
                    NodeList nodes = doc2.getElementsByTagName("Table");

                    m_config.PolicyNumber = new String[nodes.getLength()];
                    m_config.SumInsured = new String[nodes.getLength()];
                    m_config.BalanceSumInsured = new String[nodes.getLength()];
                    m_config.FamilyCode = new String[nodes.getLength()];
                    m_config.HIID = new String[nodes.getLength()];
                    m_config.EmployeeNumber = new String[nodes.getLength()];
                    m_config.PatientName = new String[nodes.getLength()];
                    m_config.Gender = new String[nodes.getLength()];
                    m_config.Age = new String[nodes.getLength()];
                    m_config.DateofJoining = new String[nodes.getLength()];
                    m_config.Status = new String[nodes.getLength()];
                    m_config.relation = new String[nodes.getLength()];
                    Log.e("2222", "111");
                    for (int i = 0; i < nodes.getLength(); i++) {

                        Element e = (Element) nodes.item(i);

                        m_config.PolicyNumber[i] = getXMLTagText("PolicyNumber", e);
                        Log.i("m_config.PolicyNumber[i]", m_config.PolicyNumber[i]);
                        m_config.SumInsured[i] = getXMLTagText("SumInsured", e);
                        Log.i("m_config.SumInsured[i]", m_config.SumInsured[i]);
                        m_config.BalanceSumInsured[i] = getXMLTagText("BalanceSumInsured", e);
                        Log.i("m_config.BalanceSumInsured[i]", m_config.BalanceSumInsured[i]);
                        m_config.FamilyCode[i] = getXMLTagText("FamilyCode", e);
                        Log.i("m_config.FamilyCode[i]", m_config.FamilyCode[i]);
                        m_config.HIID[i] = getXMLTagText("HealthIndiaID", e);
                        Log.i("m_config.HIID[i]", m_config.HIID[i]);
                        m_config.EmployeeNumber[i] = getXMLTagText("EmployeeCode", e);
                        Log.i("m_config.EmployeeNumber[i]", m_config.EmployeeNumber[i]);
                        m_config.PatientName[i] = getXMLTagText("PatientName", e);
                        Log.i("m_config.PatientName[i]", m_config.PatientName[i]);
                        // With SQL the mixed-case tags are requested, and otherwise the upper-case
                        // ones. getXMLTagText also falls back to upper case, so a SQL reply that
                        // carries GENDER still fills the field.
                        if (m_config.DBType.equals("SQL")) {
                            m_config.Gender[i] = getXMLTagText("Gender", e);
                            Log.i("m_config.Gender[i]", m_config.Gender[i]);
                            m_config.Age[i] = getXMLTagText("Age", e);
                            Log.i("m_config.Age[i]", m_config.Age[i]);
                        } else {
                            m_config.Gender[i] = getXMLTagText("GENDER", e);
                            m_config.Age[i] = getXMLTagText("AGE", e);
                        }
                        // relation is what onPostExecute checks to find the employee's own row
                        // among family members.
                        m_config.relation[i] = getXMLTagText("Relation", e);
                        m_config.DateofJoining[i] = getXMLTagText("PolicyJoiningDate", e);
                        Log.i("m_config.DateofJoining[i]", m_config.DateofJoining[i]);
                        Log.e("333", "111");
                        m_config.Status[i] = getXMLTagText("Status", e);
                        Log.i("m_config.Status[i]", m_config.Status[i]);


                    }
                    result = "Success";
                }
            } catch (Exception e) {
                result = "Error";
            }
            dialog.dismiss();

            return result;
        }

        /**
         * Runs on the UI thread with the value returned by doInBackground.
         */
        protected void onPostExecute(String result) {
            if (result.contains("Error")) {
                Toast.makeText(getApplicationContext(), "No Policy Detail", Toast.LENGTH_SHORT)
                        .show();


            } else if (result.contains("Success")) {
                // Hides the keyboard using the window token of the view that currently has focus.
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Claims load in their own task right after the member lookup succeeds, while the
                // employee panel is filled below.
                new GetClaimsDetails().execute();

                // Fills and shows the panel for each row whose relation is exactly "Employee". If
                // several rows match, the last one's values remain; if none match, the panel keeps
                // whatever visibility it had before.
                for (int i = 0; i < m_config.relation.length; i++) {
                    if (m_config.relation[i].equals("Employee")) {
                        LinearVIP.setVisibility(View.VISIBLE);
                        txtEmployeeName.setText(m_config.PatientName[i]);
                        txtEmployeeCode.setText(m_config.EmployeeNumber[i]);
                        txtAge.setText(m_config.Age[i]);
                        txtSumInsured.setText(m_config.SumInsured[i]);
                        // The V.I.P action is offered only when AllowVIPFlag is exactly "Y"; any
                        // other value hides it.
                        if(m_config.AllowVIPFlag.equals("Y")){
                            btnSetVIP.setVisibility(View.VISIBLE);
                        }else{
                            btnSetVIP.setVisibility(View.GONE);
                        }


                    }

                }


            }
        }
    }

    /**
     * Returns the text of the element's first child when that child is text or CDATA, and an empty
     * string otherwise: <Age>34</Age> gives "34", while <Age/> and <Age><x/></Age> both give "".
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
     * Looks for TagName among the descendants of e, or for TagName in upper case if there are
     * none, and returns the first match's leading text. For "Gender" with only <GENDER>F</GENDER>
     * present it returns "F"; with neither present, item(0) is null and the result is "".
     */
    public String getXMLTagText(String TagName, Element e) {
        NodeList nlList = null;
        // Fall back to the upper-case tag name when the given one is missing
        if (e.getElementsByTagName(TagName).getLength() > 0) {
            nlList = e.getElementsByTagName(TagName);
        } else {
            nlList = e.getElementsByTagName(TagName.toUpperCase());
        }
        Element element = (Element) nlList.item(0);
        if (element == null) {
            return "";
        }
        // Merging adjacent text nodes makes the first child hold the whole text, so
        // getCharacterDataFromElement returns all of it rather than only the first piece.
        element.normalize();
        String MainNode = getCharacterDataFromElement(element).toString();
        return MainNode;
    }


    /**
     * Sets the list's height to the sum of its measured rows plus the dividers between them. For
     * example, three rows of 50 px each and a 2 px divider give 150 + 2 × 2 = 154 px. Nothing
     * changes when the list has no adapter.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return;

        // Width is capped at the list's current width and height is left unbounded, so each row
        // reports its natural height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, null, listView);
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();

    }


    /**
     * Builds one map per claim, walking CorpInsuredPersonName; the other claim arrays need at
     * least as many entries. Values go under the keys as they stand: POLICY_NO holds the insured
     * name, SumInsured the claim number, BalanceSumInsured the extension and POLICYSTATUS the
     * claim status. Afterwards claimPosition holds the last index, or keeps its old value when
     * there are no claims.
     */
    private void populateList() {
        list = new ArrayList<HashMap>();


        for (int i = 0; i < m_config.CorpInsuredPersonName.length; i++) {
            m_config.claimPosition = i;
            HashMap map = new HashMap();
            map.put("POLICY_NO", m_config.CorpInsuredPersonName[i].toString());
            map.put("SumInsured", m_config.CorpClaimNumber[i].toString());
            map.put("BalanceSumInsured", m_config.CorpClaimExtension[i].toString());
            map.put("POLICYSTATUS", m_config.CorpClaimStatus[i].toString());
            list.add(map);


        }
    }

    /**
     * Fetches the claims with status "Claims Received" for the group code, selected policy and
     * employee code, parses them into the Corp arrays on m_config, and on success builds the
     * clickable claim list.
     */
    private class GetClaimsDetails extends AsyncTask<Void, Void, String> {
        String result;
        DocumentBuilder db;

        protected void onPreExecute() {

            cont = (Context) CorporateSetPriorityActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }


        @Override
        protected String doInBackground(Void... params) {
            try {

                // Nulling first keeps claims from an earlier search out of the result when this
                // call fails.
                m_config.CorpClaimNumber = null;
                m_config.CorpPolicyNumber = null;
                m_config.CorpClaimExtension = null;
                m_config.CorpClaimStatus = null;
                m_config.CorpHospitalName = null;
                m_config.CorpInsuredPersonName = null;
                m_config.CorpClaimType = null;
                String test = cs.GetClaimDetailsByClaimStatus("Claims Received", m_config.Group_Code, m_config.SelectPolicyNo, m_config.DBType, m_config.txtEmpCode, "", "", "");
                // Both rewrites apply to every occurrence in the raw reply before parsing: escaped
                // ampersands become " and ", and each "t/A" becomes "t-A".
                test = test.replaceAll("&amp;", " and ");
                test = test.replaceAll("t/A", "t-A");
                if (test.contains("Error")) {
                    result = "Error";
                } else {
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    db = dbf.newDocumentBuilder();
                    Document doc = db.parse(new ByteArrayInputStream(test.getBytes()));
                    DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputSource src = new InputSource();
                    Document docall = doc;
                    // As in the member lookup, the outer document's first child carries a second
                    // XML document as text, and that inner document holds the Table rows.
                    src.setCharacterStream(new StringReader(docall.getFirstChild().getTextContent()));


                    Document doc2 = builder.parse(src);
                    NodeList nodes = doc2.getElementsByTagName("Table");

                    m_config.CorpClaimNumber = new String[nodes.getLength()];
                    m_config.CorpPolicyNumber = new String[nodes.getLength()];
                    m_config.CorpClaimExtension = new String[nodes.getLength()];
                    m_config.CorpClaimStatus = new String[nodes.getLength()];
                    m_config.CorpHospitalName = new String[nodes.getLength()];
                    m_config.CorpInsuredPersonName = new String[nodes.getLength()];
                    m_config.CorpClaimSubType = new String[nodes.getLength()];
                    // All eight arrays share the Table count, so a row index chosen in the list
                    // refers to the same claim in each of them.
                    m_config.CorpClaimType = new String[nodes.getLength()];
                    for (int i = 0; i < nodes.getLength(); i++) {

                        Element e = (Element) nodes.item(i);

                        m_config.CorpClaimStatus[i] = getXMLTagText("ClaimStatus", e);
                        m_config.CorpHospitalName[i] = getXMLTagText("HospitalName", e);
                        m_config.CorpClaimType[i] = getXMLTagText("ClaimType", e);


                        // SQL replies carry ClaimNumber, ClaimExtension and ClaimSubType as
                        // separate tags. Other replies name the insured person PatientName and
                        // leave CorpClaimSubType unfilled.
                        if (m_config.DBType.equals("SQL")) {
                            m_config.CorpClaimNumber[i] = getXMLTagText("ClaimNumber", e);
                            m_config.CorpInsuredPersonName[i] = getXMLTagText("InsuredPersonName", e);
                            m_config.CorpClaimExtension[i] = getXMLTagText("ClaimExtension", e);
                            m_config.CorpClaimSubType[i] = getXMLTagText("ClaimSubType", e);

                        } else {
                            m_config.CorpInsuredPersonName[i] = getXMLTagText("PatientName", e);
                            if (m_config.selectedClaimStatus.equals("Settled Claims")) {
                                // Claim number comes as "number(extension)"
                                String Claim = getXMLTagText("ClaimNumber", e);
                                // Example: "1234(2)" loses its ")" to become "1234(2", and
                                // splitting on "(" gives "1234" as the number and "2" as the
                                // extension. Without a "(" the second element is missing, and the
                                // task ends in the catch with "Error".
                                Claim = Claim.replace(")", "");
                                String[] strArray = Claim.split("\\(");
                                m_config.CorpClaimNumber[i] = strArray[0];
                                m_config.CorpClaimExtension[i] = strArray[1];
                            } else {
                                m_config.CorpClaimNumber[i] = getXMLTagText("ClaimNumber", e);
                                m_config.CorpClaimExtension[i] = getXMLTagText("ClaimExtension", e);
                            }
                        }


                    }
                    result = "Success";
                }
            } catch (Exception e) {
                result = "Error";
            }
            dialog.dismiss();
            return result;
        }

        protected void onPostExecute(String result) {
            // The progress dialog was already dismissed at the end of doInBackground; here the
            // user only gets the toast.
            if (result.contains("Error")) {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "No Details available", Toast.LENGTH_SHORT)
                        .show();

            } else if (result.contains("Success")) {

                // Shows the claim header, which the clear button hides again.
                txtClaim.setVisibility(View.VISIBLE);

                lview = (ExpandableHeightListView) findViewById(R.id.listviewActiveMember);
                lview.setExpanded(true);
                // The rows are rebuilt from the arrays just parsed, and registering this activity
                // as the listener routes each row's button to onButtonClickListner.
                populateList();
                ListViewAdapterSetPriority adapter = new ListViewAdapterSetPriority(act, list);
                adapter.setCustomButtonListner(CorporateSetPriorityActivity.this);
                lview.setAdapter(adapter);

                lview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Maps the tapped claim to an active member by name: selectedPosition is
                        // the first index in PatientName equal to the claim's insured name, so
                        // GetActiveMemberDetails must have filled PatientName for the same search.
                        m_config.selectedPosition = Arrays.asList(m_config.PatientName).indexOf(m_config.CorpInsuredPersonName[position]);
                        // a claim of a member no longer active has no details among the active members
                        if (m_config.selectedPosition < 0) {
                            return;
                        }
                        m_config.acivityflag = "Active";
                        Intent i = new Intent(CorporateSetPriorityActivity.this, ActiveMemberDetailActivity.class);
                        startActivity(i);
                    }
                });
            }
        }

    }


    /**
     * Sends the selected policy and the typed employee code to mark the employee as V.I.P. The
     * reply is either a plain error, the daily-limit text, or XML that carries result values
     * inside data elements.
     */
    private class SetVIPStatus extends AsyncTask<Void, Void, String> {
        String test;
        String result;

        protected void onPreExecute() {

            cont = (Context) CorporateSetPriorityActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }


        @Override
        protected String doInBackground(Void... params) {
            try {

                test = cs.SetVIPStatus(m_config.SelectPolicyNo, m_config.txtEmpCode);
                Log.i("test", test);
                // Only an exact "Error" reply counts as failure here, whereas the member and claim
                // lookups test whether the reply contains the word.
                if (test.equals("Error")) {
                    result = "Error";
                } else {
                    if (test.equals("You have extended your limit to set priority for the day")) {
                        // The limit message itself becomes the result, so onPostExecute can match
                        // it and show it unchanged.
                        result = "You have extended your limit to set priority for the day";
                    } else {
                        DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                        Document doc = db.parse(new ByteArrayInputStream(test.getBytes()));
                        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                        InputSource src = new InputSource();
                        Document docall = doc;
                        src.setCharacterStream(new StringReader(docall.getFirstChild().getTextContent()));


                        Document doc2 = builder.parse(src);
                        NodeList nodes = doc2.getElementsByTagName(
                                "data");
                        Log.i("XML ", docall.getFirstChild().getTextContent());


                        // Each data element's result text overwrites m_config.res, so with several
                        // elements only the last remains. "Success" is set only when at least one
                        // data element exists.
                        for (int i = 0; i < nodes.getLength(); i++) {
                            Element e = (Element) nodes.item(i);
                            Element Result = (Element) e.getElementsByTagName("result").item(0);
                            Result.normalize();
                            m_config.res = getCharacterDataFromElement(Result);
                            Log.i("Result" + i, m_config.res);
                            result = "Success";
                        }

                    }
                }

            } catch (Exception e) {
                result = "Error";
            }
            dialog.dismiss();
            return result;
        }

        protected void onPostExecute(String result) {

            // The result is matched in a fixed order: error first, then success, then the
            // daily-limit text.
            if (result.contains("Error")) {
                Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG)
                        .show();
            } else if (result.contains("Success")) {
                Toast.makeText(getApplicationContext(), "Employee set as V.I.P", Toast.LENGTH_LONG)
                        .show();
            } else if (result.contains("You have extended your limit to set priority for the day")) {
                Toast.makeText(getApplicationContext(), "You have extended your limit to set priority for the day", Toast.LENGTH_LONG)
                        .show();
            }

        }
    }

    /**
     * Sends the claim at ListviewPosition (status, number, extension and type) together with the
     * user name, the reason, the chosen priority and the fixed label "Corporate". result starts as
     * "Error", so a reply with no data elements is reported as failure.
     */
    private class setClaimPriority extends AsyncTask<Void, Void, String> {
        String test;
        String result = "Error";

        protected void onPreExecute() {

            cont = (Context) CorporateSetPriorityActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }


        @Override
        protected String doInBackground(Void... params) {
            try {

                // Every claim field is read at the single index saved when the row's button was
                // tapped, so the dialog and the request refer to the same claim.
                test = cs.setClaimPriority(m_config.CorpClaimStatus[m_config.ListviewPosition], m_config.CorpClaimNumber[m_config.ListviewPosition], m_config.CorpClaimExtension[m_config.ListviewPosition], m_config.userName, m_config.txtReason, m_config.CorpClaimType[m_config.ListviewPosition], m_config.selectedPriority, "Corporate");
                Log.i("test", test);
                if (test.equals("Error")) {
                    result = "Error";
                } else {
                    if (test.equals("You have extended your limit to set priority for the day")) {
                        result = "You have extended your limit to set priority for the day";
                    } else {


                        DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                        Document doc = db.parse(new ByteArrayInputStream(test.getBytes()));
                        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                        InputSource src = new InputSource();
                        Document docall = doc;
                        src.setCharacterStream(new StringReader(docall.getFirstChild().getTextContent()));


                        Document doc2 = builder.parse(src);
                        NodeList nodes = doc2.getElementsByTagName(
                                "data");
                        Log.i("XML ", docall.getFirstChild().getTextContent().toString());


                        // As in SetVIPStatus, the last data element's result text is kept in
                        // m_config.res, where onPostExecute reads it.
                        for (int i = 0; i < nodes.getLength(); i++) {
                            Element e = (Element) nodes.item(i);
                            Element Result = (Element) e.getElementsByTagName("result").item(0);
                            Result.normalize();
                            m_config.res = getCharacterDataFromElement(Result).toString();
                            Log.i("Result" + i, m_config.res);
                            result = "Success";
                        }


                    }
                }

            } catch (Exception e) {
                result = "Error";
            }
            dialog.dismiss();
            return result;
        }

        protected void onPostExecute(String result) {

            if (result.contains("Error")) {
                Toast.makeText(getApplicationContext(), "Priority not set", Toast.LENGTH_LONG)
                        .show();
            } else if (result.contains("Success")) {
                // A success whose result text mentions an existing priority is reported that way;
                // any other result text is shown to the user as the request number.
                if (m_config.res.contains("Priority was already set")) {
                    Toast.makeText(getApplicationContext(), "Priority was already set", Toast.LENGTH_LONG)
                            .show();
                } else {
                    Toast.makeText(getApplicationContext(), "Claim Priority Successfully Set Request Number is : " + m_config.res, Toast.LENGTH_LONG)
                            .show();
                }
            } else if (result.contains("You have extended your limit to set priority for the day")) {
                Toast.makeText(getApplicationContext(), "You have extended your limit to set priority for the day", Toast.LENGTH_LONG)
                        .show();
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the activity_main_actions menu items to the toolbar.
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action_search item opens the exit confirmation; it does not start a search.
            case R.id.action_search:
                closeApp();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks before leaving. On Yes this activity finishes, and FinishActivity starts in a new task
     * with the old task cleared, so no earlier screen remains on the back stack.
     */
    public void closeApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CorporateSetPriorityActivity.this);
        builder.setMessage("Are you sure to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(getApplicationContext(), FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        finish();
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }
                );
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity,
        // which applies the Calligraphy font configured in onCreate.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * Draws each policy row with its number from the given list and its type from the activity's
     * PolicyType at the same position. The same layout is used for the closed spinner and for the
     * drop-down.
     */
    public class CustomArrayAdapter extends ArrayAdapter<String> {
        private List<String> objects;
        private Context context;

        public CustomArrayAdapter(Context context, int resourceId, List<String> objects) {
            super(context, resourceId, objects);
            this.objects = objects;
            this.context = context;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }


        /**
         * Inflates a fresh row on every call without reusing convertView. Row 0 is the hint: its
         * number is grey, and both the policy label and the type line are hidden. Any row whose
         * type is null or blank also hides the type line, while the others show it.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row = inflater.inflate(R.layout.customspinner_item, parent, false);
            TextView txtPolicy = (TextView) row.findViewById(R.id.txtPolicy);
            TextView txtPolicyNo = (TextView) row.findViewById(R.id.txtPolicyNo);
            txtPolicyNo.setText(objects.get(position));
            TextView txtPolicyType = (TextView) row.findViewById(R.id.txtPolicyType);
            // PolicyType is the outer activity's field, so it must have an entry for every
            // position in objects, as the loop in onCreate ensures by filling both lists together.
            txtPolicyType.setText(PolicyType.get(position));
            LinearLayout linear_policyType = (LinearLayout) row.findViewById(R.id.linear_policyType);
            if (position == 0) {
                txtPolicyNo.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
                txtPolicy.setVisibility(View.GONE);
                linear_policyType.setVisibility(View.GONE);
            }
            if (PolicyType.get(position) == null || PolicyType.get(position).trim().length() == 0) {
                linear_policyType.setVisibility(View.GONE);
            } else {
                linear_policyType.setVisibility(View.VISIBLE);
            }

            return row;
        }

    }
}
