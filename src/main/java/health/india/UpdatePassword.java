/*
 * Drives a password change in three server round trips: one button asks for an OTP, the typed OTP
 * is verified, and the verify success handler reveals the new-password fields so a checked
 * password can be posted together with that OTP. Each step builds a Volley form POST from fields
 * of the shared ConfigurationParameter singleton and sends it once, with a 30 s timeout, through a
 * queue from EnableMultiDex. A response body counts as success when it contains "Success".
 * Visibility changes in the success handlers move the user from step to step, and a final dialog
 * closes the activity.
 */
package health.india;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class UpdatePassword extends Activity {

    EditText edit_userEmailId, edit_mobileNumber, edit_password, edit_confirmPassword, edit_Otp;
    private TextView txtNote, txtMain, txtfirsttimelogin, txtContactdetails, txtverifyOtp, btnVerifyOTP;
    ConfigurationParameter m_config;
    /**
     * Supplies the base URL and the endpoint names that each request method joins into its POST
     * URL.
     */
    CallSOAP cs = new CallSOAP();
    private LinearLayout linear_newpassword, linear_verifyOtp;
    private Button btnUpdate, btnGenerateOTP;
    Context context;
    /**
     * Read timeout in milliseconds (30000 = 30 s), passed to DefaultRetryPolicy with zero retries,
     * so each request gets exactly one attempt.
     */
    int socketTimeout = 30000;
    /**
     * Kept as a field so the click listeners created in confirmationAlert can dismiss the dialog.
     */
    AlertDialog confirmation_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String font_name = getResources().getString(R.string.font_name);

        // Installed before setContentView so the layout inflated next already gets the default
        // font through the Calligraphy interceptor.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(font_name)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        setContentView(R.layout.update_password);

        // The singleton must already hold the member's details (mailid, MobileNo, codes, policy
        // number), because the masking below and every request form read them.
        m_config = ConfigurationParameter.getInstance();
        context = UpdatePassword.this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.update_password);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        edit_userEmailId = (EditText) findViewById(R.id.edit_userEmailId);
        edit_mobileNumber = (EditText) findViewById(R.id.edit_mobileNumber);
        edit_password = (EditText) findViewById(R.id.password);
        edit_confirmPassword = (EditText) findViewById(R.id.confirmPassword);
        edit_Otp = (EditText) findViewById(R.id.edit_Otp);
        btnGenerateOTP = (Button) findViewById(R.id.btnGenerateOTP);

        // Mask the local part of the e-mail, keeping only its first and last character
        String[] parts = m_config.mailid.split("@");
        char[] letters = parts[0].toCharArray();
        char[] replacedLetters = new char[letters.length];

        for (int i = 0; i < letters.length; i++) {
            if (i == 0 || i == (letters.length - 1)) {
                replacedLetters[i] = letters[i];
            } else {
                replacedLetters[i] = '#';
            }
        }

        String replacedResult = new String(replacedLetters);
        // Only the text between the first and second '@' is kept as the suffix, so anything after
        // a second '@' would not be shown.
        String suffix = parts[1];

        Log.i("Replaces String", "-----" + replacedResult + suffix);

        edit_userEmailId.setText(replacedResult + "@" + suffix);
        edit_mobileNumber.setText(m_config.MobileNo);

        txtNote = (TextView) findViewById(R.id.txtNote);
        txtNote.setText(Html.fromHtml("<font color='#000000'>" + "Please Note:" + "</font>"
                + "<font color='#666666'>" + " Dear Customer, you need to update your password when you login first time to access your further policy details. You will see this message until your password and contact details are not updated." + "</font>"));
        txtMain = (TextView) findViewById(R.id.txtMain);
        txtfirsttimelogin = (TextView) findViewById(R.id.txtfirsttimelogin);
        txtContactdetails = (TextView) findViewById(R.id.txtContactdetails);
        btnUpdate = (Button) findViewById(R.id.btnUpdate);
        linear_newpassword = (LinearLayout) findViewById(R.id.linear_newpassword);
        linear_verifyOtp = (LinearLayout) findViewById(R.id.linear_verifyOtp);
        txtverifyOtp = (TextView) findViewById(R.id.txtverifyOtp);
        btnVerifyOTP = (TextView) findViewById(R.id.btnVerifyOTP);
        // The screen is set up for e-mail OTP only: the mobile field is filled but hidden, and the
        // texts refer to e-mail.
        edit_mobileNumber.setVisibility(View.GONE);
        txtverifyOtp.setText("One Time Password(OTP) has been sent to your email id.");
        txtContactdetails.setText(R.string.only_email);
        txtverifyOtp.setTypeface(Typeface.DEFAULT_BOLD);

        btnGenerateOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetGenerateOtp(context);
            }
        });

        btnVerifyOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty OTP is rejected locally, so no verify request is sent for it.
                if (edit_Otp.getText().toString().length() != 0) {
                    GetVerifyOtp(context, edit_Otp.getText().toString());
                } else
                    Toast.makeText(context, "Enter a otp.", Toast.LENGTH_SHORT).show();
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: both fields non-empty, both at least 8 characters, each
                // matching isValidPassword, then equal. The first failure shows a toast and stops,
                // so updatePasswordMethod runs only when all of them pass. Example: "Abcdefg1"
                // passes length and pattern; "abcdefg1" fails the pattern because it has no
                // uppercase letter.
                if (!edit_password.getText().toString().equals("") && edit_password.getText().toString().length() != 0 && !edit_confirmPassword.getText().toString().equals("") && edit_confirmPassword.getText().toString().length() != 0) {
                    // Length and the pattern check below both see the text as typed, the text sent.
                    if (edit_password.getText().length() >= 8 && edit_confirmPassword.getText().length() >= 8) {
                        if (!isValidPassword(edit_password.getText().toString())) {
                            Toast.makeText(context, "Password contain at least one uppercase letter, a number, and a special character.", Toast.LENGTH_SHORT).show();
                        } else {
                            if (!isValidPassword(edit_confirmPassword.getText().toString())) {
                                Toast.makeText(context, "Password contain at least one uppercase letter, a number, and a special character.", Toast.LENGTH_SHORT).show();
                            } else {
                                if (!edit_password.getText().toString().equals(edit_confirmPassword.getText().toString())) {
                                    Toast.makeText(context, "Password Not matching", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "Password match", Toast.LENGTH_SHORT).show();
                                    // The OTP is read again from edit_Otp, so that field must
                                    // still hold the value that was verified. The confirm text is
                                    // sent, and by this point it equals the password.
                                    updatePasswordMethod(context, edit_Otp.getText().toString(), edit_confirmPassword.getText().toString());
                                }
                            }
                        }
                    } else {
                        Toast.makeText(context, "Password cannot be less than 8 characters!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "All fields are required.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes this activity's view inflation through ViewPump, which
        // is how the interceptor set up in onCreate takes effect.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // Back press is intentionally ignored on this screen
    }

    /**
     * Posts the member details with empty Otp and Password to request an OTP. On success it hides
     * the generate button and shows the OTP entry row. On a failure body or an error, the button
     * stays visible so the user can try again.
     */
    public void GetGenerateOtp(final Context ctx) {
        final ProgressDialog progressDialog = new ProgressDialog(UpdatePassword.this);
        progressDialog.setMessage("Loading...");

        String url_aclaim = cs.HIMobileApp_URL + cs.GetGenerateOtp;
        Log.e("Url", "" + url_aclaim);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_aclaim, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("GetGenerateOtp_response", response);
                progressDialog.dismiss();
                // This is a substring test: any body containing "Success", even one wrapped in
                // JSON, counts as success. Anything else, including an empty body, shows the
                // failure toast.
                if (response.contains("Success")) {
                    Toast.makeText(ctx, "Otp Genertated Successfully.", Toast.LENGTH_SHORT).show();
                    linear_verifyOtp.setVisibility(View.VISIBLE);
                    txtverifyOtp.setVisibility(View.VISIBLE);
                    btnGenerateOTP.setVisibility(View.GONE);
                } else
                    Toast.makeText(ctx, "Failed, Please try again.", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(ctx, "Failed, Please try again.", Toast.LENGTH_SHORT).show();
                Log.i("GetGenerateOtp_error", "" + error);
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
                params.put("Password", "");
                params.put("PolicyNo", m_config.policyNo);
                params.put("cropname", "");
                params.put("value", "");
                Log.e("params", String.valueOf(params));
                return params;
            }
        };
        // Connectivity is checked only after the request is built. When offline, the request is
        // never queued and no progress dialog appears. When online, the dialog is shown after
        // queuing, and the response and error listeners dismiss it.
        if (!InternetStatus.getInstance(getApplicationContext()).isOnline()) {
            Toast.makeText(getApplicationContext(), R.string.InternetConnection, Toast.LENGTH_SHORT).show();
        } else {
            RequestQueue requestQueue = EnableMultiDex.requestQueue(ctx);
            // Zero retries means the backoff multiplier has no effect; a timeout after 30 s goes
            // straight to the error listener.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(socketTimeout,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
            progressDialog.show();
            Log.e("requestQueue", "-- " + stringRequest);
        }
    }

    /**
     * The parameter edit_Otp is the typed OTP text and shadows the EditText field of the same name
     * inside this method. On success the OTP row and the intro texts are hidden, and the
     * new-password section and update button are shown. A failure body keeps the OTP row visible
     * for another attempt.
     */
    public void GetVerifyOtp(final Context context, final String edit_Otp) {
        final ProgressDialog progressDialog = new ProgressDialog(UpdatePassword.this);
        progressDialog.setMessage("Loading...");

        String url_aclaim = cs.HIMobileApp_URL + cs.GetVerifyOtp;
        Log.e("Url", "" + url_aclaim);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_aclaim, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("GetVerifyOtp_response", response);
                progressDialog.dismiss();
                if (response.contains("Success")) {
                    linear_verifyOtp.setVisibility(View.GONE);
                    txtverifyOtp.setVisibility(View.GONE);
                    txtMain.setVisibility(View.GONE);
                    txtfirsttimelogin.setVisibility(View.GONE);
                    txtContactdetails.setVisibility(View.GONE);
                    linear_newpassword.setVisibility(View.VISIBLE);
                    btnUpdate.setVisibility(View.VISIBLE);
                } else
                    Toast.makeText(context, "Please enter correct otp.", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Failed, Please try again.", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                Log.e("Error", "" + error);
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
                params.put("Otp", edit_Otp);
                params.put("Password", "");
                params.put("PolicyNo", m_config.policyNo);
                params.put("cropname", "");
                params.put("value", "");
                // Only the key set is logged here, unlike GetGenerateOtp, which logs the whole
                // map.
                Log.e("params", String.valueOf(params.keySet()));
                return params;
            }
        };

        if (!InternetStatus.getInstance(getApplicationContext()).isOnline()) {
            Toast.makeText(getApplicationContext(), R.string.InternetConnection, Toast.LENGTH_SHORT).show();
        } else {
            RequestQueue requestQueue = EnableMultiDex.requestQueue(context);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(socketTimeout,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
            progressDialog.show();
            Log.e("requestQueue", "-- " + stringRequest);
        }
    }

    /**
     * Sends the same form as the OTP calls, but with the verified OTP, the new password and value
     * "1"; the other two requests send "" for value. A success body opens confirmationAlert with
     * the context passed in, and anything else shows a failure toast and leaves the form in place.
     */
    public void updatePasswordMethod(final Context context, final String otp, final String password) {
        final ProgressDialog progressDialog = new ProgressDialog(UpdatePassword.this);
        progressDialog.setMessage("Loading...");

        String url_aclaim = cs.HIMobileApp_URL + cs.UpdatePassword;
        Log.e("Url", "" + url_aclaim);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_aclaim, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("UpdatePassword_response", response);
                progressDialog.dismiss();
                if (response.contains("Success"))
                    confirmationAlert(context);
                else
                    Toast.makeText(context, "Failed, Please try again.", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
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
                params.put("Otp", otp);
                params.put("Password", password);
                params.put("PolicyNo", m_config.policyNo);
                params.put("cropname", "");
                // This "1" is the only value field that differs from the OTP requests.
                params.put("value", "1");
                Log.e("params", String.valueOf(params.keySet()));
                return params;
            }
        };
        if (!InternetStatus.getInstance(getApplicationContext()).isOnline()) {
            Toast.makeText(getApplicationContext(), R.string.InternetConnection, Toast.LENGTH_SHORT).show();
        } else {
            RequestQueue requestQueue = EnableMultiDex.requestQueue(context);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(socketTimeout,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
            progressDialog.show();
            Log.e("requestQueue", "-- " + stringRequest);
        }
    }

    /**
     * The pattern asks for at least one digit, one lowercase letter and one uppercase letter, no
     * whitespace, and at least 4 characters across the whole string, because matches() needs a
     * full match. The 8-character minimum is enforced by the caller. Examples: "Passw0rd" matches;
     * "Pass w0rd" fails on the space; "PASSW0RD" fails for lack of a lowercase letter.
     */
    public boolean isValidPassword(String pass) {
        Pattern passPattern = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=\\S+$).{4,}$");
        Matcher mat1 = passPattern.matcher(pass);
        if (mat1.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Inflates the confirmation layout into a dialog and wires both of its text views to finish
     * the activity and dismiss the dialog.
     */
    public void confirmationAlert(Context context) {
        AlertDialog.Builder alertDialogBuilder;
        alertDialogBuilder = new AlertDialog.Builder(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View newView = inflater.inflate(R.layout.alert_confirmation, null);
        alertDialogBuilder.setView(newView);
        TextView txtCancel = (TextView) newView.findViewById(R.id.txtCancel);

        confirmation_dialog = alertDialogBuilder.create();
        // The dialog cannot be cancelled and back press is ignored, so tapping txtClick or
        // txtCancel is how the user leaves. Both taps end the activity.
        confirmation_dialog.setCancelable(false);
        confirmation_dialog.show();

        TextView txtClick = (TextView) newView.findViewById(R.id.txtClick);
        txtClick.setText(Html.fromHtml("" + "<font color='#666666'>Please </font>"
                + "<font color='#5cb85c'>click here</font>" + "<font color='#666666'> to proceed.</font>"));

        txtClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                confirmation_dialog.dismiss();
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                confirmation_dialog.dismiss();
            }
        });

    }
}
