/*
 * Runs a broker dashboard screen with three parts: a policy picker, eight count tiles for claims
 * and cashless requests, and a grid of four shortcuts. Each fetch is done by an inner AsyncTask.
 * The task calls a cs method, parses the returned XML in two stages, and stores the results in the
 * object held by m_config. The Activity then copies those fields into views, or starts another
 * Activity whose Intent carries no extras. A spinner selection must come first, because it fills
 * selectedPolicyNumber, SelectPolicyNo, Group_Code and DBType, which Refresh, Go and the tiles all
 * read. Go starts a chain of count tasks in which each step starts the next only on success,
 * ending at CorporateProfileActivity.
 */
package health.india;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * The views, the progress dialog and the context are plain instance fields shared by onCreate,
 * every listener and every inner task. Any of them may therefore be reassigned by whichever piece
 * of code runs last.
 */
public class BrokerDashboardActivity extends Activity{
    /**
     * Assigned in onCreate from ConfigurationParameter.getInstance(). Listeners and tasks read
     * their inputs from it and write parsed results back into it. It is the only channel by which
     * rows reach the list and profile Activities started from here.
     */
    ConfigurationParameter m_config;

    /**
     * The first eight views are the count tiles. BrokerDashboardSummary writes their text, and
     * each tile's click handler reads that same text back to decide whether to fetch details.
     */
    TextView txthead, txtClaimTrackOSClaims, txtClaimTrackDeficient, txtClaimTrackPriority, txtClaimTrackVIP,txtCashlessTrackInProcess,txtCashlessTrackDeficient,
            txtCashlessTrackPriority, txtCashlessTrackVIP,txtTicketsStatusInProcess, txtTicketsStatusPending, txtTicketsStatusAllPending,
            txtComplaintForRepudiation, txtComplaintForInvestigation, txtComplaintAllPending;

    /**
     * Both buttons check selectedPolicyNumber and show a toast instead of acting while it is
     * empty.
     */
    Button btnGo, BtnRefresh;

    /**
     * One slot shared by every task and by the grid handler. Each ProgressDialog.show overwrites
     * it, so a later dismiss() acts on the most recently stored dialog, not necessarily the one
     * its own task opened.
     */
    ProgressDialog dialog;
    /**
     * Set to this Activity in each task's onPreExecute. The grid handler passes it to
     * ProgressDialog.show, so it relies on the BrokerDashboardSummary started in onCreate having
     * already assigned it.
     */
    Context cont;

    /**
     * Displays the selected policy number. Its click handler opens spinnerPolicy, so it acts as
     * the visible face of the spinner rather than a field for typing.
     */
    EditText editPolicyList;
    Spinner spinnerPolicy;

    /**
     * Incremented once per spinner selection, including the selection the spinner reports on its
     * own when first laid out.
     */
    int check = 0;
    /**
     * One instance per Activity, used by every task and by the document-list thread started from
     * the grid.
     */
    CallSOAP cs = new CallSOAP();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The font path comes from a string resource, so the typeface can change without touching
        // this code.
        String font_name = getResources().getString(R.string.font_name);

