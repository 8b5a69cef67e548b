/*
 * Lets a signed-in user switch the active policy from a list, logs in again for the chosen policy
 * against a remote service, and on success rewrites the stored session in the "HPPref" preferences
 * and restarts the main drawer screen. onCreate fills the list from
 * RegistrationTest.Policy_arrayList. Tapping a row other than the active one calls Authentication,
 * which picks the login arguments from m_config.poutype and m_config.radioflag and passes them to
 * LoginAuthenticate. The login response fills the shared ConfigurationParameter singleton, then
 * either stores the session at once or shows a password dialog whose OK button calls
 * PasswordAuthenticate. The tapped row travels in listposition and is saved as
 * Policylist_SelectedItem only at the point where a session is actually written.
 */
package health.india;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ChangePolicyNo extends Activity {

    // Declaration
    Context cont;
    ListView listView;
    /**
     * Progress dialog shown while a login request or the SOAP task runs; the response,
     * parse-failure and network-error branches of LoginAuthenticate each dismiss it.
     */
    ProgressDialog dialog;
    /**
     * Tracks which row is checked; getSelectedItem supplies the policy number that is copied into
     * m_config.selectedListPolicyNo before login.
     */
    private PolicyNoListAdapter adapter;
    String name;
    /**
     * mYear, mMonth and mDay seed the date picker; the selected_ fields remember the last picked
     * date so reopening the picker starts there, with selected_mYear of 0 meaning nothing picked
     * yet.
     */
    int mYear,mMonth,mDay,selected_mYear,selected_mMonth,selected_mDay;
    /**
     * Supplies the service base URL and endpoint names used to build both request URLs, and the
     * SOAP call used by the password task.
     */
    CallSOAP cs =new CallSOAP();
    /**
     * Process-wide configuration singleton shared with other screens; this class reads the login
     * selection from it and overwrites the user, policy and password fields with the new login's
     * data.
     */
    ConfigurationParameter m_config;
    /**
     * Private preferences file ("HPPref", mode 0) holding the stored session keys that the main
     * drawer screen starts from.
     */
    SharedPreferences preferences;
    /**
     * loginStatus and errorMsg are copied from the login response; toastmsg and passwordType are
     * set by the spinner in the individual password dialog and read by its OK button.
     */
    String loginStatus, errorMsg, toastmsg, passwordType;
    /**
     * Whichever password dialog is currently showing; the cancel buttons, the forgot-password link
     * and the password task dismiss it through this field.
     */
    AlertDialog password_dialog;
    /**
     * Row the user tapped; kept aside so a login that fails or is cancelled never overwrites the
     * stored Policylist_SelectedItem.
     */
    int listposition;
    {
        // Zero marks that no date of birth has been picked, so the first opening of the date
        // picker starts at today.
        selected_mYear = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call has to run before the layout is set so the activity window exists.
        super.onCreate(savedInstanceState);

        // Set calligraphy Font
        String font_name = getResources().getString(R.string.font_name);
        // Installs the font interceptor process-wide; attachBaseContext wraps this activity's
        // context so views inflated here pass through it and get the configured default font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(font_name)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // Set view
        setContentView(R.layout.activity_change_policy_no);
        // Fade transition on entry, matching the fades used when this screen is closed.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        // Initialization
        cont = this;
        // Reads the shared singleton here so the click handler and the network callbacks all see
        // the same instance.
        m_config = ConfigurationParameter.getInstance();
        preferences = getSharedPreferences("HPPref", 0);


        // The toolbar's navigation icon reuses onBackPressed so leaving by the icon gets the same
        // fade as the hardware back key.
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("Policy Number");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        listView = (ListView)findViewById(R.id.list_view);
        // When the list from the registration screen is null no adapter or click handler is
        // attached, so the screen shows an empty list and only back navigation works.
        if(RegistrationTest.Policy_arrayList != null)
        {
            // The adapter is built over the same list object the registration screen filled, so
            // positions here match that list.
            adapter = new PolicyNoListAdapter(this, RegistrationTest.Policy_arrayList);
            listView.setAdapter(adapter);

            Log.i("Selected position", "--"+m_config.Policylist_SelectedItem);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping the already active policy just closes the screen without any network
                    // call; for example with Policylist_SelectedItem of 2, tapping row 2 finishes,
                    // while tapping row 0 starts a login for row 0.
                    if(m_config.Policylist_SelectedItem == position)
                    {
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                    else
                    {
                        // The row is marked checked before login so that getSelectedItem returns
                        // the policy number of the row just tapped.
                        adapter.itemCheckChanged(position);


                        Log.e("Selected_PolicyNo",""+position);

                        Log.e("Selected",""+adapter.getSelectedItem());
                        // Authentication and both password dialogs read the policy number from
                        // this field, so it must be set before Authentication runs.
                        m_config.selectedListPolicyNo =adapter.getSelectedItem();

                        // Remembered until a session is committed; only then does it become the
                        // stored selected item.
                        listposition = position;
                        Log.e("m_config.radioflag******",""+m_config.radioflag);

                        // Starts the login for the tapped policy; the result arrives
                        // asynchronously in LoginAuthenticate's listener.
                        Authentication();
                    }
                }
            });
        }



    }

    /**
     * Wrapping the base context lets ViewPump intercept view inflation for this activity so the
     * calligraphy font is applied.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    /**
     * Adds the fade-out transition to every back navigation, including the toolbar icon which
     * routes through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Returns the text of the element's first child when that child is a text or CDATA node,
     * otherwise an empty string; an element with no children gives "" because instanceof is false
     * for null. For example <result>Success</result> yields "Success" and <result/> yields "".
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
     * Posts the entered password for the selected policy as form parameters and expects a JSON
     * array whose first object carries "Result". On "Success" it writes the session keys and
     * restarts the main screen; any other result is shown as a toast. The individual dialog calls
     * it with "I" and a PasswordType code, the group dialog with "G", the employee code and an
     * empty PasswordType.
     */
    public void PasswordAuthenticate(final String logintype, final String PolicyNo, final String EmployeeCode, final String MemberID, final String Password, final String PasswordType)
    {
        // Endpoint is the base URL with the password-authentication path appended.
        String url =cs.HIMobileApp_URL+cs.PasswordAuthentication;
        Log.e("PasswordAuthenticationUrl",""+url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,url ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response","----"+response);
                        try {
                            // An empty array makes getJSONObject(0) throw JSONException, which
                            // lands in the catch and only prints the trace.
                            JSONArray jsonArray = new JSONArray(response);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);

                            // String.valueOf lets a non-string Result value still be compared and
                            // shown in the toast.
                            String policyPassword_Result = String.valueOf(jsonObject.get("Result"));

                            // The comparison is exact and case-sensitive, so only "Success" stores
                            // the session.
                            if(policyPassword_Result.equals("Success"))
                            {
                                SharedPreferences preferences = getSharedPreferences("HPPref", 0);
                                SharedPreferences.Editor editor = preferences.edit();

                                // Writing false makes later logins in LoginAuthenticate blank
                                // MobilePassword and skip the password prompt, so a verified
                                // password is not asked for again on the next policy switch.
                                editor.putBoolean(ConfigurationParameter.SwitchPolicy_Password, false);
                                // Each value is trimmed before storing; these fields were filled
                                // from the login response that preceded this password check.
                                editor.putString("policyno", m_config.policyNo.trim());
                                editor.putString("dbname",m_config.dbname.trim());
                                editor.putString("uname",m_config.enname.trim());
                                editor.putString("famcode",m_config.enfamcode.trim());
                                editor.putString("mail-id",m_config.mailid.trim());
                                editor.putString("empid",m_config.enempid.trim());
                                editor.putString("memid",m_config.enmemid.trim());
                                editor.putString("lflag","N");
                                editor.putString("inscompany", m_config.insurancename.trim());
                                editor.putString("policytype", m_config.poutype.trim());
                                // radioFlag and groupCode are stored as they are, without
                                // trimming.
                                editor.putString("radioFlag", m_config.radioflag);
                                editor.putString("groupCode", m_config.group_Code);

                                // The tapped row becomes the stored selection only now, after the
                                // password has been accepted.
                                m_config.Policylist_SelectedItem = listposition;
                                editor.putInt("Policylist_SelectedItem", m_config.Policylist_SelectedItem);
                                // commit writes synchronously, so the values are on disk before
                                // the main screen is relaunched.
                                editor.commit();


                                // Clearing the task removes this screen and the old back stack, so
                                // the main screen starts fresh and reads the new session.
                                Intent intent = new Intent(cont,DrawerMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                            }
                            else {
                                // The server's Result text itself is used as the message, for
                                // example a rejection reason.
                                Toast.makeText(getApplicationContext(), policyPassword_Result, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // A malformed body is only printed; this method shows no progress
                            // dialog, so nothing needs dismissing.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }
        )
        {
            @Override
            protected Map<String, String> getParams(){
                Map<String, String> params = new HashMap<String, String>();

                params.put("ClientType", logintype);
                params.put("PolicyNo", PolicyNo);
                params.put("MemberID", MemberID);
                params.put("EmployeeCode", EmployeeCode);
                params.put("Password", Password);
                // Group logins send an empty PasswordType; individual logins send the code chosen
                // in the spinner.
                params.put("PasswordType", PasswordType);
                /* PasswordType -  {DOB, HiID, PrePolicyNo, CRN, ClaimNo} */

                // Log the request without the password
                Map<String, String> logParams = new HashMap<String, String>(params);
                logParams.remove("Password");
                Log.i("PasswordAuthentication_RequestDetails","---"+logParams);

                return params;
            }

        };
        // Requests go through the shared queue provided by EnableMultiDex rather than a queue per
        // screen.
        RequestQueue requestQueue= EnableMultiDex.requestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Chooses how the login call is filled from the current mode. Individual policies ("I") send
     * the policy number and insurance company as IcName; "ByGroup" sends the family code as
     * MemberCode and eid as EmployeeCode; "ByEmployeeID" sends the typed employee ID. Any other
     * combination only logs, so no request is sent and the tapped row stays checked with no login;
     * for example poutype "G" with radioflag "ByPolicy" reaches the final branch.
     */
    public void Authentication()
    {
        // poutype is tested first, so for an individual policy radioflag is not consulted at all.
        if(m_config.poutype.equals("I"))
        {
            LoginAuthenticate(m_config.selectedListPolicyNo,"","","",m_config.poutype,m_config.SelectedInsCompany,"","","");
        }
        else if(m_config.radioflag.equals("ByGroup"))
        {
            Log.i("famcode",RegistrationTest.famcode);
            Log.i("eid",RegistrationTest.eid);
            LoginAuthenticate(m_config.selectedListPolicyNo,RegistrationTest.famcode,RegistrationTest.eid,"",m_config.poutype,"","","","");
        }
        else if(m_config.radioflag.equals("ByEmployeeID"))
        {
            LoginAuthenticate(m_config.selectedListPolicyNo,"",m_config.txtEmployeeID,"",m_config.poutype,"","","","");
        }
        else
        {
            Log.e("==========================", "*******");
        }

    }

    /**
     * Posts nine form fields to the login endpoint; Authentication always passes GroupCode and
     * Param1 to Param3 empty. The response is a JSON object with Status, ErrorMessage and, on
     * success, Getdata. Its data refills m_config, and the branch taken depends on poutype, the
     * MobilePassword flag, updatePasswordFlag and radioflag, ending either in a stored session and
     * restart, a password dialog, or the update-password screen.
     */
    public void LoginAuthenticate(final String PolicyNo, final String MemberCode, final String EmployeeCode, final String GroupCode,
                                  final String ClientType, final String IcName, final String Param1, final String Param2, final String Param3 )
    {
        String url =cs.HIMobileApp_URL+cs.LoginTPAMobileApp;
        Log.e("LoginAuthenticateUrl",""+url);
        cont = this;
        // Shows a blocking progress dialog until the listener or error listener dismisses it.
        dialog=ProgressDialog.show(this,"","Please Wait...");
        StringRequest stringRequest = new StringRequest(Request.Method.POST,url ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String xmlStringIns = response;

                        xmlStringIns = xmlStringIns.replaceAll("&amp;","and");

                        Log.e("LoginAuthenticateresponse","----"+response);

                        Log.i("Inside try", "True");
                        // Name, member and employee fields are cleared before parsing so values
                        // from the previously active policy cannot be mixed into this login.
                        m_config.enname = null;
                        m_config.enmemid = null;
                        m_config.enempid = null;

                        // The database type is fixed to "SQL" here and later stored under the
                        // "dbname" key.
                        m_config.dbname="SQL";

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = (String) jsonObject.get("Status");
                            Log.e("##############","----   "+status);
                            String errorMessage = (String) jsonObject.get("ErrorMessage");
                            // The status is also persisted under LoginStatus with apply, which
                            // updates the in-memory preferences at once so the read-back further
                            // down sees it.
                            loginStatus = status;
                            Log.i("Status","------"+loginStatus);
                            SharedPreferences.Editor loginEditor = preferences.edit();
                            loginEditor.putString(ConfigurationParameter.LoginStatus, loginStatus);
                            loginEditor.apply();


                            errorMsg = errorMessage;
                            Log.i("ErrorMsg","------"+errorMsg);

                            // Only the exact string "True" is treated as a successful login;
                            // anything else goes to the error toast branch.
                            if(status.equals("True"))
                            {
                                // Getdata is mapped onto LoginDataModel by Gson using the JSON
                                // field names that model declares.
                                JSONObject getdata = jsonObject.getJSONObject("Getdata");
                                Gson gson = new Gson();
                                Type type = new TypeToken<LoginDataModel>(){}.getType();
                                LoginDataModel loginDataModel = gson.fromJson(String.valueOf(getdata), type);

                                Log.i("-------*****------",""+loginDataModel.getEmployeeCode());
                                Log.i("-------*****------",""+loginDataModel.getPolicyNo());
                                Log.i("-------*****------",""+loginDataModel.getICName());
                                Log.i("-------*****------",""+loginDataModel.getMobilePasswordActive());
                                Log.i("-------*****------",""+loginDataModel.getUpdatePassword());

                                m_config.enname = loginDataModel.getEmployeeName();
                                Log.i("m_config.enname", "----" + m_config.enname);

                                m_config.enmemid = loginDataModel.getMemberID();
                                Log.i("m_config.enmemid", "----" + m_config.enmemid);

                                m_config.enempid = loginDataModel.getEmployeeCode();
                                Log.i("m_config.enempid", "----" + m_config.enempid);

                                m_config.enfamcode = loginDataModel.getFamilyCode();
                                Log.i("m_config.enfamcode", "----" + m_config.enfamcode);

                                m_config.DBType="SQL";

                                m_config.mailid = loginDataModel.getEmailID();
                                Log.i("m_config.mailid", "----" + m_config.mailid);

                                m_config.insurancename = loginDataModel.getICName();
                                Log.i("m_config.insurancename", "----" + m_config.insurancename);

                                m_config.policyNo = loginDataModel.getPolicyNo();
                                Log.i("m_config.policyNo", "----" + m_config.policyNo);

                                // The stored SwitchPolicy_Password flag defaults to true; while
                                // true the server's MobilePasswordActive value decides whether a
                                // password is asked, and once a password check has stored false
                                // the password is left blank so no prompt appears.
                                if(preferences.getBoolean(ConfigurationParameter.SwitchPolicy_Password, true))
                                {
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putBoolean(ConfigurationParameter.SwitchPolicy_Password, true);
                                    editor.apply();
                                    // MobilePassword holds a text flag that later branches compare
                                    // with "True" or "true".
                                    m_config.MobilePassword = loginDataModel.getMobilePasswordActive();
                                }
                                else
                                {
                                    m_config.MobilePassword = "";
                                }
                                Log.i("m_config.MobilePassword", "----" + m_config.MobilePassword);

                                m_config.MobileNo = loginDataModel.getMobile();
                                Log.i("m_config.MobileNo", "----" + m_config.MobileNo);

                                m_config.group_Code = loginDataModel.getGroup_Code();
                                Log.i("m_config.group_Code", "----" + m_config.group_Code);

                                // updatePasswordFlag is refreshed only for non-individual
                                // policies, which is the only path that reads it.
                                if(!m_config.poutype.equals("I"))
                                m_config.updatePasswordFlag = loginDataModel.getFlag();


                                m_config.PolicyStatus = loginDataModel.getStatus();
                                m_config.IP_Status = loginDataModel.getIPStatus();

                                // UpdatePassword_Status "1" later hides the password input in the
                                // group dialog.
                                m_config.UpdatePassword_Status = loginDataModel.getUpdatePassword();

                                // Reads back the status stored above; the branch below acts on
                                // this stored value.
                                loginStatus = preferences.getString(ConfigurationParameter.LoginStatus, null);

                                if (Objects.equals(loginStatus, "True")) {

                                    Log.i("m_config.poutype","---"+m_config.poutype);
                                    // The progress dialog is closed before any password dialog or
                                    // navigation so the two never overlap.
                                    dialog.dismiss();
                                    // Individual policies use the selectable password-type dialog;
                                    // every other policy type goes to the group branch below.
                                    if (m_config.poutype.equals("I"))
                                    {
                                        // The flag is accepted in either capitalisation; any other
                                        // value stores the session without a password.
                                        if (m_config.MobilePassword.equals("True") || m_config.MobilePassword.equals("true"))
                                        {
                                            // Cleared so a type or message left over from an
                                            // earlier dialog is not reused before the spinner
                                            // reports its selection.
                                            passwordType="";
                                            toastmsg="";
                                            final AlertDialog.Builder epin_builder = new AlertDialog.Builder(ChangePolicyNo.this);
                                            LayoutInflater inflater = getLayoutInflater();
                                            // Inflated with no parent because the dialog supplies
                                            // its own container.
                                            View password_view = inflater.inflate(R.layout.password_layout, null);
                                            epin_builder.setView(password_view);

                                            password_dialog = epin_builder.create();
                                            password_dialog.show();

                                            //create final EditText for Date of birth
                                            final EditText editDateOfBirth = (EditText)password_view.findViewById(R.id.editDateOfBirth);
                                            final EditText edit_Password = (EditText)password_view.findViewById(R.id.edit_Password);

                                            // Hint message of Date of Birth
                                            final TextView txt_hint = (TextView)password_view.findViewById(R.id.txt_hint);
                                            // The date-of-birth hint stays hidden until the date
                                            // option is selected.
                                            txt_hint.setVisibility(View.GONE);

//                                        Intilizing a String Array
                                            String[] spinnerlist = new String[]{
                                                    "Date Of Birth ( DOB )",
                                                    "Northwind ID",
                                                    "Previous Policy No",
                                                    "Customer Reference No",
                                                    "Claim Number"
                                            };
//                                        Spinner
                                            final Spinner spinner = (Spinner)password_view.findViewById(R.id.spinner_loginPolicyHolder);
//                                        initialize an ArrayList
                                            final ArrayList<String> spinnerArrayList = new ArrayList<>(Arrays
                                                    .asList(spinnerlist));

//                                        Create An ArrayAdapter
                                            final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                                                    ChangePolicyNo.this,R.layout.spinner_item,
                                                    spinnerArrayList)
                                            {
                                                @Override
                                                public View getDropDownView(int position, View convertView,
                                                                            ViewGroup parent)
                                                {
                                                    // Dropdown rows are forced to black text so they
                                                    // stay readable on the dropdown background.
                                                    View spinnerView = super.getDropDownView(position, convertView, parent);
                                                    TextView spinnerTextView = (TextView) spinnerView;
                                                    spinnerTextView.setTextColor(Color.BLACK);
                                                    return spinnerView;
                                                }
                                                @Override
                                                public boolean isEnabled(int position)
                                                {
                                                    // Returning true for every position lets the user
                                                    // pick any password type.
                                                    return true;
                                                }
                                            };

                                            // Set DropDown_View Resource
                                            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                            // Apply the adapter to the spinner
                                            spinner.setAdapter(spinnerArrayAdapter);
                                            // A spinner reports its initial selection once it is
                                            // laid out, so position 0 runs first and date of birth
                                            // becomes the default type.
                                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                                            {
                                                @Override
                                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                                                {
                                                    String selectedItemText = (String) parent.getItemAtPosition(position);
                                                    // Each position shows either the date field or the
                                                    // text field, sets the hint, and sets the
                                                    // passwordType code the service expects together
                                                    // with the toast text used when the field is left
                                                    // empty.
                                                    if(position == 0)
                                                    {
                                                        edit_Password.setVisibility(View.GONE);
                                                        editDateOfBirth.setVisibility(View.VISIBLE);
                                                        passwordType="DOB";
                                                        toastmsg="Select date of birth";
                                                        txt_hint.setVisibility(View.VISIBLE);
                                                    }
                                                    // Positions 1 to 4 share the text field and differ
                                                    // only in hint, passwordType code and empty-field
                                                    // message.
                                                    if(position == 1)
                                                    {
                                                        edit_Password.setVisibility(View.VISIBLE);
                                                        edit_Password.setHint("Enter Northwind ID");
                                                        editDateOfBirth.setVisibility(View.GONE);
                                                        passwordType="HiID";
                                                        toastmsg="Enter Northwind ID";
                                                        txt_hint.setVisibility(View.GONE);
                                                    }
                                                    if(position == 2)
                                                    {
                                                        edit_Password.setVisibility(View.VISIBLE);
                                                        edit_Password.setHint("Enter Previous Policy No");
                                                        editDateOfBirth.setVisibility(View.GONE);
                                                        passwordType="PrePolicyNo";
                                                        toastmsg="Enter Previous Policy No";
                                                        txt_hint.setVisibility(View.GONE);
                                                    }
                                                    if(position == 3)
                                                    {
                                                        edit_Password.setVisibility(View.VISIBLE);
                                                        edit_Password.setHint("Enter Customer Reference No");
                                                        editDateOfBirth.setVisibility(View.GONE);
                                                        passwordType="CRN";
                                                        toastmsg="Enter Customer Refrence No";
                                                        txt_hint.setVisibility(View.GONE);
                                                    }
                                                    if(position == 4)
                                                    {
                                                        edit_Password.setVisibility(View.VISIBLE);
                                                        edit_Password.setHint("Enter Claim Number");
                                                        editDateOfBirth.setVisibility(View.GONE);
                                                        passwordType="ClaimNo";
                                                        toastmsg="Enter Claim Number";
                                                        txt_hint.setVisibility(View.GONE);
                                                    }


                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> parent)
                                                {

                                                }
                                            });


                                            // button for hide password alert dialog
                                            ImageView btnCancel = (ImageView)password_view.findViewById(R.id.btnCancel);
                                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Cancelling only closes the dialog; the row stays
                                                    // checked in the list but no session is written.
                                                    password_dialog.dismiss();
                                                }
                                            });



                                            editDateOfBirth.setOnClickListener(new View.OnClickListener()
                                            {

                                                @Override
                                                public void onClick(View v) {

                                                    // Today's date is used only when no date has been
                                                    // picked yet.
                                                    final Calendar calendar = Calendar.getInstance();
                                                    if (selected_mYear == 0)
                                                    {
                                                        mYear = calendar.get(Calendar.YEAR);
                                                        mMonth = calendar.get(Calendar.MONTH);
                                                        mDay = calendar.get(Calendar.DAY_OF_MONTH);
                                                    } else {
                                                        mYear = selected_mYear;
                                                        mMonth = selected_mMonth;
                                                        mDay = selected_mDay;
                                                    }
                                                    Log.e("mYearmYearmYearmYearmYear",""+mYear+"   "+mMonth+"   "+mDay);

                                                    // Created with a null listener because the listener
                                                    // is attached just below.
                                                    DatePickerDialog datePickerDialog = new DatePickerDialog(ChangePolicyNo.this,DatePickerDialog.THEME_HOLO_LIGHT, null,mYear, mMonth, mDay);

                                                    datePickerDialog.setCancelable(true);

                                                    datePickerDialog.setCanceledOnTouchOutside(true);

                                                    datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {

                                                        @Override

                                                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)

                                                        {
                                                            // The raw picker values, with the zero-based month,
                                                            // are kept so the picker can reopen on the same
                                                            // date.
                                                            selected_mYear = year;
                                                            selected_mMonth = monthOfYear;
                                                            selected_mDay = dayOfMonth;


                                                            // The picker's month is zero-based, so one is added
                                                            // before formatting. For example 5 March 1990
                                                            // arrives as month 2, becomes 3, and both parts are
                                                            // zero-padded to give "05/03/1990".
                                                            monthOfYear = monthOfYear+1;
                                                            String  new_monthOfYear="";
                                                            int temp_monthOfYear=monthOfYear;
                                                            String date="",new_date="";
                                                            if(temp_monthOfYear<=9)
                                                            {
                                                                new_monthOfYear="0"+String.valueOf(temp_monthOfYear);
                                                            }
                                                            else
                                                            {
                                                                new_monthOfYear=String.valueOf(temp_monthOfYear);
                                                            }
                                                            if(dayOfMonth<=9)
                                                            {
                                                                date="0"+String.valueOf(dayOfMonth);
                                                            }
                                                            else
                                                            {
                                                                date=String.valueOf(dayOfMonth);
                                                            }
                                                            // The day/month/year text placed in the field is
                                                            // exactly what is sent as the date-of-birth
                                                            // password.
                                                            new_date = date+"/"+new_monthOfYear+"/"+year;


                                                            editDateOfBirth.setText(new_date);

                                                            Log.e("date------  ",new_date);

                                                        }

                                                    });

                                                    datePickerDialog.show();


                                                }
                                            });


                                            TextView txt_ok = (TextView)password_view.findViewById(R.id.txt_ok);
                                            txt_ok.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    // Only the date-of-birth type reads the date field;
                                                    // every other type, including an empty passwordType,
                                                    // reads the text field.
                                                    if(passwordType.equals("DOB"))
                                                    {
                                                        m_config.txtPassword = editDateOfBirth.getText().toString();
                                                    }
                                                    else
                                                    {
                                                        m_config.txtPassword = edit_Password.getText().toString();
                                                    }


                                                    // An empty entry shows the message for the chosen
                                                    // type and sends nothing.
                                                    if(m_config.txtPassword.isEmpty() )
                                                    {
                                                        Toast.makeText(getApplicationContext(), toastmsg, Toast.LENGTH_SHORT).show();
                                                    }
                                                    else
                                                    {
                                                        // Individual password check: client type "I", the
                                                        // selected policy, empty employee and member codes,
                                                        // and the chosen type code.
                                                        PasswordAuthenticate("I",m_config.selectedListPolicyNo, "","",m_config.txtPassword, passwordType);
                                                    }


                                                }
                                            });
                                        }
                                        else
                                        {
                                                /*Set SharedPreferences and redirect to main activity*/
                                            SharedPreferences.Editor editor = ChangePolicyNo.this.getSharedPreferences("HPPref", 0).edit();
                                            editor.putString("policyno", m_config.policyNo.trim());
                                            editor.putString("dbname",m_config.dbname.trim());
                                            editor.putString("uname",m_config.enname.trim());
                                            editor.putString("famcode",m_config.enfamcode.trim());
                                            editor.putString("mail-id",m_config.mailid.trim());
                                            editor.putString("empid",m_config.enempid.trim());
                                            editor.putString("memid",m_config.enmemid.trim());
                                            editor.putString("lflag","N");
                                            editor.putString("inscompany", m_config.insurancename.trim());
                                            editor.putString("policytype", m_config.poutype.trim());
                                            editor.putString("radioFlag", m_config.radioflag);
                                            editor.putString("groupCode", "");

                                            m_config.Policylist_SelectedItem = listposition;
                                            editor.putInt("Policylist_SelectedItem", m_config.Policylist_SelectedItem);
                                            // commit makes the session durable before the relaunch
                                            // clears this task.
                                            editor.commit();


                                            Intent intent = new Intent(cont,DrawerMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            ChangePolicyNo.this.startActivity(intent);
                                        }



                                    } else {

                                        // Group path: the password flag, updatePasswordFlag and
                                        // UpdatePassword_Status together decide between the
                                        // update-password screen, a password dialog, or an
                                        // immediate session write.
                                        Log.i("m_config.MobilePassword else -----","---  "+m_config.MobilePassword);


                                        // Check MobilePassword Exist or not
                                        // Check Update Password Status
                                        if (m_config.MobilePassword.equals("True") || m_config.MobilePassword.equals("true"))
                                        {

                                            /*check update passoword status is active or not*/
                                            if (m_config.updatePasswordFlag.equals("A"))
                                            {
                                                    /*Redirect to update pasoword screen*/
                                                Intent intent = new Intent(ChangePolicyNo.this, UpdatePassword.class);
                                                startActivity(intent);


                                            } else {

                                    /* Verify mobile password manually and redirect to mainactivity screen after successful password verified*/
                                                // Create and show epin_alertdialog on screen
                                                AlertDialog.Builder epin_builder = new AlertDialog.Builder(ChangePolicyNo.this);
                                                LayoutInflater inflater = getLayoutInflater();
                                                View password_view = inflater.inflate(R.layout.setpassword, null);
                                                epin_builder.setView(password_view);


                                                // Find view by id
                                                final EditText txtPassword = (EditText) password_view.findViewById(R.id.txtPassword);
                                                ImageView btnCancel = (ImageView) password_view.findViewById(R.id.btnCancel);
                                                TextView txt_ok = (TextView) password_view.findViewById(R.id.txt_ok);
                                                final TextView txt_forgotpass = (TextView) password_view.findViewById(R.id.txt_forgotpass);
                                                // The forgot link starts hidden and is drawn
                                                // underlined so it reads as a link when shown.
                                                txt_forgotpass.setVisibility(View.GONE);
                                                txt_forgotpass.setPaintFlags(txt_forgotpass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                                                LinearLayout linear_Password = (LinearLayout) password_view.findViewById(R.id.linear_Password);
                                                LinearLayout linear_message = (LinearLayout) password_view.findViewById(R.id.linear_message);
                                                // The message block starts hidden and is shown below
                                                // depending on updatePasswordFlag.
                                                linear_message.setVisibility(View.GONE);

                                                // Status "1" hides the password row and pads the
                                                // message block so the dialog shows only the
                                                // message.
                                                if (m_config.UpdatePassword_Status.equals("1"))
                                                {
                                                    linear_Password.setVisibility(View.GONE);
                                                    linear_message.setPadding(20, 50, 20, 50);
                                                } else {
                                                    linear_Password.setVisibility(View.VISIBLE);
                                                }

                                                /*Check Update Password status*/

                                                if (m_config.updatePasswordFlag.equals("U")) {
                                                    txt_forgotpass.setVisibility(View.VISIBLE);
                                                } else {
                                                    txt_forgotpass.setVisibility(View.GONE);
                                                    linear_message.setVisibility(View.VISIBLE);
                                                }


                                                // Forgot Password redirection on click
                                                txt_forgotpass.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // Opening the forgot-password screen also closes the
                                                        // dialog; password_dialog is already assigned by the
                                                        // time the link can be tapped.
                                                        Intent intent = new Intent(ChangePolicyNo.this, Forgotpassword.class);
                                                        startActivity(intent);
                                                        password_dialog.dismiss();
                                                    }
                                                });



                                                TextView txt_message = (TextView) password_view.findViewById(R.id.txt_message);
                                                TextView txt_firstTimeMessage = (TextView) password_view.findViewById(R.id.txt_firstTimeMessage);
                                                TextView txt_ResetPasswordMessage = (TextView) password_view.findViewById(R.id.txt_ResetPasswordMessage);

                        /* SpannableString and redirect for without password message for first time and forgot password */
                                                String text_firstTimeMsg = "for " + "<" + " First time password creation " + ">";
                                                SpannableString span_firstTimeMsg = new SpannableString(text_firstTimeMsg);
                                                span_firstTimeMsg.setSpan(new UnderlineSpan(), 4, text_firstTimeMsg.length(), 0);
                                                txt_firstTimeMessage.setText(span_firstTimeMsg);

                                                // The underline starts at index 3, skipping "to "
                                                // for the same reason.
                                                String text_resetPasswordMsg = "to " + "<" + " Reset password/Forgot password " + ">";
                                                SpannableString span_resetPasswordMsg = new SpannableString(text_resetPasswordMsg);
                                                span_resetPasswordMsg.setSpan(new UnderlineSpan(), 3, text_resetPasswordMsg.length(), 0);
                                                txt_ResetPasswordMessage.setText(span_resetPasswordMsg);

                                                txt_firstTimeMessage.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // Opens the first-time password page in a browser;
                                                        // the resolveActivity check avoids starting an
                                                        // intent no installed app can handle.
                                                        Uri uri = Uri.parse("https://www.portal.example/Logins/LogincorporateEmployee.aspx");
                                                        Intent window = new Intent(Intent.ACTION_VIEW, uri);
                                                        if (window.resolveActivity(getPackageManager()) != null) {
                                                            startActivity(window);
                                                        }

                                                    }
                                                });
                                                txt_ResetPasswordMessage.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {

                                                        // Opens the reset-password page in a browser,
                                                        // guarded by the same resolveActivity check.
                                                        Uri uri = Uri.parse("https://www.portal.example/Static/ForgotPassword.aspx?C=1");
                                                        Intent window = new Intent(Intent.ACTION_VIEW, uri);
                                                        if (window.resolveActivity(getPackageManager()) != null) {
                                                            startActivity(window);
                                                        }
                                                    }
                                                });


                                                // The dialog is created and stored before the OK and
                                                // cancel listeners are attached, since those
                                                // listeners and the forgot link use password_dialog.
                                                password_dialog = epin_builder.create();
                                                password_dialog.show();
                                                txt_ok.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // An empty password shows a prompt and sends
                                                        // nothing.
                                                        m_config.txtPassword = txtPassword.getText().toString();
                                                        if(m_config.txtPassword.equals("")){
                                                            Toast.makeText(getApplicationContext(), "Please Enter Password", Toast.LENGTH_SHORT).show();
                                                        }
                                                        else
                                                        {
                                                            // Group password check: client type "G", the
                                                            // selected policy, the employee code from the login
                                                            // response and no PasswordType.
                                                            PasswordAuthenticate("G",m_config.selectedListPolicyNo, m_config.enempid,"",m_config.txtPassword,"");
                                                        }

                                                    }
                                                });
                                                // Cancelling leaves the row checked but writes no
                                                // session.
                                                btnCancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        password_dialog.dismiss();
                                                    }
                                                });

                                            }
                                        }
                                        else
                                        {
                                            // No password is required for this group policy, so
                                            // the session is stored according to radioflag; a
                                            // radioflag other than these three leaves the user on
                                            // this screen.
                                            if(m_config.radioflag.equals("ByPolicy"))
                                            {
                                                /*Set SharedPreferences and redirect to main activity*/
                                                Log.i("m_config.radioflag",m_config.radioflag);
                                                SharedPreferences.Editor editor = ChangePolicyNo.this.getSharedPreferences("HPPref", 0).edit();
                                                // Under "ByPolicy" the stored policy number is taken
                                                // from m_config.enpolicyno rather than from the
                                                // login response.
                                                editor.putString("policyno", m_config.enpolicyno.trim());
                                                editor.putString("dbname",m_config.dbname.trim());
                                                editor.putString("uname",m_config.enname.trim());
                                                editor.putString("famcode",m_config.enfamcode.trim());
                                                editor.putString("mail-id",m_config.mailid.trim());
                                                editor.putString("empid",m_config.enempid.trim());
                                                editor.putString("memid",m_config.enmemid.trim());
                                                editor.putString("lflag","N");
                                                editor.putString("inscompany", m_config.insurancename.trim());
                                                editor.putString("policytype", m_config.poutype.trim());
                                                editor.putString("radioFlag", m_config.radioflag);
                                                editor.putString("radioFlag", m_config.radioflag);
                                                editor.putString("groupCode", m_config.group_Code);

                                                m_config.Policylist_SelectedItem = listposition;
                                                editor.putInt("Policylist_SelectedItem", m_config.Policylist_SelectedItem);
                                                editor.commit();


                                                Intent intent = new Intent(cont,DrawerMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);

                                            }
                                            else if(m_config.radioflag.equals("ByGroup"))
                                            {
                                                /*Set SharedPreferences and redirect to main activity*/
                                                Log.i("m_config.radioflag",m_config.radioflag);
                                                // "ByGroup" stores the trimmed group code from the
                                                // login response next to the policy number.
                                                SharedPreferences.Editor editor = ChangePolicyNo.this.getSharedPreferences("HPPref", 0).edit();
                                                editor.putString("policyno", m_config.policyNo.trim());
                                                editor.putString("groupCode", m_config.group_Code.trim());
                                                editor.putString("dbname",m_config.dbname.trim());
                                                editor.putString("uname",m_config.enname.trim());
                                                editor.putString("famcode",m_config.enfamcode.trim());
                                                editor.putString("mail-id",m_config.mailid.trim());
                                                editor.putString("empid",m_config.enempid.trim());
                                                editor.putString("memid",m_config.enmemid.trim());
                                                editor.putString("lflag","N");
                                                editor.putString("inscompany", m_config.insurancename.trim());
                                                editor.putString("policytype", m_config.poutype.trim());
                                                editor.putString("radioFlag", m_config.radioflag);


                                                m_config.Policylist_SelectedItem = listposition;
                                                editor.putInt("Policylist_SelectedItem", m_config.Policylist_SelectedItem);
                                                // commit before relaunch so the main screen reads
                                                // the new values.
                                                editor.commit();


                                                Intent intent = new Intent(cont,DrawerMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                            }
                                            else if(m_config.radioflag.equals("ByEmployeeID"))
                                            {
                                                /*Set SharedPreferences and redirect to main activity*/
                                                Log.i("m_config.radioflag",m_config.radioflag);
                                                // "ByEmployeeID" also stores the selected corporate
                                                // name for the main screen.
                                                SharedPreferences.Editor editor = ChangePolicyNo.this.getSharedPreferences("HPPref", 0).edit();
                                                editor.putString("policyno", m_config.policyNo.trim());
                                                editor.putString("dbname",m_config.dbname.trim());
                                                editor.putString("uname",m_config.enname.trim());
                                                editor.putString("famcode",m_config.enfamcode.trim());
                                                editor.putString("mail-id",m_config.mailid.trim());
                                                editor.putString("empid",m_config.enempid.trim());
                                                editor.putString("memid",m_config.enmemid.trim());
                                                editor.putString("lflag","N");
                                                editor.putString("inscompany", m_config.insurancename.trim());
                                                editor.putString("policytype", m_config.poutype.trim());
                                                editor.putString("radioFlag", m_config.radioflag);
                                                editor.putString("CorporateName",m_config.selectedCorporateName);
                                                editor.putString("groupCode", m_config.group_Code);

                                                m_config.Policylist_SelectedItem = listposition;
                                                editor.putInt("Policylist_SelectedItem", m_config.Policylist_SelectedItem);
                                                editor.commit();


                                                Intent intent = new Intent(cont,DrawerMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                            }

                                        }
                                    }
                                } else {
                                    // Reached when the stored status read back is not "True"; the
                                    // server message is shown only when present.
                                    if (errorMsg != null) {
                                        Log.e("Toast_errorMsg",errorMsg);
                                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                    }
                                    dialog.dismiss();
                                }

                            }
                            else
                            {
                                // Status other than "True": shows the server's ErrorMessage if one
                                // was sent and closes the progress dialog.
                                if (errorMsg != null)
                                {
                                    Log.e("Toast_errorMsg",errorMsg);
                                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                }
                                dialog.dismiss();
                            }

                        } catch (JSONException e) {
                            // A body that is not the expected JSON still closes the progress
                            // dialog so the screen does not stay blocked.
                            e.printStackTrace();
                            dialog.dismiss();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure or timeout the progress dialog is closed.
                dialog.dismiss();
            }
        }
        )
        {
            @Override
            protected Map<String, String> getParams(){
                Map<String, String> params = new HashMap<String, String>();

                params.put("PolicyNo", PolicyNo);
                params.put("MemberCode", MemberCode);
                params.put("EmployeeCode", EmployeeCode);
                params.put("GroupCode", GroupCode);
                params.put("ClientType", ClientType);
                params.put("IcName", IcName);
                params.put("Param1", Param1);
                params.put("Param2", Param2);
                params.put("Param3", Param3);

                // This request carries no password, so the full parameter map is logged.
                Log.i("LoginAuthenticate_RequestDetails","---"+params);

                return params;
            }

        };
        RequestQueue requestQueue=EnableMultiDex.requestQueue(this);
        // Thirty-second timeout with zero retries, so one tap sends the login at most once; the
        // backoff multiplier has no effect with no retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued last, after the retry policy is set, so the policy applies to this request.
        requestQueue.add(stringRequest);

    }


    /*****************************AsyncTask Start***************************/
    private class PasswordAuthentication extends AsyncTask<Void, Void, String> {
        /**
         * Shows the progress dialog on the UI thread before the SOAP call starts.
         */
        @Override
        protected void onPreExecute() {
            dialog=ProgressDialog.show(ChangePolicyNo.this,"","Please Wait...");
        }//onPreExecute

        @Override
        protected String doInBackground(Void... arg0) {
            try {

                // Call Soap Service
                String xml_status = cs.PasswordAuthentication(m_config.enempid,m_config.policyNo,m_config.txtPassword);
                Log.i("submitIDRequest",xml_status);
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                InputSource is = new InputSource(new ByteArrayInputStream(
                        xml_status.getBytes()));
                Document doc = dbf.newDocumentBuilder().parse(is);

                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = null;

                builder = factory.newDocumentBuilder();
                InputSource insrc = new InputSource();

                // The outer node's text is parsed again as a separate document, so tags carried as
                // escaped text become real elements.
                insrc.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
                Document doc1 = builder.parse(insrc);
                NodeList nd = doc1.getElementsByTagName("data");

                // Each data element overwrites m_config.res, so with several the last result wins,
                // and with none the earlier value of m_config.res is returned unchanged.
                for (int i = 0; i < nd.getLength(); i++) {
                    Element e2 = (Element) nd.item(i);
                    NodeList nodelist2 = e2.getElementsByTagName("result");
                    Element e_name = (Element) nodelist2.item(0);
                    e_name.normalize();
                    // Uses the first result child of each data element; its text becomes the value
                    // checked in onPostExecute.
                    m_config.res = getCharacterDataFromElement(e_name).toString();
                }
            } catch (Exception e) {
                m_config.res =  "Error";
            }
            dialog.dismiss();
            return m_config.res;
        }//doInBackground

        @Override
        protected void onPostExecute(String response) {

            // Substring checks: a response containing "Error" shows the invalid-password toast,
            // and the separate check below handles "Success".
            if (response.contains("Error"))
            {
                Toast.makeText(getApplicationContext(), "Invalid Password", Toast.LENGTH_SHORT).show();
            }

            if (response.contains("Success"))
            {

                    /*Set SharedPreferences and redirect to main activity*/

                SharedPreferences.Editor editor = ChangePolicyNo.this.getSharedPreferences("HPPref", 0).edit();

                // Clearing SwitchPolicy_Password makes later logins skip the password prompt, as
                // in PasswordAuthenticate.
                editor.putBoolean(ConfigurationParameter.SwitchPolicy_Password, false);

                editor.apply();


                // Only "ByGroup" and "ByEmployeeID" write a session here; any other radioflag
                // leaves the dialog open and the user on this screen.
                if(m_config.radioflag.equals("ByGroup"))
                {
                    /*Set SharedPreferences and redirect to main activity*/
                    Log.i("m_config.radioflag",m_config.radioflag);
                    editor.putString("policyno", m_config.policyNo.trim());
                    editor.putString("groupCode", m_config.groupCode.trim());
                    editor.putString("dbname",m_config.dbname.trim());
                    editor.putString("uname",m_config.enname.trim());
                    editor.putString("famcode",m_config.enfamcode.trim());
                    editor.putString("mail-id",m_config.mailid.trim());
                    editor.putString("empid",m_config.enempid.trim());
                    editor.putString("memid",m_config.enmemid.trim());
                    editor.putString("lflag","N");
                    editor.putString("inscompany", m_config.insurancename.trim());
                    editor.putString("policytype", m_config.poutype.trim());
                    editor.putString("radioFlag", m_config.radioflag);

                    // The tapped row becomes the stored selection only after the password
                    // succeeded.
                    m_config.Policylist_SelectedItem = listposition;
                    editor.putInt("Policylist_SelectedItem", m_config.Policylist_SelectedItem);
                    editor.apply();

                    // The password dialog is closed before navigating away.
                    password_dialog.dismiss();
                    Log.i("Selected position", "--"+m_config.Policylist_SelectedItem);

                    // intent to DrawerMainActivity
                    Intent intent = new Intent(cont,DrawerMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                else if(m_config.radioflag.equals("ByEmployeeID"))
                {

                    /*Set SharedPreferences and redirect to main activity*/
                    Log.i("m_config.radioflag",m_config.radioflag);
                    editor.putString("policyno", m_config.policyNo.trim());
                    editor.putString("dbname",m_config.dbname.trim());
                    editor.putString("uname",m_config.enname.trim());
                    editor.putString("famcode",m_config.enfamcode.trim());
                    editor.putString("mail-id",m_config.mailid.trim());
                    editor.putString("empid",m_config.enempid.trim());
                    editor.putString("memid",m_config.enmemid.trim());
                    editor.putString("lflag","N");
                    editor.putString("inscompany", m_config.insurancename.trim());
                    editor.putString("policytype", m_config.poutype.trim());
                    editor.putString("radioFlag", m_config.radioflag);
                    editor.putString("CorporateName",m_config.selectedCorporateName);

                    // Same commit of the selected row for the employee-ID path.
                    m_config.Policylist_SelectedItem = listposition;
                    editor.putInt("Policylist_SelectedItem", m_config.Policylist_SelectedItem);
                    editor.apply();

                    // Closing the dialog before starting the main screen, as in the group branch.
                    password_dialog.dismiss();
                    Log.i("Selected position", "--"+m_config.Policylist_SelectedItem);

                    // intent to DrawerMainActivity
                    Intent intent = new Intent(cont,DrawerMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

            }

        }//onPostExecute
    }
    /*****************************AsyncTask End***************************/

}
