/*
 * Lets a member request a call back: it lists the member's past call requests and submits a new
 * one with a reason, a contact number and a remark. On creation it starts GetCallLog, which
 * fetches earlier requests by the policy and member ids kept in preferences. It parses a nested
 * XML reply into parallel arrays on the shared ConfigurationParameter and fills the list through
 * populateList. The Call button checks the inputs in a fixed order and starts SetCallLog. When the
 * reply reports a registered call, SetCallLog runs GetCallLog again so the list shows the new
 * entry. Both tasks share the progressDialog field and the ConfigurationParameter singleton, which
 * also carries the chosen reason and number from the UI to the tasks.
 */
package health.india;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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

public class ClientServiceActivity extends Activity {

    /**
     * Kept so the tasks' onPostExecute can show toasts against this activity.
     */
    final Context context = this;
    SharedPreferences preferences;
    private static final int PERMISSION_REQUEST_RESULT = 1;

    EditText editCallPurpose, txtEmpContact, editRemark;
    TextView txtRemarkCount, btnChangeNumber;

    /**
     * Assigned by whichever task starts last, so a second task replaces the reference held by the
     * first.
     */
    ProgressDialog progressDialog;
    ConfigurationParameter m_config;
    /**
     * Rows for the call log list, rebuilt from the m_config arrays by populateList.
     */
    ArrayList<HashMap> list;
    ExpandableHeightListView lview;
    CallSOAP cs = new CallSOAP();
    ImageView imageViewEdit;
    Button btnCall;
    Spinner spinnerCallPurpose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_service);
        m_config = ConfigurationParameter.getInstance();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // permitAll lifts every StrictMode thread check for the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        myToolbar.setTitle("Call Request");
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both tasks read "policyno" and "memid" from these preferences, each defaulting to an
        // empty string.
        preferences = getSharedPreferences("HPPref", MODE_PRIVATE);
        preferences.edit();
        // The task runs asynchronously, and its onPostExecute is posted to the main thread, so it
        // runs only after onCreate returns and the layout below is in place.
        new GetCallLog().execute();

        spinnerCallPurpose = (Spinner) findViewById(R.id.spinnerCallPurpose);
        // The spinner entries come from m_config.Call_reason; the Call button rejects any entry
        // whose text contains "Select Reason".
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, m_config.Call_reason);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCallPurpose.setAdapter(arrayAdapter);

        editCallPurpose = (EditText) findViewById(R.id.editCallPurpose);
        // The text field stands in for the spinner: tapping it opens the spinner's list, and the
        // chosen item is copied back into it.
        editCallPurpose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerCallPurpose.performClick();
            }
        });

        spinnerCallPurpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) parent.getItemAtPosition(position);
                // Stored on the singleton so the Call button and SetCallLog can read it. A Spinner
                // also reports its initial position, so the first entry lands here without a tap.
                m_config.selectedCallPurpose = parent.getItemAtPosition(position).toString();
                Log.i("selectedCallPurpose", m_config.selectedCallPurpose);
                editCallPurpose.setText(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        txtEmpContact = (EditText) findViewById(R.id.txtEmpContact);
        editRemark = (EditText) findViewById(R.id.editRemark);
        txtRemarkCount = (TextView) findViewById(R.id.txtRemarkCount);

        // The counter starts as "0 /500", with the count in green and the fixed "/500" in blue,
        // rendered through Html.fromHtml.
        String firstnumber = "0", staticnumber = "/500";
        String coloredfirstnumber = getColoredSpanned(firstnumber, "#008000");
        String coloredStaticnumber = getColoredSpanned(staticnumber, "#125C90");
        txtRemarkCount.setText(Html.fromHtml(coloredfirstnumber + " " + coloredStaticnumber));
        editRemark.addTextChangedListener(mTextEditorWatcher);

        // Prefills the contact field with m_config.MobileNo, appended after any text the layout
        // already holds.
        txtEmpContact.append(m_config.MobileNo);
        Log.e("m_config.MobileNo", "----" + m_config.MobileNo);

        imageViewEdit = (ImageView) findViewById(R.id.imageViewEdit);
        imageViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enabling the field lets the user replace the prefilled number.
                txtEmpContact.setEnabled(true);
            }
        });

        btnCall = (Button) findViewById(R.id.btnCall);
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a reason is selected, it is not the "Select Reason" entry,
                // the number is non-empty, it is exactly 10 characters, and the remark is not
                // blank. For example, "+919876543210" has 13 characters and is rejected. Any 10
                // characters pass, including spaces.
                m_config.CallNumber = txtEmpContact.getText().toString();
                m_config.CallRemark = editRemark.getText().toString();

                if (m_config.selectedCallPurpose != null) {
                    if (!m_config.selectedCallPurpose.contains("Select Reason")) {
                        if (!m_config.CallNumber.equals("") && !m_config.CallNumber.equals(null)) {
                            if (!(txtEmpContact.getText().toString().length() == 10)) {
                                Toast.makeText(getApplicationContext(), "Please Enter a valid Mobile Number of 10 digits", Toast.LENGTH_SHORT).show();
                            } else if (editRemark.getText().toString().trim().length() == 0) {
                                Toast.makeText(getApplicationContext(), "Please Enter a Specify request type", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.e("true", "true");
                                Log.i("SetCallLog", "Call Purpose - " + m_config.selectedCallPurpose + "\nCall Number - " + m_config.CallNumber + "\nRequest tupe" + m_config.CallRemark);
                                new SetCallLog().execute();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Enter Number", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Select Call Purpose", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Select Call Purpose", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * For ("0", "#008000") this returns <font color=#008000>0</font>, with the color attribute
     * unquoted.
     */
    private String getColoredSpanned(String text, String color) {
        String input = "<font color=" + color + ">" + text + "</font>";
        return input;
    }

    /**
     * Returns whatever TelephonyManager.getLine1Number reports, which may be null or empty.
     */
    private String getMyPhoneNO() {
        TelephonyManager tMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String mPhoneNumber = tMgr.getLine1Number();
        return mPhoneNumber;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // grantResults is read only when the request code matches and the arrays are non-empty.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If request is cancelled, the result arrays are empty.
        if (requestCode == PERMISSION_REQUEST_RESULT && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
    }

    /**
     * Rewrites the counter on every change from the field's current length; typing "Hello" shows
     * "5 /500". The "/500" is fixed text, and nothing in this watcher limits the length.
     */
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String firstnumber = String.valueOf(s.length()), staticnumber = "/500";
            String coloredfirstnumber = getColoredSpanned(firstnumber, "#008000");
            String coloredStaticnumber = getColoredSpanned(staticnumber, "#125C90");
            txtRemarkCount.setText(Html.fromHtml(coloredfirstnumber + " " + coloredStaticnumber));
        }

        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Builds one map per entry of txtCall_reason, putting the reason under "CCN_No", the mobile
     * number under "PatName" and an empty "Status". txtMobile_no must be at least as long, which
     * GetCallLog ensures by sizing all four arrays alike. Date and time are not copied into the
     * rows.
     */
    public void populateList() {
        list = new ArrayList<>();
        for (int i = 0; i < m_config.txtCall_reason.length; i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("CCN_No", m_config.txtCall_reason[i]);
            map.put("PatName", m_config.txtMobile_no[i]);
            map.put("Status", "");
            list.add(map);
        }
    }

    /**
     * Finds the first element with the given tag at any depth under e1, falling back to the
     * upper-case tag, so "Date" falls back to "DATE". If neither exists, e is null and normalize
     * throws a NullPointerException; inside GetCallLog that lands in the catch and gives "Error".
     * normalize merges adjacent text nodes, so the first child read below holds the whole text.
     */
    public String getXMLTagText(String TagName, Element e1) {
        NodeList nl;
        Element e;
        if (e1.getElementsByTagName(TagName).getLength() > 0) {
            nl = e1.getElementsByTagName(TagName);
            e = (Element) nl.item(0);
            nl = e1.getElementsByTagName(TagName);
        } else {
            nl = e1.getElementsByTagName(TagName.toUpperCase());
            e = (Element) nl.item(0);
            nl = e1.getElementsByTagName(TagName.toUpperCase());
        }
        e = (Element) nl.item(0);

        e.normalize();

        return getCharacterDataFromElement(e).toString();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reads only the first child. "<data>abc</data>" gives "abc", while "<data/>", or a first
     * child that is an element, gives "".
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
        // The action_search item opens the exit confirmation rather than handling a search.
        switch (item.getItemId()) {
            case R.id.action_search:
                closeApp();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void closeApp() {
        // The dialog cannot be dismissed by back or an outside tap, so the user must pick Yes or
        // No. Yes finishes this activity and starts FinishActivity with flags that clear the
        // existing task.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        Intent intent = new Intent(getApplicationContext(), FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        finish();
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sends the new call request, then runs GetCallLog again if the reply confirms it.
     */
    private class SetCallLog extends AsyncTask<Void, Void, String> {
        String result, CallLog;

        @Override
        protected void onPreExecute() {
            // The dialog is cancelable, so back hides it while the task keeps running.
            progressDialog = ProgressDialog.show(ClientServiceActivity.this, "", "Please wait ....");
            progressDialog.setCancelable(true);
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Sends the policy number, the trimmed member id, the selected purpose and the
                // number. The remark is saved in m_config.CallRemark but is not among these
                // arguments.
                CallLog = cs.SetCallLog(preferences.getString("policyno", "").toString(), preferences.getString("memid", "").toString().trim(), m_config.selectedCallPurpose, m_config.CallNumber);
                // Each "&amp;" becomes "and" before the first parse. Otherwise the first parse
                // would turn it into a bare "&" in the inner text, and the second parse would
                // reject it.
                CallLog = CallLog.replaceAll("&amp;", "and");
                Log.i("CallLog", CallLog);

                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                // The outer parse reads the reply's bytes in the platform default charset.
                Document docRoot = db.parse(new ByteArrayInputStream(CallLog.getBytes()));

                DocumentBuilder db2 = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                InputSource is = new InputSource();
                NodeList nl;
                // The text content of the outer document's first child is itself an XML document,
                // so it is parsed a second time.
                is.setCharacterStream(new StringReader(docRoot.getFirstChild().getTextContent()));
                Document doc = db2.parse(is);
                // Uses the first "result" element and the first "data" inside it. If either is
                // missing, the null element throws, and the catch turns that into "Error".
                nl = doc.getElementsByTagName("result");
                Element e6 = (Element) nl.item(0);
                nl = e6.getElementsByTagName("data");
                Element e = (Element) nl.item(0);
                m_config.data = getCharacterDataFromElement(e);

                result = m_config.data;
            } catch (Exception e) {
                result = "Error";
            }
            // Reached on success and after the catch alike, so the dialog is dismissed either way.
            progressDialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result_back) {
            // The reply text decides the outcome: "Call Register" refreshes the list, and "Error"
            // (from the catch or from the server's own text) shows a toast. Any other reply shows
            // nothing.
            if (result_back.contains("Call Register")) {
                new GetCallLog().execute();
            } else if (result_back.contains("Error")) {
                Toast.makeText(context, "Call Log Not Registered", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches the member's past call requests into m_config and shows them in the list section.
     */
    private class GetCallLog extends AsyncTask<Void, Void, String> {
        String result, CallLog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(ClientServiceActivity.this, "", "Getting Details ....");
            progressDialog.setCancelable(true);
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Queries by the policy number and the trimmed member id from preferences.
                CallLog = cs.GetCallLog(preferences.getString("policyno", "").toString(), preferences.getString("memid", "").toString().trim());
                // Same reason as in SetCallLog: no "&amp;" may reach the outer parse, so the inner
                // document never sees a bare ampersand from it.
                CallLog = CallLog.replaceAll("&amp;", "and");

                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document docRoot = db.parse(new ByteArrayInputStream(CallLog.getBytes()));

                DocumentBuilder db2 = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                InputSource is = new InputSource();
                NodeList nl;
                is.setCharacterStream(new StringReader(docRoot.getFirstChild().getTextContent()));
                Document doc = db2.parse(is);

                // Each "Table" element is one past request.
                nl = doc.getElementsByTagName("Table");

                // The four arrays replace any earlier ones and share one size, so index i refers
                // to the same request in each.
                m_config.txtCall_reason = new String[nl.getLength()];
                m_config.txtMobile_no = new String[nl.getLength()];
                m_config.txtDate = new String[nl.getLength()];
                m_config.txtTime = new String[nl.getLength()];

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e6 = (Element) nl.item(i);
                    m_config.txtCall_reason[i] = getXMLTagText("Call_reason", e6);
                    m_config.txtMobile_no[i] = getXMLTagText("Mobile_no", e6);
                    m_config.txtDate[i] = getXMLTagText("Date", e6);
                    m_config.txtTime[i] = getXMLTagText("Time", e6);
                    // Set inside the loop, so a reply with zero rows leaves result null, and
                    // onPostExecute then shows nothing.
                    result = "Success";
                }
            } catch (Exception e) {
                result = "Error";
            }
            progressDialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result_back) {
            // result stays null when the response holds no "Table" rows
            if (result_back != null && result_back.contains("Success")) {
                // Shows the list section and rebuilds the rows from the arrays just filled.
                LinearLayout lay = (LinearLayout) findViewById(R.id.LinearLayoutUpload);
                lay.setVisibility(View.VISIBLE);
                // This local lookup shadows the lview field, which stays unassigned.
                ExpandableHeightListView lview = (ExpandableHeightListView) findViewById(R.id.listviewUpload);
                populateList();
                lview.setExpanded(true);
                ListViewAdapterCallLog adapter = new ListViewAdapterCallLog(ClientServiceActivity.this, list);
                // Clearing the adapter first makes the list drop its old rows before the new
                // adapter is attached.
                lview.setAdapter(null);
                lview.setAdapter(adapter);
            } else if (result_back != null && result_back.contains("Error")) {
                Toast.makeText(context, "Unable to get Call Log details", Toast.LENGTH_SHORT).show();

            }
        }
    }
}
