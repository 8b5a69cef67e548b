/*
 * Shows the signed-in user's mail address with most of its local part masked. Tapping send posts
 * that user's profile fields, read from the shared ConfigurationParameter instance, to a
 * forgot-password endpoint through Volley. A reply whose body contains "Success" shows a toast and
 * closes the screen; any other reply or a network error shows a failure toast and leaves the
 * screen open. Fonts come from a ViewPump interceptor configured in onCreate together with a
 * wrapped base context.
 */
package health.india;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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

public class Forgotpassword extends Activity
{
    EditText edit_emailId;
    CallSOAP cs=new CallSOAP();
    TextView txtSend;

    ConfigurationParameter m_config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fontnameString=getResources().getString(R.string.font_name);
        // ViewPump is configured before setContentView so the layout is inflated with the default
        // font; attachBaseContext supplies the wrapping that lets the interceptor act.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(fontnameString)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.forgot_password);
        m_config=ConfigurationParameter.getInstance();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.forgot_password);
          edit_emailId = (EditText) findViewById(R.id.edit_emailId);

        // Mask the local part of the mail address, keeping its first and last character
        String[] parts_emailaddress = m_config.mailid.split("@");
        char[] chars_emailaddress = parts_emailaddress[0].toCharArray();
        char[] m_emailaddress = new char[chars_emailaddress.length];

        for (int i = 0; i < chars_emailaddress.length; i++) {
            if(i==0||i==chars_emailaddress.length-1){
                m_emailaddress[i] = chars_emailaddress[i];

            } else {
                m_emailaddress[i] = '#';
            }
        }
        String maskedString_emailaddress =  new String(m_emailaddress);
        // Text after the '@' is at index 1; split drops trailing empty pieces, so it may be absent.
        String tempaddress= parts_emailaddress.length > 1 ? parts_emailaddress[1] : "";

    // If the stored address has no '@', the whole string is masked and a bare '@' is appended, so
    // "abc" becomes "a#c@".
    edit_emailId.setText(maskedString_emailaddress+"@"+tempaddress);


          txtSend = (TextView) findViewById(R.id.txtSend);
        // The toolbar's navigation button behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ForgotPassword(Forgotpassword.this);
            }
        });
    }

    /**
     * Timeout in milliseconds for one attempt; with the retry count of 0 set below, the request
     * fails after about 30 seconds without a reply.
     */
    int socketTimeout = 30000;

    public void ForgotPassword(final Context context)
    {
        // Shown only after the request is queued and dismissed by whichever listener runs, so it
        // never appears when the device is offline.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        String method_ForgotPassword=cs.HIMobileApp_URL+cs.ForgotPassword;

        Log.e("Url",""+method_ForgotPassword);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                method_ForgotPassword, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("GetGenerateOtp_response", response);
                progressDialog.dismiss();
                // Any body containing the substring "Success" counts as success, whatever else it
                // holds; the match is case-sensitive.
                if (response.contains("Success")) {
                    Toast.makeText(context, "Password send Successfully.", Toast.LENGTH_SHORT).show();
                   finish();
                } else {
                    Toast.makeText(context, "Failed, Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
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
                params.put("Password", "");
                params.put("PolicyNo",m_config.policyNo);
                params.put("cropname","");
                params.put("value","");
                Log.e("params",String.valueOf(params));
                return params;
            }
        };
        // Connectivity is checked before queueing; when offline, only a toast appears and the
        // request object is dropped without being sent.
        boolean status = InternetStatus.getInstance(getApplicationContext()).isOnline();
        if (!status) {
            Toast.makeText(getApplicationContext(),R.string.InternetConnection,Toast.LENGTH_SHORT).show();
        }
        else
        {

            RequestQueue requestQueue = EnableMultiDex.requestQueue(context);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);
            // Volley delivers both listeners on the main thread, so showing the dialog right after
            // add still happens before either listener can dismiss it.
            progressDialog.show();
            Log.e("requestQueue","-- "+stringRequest);

        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity;
        // without it the Calligraphy font settings would not apply.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
