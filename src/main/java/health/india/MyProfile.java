/*
 * Displays the signed-in member's profile from the ConfigurationParameter singleton and, for some
 * accounts, offers a password change. onCreate fills the text views, hides the employee-code row
 * for policy type "I", and relabels that row when the login was by ID. It shows the
 * change-password entry only when MobilePassword is "True", updatePasswordFlag is set and
 * group_Code is "ILGI". Tapping that entry opens a full-screen dialog whose Update button
 * validates both fields and, when they match, calls updatePasswordMethod. That method posts the
 * member's details and the new password as form fields through Volley and reports the reply as a
 * toast.
 */
package health.india;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyProfile extends Activity {

    CallSOAP cs=new CallSOAP();
    TextView txtName,txtMemberID,txtEmailID,txtMobileNo,txtPolicyNumber,txtEmployeeCode,txtInsuranceCompany,txtCompanyName,txtHealthIndiaID,txtEmployeeCodeDisplay;

    ConfigurationParameter m_config;

    LinearLayout LinearLayout_EmpCode,LinearLayout_companyName;
    FrameLayout linear_ChangePassword;

    PasswordMethods password_method = new PasswordMethods();
    Dialog updatepassword_dialog;

    /**
     * Volley timeout in milliseconds, here 30 seconds. It is used with zero retries, so a request
     * gets one attempt of up to 30 s.
     */
    int socketTimeout = 30000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String selected_lang = getResources().getString(R.string.font_name);
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(selected_lang)
                                .setFontAttrId(R.attr.fontPath).build()))
                .build());
        setContentView(R.layout.activity_my_profile);
        // Slide-in animation, paired with the reverse slide in onBackPressed.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out); // next transition

        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.nav_profile);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        m_config = ConfigurationParameter.getInstance();

        SharedPreferences tt = getSharedPreferences(
                "HPPref", 0);
        tt.edit();
        // The policy type from preferences is written onto the shared config before the check
        // below reads it. The empty default leaves the employee-code row visible.
        m_config.poutype = tt.getString("policytype", "");
        LinearLayout_EmpCode = (LinearLayout) findViewById(R.id.LinearLayout_EmpCode);

        txtName = (TextView) findViewById(R.id.txtName);
        txtMemberID = (TextView) findViewById(R.id.txtMemberID);
        txtEmailID = (TextView) findViewById(R.id.txtEmailID);
        txtMobileNo = (TextView) findViewById(R.id.txtMobileNo);
        txtPolicyNumber = (TextView) findViewById(R.id.txtPolicyNumber);
        txtEmployeeCode = (TextView) findViewById(R.id.txtEmployeeCode);
        txtInsuranceCompany = (TextView) findViewById(R.id.txtInsuranceCompany);
        txtEmployeeCodeDisplay = (TextView) findViewById(R.id.txtEmployeeCodeDisplay);

        txtName.setText(m_config.enname);
        txtName.setTypeface(Typeface.DEFAULT_BOLD);
        txtMemberID.setText(m_config.enmemid);
        txtEmailID.setText(m_config.mailid);
        txtMobileNo.setText(m_config.MobileNo);
        txtPolicyNumber.setText(m_config.policyNo);
        txtEmployeeCode.setText(m_config.enempid);
        txtInsuranceCompany.setText(m_config.insurancename);

        Log.e("m_config.poutype",m_config.poutype);
        if (m_config.poutype.equals("I")) {
            LinearLayout_EmpCode.setVisibility(View.GONE);
        }

        // When the login was by ID, the employee-code label shows the loginID string instead;
        // otherwise the layout's label is kept.
        Boolean IdLogin = tt.getBoolean(ConfigurationParameter.IdLogin, false);
        if (IdLogin) {
            txtEmployeeCodeDisplay.setText(getResources().getString(R.string.loginID));
        }

        linear_ChangePassword = (FrameLayout) findViewById(R.id.linear_ChangePassword);
        linear_ChangePassword.setVisibility(View.GONE);

        // All three conditions must hold for the entry to become visible and clickable. Any other
        // combination leaves it hidden, as it was set just above.
        if (m_config.MobilePassword.equals("True") && m_config.updatePasswordFlag != null) {
            if(m_config.group_Code!=null && m_config.group_Code.equals("ILGI")) {
                linear_ChangePassword.setVisibility(View.VISIBLE);
                linear_ChangePassword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updatePassword(MyProfile.this);
                    }
                });
            }
        } else {
            linear_ChangePassword.setVisibility(View.GONE);
        }
    }

    public void updatePassword(final Context context) {

        // The dialog is kept in a field so the toolbar's navigation listener can dismiss it. Each
        // call builds a new dialog and replaces the reference.
        updatepassword_dialog = new Dialog(context, R.style.DialogFullscreen);
        updatepassword_dialog.setContentView(R.layout.passwordupdate_alert);
        updatepassword_dialog.show();

        Toolbar toolbar = (Toolbar) updatepassword_dialog.findViewById(R.id.toolbar);
        toolbar.setTitle("Change Password");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatepassword_dialog.dismiss();
            }
        });

        EditText edit_password = (EditText) updatepassword_dialog.findViewById(R.id.password);
        EditText edit_confirmPassword = (EditText) updatepassword_dialog.findViewById(R.id.confirmPassword);

        final Button btnUpdate = (Button) updatepassword_dialog.findViewById(R.id.btnUpdate);

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order, and only the first failure is toasted: empty fields, fewer
                // than 8 characters, either field failing isValidPassword, then the two fields
                // differing. For example, "Abcdefg1" typed in both fields passes every check and
                // is sent.
                if (edit_password.getText().toString().equals("") || edit_password.getText().toString().length() == 0 || edit_confirmPassword.getText().toString().equals("") || edit_confirmPassword.getText().toString().length() == 0) {
                    Toast.makeText(context, "All fields are required.", Toast.LENGTH_SHORT).show();
                } else if(edit_password.getText().length() < 8 || edit_confirmPassword.getText().length() < 8) {
                    Toast.makeText(context, "Password cannot be less than 8 characters!", Toast.LENGTH_SHORT).show();
                } else if (!isValidPassword(edit_password.getText().toString())) {
                    Toast.makeText(context, "Password contain at least one uppercase letter, a number, and a special character.", Toast.LENGTH_SHORT).show();
                } else if (!isValidPassword(edit_confirmPassword.getText().toString())) {
                    Toast.makeText(context, "Password contain at least one uppercase letter, a number, and a special character.", Toast.LENGTH_SHORT).show();
                } else {
                    if (edit_password.getText().toString().equals(edit_confirmPassword.getText().toString())) {
                        Toast.makeText(context, "Password match", Toast.LENGTH_SHORT).show();
                        // The confirm field is the value sent; at this point it equals the first
                        // field.
                        updatePasswordMethod(context, edit_confirmPassword.getText().toString());
                    } else {
                        Toast.makeText(context, "Password Not matching", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    public void updatePasswordMethod(final Context context, final String Password) {

        // Shown only after the request is queued, and dismissed in both the success and error
        // callbacks.
        final ProgressDialog ProgressDialog = new ProgressDialog(this);
        ProgressDialog.setMessage("Loading...");

        // The endpoint is CallSOAP's base URL field followed by its UpdatePassword path field.
        String URL_UpdatePassword = cs.HIMobileApp_URL + cs.UpdatePassword;

        Log.e("Url",""+URL_UpdatePassword);

        StringRequest requestQueue = new StringRequest(Request.Method.POST, URL_UpdatePassword,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("UpdatePassword_response", response);

                        // Any response containing "Success" counts as an update; every other reply
                        // shows the failure toast. The password dialog stays open in both cases.
                        if (response.contains("Success")) {
                            ProgressDialog.dismiss();
                            Toast.makeText(context, "Password Updated Sucessfully.", Toast.LENGTH_SHORT).show();
                        } else {
                            ProgressDialog.dismiss();
                            Toast.makeText(context, "Failed, Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ProgressDialog.dismiss();
                        Log.e("Error", "" + error);
                        Toast.makeText(context, "Failed, Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("EmailId", m_config.mailid);
                params.put("EmployeeCode", m_config.enempid);
                params.put("EmployeeName", m_config.enname);
                params.put("FamilyCode", m_config.enfamcode);
                params.put("GroupCode", m_config.group_Code);
                params.put("MemberId", m_config.enmemid);
                params.put("MobileNo", m_config.MobileNo);
                params.put("Otp", "");
                params.put("Password", Password);
                params.put("PolicyNo", m_config.policyNo);
                params.put("cropname", "");
                params.put("value", "2");
                // only the keys are logged so the password stays out of the log
                Log.e("params", String.valueOf(params.keySet()));
                return params;
            }
        };

        // The request is built first but only queued when online. When offline, nothing is sent
        // and no progress dialog appears.
        if (!InternetStatus.getInstance(getApplicationContext()).isOnline()) {
            Toast.makeText(getApplicationContext(), R.string.InternetConnection, Toast.LENGTH_SHORT).show();
        } else {

            RequestQueue requestQueue1 = EnableMultiDex.requestQueue(context);
            // With 0 retries, a timeout or network error goes straight to onErrorResponse after a
            // single attempt.
            requestQueue.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue1.add(requestQueue);
            ProgressDialog.show();
            Log.e("requestQueue", "-- " + requestQueue);
        }
    }

    public boolean isValidPassword(String password) {
        // The lookaheads require at least one digit, one lowercase letter and one uppercase
        // letter, with no whitespace anywhere. .{4,} sets the minimum length at 4, and the caller
        // separately requires 8. For example, "Abcdefg1" matches, and "abcdefg1" fails because it
        // has no uppercase letter. The pattern is compiled on every call.
        String regex = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=\\S+$).{4,}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    /**
     * Wraps the base context so ViewPump's Calligraphy interceptor applies the configured font to
     * views this activity inflates.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling finishes the activity, reversing the slide used on
        // entry.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out); // next transition
    }
}
