/*
 * Broker login screen that collects a user name and password and runs two background requests in a
 * fixed order. The first, LoginBrokerDashboard, fills the broker profile in the shared
 * ConfigurationParameter instance. Only when it reports success does it save the user name to
 * preferences and start LoadBrokerDashBoardPolic, which reads the broker code just stored and
 * fills parallel policy arrays before opening BrokerDashboardActivity. Each response is an XML
 * envelope whose text holds a second XML document; both tasks parse it twice and read fields
 * through getXMLTagText. The screen also links to hospital lookup, form download, an about screen
 * and an exit confirmation.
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
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class BrokerLoginActivity extends Activity {

    /**
     * Set by each task's onPreExecute and used as the owner of that task's progress dialog.
     */
    Context cont;
    LinearLayout linearLayout_help;
    int mYear;
    int mMonth;
    int mDay;

    /**
     * One request client shared by both background tasks; its calls run inside doInBackground.
     */
    CallSOAP cs = new CallSOAP();

    Button btnSubmit, btnExit;
    Button btnlogin, btnclear;

    EditText txtName, txtAge, txtUserName, txtPassword;

    /**
     * Progress dialog shared by the click handlers and both tasks; each new show replaces the
     * reference, so a later dismiss closes only the most recent dialog.
     */
    ProgressDialog dialog;
    Spinner spinnerGender, spinnerRelation;
    /**
     * Singleton obtained in onCreate and used to pass credentials, broker profile and policy lists
     * between the tasks and to the screens started from here.
     */
    ConfigurationParameter m_config;

    Button txtdateofbirth;
    LinearLayout linearlayout_download;
    LinearLayout linearlayout_locate;

    EditText txtEmployeeCode;

    TabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fontName = getResources().getString(R.string.font_name);
        // The font interceptor is registered before setContentView so that the layout inflated
        // below passes through it; attachBaseContext supplies the wrapped context it needs.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath(fontName).setFontAttrId(R.attr.fontPath).build()))
                .build());
        setContentView(R.layout.activity_broker_login);
        // The left-in animation here is mirrored by the right-in animation in onBackPressed.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        SharedPreferences pre = getSharedPreferences("MyPRE", MODE_PRIVATE);
        SharedPreferences.Editor edit = pre.edit();

        m_config = ConfigurationParameter.getInstance();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        StrictMode.ThreadPolicy policy = new
                StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        m_config.position = 0;

        txtUserName = (EditText) findViewById(R.id.txtUserName);
        txtPassword = (EditText) findViewById(R.id.txtPassword);
        btnlogin = (Button) findViewById(R.id.btnlogin);
        btnclear = (Button) findViewById(R.id.btnclear);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Login - Broker");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btnclear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                txtUserName.setText("");
                txtPassword.setText("");
            }
        });

        // Lets the keyboard's action key submit the form: action id 6 behaves like tapping login,
        // and any other action is left to the default handling.
        txtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == 6) {
                    btnlogin.performClick();
                    return true;
                }
                return false;
            }
        });

        btnlogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Credentials go into the shared config rather than the task, because
                // LoginBrokerDashboard reads them from there on its background thread.
                m_config.userName = txtUserName.getText().toString();
                m_config.password = txtPassword.getText().toString();
                // Login starts only when both fields are non-empty; an empty field shows a toast
                // and no request is sent.
                if (m_config.userName.equals("") || m_config.userName.equals(null) || m_config.password.equals("")
                        || m_config.password.equals(null)) {
                    Toast.makeText(BrokerLoginActivity.this, "Blank Values Are Not Allowed", Toast.LENGTH_SHORT).show();
                } else {
                    new LoginBrokerDashboard().execute();
                }
            }
        });

        linearLayout_help = (LinearLayout) findViewById(R.id.linearlayout_help);

        linearlayout_download = (LinearLayout) findViewById(R.id.linearlayout_download);

        linearlayout_locate = (LinearLayout) findViewById(R.id.linearlayout_locate);
        linearlayout_locate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = ProgressDialog.show(BrokerLoginActivity.this, "", "Getting Hospital Details....");
                dialog.setCancelable(true);
                // The flags and the viewfrom marker are written to the shared config before
                // LocateHosp starts, so they are already set when that screen runs.
                m_config.InsuranceCompany_flag = false;
                m_config.InsuranceCompanyCorporate_flag = false;
                m_config.viewfrom = "LoginMenu";
                Intent nextScreen = new Intent(BrokerLoginActivity.this, LocateHosp.class);
                startActivity(nextScreen);
                dialog.dismiss();
            }

        });

        linearlayout_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = ProgressDialog.show(BrokerLoginActivity.this, "", "Getting Forms List....");
                dialog.setCancelable(true);
                try {
                    // Any exception while starting the forms screen is swallowed, so the dialog
                    // shown above is still dismissed.
                    m_config.viewfrom = "LoginMenu";
                    Intent nextScreen = new Intent(BrokerLoginActivity.this, DownloadIncForm.class);
                    startActivity(nextScreen);
                } catch (Exception e) {
                }
                dialog.dismiss();
            }
        });


        linearLayout_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextScreen = new Intent(BrokerLoginActivity.this, AboutUs.class);
                startActivity(nextScreen);
            }
        });
    }

    /**
     * Builds a two-line tab label from a string resource by splitting it on spaces, then attaches
     * the given content view. For example, "Claim Status" becomes "<small>Claim<br
     * /><center>Status</center></small>". The title must contain at least two space-separated
     * words; any words after the second are not shown.
     */
    private void setNewTab(Context context, TabHost tabHost, String tag, int title, int icon, int Content) {
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
        String str = getString(title);
        String[] separated = str.split(" ");
        str = "<small>" + separated[0] + "<br /><center>" + separated[1] + "</center></small>";
        tabSpec.setIndicator(Html.fromHtml(str), context.getResources().getDrawable(android.R.drawable.star_on));
        tabSpec.setContent(Content);
        tabHost.addTab(tabSpec);
    }

    // Reads the text of the first tag with the given name, falling back to its upper-case form.
    public String getXMLTagText(String TagName, Element element) {
        NodeList nlList;
        Element TagElement;

        // The exact-case name is tried first, and the upper-case name is used only when no element
        // matches exactly. The search covers all descendants, and only the first match in document
        // order is read. For example, asking for "group_code" when only GROUP_CODE is present
        // returns GROUP_CODE's text.
        if (element.getElementsByTagName(TagName).getLength() > 0) {
            nlList = element.getElementsByTagName(TagName);
        } else {
            nlList = element.getElementsByTagName(TagName.toUpperCase());
        }
        TagElement = (Element) nlList.item(0);
        if (TagElement == null) {
            return "";
        }
        // Normalising merges adjacent text nodes, so the first child read below holds the
        // element's whole text rather than a fragment.
        TagElement.normalize();
        return getCharacterDataFromElement(TagElement).toString();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Returns the first child's data only when that child is text or CDATA. An element that is
     * empty, or whose first child is another element, yields "".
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
        switch (item.getItemId()) {
            case R.id.action_search:
                closeApp();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public void closeApp() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it; the user has
        // to pick Yes or No.
        builder.setMessage("Are you sure to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Yes finishes this activity and starts FinishActivity with CLEAR_TOP and
                        // NEW_TASK, so that screen is brought to the front.
                        Intent intent = new Intent(getApplicationContext(), FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        BrokerLoginActivity.this.finish();
                        startActivity(intent);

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
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }



    /**
     * First step of login. It returns "Error" when the response mentions Error, "Success" after
     * parsing, or "Failure" when any exception is thrown, and onPostExecute chooses the next
     * action from that string.
     */
    private class LoginBrokerDashboard extends AsyncTask<Void, Void, String> {
        String result;
        DocumentBuilder newDocumentBuilder;

        @Override
        protected void onPreExecute() {
            cont = BrokerLoginActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // The profile fields are cleared first so that a failed or empty response cannot
                // leave values from an earlier login in the shared config.
                m_config.BROKER_CODE = null;
                m_config.BROKER_NAME = null;
                m_config.BROKERTEL_NO = null;
                m_config.BROKERMOB_NO = null;
                m_config.BROKERADDRESS = null;
                m_config.AllowVIPFlag = null;
                m_config.AllowClaimPriority = null;

                String resultXML = cs.LoginBrokerDashboard(m_config.userName, m_config.password);
                // Every "&amp;" in the raw response is turned into " and " before parsing. For
                // example, "A &amp; B" becomes "A  and  B", with doubled spaces.
                resultXML = resultXML.replaceAll("&amp;", " and ");
                Log.i("CorporateUser", resultXML);
                // This is a plain substring test on the whole response, so the word Error
                // appearing anywhere, including inside data, counts as a failed login.
                if (resultXML.contains("Error")) {
                    result = "Error";
                } else {

                    newDocumentBuilder = DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder();
                    InputStream inputs = new ByteArrayInputStream(resultXML.getBytes());
                    Document document = newDocumentBuilder.parse(inputs);

                    // The SOAP envelope carries the actual result as escaped XML text
                    DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputSource src = new InputSource();
                    // The outer document's first node carries the inner document as text. That
                    // text is parsed again, and the Table rows are read from the inner document.
                    src.setCharacterStream(new StringReader(document.getFirstChild().getTextContent()));
                    Document doc = builder.parse(src);
                    NodeList nodeList = doc.getElementsByTagName("Table");
                    // Each Table row overwrites the same fields, so the last row's values are the
                    // ones kept. With no rows, the fields stay null and the result is still
                    // "Success".
                    for (int i = 0; i < nodeList.getLength(); i++) {
                        Element element1 = (Element) nodeList.item(i);
                        m_config.BROKER_CODE = getXMLTagText("BROKER_CODE", element1);
                        m_config.BROKER_NAME = getXMLTagText("BROKER_NAME", element1);
                        m_config.BROKERTEL_NO = getXMLTagText("TEL_NO", element1);
                        m_config.BROKERMOB_NO = getXMLTagText("MOB_NO", element1);
                        m_config.BROKERADDRESS = getXMLTagText("ADDRESS", element1);
                        m_config.AllowVIPFlag = getXMLTagText("AllowVIPFlag", element1);
                        m_config.AllowClaimPriority = getXMLTagText("AllowClaimPriority", element1);
                    }
                    result = "Success";
                }

            } catch (Exception t) {
                Log.e("BrokerLogin", "Login request failed", t);
                result = "Failure";
            }
            dialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            // "Error" means the server rejected the credentials. Any other non-success result,
            // such as "Failure" from an exception, gets the generic retry message instead.
            if (result.contains("Error")) {
                Toast.makeText(BrokerLoginActivity.this, "Invalid Username and Password ", Toast.LENGTH_SHORT).show();
            } else if (result.contains("Success")) {
                SharedPreferences preferences = getSharedPreferences("MyPRE", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // The preference key is spelled BorkerUser, and the user name is trimmed before
                // saving. commit writes synchronously before the policy task starts.
                editor.putString("BorkerUser", m_config.userName.trim());
                editor.putString("flag", "N");
                editor.commit();
                // The policy request starts only after a successful login, because it sends the
                // BROKER_CODE that the login task has just stored.
                new LoadBrokerDashBoardPolic().execute();
            } else {
                Toast.makeText(BrokerLoginActivity.this, "Unable to login, please try again", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Second step of login. It loads the broker's policies into six parallel arrays in the shared
     * config and opens the dashboard on success.
     */
    private class LoadBrokerDashBoardPolic extends AsyncTask<Void, Void, String> {
        String result;
        DocumentBuilder newDocumentBuilder;

        @Override
        protected void onPreExecute() {
            cont = BrokerLoginActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {

                // The arrays are nulled first so that an exception before they are rebuilt leaves
                // no policy list from an earlier broker.
                m_config.BROKERPolicy_No = null;
                m_config.POLICY_Type = null;
                m_config.policyGroup_name = null;
                m_config.policyGroup_code = null;
                m_config.VALID_FROM = null;
                m_config.VALID_TILL = null;
                String GsonResponse = cs.LoadBrokerDashBoardPolicyNew(m_config.BROKER_CODE);
                GsonResponse = GsonResponse.replaceAll("&amp;", " and ");
                Log.i("CorporateUser", GsonResponse);
                if (GsonResponse.contains("Error")) {
                    result = "Error";
                } else {

                    newDocumentBuilder = DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder();
                    InputStream inputs = new ByteArrayInputStream(GsonResponse.getBytes());
                    Document document = newDocumentBuilder.parse(inputs);

                    // The SOAP envelope carries the actual result as escaped XML text
                    DocumentBuilder builder = DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder();
                    InputSource src = new InputSource();
                    src.setCharacterStream(new StringReader(document.getFirstChild().getTextContent()));
                    Document doc = builder.parse(src);
                    NodeList nodeList = doc.getElementsByTagName("Table");
                    Log.i("nodelength", "---" + nodeList.getLength());
                    // All six arrays are sized to the number of Table rows, so index i refers to
                    // the same policy in each. For example, with 3 rows, Policy_No[2] and
                    // VALID_TILL[2] both come from the third row. With 0 rows, the arrays are
                    // empty and the result is still "Success".
                    m_config.BROKERPolicy_No = new String[nodeList.getLength()];
                    m_config.POLICY_Type = new String[nodeList.getLength()];
                    m_config.policyGroup_name = new String[nodeList.getLength()];
                    m_config.policyGroup_code = new String[nodeList.getLength()];
                    m_config.VALID_FROM = new String[nodeList.getLength()];
                    m_config.VALID_TILL = new String[nodeList.getLength()];

                    for (int i = 0; i < nodeList.getLength(); i++) {
                        Element FixedElement1 = (Element) nodeList.item(i);
                        m_config.BROKERPolicy_No[i] = getXMLTagText("Policy_No", FixedElement1);
                        m_config.POLICY_Type[i] = getXMLTagText("Policy_type", FixedElement1);
                        Log.i("Policy_type", "--" + getXMLTagText("Policy_type", FixedElement1));
                        m_config.policyGroup_name[i] = getXMLTagText("group_name", FixedElement1);
                        Log.i("group_name", "--" + getXMLTagText("group_name", FixedElement1));
                        m_config.policyGroup_code[i] = getXMLTagText("group_code", FixedElement1);
                        Log.i("group_code", "--" + getXMLTagText("group_code", FixedElement1));
                        m_config.VALID_FROM[i] = getXMLTagText("VALID_FROM", FixedElement1);
                        Log.i("VALID_FROM", "--" + getXMLTagText("VALID_FROM", FixedElement1));
                        m_config.VALID_TILL[i] = getXMLTagText("VALID_TILL", FixedElement1);
                        Log.i("VALID_TILL", "--" + getXMLTagText("VALID_TILL", FixedElement1));
                    }


                    result = "Success";

                }

            } catch (Exception t) {
                // Unlike the login task, a parse or network exception here is reported as "Error",
                // so it shows the same "No Policy Found" message as a server error.
                result = "Error";
            }
            dialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.contains("Error")) {
                Toast.makeText(BrokerLoginActivity.this, "No Policy Found", Toast.LENGTH_SHORT).show();
            } else if (result.contains("Success")) {

                // The dashboard opens only on "Success" and reads its data from the arrays filled
                // above.
                Intent i = new Intent(BrokerLoginActivity.this, BrokerDashboardActivity.class);
                startActivity(i);
            }

        }
    }
}
