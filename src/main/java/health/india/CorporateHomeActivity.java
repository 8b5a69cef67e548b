/*
 * Shows the home screen for a corporate HR login. It loads the group's policy numbers and contact
 * profile through CallSOAP, fills a policy spinner and the contact fields, and sends taps to the
 * checklist, priority, hospital-locate, form-download and help screens. Shared state lives in the
 * ConfigurationParameter instance held in m_config: onCreate seeds it from the MyPRE preferences,
 * the AsyncTasks fill it with strings and parallel arrays, and later screens read it. Each service
 * reply is parsed twice, because the outer XML's first node holds escaped inner XML whose Table
 * rows carry the fields. Pressing Go with a policy chosen starts five tasks in a fixed order
 * (active, deleted, dependents, total, then claim counts); each starts the next only on success,
 * and the last one opens CorporateProfileActivity.
 */
package health.india;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Implements the popup-menu listener so that the profile image's menu sends change-password and
 * logout through onMenuItemClick on this activity.
 */
public class CorporateHomeActivity extends Activity implements PopupMenu.OnMenuItemClickListener{
    /**
     * context, cont and act all refer to this activity; the tasks' onPreExecute methods reassign
     * cont, but always to this same activity.
     */
    final Context context = this;
    CardView li_claimpolicy;
    /**
     * A single progress dialog shared by the click handlers and all tasks. In the Go chain,
     * GetActiveMemberCount shows it and the following count tasks dismiss that same instance, so
     * the chain must keep running in order for it to close.
     */
    ProgressDialog dialog;
    ConfigurationParameter m_config;
    CallSOAP cs=new CallSOAP();
    Context cont=this;
    Activity act=this;
    LinearLayout li_setpriority,li_docchecklist,linearLayout_help,linearlayout_download,linearlayout_locate;
    /**
     * Counts spinner onItemSelected callbacks so that the automatic first callback can be told
     * apart from real picks; it is reset to 0 before either spinner is built.
     */
    int check = 0;
    TextView txtName,txtAddress,txtCity,txtState,txtPincode,txtContactPerson,txtMobileNo,txtTelNo,txtCorporateName;
    Button btnGo;
    SharedPreferences preferences;
    ArrayList<HashMap> list;
    /**
     * Spinner contents: index 0 is the hint text and index n is POLICY_NO[n-1], so a spinner
     * position maps straight to a list entry.
     */
    ArrayList<String> Policy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String fontPath = getResources().getString(R.string.font_name);
        // Installs the font interceptor before setContentView inflates the layout, so the views
        // inflated here pick up the default font path; attachBaseContext supplies the
        // ViewPump-wrapped context it works through.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath(fontPath)
                        .setFontAttrId(R.attr.fontPath).build())).build());
        setContentView(R.layout.activity_corporate_home);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        m_config = ConfigurationParameter.getInstance();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Lifts the thread-policy checks for the UI thread, where the checklist handlers below
        // call cs.GetListGroup directly instead of through an AsyncTask.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Copies the stored login values into m_config; the tasks read Group_Code, LoginId and
        // IsLocationWiseFlag from there, and a missing key becomes "".
        SharedPreferences settings = getSharedPreferences("MyPRE",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        m_config.Group_Code = settings.getString("GroupCode", "");
        m_config.Group_Name = settings.getString("GroupName", "");
        m_config.AllowVIPFlag = settings.getString("AllowVIPFlag","");
        m_config.AllowClaimPriority = settings.getString("AllowClaimPriority", "");
        m_config.IsLocationWiseFlag = settings.getString("IsLocationWiseFlag", "");
        m_config.LoginId = settings.getString("LoginId", "");
        // DBType is fixed to "SQL" and passed to the profile and count service calls.
        m_config.DBType = "SQL";
        m_config.userName = settings.getString("Username", "");
        m_config.password = settings.getString("Pass", "");
        // Records in MyPRE that the HR user is logged in; logoutLogin later clears this whole
        // preference file.
        editor.putBoolean("HRallreadyLogin", true);
        editor.apply();
        // Drops any earlier selection so that Go refuses to run until the user picks a policy on
        // this screen.
        m_config.SelectPolicyNo = null;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Corporate Info");
        // The toolbar navigation icon goes through onBackPressed, which here opens the logout
        // confirmation instead of closing the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                onBackPressed();
            }
        });

        ImageView profile = (ImageView)findViewById(R.id.img_profile);
        // Each tap builds a fresh popup from the corporate_hr menu; its item clicks arrive at
        // onMenuItemClick.
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(CorporateHomeActivity.this, view);
                popup.setOnMenuItemClickListener(CorporateHomeActivity.this);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.corporate_hr, popup.getMenu());
                popup.show();
            }
        });

        li_setpriority=(LinearLayout)findViewById(R.id.li_setpriority);
        li_docchecklist=(LinearLayout)findViewById(R.id.li_docchecklist);
        li_claimpolicy=(CardView)findViewById(R.id.li_claimpolicy);
        btnGo=(Button)findViewById(R.id.btnGo);
        check = 0;
        // HPPref is the file that logoutLogin clears; opening an editor here writes nothing.
        preferences = getSharedPreferences("HPPref", MODE_PRIVATE);
        preferences.edit();
        // When the shared flag is "Back", the screen is rebuilt from profile and policy values
        // already in m_config, with no service calls. The flag is then cleared, so a later
        // creation takes the loading branch.
        if(m_config.flag == "Back")
        {
            check = 0;
            m_config.flag = "";
            txtAddress = (TextView)findViewById(R.id.txtAddress);
            txtState = (TextView)findViewById(R.id.txtState);
            txtCity = (TextView)findViewById(R.id.txtCity);
            txtPincode = (TextView)findViewById(R.id.txtPincode);
            txtMobileNo = (TextView)findViewById(R.id.txtMobileNo);
            txtTelNo = (TextView)findViewById(R.id.txtTelNo);
            txtContactPerson = (TextView)findViewById(R.id.txtContactPerson);
            txtAddress.setText(m_config.ADDRESS);
            txtState.setText(m_config.STATE_NAME);
            txtCity.setText(m_config.CITY_NAME);
            txtPincode.setText(m_config.PIN_CODE);
            txtMobileNo.setText(m_config.Mobile_No);
            // Joins area code and number with a dash; for example, "022" and "1234567" give
            // "022-1234567".
            txtTelNo.setText(m_config.Tel_Area_Code + "-" + m_config.Tel_No);
            txtContactPerson.setText(m_config.Contact_Person);
            Policy = new ArrayList<String>();
            // One slot more than the number of policies, to hold the hint; with two policies, size
            // is 3 and the list becomes hint, POLICY_NO[0], POLICY_NO[1].
            Integer size = m_config.POLICY_NO.length + 1;
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    Policy.add("Select Policy Number");
                } else {
                    Policy.add(m_config.POLICY_NO[i - 1]);
                }
            }
            final EditText editPolicyList = (EditText) findViewById(R.id.editPolicyList);
            final Spinner txtPolicyList = (Spinner) findViewById(R.id.txtPolicyList);
            // This branch uses the stock spinner layouts, so the hint row is not greyed or
            // disabled as it is in the loading branch.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Policy);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            txtPolicyList.setAdapter(adapter);
            // The edit text stands in for the spinner: tapping it opens the dropdown, and the
            // chosen text is copied back into it.
            editPolicyList.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    txtPolicyList.performClick();

                }
            });
            txtPolicyList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    // With check starting at 0, the automatic callback raises it to 1 and is
                    // ignored; the user's first real pick raises it to 2 and is stored.
                    check = check + 1;
                    final String plcyno = (String) parent.getItemAtPosition(position);
                    // The first selection is fired by the spinner itself when the adapter is set
                    if (check > 1) {
                        // Because the hint row can be selected in this branch, SelectPolicyNo may
                        // become the hint text; btnGo's check rejects that value.
                        m_config.position = position;
                        m_config.SelectPolicyNo = Policy.get(position);
                        Log.i("SelectPolicyNo", m_config.SelectPolicyNo);

                        editPolicyList.setText(plcyno);
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {
                    // Only a toast is shown; SelectPolicyNo keeps whatever value it had.
                    Toast.makeText(CorporateHomeActivity.this,"Please Select Policy Number !!",Toast.LENGTH_SHORT).show();
                }
            });
        }
        else
        {
            // A fresh load runs two tasks. AsyncTask.execute uses a serial executor on current
            // platform versions, so the profile load starts after the policy-number task finishes.
            new GetPolicyNumbersByCorporate().execute();
            new GetCorporateProfile().execute();
        }
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // Go needs a real policy: null (nothing picked since onCreate) or the hint text shows
            // a toast instead.
            if (m_config.SelectPolicyNo != null && !m_config.SelectPolicyNo.equals("Select Policy Number"))
                {
                    // Starts the count chain; GetClaimsCounts at its end opens the profile screen.
                    new GetActiveMemberCount().execute();
                }
                else
                {
                    Toast.makeText(CorporateHomeActivity.this,"Select Policy Number",Toast.LENGTH_SHORT).show();
                }
            }
        });

        txtCorporateName=(TextView)findViewById(R.id.txtCorporateName);
        // The corporate name comes from the GroupName preference, not from the profile service's
        // Group_Name.
        txtCorporateName.setText(m_config.Group_Name);
        txtCorporateName.setTypeface(Typeface.DEFAULT_BOLD);

        RelativeLayout relativeLayout_claim=(RelativeLayout)findViewById(R.id.relativelayout_claim);
        relativeLayout_claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // POLICY_NO stays null until the policy task reads at least one Table row, so
                // before that, or after an empty or failed load, the tap only shows a toast.
                if(m_config.POLICY_NO !=null)
                {
                    // Marks Home as the source in m_config before the profile screen opens.
                    m_config.homeflag = "Home";
                    Intent  i=new Intent(CorporateHomeActivity.this,CorporateProfileActivity.class);
                    startActivity(i);
                }
                else
                {
                    Toast.makeText(CorporateHomeActivity.this,"No Policy",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The card does exactly what the relative layout above does.
        li_claimpolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(m_config.POLICY_NO !=null)
                {
                    m_config.homeflag = "Home";
                    Intent  i=new Intent(CorporateHomeActivity.this,CorporateProfileActivity.class);
                    startActivity(i);
                }
                else
                {
                    Toast.makeText(CorporateHomeActivity.this,"No Policy",Toast.LENGTH_SHORT).show();
                }
            }
        });

        li_docchecklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on the UI thread, so the dialog is shown and dismissed inside this one
                // handler, around a blocking service call.
                dialog = ProgressDialog.show(cont,"", "Please Wait...");
                dialog.setCancelable(true);

                try {

                    m_config.viewfrom="CorpHome";

                    // A reply is used only if it contains "*". It is split on "*" (escaped because
                    // split takes a regex), so "A*B*C" becomes ["A","B","C"] in docgroup. Without
                    // a "*", or when an exception is thrown, nothing opens.
                    String result=cs.GetListGroup();

                    if(result.contains("*"))
                    {
                        m_config.docgroup=result.split("\\*");
                        Intent i=new Intent(context,DocumentRequired.class);
                        startActivity(i);
                    }
                }
                catch (Exception e)
                {

                }
                // Runs whether or not an exception was caught, because the catch is empty.
                dialog.dismiss();
            }
        });
        li_setpriority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed right after startActivity returns, so it is visible only
                // briefly.
                dialog = ProgressDialog.show(cont,"", "Please Wait...");
                m_config.viewfrom="CorpHome";
                Intent i=new Intent(context,CorporateSetPriorityActivity.class);
                startActivity(i);
                dialog.dismiss();
            }
        });

        GridView gridView = (GridView) findViewById(R.id.grid);
        // The grid's positions follow the item order in MyAdapterNew: 0 is the document checklist
        // and 1 is the priority screen.
        gridView.setAdapter(new MyAdapterNew(this));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 repeats the li_docchecklist handler, including the "*" split into
                // docgroup.
                if(position==0) {
                    dialog = ProgressDialog.show(cont,"", "Please Wait...");
                    dialog.setCancelable(true);
                    String result;
                    try {
                        m_config.viewfrom="CorpHome";
                        result=cs.GetListGroup();

                        if(result.contains("*"))
                        {
                            m_config.docgroup=result.split("\\*");
                            Intent i=new Intent(context,DocumentRequired.class);
                            startActivity(i);
                        }
                    } catch (Exception e) {

                    }

                    dialog.dismiss();
                }
                else if(position==1)
                {
                    // Position 1 repeats the li_setpriority handler.
                    dialog = ProgressDialog.show(cont,"", "Please Wait...");
                    m_config.viewfrom="CorpHome";
                    Intent i=new Intent(context,CorporateSetPriorityActivity.class);
                    startActivity(i);
                    dialog.dismiss();

                }


            }
        });

        linearLayout_help=(LinearLayout)findViewById(R.id.linearlayout_help);
        linearlayout_download=(LinearLayout)findViewById(R.id.linearlayout_download);
        linearlayout_locate=(LinearLayout)findViewById(R.id.linearlayout_locate);
        linearlayout_locate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = ProgressDialog.show(CorporateHomeActivity.this, "", "Getting Hospital Details....");
                dialog.setCancelable(true);
                // Raises InsuranceCompanyCorporate_flag and tags the source as CorpHome before
                // LocateHosp starts; nothing in this class resets the flag.
                m_config.InsuranceCompanyCorporate_flag=true;
                m_config.viewfrom = "CorpHome";
                Intent i = new Intent(CorporateHomeActivity.this, LocateHosp.class);
                startActivity(i);
                dialog.dismiss();

            }
        });
        linearlayout_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = ProgressDialog.show(CorporateHomeActivity.this, "", "Getting Forms List....");
                dialog.setCancelable(true);
                // Any exception from starting DownloadIncForm is ignored, and the dialog is
                // dismissed either way.
                try {
                    m_config.viewfrom = "CorpHome";
                    Intent i = new Intent(CorporateHomeActivity.this, DownloadIncForm.class);
                    startActivity(i);
                }catch (Exception e)
                {

                }
                dialog.dismiss();
            }
        });

        linearLayout_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Help opens AboutUs without changing anything in m_config.
                Intent  i=new Intent(CorporateHomeActivity.this,AboutUs.class);

                startActivity(i);

            }
        });
    }

    //region XML

    public String getXMLTagText(String tagName, Element e){
        // Returns the text of the first element named tagName under e. If that name has no match,
        // it tries the upper-case form, and returns "" if neither exists. Example: for a row
        // holding <PIN_CODE>400001</PIN_CODE>, asking for "Pin_Code" finds nothing, retries
        // "PIN_CODE" and returns "400001".
        String text="";

        NodeList list = null;
        Element e2=null;
        // Fall back to the upper-case tag name when the given one is not present
        if( e.getElementsByTagName(tagName).getLength() > 0 ) {
            e2=(Element) e.getElementsByTagName(tagName).item(0);
            list = e.getElementsByTagName(tagName);
        } else {
            e2=(Element) e.getElementsByTagName(tagName.toUpperCase()).item(0);
            list = e.getElementsByTagName(tagName.toUpperCase());
        }

        Element e1=(Element) list.item(0);
        if (e1 == null) {
            return text;
        }
        // normalize merges adjacent text nodes, so getCharacterDataFromElement, which reads only
        // the first child, sees the whole text rather than a fragment.
        e1.normalize();
        text=getCharacterDataFromElement(e1);

        return text;
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the screen directly; it always asks whether to log out.
        logoutLogin();
    }

    /**
     * Reads only the element's first child. Text or CDATA returns its data; an element with no
     * children, or one whose first child is an element, returns "". Example: <Count>7</Count>
     * gives "7" and <Count/> gives "".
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
//endregion


    //region PolicyNumbers
    private class GetPolicyNumbersByCorporate extends AsyncTask<Void,Void,String>
    {
        /**
         * Set to "Success" or "Error" in doInBackground; onPostExecute branches on it.
         */
        String result;
        DocumentBuilder db;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Points cont at this activity before the background work starts.
            cont = act;
        }

        @Override
        protected String doInBackground(Void... args) {
            try
            {
                // Clears all seven policy arrays first, so a failed or empty reply leaves them
                // null rather than holding values from an earlier load.
                m_config.POLICY_NO=null;
                m_config.POLICY_Type=null;
                m_config.DBTYPE= null;
                m_config.VALID_FROM=null;
                m_config.VALID_TILL=null;
                m_config.IC_NAME=null;
                m_config.POLICYSTATUS=null;

                String webresponce;

                // A flag of exactly "1" queries by LoginId; any other value, including "" from a
                // missing preference, queries by Group_Code.
                if(m_config.IsLocationWiseFlag.equals("1"))
                {
                    webresponce = cs.GetPolicyNumbersByCorporateLocationWise(m_config.LoginId);
                }
                else
                {
                    webresponce = cs.GetPolicyNumbersByCorporate(m_config.Group_Code);
                }
                String wbres=webresponce;
                // Replaces each "&amp;" in the raw reply with " and " before parsing; "A &amp; B"
                // becomes "A  and  B".
                wbres=wbres.replaceAll("&amp;", " and ");
                // A reply containing "Error" anywhere is treated as a failure and is not parsed.
                if(wbres.contains("Error"))
                {
                    result = "Error";
                }
                else
                {
                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputSource is = new InputSource();

                    // First parse reads the envelope; the text content of its first child is the
                    // escaped inner document that the second parse reads.
                    Document doc = db.parse(new ByteArrayInputStream(wbres.getBytes()));
                    // A new builder is created for the second parse of the inner document.
                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();

                    // The SOAP response wraps the actual XML as text content
                    wbres = doc.getFirstChild().getTextContent();
                    is.setCharacterStream(new StringReader(wbres));
                    doc = db.parse(is);
                    // Each Table element is one policy row.
                    NodeList nlLocations = doc.getElementsByTagName("Table");
                    for (int i = 0; i < nlLocations.getLength(); i++) {
                        Element e = (Element) nlLocations.item(i);

                        if (i == 0) {
                            // Each array is allocated on the first row, sized to the row count, so
                            // the seven arrays stay parallel: with 3 rows, index 1 of each array
                            // describes the second policy.
                            m_config.POLICY_NO = new String[nlLocations.getLength()];
                            String tagName = "POLICY_NO";
                            m_config.POLICY_NO[i] = getXMLTagText(tagName, e);
                        } else {
                            String tagName = "POLICY_NO";
                            m_config.POLICY_NO[i] = getXMLTagText(tagName, e);
                        }
                        Log.i("POLICY_NO", m_config.POLICY_NO[i]);

                        if (i == 0) {
                            m_config.POLICY_Type = new String[nlLocations.getLength()];
                            String tagName = "POLICY_Type";
                            m_config.POLICY_Type[i] = getXMLTagText(tagName, e);
                        } else {
                            String tagName = "POLICY_Type";
                            m_config.POLICY_Type[i] = getXMLTagText(tagName, e);
                        }

                        Log.i("POLICY_Type", "--" + m_config.POLICY_Type[i]);

                        if (i == 0) {
                            m_config.DBTYPE = new String[nlLocations.getLength()];
                            String tagName = "DBTYPE";
                            m_config.DBTYPE[i] = getXMLTagText(tagName, e);
                        } else {
                            String tagName = "DBTYPE";
                            m_config.DBTYPE[i] = getXMLTagText(tagName, e);
                        }

                        Log.i("DBTYPE", m_config.DBTYPE[i]);


                        if (i == 0) {
                            m_config.VALID_FROM = new String[nlLocations.getLength()];
                            String tagName = "VALID_FROM";
                            m_config.VALID_FROM[i] = getXMLTagText(tagName, e);
                        } else {
                            String tagName = "VALID_FROM";
                            m_config.VALID_FROM[i] = getXMLTagText(tagName, e);
                        }

                        Log.i("VALID_FROM", m_config.VALID_FROM[i]);

                        if (i == 0) {
                            m_config.VALID_TILL = new String[nlLocations.getLength()];
                            String tagName = "VALID_TILL";
                            m_config.VALID_TILL[i] = getXMLTagText(tagName, e);
                        } else {
                            String tagName = "VALID_TILL";
                            m_config.VALID_TILL[i] = getXMLTagText(tagName, e);
                        }

                        Log.i("VALID_TILL", m_config.VALID_TILL[i]);

                        if (i == 0) {
                            m_config.IC_NAME = new String[nlLocations.getLength()];
                            String tagName = "IC_NAME";
                            m_config.IC_NAME[i] = getXMLTagText(tagName, e);
                        } else {
                            String tagName = "IC_NAME";
                            m_config.IC_NAME[i] = getXMLTagText(tagName, e);
                        }

                        Log.i("IC_NAME", m_config.IC_NAME[i]);

                        if (i == 0) {
                            m_config.POLICYSTATUS = new String[nlLocations.getLength()];
                            String tagName = "POLICYSTATUS";
                            m_config.POLICYSTATUS[i] = getXMLTagText(tagName, e);
                        } else {
                            String tagName = "POLICYSTATUS";
                            m_config.POLICYSTATUS[i] = getXMLTagText(tagName, e);
                        }

                        Log.i("POLICYSTATUS", m_config.POLICYSTATUS[i]);

                    }

                    // Reached only after every row has been read; any exception in the loop skips
                    // it.
                    result = "Success";

                }
            }
            catch(Exception e)
            {
                result = "Error";
                // Any exception, parse errors included, becomes "Error", and the arrays filled so
                // far stay as they are.
                Log.i("Exception", " " + e.toString());
            }
            return  result;
        }

        protected void onPostExecute(String result)
        {
            // On error only a toast is shown; the spinner is not rebuilt.
            if(result.contains("Error"))
            {
                Toast.makeText(CorporateHomeActivity.this,"No Details available",Toast.LENGTH_SHORT).show();
            }
            else
            {
                if(result.contains("Success"))
                {
                    Policy = new ArrayList<String>();
                    // Guards against null: zero policies gives size 1, so the spinner holds only
                    // the hint.
                    Integer size = (m_config.POLICY_NO == null ? 0 : m_config.POLICY_NO.length) + 1;
                    for (int i = 0; i < size; i++) {
                        if (i == 0) {
                            Policy.add("Select Policy Number");
                        } else {
                            Policy.add(m_config.POLICY_NO[i - 1]);
                        }
                    }

                    // Builds the distinct insurer names in first-seen order; IC_NAME ["X","Y","X"]
                    // gives ["X","Y"].
                    m_config.corporate_insurancecompany = new ArrayList<String>();
                    for (int i=0; i < m_config.IC_NAME.length; i++)
                    {
                        String temp = m_config.IC_NAME[i];
                        if(!m_config.corporate_insurancecompany.contains(temp))
                            m_config.corporate_insurancecompany.add(temp);
                    }

                    final EditText editPolicyList = (EditText) findViewById(R.id.editPolicyList);
                    final Spinner txtPolicyList = (Spinner) findViewById(R.id.txtPolicyList);
                    // Unlike the Back branch, this adapter uses spinner_item and treats row 0 as a
                    // disabled, grey hint.
                    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(CorporateHomeActivity.this, R.layout.spinner_item, Policy){
                        @Override
                        public boolean isEnabled(int position){
                            // A false value here stops the hint from being picked in the dropdown,
                            // but the spinner still shows position 0 at first and fires the
                            // automatic callback for it.
                            if(position == 0)
                            {
                                // Disable the first item from Spinner
                                // First item will be use for hint
                                return false;
                            }
                            else
                            {
                                return true;
                            }
                        }
                        @Override
                        public View getDropDownView(int position, View convertView,
                                                    ViewGroup parent) {
                            // The cast assumes the dropdown resource set below has a TextView
                            // root, which android.R.layout.simple_spinner_dropdown_item provides.
                            View view = super.getDropDownView(position, convertView, parent);
                            TextView tv = (TextView) view;
                            if(position == 0){
                                // Set the hint text color gray
                                tv.setTextColor(Color.GRAY);
                            }
                            else {
                                tv.setTextColor(Color.BLACK);
                            }
                            return view;
                        }
                    };
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    txtPolicyList.setAdapter(adapter);
                    editPolicyList.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            txtPolicyList.performClick();

                        }
                    });
                    txtPolicyList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {
                            // Same counting as in the Back branch: check was set to 0 in onCreate,
                            // so only the second and later callbacks store a policy.
                            check = check + 1;
                            final String plcyno = (String) parent.getItemAtPosition(position);
                            if (check > 1) {
                                m_config.position = position;
                                m_config.SelectPolicyNo = Policy.get(position);
                                Log.i("SelectPolicyNo", m_config.SelectPolicyNo);

                                editPolicyList.setText(plcyno);
                            }
                        }

                        public void onNothingSelected(AdapterView<?> parent) {
                            Toast.makeText(CorporateHomeActivity.this,"Please Select Policy Number !!",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }
    }
    //endregion


    //region CorporateProfile

    private class GetCorporateProfile extends AsyncTask<Void,Void,String>
    {
        /**
         * Set to "Success" or "Error"; onPostExecute fills the contact views only on success.
         */
        String result;
        DocumentBuilder db;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            cont = CorporateHomeActivity.this;
            // Shows the shared dialog, which doInBackground dismisses before returning.
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... args) {
            try
            {
                // Clears the ten profile fields so that stale values are not shown after a failed
                // reply.
                m_config.GROUP_NAME=null;
                m_config.ADDRESS=null;
                m_config.STATE_NAME=null;
                m_config.CITY_NAME=null;
                m_config.PIN_CODE=null;
                m_config.Contact_Person=null;
                m_config.IC_Name=null;
                m_config.Tel_Area_Code=null;
                m_config.Tel_No=null;
                m_config.Mobile_No=null;

                String webresponce = cs.GetCorporateProfile(m_config.Group_Code,m_config.DBType);
                String wbres=webresponce;
                // Order matters: "&amp;amp;" becomes "and" first. If the general replacement ran
                // first, "&amp;amp;" would become " and amp;".
                wbres=wbres.replaceAll("&amp;amp;","and");
                wbres=wbres.replaceAll("&amp;", " and ");

                if(wbres.contains("Error"))
                {
                    result = "Error";
                }
                else
                {

                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputSource is = new InputSource();

                    Document doc = db.parse(new ByteArrayInputStream(wbres.getBytes()));
                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();

                    wbres=doc.getFirstChild().getTextContent();
                    is.setCharacterStream(new StringReader(wbres));
                    doc = db.parse(is);
                    NodeList nlLocations = doc.getElementsByTagName("Table");

                    // Each row overwrites the same fields, so with several Table rows the last
                    // row's values remain.
                    for(int i=0; i<nlLocations.getLength(); i++)
                    {
                        Element e = (Element) nlLocations.item(i);
                        String tagName="Group_Name";
                        // Tag names use mixed case; getXMLTagText falls back to the upper-case
                        // name when the exact case is absent.
                        m_config.GROUP_NAME=getXMLTagText(tagName,e);
                        Log.i("Group_Name", m_config.GROUP_NAME);

                        tagName="Address";
                        m_config.ADDRESS=getXMLTagText(tagName,e);
                        Log.i("ADDRESS", m_config.ADDRESS);

                        tagName="STATE_NAME";
                        m_config.STATE_NAME=getXMLTagText(tagName,e);
                        Log.i("STATE_NAME", m_config.STATE_NAME);

                        tagName="CITY_NAME";
                        m_config.CITY_NAME=getXMLTagText(tagName,e);
                        Log.i("CITY_NAME", m_config.CITY_NAME);

                        tagName="Pin_Code";
                        m_config.PIN_CODE=getXMLTagText(tagName,e);
                        Log.i("PIN_CODE", m_config.PIN_CODE);

                        tagName="Contact_Person";
                        m_config.Contact_Person=getXMLTagText(tagName,e);
                        Log.i("Contact_Person", m_config.Contact_Person);

                        tagName="IC_Name";
                        m_config.IC_Name=getXMLTagText(tagName,e);
                        Log.i("IC_Name", m_config.IC_Name);

                        tagName="Tel_Area_Code";
                        m_config.Tel_Area_Code=getXMLTagText(tagName,e);
                        Log.i("Tel_Area_Code", m_config.Tel_Area_Code);

                        tagName="Tel_No";
                        m_config.Tel_No=getXMLTagText(tagName,e);
                        Log.i("Tel_No", m_config.Tel_No);

                        tagName="Mobile_No";
                        m_config.Mobile_No=getXMLTagText(tagName,e);
                        Log.i("Mobile_No", m_config.Mobile_No);
                    }

                    result = "Success";

                }
            }
            catch(Exception e)
            {
                dialog.dismiss();
                result = "Error";
                Log.i("Exception", " " + e.toString());
            }

            // Reached on both success and failure, so the dialog closes before onPostExecute runs.
            dialog.dismiss();
            return  result;
        }

        protected void onPostExecute(String result)
        {
            if(result.contains("Error"))
            {
                Toast.makeText(CorporateHomeActivity.this,"Error",Toast.LENGTH_SHORT).show();
            }
            else
            {
                if(result.contains("Success"))
                {
                    txtAddress = (TextView)findViewById(R.id.txtAddress);
                    txtState = (TextView)findViewById(R.id.txtState);
                    txtCity = (TextView)findViewById(R.id.txtCity);
                    txtPincode = (TextView)findViewById(R.id.txtPincode);
                    txtMobileNo = (TextView)findViewById(R.id.txtMobileNo);
                    txtTelNo = (TextView)findViewById(R.id.txtTelNo);
                    txtContactPerson = (TextView)findViewById(R.id.txtContactPerson);

                    // Builds one address line, for example "Street 1", "CityA", "StateB", "123456"
                    // gives "Street 1, CityA, StateB - 123456".
                    txtAddress.setText(m_config.ADDRESS+", "+m_config.CITY_NAME+", "+m_config.STATE_NAME+" - "+m_config.PIN_CODE);
                    txtState.setText(m_config.STATE_NAME);
                    txtCity.setText(m_config.CITY_NAME);
                    txtPincode.setText(m_config.PIN_CODE);

                    txtMobileNo.setText(m_config.Mobile_No);
                    txtTelNo.setText(m_config.Tel_Area_Code+"-"+m_config.Tel_No);
                    txtContactPerson.setText(m_config.Contact_Person);

                }
            }
        }
    }
    //endregion

    //region ActiveMemberCount

    private class GetActiveMemberCount extends AsyncTask<Void,Void,String>
    {
        /**
         * "Success" starts GetDeletedMemberCount; "Error" ends the chain with a toast.
         */
        String result;
        DocumentBuilder db;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            cont = act;
            // This dialog stays open through the deleted, dependents and total tasks.
            // GetTotalMemberCount dismisses it on success, or the failing step dismisses it.
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... args) {
            try
            {
                // Cleared so that a failed call leaves no count from an earlier policy.
                m_config.ActiveMemberCount=null;

                // Counts are requested for the policy chosen in the spinner, which btnGo has
                // checked is neither null nor the hint.
                String webresponce = cs.GetActiveMemberCount(m_config.SelectPolicyNo,m_config.DBType);
                String wbres=webresponce;
                wbres=wbres.replaceAll("&amp;", " and ");

                if(wbres.contains("Error"))
                {
                    result = "Error";
                }
                else
                {

                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputSource is = new InputSource();

                    Document doc = db.parse(new ByteArrayInputStream(wbres.getBytes()));
                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();

                    wbres=doc.getFirstChild().getTextContent();
                    is.setCharacterStream(new StringReader(wbres));
                    doc = db.parse(is);
                    NodeList nlLocations = doc.getElementsByTagName("Table");

                    for(int i=0; i<nlLocations.getLength(); i++)
                    {
                        Element e = (Element) nlLocations.item(i);

                        // Reads Count directly, with no upper-case fallback. A row without Count
                        // makes normalize throw, which the catch turns into "Error".
                        Element e2 = (Element)e.getElementsByTagName("Count").item(0);
                        e2.normalize();
                        // With several rows, the last row's Count is kept.
                        m_config.ActiveMemberCount =  getCharacterDataFromElement(e2).toString();
                        Log.i("ActiveMemberCount", m_config.ActiveMemberCount);

                    }

                    result = "Success";

                }
            }
            catch(Exception e)
            {
                dialog.dismiss();
                result = "Error";
                Log.i("Exception", " " + e.toString());
            }
            return  result;
        }

        protected void onPostExecute(String result)
        {
            if(result.contains("Error"))
            {
                dialog.dismiss();
                Toast.makeText(CorporateHomeActivity.this,"No Details available ",Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Starts the next step only after this count succeeds, so the counts are fetched
                // one after another.
                new CorporateHomeActivity.GetDeletedMemberCount().execute();
            }
        }
    }
    //endregion


    //region Delete
    private class GetDeletedMemberCount extends AsyncTask<Void,Void,String>
    {
        /**
         * Second step of the Go chain; it reuses the dialog that GetActiveMemberCount opened.
         */
        String result;
        DocumentBuilder db;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opens no dialog of its own.
            cont = act;
        }

        @Override
        protected String doInBackground(Void... args) {
            try
            {
                // Cleared before the call so that a failure leaves null instead of the previous
                // policy's value.
                m_config.DeletedMemberCount=null;

                String webresponce = cs.GetDeletedMemberCount(m_config.SelectPolicyNo,m_config.DBType);
                String wbres=webresponce;
                wbres=wbres.replaceAll("&amp;", " and ");

                if(wbres.contains("Error"))
                {
                    result = "Error";
                }
                else
                {

                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputSource is = new InputSource();

                    Document doc = db.parse(new ByteArrayInputStream(wbres.getBytes()));
                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();

                    wbres=doc.getFirstChild().getTextContent();
                    is.setCharacterStream(new StringReader(wbres));
                    doc = db.parse(is);
                    NodeList nlLocations = doc.getElementsByTagName("Table");

                    for(int i=0; i<nlLocations.getLength(); i++)
                    {
                        Element e = (Element) nlLocations.item(i);

                        // Same Count lookup as the active count: a missing element throws and is
                        // reported as "Error".
                        Element e2 = (Element)e.getElementsByTagName("Count").item(0);
                        e2.normalize();
                        m_config.DeletedMemberCount =  getCharacterDataFromElement(e2).toString();
                        Log.i("DeletedMemberCount", m_config.DeletedMemberCount);

                    }

                    result = "Success";

                }
            }
            catch(Exception e)
            {
                dialog.dismiss();
                result = "Error";
                Log.i("Exception", " " + e.toString());
            }
            return  result;
        }

        protected void onPostExecute(String result)
        {
            if(result.contains("Error"))
            {
                // Dismisses the dialog inherited from the first step, since the chain stops here.
                dialog.dismiss();
                Toast.makeText(CorporateHomeActivity.this,"No Details available",Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Third step: dependents.
                new CorporateHomeActivity.GetDependentsCount().execute();
            }
        }
    }
    //endregion


    //region Dependents
    private class GetDependentsCount extends AsyncTask<Void,Void,String>
    {
        /**
         * Third step of the Go chain; like the previous step, it adds no dialog.
         */
        String result;
        DocumentBuilder db;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            cont = act;
        }

        @Override
        protected String doInBackground(Void... args) {
            try
            {
                // Cleared so that a failure cannot leave the previous policy's count.
                m_config.DependentsCount=null;

                String webresponce = cs.GetDependentsCount(m_config.SelectPolicyNo,m_config.DBType);
                String wbres=webresponce;
                wbres=wbres.replaceAll("&amp;", " and ");

                if(wbres.contains("Error"))
                {
                    result = "Error";
                }
                else
                {

                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputSource is = new InputSource();

                    Document doc = db.parse(new ByteArrayInputStream(wbres.getBytes()));
                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();

                    wbres=doc.getFirstChild().getTextContent();
                    is.setCharacterStream(new StringReader(wbres));
                    doc = db.parse(is);
                    NodeList nlLocations = doc.getElementsByTagName("Table");

                    for(int i=0; i<nlLocations.getLength(); i++)
                    {
                        Element e = (Element) nlLocations.item(i);

                        // Last row wins; a missing Count element ends the chain through the catch.
                        Element e2 = (Element)e.getElementsByTagName("Count").item(0);
                        e2.normalize();
                        m_config.DependentsCount =  getCharacterDataFromElement(e2).toString();
                        Log.i("DependentsCount", m_config.DependentsCount);

                    }

                    result = "Success";

                }
            }
            catch(Exception e)
            {
                dialog.dismiss();
                result = "Error";
                Log.i("Exception", " " + e.toString());
            }
            return  result;
        }

        protected void onPostExecute(String result)
        {
            if(result.contains("Error"))
            {
                dialog.dismiss();
                Toast.makeText(CorporateHomeActivity.this,"No Details available",Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Fourth step: the total count.
                new CorporateHomeActivity.GetTotalMemberCount().execute();
            }
        }
    }
    //endregion

    //region GetTotalMember

    private class GetTotalMemberCount extends AsyncTask<Void,Void,String>
    {
        /**
         * Fourth step; its success path dismisses the shared dialog before the claim counts run.
         */
        String result;
        DocumentBuilder db;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opens no dialog; the dialog from GetActiveMemberCount is still open.
            cont = act;

        }

        @Override
        protected String doInBackground(Void... args) {
            try
            {
                // Cleared so that a failed call leaves null.
                m_config.TotalMemberCount=null;

                String webresponce = cs.GetTotalMemberCount(m_config.SelectPolicyNo,m_config.DBType);
                String wbres=webresponce;
                wbres=wbres.replaceAll("&amp;", " and ");

                if(wbres.contains("Error"))
                {
                    result = "Error";
                }
                else
                {

                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputSource is = new InputSource();

                    Document doc = db.parse(new ByteArrayInputStream(wbres.getBytes()));
                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();

                    wbres=doc.getFirstChild().getTextContent();
                    is.setCharacterStream(new StringReader(wbres));
                    doc = db.parse(is);
                    NodeList nlLocations = doc.getElementsByTagName("Table");

                    for(int i=0; i<nlLocations.getLength(); i++)
                    {
                        Element e = (Element) nlLocations.item(i);

                        Element e2 = (Element)e.getElementsByTagName("Count").item(0);
                        e2.normalize();
                        // Stored without the toString call the other count tasks add; both give
                        // the same string.
                        m_config.TotalMemberCount =  getCharacterDataFromElement(e2);
                        Log.i("TotalMemberCount", m_config.TotalMemberCount);

                    }

                    result = "Success";

                }
            }
            catch(Exception e)
            {
                dialog.dismiss();
                result = "Error";
                Log.i("Exception", " " + e.toString());
            }
            return  result;
        }

        protected void onPostExecute(String result)
        {
            if(result.contains("Error"))
            {
                dialog.dismiss();
                Toast.makeText(CorporateHomeActivity.this,"No Details available",Toast.LENGTH_SHORT).show();
            }
            else
            {
                if(result.contains("Success"))
                {
                    // Closes the dialog opened in the first step, because GetClaimsCounts opens a
                    // fresh one of its own.
                    dialog.dismiss();
                    new CorporateHomeActivity.GetClaimsCounts().execute();
                }
            }
        }
    }
    //endregion


    //region ClaimCounts

    private class GetClaimsCounts extends AsyncTask<Void,Void,String>
    {
        String result;
        DocumentBuilder db;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            cont = act;
            // Opens a new shared dialog; doInBackground dismisses it before returning.
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... args) {
            try
            {

                m_config.ClaimStatus=null;
                m_config.ClaimCount=null;

                // Unlike the other counts, this call also passes Group_Code alongside the policy
                // and DBType.
                String webresponce = cs.GetClaimsCounts(m_config.Group_Code, m_config.SelectPolicyNo,m_config.DBType);
                String wbres=webresponce;
                wbres=wbres.replaceAll("&amp;", " and ");

                if(wbres.contains("Error"))
                {
                    result = "Error";
                }
                else
                {
                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputSource is = new InputSource();

                    Document doc = db.parse(new ByteArrayInputStream(wbres.getBytes()));
                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();

                    wbres=doc.getFirstChild().getTextContent();
                    is.setCharacterStream(new StringReader(wbres));
                    doc = db.parse(is);
                    NodeList nlLocations = doc.getElementsByTagName("Table");

                    // Sized before the loop, so a reply with zero Table rows leaves empty arrays
                    // rather than null.
                    m_config.ClaimStatus=new String[nlLocations.getLength()];
                    m_config.ClaimCount=new String[nlLocations.getLength()];

                    for(int i=0; i<nlLocations.getLength(); i++)
                    {
                        Element e = (Element) nlLocations.item(i);


                        String tagName="ClaimStatus";
                        // ClaimStatus[i] and ClaimCount[i] come from the same row, so the two
                        // arrays pair up by index.
                        m_config.ClaimStatus[i]=getXMLTagText(tagName,e);

                        tagName="ClaimCount";
                        m_config.ClaimCount[i]=getXMLTagText(tagName,e);

                    }

                    result = "Success";

                }
            }
            catch(Exception e)
            {
                dialog.dismiss();
                result = "Error";
                Log.i("Exception", " " + e.toString());
            }

            // Runs after both paths, so the dialog is closed before onPostExecute decides what to
            // do.
            dialog.dismiss();
            return  result;
        }

        protected void onPostExecute(String result)
        {
            if(result.contains("Error"))
            {
                Toast.makeText(CorporateHomeActivity.this,"No Details available",Toast.LENGTH_SHORT).show();
            }
            else
            {
                if(result.contains("Success"))
                {
                    // The last step of the chain opens the profile screen with the Home tag, as
                    // the claim tiles do.
                    m_config.homeflag = "Home";
                    Intent  i=new Intent(CorporateHomeActivity.this,CorporateProfileActivity.class);
                    startActivity(i);
                }
            }
        }
    }


    //endregion


    private class MyAdapterNew extends BaseAdapter {
        /**
         * Fixed order: index 0 is the checklist and index 1 is the priority screen, matching the
         * positions the grid click handler tests.
         */
        private List<Item> items = new ArrayList<Item>();
        private LayoutInflater inflater;

        public MyAdapterNew(Context context) {
            inflater = LayoutInflater.from(context);
            items.add(new Item("Document Checklist",R.drawable.documentblue));
            items.add(new Item("Set VIP and Priority Claim ",R.drawable.priorities));
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Uses the drawable resource id as the item id; the click handler uses position, not
            // this id.
            return items.get(i).drawableId;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = view;
            ImageView picture;
            TextView name;

            // Inflates only when there is no recycled view, and stores the child views as tags
            // keyed by their ids, so recycled views skip findViewById.
            if (v == null) {
                v = inflater.inflate(R.layout.corphomegird, viewGroup, false);
                v.setTag(R.id.picture, v.findViewById(R.id.picture));
                v.setTag(R.id.text, v.findViewById(R.id.text));
            }

            picture = (ImageView) v.getTag(R.id.picture);
            name = (TextView) v.getTag(R.id.text);

            Item item = (Item) getItem(i);

            picture.setImageResource(item.drawableId);
            name.setText(item.name);

            return v;
        }

        /**
         * Immutable pair of label text and drawable resource id for one grid cell.
         */
        private class Item {
            final String name;
            final int drawableId;

            Item(String name, int drawableId) {
                this.name = name;
                this.drawableId = drawableId;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The inflated main menu supplies the action_search item that onOptionsItemSelected
        // handles.
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // This menu item opens the exit confirmation rather than a search.
        if(id==R.id.action_search)
        {
            closeApp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for confirmation, then replaces the whole task with FinishActivity; unlike logoutLogin,
     * it leaves both preference files as they are.
     */
    public void closeApp() {
        AlertDialog.Builder alertDialog=new AlertDialog.Builder(this);
        alertDialog.setMessage("Are you sure to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The new-task and clear-task flags make FinishActivity the only activity
                        // in a fresh task.
                        Intent startmain = new Intent(getApplicationContext(), FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        finish();
                        startActivity(startmain);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Choosing No closes the dialog and leaves this screen as it was.
                        dialog.cancel();

                    }
                });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that ViewPump's font interceptor applies to views inflated in
        // this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_changePassword:
                Intent intent = new Intent(CorporateHomeActivity.this, CorporateHrUpdatePassword.class);
                startActivity(intent);
                return true;
            case R.id.logout:
                logoutLogin();
                return true;
            default:
                // Any other popup item falls back to the activity's options-item handling.
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Back, the navigation icon and the popup's logout all lead here. On Yes, it replaces the task
     * with FinishActivity and then wipes both preference files.
     */
    public void logoutLogin() {
        AlertDialog.Builder alertDialog=new AlertDialog.Builder(this);
        alertDialog.setMessage("Are you sure to Log Out?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent startmain = new Intent(getApplicationContext(), FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        finish();
                        startActivity(startmain);
                        SharedPreferences settings = getSharedPreferences("HPPref",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        // The editor applies clear before its puts, whatever order they are called
                        // in, so HPPref ends up holding only HRallreadyLogin=false.
                        editor.putBoolean("HRallreadyLogin", false);
                        editor.clear();
                        editor.apply();


                        SharedPreferences settings2;
                        SharedPreferences.Editor editor2;
                        // MyPRE, where onCreate stored HRallreadyLogin=true and the login values,
                        // is cleared entirely, so the next onCreate reads "" for each of them.
                        settings2 = getSharedPreferences("MyPRE", Context.MODE_PRIVATE);
                        editor2 = settings2.edit();
                        editor2.clear();
                        editor2.apply();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }


}
