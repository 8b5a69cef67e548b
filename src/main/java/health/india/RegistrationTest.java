/*
 * Runs the login screen for two kinds of user, chosen by the "logintype" preference: "I" for
 * retail policy holders and "G" for group members. onCreate wires spinners, radio buttons and text
 * fields so that the chosen option sets m_config.poutype, m_config.radioflag and
 * policyholder_flag. btnGetCRN reads those values and either calls Authentication directly or
 * first asks PolicyList whether several policies match. Authentication maps the entered values
 * onto LoginAuthenticate, whose response fills m_config from a LoginDataModel and then opens a
 * password dialog that calls PasswordAuthenticate, or saves the login in the "HPPref" preferences
 * and starts DrawerMainActivity. State passes through fields of this activity, static fields and
 * the object from ConfigurationParameter.getInstance(), so each network callback relies on values
 * set by earlier clicks.
 */
package health.india;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class RegistrationTest extends Activity implements AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener {
    CallSOAP cs = new CallSOAP();
    SharedPreferences preferences;
    Toolbar toolbar;
    EditText rpolicyno,rmemid,rempid,txtGroupCode,txtEmployeeID,editInsuranceCompany,policyholder_healthid,txtPassword;
    ProgressDialog dialog;
    Button SpinnerInsuranceCompany;
    RadioButton radByPolicy,radByGroup,radByEmployeeID;
    TextView txtror,subheading,heading,searchBy;
    LinearLayout linearlayout_Button,linearlayout_locate,linearlayout_download,linearLayout_help,linearlayout_OR;
    FrameLayout frm_InsuranceCompany;
    AutoCompleteTextView txtCorporateName;
    /**
     * Shared between the click handlers and the response callbacks. policyno and groupCode are set
     * by btnGetCRN before Authentication or PolicyList runs. errorMsg and loginStatus come from
     * the LoginAuthenticate response, and passwordType is set by the retail password dialog's
     * spinner.
     */
    String policyno,groupCode,EmpOrHealth,name,type,errorMsg,passwordType,loginStatus,PolicyType;
    /**
     * Static, so the values outlive this activity instance. policyholder_flag holds "PolicyNumber"
     * or "HealthIndiaId" depending on the policy-holder spinner, and btnGetCRN and Authentication
     * test it with contains(). PH_healthid holds the trimmed health-ID text typed in retail mode.
     */
    static String policyholder_flag,PH_healthid;
    String toastmsg;
    Context context;
    boolean check = false;
    Object loginResponse;
    Spinner spinner_loginOption,spinner_loginPolicyHolder;
    ImageView headingimage;
    /**
     * Holds whichever password dialog LoginAuthenticate last created. PasswordAuthenticate
     * dismisses it on success, so it must be assigned before that request can answer.
     */
    AlertDialog password_dialog;
    /**
     * Context used to build the DrawerMainActivity intents. LoginAuthenticate sets it to this
     * activity before sending its request, so the success paths always have a value.
     */
    Context cont;
    private RadioGroup radioGroup;
    PasswordMethods password_method=new PasswordMethods();
    /**
     * Rebuilt on each PolicyList response. When more than one policy comes back, it holds one map
     * per policy with the keys PolicyNo, ICName, PolicyEndDate, PolicyStartDate and PolicyType,
     * and it is filled before ChangePolicyNo is started.
     */
    public static ArrayList<HashMap<String, String>> Policy_arrayList;
    ArrayAdapter<String> adapter;
    /**
     * selected_mYear stays 0 until a date of birth is picked; the date picker uses that 0 to
     * choose today instead of the last pick. itemSelected_N is -1 so that the insurance-company
     * list first opens with nothing checked.
     */
    int selected_mYear=0,selected_mMonth,selected_mDay,itemSelected_N=-1,mYear,mMonth,mDay;
    ConfigurationParameter m_config;
    EditText tv;
    /**
     * Static employee code and member code typed in the group "ByGroup" and "ByPolicy" forms.
     * btnGetCRN blanks whichever one is left out before Authentication logs and sends them.
     */
    static String eid;
    static String famcode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font path comes from a string resource, and ViewPump is initialised before
        // setContentView so the Calligraphy interceptor already applies when the layout inflates.
        // attachBaseContext wraps the context so that inflation goes through ViewPump at all.
        String font_name=getResources().getString(R.string.font_name);
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(font_name)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.registration_form);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        // Each time the screen opens, IdLogin is reset to false (employee-code wording) and
        // SwitchPolicy_Password to true, before any option is chosen.
        preferences = getSharedPreferences("HPPref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(ConfigurationParameter.IdLogin,false);
        edit.putBoolean(ConfigurationParameter.SwitchPolicy_Password,true);
        edit.apply();
        context=this;
        // Clears choices left on the shared configuration object by an earlier attempt. Clearing
        // insCompanylist_N, SelectedInsCompany and Corporategroup_code matters because btnGetCRN
        // and the corporate-name click test these for null to decide whether a company or
        // corporate list is still needed.
        m_config=ConfigurationParameter.getInstance();
        m_config.insCompanylist_N=null;
        m_config.SwitchPolicy=false;
        edit.putBoolean("SwitchPolicy",m_config.SwitchPolicy);
        edit.apply();
        m_config.Employee_code=null;
        m_config.ip_name=null;
        m_config.DOB=null;
        m_config.EmpAge=null;
        m_config.DOJ=null;
        m_config.CorporateGroup_Name=null;
        m_config.Corporategroup_code=null;
        m_config.SelectedInsCompany=null;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A permit-all thread policy turns off StrictMode's checks on this thread, so disk or
        // network work on the UI thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Log.e("DeviceToken","-----"+preferences.getString(ConfigurationParameter.DeviceToken,null));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        radByPolicy = (RadioButton) findViewById(R.id.radByPolicy);
        radByGroup = (RadioButton) findViewById(R.id.radByGroup);
        radByEmployeeID = (RadioButton) findViewById(R.id.radByEmployeeID);
        heading = (TextView) findViewById(R.id.heading);
        subheading = (TextView) findViewById(R.id.subheading);
        headingimage = (ImageView) findViewById(R.id.headingimage);
        rpolicyno = (EditText) findViewById(R.id.rpolicyno);
        txtGroupCode = (EditText) findViewById(R.id.txtGroupCode);
        rmemid = (EditText) findViewById(R.id.rmemid);
        rempid = (EditText) findViewById(R.id.rempid);
        txtEmployeeID = (EditText) findViewById(R.id.txtEmployeeID);
        txtCorporateName = (AutoCompleteTextView) findViewById(R.id.txtCorporateName);
        txtror = (TextView) findViewById(R.id.txtror);
        policyholder_healthid = (EditText) findViewById(R.id.policyholder_healthid);
        linearlayout_Button = (LinearLayout) findViewById(R.id.linearlayout_Button);
        linearlayout_OR = (LinearLayout) findViewById(R.id.linearlayout_OR);
        editInsuranceCompany = (EditText) findViewById(R.id.editInsuranceCompany);
        SpinnerInsuranceCompany = (Button) findViewById(R.id.SpinnerInsuranceCompany);
        frm_InsuranceCompany = (FrameLayout) findViewById(R.id.frm_InsuranceCompany);
        TextView newapkmsg = (TextView) findViewById(R.id.newapkmsg);
        // Fades the new-version message from invisible to fully opaque over 2000 ms and then back,
        // repeating without end, so it pulses. The LinkMovementMethod lets links inside its text
        // respond to taps.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(2000L);
        animation.setStartOffset(20L);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        newapkmsg.startAnimation(animation);
        newapkmsg.setMovementMethod(LinkMovementMethod.getInstance());



        //  LoginType
        String[] loginOptions = new String[] { "Select Login Option","Employee ID", "Login ID", "Group Code"};
        // Position 0 of this list is a prompt, not an option. The adapter below disables it and
        // draws it grey, so only positions 1 to 3 can be picked from the drop-down.
        spinner_loginOption=(Spinner)findViewById(R.id.spinner_loginOption);
        ArrayList<String> arr = new ArrayList<String>(Arrays.asList(loginOptions));
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, arr) {
            @Override
            public boolean isEnabled(int position) {
                if(position == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_loginOption.setAdapter(spinnerArrayAdapter);

        // Each real option drives the hidden radio group through performClick, so the radio
        // listener does the actual field switching. For example, position 2 sets the "Login ID"
        // hint, checks radByEmployeeID and stores IdLogin true. The corporate-name click and
        // CorporateNameList later read IdLogin to word their toasts.
        spinner_loginOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selected = (String) parent.getItemAtPosition(position);
                final SharedPreferences.Editor edit = preferences.edit();
                if (position > 0)
                {
                    linearlayout_Button.setVisibility(View.VISIBLE);
                    if (position == 1)
                    {
                        txtEmployeeID.setHint("Employee ID");
                        radByEmployeeID.performClick();

                        edit.putBoolean(ConfigurationParameter.IdLogin,false);
                        edit.apply();
                    }
                    if (position == 2)
                    {
                        txtEmployeeID.setHint(getResources().getString(R.string.loginID));
                        radByEmployeeID.performClick();
                        edit.putBoolean(ConfigurationParameter.IdLogin,true);
                        edit.apply();
                    }
                    if (position == 3) {
                        radByGroup.performClick();
                        txtGroupCode.requestFocus();
                        edit.putBoolean(ConfigurationParameter.IdLogin,false);
                        edit.apply();
                    }
                  }
                // The spinner shows the prompt at start, which calls this with position 0; the
                // selected view is child 0, and it is greyed to match the drop-down.
                if (position == 0) {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //  Policy Holder Type
        String[] policyHolderOptions = new String[] { "Select Login Option","Policy Number", "Carewell ID"};
        // The retail spinner has the same disabled grey prompt at position 0. Position 1 shows the
        // policy-number field and position 2 shows the health-ID field.
        spinner_loginPolicyHolder=(Spinner)findViewById(R.id.spinner_loginPolicyHolder);
        ArrayList<String> arr_policyHolder = new ArrayList<String>(Arrays.asList(policyHolderOptions));
        ArrayAdapter<String> policyHolderAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, arr_policyHolder) {
            @Override
            public boolean isEnabled(int position)
            {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        policyHolderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_loginPolicyHolder.setAdapter(policyHolderAdapter);
        spinner_loginPolicyHolder.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String selected = (String) parent.getItemAtPosition(position);
                        // Sets the static policyholder_flag. btnGetCRN uses it to choose which
                        // field to read, and Authentication uses it to choose which
                        // LoginAuthenticate argument gets the value.
                        if (position > 0)
                        {
                            linearlayout_Button.setVisibility(View.VISIBLE);
                            if (position == 1) {
                                rpolicyno.setVisibility(View.VISIBLE);
                                policyholder_healthid.setVisibility(View.GONE);
                                policyholder_flag="PolicyNumber";
                            }
                            if (position == 2) {
                                rpolicyno.setVisibility(View.GONE);
                                policyholder_healthid.setVisibility(View.VISIBLE);
                                policyholder_flag="HealthIndiaId";

                            }
                        }
                        if (position == 0) {
                            ((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });



        final SharedPreferences preference = getSharedPreferences("HPPref",MODE_PRIVATE);
        // The "logintype" preference picks the mode, and it falls back to "I" when the key is
        // absent. Any value other than "I" or "G" runs neither branch, leaving m_config.poutype as
        // it already was.
        String radiovalue = preference.getString("logintype", "I");
        if(radiovalue.equals("I")) {
            toolbar.setTitle("Login - " + getString(R.string.policy_holder));
            heading.setText("Retail Policy");
            headingimage.setImageResource(R.drawable.ic_corporateprofile);
            subheading.setVisibility(View.VISIBLE);
            spinner_loginPolicyHolder.setVisibility(View.VISIBLE);
            frm_InsuranceCompany.setVisibility(View.VISIBLE);
            radByPolicy.setVisibility(View.GONE);
            radByGroup.setVisibility(View.GONE);
            radByEmployeeID.setVisibility(View.GONE);
            txtGroupCode.setVisibility(View.GONE);
            rpolicyno.setImeOptions(EditorInfo.IME_ACTION_DONE);
            policyholder_healthid.setImeOptions(EditorInfo.IME_ACTION_DONE);
            m_config.poutype="I";
            linearlayout_OR.setVisibility(View.GONE);
            // Retail mode starts fetching insurance company names at once; the company picker gets
            // its click listeners only when that fetch succeeds.
            new GetInsuranceCompanyName().execute();
        }else if(radiovalue.equals("G")) {
            m_config.poutype="G";
            toolbar.setTitle("Login - "+m_config.loginflag);
            heading.setText(m_config.loginflag);
            headingimage.setImageResource(R.drawable.ic_corporateprofile);
            spinner_loginOption.setVisibility(View.VISIBLE);
            rpolicyno.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
            // Registered only in group mode, so the performClick calls made by the login-option
            // spinner change fields only here. Each branch sets m_config.radioflag to the value
            // that btnGetCRN and Authentication compare against. Each branch also clears the text
            // of the fields it reveals or hides, so values typed under another option are not
            // sent.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.radByPolicy){
                        m_config.radioflag="ByPolicy";
                        rpolicyno.setVisibility(View.VISIBLE);
                        txtGroupCode.setVisibility(View.GONE);
                        m_config.poutype="G";
                        linearlayout_OR.setVisibility(View.VISIBLE);
                        rpolicyno.setText("");
                        rmemid.setText("");
                        rempid.setText("");
                        txtEmployeeID.setVisibility(View.GONE);
                        txtCorporateName.setVisibility(View.GONE);
                    }else if (checkedId == R.id.radByGroup) {
                        Log.e("readio group", "click");
                        m_config.poutype="G";
                        linearlayout_OR.setVisibility(View.VISIBLE);
                        txtGroupCode.setVisibility(View.VISIBLE);
                        rpolicyno.setText("");
                        rmemid.setText("");
                        rempid.setText("");
                        txtGroupCode.setText("");
                        m_config.radioflag="ByGroup";
                        rpolicyno.setVisibility(View.GONE);
                        txtGroupCode.setVisibility(View.VISIBLE);
                        txtEmployeeID.setVisibility(View.GONE);
                        txtCorporateName.setVisibility(View.GONE);
                    }else if (checkedId == R.id.radByEmployeeID) {
                        if(m_config.Corporategroup_code==null){
                            Log.e("CorporatePolicy_No","null");
                            cont=RegistrationTest.this;
                        }else {
                            Log.e("CorporatePolicy_No","contain");
                        }
                        m_config.poutype="G";
                        linearlayout_OR.setVisibility(View.GONE);
                        m_config.radioflag="ByEmployeeID";
                        rpolicyno.setVisibility(View.GONE);
                        txtGroupCode.setVisibility(View.GONE);
                        txtEmployeeID.setVisibility(View.VISIBLE);
                        txtCorporateName.setVisibility(View.VISIBLE);
                        m_config.selectedCorporateGroupCode=null;
                        m_config.txtEmployeeID=null;
                        txtEmployeeID.setText("");
                        txtCorporateName.setText("");

                    }
                }
            });
        }



        // Clears every input and the chosen corporate code. It leaves the chosen insurance company
        // and the spinners as they are.
        Button btnclear=(Button)findViewById(R.id.btnclear);
        btnclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rpolicyno.setText("");
                policyholder_healthid.setText("");
                txtGroupCode.setText("");
                rmemid.setText("");
                rempid.setText("");
                txtEmployeeID.setText("");
                txtCorporateName.setText("");
                m_config.selectedCorporateGroupCode=null;
                m_config.txtEmployeeID=null;
            }
        });
        type = "";
        // btnGetCRN is final so the editor-action listeners below can forward the keyboard's Done
        // key to its click handler.
        final Button btnGetCRN = (Button) findViewById(R.id.btnGetCRN);
        rpolicyno.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only IME_ACTION_DONE submits. In group mode rpolicyno is set to IME_ACTION_NEXT,
                // so there its action key moves focus and this returns false.
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    btnGetCRN.performClick();
                    return true;
                }
                return false;
            }
        });

        policyholder_healthid.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnGetCRN.performClick();
                    return true;
                }
                return false;
            }
        });

        rempid.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnGetCRN.performClick();
                    return true;
                }
                return false;
            }
        });

        rmemid.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    btnGetCRN.performClick();
                    return true;
                }
                return false;
            }
        });

        rpolicyno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // Upper-cases the text in place. setText fires afterTextChanged again, but the
                // second pass finds the text already upper-case and stops. For example, typing
                // "ab1" becomes "AB1" after one extra pass.
                if (!input.equals(input.toUpperCase())) {
                    String uppr = input.toUpperCase();
                    rpolicyno.setText(uppr);
                }
            }
        });

        // Same upper-casing as the policy-number field, applied to the group code.
        txtGroupCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input_ = s.toString();
                if (!input_.equals(input_.toUpperCase())) {
                    String upper_ = input_.toUpperCase();
                    txtGroupCode.setText(upper_);
                }
            }
        });


        // Same upper-casing, applied to the retail health ID.
        policyholder_healthid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input_ = s.toString();
                if (!input_.equals(input_.toUpperCase())) {
                    String upper_ = input_.toUpperCase();
                    policyholder_healthid.setText(upper_);
                }
            }
        });


        // Same upper-casing, applied to the member code; rempid has no such watcher.
        rmemid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input_ = s.toString();
                if (!input_.equals(input_.toUpperCase())) {
                    String upper_ = input_.toUpperCase();
                    rmemid.setText(upper_);
                }
            }
        });

        btnGetCRN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retail login requires a chosen insurance company first. A policy number goes
                // straight to Authentication, while a health ID goes through PolicyList so that
                // several matching policies can be offered.
                if (m_config.poutype.equals("I"))
                {
                    // Both retail values are blanked first, so Authentication and the later
                    // password request see "" for whichever one was not entered.
                    policyno = "";
                    PH_healthid= "";
                    if (m_config.SelectedInsCompany== null || m_config.SelectedInsCompany
                            .equals("")) {
                        Toast.makeText(RegistrationTest.this, "Select Insurance Company",Toast.LENGTH_SHORT).show();
                    }else {
                        if (policyholder_flag.contains("PolicyNumber")) {

                            policyno = rpolicyno.getText().toString().trim();
                            Log.i("type ", "I");
                            if (policyno.equals("") || policyno == null || policyno.length() == 0) {
                                Toast.makeText(RegistrationTest.this, " Blank Values Are Not Allowed", Toast.LENGTH_SHORT).show();
                            } else {
                                Authentication();
                            }
                        } else if (policyholder_flag.contains("HealthIndiaId")) {

                            PH_healthid = policyholder_healthid.getText().toString().trim();
                            Log.i("type ", "I");
                            if (PH_healthid.equals("") || PH_healthid == null || PH_healthid.length() == 0) {
                                Toast.makeText(RegistrationTest.this, " Blank Values Are Not Allowed", Toast.LENGTH_SHORT).show();
                            } else {
                                PolicyList("I", "", PH_healthid);
                            }
                        }
                    }
                }else if(m_config.radioflag=="ByGroup") {
                    // Group-code login needs the code plus an employee code, a member code, or
                    // both. Branches are tried in order: with all three, the employee code is
                    // sent; with code and member code only, eid is blanked and the member code is
                    // sent. For example, group "G1", member "F2" and no employee code gives
                    // PolicyList("G", "G1", "F2").
                    groupCode = txtGroupCode.getText().toString().trim();
                    m_config.groupCode=txtGroupCode.getText().toString().trim();
                    famcode=rmemid.getText().toString().trim();
                    eid=rempid.getText().toString().trim();
                    Log.i("type ", "G");
                    if (!groupCode.equals("") && !groupCode.equals(null) && !famcode.equals("") && !famcode.equals(null)
                            && !eid.equals("") && !eid.equals(null))
                    {
                        Log.e("check", "--3");
                        EmpOrHealth = eid;
                        PolicyList("G",groupCode,EmpOrHealth);

                    }else if (!groupCode.equals("") && !famcode.equals("")) {
                        eid = "";
                        EmpOrHealth = famcode;
                        Log.e("check", "--1");

                        PolicyList("G", groupCode,EmpOrHealth);
                    }  else if (!groupCode.equals("") && !eid.equals("")) {
                        // Only the employee code is present, so the member code is blanked before
                        // Authentication reads famcode.
                        famcode = "";

                        EmpOrHealth = eid;
                        Log.e("check", "--2");

                        PolicyList("G", groupCode,EmpOrHealth);
                     } else if (!groupCode.equals("") ) {
                        // A group code with neither identifier gets its own message, separate from
                        // the fully blank case.
                        Toast.makeText(RegistrationTest.this, "Enter Employee code or Carewell ID", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RegistrationTest.this, "Blank Values Are Not Allowed", Toast.LENGTH_SHORT).show();
                    }
                }else if(m_config.radioflag=="ByPolicy") {
                    // Policy-number login goes straight to Authentication, without PolicyList. It
                    // follows the same order as the group branch: all three values, then policy
                    // plus member code, then policy plus employee code.
                    policyno = rpolicyno.getText().toString().trim();
                    famcode=rmemid.getText().toString().trim();
                    eid=rempid.getText().toString().trim();
                    Log.i("type ", "G");
                    if (!policyno.equals("") && !policyno.equals(null) && !famcode.equals("") && !famcode.equals(null) && !eid.equals("") && !eid.equals(null)) {
                        Authentication();

                    }else if (!policyno.equals("") && !famcode.equals(""))
                    {
                        eid="";
                        Authentication();
                    }
                    else if (!policyno.equals("") && !eid.equals(""))
                    {
                        famcode="";
                        Authentication();
                    }
                    else if (!policyno.equals("") ) {
                        Toast.makeText(RegistrationTest.this, "Enter Employee code or Carewell ID", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RegistrationTest.this, "Blank Values Are Not Allowed", Toast.LENGTH_SHORT).show();
                    }
                }else if(m_config.radioflag=="ByEmployeeID") {
                    // Employee-ID login needs both the ID text and a corporate code chosen in
                    // displayList. The corporate field's text is checked as well, because the
                    // chosen code and the visible name can drift apart.
                    m_config.txtEmployeeID = txtEmployeeID.getText().toString().trim();
                    Log.i("type ", "G");
                    if (m_config.txtEmployeeID.equals("") || m_config.txtEmployeeID.equals(null)) {
                        Toast.makeText(RegistrationTest.this, "Blank Values Are Not Allowed", Toast.LENGTH_SHORT).show();
                    }else if (m_config.selectedCorporateGroupCode== null || txtCorporateName.getText().toString().trim().length() == 0) {
                        Toast.makeText(RegistrationTest.this, "Please Select Corporate Name", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.i("m_config.txtEmployeeID", m_config.txtEmployeeID);
                        EmpOrHealth = m_config.txtEmployeeID;
                        // The group code sent is the one matched to the picked corporate name, not
                        // any typed value.
                        groupCode=m_config.selectedCorporateGroupCode;
                        PolicyList("G", groupCode, EmpOrHealth);
                    }
                }




            }
        });

        linearLayout_help=(LinearLayout)findViewById(R.id.linearlayout_help);
        linearlayout_download = (LinearLayout) findViewById(R.id.linearlayout_download);
        linearlayout_locate=(LinearLayout)findViewById(R.id.linearlayout_locate);



        // The progress dialog is dismissed straight after startActivity in the same click, so it
        // only covers the launch call. The viewfrom value "LoginMenu" is left on m_config for the
        // screens this opens.
        linearlayout_locate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog = ProgressDialog.show(RegistrationTest.this, "", "Getting Hospital Details....");
                dialog.setCancelable(true);
                m_config.InsuranceCompany_flag=false;
                m_config.InsuranceCompanyCorporate_flag=false;
                m_config.viewfrom="LoginMenu";
                Intent intent = new Intent(RegistrationTest.this, LocateHosp.class);
                startActivity(intent);
                dialog.dismiss();

            }
        });

        linearlayout_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog = ProgressDialog.show(RegistrationTest.this, "", "Getting Forms List....");
                dialog.setCancelable(true);
                // Any exception from starting the forms screen is swallowed, and the dialog is
                // still dismissed afterwards.
                try {
                    m_config.viewfrom="LoginMenu";
                    Intent intent = new Intent(RegistrationTest.this, DownloadIncForm.class);
                    startActivity(intent);
                } catch (Exception e) {
                }
                dialog.dismiss();

            }
        });


        linearLayout_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                Intent i= new Intent(RegistrationTest.this,AboutUs.class);
                startActivity(i);

            }
        });





        txtCorporateName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An employee code or login ID must be typed first; the IdLogin preference picks
                // which wording the toast uses.
                if(txtEmployeeID.getText().toString().trim().length()==0)
                {
                    SharedPreferences prefScreen = getSharedPreferences("HPPref", MODE_PRIVATE);
                    if(prefScreen.getBoolean(ConfigurationParameter.IdLogin,false)){
                        Toast.makeText(RegistrationTest.this, "Enter a Login ID",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(RegistrationTest.this, "Enter a empolyee code",Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    // A fetched list is reused only while Corporategroup_code is non-null. The
                    // employee-ID watcher below nulls it on any edit, so a changed ID always
                    // triggers a new fetch.
                    if(m_config.Corporategroup_code==null)
                    {
                        CorporateNameList(txtEmployeeID.getText().toString());
                    }else {
                        displayList();
                    }
                }
            }
        });


        txtEmployeeID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the ID drops the shown corporate name and both cached arrays, so a
                // name fetched for one ID cannot be kept for another.
                txtCorporateName.setText("");
                m_config.CorporateGroup_Name = null;
                m_config.Corporategroup_code= null;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });



    }
    /**
     * Fetches insurance company names off the UI thread and leaves them in
     * m_config.insCompanylist_N. It reports "Succ", "Not Available" or "error" through
     * m_config.res, and onPostExecute turns on the company picker only on "Succ".
     */
    private class GetInsuranceCompanyName extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            cont=RegistrationTest.this;
        }
        @Override
        protected String doInBackground(Void... params) {

            try {
                m_config.res = "";

                SharedPreferences preferences =RegistrationTest.this.getSharedPreferences("HPPref", MODE_PRIVATE);
                preferences.edit();
                // The database type comes from the "dbname" preference, and it is "" when that key
                // has never been stored.
                String DBType =preferences.getString("dbname","");
                String resultXML = cs.GetInsuranceCompanyName("N",DBType);
                // Every "&amp;" becomes the word "and" before either XML parse sees the text.
                resultXML = resultXML.replaceAll("&amp;", "and");

                // A reply containing "Not Available" skips parsing and leaves insCompanylist_N as
                // it was, which onCreate set to null.
                if(resultXML.contains("Not Available")){
                    m_config.res = "Not Available";
                }else{


                    DocumentBuilderFactory factory = DocumentBuilderFactory
                            .newInstance();
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    Document dom = builder.parse(new ByteArrayInputStream(
                            resultXML.getBytes()));

                    DocumentBuilderFactory dbf = DocumentBuilderFactory
                            .newInstance();
                    DocumentBuilder db = dbf.newDocumentBuilder();
                    // the SOAP result wraps the actual table XML as text; parse that text again
                    InputSource source = new InputSource();
                    source.setCharacterStream(new StringReader(dom
                            .getFirstChild().getTextContent()));
                    Document dom1 = db.parse(source);

                    // Each Table element in the inner document holds one company. The array is
                    // sized to the Table count so that index i matches element i.
                    NodeList nl = dom1.getElementsByTagName("Table");
                    m_config.insCompanylist_N = new String[nl.getLength()];

                    for (int i = 0; i < nl.getLength(); i++) {
                        Element el = (Element) nl.item(i);

                        Log.e("hospitalType","----"+m_config.hospitalType);
                            // The name is read from ic_name, or IC_NAME when the lower-case tag is
                            // absent. If neither exists, getXMLTagText throws, and the catch below
                            // turns the whole fetch into "error".
                            m_config.insCompanylist_N[i] = getXMLTagText("ic_name", el);

                    }
                    m_config.res = "Succ";
                }

            } catch (Exception e) {
                // Any failure, whether in the call, in either parse or in a missing tag, ends as
                // "error", and onPostExecute then does nothing.
                m_config.res = "error";

                return m_config.res;
            }
            return m_config.res;
        }

        protected void onPostExecute(String result) {

            // The picker's click listeners are attached only on success. If the fetch fails,
            // tapping the company field does nothing, and btnGetCRN keeps asking for a company.
            if (m_config.res.contains("Succ")) {
                insuranceCompanyDialog();

            }


        }

    }




    /**
     * Returns the text of the first element named tag under el, trying the upper-case tag name
     * when there is no exact match. For example, for <Table><IC_NAME>X</IC_NAME></Table> and tag
     * "ic_name", it returns "X".
     */
    public String getXMLTagText(String tag, Element el) {

        NodeList objNodes = null;
        Element objElement = null;

        objNodes = el.getElementsByTagName(tag);
        if (objNodes.getLength() <= 0) {
            // fall back to the upper-case tag name
            objNodes = el.getElementsByTagName(tag.toUpperCase());
        }
        // item(0) is null when neither spelling matches, and then normalize throws a
        // NullPointerException to the caller.
        objElement = (Element) objNodes.item(0);

        // normalize merges adjacent text nodes, so the first child read next holds the whole text
        // rather than a fragment.
        objElement.normalize();
        return getCharacterDataFromElement(objElement);
    }

    /**
     * Returns the data of the element's first child if that child is a text or CDATA node;
     * otherwise it returns "". For example, <ic_name/> gives "".
     */
    public static String getCharacterDataFromElement(Element e){
        Node child = e.getFirstChild();
        String data = "";
        if (child instanceof CharacterData) {
            data = ((CharacterData) child).getData();
        }

        return data;
    }

    /**
     * Asks before leaving. Yes starts FinishActivity in a fresh task, clearing the existing one,
     * and No just closes the dialog.
     */
    public void closeApp()
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("Are you sure to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {

                                Intent a = new Intent(
                                        getApplicationContext(),
                                        FinishActivity.class);
                                // NEW_TASK together with CLEAR_TASK clears the current task before
                                // FinishActivity starts, and it is needed because the intent is
                                // built on the application context.
                                a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                finish();
                                startActivity(a);

                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();

                            }
                        });
        android.app.AlertDialog alert = builder.create();
        alert.show();
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Plays the right-slide animations, the reverse of the left-slide pair used in onCreate.
        overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
    }


    /**
     * Looks up the code for the clicked corporate name by scanning the parallel name and code
     * arrays. The loop does not stop at the first match, so with duplicate names the last matching
     * index wins.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for(int i = 0 ;i<m_config.Corporategroup_code.length;i++){
            if(m_config.CorporateGroup_Name[i].equals(parent.getItemAtPosition(position))){

                m_config.selectedCorporateGroupCode=m_config.Corporategroup_code[i];
                m_config.selectedCorporateName=m_config.CorporateGroup_Name[i];
                Log.d("AutocompleteContacts","Position:"+i+" Corporate Name :"+parent.getItemAtPosition(position));
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Shows the chosen name, then sets the same selected code and name as onItemClick by the
        // same scan over both arrays.
        Toast.makeText(getBaseContext(), " Corporate Name :"+parent.getItemAtPosition(position) , Toast.LENGTH_LONG).show();
        for(int i = 0 ;i<m_config.Corporategroup_code.length;i++){
            if(m_config.CorporateGroup_Name[i].equals(parent.getItemAtPosition(position))) {

                m_config.selectedCorporateGroupCode=m_config.Corporategroup_code[i];
                m_config.selectedCorporateName=m_config.CorporateGroup_Name[i];
                Log.d("AutocompleteContacts","Position:"+i+" Corporate Name :"+parent.getItemAtPosition(position));
            }
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Log.e("nothing Selected","nothing Selected");
    }
    @Override
    protected void attachBaseContext(Context newBase){
        // Wrapping the base context is what lets the ViewPump and Calligraphy setup from onCreate
        // change how views inflate.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }






    /**
     * Asks the server which policies match a login type, group code and identifier. More than one
     * result hands the choice to ChangePolicyNo, while zero or one continues with Authentication
     * using the values btnGetCRN already stored.
     */
    public void PolicyList(final String logintype, final String GroupCode, final String EmporhealthID) {
        String url = cs.HIMobileApp_URL + cs.PolicyList;
        Log.e("PolicyListUrl", "" + url);
        // Volley sends getParams as form fields of the POST and delivers both callbacks on the
        // main thread, so they can touch views directly.
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The list is replaced on each response, so policies from an earlier
                        // lookup never mix with new ones.
                        Policy_arrayList = new ArrayList<HashMap<String, String>>();
                        Log.e("response", "----" + response);
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(response);
                            if (jsonArray != null)
                            {
                                Log.e("policyArray", "---" + jsonArray.length());
                                // several policies: let the user pick one
                                if (jsonArray.length() > 1)
                                {
                                    // Each policy object must carry GroupCode, PolicyNo, ICName,
                                    // PolicyEndDate, PolicyStartDate and PolicyType. If any key is
                                    // missing, getString throws, and the whole response falls to
                                    // the "No Data available" toast.
                                    for (int i = 0; i < jsonArray.length(); i++)
                                    {
                                        JSONObject jObj=jsonArray.getJSONObject(i);
                                        Log.e("GroupCode",jObj.getString("GroupCode"));
                                        Log.e("PolicyNo",jObj.getString("PolicyNo"));
                                        String policyno=jObj.getString("PolicyNo");
                                        String ICName=jObj.getString("ICName");
                                        String PolicyEndDate=jObj.getString("PolicyEndDate");
                                        String PolicyStartDate=jObj.getString("PolicyStartDate");
                                        String PolicyType=jObj.getString("PolicyType");
                                        HashMap<String, String> map = new HashMap<String, String>();
                                        map.put("PolicyNo", policyno);
                                        map.put("ICName", ICName);
                                        map.put("PolicyEndDate", PolicyEndDate);
                                        map.put("PolicyStartDate", PolicyStartDate);
                                        map.put("PolicyType", PolicyType);
                                        Policy_arrayList.add(map);

                                    }
                                    // Marks a multi-policy login in both m_config and the
                                    // "SwitchPolicy" preference. It resets Policylist_SelectedItem
                                    // to -1 so that no policy starts out selected.
                                    m_config.SwitchPolicy=true;
                                    final SharedPreferences.Editor editor = preferences.edit();
                                    editor.putBoolean("SwitchPolicy",m_config.SwitchPolicy);
                                    editor.apply();
                                    m_config.Policylist_SelectedItem = -1;
                                    Intent intent=new Intent(RegistrationTest.this,ChangePolicyNo.class);
                                    startActivity(intent);
                                }else {
                                    // Covers both one result and an empty array. The element
                                    // itself is not read; Authentication sends the fields the user
                                    // entered.
                                    m_config.SwitchPolicy=false;
                                    final SharedPreferences.Editor editor = preferences.edit();
                                    editor.putBoolean("SwitchPolicy",m_config.SwitchPolicy);
                                    editor.apply();
                                    Authentication();
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not a JSON array, or a policy lacking a key, ends
                            // here with a toast and no navigation.
                            e.printStackTrace();
                            Toast.makeText(RegistrationTest.this.getApplicationContext(), "No Data available", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(RegistrationTest.this.getApplicationContext(), "No Data available", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The identifier goes under EmployeeCode even when it is a member code or health
                // ID, because btnGetCRN passes whichever one it chose.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Logintype", logintype);
                params.put("GroupCode", GroupCode);
                params.put("EmployeeCode", EmporhealthID);
                Log.i("PolicyListRequestDetails", "---" + params);
                return params;
            }
        };
        // The request is added to the queue returned by EnableMultiDex.requestQueue; nothing is
        // sent until then.
        RequestQueue requstQueue = EnableMultiDex.requestQueue(this);
        requstQueue.add(postRequest);
    }


    /**
     * Fetches the corporates tied to an employee code or login ID into the parallel arrays
     * CorporateGroup_Name and Corporategroup_code, then opens displayList. A progress dialog
     * covers the wait, and each outcome dismisses it.
     */
    public void CorporateNameList( final String employeeCode) {
        final ProgressDialog dialog_CorporateList = new ProgressDialog(RegistrationTest.this);
        // The ID is URI-encoded before it is appended to the URL; for example, "AB 12" becomes
        // "AB%2012".
        String url = cs.HIMobileApp_URL + cs.GetActiveCorporateList+Uri.encode(employeeCode);
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("GetActiveCorporateList_response", "----" + response);
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(response);
                            // Both arrays are allocated at the response length and filled at the
                            // same index, which keeps name i and code i paired for the lookups in
                            // onItemClick and displayList.
                            if (jsonArray != null && jsonArray.length() != 0)
                            {
                                m_config.CorporateGroup_Name =new String[jsonArray.length()];
                                m_config.Corporategroup_code=new String[jsonArray.length()];
                                Log.e("CorporateListArray", "---" + jsonArray.length());
                                for (int i = 0; i < jsonArray.length(); i++)
                                {
                                    JSONObject jObj=jsonArray.getJSONObject(i);
                                    m_config.CorporateGroup_Name[i]= jObj.getString("CorporateName");
                                    m_config.Corporategroup_code[i]= jObj.getString("GroupCode");
                                    Log.e("CorporateName",jObj.getString("CorporateName"));
                                    Log.e("GroupCode",jObj.getString("GroupCode"));

                                }
                                dialog_CorporateList.dismiss();
                                displayList();
                            }
                            else {
                                // An empty array means the ID matched nothing, and the toast asks
                                // for a correct login ID or employee code according to the IdLogin
                                // preference.
                                dialog_CorporateList.dismiss();
                                SharedPreferences prefScreen = getSharedPreferences("HPPref", MODE_PRIVATE);
                                if(prefScreen.getBoolean(ConfigurationParameter.IdLogin,false)){
                                    Toast.makeText(RegistrationTest.this, "Enter correct Login ID",Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(RegistrationTest.this.getApplicationContext(), "Enter correct employee code", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body only closes the dialog, without a message, and the
                            // arrays keep their previous state.
                            dialog_CorporateList.dismiss();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog_CorporateList.dismiss();
                Toast.makeText(RegistrationTest.this.getApplicationContext(), "No Data available", Toast.LENGTH_SHORT).show();
            }
        });

        // When offline, the request is never queued and no progress dialog appears.
        if (!InternetStatus.getInstance(getApplicationContext()).isOnline()) {
            Toast.makeText(getApplicationContext(), R.string.InternetConnection, Toast.LENGTH_SHORT).show();
        } else {
            RequestQueue requstQueue = EnableMultiDex.requestQueue(this);
            requstQueue.add(postRequest);
            // The dialog is shown after queueing. This is still in time, because Volley delivers
            // the response on the main thread only after this click handler returns.
            dialog_CorporateList.setMessage("Loading..");
            dialog_CorporateList.show();
        }
    }

    /**
     * Shows the fetched corporate names in a searchable list. Tapping one fills txtCorporateName
     * and sets selectedCorporateGroupCode and selectedCorporateName, which btnGetCRN requires in
     * employee-ID mode.
     */
    public void displayList()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(RegistrationTest.this,R.style.MyTitleTextStyle);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.searchcitylist,null);
        builder.setView(dialogView);
        TextView txtDialogTitle=(TextView)dialogView.findViewById(R.id.txtDialogTitle);
        txtDialogTitle.setText("Select Corporate Name");
        final ListView citylistView=(ListView)dialogView.findViewById(R.id.citylistView);
        // The adapter takes CorporateGroup_Name directly, so it must be filled first, either by
        // CorporateNameList or by an earlier fetch.
        final ArrayAdapter CorporateListadapter=new ArrayAdapter<String>(this,R.layout.list_textview,android.R.id.text1,m_config.CorporateGroup_Name);
        citylistView.setAdapter(CorporateListadapter);
        final AlertDialog alert = builder.create();
        alert.show();
        EditText txtsearchcity=(EditText)dialogView.findViewById(R.id.txtsearchcity);
        txtsearchcity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence searchtext, int start, int before, int count) {
                // Typing filters the adapter, so list positions then stop matching array indexes.
                CorporateListadapter.getFilter().filter(searchtext);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        citylistView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                alert.dismiss();
                String action = parent.getItemAtPosition(position).toString();
                txtCorporateName.setText(action);
                // Because filtering moves positions, the code is found by comparing names against
                // the full array rather than by using the clicked position. With duplicate names,
                // the last match wins.
                for(int i = 0 ;i<m_config.Corporategroup_code.length;i++){
                    if(m_config.CorporateGroup_Name[i].equals(parent.getItemAtPosition(position))) {
                        Log.e("ggggggggggggggggg",""+m_config.Corporategroup_code[i]);
                        m_config.selectedCorporateGroupCode =m_config.Corporategroup_code[i];
                        m_config.selectedCorporateName = m_config.CorporateGroup_Name[i];
                        Log.d("AutocompleteContacts","Position:"+i+" Corporate Name :"+parent.getItemAtPosition(position));
                    }
                }
            }
        });

    }







    /**
     * Yes closes this activity; No only dismisses the dialog.
     */
    public void notifcationAlert() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

        builder.setMessage("Do you want to add this mobile for get notification?")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                finish();
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();

                            }
                        });
        android.app.AlertDialog alert = builder.create();

        alert.show();
    }

    /**
     * Sends a password check and, on success, stores the login fields already put on m_config by
     * LoginAuthenticate and opens DrawerMainActivity. It must run only after a successful
     * LoginAuthenticate, because it trims those fields.
     */
    public void PasswordAuthenticate(final String logintype, final String PolicyNo
            ,final String EmployeeCode, final String MemberID, final String Password,final String PasswordType) {
        String url = cs.HIMobileApp_URL + cs.PasswordAuthentication;
        Log.e("PasswordAuthenticationUrl", "" + url);
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", "----" + response);
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(response);
                            // The reply is read as an array whose first object holds Result. An
                            // empty array makes getJSONObject(0) throw, and the user gets "No Data
                            // available".
                            String result=String.valueOf(jsonArray.getJSONObject(0).get("Result"));
                            if(result.equals("Success")) {
                                SharedPreferences pref = getSharedPreferences("HPPref", MODE_PRIVATE);
                                SharedPreferences.Editor editor1 = pref.edit();
                                // These keys save the logged-in member for later use. commit
                                // writes them to disk before the next activity starts, unlike the
                                // apply calls used elsewhere.
                                editor1.putString("policyno", m_config.policyNo.trim());
                                editor1.putString("dbname", m_config.dbname.trim());
                                editor1.putString("uname", m_config.enname.trim());
                                editor1.putString("famcode", m_config.enfamcode.trim());
                                editor1.putString("mail-id", m_config.mailid.trim());
                                editor1.putString("empid", m_config.enempid.trim());
                                editor1.putString("memid", m_config.enmemid.trim());
                                editor1.putString("lflag", "N");
                                editor1.putString("inscompany", m_config.insurancename.trim());
                                editor1.putString("policytype",m_config.poutype.trim());
                                editor1.putString("radioFlag",m_config.radioflag);
                                editor1.putString("groupCode","");
                                editor1.commit();

                                password_dialog.dismiss();
                                // CLEAR_TASK with NEW_TASK removes the login screens from the back
                                // stack, so Back from the main screen does not return here.
                                Intent i = new Intent(cont, DrawerMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                            }else {
                                // Any Result other than "Success" is shown to the user as it was
                                // sent.
                                Toast.makeText(getApplicationContext(),result, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(RegistrationTest.this.getApplicationContext(), "No Data available", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(RegistrationTest.this.getApplicationContext(), "No Data available", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Retail calls put the typed health ID in MemberID, with an empty EmployeeCode.
                // Group calls put m_config.enempid in EmployeeCode, with an empty MemberID and an
                // empty PasswordType.
                Map<String, String> params = new HashMap<String, String>();
                params.put("ClientType", logintype);
                params.put("PolicyNo", PolicyNo);
                params.put("MemberID", MemberID);
                params.put("EmployeeCode", EmployeeCode);
                params.put("Password", Password);
                params.put("PasswordType", PasswordType);
                // keep the password out of the log
                Map<String, String> loggedParams = new HashMap<String, String>(params);
                loggedParams.remove("Password");
                Log.i("PasswordAuthentication_RequestDetails", "---" + loggedParams);
                return params;
            }
        };
        RequestQueue requstQueue = EnableMultiDex.requestQueue(this);
        requstQueue.add(postRequest);
    }


    /**
     * Attaches the insurance-company picker once the names are loaded. The text field forwards
     * taps to the hidden button, so both open the same dialog.
     */
    public void insuranceCompanyDialog()
    {
           editInsuranceCompany.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   SpinnerInsuranceCompany.performClick();
        }
    });

        SpinnerInsuranceCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("fffff","ddddd---"+ Arrays.toString(m_config.insCompanylist_N));
                // The array is read on each tap, so the dialog shows whatever list is current.
                // itemSelected_N pre-checks the last choice, and -1 checks nothing.
                final String[] list=m_config.insCompanylist_N;
                new AlertDialog.Builder(RegistrationTest.this,R.style.MyTitleTextStyle)
                        .setTitle("Select Insurance Company")
                        .setCancelable(true)
                        .setSingleChoiceItems(list, itemSelected_N, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Keeping the index lets the next opening mark the same company;
                                // the name itself goes to m_config.SelectedInsCompany for
                                // Authentication.
                                itemSelected_N = which;
                                editInsuranceCompany.setText(list[which]);
                                m_config.SelectedInsCompany=list[which];
                                Log.e("SelectedInsCompany",""+m_config.SelectedInsCompany);
                            }
                        })
                        .setNegativeButton(getString(R.string.dialog_cancel), null).show();
            }
        });

    }

    /**
     * Maps the current mode onto LoginAuthenticate's argument order: PolicyNo, MemberCode,
     * EmployeeCode, GroupCode, ClientType, IcName and three empty extras. Only retail calls send
     * IcName, and only the group and employee-ID paths send a GroupCode.
     */
    public void Authentication()
    {
        if (m_config.poutype.equals("I"))
        {
            if (policyholder_flag.contains("PolicyNumber"))
            {
                // Retail with a policy number sends the number and the chosen company.
                LoginAuthenticate(policyno, "","", "",m_config.poutype,m_config.SelectedInsCompany,"", "","");
                m_config.enpolicyno=policyno;
            }else if (policyholder_flag.contains("HealthIndiaId"))
            {
                // Retail with a health ID sends it as MemberCode. policyno was blanked by
                // btnGetCRN, so enpolicyno becomes "" here.
                LoginAuthenticate("", PH_healthid,"", "",m_config.poutype,m_config.SelectedInsCompany,"", "","");
                m_config.enpolicyno=policyno;
            }
        }else if(m_config.radioflag=="ByPolicy")
        {
            Log.i("famcode",famcode);
            Log.i("eid",eid);
            // Policy-number group login sends whichever of member and employee code btnGetCRN
            // kept, and the other one goes as "".
            LoginAuthenticate(policyno,famcode,eid,"",m_config.poutype,"","", "","");
            m_config.enpolicyno=policyno;
        }else if(m_config.radioflag=="ByGroup")
        {
            Log.i("famcode",famcode);
            Log.i("eid",eid);
            // Group-code login sends no policy number; the server gets the group code instead.
            LoginAuthenticate("",famcode,eid,groupCode,m_config.poutype,"","", "","");
        }else if(m_config.radioflag=="ByEmployeeID")
        {
            // Employee-ID login sends the typed ID and the group code picked from the corporate
            // list.
            LoginAuthenticate("","",m_config.txtEmployeeID,m_config.selectedCorporateGroupCode,m_config.poutype,"","", "","");
        }

    }
    /**
     * Posts the login request under a progress dialog. On "True" it copies the returned data into
     * m_config and then branches: retail or group, whether a mobile password is active, and the
     * group login option. The password paths open a dialog that leads to PasswordAuthenticate or
     * to UpdatePassword, while the others save the login to "HPPref" and open DrawerMainActivity.
     */
    public void LoginAuthenticate(final String PolicyNo, final String MemberCode, final String EmployeeCode, final String GroupCode, final String ClientType, final String IcName, final String Param1,
                                  final String Param2, final String Param3) {
         loginResponse = "";
        String url = cs.HIMobileApp_URL + cs.LoginTPAMobileApp;
        Log.e("LoginAuthenticateUrl", "" + url);
        cont=RegistrationTest.this;
        dialog = ProgressDialog.show(RegistrationTest.this,"", "Please Wait...");
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("LoginAuthenticateresponse", "----" + response);
                        String jsonResponse= response;
                        jsonResponse=jsonResponse.replaceAll("&amp;", "and");
                        Log.i("Inside try", "True");
                        // The identity fields are cleared and dbname is set to "SQL" before
                        // parsing, so a failed login leaves no values from an earlier user on
                        // m_config.
                        m_config.enname=null;
                        m_config.enmemid=null;
                        m_config.enempid=null;
                        m_config.dbname="SQL";
                        try {
                            JSONObject obj = new JSONObject(response);
                            String Status = (String) obj.get("Status");
                            Log.e("##############", "----   " + Status);
                            String ErrorMessage= (String) obj.get("ErrorMessage");
                            // Status is saved under LoginStatus and read back below. apply updates
                            // the in-memory preferences at once, so the read-back gives the same
                            // value.
                            loginStatus=Status;
                            Log.i("Status","------"+loginStatus);
                            final SharedPreferences.Editor edit = preferences.edit();
                            edit.putString(ConfigurationParameter.LoginStatus,loginStatus);
                            edit.apply();
                            errorMsg=ErrorMessage;
                            Log.i("ErrorMsg","------"+errorMsg);
                            if (Status.equals("True")) {
                                JSONObject jsonObject = obj.getJSONObject("Getdata");
                                Gson gson = new Gson();
                                // Gson maps the Getdata object onto LoginDataModel, and each field
                                // is then copied onto m_config for the branches below and for
                                // PasswordAuthenticate.
                                LoginDataModel loginDataModel = gson.fromJson(String.valueOf(jsonObject), new TypeToken<LoginDataModel>() {}.getType());
                                Log.i("-------*****------", loginDataModel.getEmployeeCode());
                                Log.i("-------*****------", loginDataModel.getPolicyNo());
                                Log.i("-------*****------",loginDataModel.getICName());
                                Log.i("-------*****------",loginDataModel.getMobilePasswordActive());
                                Log.i("-------*****------",loginDataModel.getUpdatePassword());
                                m_config.enname= loginDataModel.getEmployeeName();
                                Log.i("m_config.enname","----"+m_config.enname);
                                m_config.enmemid = loginDataModel.getMemberID();
                                Log.i("m_config.enmemid","----"+m_config.enmemid);
                                m_config.enempid = loginDataModel.getEmployeeCode();
                                Log.i("m_config.enempid","----"+m_config.enempid);
                                m_config.enfamcode = loginDataModel.getFamilyCode();
                                Log.i("m_config.enfamcode","----"+m_config.enfamcode);
                                m_config.DBType = "SQL";
                                m_config.mailid = loginDataModel.getEmailID();
                                Log.i("m_config.mailid","----"+m_config.mailid);
                                m_config.insurancename = loginDataModel.getICName();
                                Log.i("m_config.insurancename","----"+m_config.insurancename);
                                m_config.policyNo = loginDataModel.getPolicyNo();
                                Log.i("m_config.policyNo","----"+m_config.policyNo);
                                m_config.MobilePassword= loginDataModel.getMobilePasswordActive();
                                Log.i("m_config.MobilePassword","----"+m_config.MobilePassword);
                                m_config.MobileNo= loginDataModel.getMobile();
                                Log.i("m_config.MobileNo","----"+m_config.MobileNo);
                                m_config.group_Code = loginDataModel.getGroup_Code();
                                Log.i("m_config.group_Code","----"+m_config.group_Code);
                                // Only group logins take the password-update flag; in retail mode
                                // updatePasswordFlag keeps whatever it held before.
                                if (!m_config.poutype.equals("I"))
                                {
                                    m_config.updatePasswordFlag= loginDataModel.getFlag();
                                }
                                m_config.PolicyStatus= loginDataModel.getStatus();
                               m_config.IP_Status= loginDataModel.getIPStatus();
                                m_config.UpdatePassword_Status= loginDataModel.getUpdatePassword();
                                loginStatus=preferences.getString(ConfigurationParameter.LoginStatus,null);
                                if (Objects.equals(loginStatus, "True")) {
                                    Log.i("m_config.poutype","---"+m_config.poutype);
                                    // The progress dialog closes before any branch, so it is gone
                                    // whether a password dialog or the next screen follows.
                                    dialog.dismiss();
                                    if (m_config.poutype.equals("I")) {
                                        // The mobile-password flag is compared against both "True"
                                        // and "true". Any other value goes straight to
                                        // DrawerMainActivity.
                                        if (m_config.MobilePassword.equals("True") || m_config.MobilePassword.equals("true")) {
                                            passwordType="";
                                            toastmsg="";
                                            AlertDialog.Builder builder = new AlertDialog.Builder(RegistrationTest.this);
                                            LayoutInflater inflater = RegistrationTest.this.getLayoutInflater();
                                            View dialogView = inflater.inflate(R.layout.password_layout, null);
                                            builder.setView(dialogView);
                                            password_dialog = builder.create();
                                            password_dialog.show();
                                            final EditText editDateOfBirth=(EditText) dialogView.findViewById(R.id.editDateOfBirth);
                                            final EditText edit_Password = (EditText) dialogView.findViewById(R.id.edit_Password);
                                            final TextView txt_hint=(TextView)dialogView.findViewById(R.id.txt_hint);
                                            txt_hint.setVisibility(View.GONE);
                                            // Offers five proofs of identity. Their positions map
                                            // to the passwordType values DOB, HiID, PrePolicyNo,
                                            // CRN and ClaimNo, which are sent as PasswordType.
                                            String[] ProviderList = new String[]{"Date Of Birth ( DOB )", "Carewell ID","Previous Policy No","Customer Reference No","Claim Number"};
                                            final Spinner spinner_ProvidersList = (Spinner) dialogView.findViewById(R.id.spinner_loginPolicyHolder);
                                            ArrayList<String> arr = new ArrayList<String>(Arrays.asList(ProviderList));
                                            // Unlike the login spinners there is no prompt entry
                                            // here, so every position is enabled and drawn black.
                                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(RegistrationTest.this, R.layout.spinner_item,arr) {
                                                @Override
                                                public boolean isEnabled(int position) {
                                                    return true;
                                                }

                                                @Override
                                                public View getDropDownView(int position, View convertView,
                                                                            ViewGroup parent) {
                                                    View view = super.getDropDownView(position, convertView, parent);
                                                    TextView tv = (TextView) view;
                                                    tv.setTextColor(Color.BLACK);
                                                    return view;
                                                }
                                            };
                                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                            spinner_ProvidersList.setAdapter(adapter);
                                            spinner_ProvidersList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                                                                @Override
                                                                                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                                                                    String selected = (String) parent.getItemAtPosition(position);
                                                                                                    // The spinner starts on position 0, which fires this
                                                                                                    // once, so passwordType is "DOB" and the date field
                                                                                                    // is showing before the user chooses anything.
                                                                                                    if (position == 0) {
                                                                                                        edit_Password.setVisibility(View.GONE);
                                                                                                        editDateOfBirth.setVisibility(View.VISIBLE);
                                                                                                        passwordType="DOB";
                                                                                                        toastmsg="Select date of birth";
                                                                                                        txt_hint.setVisibility(View.VISIBLE);
                                                                                                    }
                                                                                                    if (position == 1)
                                                                                                    {
                                                                                                        edit_Password.setVisibility(View.VISIBLE);
                                                                                                        edit_Password.setHint("Enter Carewell ID");
                                                                                                        editDateOfBirth.setVisibility(View.GONE);
                                                                                                        passwordType="HiID";
                                                                                                        toastmsg="Enter Carewell ID";
                                                                                                        txt_hint.setVisibility(View.GONE);

                                                                                                    }
                                                                                                    if (position == 2)
                                                                                                    {
                                                                                                        edit_Password.setVisibility(View.VISIBLE);
                                                                                                        edit_Password.setHint("Enter Previous Policy No");
                                                                                                        editDateOfBirth.setVisibility(View.GONE);
                                                                                                        passwordType="PrePolicyNo";
                                                                                                        toastmsg="Enter Previous Policy No";
                                                                                                        txt_hint.setVisibility(View.GONE);
                                                                                                    }
                                                                                                    if (position == 3)
                                                                                                    {
                                                                                                        edit_Password.setVisibility(View.VISIBLE);
                                                                                                        edit_Password.setHint("Enter Customer Reference No");
                                                                                                        editDateOfBirth.setVisibility(View.GONE);
                                                                                                        passwordType="CRN";
                                                                                                        toastmsg="Enter Customer Refrence No";
                                                                                                        txt_hint.setVisibility(View.GONE);
                                                                                                    }
                                                                                                    if (position == 4) {
                                                                                                        edit_Password.setVisibility(View.VISIBLE);
                                                                                                        edit_Password.setHint("Enter Claim Number");
                                                                                                        editDateOfBirth.setVisibility(View.GONE);
                                                                                                        passwordType="ClaimNo";
                                                                                                        toastmsg="Enter Claim Number";
                                                                                                        txt_hint.setVisibility(View.GONE);
                                                                                                    }
                                                                                                }
                                                                                                @Override
                                                                                                public void onNothingSelected(AdapterView<?> parent) {
                                                                                                }
                                                                                            });

                                            final ImageView btnCancel = (ImageView) dialogView.findViewById(R.id.btnCancel);
                                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    password_dialog.dismiss();
                                                }
                                            });



                                          editDateOfBirth.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  final Calendar c = Calendar.getInstance();
                                                  // The picker opens on today until a date has been
                                                  // chosen once; after that it reopens on the last
                                                  // choice kept in the selected_m fields.
                                                  if (RegistrationTest.this.selected_mYear==0){
                                                      RegistrationTest.this.mYear = c.get(Calendar.YEAR);
                                                      RegistrationTest.this.mMonth = c.get(Calendar.MONTH);
                                                      RegistrationTest.this.mDay = c.get(Calendar.DAY_OF_MONTH);
                                                  }else {
                                                      RegistrationTest.this.mYear=RegistrationTest.this.selected_mYear;
                                                      RegistrationTest.this.mMonth=RegistrationTest.this.selected_mMonth;
                                                      RegistrationTest.this.mDay=RegistrationTest.this.selected_mDay;
                                                  }
                                                  Log.e("mYearmYearmYearmYearmYear",""+mYear+"   "+mMonth+"   "+mDay);
                                                  DatePickerDialog datePicker = new DatePickerDialog(RegistrationTest.this, DatePickerDialog.THEME_HOLO_LIGHT,null, mYear,mMonth,mDay);
                                                  datePicker.setCancelable(true);
                                                  datePicker.setCanceledOnTouchOutside(true);
                                                  datePicker.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                                                      @Override
                                                      public void onDateSet(DatePicker datePicker, int mYear, int mMonth, int mDay) {
                                                          RegistrationTest.this.selected_mYear=mYear;
                                                          RegistrationTest.this.selected_mMonth=mMonth;
                                                          RegistrationTest.this.selected_mDay=mDay;
                                                          String year = String.valueOf(mYear);
                                                          // DatePicker months are zero-based, so one is added,
                                                          // and month and day are padded to two digits. For
                                                          // example, year 2001, month 2 and day 5 give
                                                          // "05/03/2001".
                                                          String month = String.valueOf((mMonth + 1) <= 9 ? "0" + (mMonth + 1) : mMonth + 1);
                                                          String day = String.valueOf(mDay <= 9 ? "0" + mDay : mDay);
                                                          editDateOfBirth.setText(day+"/"+month+"/"+year);
                                                          Log.e("date------  ", day+"/"+month+"/"+year);
                                                      }
                                                  });
                                                  datePicker.show();
                                              }
                                          });

                                            TextView txt_ok = (TextView) dialogView.findViewById(R.id.txt_ok);
                                            txt_ok.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // The DOB option reads the date text; every other
                                                    // option reads the typed field. An empty value shows
                                                    // the toast prepared for the selected option.
                                                    if (passwordType.equals("DOB"))
                                                    {
                                                        m_config.txtPassword=editDateOfBirth.getText().toString();
                                                    }else {
                                                        m_config.txtPassword=edit_Password.getText().toString();
                                                    }
                                                    if (m_config.txtPassword.isEmpty()) {
                                                        Toast.makeText(getApplicationContext(), toastmsg, Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        // Retail sends the policy number as PolicyNo and the
                                                        // health ID as MemberID. One of the two is "",
                                                        // depending on which was used to log in.
                                                        PasswordAuthenticate("I", policyno, "", PH_healthid, m_config.txtPassword,passwordType);
                                                    }
                                                }
                                            });

                                        }else {
                                            // With no mobile password, the retail login is saved
                                            // and the main screen opens at once. groupCode is
                                            // stored as "" for retail users.
                                            SharedPreferences pref = getSharedPreferences("HPPref", MODE_PRIVATE);
                                            SharedPreferences.Editor editor1 = pref.edit();
                                            editor1.putString("policyno", m_config.policyNo.trim());
                                            editor1.putString("dbname", m_config.dbname.trim());
                                            editor1.putString("uname", m_config.enname.trim());
                                            editor1.putString("famcode", m_config.enfamcode.trim());
                                            editor1.putString("mail-id", m_config.mailid.trim());
                                            editor1.putString("empid", m_config.enempid.trim());
                                            editor1.putString("memid", m_config.enmemid.trim());
                                            editor1.putString("lflag", "N");
                                            editor1.putString("inscompany", m_config.insurancename.trim());
                                            editor1.putString("policytype",m_config.poutype.trim());
                                            editor1.putString("radioFlag",m_config.radioflag);
                                            editor1.putString("groupCode","");
                                            editor1.commit();

                                            Intent i = new Intent(cont, DrawerMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(i);
                                        }

                                    }
                                    else {
                                        Log.i("m_config.MobilePassword else -----","---  "+m_config.MobilePassword);
                                        if (m_config.MobilePassword.equals("True") || m_config.MobilePassword.equals("true")) {

                                            // Flag "A" sends the group user to UpdatePassword
                                            // instead of showing the password dialog.
                                            if (m_config.updatePasswordFlag.equals("A")){
                                                Intent UpdatePassword = new Intent(RegistrationTest.this, UpdatePassword.class);
                                                startActivity(UpdatePassword);

                                            }else {

                                            AlertDialog.Builder builder = new AlertDialog.Builder(RegistrationTest.this);
                                            LayoutInflater inflater = RegistrationTest.this.getLayoutInflater();
                                            View dialogView = inflater.inflate(R.layout.setpassword, null);
                                            builder.setView(dialogView);

                                            final EditText txtPassword = (EditText) dialogView.findViewById(R.id.txtPassword);
                                            final ImageView btnCancel = (ImageView) dialogView.findViewById(R.id.btnCancel);
                                            final TextView txt_ok = (TextView) dialogView.findViewById(R.id.txt_ok);
                                            final TextView txt_forgotpass = (TextView) dialogView.findViewById(R.id.txt_forgotpass);
                                            txt_forgotpass.setVisibility(View.GONE);
                                            txt_forgotpass.setPaintFlags(txt_forgotpass.getPaintFlags() |   Paint.UNDERLINE_TEXT_FLAG);
                                            LinearLayout linear_Password = (LinearLayout) dialogView.findViewById(R.id.linear_Password);
                                            LinearLayout linear_message = (LinearLayout) dialogView.findViewById(R.id.linear_message);
                                            linear_message.setVisibility(View.GONE);
                                            // UpdatePassword_Status "1" hides the password entry
                                            // and pads the message area, leaving only the web
                                            // links to set a password.
                                            if (m_config.UpdatePassword_Status.equals("1")) {

                                                linear_Password.setVisibility(View.GONE);
                                                linear_message.setPadding(20, 50, 20, 50);
                                            } else {
                                                linear_Password.setVisibility(View.VISIBLE);
                                            }
                                            // Flag "U" shows the forgot-password link. Any other
                                            // flag hides it and shows the message block with the
                                            // two web links.
                                            if (m_config.updatePasswordFlag.equals("U")) {
                                                txt_forgotpass.setVisibility(View.VISIBLE);
                                            } else {
                                                txt_forgotpass.setVisibility(View.GONE);
                                                linear_message.setVisibility(View.VISIBLE);

                                            }
                                            txt_forgotpass.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Intent i= new Intent(RegistrationTest.this,Forgotpassword.class);
                                                    startActivity(i);
                                                    password_dialog.dismiss();
                                                }
                                            });

                                            TextView txt_message = (TextView) dialogView.findViewById(R.id.txt_message);
                                            TextView txt_firstTimeMessage = (TextView) dialogView.findViewById(R.id.txt_firstTimeMessage);
                                            TextView txt_ResetPasswordMessage = (TextView) dialogView.findViewById(R.id.txt_ResetPasswordMessage);


                                            // Underlines characters 4 to 36 of this 36-character
                                            // text, which is everything after "for ", from "<" to
                                            // ">".
                                            SpannableString content = new SpannableString("for < First time password creation >");
                                            content.setSpan(new UnderlineSpan(), 4, 36, 0);
                                            txt_firstTimeMessage.setText(content);

                                            // Underlines characters 3 to 37 of this 37-character
                                            // text, which is everything after "to ".
                                            SpannableString content1 = new SpannableString("to < Reset password/Forgot password >");
                                            content1.setSpan(new UnderlineSpan(), 3, 37, 0);
                                            txt_ResetPasswordMessage.setText(content1);

                                            txt_firstTimeMessage.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Uri uri = Uri.parse("https://portal.example/Logins/LogincorporateEmployee.aspx");
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);


                                                    // The page opens only if some app can handle
                                                    // ACTION_VIEW for it, which avoids an
                                                    // ActivityNotFoundException when none can.
                                                    if (intent.resolveActivity(getPackageManager()) != null) {
                                                        startActivity(intent);
                                                    }

                                                }
                                            });


                                            txt_ResetPasswordMessage.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Uri uri = Uri.parse("https://portal.example/Static/ForgotPassword.aspx?C=1");
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                                                    if (intent.resolveActivity(getPackageManager()) != null) {
                                                        startActivity(intent);
                                                    }

                                                }
                                            });

                                            password_dialog = builder.create();
                                            password_dialog.show();
                                            txt_ok.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    m_config.txtPassword = txtPassword.getText().toString();
                                                    if (m_config.txtPassword.equals("")) {
                                                        Toast.makeText(getApplicationContext(), "Please Enter Password", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        // Group users send the policy number and employee
                                                        // code returned by the login, with an empty MemberID
                                                        // and PasswordType.
                                                        PasswordAuthenticate("G", m_config.policyNo, m_config.enempid, "", m_config.txtPassword,"");

                                                    }
                                                }
                                            });
                                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    password_dialog.dismiss();
                                                }
                                            });
                                        }
                                        } else {
                                            // With no mobile password, the group login is saved
                                            // according to the login option. ByPolicy stores
                                            // enpolicyno, the policy number the user typed, while
                                            // the other two store the policyNo returned by the
                                            // server.
                                            if (m_config.radioflag=="ByPolicy")
                                            {
                                                Log.i("m_config.radioflag",m_config.radioflag);
                                                SharedPreferences pref = getSharedPreferences("HPPref", MODE_PRIVATE);
                                                SharedPreferences.Editor editor1 = pref.edit();
                                                editor1.putString("policyno", m_config.enpolicyno.trim());
                                                editor1.putString("dbname", m_config.dbname.trim());
                                                editor1.putString("uname", m_config.enname.trim());
                                                editor1.putString("famcode", m_config.enfamcode.trim());
                                                editor1.putString("mail-id", m_config.mailid.trim());
                                                editor1.putString("empid", m_config.enempid.trim());
                                                editor1.putString("memid", m_config.enmemid.trim());
                                                editor1.putString("lflag", "N");
                                                editor1.putString("inscompany", m_config.insurancename.trim());
                                                editor1.putString("policytype",m_config.poutype.trim());
                                                editor1.putString("radioFlag",m_config.radioflag);
                                                editor1.putString("radioFlag",m_config.radioflag);
                                                // The group code stored here is the one the server
                                                // returned, not a value typed on this screen.
                                                editor1.putString("groupCode",m_config.group_Code);
                                                editor1.commit();
                                                Intent i = new Intent(cont, DrawerMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(i);
                                            }else if (m_config.radioflag=="ByGroup")
                                            {
                                                Log.i("m_config.radioflag",m_config.radioflag);

                                                SharedPreferences pref = getSharedPreferences("HPPref", MODE_PRIVATE);
                                                SharedPreferences.Editor editor1 = pref.edit();
                                                editor1.putString("policyno", m_config.policyNo.trim());
                                                editor1.putString("groupCode", m_config.group_Code);
                                                editor1.putString("dbname", m_config.dbname.trim());
                                                editor1.putString("uname", m_config.enname.trim());
                                                editor1.putString("famcode", m_config.enfamcode.trim());
                                                editor1.putString("mail-id", m_config.mailid.trim());
                                                editor1.putString("empid", m_config.enempid.trim());
                                                editor1.putString("memid", m_config.enmemid.trim());
                                                editor1.putString("lflag", "N");
                                                editor1.putString("inscompany", m_config.insurancename.trim());
                                                editor1.putString("policytype",m_config.poutype.trim());
                                                editor1.putString("radioFlag",m_config.radioflag);
                                                editor1.commit();
                                                Intent i = new Intent(cont, DrawerMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(i);


                                            }else if (m_config.radioflag=="ByEmployeeID")
                                            {
                                                Log.i("m_config.radioflag",m_config.radioflag);
                                                SharedPreferences pref = getSharedPreferences("HPPref", MODE_PRIVATE);
                                                SharedPreferences.Editor editor1 = pref.edit();
                                                editor1.putString("policyno", m_config.policyNo.trim());
                                                editor1.putString("dbname", m_config.dbname.trim());
                                                editor1.putString("uname", m_config.enname.trim());
                                                editor1.putString("famcode", m_config.enfamcode.trim());
                                                editor1.putString("mail-id", m_config.mailid.trim());
                                                editor1.putString("empid", m_config.enempid.trim());
                                                editor1.putString("memid", m_config.enmemid.trim());
                                                editor1.putString("lflag", "N");
                                                editor1.putString("inscompany", m_config.insurancename.trim());
                                                editor1.putString("policytype",m_config.poutype.trim());
                                                editor1.putString("radioFlag",m_config.radioflag);
                                                // Only the employee-ID path stores CorporateName,
                                                // taken from the name picked in displayList.
                                                editor1.putString("CorporateName",m_config.selectedCorporateName);
                                                editor1.putString("groupCode",m_config.group_Code);
                                                editor1.commit();

                                                Intent i = new Intent(cont, DrawerMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(i);

                                               }
                                       }
                                    }
                                } else {
                                    // The inner check fails only if the read-back LoginStatus
                                    // differs from "True". The server's ErrorMessage is shown when
                                    // one was sent.
                                    if (errorMsg!=null){
                                        Log.e("Toast_errorMsg",errorMsg);
                                        Toast.makeText(getApplicationContext(),errorMsg, Toast.LENGTH_SHORT).show();
                                    }
                                    dialog.dismiss();
                                }
                            }
                            else {
                                // Any Status other than "True" shows the server's message, if any,
                                // and closes the progress dialog.
                                if (errorMsg!=null){
                                    Log.e("Toast_errorMsg",errorMsg);
                                    Toast.makeText(getApplicationContext(),errorMsg, Toast.LENGTH_SHORT).show();
                                }
                                dialog.dismiss();

                            }
                        }catch (JSONException e) {
                            // A body that is not a JSON object, or one missing Status,
                            // ErrorMessage or Getdata, ends here with a generic toast.
                            e.printStackTrace();
                            dialog.dismiss();
                            Toast.makeText(RegistrationTest.this.getApplicationContext(), "No Data available", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(RegistrationTest.this.getApplicationContext(), "No Data available", Toast.LENGTH_SHORT).show();
            }
        })
                {
                @Override
                protected Map<String, String> getParams() {
                    // Every parameter is sent even when it is empty, so the server always receives
                    // all nine keys.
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
                    Log.i("LoginAuthenticate_RequestDetails", "---" + params);
                    return params;
                }
            };

        RequestQueue requstQueue = EnableMultiDex.requestQueue(this);
        // The request gets a 30000 ms timeout, 0 retries and a backoff multiplier of 1. A slow
        // server therefore gets one attempt, and the login POST is never sent twice.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1));
        requstQueue.add(postRequest);
    }
}
