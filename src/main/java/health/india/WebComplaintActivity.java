/*
 * Collects a complaint form, loads an insurance-company list into a spinner through a remote call,
 * and submits the form through a second remote call that returns a request number. onCreate starts
 * the company fetch and wires the spinners and buttons. The submit listener copies each field into
 * the shared ConfigurationParameter singleton, checks it, and only then starts the submit task,
 * which reads those same singleton fields. Both background tasks get a response whose first node's
 * text is itself an XML document, so each parses twice. The company list is kept as parallel
 * ICname and ICCode arrays in the singleton, and a spinner position indexes ICname.
 */
package health.india;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.ByteArrayInputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WebComplaintActivity extends Activity {

    /**
     * Process-wide singleton holding the form values, spinner choices, company arrays and the
     * submit result; the listeners write it and the background tasks read it.
     */
    ConfigurationParameter m_config;
    EditText txtEmailID,txtContactNo,txtClaimNumber,txtHealthIndiaID,txtYourName,txtPolicyNumber,txtComplaint,txtSubject;
    Spinner SpinnerInsuranceCompany,SpinnerComplaintType;
    Button btnSubmit, btnCancel;
    /**
     * Shared by both background tasks: each onPreExecute replaces it with a new progress dialog,
     * and doInBackground dismisses it on both the success and the exception path.
     */
    ProgressDialog dialog = null;
    Context cont = this;
    CallSOAP cs = new CallSOAP();
    /**
     * Counters of selection callbacks for the company and complaint-type spinners, used to decide
     * which callbacks are recorded.
     */
    int check = 0,check1=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        String font = getResources().getString(R.string.font_name);
        // The font interceptor is installed before setContentView so the layout inflated next gets
        // the default font; attachBaseContext wraps the context so the interceptor is consulted at
        // all.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath(font)
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());

        setContentView(R.layout.activity_web_complaint);

        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        m_config = ConfigurationParameter.getInstance();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Toolbar toolBarInflation = (Toolbar) findViewById(R.id.toolbar);
        toolBarInflation.setTitle("Register Complaint");

        toolBarInflation.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Runs while the views below are still being looked up; the spinner only gets its items
        // once the task's onPostExecute runs on the UI thread.
        new GetInsuranceCompany().execute();

        txtEmailID = (EditText) findViewById(R.id.txtEmailID);
        txtContactNo = (EditText) findViewById(R.id.txtContactNo);
        txtClaimNumber = (EditText) findViewById(R.id.txtClaimNumber);
        txtHealthIndiaID = (EditText) findViewById(R.id.txtHealthIndiaID);
        txtYourName = (EditText) findViewById(R.id.txtYourName);
        txtPolicyNumber = (EditText) findViewById(R.id.txtPolicyNumber);
        txtComplaint = (EditText) findViewById(R.id.txtComplaint);
        txtSubject = (EditText) findViewById(R.id.txtSubject);
        // Spinner click listener

        SpinnerInsuranceCompany = (Spinner) findViewById(R.id.SpinnerInsuranceCompany);
        SpinnerComplaintType = (Spinner) findViewById(R.id.SpinnerComplaintType);

        SpinnerInsuranceCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // After the increment check is at least 1, so every callback, including the one
                // fired when the adapter is first set, stores the company name at that position;
                // e.g. position 2 stores ICname[2].
                check++;
                if (check > 0) {
                    m_config.SpinnerInsuranceCompany = m_config.ICname[position];
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                Toast.makeText(getApplicationContext(),"Please Select Insurance Company !!",Toast.LENGTH_SHORT).show();
            }
        });
        SpinnerComplaintType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Here the first callback is skipped (check1 becomes 1, not greater than 1) and
                // only the second and later ones store the item's text, so until then
                // SpinnerComplaintType keeps whatever the singleton already held.
                check1++;
                if (check1 > 1) {
                    m_config.SpinnerComplaintType = parent.getItemAtPosition(position).toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                Toast.makeText(getApplicationContext(),"Please Select Insurance Company !!",Toast.LENGTH_SHORT).show();
            }
        });
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnCancel = (Button)findViewById(R.id.btnCancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All eight fields are copied before checking so the submit task, which reads only
                // the singleton, sees the values as they were at the moment of the click.
                m_config.txtSubject = txtSubject.getText().toString();
                m_config.txtComplaint = txtComplaint.getText().toString();
                m_config.txtPolicyNumber = txtPolicyNumber.getText().toString();
                m_config.txtYourName = txtYourName.getText().toString();
                m_config.txtHealthIndiaID = txtHealthIndiaID.getText().toString();
                m_config.txtClaimNumber = txtClaimNumber.getText().toString();
                m_config.txtContactNo = txtContactNo.getText().toString();
                m_config.txtEmailID = txtEmailID.getText().toString();

                // Required fields are complaint, policy number, ID, contact number and email;
                // subject, name and claim number may be left empty.
                if (m_config.txtComplaint.equals("") || m_config.txtComplaint.equals(null) || m_config.txtPolicyNumber.equals("") ||
                        m_config.txtPolicyNumber.equals(null) || m_config.txtHealthIndiaID.equals("") || m_config.txtHealthIndiaID.equals(null) ||
                        m_config.txtContactNo.equals("") || m_config.txtContactNo.equals(null) ||
                        m_config.txtEmailID.equals("") || m_config.txtEmailID.equals(null)) {

                    Toast.makeText(getApplicationContext(),"Blank Values Are Not Allowed",Toast.LENGTH_SHORT).show();

                }else {
                    // Both spinner choices must have been recorded by the selection listeners; a
                    // null value means no recorded selection, and the task is not started.
                    if (m_config.SpinnerComplaintType == null) {
                        Toast.makeText(getApplicationContext(),"Select Policy Memeber",Toast.LENGTH_SHORT).show();
                    }
                    else if (m_config.SpinnerInsuranceCompany == null) {

                        Toast.makeText(getApplicationContext(),"Select Policy Memeber",Toast.LENGTH_SHORT).show();
                    }
                    else {

                        new WebComplaint().execute();
                    }
                }
            }
        });

    }

    /**
     * Looks up the tag as given, falls back to its upper-case spelling if none match, and returns
     * the text of the first match; at least one element under either spelling must exist, since
     * item(0) is dereferenced.
     */
    public String getXMLTagText(String tag, Element element) {
        NodeList nodeList;
        if(element.getElementsByTagName(tag).getLength() > 0) {
            nodeList = element.getElementsByTagName(tag);
        } else {
            nodeList = element.getElementsByTagName(tag.toUpperCase());
        }
        Element line = (Element)nodeList.item(0);
        line.normalize();
        return getCharacterDataFromElement(line).toString();
    }

    @Override
    public void onBackPressed() {
        // The animation override must come after super so it applies to the transition the back
        // press starts.
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Reads only the first child: for <a>abc</a> it returns "abc", while for <a><b/>x</a> the
     * first child is an element and the result is "". Callers normalize first so adjacent text
     * nodes are merged into that one child.
     */
    public static String getCharacterDataFromElement(Element e) {
        Node child = e.getFirstChild();
        if (child instanceof CharacterData) {
            CharacterData cd = (CharacterData) child;
            return cd.getData();
        }
        return "";
    }
    //Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action_search item is handled here; it opens the exit confirmation instead of a
        // search, and other items go to the default handling.
        switch (item.getItemId()) {
            case R.id.action_search:
                closeApp();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // close application

    public void closeApp() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                // Clearing the task and starting FinishActivity as a new task
                                // removes this screen and every earlier one from the back stack.
                                Intent intent = new Intent(getApplicationContext(), FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                finish();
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
     * Fetches the insurance-company list, stores it in the singleton, then fills the company
     * spinner.
     */
    private class GetInsuranceCompany extends AsyncTask<Void, Void, String> {

        String result = null;
        Spinner spinnerInsuranceCompany;

        protected void onPreExecute() {

            cont = WebComplaintActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        protected String doInBackground(Void... params) {
            try {

                String InsCompany = cs.getInsCompany();
                // Done before the first parse: that parse would turn "&amp;" into a bare "&"
                // inside the inner document text, and the second parse would then reject it. "A
                // &amp; B" becomes "A  and  B".
                InsCompany=InsCompany.replaceAll("&amp;", " and ");

                //Get Document
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                InputSource is_string = new InputSource(new ByteArrayInputStream(InsCompany.getBytes()));
                Document doc = db.parse(is_string);

                DocumentBuilder db2 = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                InputSource is = new InputSource();
                // The outer document's first node carries the real list as its text content; that
                // text is parsed again as a separate document.
                is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
                Document doc2 = db2.parse(is);

                NodeList nl = doc2.getElementsByTagName("IClist");
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    Log.i("Length", String.valueOf(nl.getLength()));
                    Element ICname = (Element) e.getElementsByTagName("ICname").item(0);
                    ICname.normalize();
                    if(i==0)
                    {
                        // Arrays are allocated on the first element and sized to the full list, so
                        // with three IClist nodes both arrays get length 3. With no IClist nodes
                        // they are left as they were, yet the result is still "Success".
                        m_config.ICname = new String[nl.getLength()];
                        m_config.ICname[i] = getCharacterDataFromElement(ICname).toString();
                    }
                    else
                        m_config.ICname[i] = getCharacterDataFromElement(ICname).toString();


                    // ICCode[i] is filled in step with ICname[i], so a spinner position picks both
                    // the displayed name and the matching code.
                    Element ICCode = (Element) e.getElementsByTagName("ICCode").item(0);
                    ICCode.normalize();

                    if(i==0)
                    {
                        m_config.ICCode = new String[nl.getLength()];
                        m_config.ICCode[i] = getCharacterDataFromElement(ICCode).toString();
                    }
                    else
                        m_config.ICCode[i] = getCharacterDataFromElement(ICCode).toString();
                }

                result = "Success";
            } catch (Exception e) {
                // Any failure, from the remote call, either parse or a missing ICname or ICCode
                // element, yields this marker, which onPostExecute turns into a toast and leaves
                // the spinner without items.
                result = "No IC List";
            }
            dialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.contains("No IC List")) {

                Toast.makeText(WebComplaintActivity.this, "No Insurance Company", Toast.LENGTH_SHORT).show();
        }
            else {
                spinnerInsuranceCompany = (Spinner) findViewById(R.id.SpinnerInsuranceCompany);
                spinnerInsuranceCompany.setVisibility(View.VISIBLE);
                // The adapter uses ICname directly, so spinner positions match the array indexes
                // the selection listener reads; setting it triggers the first selection callback.
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(WebComplaintActivity.this, android.R.layout.simple_spinner_item, m_config.ICname);
                // Drop down layout style - list view with radio button
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // attaching data adapter to spinner

                spinnerInsuranceCompany.setAdapter(dataAdapter);
            }


        }

    }

    /**
     * Sends the ten form values from the singleton and stores the returned request number in
     * m_config.res.
     */
    private class WebComplaint extends AsyncTask<Void, Void, String> {
        String result = null;

        protected void onPreExecute() {

            cont = WebComplaintActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }
        protected String doInBackground(Void... params) {
            try {
                String webcomplaint = cs.WebComplaint(m_config.SpinnerComplaintType,m_config.txtSubject,m_config.txtComplaint,m_config.SpinnerInsuranceCompany,m_config.txtPolicyNumber,m_config.txtYourName,m_config.txtHealthIndiaID,m_config.txtClaimNumber,m_config.txtContactNo,m_config.txtEmailID);
                Log.i("SpinnerComplaintType",m_config.SpinnerComplaintType);
                Log.i("txtSubject",m_config.txtSubject);
                Log.i("txtComplaint",m_config.txtComplaint);
                Log.i("SpinnerInsuranceCompany",m_config.SpinnerInsuranceCompany);
                Log.i("txtPolicyNumber",m_config.txtPolicyNumber);
                Log.i("txtYourName",m_config.txtYourName);
                Log.i("txtHealthIndiaID",m_config.txtHealthIndiaID);
                Log.i("txtClaimNumber",m_config.txtClaimNumber);
                Log.i("txtContactNo",m_config.txtContactNo);
                Log.i("txtEmailID",m_config.txtEmailID);
                Log.i("WebComplaint",webcomplaint);
                // The server signals a duplicate with this plain phrase rather than an XML reply,
                // so it is checked before any parsing.
                if(webcomplaint.contains("Your request already accepted.")){
                    result = "Your request already accepted";
                }
                else {
                        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                        DocumentBuilder db = dbf.newDocumentBuilder();
                        InputSource is_string = new InputSource(new ByteArrayInputStream(webcomplaint.getBytes()));
                        Document doc_tem = db.parse(is_string);

                        DocumentBuilder db2 = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                        InputSource is = new InputSource();
                        is.setCharacterStream(new StringReader(doc_tem.getFirstChild().getTextContent()));
                        Document doc = db2.parse(is);

                        NodeList nl = doc.getElementsByTagName("data");

                    // Reset before the loop, so a reply with no data elements leaves it null and
                    // the success toast prints "null"; with several, the last one's WebComplaint
                    // text wins.
                    m_config.res = null;

                        for (int i = 0; i < nl.getLength(); i++) {
                            Element e = (Element) nl.item(i);
                            Element IPD1 = (Element) e.getElementsByTagName("WebComplaint").item(0);
                            IPD1.normalize();
                            m_config.res = getCharacterDataFromElement(IPD1).toString();
                        }
                        // Reached only if both parses and every WebComplaint lookup succeed; a
                        // missing element throws and the catch below sets "Error" instead.
                        result = "Data Inserted successfully";
                }

            } catch (Exception ex) {
                result = "Error";
            }
            dialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Exactly one of the three result strings is produced, so at most one branch runs;
            // only the success branch also leaves the screen after showing the request number.
            if (result.contains("Error")) {

                Toast.makeText(getApplicationContext(),"Please Try Again",Toast.LENGTH_SHORT).show();
            }
            if (result.contains("Your request already accepted")) {

                Toast.makeText(getApplicationContext(),"Your request already accepted",Toast.LENGTH_SHORT).show();
            }
            if (result.contains("Data Inserted successfully")) {

                Toast.makeText(getApplicationContext(),"Your Request number is : "+m_config.res,Toast.LENGTH_SHORT).show();

                onBackPressed();
            }
        }
    }


}
