/*
 * Runs a first-login password change for the account held in ConfigurationParameter.
 * updatePassword opens a full-screen dialog, Generate OTP posts a request for a one-time code,
 * Verify posts the typed code, and a reply containing "Success" reveals the new-password fields.
 * Update checks both entries locally and posts them with the OTP; an accepted update opens
 * confirmationAlert, whose link dismisses both dialogs. The view fields are filled by
 * updatePassword and read later by Volley callbacks, so it must run on the same instance first.
 * forgotPassword stands apart and only shows a dismissible dialog.
 */
package health.india;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordMethods {
    /**
     * Views found in the full-screen dialog by updatePassword and toggled later from the click
     * handlers and the verify callback; they stay null until that method runs.
     */
    private Button btnUpdate,btnGenerateOTP;
    /**
     * Singleton supplying the account identifiers; the OTP and update handlers read its fields at
     * click time, not when the dialog is built.
     */
    ConfigurationParameter m_config=ConfigurationParameter.getInstance();
    AlertDialog confirmation_dialog;
    /**
     * Supplies the base URL and the endpoint names appended to it for each of the three POST
     * requests.
     */
    CallSOAP cs=new CallSOAP();
    /**
     * Set by updatePassword and dismissed from confirmationAlert's link handler.
     */
    private Dialog updatepassword_dialog;
    private TextView txtContactdetails,txtfirsttimelogin,txtNote,txtverifyOtp,btnVerifyOTP,txtMain;
    private LinearLayout linear_verifyOtp,linear_newpassword;

    public void forgotPassword(final Context context) {

        // Builds an alert around the forgot_password layout; only the cancel icon is wired here.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View view=inflater.inflate(R.layout.forgot_password,null);
        builder.setView(view);

        ImageView btnCancel=(ImageView)view.findViewById(R.id.btnCancel);
        // This local hides the field of the same name, so confirmationAlert's link never dismisses
        // this dialog.
        final AlertDialog updatepassword_dialog=builder.create();
        updatepassword_dialog.show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatepassword_dialog.dismiss();
            }
        });

    }

    /**
     * Keeps the dialog in confirmation_dialog so its cancel handler can reach it. The "click here"
     * text dismisses this dialog and the full-screen dialog stored by updatePassword, so that method must have run
     * first or the field is null.
     */
    public void confirmationAlert(final Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View view=inflater.inflate(R.layout.alert_confirmation,null);
        builder.setView(view);

        TextView txtCancel=(TextView)view.findViewById(R.id.txtCancel);
        confirmation_dialog=builder.create();
        confirmation_dialog.show();

        TextView txtClick=(TextView)view.findViewById(R.id.txtClick);

        // Html.fromHtml turns the font tags into colored spans, so one TextView shows the three
        // differently colored pieces as a single clickable line.
        String huhu = "<font color='#666666'>" + "Please "+ "</font>";
        String click_here="<font color='#5cb85c'>" + "click here"+ "</font>";
        String to_proceed="<font color='#666666'>" + " to proceed."+ "</font>";

        txtClick.setText(Html.fromHtml(huhu + click_here + to_proceed));

        txtClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmation_dialog.dismiss();
                updatepassword_dialog.dismiss();

            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmation_dialog.dismiss();
                confirmation_dialog.dismiss();
            }
        });


    }

    public void updatePassword(final Context context) {

        // Stored in the field so confirmationAlert can later close it; a second call replaces the
        // reference, and with it the dialog that link will close.
        updatepassword_dialog = new Dialog(context, R.style.DialogFullscreen);
        updatepassword_dialog.setContentView(R.layout.update_password);
        updatepassword_dialog.show();

        //----------------Toolbar----for------fullscreen-----------
        Toolbar toolbar = (Toolbar) updatepassword_dialog.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.update_password);
        // Navigation click simply dismisses; nothing typed is sent.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                updatepassword_dialog.dismiss();
            }
        });

        EditText edtUserEmailId=(EditText)updatepassword_dialog.findViewById(R.id.edit_userEmailId);
        EditText edtMobileNumber=(EditText)updatepassword_dialog.findViewById(R.id.edit_mobileNumber);

        final EditText edit_password=(EditText)updatepassword_dialog.findViewById(R.id.password);
        final EditText edit_confirmPassword=(EditText)updatepassword_dialog.findViewById(R.id.confirmPassword);

        final EditText edit_Otp=(EditText)updatepassword_dialog.findViewById(R.id.edit_Otp) ;
        btnGenerateOTP=(Button)updatepassword_dialog.findViewById(R.id.btnGenerateOTP);

        //--------------Supposing your email is a string and stored in variable email

        String email=m_config.mailid;
        // split needs mailid non-null; with no "@" the whole address becomes parts[0], and a
        // leading "@" gives an empty username and an empty array below.
        String[] parts = email.split("@");

        String username = parts[0];

        //-----------now store replaced string in a char array----------

        char[] replaced = new char[username.toCharArray().length];

        int i = 0;

        // Keeps the first and last characters and replaces the rest with '#': for "abcd" i runs
        // 0..3 and yields "a##d"; a one-character name keeps its only character.
        for (char ch : username.toCharArray()) {

            if(i==0||i==username.toCharArray().length-1){

                replaced[i++] = ch;
            }
            else
                replaced[i++] = '#';

        }
        // The masked form goes only to this log line; the field below shows the full address.
        Log.i("Replaces String","-----" +new String(replaced)+"");

        // Prefilled with the same email and mobile values that the OTP requests send.
        edtUserEmailId.setText(m_config.mailid);
        edtMobileNumber.setText(m_config.MobileNo);

        txtNote=(TextView)updatepassword_dialog.findViewById(R.id.txtNote);
        String firstWord = "<font color='#000000'>" + "Please Note:"+ "</font>";
        String remainingWord = "<font color='#666666'>" + " Dear Customer, you need to update your password when you login first time to access " +
                "your further policy details. You will see this message until your password and contact details are not updated."+ "</font>";
        txtNote.setText(Html.fromHtml(firstWord + remainingWord));

        txtMain=(TextView)updatepassword_dialog.findViewById(R.id.txtMain);
        txtfirsttimelogin=(TextView)updatepassword_dialog.findViewById(R.id.txtfirsttimelogin);
        txtContactdetails=(TextView)updatepassword_dialog.findViewById(R.id.txtContactdetails);
        btnUpdate=(Button)updatepassword_dialog.findViewById(R.id.btnUpdate);
        linear_newpassword=(LinearLayout)updatepassword_dialog.findViewById(R.id.linear_newpassword);
        linear_verifyOtp=(LinearLayout)updatepassword_dialog.findViewById(R.id.linear_verifyOtp);

        txtverifyOtp=(TextView)updatepassword_dialog.findViewById(R.id.txtverifyOtp);
        btnVerifyOTP=(TextView)updatepassword_dialog.findViewById(R.id.btnVerifyOTP);

        txtverifyOtp.setTypeface(Typeface.DEFAULT_BOLD);


        // Showing the OTP panel and hiding this button before the request goes out allows one tap
        // per dialog; the error listener only shows a toast and leaves the button hidden.
        btnGenerateOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                linear_verifyOtp.setVisibility(View.VISIBLE);
                txtverifyOtp.setVisibility(View.VISIBLE);
                btnGenerateOTP.setVisibility(View.GONE);
                GetGenerateOtp(context,m_config.enempid,m_config.policyNo,m_config.group_Code,m_config.mailid,m_config.MobileNo);
            }
        });
        btnVerifyOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the OTP text as typed, with no local check; an empty field is posted as an
                // empty value.
                GetVerifyOtp(context,edit_Otp.getText().toString(), m_config.enempid,m_config.policyNo,m_config.group_Code,m_config.mailid,m_config.MobileNo);

            }
        });



        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order and stop at the first failure: empty field, fewer than 8
                // characters, pattern failure on either entry, then mismatch. Example: "Abc@1"
                // stops at the length test, "abcdefg1@" at the pattern (no uppercase), and
                // "Abcdefg1@" with a different confirmation at the mismatch toast.
                if (edit_password.getText().toString().equals("") || edit_password.getText().toString().length() == 0
                        || edit_confirmPassword.getText().toString().equals("") || edit_confirmPassword.getText().toString().length() == 0) {
                    Toast.makeText(context, "All fields are required.", Toast.LENGTH_SHORT).show();
                }
                else if(edit_password.getText().length()<8 || edit_confirmPassword.getText().length()<8 ){

                    Toast.makeText(context, "Password cannot be less than 8 characters!", Toast.LENGTH_SHORT).show();
                }
                else if (!isValidPassword(edit_password.getText().toString())) {
                    Toast.makeText(context, "Password contain at least one uppercase letter, a number, and a special character.", Toast.LENGTH_SHORT).show();

                }
                else if (!isValidPassword(edit_confirmPassword.getText().toString())) {
                    Toast.makeText(context, "Password contain at least one uppercase letter, a number, and a special character.", Toast.LENGTH_SHORT).show();

                }
                else {

                    // The pattern, this comparison and the value sent all use the text as typed.
                    if (edit_password.getText().toString().equals(edit_confirmPassword.getText().toString())) {
                        Toast.makeText(context, "Password match", Toast.LENGTH_SHORT).show();

                        // Sends the confirmation text, equal to the password at this point,
                        // together with the OTP still in its field.
                        UpdatePassword(context,edit_Otp.getText().toString(),edit_confirmPassword.getText().toString(),m_config.enempid,m_config.policyNo,
                                m_config.group_Code,m_config.enfamcode,m_config.mailid,m_config.MobileNo);
                    }
                    else
                        Toast.makeText(context, "Password Not matching", Toast.LENGTH_SHORT).show();

                }
            }
        });


    }

    /**
     * Each lookahead demands one character class anywhere in the string: a digit, a lowercase and
     * an uppercase letter, one of @#$%^&+=, and no whitespace throughout, with at least 4
     * characters; matches() requires the whole string to fit. "Abcd1@" passes, "Abcd1!" fails
     * since ! is not in the set.
     */
    public boolean isValidPassword(final String password) {

        Pattern pattern;

        Matcher matcher;

        final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=])(?=\\S+$).{4,}$";

        // The pattern is compiled on every call; it holds no state between calls.
        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);

        return matcher.matches();

    }

    /**
     * Posts the five identifiers as form parameters; the reply is only logged, so the interface
     * has already switched to the OTP panel whatever the server answers.
     */
    public void GetGenerateOtp(final Context context, final String EmployeeCode, final String PolicyNo, final String GroupCode, final String EmailId, final String MobileNo) {

        String URL ="";

        URL = cs.HIMobileApp_URL +cs.GetGenerateOtp;

        Log.e("Url", "" + URL);

        StringRequest requestQueue = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                Log.i("Process_response", response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors reach here; the OTP panel stays visible so the user can
                // still type a code.
                Toast.makeText(context, "Failed, Please try again.", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the body, so the captured final arguments
                // are read then, not when the request is created.
                Map<String, String> params = new HashMap<String, String>();

                params.put("EmployeeCode", EmployeeCode);
                params.put("PolicyNo", PolicyNo);
                params.put("GroupCode", GroupCode);
                params.put("EmailId", EmailId);
                params.put("MobileNo", MobileNo);


                Log.e("params", String.valueOf(params));
                return params;
            }
        };

        // Adding to the queue sends the request asynchronously; the method returns before any
        // reply.
        RequestQueue queue = EnableMultiDex.requestQueue(context);
        queue.add(requestQueue);
        Log.e("requestQueue", "-- " + requestQueue);
    }

    /**
     * Posts the typed OTP with the same five identifiers; its success branch touches view fields
     * set by updatePassword, so that method must have run on this instance.
     */
    public void GetVerifyOtp(final Context context,final String Otp,final String EmployeeCode, final String PolicyNo, final String GroupCode, final String EmailId, final String MobileNo) {

        String URL ="";

        URL = cs.HIMobileApp_URL +cs.GetVerifyOtp;

        Log.e("Url", "" + URL);

        StringRequest requestQueue = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                // Volley delivers this on the main thread, so the view changes below are allowed;
                // "Success" is matched case-sensitively anywhere in the body.
                Log.i("Process_response", response);
                // Only a verified OTP swaps the OTP panel for the new-password section.
                if (response.contains("Success")) {
                    linear_verifyOtp.setVisibility(View.GONE);
                    txtverifyOtp.setVisibility(View.GONE);

                    // Besides hiding the OTP panel, the intro texts go so the new-password section
                    // and update button take their place.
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
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("Otp", Otp);
                params.put("EmployeeCode", EmployeeCode);
                params.put("PolicyNo", PolicyNo);
                params.put("GroupCode", GroupCode);
                params.put("EmailId", EmailId);
                params.put("MobileNo", MobileNo);


                // only the parameter names are logged, the OTP stays out of the log
                Log.e("params", String.valueOf(params.keySet()));
                return params;
            }
        };

        RequestQueue queue = EnableMultiDex.requestQueue(context);
        queue.add(requestQueue);
        Log.e("requestQueue", "-- " + requestQueue);
    }

    /**
     * Shows the confirmation dialog once the server accepts the update. Also adds FamilyCode,
     * which the OTP calls do not send.
     */
    public void UpdatePassword(final Context context,final String Otp, final String Password,final String EmployeeCode, final String PolicyNo, final String GroupCode, final String FamilyCode, final String EmailId, final String MobileNo) {

        String URL ="";

        // Same pattern as the OTP calls, with the UpdatePassword endpoint.
        URL = cs.HIMobileApp_URL +cs.UpdatePassword;

        Log.e("Url", "" + URL);

        StringRequest requestQueue = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                Log.i("Process_response", response);
                // A reply containing "Success" opens confirmationAlert, which then closes the
                // full-screen dialog; any other body keeps the dialog open with a toast so the
                // user can retry.
                if (response.contains("Success"))
                    confirmationAlert(context);
                else
                    Toast.makeText(context, "Failed, Please try again.", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Failed, Please try again.", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Eight form parameters; the Password value is the confirmation text passed by the
                // update handler.
                Map<String, String> params = new HashMap<String, String>();

                params.put("Otp", Otp);
                params.put("Password", Password);
                params.put("EmployeeCode", EmployeeCode);
                params.put("PolicyNo", PolicyNo);
                params.put("GroupCode", GroupCode);
                params.put("FamilyCode", FamilyCode);
                params.put("EmailId", EmailId);
                params.put("MobileNo", MobileNo);


                // only the parameter names are logged, password and OTP stay out of the log
                Log.e("params", String.valueOf(params.keySet()));
                return params;
            }
        };

        RequestQueue queue = EnableMultiDex.requestQueue(context);
        queue.add(requestQueue);
        Log.e("requestQueue", "-- " + requestQueue);
    }

}
