/*
 * Lets a corporate HR user change their password from a three-field form. On the button click the
 * fields are checked, then updatePasswordMethod posts the old password, the new password and the
 * configured group code to a server endpoint through Volley. onCreate must run first, since it
 * sets context, cs and m_config, which the request code reads. A progress dialog covers the
 * request from enqueue until either callback, and the reply's "Result" text or a failure message
 * is shown as a toast.
 */
package health.india;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CorporateHrUpdatePassword extends Activity {
    Context context;
    CallSOAP cs;
    EditText edit_oldPassword,edit_newPassword,edit_confirmPassword;
    Button btnUpdate;
    ConfigurationParameter m_config;
    /**
     * Request timeout in milliseconds; with the zero-retry policy set in updatePasswordMethod, one
     * attempt is abandoned after about 5 seconds.
     */
    int socketTimeout=5000;
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.corporatehr_update_password);
    // Kept so the anonymous listeners can build toasts and pass the activity to
    // updatePasswordMethod.
    context=this;
    cs = new CallSOAP();
    m_config = ConfigurationParameter.getInstance();
    Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
    toolbar.setTitle(R.string.update_password);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    });
    edit_oldPassword=(EditText) findViewById(R.id.oldPassword);
    edit_newPassword=(EditText) findViewById(R.id.newPassword);
    edit_confirmPassword=(EditText) findViewById(R.id.confirmPassword);
    btnUpdate=(Button)findViewById(R.id.btnUpdate);
    btnUpdate.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each of the three fields must be non-empty; text is not trimmed, so input made only
            // of spaces counts as filled.
            if(!edit_oldPassword.getText().toString().equals("") && edit_oldPassword.getText().toString().length()!=0 && !edit_newPassword.getText().toString().equals("") && edit_newPassword.getText().toString().length()!=0 && !edit_confirmPassword.getText().toString().equals("") && edit_confirmPassword.getText().toString().length()!=0) {
                // Exact, case-sensitive match between new and confirm only; the old password is
                // sent as typed and not compared here.
                if (edit_newPassword.getText().toString().equals(edit_confirmPassword.getText().toString())) {
                    updatePasswordMethod(context,edit_oldPassword.getText().toString(),edit_newPassword.getText().toString());
                }else{
                    Toast.makeText(context,"Password Not matching",Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(context,"All fields are required.",Toast.LENGTH_SHORT).show();
            }
        }
    });
}
    public void updatePasswordMethod(final Context context,final String oldPassword,final String newPassword){
        final ProgressDialog progressDialog = new ProgressDialog(CorporateHrUpdatePassword.this);
        progressDialog.setMessage("Loading...");
        // The endpoint is the concatenation of two string fields of cs.
        String CorpUpdatePassword_url = cs.HIMobileApp_URL+cs.CorporateUpdatePassword;
        Log.e("Url",""+CorpUpdatePassword_url);
        StringRequest postrequest = new StringRequest(Request.Method.POST, CorpUpdatePassword_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("UpdatePassword_response",response);
                        progressDialog.dismiss();
                        try {
                            // The reply must be a JSON array whose first object holds "Result",
                            // and that text is shown as is. A malformed reply is logged and the
                            // user sees a failure toast.
                            JSONArray jsonarray=new JSONArray(response);
                            JSONObject jsonobject=jsonarray.getJSONObject(0);
                            String result=jsonobject.getString("Result");
                            Toast.makeText(context,result,Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context,"Failed, Please try again.",Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures, timeouts and non-success HTTP statuses arrive here
                        // instead of onResponse, so the dialog is dismissed on this path too.
                        progressDialog.dismiss();
                        Log.e("Error",""+error);
                        Toast.makeText(context,"Failed, Please try again.",Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams()
            {
                // Volley calls this when it builds the POST body, which StringRequest sends
                // form-encoded; the values come from the final arguments and from m_config's group
                // code at that moment.
                Map<String, String> params = new HashMap<String, String>();
                params.put("OldPassword",oldPassword);
                params.put("NewPassword",newPassword);
                params.put("GroupCode",m_config.Group_Code);
                return params;
            }
        };
        // The request object is already built, but when offline it is never queued and the dialog
        // is never shown, so only the toast appears.
        if (!InternetStatus.getInstance(getApplicationContext()).isOnline()) {
            Toast.makeText(getApplicationContext(), R.string.InternetConnection, Toast.LENGTH_SHORT).show();
        } else {
            RequestQueue requestQueue = EnableMultiDex.requestQueue(context);
            // Initial timeout 5000 ms, zero retries, backoff multiplier 1, so exactly one attempt
            // is made and a timeout goes straight to the error listener.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
            postrequest.setRetryPolicy(policy);
            requestQueue.add(postrequest);
            // Shown after enqueueing; Volley delivers callbacks on the main thread, so no callback
            // can dismiss the dialog before this line runs.
            progressDialog.show();
            Log.e("requestQueue","-- "+postrequest);
        }
    }
}
