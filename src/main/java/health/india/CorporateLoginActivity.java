/*
 * Runs the corporate HR login screen. The login button, or the keyboard's done action, copies the
 * typed user name and password into the ConfigurationParameter instance. If neither is blank,
 * CorporateHRLogin posts them with Volley and reads a JSON reply. When the first WebLoginList
 * entry has status "True", the group details go into that instance and into the "MyPRE"
 * preferences, and CorporateHomeActivity opens in a fresh task. Two AsyncTask classes instead
 * parse a two-layer XML reply from CallSOAP into the same fields. One ProgressDialog field is
 * reused by every flow that shows progress, and other rows on the screen open hospital search,
 * form downloads, an about page and a forgot-password page.
 */
package health.india;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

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

public class CorporateLoginActivity extends Activity
{
    EditText txtUserName,txtPassword;
    Button btnlogin,btnclear;
    /**
     * Set to this activity just before a progress dialog is shown, both in CorporateHRLogin and in
     * each AsyncTask's onPreExecute.
     */
    Context cont;
    /**
     * Every flow that shows progress assigns its new dialog here, replacing the old reference, so
     * a later dismiss acts on the most recently shown dialog.
     */
    ProgressDialog dialog;
    TextView heading;
    /**
     * Obtained from ConfigurationParameter.getInstance() in onCreate. The credentials and every
     * login result are written into its fields, which are read back when the request is built and
     * when later screens start.
     */
    ConfigurationParameter m_config;
    /**
     * Supplies the service base URL and endpoint name for CorporateHRLogin, and the
     * GetCorporateUser and GetTermsCondition calls used by the AsyncTask classes.
     */
    CallSOAP cs = new CallSOAP();
    ImageView imageView1;
    LinearLayout linearLayout_help,linearlayout_download,linearlayout_locate;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String font_name =getResources().getString(R.string.font_name);
        // Installs a Calligraphy interceptor whose default font path comes from the font_name
        // string resource. It runs before setContentView, so the layout inflated there already
        // gets the font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(font_name)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_corporate_login);
        // Slide-in animation on entry; onBackPressed plays the matching right-side pair on the way
        // out.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Login - Corporate HR");
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        SharedPreferences pre =getSharedPreferences("MyPRE",MODE_PRIVATE);
        SharedPreferences.Editor edt = pre.edit();
        m_config=ConfigurationParameter.getInstance();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Lifts StrictMode's checks on this thread, so disk or network calls made on the main
        // thread are not reported or rejected.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        txtUserName=(EditText)findViewById(R.id.txtUserName);
        txtPassword=(EditText)findViewById(R.id.txtPassword);
        btnlogin=(Button)findViewById(R.id.btnlogin);
        btnclear=(Button)findViewById(R.id.btnclear);
        btnclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                txtUserName.setText("");
                txtPassword.setText("");
            }
        });

        txtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // The keyboard's done key in the password field takes the same path as tapping
                // login. Returning true consumes the action; any other action id falls through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    btnlogin.performClick();
                    return true;
                }
                return false;
            }
        });
        btnlogin.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                // The text is stored in m_config before it is checked, because getParams and the
                // success handler read the credentials from there. Nothing is trimmed here, so a
                // user name of a single space passes the check and is sent as is.
                m_config.userName=(txtUserName.getText().toString());
                m_config.password=(txtPassword.getText().toString());
                if(!(m_config.userName.equals(""))&&!(m_config.userName.equals(null))&&!(m_config.password.equals(""))&&!(m_config.password.equals(null)))
                {
                    CorporateHRLogin();
                }else
                {
                    Toast.makeText(CorporateLoginActivity.this, "Blank Values Are Not Allowed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        TextView tv = (TextView) findViewById(R.id.txt_forgetPassword);
        SpannableString content = new SpannableString("Forgot Password?");
        // The span end of 16 is the length of "Forgot Password?" (6 + 1 + 9 characters), so the
        // whole label is underlined.
        content.setSpan(new UnderlineSpan(), 0, 16, 0);
        tv.setText(content);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                String url = "https://www.tpa-portal.example/Static/ForgotPassword.aspx";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                // When no installed app can view the link, the tap does nothing instead of
                // throwing ActivityNotFoundException.
                if (i.resolveActivity(getPackageManager()) != null) {
                    startActivity(i);
                }
            }
        });
        linearLayout_help=(LinearLayout)findViewById(R.id.linearlayout_help);
        linearlayout_download=(LinearLayout)findViewById(R.id.linearlayout_download);
        linearlayout_locate=(LinearLayout)findViewById(R.id.linearlayout_locate);
        linearlayout_locate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The dialog is shown and dismissed within one click, around startActivity, which
                // only queues the launch.
                dialog = ProgressDialog.show(CorporateLoginActivity.this, "", "Getting Hospital Details....");
                dialog.setCancelable(true);
                // These m_config fields are set before LocateHosp starts, so they already hold the
                // login-menu values when it opens.
                m_config.InsuranceCompany_flag=false;
                m_config.InsuranceCompanyCorporate_flag=false;
                m_config.viewfrom="LoginMenu";
                Intent loc = new Intent(CorporateLoginActivity.this, LocateHosp.class);
                startActivity(loc);
                dialog.dismiss();
            }
        });

        linearlayout_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialog = ProgressDialog.show(CorporateLoginActivity.this, "", "Getting Forms List....");
                dialog.setCancelable(true);

                // Any exception while starting DownloadIncForm is caught and dropped, and the
                // dismiss below still runs in either case.
                try
                {
                    m_config.viewfrom="LoginMenu";
                    Intent Url = new Intent(CorporateLoginActivity.this, DownloadIncForm.class);
                    startActivity(Url);
                } catch (Exception e)
                {

                }
                dialog.dismiss();
            }
        });
        linearLayout_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CorporateLoginActivity.this, AboutUs.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns the text of the first descendant of ele with the given tag name, trying the exact
     * spelling first and then the upper-case one. For example, "Group_Code" is looked up as
     * Group_Code and then as GROUP_CODE.
     */
    public String getXMLTagText(String TagName, Element ele)
    {
        NodeList nodes;
        Element emp;
        // If neither spelling exists, item(0) returns null and emp.normalize() throws
        // NullPointerException; the AsyncTask callers catch this and report "Error".
        if (ele.getElementsByTagName(TagName).getLength() > 0)
        {
            emp = (Element) ele.getElementsByTagName(TagName).item(0);
            nodes = ele.getElementsByTagName(TagName);
        } else
        {
            emp = (Element) ele.getElementsByTagName(TagName.toUpperCase()).item(0);
            nodes = ele.getElementsByTagName(TagName.toUpperCase());
        }
        Element line = (Element) nodes.item(0);
        // normalize() merges adjacent text nodes, so the first child that
        // getCharacterDataFromElement reads holds the element's full text.
        emp.normalize();
        return getCharacterDataFromElement(line);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
    /**
     * Returns the data of the first child when it is a text, CDATA or comment node. An element
     * with no children, or whose first child is an element, yields "".
     */
    public static String getCharacterDataFromElement(Element e)
    {
        Node child = e.getFirstChild();
        if (child instanceof CharacterData)
        {
            CharacterData cd = (CharacterData) child;
            return cd.getData();
        }
        return "";
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        getMenuInflater().inflate(R.menu.activity_main_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Asks the user to confirm exiting. Yes finishes this activity and starts FinishActivity with
     * flags that clear the task; No only cancels the dialog. Because setCancelable(false) is set,
     * back presses and outside taps cannot close it.
     */
    public void closeApp()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(CorporateLoginActivity.this);
        builder.setMessage("Are you sure to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent finsh = new Intent(getApplicationContext(), FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        finish();
                        startActivity(finsh);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }
    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wraps the base context so the ViewPump interceptor installed in onCreate applies to the
        // views this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Logs in through CallSOAP off the main thread. It clears the group fields, fetches the user's
     * record as XML, copies it into m_config, and on success opens a screen chosen by
     * m_config.homeflag.
     */
    private class GetCorporateUser extends AsyncTask<Void, Void, String>
    {
        DocumentBuilder builder;
        String result;
        protected void onPreExecute()
        {
            cont = CorporateLoginActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");

        }

        protected String doInBackground(Void... urls)
        {
            try
            {
                m_config.Group_Code = null;
                m_config.Group_Name = null;
                m_config.DBType = null;
                m_config.AllowVIPFlag = null;
                m_config.AllowClaimPriority = null;
                // Every "&amp;" in the raw reply becomes " and " before parsing; for example, "A
                // &amp; B" ends up as "A  and  B". Any reply containing "Error" anywhere, even
                // inside a field value, counts as failure and is not parsed.
                String retVal = cs.GetCorporateUser(m_config.userName,m_config.password).replaceAll("&amp;", " and ");
                if (retVal.contains("Error"))
                {
                    result = "Error";
                } else
                {
                    // The same builder parses twice. The outer document's text is the inner XML,
                    // and the second parse turns that text into the Table rows.
                    DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputStream is = new ByteArrayInputStream(retVal.getBytes());
                    Document doc = db.parse(is);
                    // The SOAP response wraps the actual result XML as text content
                    String xmlStr = doc.getFirstChild().getTextContent();
                    InputSource stream = new InputSource();
                    stream.setCharacterStream(new StringReader(xmlStr));
                    doc = db.parse(stream);
                    NodeList records = doc.getElementsByTagName("Table");
                    // Each Table row overwrites the same five fields, so with three rows the third
                    // row's values remain. With no rows, the fields stay null and the result is
                    // still "Success".
                    for (int i = 0; i < records.getLength(); ++i)
                    {
                        Element emp = (Element) records.item(i);
                        m_config.Group_Code = getXMLTagText("Group_Code", emp);
                        Log.i("Group_Code",m_config.Group_Code);
                        m_config.Group_Name = getXMLTagText("Group_Name", emp);
                        Log.i("Group_Name",m_config.Group_Name);
                        m_config.DBType = getXMLTagText("DBType", emp);
                        Log.i("DBType",m_config.DBType);
                        m_config.AllowVIPFlag = getXMLTagText("AllowVIPFlag", emp);
                        Log.i("AllowVIPFlag",m_config.AllowVIPFlag);
                        m_config.AllowClaimPriority = getXMLTagText("AllowClaimPriority", emp);
                        Log.i("AllowClaimPriority",m_config.AllowClaimPriority);
                    }
                    result = "Success";
                }
            }
            catch (Exception e)
            {
                result = "Error";
                Log.i("Exception", " " + e.toString());
            }
            dialog.dismiss();
            return result;
        }

        /**
         * file_url is the string returned by doInBackground. "Error" shows a toast. "Success"
         * saves the trimmed user name and flag "N" to MyPRE, then opens CorporateDashboardActivity
         * when homeflag is "Broker" or CorporateHomeActivity when it is "TPA". Any other homeflag
         * leaves this screen showing.
         */
        protected void onPostExecute(String file_url) {
            if (file_url.contains("Error"))
            {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "No Details available", Toast.LENGTH_SHORT).show();
            } else if (file_url.contains("Success"))
            {
                if (m_config.homeflag.equals("Broker"))
                {
                    SharedPreferences pre =getSharedPreferences("MyPRE",MODE_PRIVATE);
                    SharedPreferences.Editor edt = pre.edit();
                    edt.putString("Username", m_config.userName.trim());
                    edt.putString("flag", "N");
                    edt.commit();

                    Intent home = new Intent(CorporateLoginActivity.this, CorporateDashboardActivity.class);
                    startActivity(home);
                }
                else if(m_config.homeflag.equals("TPA"))
                {
                    SharedPreferences pre =getSharedPreferences("MyPRE",MODE_PRIVATE);
                    SharedPreferences.Editor edt = pre.edit();
                    edt.putString("Username", m_config.userName.trim());
                    edt.putString("flag", "N");
                    edt.commit();

                    Intent home = new Intent(CorporateLoginActivity.this, CorporateHomeActivity.class);
                    startActivity(home);
                }
            }
        }
    }
    /**
     * Uses the same two-layer XML parse as GetCorporateUser, keyed by the Group_Code and DBType
     * already in m_config. It keeps Terms_Condition_Mobile from the last Table row; only a failure
     * produces visible feedback, and the success branch does nothing more.
     */
    private class GetTermsCondition extends AsyncTask<Void, Void, String> {
        DocumentBuilder builder;
        String result;

        protected void onPreExecute() {
            cont = CorporateLoginActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");

        }

        protected String doInBackground(Void... urls) {
            try {
                String retVal = cs.GetTermsCondition(m_config.Group_Code,m_config.DBType).replaceAll("&amp;", " and ");
                Log.i("CorporateUser",retVal);
                if (retVal.contains("Error")) {
                    result = "Error";
                } else {
                    DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputStream is = new ByteArrayInputStream(retVal.getBytes());
                    Document doc = db.parse(is);
                    String xmlStr = doc.getFirstChild().getTextContent();
                    InputSource stream = new InputSource();
                    stream.setCharacterStream(new StringReader(xmlStr));
                    doc = db.parse(stream);
                    NodeList records = doc.getElementsByTagName("Table");
                    for (int i = 0; i < records.getLength(); ++i) {
                        Element emp = (Element) records.item(i);
                        m_config.Terms_Condition_Mobile = getXMLTagText("Terms_Condition_Mobile", emp);
                        Log.i("Terms_Condition_Mobile", m_config.Terms_Condition_Mobile);
                    }
                    result = "Success";
                }
            } catch (Exception e) {
                result = "Error";
                Log.i("Exception", " " + e.toString());
            }
            dialog.dismiss();
            return result;
        }

        protected void onPostExecute(String file_url) {
            if (file_url.contains("Error")){
                dialog.dismiss();
                Toast.makeText(CorporateLoginActivity.this, "No Details available", Toast.LENGTH_SHORT).show();
            } else if (file_url.contains("Success")){

            }
        }
    }

    /**
     * Posts the stored credentials as form parameters to cs.HIMobileApp_URL plus
     * cs.GetLoginDetails. Volley delivers the JSON reply to the listeners below on the main
     * thread, where the progress dialog is dismissed on every path.
     */
    public void CorporateHRLogin()
    {
        cont=this;
        dialog = ProgressDialog.show(cont, "", "Please Wait...");
        // Clearing these first means a rejected or failed login leaves them null instead of
        // holding a previous user's group details.
        m_config.Group_Code=null;
        m_config.Group_Name=null;
        m_config.DBType=null;
        m_config.AllowVIPFlag=null;
        m_config.AllowClaimPriority=null;
        m_config.IsLocationWiseFlag=null;
        m_config.LoginId=null;

        String CorWeblogin_URL = cs.HIMobileApp_URL + cs.GetLoginDetails;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, CorWeblogin_URL,
                new com.android.volley.Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        Log.e("CorporateHRLogin_response", "----"+response);
                        try
                        {
                            // The expected reply is an object whose WebLoginList array has a first
                            // element with a string status. A missing key, an empty array or a
                            // malformed body throws JSONException and is reported as wrong
                            // credentials.
                            JSONObject jsonObject=new JSONObject(response);
                            JSONArray jsonArray=jsonObject.getJSONArray("WebLoginList");
                            JSONObject jsonobject= jsonArray.getJSONObject(0);
                            String status=jsonobject.getString("status");
                            // Only the exact string "True" counts as success; "true" or "TRUE"
                            // goes to the wrong-credentials branch.
                            if (status.equals("True"))
                            {
                                m_config.Group_Code=jsonobject.getString("GroupCode");

                                m_config.Group_Name=jsonobject.getString("GroupName");

                                m_config.AllowVIPFlag=jsonobject.getString("AllowVIPFlag");

                                m_config.AllowClaimPriority=jsonobject.getString("AllowClaimPriority");

                                m_config.IsLocationWiseFlag=jsonobject.getString("IsLocationWiseFlag");

                                m_config.LoginId=jsonobject.getString("LoginId");

                                // DBType is not read from the reply; after this login it is always
                                // "SQL".
                                m_config.DBType="SQL";

                                // The trimmed user name, flag "N" and all the group fields are
                                // saved, but the password is not. commit() writes synchronously,
                                // so the values are stored before CorporateHomeActivity starts.
                                SharedPreferences pre =getSharedPreferences("MyPRE",MODE_PRIVATE);
                                SharedPreferences.Editor edt = pre.edit();
                                edt.putString("Username", m_config.userName.trim());
                                edt.putString("flag", "N");
                                edt.putString("GroupCode", m_config.Group_Code);
                                edt.putString("GroupName", m_config.Group_Name);
                                edt.putString("AllowVIPFlag", m_config.AllowVIPFlag);
                                edt.putString("AllowClaimPriority", m_config.AllowClaimPriority);
                                edt.putString("IsLocationWiseFlag", m_config.IsLocationWiseFlag);
                                edt.putString("LoginId", m_config.LoginId);
                                edt.commit();

                                dialog.dismiss();
                                // These flags open CorporateHomeActivity in a new, cleared task,
                                // so pressing back from it does not return to this login screen.
                                Intent i = new Intent(CorporateLoginActivity.this, CorporateHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                            }
                            else
                            {
                                Toast.makeText(CorporateLoginActivity.this, "Wrong Username Or Password", Toast.LENGTH_LONG).show();
                                dialog.dismiss();
                            }
                        }
                        catch (JSONException e)
                        {
                            dialog.dismiss();
                            Toast.makeText(CorporateLoginActivity.this, "Wrong Username Or Password", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener()
        {
            // A network or HTTP failure only dismisses the dialog and shows a toast; the m_config
            // fields stay null from the reset above.
            @Override
            public void onErrorResponse(VolleyError error)
            {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "No Data available" , Toast.LENGTH_SHORT).show();
            }
        })

        {
            // Volley calls this while building the POST body, so the credentials are read from
            // m_config when the request is sent. Only the parameter names are logged.
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("UserName",m_config.userName);
                params.put("Password", m_config.password);
                Log.e("params", String.valueOf(params.keySet()));
                return params;
            }
        };
        // The request is queued and sent asynchronously. This method returns at once, and the
        // progress dialog stays up until a listener dismisses it.
        RequestQueue requestQueue = EnableMultiDex.requestQueue(this);
        requestQueue.add(stringRequest);
    }

}