        // Registers a Calligraphy interceptor with ViewPump. Views inflated through the context
        // wrapped in attachBaseContext then get this default font and honour the fontPath
        // attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(font_name)
                                .setFontAttrId(R.attr.fontPath).build())).build());

        setContentView(R.layout.activity_broker_dashboard);

        getSharedPreferences("MyPRE", MODE_PRIVATE).edit();

        m_config=ConfigurationParameter.getInstance();
        // Keeps the soft keyboard closed when the screen opens. editPolicyList is only tapped to
        // open the spinner, so it never needs typed input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Lifts all StrictMode thread checks for the main thread. Disk or network work done there
        // is then not reported or penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // getActionBar() returns null under a theme without an action bar, so the calls that
        // follow need a theme that provides one.
        ActionBar ab = getActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007bb6")));
        ab.setDisplayShowHomeEnabled(false);
        // The home icon and title are hidden so that only the custom homeaction layout shows, on
        // the #007bb6 colour.
        ab.setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.homeaction, null);
        ab.setCustomView(mCustomView);
        ab.setDisplayShowCustomEnabled(true);

        txthead = (TextView) findViewById(R.id.txthead);
        // The header shows BROKER_NAME exactly as stored in m_config; nothing here formats or
        // checks it.
        txthead.setText(m_config.BROKER_NAME);

        // Clearing the selection makes Refresh and Go refuse to act until the spinner reports a
        // choice. The summary task started next reads selectedPolicyNumber when its background
        // step runs, so it may still see this empty value.
        m_config.selectedPolicyNumber = "";
        // First summary load. Its onPreExecute also assigns cont, which the grid click handler
        // later passes to ProgressDialog.show.
        new BrokerDashboardSummary().execute();

        BtnRefresh = (Button) findViewById(R.id.BtnRefresh);
        btnGo = (Button) findViewById(R.id.btnGo);

        txtClaimTrackOSClaims = (TextView) findViewById(R.id.txtClaimTrackOSClaims);
        txtClaimTrackDeficient = (TextView) findViewById(R.id.txtClaimTrackDeficient);
        txtClaimTrackPriority = (TextView) findViewById(R.id.txtClaimTrackPriority);
        txtClaimTrackVIP = (TextView) findViewById(R.id.txtClaimTrackVIP);

        editPolicyList = (EditText) findViewById(R.id.editPolicyList);

        txtCashlessTrackInProcess = (TextView) findViewById(R.id.txtCashlessTrackInProcess);
        txtCashlessTrackDeficient = (TextView) findViewById(R.id.txtCashlessTrackDeficient);
        txtCashlessTrackPriority = (TextView) findViewById(R.id.txtCashlessTrackPriority);
        txtCashlessTrackVIP = (TextView) findViewById(R.id.txtCashlessTrackVIP);

        BtnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty string means no spinner selection has been recorded since onCreate. A
                // toast is shown and no request is made.
                if(m_config.selectedPolicyNumber.equals("")){
                    Toast.makeText(getApplicationContext(), "Please Select Policy Number !!", Toast.LENGTH_SHORT).show();
                }
                else{
                    // A fresh task object is needed on every click, because an AsyncTask instance
                    // can be executed only once.
                    new BrokerDashboardSummary().execute();
                }

            }
        });

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same empty-selection guard as Refresh, so the count chain never starts
                // without SelectPolicyNo and Group_Code having been set by a selection.
                if(m_config.selectedPolicyNumber.equals("")){
                    Toast.makeText(getApplicationContext(), "Please Select Policy Number !!", Toast.LENGTH_SHORT).show();
                }
                else{
                    // Group_Name is given the broker name before the chain starts, so the profile
                    // screen opened at the end of the chain finds it in m_config.
                    m_config.Group_Name=m_config.BROKER_NAME;
                    // The member-count chain (active, deleted, dependents, total, claims counts)
                    // and the terms lookup are two separate tasks. Nothing here makes either wait
                    // for the other, and a failure in one does not stop the other.
                    new GetActiveMemberCount().execute();
                    new GetTermsCondition().execute();
                }

            }
        });

        spinnerPolicy = (Spinner) findViewById(R.id.spinnerPolicy);
        // The adapter shows BROKERPolicy_No, but its row view also reads policyGroup_name and
        // POLICY_Type by the same position. Those arrays must be at least as long as
        // BROKERPolicy_No.
        CustomArrayAdapter adapter = new CustomArrayAdapter(this, R.layout.spinner_item, m_config.BROKERPolicy_No) {
        };
        spinnerPolicy.setAdapter(adapter);

        editPolicyList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick on the spinner opens its drop-down, so tapping the text field
                // behaves like tapping the spinner.
                spinnerPolicy.performClick();
            }
        });

        spinnerPolicy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // A Spinner also reports its initial selection after the adapter is set, and that
            // report is what first fills these fields. For example, choosing position 2 copies
            // BROKERPolicy_No[2] into the text field, selectedPolicyNumber and SelectPolicyNo, and
            // copies policyGroup_code[2] into Group_Code. The arrays must therefore be
            // index-aligned.
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                check++;
                editPolicyList.setText(m_config.BROKERPolicy_No[position]);
                // The chosen index is kept in m_config.position alongside the copied values, so
                // the same row can be found again in the parallel arrays.
                m_config.position = position;
                m_config.selectedPolicyNumber = m_config.BROKERPolicy_No[position];
                m_config.SelectPolicyNo = m_config.BROKERPolicy_No[position];
                m_config.Group_Code = m_config.policyGroup_code[position];
                // Every selection forces DBType to "SQL". GetTermsCondition therefore takes its
                // non-"ORA" branch, and the count tasks pass "SQL" to their cs calls.
                m_config.DBType = "SQL";

            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Only a toast is shown here. The m_config fields keep whatever the previous
                // selection stored.
                Toast.makeText(getApplicationContext(), "Please Select Policy Number !!", Toast.LENGTH_SHORT).show();

            }
        });

        txtClaimTrackOSClaims.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tile holds a count. Exactly "0" means there is nothing to list, so no
                // request is made. Any other text, including an empty string or text that was
                // never loaded, starts the detail task.
                if(!txtClaimTrackOSClaims.getText().toString().equals("0")){
                    // The status label is written to m_config before the task runs. All four claim
                    // tiles fill the same BROKER arrays and open BrokerDashClaimListActivity, so
                    // this label is the only tile-specific value that is stored.
                    m_config.BrokerStatus = "Claim Track - O/S  Claims";
                    new BrokerDashboardDetails_Claims_OS().execute();
                }
            }
        });

        txtClaimTrackDeficient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!txtClaimTrackDeficient.getText().toString().equals("0")){
                    m_config.BrokerStatus = "Claim Track - Deficient";
                    new BrokerDashboardDetails_Claim_Def().execute();
                }
            }
        });

        txtClaimTrackPriority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The priority tile logs its text before the same "0" check used by the other
                // tiles.
                String val = txtClaimTrackPriority.getText().toString();
                Log.i("val",val);
                if(!val.equals("0")){
                    m_config.BrokerStatus = "Claim Track - Priority";
                    new BrokerDashboardDetails_Claims_PriorityCases().execute();
                }
            }
        });

        txtClaimTrackVIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!txtClaimTrackVIP.getText().toString().equals("0")){
                    m_config.BrokerStatus = "Claim Track - V.I.P";
                    new BrokerDashboardDetails_Claims_VIP_Cases().execute();
                }
            }
        });

        txtCashlessTrackInProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cashless tiles follow the same "0" rule. Their tasks fill the Cashless
                // arrays instead and open BrokerDashCashlessListActivity.
                if(!txtCashlessTrackInProcess.getText().toString().equals("0")){
                    m_config.BrokerStatus = "Cashless Track - In Process";
                    new BrokerDashboardDetails_Cashless_OS().execute();
                }
            }
        });

        txtCashlessTrackDeficient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!txtCashlessTrackDeficient.getText().toString().equals("0")){
                    m_config.BrokerStatus = "Cashless Track - Deficient";
                    new BrokerDashboardDetails_Cashless_Def().execute();
                }
            }
        });

        txtCashlessTrackPriority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!txtCashlessTrackPriority.getText().toString().equals("0")){
                    m_config.BrokerStatus = "Cashless Track - Priority";
                    new BrokerDashboardDetails_Cashless_PriorityCases().execute();
                }
            }
        });

        txtCashlessTrackVIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!txtCashlessTrackVIP.getText().toString().equals("0")){
                    m_config.BrokerStatus = "Cashless Track - V.I.P";
                    new BrokerDashboardDetails_Cashless_VIP_Cases().execute();
                }
            }
        });

        GridView grid = (GridView) findViewById(R.id.grid);
        // MyAdapterNew supplies four tiles in a fixed order. The positions tested in onItemClick
        // below map to that order: 0 hospital locator, 1 document checklist, 2 download forms, 3
        // VIP and priority setup.
        grid.setAdapter(new MyAdapterNew(this));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (position == 0) {
                    // The dialog is shown and dismissed in the same main-thread call, around an
                    // immediate startActivity, so at most it flashes.
                    dialog = ProgressDialog.show(cont, "",
                            "Please Wait...");
                    // Both insurance-company flags are cleared and viewfrom is set, so the
                    // hospital screen opens in broker mode rather than keeping flags left by
                    // another path.
                    m_config.InsuranceCompany_flag = false;
                    m_config.InsuranceCompanyCorporate_flag = false;
                    m_config.viewfrom ="BrokerDashBoard";
                    Intent intent = new Intent(BrokerDashboardActivity.this, LocateHosp.class);
                    startActivity(intent);
                    dialog.dismiss();

                } else if (position == 1) {
                    dialog = ProgressDialog.show(cont, "",
                            "Please Wait...");
                    dialog.setCancelable(true);

                    // The cs call runs on a new plain Thread. startActivity and dialog.dismiss are
                    // then called from that thread, not from the main thread.
                    new Thread(new Runnable() {
                    public void run() {
                    try {
                        m_config.viewfrom ="BrokerDashBoard";
                        String response = cs.GetListGroup();
                        // The response is used only when it contains "*"; otherwise the screen
                        // stays where it is. An exception is swallowed silently, and in both cases
                        // only the dialog is dismissed.
                        if (response.contains("*")) {
                            // The star is escaped because split takes a regular expression.
                            // Trailing empty pieces are dropped, so "A*B*C" gives three entries
                            // and "A*B*" gives two.
                            m_config.docgroup = response.split("\\*");
                            Intent intent = new Intent(BrokerDashboardActivity.this, DocumentRequired.class);
                            startActivity(intent);
                        }
                    } catch (Exception e) { }

                    dialog.dismiss();
                    }
                    }).start();

                } else if (position == 2) {
                    dialog = ProgressDialog.show(cont, "",
                            "Please Wait...");
                    // This dialog and the one for position 1 can be cancelled with the back key;
                    // the dialogs at positions 0 and 3 are not made cancelable.
                    dialog.setCancelable(true);
                    m_config.viewfrom ="BrokerDashBoard";
                    Intent intentt = new Intent(BrokerDashboardActivity.this, DownloadIncForm.class);
                    startActivity(intentt);
                    dialog.dismiss();

                } else if (position == 3) {
                    dialog = ProgressDialog.show(cont, "",
                            "Please Wait...");
                    m_config.viewfrom ="BrokerDashBoard";
                    // Opens the VIP and priority screen with viewfrom set, following the same
                    // pattern as the other shortcuts.
                    Intent intent = new Intent(BrokerDashboardActivity.this, CorporateSetPriorityActivity.class);
                    startActivity(intent);
                    dialog.dismiss();

                }
            }
        });
    }

    /**
     * Returns the text of the first element named tagname anywhere under e, searching the whole
     * subtree rather than only direct children. If no element has that exact name, it retries with
     * the upper-cased name, so "ClaimStatus" becomes "CLAIMSTATUS". When neither exists, item(0)
     * yields null and normalize throws a NullPointerException, which every caller's catch turns
     * into an "Error" result. The text is read by getCharacterDataFromElement, so an empty element
     * gives "".
     */
    public String getXMLTagText(String tagname, Element e) {
        NodeList n1 = e.getElementsByTagName(tagname);
        Element e3;
        // The exact-case name is preferred. The upper-case lookup is reached only when the exact
        // name matches nothing.
        if (n1.getLength() > 0) {
            e3 = (Element) n1.item(0);
            n1 = e.getElementsByTagName(tagname);
        } else {
            e3 = (Element) n1.item(0);
            n1 = e.getElementsByTagName(tagname.toUpperCase());
        }
        // Whatever branch ran, e3 is taken from the list fetched last, so only that list's first
        // match is read.
        e3 = (Element) n1.item(0);
        // Merges adjacent text nodes, so the single first child read next holds the full text
        // rather than a fragment.
        e3.normalize();
        return getCharacterDataFromElement(e3).toString();
    }

    public void onBackPressed() {
        // Defers to the default back handling, which finishes this Activity.
        super.onBackPressed();
    }

    /**
     * Reads only the first child node. A Text, CDATA or Comment child gives its data. No child or
     * an element child gives "". Because only one node is read, text split across several children
     * returns just the first piece unless the element was normalized beforehand.
     */
    public static String getCharacterDataFromElement(Element e) {
        Node child = e.getFirstChild();
        if (child instanceof CharacterData) {
            CharacterData cd = (CharacterData) child;
            return cd.getData();
        }
        return "";
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates activity_main_actions, which must contain the action_search item handled below.
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The item with id action_search opens the exit confirmation. Any other item goes to the
        // default handling.
        if (id == R.id.action_search) {
            closeApp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a confirmation that the user must answer, because setCancelable(false) ignores back
     * presses and outside taps. Yes finishes this Activity and starts FinishActivity in a cleared
     * task. No only closes the dialog.
     */
    public void closeApp() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // CLEAR_TASK combined with NEW_TASK makes FinishActivity the root
                                // of a fresh task, removing every Activity already in the current
                                // task.
                                Intent intent = new Intent(getApplicationContext(), FinishActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                finish();
                                startActivity(intent);
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Wrapping the base context is what lets the interceptor registered in onCreate apply fonts to
     * the views this Activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Draws each policy row with its number, group name and, when present, policy type. The same
     * row view is used for the closed spinner and for each drop-down entry.
     */
    public class CustomArrayAdapter extends ArrayAdapter<String> {

        private Context context;
        private String[] objects;

        /**
         * The array is kept alongside the superclass copy so getCustomView can index it directly.
         * The parallel m_config arrays are read with the same index.
         */
        public CustomArrayAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
            this.objects = objects;
            this.context = context;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // The closed spinner and the drop-down both go through getCustomView, so any change to
            // the row layout affects both.
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        // This funtion called for each row ( Called data.size() times )
        public View getCustomView(final int position, View convertView, ViewGroup parent) {

            // Inflating the layout for the custom Spinner
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call, and convertView is not reused, so each row
            // starts from the layout's default visibility.
            View layout = inflater.inflate(R.layout.broker_customspinner_item, parent, false);
            TextView txtPolicy = (TextView) layout.findViewById(R.id.txtPolicy);

            TextView tvPolicyNumber = (TextView) layout.findViewById(R.id.txtPolicyNo);
            tvPolicyNumber.setText(objects[position]);

            TextView tvGroupCode = (TextView) layout.findViewById(R.id.txtGroupcode);
            // The group name comes from policyGroup_name at the same index as the policy number,
            // not from this adapter's own array.
            tvGroupCode.setText(m_config.policyGroup_name[position]);

            TextView tvPolicyType = (TextView) layout.findViewById(R.id.txtPolicyType);
            LinearLayout linearPolividerPolicy = (LinearLayout) layout.findViewById(R.id.linear_policyType);
            // A type that is null or only whitespace, such as "  ", hides the whole type row
            // instead of showing an empty label.
            if (m_config.POLICY_Type[position] != null
                    && m_config.POLICY_Type[position].trim().length() != 0) {
                tvPolicyType.setText(m_config.POLICY_Type[position]);
            } else {
                linearPolividerPolicy.setVisibility(View.GONE);
            }

            // Setting the header of the spinner
            TextView txtHeader = (TextView) layout.findViewById(R.id.txtheader);
            // Only row 0 makes the header visible. Because getView shares this code, the closed
            // spinner also shows the header while position 0 is selected.
            if (position == 0) {
                txtHeader.setVisibility(View.VISIBLE);
            }

            return layout;
        }

    }

    /**
     * Loads the summary counts for BROKER_CODE and selectedPolicyNumber and writes the eight tile
     * counts into the views. The complaint and pre-enrolment values are stored in m_config but not
     * shown by this class.
     */
    private class BrokerDashboardSummary extends AsyncTask<Void, Void, String> {
        String result;
        DocumentBuilder db;

        @Override
        protected void onPreExecute() {
            // cont is assigned here on the main thread before the dialog is created. The grid
            // handler reuses this value later.
            cont = BrokerDashboardActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // The thirteen count fields are nulled before the request. A failure therefore
                // leaves them null in m_config, while the tiles keep their previous text because
                // views are updated only on "Success".
                m_config.Claim_OS = null;
                m_config.Claim_Def = null;
                m_config.Claims_PriorityCases = null;
                m_config.Claims_VIP_Cases = null;
                m_config.Cashless_OS = null;
                m_config.Cashless_Def = null;
                m_config.Cashless_PriorityCases = null;
                m_config.Cashless_VIP_Cases = null;
                m_config.Web_Complaint = null;
                m_config.Pre_Enrolment_Emp_Count = null;
                m_config.Pre_Enrolment_Emp_Count1 = null;
                m_config.Pre_Enrolment_Claim_Count = null;
                m_config.Pre_Enrolment_Cashless_Count = null;
                // cs.BrokerDashboardSummary receives the broker code and the policy number read at
                // this moment, which may still be "" if no selection has been reported yet.
                String rc = cs.BrokerDashboardSummary(m_config.BROKER_CODE,m_config.selectedPolicyNumber);
                // Every "&amp;" in the raw string becomes " and " before parsing, so "A &amp; B"
                // turns into "A  and  B" with doubled spaces. replaceAll treats the pattern as a
                // regular expression, but it contains no special characters.
                rc = rc.replaceAll("&amp;", " and ");
                Log.i("CorporateUser", rc);

                Element e;
                // Any occurrence of "Error" anywhere in the response, including inside a data
                // value, marks the whole load as failed and skips parsing.
                if (rc.contains("Error")) {
                    result = "Error";
                } else {
                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    // getBytes() uses the platform default charset, and the parser then reads
                    // those bytes as the outer document.
                    Document doc = db.parse(new ByteArrayInputStream(rc.getBytes()));
                    DocumentBuilder db2 = DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder();
                    InputSource is = new InputSource();
                    // The outer document's first child carries the inner XML as text. That text is
                    // parsed again from a string, so its Table elements become real nodes.
                    is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
                    doc = db2.parse(is);

                    NodeList l = doc.getElementsByTagName("Table");
                    // Each Table overwrites the same fields, so with several Tables the last one's
                    // values remain. With no Table the fields stay null, the result is still
                    // "Success", and setText(null) leaves the tiles empty. An empty tile then
                    // passes the "0" click check.
                    for (int temp = 0; temp < l.getLength(); temp++) {
                        e = (Element) l.item(temp);

                        // A tag missing in both exact and upper case throws inside getXMLTagText.
                        // The fields assigned before it keep their new values, and the rest stay
                        // null.
                        m_config.Claim_OS = getXMLTagText("Claim_OS", e).toString();
                        m_config.Claim_Def = getXMLTagText("Claim_Def", e).toString();
                        m_config.Claims_PriorityCases = getXMLTagText("Claims_PriorityCases", e).toString();
                        m_config.Claims_VIP_Cases = getXMLTagText("Claims_VIP_Cases", e).toString();
                        m_config.Cashless_OS = getXMLTagText("Cashless_OS", e).toString();
                        m_config.Cashless_Def = getXMLTagText("Cashless_Def", e).toString();
                        m_config.Cashless_PriorityCases = getXMLTagText("Cashless_PriorityCases", e).toString();
                        m_config.Cashless_VIP_Cases = getXMLTagText("Cashless_VIP_Cases", e).toString();
                        m_config.Web_Complaint = getXMLTagText("Web_Complaint", e).toString();
                        m_config.Pre_Enrolment_Emp_Count = getXMLTagText("Pre_Enrolment_Emp_Count", e).toString();
                        m_config.Pre_Enrolment_Emp_Count1 = getXMLTagText("Pre_Enrolment_Emp_Count1", e).toString();
                        m_config.Pre_Enrolment_Claim_Count = getXMLTagText("Pre_Enrolment_Claim_Count", e).toString();
                        m_config.Pre_Enrolment_Cashless_Count = getXMLTagText("Pre_Enrolment_Cashless_Count", e).toString();
                    }
                    result = "Success";
                }
            } catch (Exception e) {
                result = "Error";
            }
            // The dialog is dismissed at the end of the background step, before onPostExecute, for
            // both outcomes.
            dialog.dismiss();
            return (result);
        }

        @Override
        protected void onPostExecute(String result) {
            // A failed load shows nothing, and the tiles keep their earlier text.
            if (result.contains("Error")) {
            } else if (result.contains("Success")) {
                // The tiles show the strings exactly as parsed, and the click handlers later
                // compare this text with "0".
                txtClaimTrackOSClaims.setText(m_config.Claim_OS);
                txtClaimTrackDeficient.setText(m_config.Claim_Def);
                txtClaimTrackPriority.setText(m_config.Claims_PriorityCases);
                txtClaimTrackVIP.setText(m_config.Claims_VIP_Cases);

                txtCashlessTrackInProcess.setText(m_config.Cashless_OS);
                txtCashlessTrackDeficient.setText(m_config.Cashless_Def);
                txtCashlessTrackPriority.setText(m_config.Cashless_PriorityCases);
                txtCashlessTrackVIP.setText(m_config.Cashless_VIP_Cases);
            }
        }
    }

    /**
     * Fetches claim rows for the O/S tile with cs.BrokerDashboardDetails_Claims_OS. It stores them
     * column by column in the sixteen BROKER arrays of m_config, then opens
     * BrokerDashClaimListActivity on success.
     */
    private class BrokerDashboardDetails_Claims_OS extends AsyncTask<Void, Void, String> {
        String result;
        DocumentBuilder db;
        @Override
        protected void onPreExecute() {
            cont = BrokerDashboardActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // All sixteen arrays are nulled first. After a failure before allocation, m_config
                // therefore holds no rows left over from another tile.
                m_config.BROKERCCN = null;
                m_config.BROKERExt = null;
                m_config.BROKERClaimStatus = null;
                m_config.BROKERSubStatus = null;
                m_config.BROKERClaimType = null;
                m_config.BROKERFileReceivedDate = null;
                m_config.BROKERPolicyNo = null;
                m_config.BROKERMemberID = null;
                m_config.BROKERInsuredName = null;
                m_config.BROKERPatientName = null;
                m_config.BROKERDateofAdmission = null;
                m_config.BROKERHospitalName = null;
                m_config.BROKERClaimedAmt = null;
                m_config.BROKERBillAmt = null;
                m_config.BROKERDedAmt = null;
                m_config.BROKERPayableAmt = null;
                // The detail request uses the same broker code and policy number as the summary,
                // so the rows match the counts only while the selection is unchanged.
                String rc = cs.BrokerDashboardDetails_Claims_OS(m_config.BROKER_CODE,m_config.selectedPolicyNumber);
                // The same " and " substitution as the summary is applied before parsing.
                rc = rc.replaceAll("&amp;", " and ");
                Log.i("CorporateUser", rc);

                Element e;
                if (rc.contains("Error")) {
                    result = "Error";
                } else {
                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document doc = db.parse(new ByteArrayInputStream(rc.getBytes()));
                    DocumentBuilder db2 = DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder();
                    InputSource is = new InputSource();
                    is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
                    doc = db2.parse(is);

                    NodeList l = doc.getElementsByTagName("Table");
                    // All arrays get the same length, one slot per Table, so index i across them
                    // is one claim row. For example, three Tables give arrays of length 3, filled
                    // at 0, 1 and 2.
                    m_config.BROKERCCN = new String[l.getLength()];
                    m_config.BROKERExt = new String[l.getLength()];
                    m_config.BROKERClaimStatus = new String[l.getLength()];
                    m_config.BROKERSubStatus = new String[l.getLength()];
                    m_config.BROKERClaimType = new String[l.getLength()];
                    m_config.BROKERFileReceivedDate = new String[l.getLength()];
                    m_config.BROKERPolicyNo = new String[l.getLength()];
                    m_config.BROKERMemberID = new String[l.getLength()];
                    m_config.BROKERInsuredName = new String[l.getLength()];
                    m_config.BROKERPatientName = new String[l.getLength()];
                    m_config.BROKERDateofAdmission = new String[l.getLength()];
                    m_config.BROKERHospitalName = new String[l.getLength()];
                    m_config.BROKERClaimedAmt = new String[l.getLength()];
                    m_config.BROKERBillAmt = new String[l.getLength()];
                    m_config.BROKERDedAmt = new String[l.getLength()];
                    m_config.BROKERPayableAmt = new String[l.getLength()];

                    // Row by row, each column is read from the Table's descendants. Names with
                    // dots such as "Ext." or "Ded.Amt." are ordinary XML names and are matched
                    // literally.
                    for (int temp = 0; temp < l.getLength(); temp++) {
                        e = (Element) l.item(temp);
                        // If row 1 lacks "Ded.Amt." in both exact and upper case, row 0 stays
                        // complete, row 1 stops after BillAmt with later fields null, and the task
                        // reports "Error".
                        m_config.BROKERCCN[temp] = getXMLTagText("CCN", e).toString();
                        m_config.BROKERExt[temp] = getXMLTagText("Ext.", e).toString();
                        m_config.BROKERClaimStatus[temp] = getXMLTagText("ClaimStatus", e).toString();
                        m_config.BROKERSubStatus[temp] = getXMLTagText("SubStatus", e).toString();
                        m_config.BROKERClaimType[temp] = getXMLTagText("ClaimType", e).toString();
                        m_config.BROKERFileReceivedDate[temp] = getXMLTagText("FileReceivedDate", e).toString();
                        m_config.BROKERPolicyNo[temp] = getXMLTagText("PolicyNo.", e).toString();
                        m_config.BROKERMemberID[temp] = getXMLTagText("MemberID", e).toString();
                        m_config.BROKERInsuredName[temp] = getXMLTagText("InsuredName", e).toString();
                        m_config.BROKERPatientName[temp] = getXMLTagText("PatientName", e).toString();
                        m_config.BROKERDateofAdmission[temp] = getXMLTagText("DateofAdmission", e).toString();
                        m_config.BROKERHospitalName[temp] = getXMLTagText("HospitalName", e).toString();
                        m_config.BROKERClaimedAmt[temp] = getXMLTagText("ClaimedAmt.", e).toString();
                        m_config.BROKERBillAmt[temp] = getXMLTagText("BillAmt.", e).toString();
                        m_config.BROKERDedAmt[temp] = getXMLTagText("Ded.Amt.", e).toString();
                        m_config.BROKERPayableAmt[temp] = getXMLTagText("PayableAmt.", e).toString();
                    }
                    // Zero Tables also reach "Success", so the list screen can open with arrays of
                    // length 0.
                    result = "Success";
                }
            } catch (Exception e) {
                result = "Error";
            }
            dialog.dismiss();
            return (result);
        }

        @Override
        protected void onPostExecute(String result) {
            // "No Claim Found" is shown for every failure: a response containing "Error", a
            // malformed document, or a missing column.
            if (result.contains("Error")) {
                Toast.makeText(getApplicationContext(), "No Claim Found", Toast.LENGTH_SHORT).show();
            } else if (result.contains("Success")) {
                // The Intent carries no extras. The list screen gets its rows only through the
                // arrays just stored in m_config.
                Intent in = new Intent(BrokerDashboardActivity.this, BrokerDashClaimListActivity.class);
                startActivity(in);
            }
        }
    }

    /**
     * Fetches claim rows for the Deficient tile with cs.BrokerDashboardDetails_Claim_Def. It fills
     * the same sixteen BROKER arrays as the O/S task and opens BrokerDashClaimListActivity.
     */
    private class BrokerDashboardDetails_Claim_Def extends AsyncTask<Void, Void, String> {
        String result;
        DocumentBuilder db;
        @Override
        protected void onPreExecute() {
            cont = BrokerDashboardActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // The shared BROKER arrays are cleared first, so rows from an earlier tile do not
                // survive a failed request.
                m_config.BROKERCCN = null;
                m_config.BROKERExt = null;
                m_config.BROKERClaimStatus = null;
                m_config.BROKERSubStatus = null;
                m_config.BROKERClaimType = null;
                m_config.BROKERFileReceivedDate = null;
                m_config.BROKERPolicyNo = null;
                m_config.BROKERMemberID = null;
                m_config.BROKERInsuredName = null;
                m_config.BROKERPatientName = null;
                m_config.BROKERDateofAdmission = null;
                m_config.BROKERHospitalName = null;
                m_config.BROKERClaimedAmt = null;
                m_config.BROKERBillAmt = null;
                m_config.BROKERDedAmt = null;
                m_config.BROKERPayableAmt = null;
                // Only this cs method differs from the O/S task; the parsing that follows is the
                // same.
                String rc = cs.BrokerDashboardDetails_Claim_Def(m_config.BROKER_CODE,m_config.selectedPolicyNumber);
                rc = rc.replaceAll("&amp;", " and ");
                Log.i("CorporateUser", rc);

                Element e;
                if (rc.contains("Error")) {
                    result = "Error";
                } else {
                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document doc = db.parse(new ByteArrayInputStream(rc.getBytes()));
                    DocumentBuilder db2 = DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder();
                    InputSource is = new InputSource();
                    is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
                    doc = db2.parse(is);

                    NodeList l = doc.getElementsByTagName("Table");

                    // One slot per Table in every array, so all sixteen stay index-aligned.
                    m_config.BROKERCCN = new String[l.getLength()];
                    m_config.BROKERExt = new String[l.getLength()];
                    m_config.BROKERClaimStatus = new String[l.getLength()];
                    m_config.BROKERSubStatus = new String[l.getLength()];
                    m_config.BROKERClaimType = new String[l.getLength()];
                    m_config.BROKERFileReceivedDate = new String[l.getLength()];
                    m_config.BROKERPolicyNo = new String[l.getLength()];
                    m_config.BROKERMemberID = new String[l.getLength()];
                    m_config.BROKERInsuredName = new String[l.getLength()];
                    m_config.BROKERPatientName = new String[l.getLength()];
                    m_config.BROKERDateofAdmission = new String[l.getLength()];
                    m_config.BROKERHospitalName = new String[l.getLength()];
                    m_config.BROKERClaimedAmt = new String[l.getLength()];
                    m_config.BROKERBillAmt = new String[l.getLength()];
                    m_config.BROKERDedAmt = new String[l.getLength()];
                    m_config.BROKERPayableAmt = new String[l.getLength()];

                    for (int temp = 0; temp < l.getLength(); temp++) {
                        e = (Element) l.item(temp);
                        // A column missing from any row ends the loop with an exception and leaves
                        // later rows unfilled.
                        m_config.BROKERCCN[temp] = getXMLTagText("CCN", e).toString();
                        m_config.BROKERExt[temp] = getXMLTagText("Ext.", e).toString();
                        m_config.BROKERClaimStatus[temp] = getXMLTagText("ClaimStatus", e).toString();
                        m_config.BROKERSubStatus[temp] = getXMLTagText("SubStatus", e).toString();
                        m_config.BROKERClaimType[temp] = getXMLTagText("ClaimType", e).toString();
                        m_config.BROKERFileReceivedDate[temp] = getXMLTagText("FileReceivedDate", e).toString();
                        m_config.BROKERPolicyNo[temp] = getXMLTagText("PolicyNo.", e).toString();
                        m_config.BROKERMemberID[temp] = getXMLTagText("MemberID", e).toString();
                        m_config.BROKERInsuredName[temp] = getXMLTagText("InsuredName", e).toString();
                        m_config.BROKERPatientName[temp] = getXMLTagText("PatientName", e).toString();
                        m_config.BROKERDateofAdmission[temp] = getXMLTagText("DateofAdmission", e).toString();
                        m_config.BROKERHospitalName[temp] = getXMLTagText("HospitalName", e).toString();
                        m_config.BROKERClaimedAmt[temp] = getXMLTagText("ClaimedAmt.", e).toString();
                        m_config.BROKERBillAmt[temp] = getXMLTagText("BillAmt.", e).toString();
                        m_config.BROKERDedAmt[temp] = getXMLTagText("Ded.Amt.", e).toString();
                        m_config.BROKERPayableAmt[temp] = getXMLTagText("PayableAmt.", e).toString();

                    }
                    result = "Success";
                }
            } catch (Exception e) {
                result = "Error";
            }
            dialog.dismiss();
            return (result);
        }

        @Override
        protected void onPostExecute(String result) {
            // Any failure, whatever its cause, shows the same "No Claim Found" toast.
            if (result.contains("Error")) {
                Toast.makeText(getApplicationContext(), "No Claim Found", Toast.LENGTH_SHORT).show();
            } else if (result.contains("Success")) {
                // Opens the same list screen as the other claim tiles. The status label set on
                // click is the only value that tells this tile apart.
                Intent in = new Intent(BrokerDashboardActivity.this, BrokerDashClaimListActivity.class);
                startActivity(in);
            }
        }
    }

    /**
     * Fetches claim rows for the Priority tile with cs.BrokerDashboardDetails_Claims_PriorityCases
     * and stores them in the shared BROKER arrays.
     */
    private class BrokerDashboardDetails_Claims_PriorityCases extends AsyncTask<Void, Void, String> {
        String result;
        DocumentBuilder db;
        @Override
        protected void onPreExecute() {
            cont = BrokerDashboardActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Nulling first keeps rows from a previous tile out of m_config when this request
                // fails early.
                m_config.BROKERCCN = null;
                m_config.BROKERExt = null;
                m_config.BROKERClaimStatus = null;
                m_config.BROKERSubStatus = null;
                m_config.BROKERClaimType = null;
                m_config.BROKERFileReceivedDate = null;
                m_config.BROKERPolicyNo = null;
                m_config.BROKERMemberID = null;
                m_config.BROKERInsuredName = null;
                m_config.BROKERPatientName = null;
                m_config.BROKERDateofAdmission = null;
                m_config.BROKERHospitalName = null;
                m_config.BROKERClaimedAmt = null;
                m_config.BROKERBillAmt = null;
                m_config.BROKERDedAmt = null;
                m_config.BROKERPayableAmt = null;
                // Same broker code and selected policy as the other claim tasks; only the cs
                // method differs.
                String rc = cs.BrokerDashboardDetails_Claims_PriorityCases(m_config.BROKER_CODE,m_config.selectedPolicyNumber);
                rc = rc.replaceAll("&amp;", " and ");
                Log.i("CorporateUser", rc);

                Element e;
                if (rc.contains("Error")) {
                    result = "Error";
                } else {
                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document doc = db.parse(new ByteArrayInputStream(rc.getBytes()));
                    DocumentBuilder db2 = DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder();
                    InputSource is = new InputSource();
                    is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
                    doc = db2.parse(is);

                    NodeList l = doc.getElementsByTagName("Table");

                    // Arrays sized to the Table count, so row i lines up across all sixteen
                    // fields.
                    m_config.BROKERCCN = new String[l.getLength()];
                    m_config.BROKERExt = new String[l.getLength()];
                    m_config.BROKERClaimStatus = new String[l.getLength()];
                    m_config.BROKERSubStatus = new String[l.getLength()];
                    m_config.BROKERClaimType = new String[l.getLength()];
                    m_config.BROKERFileReceivedDate = new String[l.getLength()];
                    m_config.BROKERPolicyNo = new String[l.getLength()];
                    m_config.BROKERMemberID = new String[l.getLength()];
                    m_config.BROKERInsuredName = new String[l.getLength()];
                    m_config.BROKERPatientName = new String[l.getLength()];
                    m_config.BROKERDateofAdmission = new String[l.getLength()];
                    m_config.BROKERHospitalName = new String[l.getLength()];
                    m_config.BROKERClaimedAmt = new String[l.getLength()];
                    m_config.BROKERBillAmt = new String[l.getLength()];
                    m_config.BROKERDedAmt = new String[l.getLength()];
                    m_config.BROKERPayableAmt = new String[l.getLength()];

                    for (int temp = 0; temp < l.getLength(); temp++) {
                        e = (Element) l.item(temp);
                        m_config.BROKERCCN[temp] = getXMLTagText("CCN", e).toString();
                        m_config.BROKERExt[temp] = getXMLTagText("Ext.", e).toString();
                        m_config.BROKERClaimStatus[temp] = getXMLTagText("ClaimStatus", e).toString();
                        m_config.BROKERSubStatus[temp] = getXMLTagText("SubStatus", e).toString();
                        m_config.BROKERClaimType[temp] = getXMLTagText("ClaimType", e).toString();
                        m_config.BROKERFileReceivedDate[temp] = getXMLTagText("FileReceivedDate", e).toString();
                        m_config.BROKERPolicyNo[temp] = getXMLTagText("PolicyNo.", e).toString();
                        m_config.BROKERMemberID[temp] = getXMLTagText("MemberID", e).toString();
                        m_config.BROKERInsuredName[temp] = getXMLTagText("InsuredName", e).toString();
                        m_config.BROKERPatientName[temp] = getXMLTagText("PatientName", e).toString();
                        m_config.BROKERDateofAdmission[temp] = getXMLTagText("DateofAdmission", e).toString();
                        m_config.BROKERHospitalName[temp] = getXMLTagText("HospitalName", e).toString();
                        m_config.BROKERClaimedAmt[temp] = getXMLTagText("ClaimedAmt.", e).toString();
                        m_config.BROKERBillAmt[temp] = getXMLTagText("BillAmt.", e).toString();
                        m_config.BROKERDedAmt[temp] = getXMLTagText("Ded.Amt.", e).toString();
                        m_config.BROKERPayableAmt[temp] = getXMLTagText("PayableAmt.", e).toString();
                    }
                    result = "Success";
                }
            } catch (Exception e) {
                result = "Error";
            }
            dialog.dismiss();
            return (result);
        }

        @Override
        protected void onPostExecute(String result) {
            // A failure shows "No Claim Found". Success opens BrokerDashClaimListActivity with the
            // arrays just filled.
            if (result.contains("Error")) {
                Toast.makeText(getApplicationContext(), "No Claim Found", Toast.LENGTH_SHORT).show();
            } else if (result.contains("Success")) {
                Intent in = new Intent(BrokerDashboardActivity.this, BrokerDashClaimListActivity.class);
                startActivity(in);
            }
        }
    }

    /**
     * Fetches claim rows for the V.I.P tile with cs.BrokerDashboardDetails_Claims_VIP_Cases into
     * the shared BROKER arrays.
     */
    private class BrokerDashboardDetails_Claims_VIP_Cases extends AsyncTask<Void, Void, String> {
        String result;
        DocumentBuilder db;
        @Override
        protected void onPreExecute() {
            cont = BrokerDashboardActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Cleared before the request for the same reason as in the other claim tasks.
                m_config.BROKERCCN = null;
                m_config.BROKERExt = null;
                m_config.BROKERClaimStatus = null;
                m_config.BROKERSubStatus = null;
                m_config.BROKERClaimType = null;
                m_config.BROKERFileReceivedDate = null;
                m_config.BROKERPolicyNo = null;
                m_config.BROKERMemberID = null;
                m_config.BROKERInsuredName = null;
                m_config.BROKERPatientName = null;
                m_config.BROKERDateofAdmission = null;
                m_config.BROKERHospitalName = null;
                m_config.BROKERClaimedAmt = null;
                m_config.BROKERBillAmt = null;
                m_config.BROKERDedAmt = null;
                m_config.BROKERPayableAmt = null;
                // The response goes through the same substitution, "Error" check and two-stage
                // parse as the other claim tasks.
                String rc = cs.BrokerDashboardDetails_Claims_VIP_Cases(m_config.BROKER_CODE,m_config.selectedPolicyNumber);
                rc = rc.replaceAll("&amp;", " and ");
                Log.i("CorporateUser", rc);

                Element e;
                if (rc.contains("Error")) {
                    result = "Error";
                } else {
                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document doc = db.parse(new ByteArrayInputStream(rc.getBytes()));
                    DocumentBuilder db2 = DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder();
                    InputSource is = new InputSource();
                    is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
                    doc = db2.parse(is);

                    NodeList l = doc.getElementsByTagName("Table");

                    // One slot per Table; zero Tables give empty arrays and still count as
                    // success.
                    m_config.BROKERCCN = new String[l.getLength()];
                    m_config.BROKERExt = new String[l.getLength()];
                    m_config.BROKERClaimStatus = new String[l.getLength()];
                    m_config.BROKERSubStatus = new String[l.getLength()];
                    m_config.BROKERClaimType = new String[l.getLength()];
                    m_config.BROKERFileReceivedDate = new String[l.getLength()];
                    m_config.BROKERPolicyNo = new String[l.getLength()];
                    m_config.BROKERMemberID = new String[l.getLength()];
                    m_config.BROKERInsuredName = new String[l.getLength()];
                    m_config.BROKERPatientName = new String[l.getLength()];
                    m_config.BROKERDateofAdmission = new String[l.getLength()];
                    m_config.BROKERHospitalName = new String[l.getLength()];
                    m_config.BROKERClaimedAmt = new String[l.getLength()];
                    m_config.BROKERBillAmt = new String[l.getLength()];
                    m_config.BROKERDedAmt = new String[l.getLength()];
                    m_config.BROKERPayableAmt = new String[l.getLength()];

                    for (int temp = 0; temp < l.getLength(); temp++) {
                        e = (Element) l.item(temp);
                        m_config.BROKERCCN[temp] = getXMLTagText("CCN", e).toString();
                        m_config.BROKERExt[temp] = getXMLTagText("Ext.", e).toString();
                        m_config.BROKERClaimStatus[temp] = getXMLTagText("ClaimStatus", e).toString();
                        m_config.BROKERSubStatus[temp] = getXMLTagText("SubStatus", e).toString();
                        m_config.BROKERClaimType[temp] = getXMLTagText("ClaimType", e).toString();
                        m_config.BROKERFileReceivedDate[temp] = getXMLTagText("FileReceivedDate", e).toString();
                        m_config.BROKERPolicyNo[temp] = getXMLTagText("PolicyNo.", e).toString();
                        m_config.BROKERMemberID[temp] = getXMLTagText("MemberID", e).toString();
                        m_config.BROKERInsuredName[temp] = getXMLTagText("InsuredName", e).toString();
                        m_config.BROKERPatientName[temp] = getXMLTagText("PatientName", e).toString();
                        m_config.BROKERDateofAdmission[temp] = getXMLTagText("DateofAdmission", e).toString();
                        m_config.BROKERHospitalName[temp] = getXMLTagText("HospitalName", e).toString();
                        m_config.BROKERClaimedAmt[temp] = getXMLTagText("ClaimedAmt.", e).toString();
                        m_config.BROKERBillAmt[temp] = getXMLTagText("BillAmt.", e).toString();
                        m_config.BROKERDedAmt[temp] = getXMLTagText("Ded.Amt.", e).toString();
                        m_config.BROKERPayableAmt[temp] = getXMLTagText("PayableAmt.", e).toString();
                    }
                    result = "Success";
                }
            } catch (Exception e) {
                result = "Error";
            }
            dialog.dismiss();
            return (result);
        }

        @Override
        protected void onPostExecute(String result) {
            // A failure gives the same toast. Success opens the claim list screen.
            if (result.contains("Error")) {
                Toast.makeText(getApplicationContext(), "No Claim Found", Toast.LENGTH_SHORT).show();
            } else if (result.contains("Success")) {
                Intent in = new Intent(BrokerDashboardActivity.this, BrokerDashClaimListActivity.class);
                startActivity(in);
            }
        }
    }

    /**
     * Fetches cashless rows for the In Process tile with cs.BrokerDashboardDetails_Cashless_OS. It
     * stores fourteen columns in the Cashless arrays of m_config and opens
     * BrokerDashCashlessListActivity.
     */
    private class BrokerDashboardDetails_Cashless_OS extends AsyncTask<Void, Void, String> {
        String result;
        DocumentBuilder db;
        @Override
        protected void onPreExecute() {
            cont = BrokerDashboardActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // The Cashless arrays are separate from the BROKER claim arrays, so a cashless
                // load leaves claim rows in m_config untouched.
                m_config.CashlessCCN = null;
                m_config.CashlessReqNo = null;
                m_config.CashlessPreAuthStatus = null;
                m_config.CashlessClaimType = null;
                m_config.CashlessPreAuthRecDate = null;
                m_config.CashlessPreAuthRecTime = null;
                m_config.CashlessPolicyNo = null;
                m_config.CashlessMemberID = null;
                m_config.CashlessInsuredName = null;
                m_config.CashlessPatientName = null;
                m_config.CashlessDateofAdmission = null;
                m_config.CashlessHospitalName = null;
                m_config.CashlessClaimedAmt = null;
                m_config.CashlessBillAmt = null;
                // Broker code and selected policy number, as for the claim tasks.
                String rc = cs.BrokerDashboardDetails_Cashless_OS(m_config.BROKER_CODE,m_config.selectedPolicyNumber);
                rc = rc.replaceAll("&amp;", " and ");
                Log.i("CorporateUser", rc);

                Element e;
                if (rc.contains("Error")) {
                    result = "Error";
                } else {
                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document doc = db.parse(new ByteArrayInputStream(rc.getBytes()));
                    DocumentBuilder db2 = DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder();
                    InputSource is = new InputSource();
                    is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
                    doc = db2.parse(is);

                    NodeList l = doc.getElementsByTagName("Table");
                    // All fourteen arrays share the Table count. For example, two Tables give
                    // index 0 and index 1 across every Cashless field.
                    m_config.CashlessCCN = new String[l.getLength()];
                    m_config.CashlessReqNo = new String[l.getLength()];
                    m_config.CashlessPreAuthStatus = new String[l.getLength()];
                    m_config.CashlessClaimType = new String[l.getLength()];
                    m_config.CashlessPreAuthRecDate = new String[l.getLength()];
                    m_config.CashlessPreAuthRecTime = new String[l.getLength()];
                    m_config.CashlessPolicyNo = new String[l.getLength()];
                    m_config.CashlessMemberID = new String[l.getLength()];
                    m_config.CashlessInsuredName = new String[l.getLength()];
                    m_config.CashlessPatientName = new String[l.getLength()];
                    m_config.CashlessDateofAdmission = new String[l.getLength()];
                    m_config.CashlessHospitalName = new String[l.getLength()];
                    m_config.CashlessClaimedAmt = new String[l.getLength()];
                    m_config.CashlessBillAmt = new String[l.getLength()];

                    // Each row is read with getXMLTagText, so a column missing in both exact and
                    // upper case ends the load with "Error".
                    for (int temp = 0; temp < l.getLength(); temp++) {
                        e = (Element) l.item(temp);
                        m_config.CashlessCCN[temp] = getXMLTagText("CCN", e).toString();
                        // Cashless rows use their own column names such as "Req.No",
                        // "Pre.AuthStatus" and "Pre.AuthRec.Date"; dots are part of the names.
                        m_config.CashlessReqNo[temp] = getXMLTagText("Req.No", e).toString();
                        m_config.CashlessPreAuthStatus[temp] = getXMLTagText("Pre.AuthStatus", e).toString();
                        m_config.CashlessClaimType[temp] = getXMLTagText("ClaimType", e).toString();
                        // Date and time come from two separate columns and are stored in two
                        // separate arrays.
                        m_config.CashlessPreAuthRecDate[temp] = getXMLTagText("Pre.AuthRec.Date", e).toString();
                        m_config.CashlessPreAuthRecTime[temp] = getXMLTagText("Pre.AuthRec.Time", e).toString();
                        m_config.CashlessPolicyNo[temp] = getXMLTagText("PolicyNo.", e).toString();
                        m_config.CashlessMemberID[temp] = getXMLTagText("MemberID", e).toString();
                        m_config.CashlessInsuredName[temp] = getXMLTagText("InsuredName", e).toString();
                        m_config.CashlessPatientName[temp] = getXMLTagText("PatientName", e).toString();
                        m_config.CashlessDateofAdmission[temp] = getXMLTagText("DateofAdmission", e).toString();
                        m_config.CashlessHospitalName[temp] = getXMLTagText("HospitalName", e).toString();
                        m_config.CashlessClaimedAmt[temp] = getXMLTagText("ClaimedAmt.", e).toString();
                        m_config.CashlessBillAmt[temp] = getXMLTagText("BillAmt.", e).toString();
                    }
                    result = "Success";
                }
            } catch (Exception e) {
                result = "Error";
            }
            dialog.dismiss();
            return (result);
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.contains("Error")) {
                // The toast text is the same as for claims, even though these are cashless rows.
                Toast.makeText(getApplicationContext(), "No Claim Found", Toast.LENGTH_SHORT).show();
            } else if (result.contains("Success")) {
                // The Intent carries no extras; the cashless list screen reads the Cashless arrays
                // from m_config.
                Intent in = new Intent(BrokerDashboardActivity.this, BrokerDashCashlessListActivity.class);
                startActivity(in);
            }
        }
    }

    /**
     * Fetches cashless rows for the Deficient tile with cs.BrokerDashboardDetails_Cashless_Def
     * into the Cashless arrays.
     */
    private class BrokerDashboardDetails_Cashless_Def extends AsyncTask<Void, Void, String> {
        String result;
        DocumentBuilder db;
        @Override
        protected void onPreExecute() {
            cont = BrokerDashboardActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Cleared first, so a failure before allocation leaves no rows from another
                // cashless tile.
                m_config.CashlessCCN = null;
                m_config.CashlessReqNo = null;
                m_config.CashlessPreAuthStatus = null;
                m_config.CashlessClaimType = null;
                m_config.CashlessPreAuthRecDate = null;
                m_config.CashlessPreAuthRecTime = null;
                m_config.CashlessPolicyNo = null;
                m_config.CashlessMemberID = null;
                m_config.CashlessInsuredName = null;
                m_config.CashlessPatientName = null;
                m_config.CashlessDateofAdmission = null;
                m_config.CashlessHospitalName = null;
                m_config.CashlessClaimedAmt = null;
                m_config.CashlessBillAmt = null;
                // Only the cs method differs from the In Process task.
                String rc = cs.BrokerDashboardDetails_Cashless_Def(m_config.BROKER_CODE,m_config.selectedPolicyNumber);
                rc = rc.replaceAll("&amp;", " and ");
                Log.i("CorporateUser", rc);

                Element e;
                if (rc.contains("Error")) {
                    result = "Error";
                } else {
                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document doc = db.parse(new ByteArrayInputStream(rc.getBytes()));
                    DocumentBuilder db2 = DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder();
                    InputSource is = new InputSource();
                    is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
                    doc = db2.parse(is);

                    NodeList l = doc.getElementsByTagName("Table");
                    // One slot per Table across all fourteen arrays.
                    m_config.CashlessCCN = new String[l.getLength()];
                    m_config.CashlessReqNo = new String[l.getLength()];
                    m_config.CashlessPreAuthStatus = new String[l.getLength()];
                    m_config.CashlessClaimType = new String[l.getLength()];
                    m_config.CashlessPreAuthRecDate = new String[l.getLength()];
                    m_config.CashlessPreAuthRecTime = new String[l.getLength()];
                    m_config.CashlessPolicyNo = new String[l.getLength()];
                    m_config.CashlessMemberID = new String[l.getLength()];
                    m_config.CashlessInsuredName = new String[l.getLength()];
                    m_config.CashlessPatientName = new String[l.getLength()];
                    m_config.CashlessDateofAdmission = new String[l.getLength()];
                    m_config.CashlessHospitalName = new String[l.getLength()];
                    m_config.CashlessClaimedAmt = new String[l.getLength()];
                    m_config.CashlessBillAmt = new String[l.getLength()];

                    for (int temp = 0; temp < l.getLength(); temp++) {
                        e = (Element) l.item(temp);
                        m_config.CashlessCCN[temp] = getXMLTagText("CCN", e).toString();
                        m_config.CashlessReqNo[temp] = getXMLTagText("Req.No", e).toString();
                        m_config.CashlessPreAuthStatus[temp] = getXMLTagText("Pre.AuthStatus", e).toString();
                        m_config.CashlessClaimType[temp] = getXMLTagText("ClaimType", e).toString();
                        m_config.CashlessPreAuthRecDate[temp] = getXMLTagText("Pre.AuthRec.Date", e).toString();
                        m_config.CashlessPreAuthRecTime[temp] = getXMLTagText("Pre.AuthRec.Time", e).toString();
                        m_config.CashlessPolicyNo[temp] = getXMLTagText("PolicyNo.", e).toString();
                        m_config.CashlessMemberID[temp] = getXMLTagText("MemberID", e).toString();
                        m_config.CashlessInsuredName[temp] = getXMLTagText("InsuredName", e).toString();
                        m_config.CashlessPatientName[temp] = getXMLTagText("PatientName", e).toString();
                        m_config.CashlessDateofAdmission[temp] = getXMLTagText("DateofAdmission", e).toString();
                        m_config.CashlessHospitalName[temp] = getXMLTagText("HospitalName", e).toString();
                        m_config.CashlessClaimedAmt[temp] = getXMLTagText("ClaimedAmt.", e).toString();
                        m_config.CashlessBillAmt[temp] = getXMLTagText("BillAmt.", e).toString();
                    }
                    result = "Success";
                }
            } catch (Exception e) {
                result = "Error";
            }
            dialog.dismiss();
            return (result);
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.contains("Error")) {
                // Any failure shows "No Claim Found". Success opens
                // BrokerDashCashlessListActivity.
                Toast.makeText(getApplicationContext(), "No Claim Found", Toast.LENGTH_SHORT).show();
            } else if (result.contains("Success")) {
                Intent in = new Intent(BrokerDashboardActivity.this, BrokerDashCashlessListActivity.class);
                startActivity(in);
            }
        }
    }

    /**
     * Fetches cashless rows for the Priority tile with
     * cs.BrokerDashboardDetails_Cashless_PriorityCases into the Cashless arrays.
     */
    private class BrokerDashboardDetails_Cashless_PriorityCases extends AsyncTask<Void, Void, String> {
        String result;
        DocumentBuilder db;
        @Override
        protected void onPreExecute() {
            cont = BrokerDashboardActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Cleared before the request, as in the other cashless tasks.
                m_config.CashlessCCN = null;
                m_config.CashlessReqNo = null;
                m_config.CashlessPreAuthStatus = null;
                m_config.CashlessClaimType = null;
                m_config.CashlessPreAuthRecDate = null;
                m_config.CashlessPreAuthRecTime = null;
                m_config.CashlessPolicyNo = null;
                m_config.CashlessMemberID = null;
                m_config.CashlessInsuredName = null;
                m_config.CashlessPatientName = null;
                m_config.CashlessDateofAdmission = null;
                m_config.CashlessHospitalName = null;
                m_config.CashlessClaimedAmt = null;
                m_config.CashlessBillAmt = null;
                // Same inputs as every tile task: BROKER_CODE and selectedPolicyNumber.
                String rc = cs.BrokerDashboardDetails_Cashless_PriorityCases(m_config.BROKER_CODE,m_config.selectedPolicyNumber);
                rc = rc.replaceAll("&amp;", " and ");
                Log.i("CorporateUser", rc);

                Element e;
                if (rc.contains("Error")) {
                    result = "Error";
                } else {
                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document doc = db.parse(new ByteArrayInputStream(rc.getBytes()));
                    DocumentBuilder db2 = DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder();
                    InputSource is = new InputSource();
                    is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
                    doc = db2.parse(is);

                    NodeList l = doc.getElementsByTagName("Table");
                    // Array length equals the number of Table elements in the inner document.
                    m_config.CashlessCCN = new String[l.getLength()];
                    m_config.CashlessReqNo = new String[l.getLength()];
                    m_config.CashlessPreAuthStatus = new String[l.getLength()];
                    m_config.CashlessClaimType = new String[l.getLength()];
                    m_config.CashlessPreAuthRecDate = new String[l.getLength()];
                    m_config.CashlessPreAuthRecTime = new String[l.getLength()];
                    m_config.CashlessPolicyNo = new String[l.getLength()];
                    m_config.CashlessMemberID = new String[l.getLength()];
                    m_config.CashlessInsuredName = new String[l.getLength()];
                    m_config.CashlessPatientName = new String[l.getLength()];
                    m_config.CashlessDateofAdmission = new String[l.getLength()];
                    m_config.CashlessHospitalName = new String[l.getLength()];
                    m_config.CashlessClaimedAmt = new String[l.getLength()];
                    m_config.CashlessBillAmt = new String[l.getLength()];

                    for (int temp = 0; temp < l.getLength(); temp++) {
                        e = (Element) l.item(temp);
                        m_config.CashlessCCN[temp] = getXMLTagText("CCN", e).toString();
                        m_config.CashlessReqNo[temp] = getXMLTagText("Req.No", e).toString();
                        m_config.CashlessPreAuthStatus[temp] = getXMLTagText("Pre.AuthStatus", e).toString();
                        m_config.CashlessClaimType[temp] = getXMLTagText("ClaimType", e).toString();
                        m_config.CashlessPreAuthRecDate[temp] = getXMLTagText("Pre.AuthRec.Date", e).toString();
                        m_config.CashlessPreAuthRecTime[temp] = getXMLTagText("Pre.AuthRec.Time", e).toString();
                        m_config.CashlessPolicyNo[temp] = getXMLTagText("PolicyNo.", e).toString();
                        m_config.CashlessMemberID[temp] = getXMLTagText("MemberID", e).toString();
                        m_config.CashlessInsuredName[temp] = getXMLTagText("InsuredName", e).toString();
                        m_config.CashlessPatientName[temp] = getXMLTagText("PatientName", e).toString();
                        m_config.CashlessDateofAdmission[temp] = getXMLTagText("DateofAdmission", e).toString();
                        m_config.CashlessHospitalName[temp] = getXMLTagText("HospitalName", e).toString();
                        m_config.CashlessClaimedAmt[temp] = getXMLTagText("ClaimedAmt.", e).toString();
                        m_config.CashlessBillAmt[temp] = getXMLTagText("BillAmt.", e).toString();
                    }
                    result = "Success";
                }
            } catch (Exception e) {
                result = "Error";
            }
            dialog.dismiss();
            return (result);
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.contains("Error")) {
                // The outcome is handled as in the other cashless tasks: a toast on failure, the
                // list screen on success.
                Toast.makeText(getApplicationContext(), "No Claim Found", Toast.LENGTH_SHORT).show();
            } else if (result.contains("Success")) {
                Intent in = new Intent(BrokerDashboardActivity.this, BrokerDashCashlessListActivity.class);
                startActivity(in);
            }
        }
    }

    /**
     * Fetches cashless rows for the V.I.P tile with cs.BrokerDashboardDetails_Cashless_VIP_Cases
     * into the Cashless arrays.
     */
    private class BrokerDashboardDetails_Cashless_VIP_Cases extends AsyncTask<Void, Void, String> {
        String result;
        DocumentBuilder db;
        @Override
        protected void onPreExecute() {
            cont = BrokerDashboardActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Cleared first so a failed request does not leave another tile's rows in place.
                m_config.CashlessCCN = null;
                m_config.CashlessReqNo = null;
                m_config.CashlessPreAuthStatus = null;
                m_config.CashlessClaimType = null;
                m_config.CashlessPreAuthRecDate = null;
                m_config.CashlessPreAuthRecTime = null;
                m_config.CashlessPolicyNo = null;
                m_config.CashlessMemberID = null;
                m_config.CashlessInsuredName = null;
                m_config.CashlessPatientName = null;
                m_config.CashlessDateofAdmission = null;
                m_config.CashlessHospitalName = null;
                m_config.CashlessClaimedAmt = null;
                m_config.CashlessBillAmt = null;
                // The response goes through the same " and " substitution and "Error" check before
                // parsing.
                String rc = cs.BrokerDashboardDetails_Cashless_VIP_Cases(m_config.BROKER_CODE,m_config.selectedPolicyNumber);
                rc = rc.replaceAll("&amp;", " and ");
                Log.i("CorporateUser", rc);

                Element e;
                if (rc.contains("Error")) {
                    result = "Error";
                } else {
                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document doc = db.parse(new ByteArrayInputStream(rc.getBytes()));
                    DocumentBuilder db2 = DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder();
                    InputSource is = new InputSource();
                    is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
                    doc = db2.parse(is);

                    NodeList l = doc.getElementsByTagName("Table");
                    // Fourteen arrays sized to the Table count keep every row index-aligned.
                    m_config.CashlessCCN = new String[l.getLength()];
                    m_config.CashlessReqNo = new String[l.getLength()];
                    m_config.CashlessPreAuthStatus = new String[l.getLength()];
                    m_config.CashlessClaimType = new String[l.getLength()];
                    m_config.CashlessPreAuthRecDate = new String[l.getLength()];
                    m_config.CashlessPreAuthRecTime = new String[l.getLength()];
                    m_config.CashlessPolicyNo = new String[l.getLength()];
                    m_config.CashlessMemberID = new String[l.getLength()];
                    m_config.CashlessInsuredName = new String[l.getLength()];
                    m_config.CashlessPatientName = new String[l.getLength()];
                    m_config.CashlessDateofAdmission = new String[l.getLength()];
                    m_config.CashlessHospitalName = new String[l.getLength()];
                    m_config.CashlessClaimedAmt = new String[l.getLength()];
                    m_config.CashlessBillAmt = new String[l.getLength()];

                    for (int temp = 0; temp < l.getLength(); temp++) {
                        e = (Element) l.item(temp);
                        m_config.CashlessCCN[temp] = getXMLTagText("CCN", e).toString();
                        m_config.CashlessReqNo[temp] = getXMLTagText("Req.No", e).toString();
                        m_config.CashlessPreAuthStatus[temp] = getXMLTagText("Pre.AuthStatus", e).toString();
                        m_config.CashlessClaimType[temp] = getXMLTagText("ClaimType", e).toString();
                        m_config.CashlessPreAuthRecDate[temp] = getXMLTagText("Pre.AuthRec.Date", e).toString();
                        m_config.CashlessPreAuthRecTime[temp] = getXMLTagText("Pre.AuthRec.Time", e).toString();
                        m_config.CashlessPolicyNo[temp] = getXMLTagText("PolicyNo.", e).toString();
                        m_config.CashlessMemberID[temp] = getXMLTagText("MemberID", e).toString();
                        m_config.CashlessInsuredName[temp] = getXMLTagText("InsuredName", e).toString();
                        m_config.CashlessPatientName[temp] = getXMLTagText("PatientName", e).toString();
                        m_config.CashlessDateofAdmission[temp] = getXMLTagText("DateofAdmission", e).toString();
                        m_config.CashlessHospitalName[temp] = getXMLTagText("HospitalName", e).toString();
                        m_config.CashlessClaimedAmt[temp] = getXMLTagText("ClaimedAmt.", e).toString();
                        m_config.CashlessBillAmt[temp] = getXMLTagText("BillAmt.", e).toString();
                    }
                    result = "Success";
                }
            } catch (Exception e) {
                result = "Error";
            }
            dialog.dismiss();
            return (result);
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.contains("Error")) {
                // A failure shows the shared toast. Success opens BrokerDashCashlessListActivity.
                Toast.makeText(getApplicationContext(), "No Claim Found", Toast.LENGTH_SHORT).show();
            } else if (result.contains("Success")) {
                Intent in = new Intent(BrokerDashboardActivity.this, BrokerDashCashlessListActivity.class);
                startActivity(in);
            }
        }
    }

    /**
     * Fills coverinformation with the text of the first coverinfo element inside the first data
     * element of the response for SelectPolicyNo. It shows no progress dialog: a failure gives a
     * toast, and success gives no visible change.
     */
    private class GetTermsCondition extends AsyncTask<Void, Void, String> {
        String result;

        @Override
        protected void onPreExecute() {
            cont = BrokerDashboardActivity.this;
        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {
                // Nulled first, so a failed lookup leaves coverinformation null instead of holding
                // the previous policy's text.
                m_config.coverinformation = null;
                String rc;
                // A DBType containing "ORA" is sent as "OCL", and any other value is sent
                // unchanged. After a spinner selection DBType is "SQL", so "SQL" is what this
                // screen passes.
                if (m_config.DBType.contains("ORA")) {
                    rc = cs.GetTermsConditionsByPolicyNumber(
                            m_config.SelectPolicyNo, "OCL");
                } else {
                    rc = cs.GetTermsConditionsByPolicyNumber(
                            m_config.SelectPolicyNo, m_config.DBType);
                }
                // There is no "&amp;" substitution or "Error" substring check here. A response
                // that is not well-formed XML fails at parse and lands in the catch.
                DocumentBuilder db = DocumentBuilderFactory.newInstance()
                        .newDocumentBuilder();

                Document doc = db.parse(new ByteArrayInputStream(rc.getBytes()));
                DocumentBuilder db2 = DocumentBuilderFactory.newInstance()
                        .newDocumentBuilder();
                InputSource in = new InputSource();
                // As in the other tasks, the outer first child's text is itself XML and is parsed
                // a second time.
                in.setCharacterStream(new StringReader(doc.getFirstChild()
                        .getTextContent()));
                doc = db2.parse(in);

                // A missing data element makes item(0) return null, and the next call throws. A
                // missing coverinfo throws inside getCharacterDataFromElement. Both end as
                // "Error".
                Element e = (Element) doc.getElementsByTagName("data").item(0);
                e = (Element) e.getElementsByTagName("coverinfo").item(0);
                // Only the first child of coverinfo is read, and nothing normalizes it here.
                m_config.coverinformation = getCharacterDataFromElement(e);

                result = "Success";
            } catch (Exception e) {
                result = "Error";
                Log.i("Exception", " " + e.toString());
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Only the error case is reported. On success, coverinformation is left in m_config
            // for other screens to read.
            if (result.contains("Error")) {
                Toast.makeText(BrokerDashboardActivity.this,
                        "No Details available", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * First step of the Go chain: it stores ActiveMemberCount and, on success, starts
     * GetDeletedMemberCount. The dialog it opens stays up through the deleted, dependents and
     * total steps until GetTotalMemberCount succeeds or any step fails.
     */
    private class GetActiveMemberCount extends AsyncTask<Void, Void, String> {
        String result;

        DocumentBuilder db;

        @Override
        protected void onPreExecute() {
            cont = BrokerDashboardActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {
                // Nulled first, so a failure leaves no count from a previously selected policy.
                m_config.ActiveMemberCount = null;
                String rc;

                // Uses SelectPolicyNo and DBType, both set by the spinner selection, rather than
                // selectedPolicyNumber.
                rc = cs.GetActiveMemberCount(m_config.SelectPolicyNo,
                        m_config.DBType);
                rc = rc.replaceAll("&amp;", " and ");
                Element e;

                // As in the tile tasks, any "Error" substring fails the step and the chain stops
                // in onPostExecute.
                if (rc.contains("Error")) {
                    result = "Error";

                } else {
                    db = DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder();
                    Document doc = db.parse(new ByteArrayInputStream(rc
                            .getBytes()));
                    DocumentBuilder db2 = DocumentBuilderFactory
                            .newInstance().newDocumentBuilder();
                    InputSource is = new InputSource();
                    is.setCharacterStream(new StringReader(doc
                            .getFirstChild().getTextContent()));
                    doc = db2.parse(is);

                    NodeList l = doc.getElementsByTagName("Table");
                    // Each Table's Count overwrites the last one, so with Counts 5 and 7 the
                    // stored value is "7". With no Table the count stays null yet the step reports
                    // "Success".
                    for (int temp = 0; temp < l.getLength(); temp++) {
                        e = (Element) l.item(temp);
                        // A Table without a Count element gives null here, and normalize throws,
                        // turning the step into "Error".
                        e = (Element) e.getElementsByTagName("Count").item(0);
                        e.normalize();
                        m_config.ActiveMemberCount = getCharacterDataFromElement(
                                e).toString();
                        Log.i("ActiveMemberCount",
                                m_config.ActiveMemberCount);

                    }
                    result = "Success";
                }

            } catch (Exception e) {
                // On an exception the dialog is dismissed here from the background thread, and
                // dismissed again in onPostExecute.
                dialog.dismiss();

                Log.i("Exception", " " + e.toString());
                result = "Error";
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Any failure stops the chain here with a toast, so the profile screen is reached only
            // when all five steps succeed.
            if (result.contains("Error")) {
                dialog.dismiss();
                Toast.makeText(BrokerDashboardActivity.this,
                        "No Details available ", Toast.LENGTH_SHORT).show();

            } else if (result.contains("Success")) {
                // The next step is started only from this main-thread callback, which keeps the
                // steps strictly in sequence.
                new GetDeletedMemberCount().execute();
            }
        }
    }

    /**
     * Second step of the Go chain: it stores DeletedMemberCount and, on success, starts
     * GetDependentsCount.
     */
    private class GetDeletedMemberCount extends AsyncTask<Void, Void, String> {
        String result;

        DocumentBuilder db;

        @Override
        protected void onPreExecute() {
            // No dialog is shown here. The one opened by GetActiveMemberCount is still held in
            // dialog and is dismissed on failure.
            cont = BrokerDashboardActivity.this;
        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {
                // Cleared before the request, so a failure leaves null rather than the previous
                // policy's count.
                m_config.DeletedMemberCount = null;
                String rc;

                // Same policy number and database type as the active-count step.
                rc = cs.GetDeletedMemberCount(m_config.SelectPolicyNo,
                        m_config.DBType);
                rc = rc.replaceAll("&amp;", " and ");
                Element e;

                if (rc.contains("Error")) {
                    result = "Error";

                } else {
                    db = DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder();
                    Document doc = db.parse(new ByteArrayInputStream(rc
                            .getBytes()));
                    DocumentBuilder db2 = DocumentBuilderFactory
                            .newInstance().newDocumentBuilder();
                    InputSource is = new InputSource();
                    is.setCharacterStream(new StringReader(doc
                            .getFirstChild().getTextContent()));
                    doc = db2.parse(is);

                    NodeList l = doc.getElementsByTagName("Table");
                    // Last Table wins, exactly as in the active-count step.
                    for (int temp = 0; temp < l.getLength(); temp++) {
                        e = (Element) l.item(temp);
                        // A missing Count element throws here and ends the chain with "Error".
                        e = (Element) e.getElementsByTagName("Count").item(0);
                        e.normalize();
                        m_config.DeletedMemberCount = getCharacterDataFromElement(
                                e).toString();
                        Log.i("DeletedMemberCount",
                                m_config.DeletedMemberCount);

                    }
                    result = "Success";
                }

            } catch (Exception e) {
                dialog.dismiss();

                Log.i("Exception", " " + e.toString());
                result = "Error";
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.contains("Error")) {
                dialog.dismiss();
                Toast.makeText(BrokerDashboardActivity.this,
                        "No Details available", Toast.LENGTH_SHORT).show();

            } else if (result.contains("Success")) {
                // Success moves on to the dependents count.
                new GetDependentsCount().execute();
            }
        }
    }

    /**
     * Third step of the Go chain: it stores DependentsCount and, on success, starts
     * GetTotalMemberCount.
     */
    private class GetDependentsCount extends AsyncTask<Void, Void, String> {
        String result;

        DocumentBuilder db;

        @Override
        protected void onPreExecute() {
            // No new dialog; the chain's single dialog is still showing.
            cont = BrokerDashboardActivity.this;

        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {
                // Nulled first, as in the other count steps.
                m_config.DependentsCount = null;
                String rc;

                // The input pair is SelectPolicyNo and DBType, as for every count step.
                rc = cs.GetDependentsCount(m_config.SelectPolicyNo,
                        m_config.DBType);
                rc = rc.replaceAll("&amp;", " and ");
                Element e;

                if (rc.contains("Error")) {
                    result = "Error";

                } else {
                    db = DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder();
                    Document doc = db.parse(new ByteArrayInputStream(rc
                            .getBytes()));
                    DocumentBuilder db2 = DocumentBuilderFactory
                            .newInstance().newDocumentBuilder();
                    InputSource is = new InputSource();
                    is.setCharacterStream(new StringReader(doc
                            .getFirstChild().getTextContent()));
                    doc = db2.parse(is);

                    NodeList l = doc.getElementsByTagName("Table");
                    // With several Tables only the last Count is kept.
                    for (int temp = 0; temp < l.getLength(); temp++) {
                        e = (Element) l.item(temp);
                        // A Table lacking Count fails the step through the null element.
                        e = (Element) e.getElementsByTagName("Count").item(0);
                        e.normalize();
                        m_config.DependentsCount = getCharacterDataFromElement(
                                e).toString();
                        Log.i("DependentsCount",
                                m_config.DependentsCount);

                    }
                    result = "Success";
                }

            } catch (Exception e) {
                dialog.dismiss();
                Log.i("Exception", " " + e.toString());
                result = "Error";
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.contains("Error")) {
                dialog.dismiss();
                Toast.makeText(BrokerDashboardActivity.this,
                        "No Details available", Toast.LENGTH_SHORT).show();

            } else if (result.contains("Success")) {
                // Success hands over to the total member count.
                new GetTotalMemberCount().execute();
            }
        }
    }

    /**
     * Fourth step of the Go chain: it stores TotalMemberCount and, on success, closes the chain's
     * dialog and starts GetClaimsCounts.
     */
    private class GetTotalMemberCount extends AsyncTask<Void, Void, String> {
        String result;

        DocumentBuilder db;

        @Override
        protected void onPreExecute() {
            // No new dialog; the chain's dialog stays up during this step.
            cont = BrokerDashboardActivity.this;

        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {
                // Cleared first, so a failed step does not keep an earlier total.
                m_config.TotalMemberCount = null;
                String rc;

                // Same inputs as the earlier count steps.
                rc = cs.GetTotalMemberCount(m_config.SelectPolicyNo,
                        m_config.DBType);
                rc = rc.replaceAll("&amp;", " and ");
                Element e;

                if (rc.contains("Error")) {
                    result = "Error";

                } else {
                    db = DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder();
                    Document doc = db.parse(new ByteArrayInputStream(rc
                            .getBytes()));
                    DocumentBuilder db2 = DocumentBuilderFactory
                            .newInstance().newDocumentBuilder();
                    InputSource is = new InputSource();
                    is.setCharacterStream(new StringReader(doc
                            .getFirstChild().getTextContent()));
                    doc = db2.parse(is);

                    NodeList l = doc.getElementsByTagName("Table");
                    // Last Table wins; no Table leaves the total null while still reporting
                    // "Success".
                    for (int temp = 0; temp < l.getLength(); temp++) {
                        e = (Element) l.item(temp);
                        e = (Element) e.getElementsByTagName("Count").item(0);
                        e.normalize();
                        m_config.TotalMemberCount = getCharacterDataFromElement(
                                e).toString();
                        Log.i("TotalMemberCount",
                                m_config.TotalMemberCount);

                    }
                    result = "Success";
                }

            } catch (Exception e) {
                dialog.dismiss();

                Log.i("Exception", " " + e.toString());
                result = "Error";
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.contains("Error")) {
                dialog.dismiss();
                Toast.makeText(BrokerDashboardActivity.this,
                        "No Details available", Toast.LENGTH_SHORT).show();

            } else if (result.contains("Success")) {
                // The chain's dialog is dismissed before GetClaimsCounts shows a new one, which
                // then replaces the reference held in dialog.
                dialog.dismiss();
                new GetClaimsCounts().execute();
            }
        }
    }

    /**
     * Last step of the Go chain: it fills paired ClaimStatus and ClaimCount arrays for Group_Code,
     * SelectPolicyNo and DBType, then opens CorporateProfileActivity on success.
     */
    private class GetClaimsCounts extends AsyncTask<Void, Void, String> {
        String result;

        DocumentBuilder db;

        @Override
        protected void onPreExecute() {
            cont = BrokerDashboardActivity.this;

            // A new dialog covers this step, since the previous one was dismissed at the end of
            // the total-count step.
            dialog = ProgressDialog.show(cont, "", "Please Wait...");

        }

        @Override
        protected String doInBackground(Void... arg0) {
            try {
                // Both arrays are nulled first, so a failure leaves no pairs from an earlier
                // policy.
                m_config.ClaimStatus = null;
                m_config.ClaimCount = null;
                String rc;
                // This is the only step in the chain that also sends Group_Code, which comes from
                // policyGroup_code at the selected position.
                rc = cs.GetClaimsCounts(m_config.Group_Code,
                        m_config.SelectPolicyNo, m_config.DBType);
                rc = rc.replaceAll("&amp;", " and ");
                Element e;

                if (rc.contains("Error")) {
                    result = "Error";

                } else {
                    db = DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder();
                    Document doc = db.parse(new ByteArrayInputStream(rc
                            .getBytes()));
                    DocumentBuilder db2 = DocumentBuilderFactory
                            .newInstance().newDocumentBuilder();
                    InputSource is = new InputSource();
                    is.setCharacterStream(new StringReader(doc
                            .getFirstChild().getTextContent()));
                    doc = db2.parse(is);

                    NodeList l = doc.getElementsByTagName("Table");
                    // The two arrays share the Table count and index, so ClaimStatus[i] labels
                    // ClaimCount[i]. For example, two Tables give two status and count pairs.
                    m_config.ClaimStatus = new String[l.getLength()];
                    m_config.ClaimCount = new String[l.getLength()];

                    for (int temp = 0; temp < l.getLength(); temp++) {
                        e = (Element) l.item(temp);
                        // A missing ClaimStatus or ClaimCount tag in both cases throws and fails
                        // the whole step.
                        m_config.ClaimStatus[temp] = getXMLTagText("ClaimStatus", e)
                                .toString();
                        m_config.ClaimCount[temp] = getXMLTagText("ClaimCount", e)
                                .toString();

                    }
                    result = "Success";
                }

            } catch (Exception e) {
                dialog.dismiss();
                Log.i("Exception", " " + e.toString());
                result = "Error";
            }
            // The dialog is dismissed in the background step for both outcomes, so onPostExecute
            // does not need to dismiss it.
            dialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.contains("Error")) {

                Toast.makeText(BrokerDashboardActivity.this,
                        "No Details available", Toast.LENGTH_SHORT).show();

            } else if (result.contains("Success")) {
                // homeflag records "BrokerDashBoard" before the profile screen starts. Like the
                // other data, it reaches that screen only through m_config.
                m_config.homeflag = "BrokerDashBoard";
                Intent i = new Intent(BrokerDashboardActivity.this,CorporateProfileActivity.class);
                startActivity(i);
            }
        }
    }

    /**
     * Supplies the four shortcut tiles shown in the grid. Their order here fixes the positions
     * that onItemClick tests.
     */
    private class MyAdapterNew extends BaseAdapter {
        private List<Item> items = new ArrayList<Item>();
        private LayoutInflater inflater;

        public MyAdapterNew(Context context) {
            inflater = LayoutInflater.from(context);

            // Position 0 is the hospital locator; changing the order of these adds changes which
            // screen each tile opens.
            items.add(new Item("Locate Hospital", R.drawable.locateblue));
            items.add(new Item("Document Checklist", R.drawable.documentblue));
            items.add(new Item("Download Forms", R.drawable.formblue));
            // Position 3, handled by the CorporateSetPriorityActivity branch of onItemClick.
            items.add(new Item("Set VIP and Priority Claim ",R.drawable.priorities));
        }

        public int getCount() {
            // Always four, because items is filled only in the constructor.
            return items.size();
        }

        public Object getItem(int i) {
            return items.get(i);
        }

        public long getItemId(int i) {
            // Returns the drawable resource id as the item id, so ids stay distinct only while
            // each tile uses a different drawable.
            return items.get(i).drawableId;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = view;
            ImageView picture;
            TextView name;

            // Child views are cached as tags on a new row, keyed by their view ids, so recycled
            // rows skip findViewById.
            if (v == null) {
                v = inflater.inflate(R.layout.corphomegird, viewGroup, false);
                v.setTag(R.id.picture, v.findViewById(R.id.picture));
                v.setTag(R.id.text, v.findViewById(R.id.text));
            }

            // Reads the cached children back, whether the row was just inflated or recycled.
            picture = (ImageView) v.getTag(R.id.picture);
            name = (TextView) v.getTag(R.id.text);

            Item item = (Item) getItem(i);

            // Both the image and the label are set on every call, so a recycled row never keeps
            // another tile's content.
            picture.setImageResource(item.drawableId);
            name.setText(item.name);

            return v;
        }

        /**
         * Immutable pair of label and drawable resource id for one grid tile.
         */
        private class Item {
            final String name;
            final int drawableId;

            Item(String name, int drawableId) {
                this.name = name;
                this.drawableId = drawableId;
            }
        }
    }
}
