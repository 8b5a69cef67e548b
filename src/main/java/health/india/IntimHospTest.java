/*
 * Runs the screen where a user registers a claim intimation for a hospital stay. The user picks a
 * family member, finds a hospital either through state and city spinners or through a pin code,
 * and fills in amount, ailment, stay, admission date, email and contact number. GetState loads the
 * state spinner. Picking a state runs ProgressTask, which fills the city spinner. Picking a city
 * runs ProgressTaskCity, which fills the hospital name suggestions. The pin-code dialog fills
 * those suggestions directly. Every loader parses an XML reply whose root text is itself XML, and
 * all results pass through the shared ConfigurationParameter singleton. On submit, StoreIntimation
 * or StoreIntimationByPin sends those singleton fields and shows the number that comes back.
 */
package health.india;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Implements View.OnClickListener so the calendar button can open the managed date picker through
 * onClick and onCreateDialog.
 */
public class IntimHospTest extends Activity implements View.OnClickListener {

    /**
     * Receives the text of the chosen admission date from the date picker listener; the submit
     * handler reads the same view by id.
     */
    private TextView tvdate;
    /**
     * Seeds the DatePickerDialog; set to today's date in onCreate and overwritten when a date is
     * picked.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Context handed to ProgressDialog.show; each task's onPreExecute that sets it points it back
     * at this activity.
     */
    Context cont=this;

    /**
     * One instance serves every remote call on this screen, from background tasks and from the
     * pin-code click handler on the UI thread.
     */
    CallSOAP cs=new CallSOAP();
    ProgressDialog progressDialog;
    /**
     * hosplist holds a raw provider reply before parsing. The field selcity is written by
     * ProgressTaskCity and later copied into m_config.inthospcity on submit.
     */
    String res,res2,state,selstate,cityname,selcity,ccode,hosplist,proresult;
    /**
     * Shared singleton through which member data, lists, the selected state and city, and the
     * submitted values pass between handlers and tasks.
     */
    ConfigurationParameter m_config;
    String[] statename,providerlist;
    int enterval;
    AutoCompleteTextView multiAutoComplete;
    TextView enterhosp,enterhospaddr;
    EditText edithospname,edithospaddr;
    String hospname,code;
    Spinner spinnerCity,spinnerState;
    private RadioButton radiobyname;
    private RadioButton radiobypin;
    private RadioGroup radioChGroup;
    /**
     * A single progress dialog reference shared by all tasks. Each task replaces it in
     * onPreExecute and dismisses it at the end of doInBackground, so overlapping tasks dismiss
     * whichever dialog was shown last.
     */
    ProgressDialog dialog;
    private ImageButton ib;
    View vwone,vwtwo;
    Button btnCancel;
    final Context context = this;
    private Calendar cal;
    LinearLayout dd;
    private ArrayAdapter<String> adapter;
    private ArrayAdapter<String> adapterp;
    ArrayList<HashMap> list;
    EditText txtemail,txtcontactno;
    String email,contactno;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    /**
     * Counts selection callbacks on the state spinner. Only the second and later callbacks load
     * cities.
     */
    int check=0;
    /**
     * Same counter for the city spinner. Only the second and later callbacks load hospitals.
     */
    int check1=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intimationhospchanges);
        m_config = ConfigurationParameter.getInstance();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Lifts every StrictMode thread restriction for the UI thread, so blocking calls made
        // straight from click handlers, such as the pin-code lookup below, are not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        // Gives the action bar a solid colour and replaces its icon and title with the custom
        // homeaction layout.
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#007bb6"));
        final ActionBar imgactionBar=getActionBar();
        imgactionBar.setBackgroundDrawable(colorDrawable);
        imgactionBar.setDisplayShowHomeEnabled(false);
        imgactionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.homeaction, null);
        imgactionBar.setCustomView(mCustomView);
        imgactionBar.setDisplayShowCustomEnabled(true);

        // Preferences file supplying uname, dbname, policyno and memid to this screen and its
        // tasks.
        final SharedPreferences shr=getSharedPreferences("HPPref", 0);
        shr.edit();
        Log.i("In IntimHospTest", "IntimHospTest");
        // Safe to start before the views below are bound: onPostExecute runs on the UI thread only
        // after onCreate returns, and it looks up the state spinner itself.
        new GetState().execute();


        // Shows the stored user name, or nothing when the key is absent.
        String uname=shr.getString("uname","").toString();
        TextView t=(TextView)findViewById(R.id.txtunameint);
        t.setText(uname);
        //Calendar Date
        ib = (ImageButton) findViewById(R.id.buttonCalendar);
        // Today's date becomes the date the picker opens on.
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        ib.setOnClickListener(this);

        radiobyname = (RadioButton) findViewById(R.id.byname);
        radiobypin = (RadioButton) findViewById(R.id.bypin);
        dd=(LinearLayout)findViewById(R.id.framebyname);


        //comboMemberList
        Spinner spmemname = (Spinner)findViewById(R.id.spmemname);
        // The member spinner lists m_config.memname. The arrays memrel, memidintim, intage and
        // famcode are read at the same index as the matching name.
        ArrayAdapter adapter=new ArrayAdapter(this,android.R.layout.simple_spinner_item,m_config.memname);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spmemname.setAdapter(adapter);
        spmemname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int spinpos,
                                       long arg3) {

                // Matches by text rather than by spinpos, and the loop does not stop at a match.
                // If two members share a name, the last one's id, age and family code win.
                String str=spmemname.getSelectedItem().toString();
                for (int i =0;i<m_config.memname.length;i++){
                    if(str.equals(m_config.memname[i])){
                        TextView et=(TextView)findViewById(R.id.txtintrel);
                        et.setText(m_config.memrel[i].toString());
                        // These four values identify the member sent by StoreIntimation and
                        // StoreIntimationByPin.
                        m_config.intmemid=m_config.memidintim[i];
                        m_config.intmemage=m_config.intage[i];
                        m_config.intmemname=str;
                        m_config.intfamcode=m_config.famcode[i];
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        radioChGroup=(RadioGroup)findViewById(R.id.radiochoice);
        radioChGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Name mode shows the state and city frame and clears any hospital name and
                // address typed for the other mode.
                if (radiobyname.isChecked())
                {
                    dd.setVisibility(View.VISIBLE);
                    multiAutoComplete = (AutoCompleteTextView) findViewById(R.id.edithospname);
                    multiAutoComplete.setText("");
                    EditText et=(EditText)findViewById(R.id.edithospaddr);
                    et.setText("");
                }
                else if (radiobypin.isChecked())
                {
                    // Pin mode hides the state and city frame, clears the fields and asks for a
                    // pin code in a dialog.
                    dd.setVisibility(View.GONE);

                    try
                    {
                        multiAutoComplete = (AutoCompleteTextView) findViewById(R.id.edithospname);
                        multiAutoComplete.setText("");
                        EditText et=(EditText)findViewById(R.id.edithospaddr);
                        et.setText("");


                        AlertDialog.Builder alert = new AlertDialog.Builder(IntimHospTest.this);
                        alert.setTitle("Enter Pin Code");
                        // Set an EditText view to get user input
                        final EditText input = new EditText(context);
                        alert.setView(input);

                        alert.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // An empty pin does no lookup: searchByName shows an error toast
                                // and switches back to name mode.
                                if(input.getText().toString()==""||input.getText().toString().length()==0)
                                {
                                    searchByName();
                                }
                                else
                                {
                                    try {
                                        // The pin is kept in m_config.citypin because
                                        // StoreIntimationByPin sends it in place of a city.
                                        m_config.citypin=input.getText().toString();
                                        // Runs on the UI thread inside the click handler, so the
                                        // screen waits for the reply.
                                        hosplist=cs.getProvidersPin(shr.getString("dbname","").toString(),m_config.citypin,"A");
                                        // The reply is parsed twice. Turning escaped ampersands
                                        // into the word "and" keeps a bare '&' out of the inner
                                        // text for the second parse. A name sent as "X &amp; Y" is
                                        // listed as "X and Y".
                                        hosplist=hosplist.replaceAll("&amp;", "and");
                                        // This marker means no hospitals exist for the pin.
                                        // Checking the name button fires the group listener, which
                                        // shows the frame again and clears both fields.
                                        if (hosplist.contains("Not Available"))
                                        {
                                            Toast.makeText(IntimHospTest.this, "Invalid Pin Code....", Toast.LENGTH_SHORT).show();
                                            radiobyname.setChecked(true);
                                        }
                                        else
                                        {
                                            // The outer document's first child holds the real list
                                            // as text. That text is read out and parsed as a
                                            // second document.
                                            DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                                            Document doc = db.parse(new ByteArrayInputStream(hosplist.getBytes()));

                                            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                                            DocumentBuilder db1 = dbf.newDocumentBuilder();
                                            InputSource is = new InputSource();
                                            is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));

                                            Document doc1 = db1.parse(is);
                                            // Each hospname element carries a hosp child whose
                                            // first text node is the hospital name.
                                            NodeList nodes = doc1.getElementsByTagName("hospname");
                                            // Cleared first so a reply with no hospname elements
                                            // leaves null, which fillByPin turns into an empty
                                            // suggestion list.
                                            m_config.hosplist=null;

                                            for (int i = 0; i < nodes.getLength(); i++) {
                                                Element element = (Element) nodes.item(i);
                                                NodeList title1 = element.getElementsByTagName("hosp");
                                                Element line1 = (Element) title1.item(0);
                                                line1.normalize();
                                                // The array is allocated on the first match, sized
                                                // to the node count. With three hospname nodes it
                                                // holds indexes 0 to 2.
                                                if(i==0)
                                                {
                                                    m_config.hosplist= new String[nodes.getLength()];
                                                    m_config.hosplist[i]  = getCharacterDataFromElement(line1);
                                                }
                                                else
                                                {
                                                    m_config.hosplist[i]  = getCharacterDataFromElement(line1);
                                                }
                                            }
                                        }
                                    }
                                    catch (Exception e){
                                        // Any failure here, including a hospname without a hosp
                                        // child, empties the list and shows a toast.
                                        m_config.hosplist=null;
                                        Toast.makeText(IntimHospTest.this, "Hospital Not Found", Toast.LENGTH_SHORT).show();
                                    }

                                    // Runs after both success and failure, so the suggestions
                                    // always match the latest list or are empty.
                                    fillByPin();
                                }
                            }
                        });

                        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Cancelling clears both fields and returns to name mode through
                                // searchByName, which also shows the invalid-pin toast.
                                multiAutoComplete = (AutoCompleteTextView) findViewById(R.id.edithospname);
                                multiAutoComplete.setText("");
                                EditText et=(EditText)findViewById(R.id.edithospaddr);
                                et.setText("");
                                // Canceled.
                                dialog.cancel();
                                searchByName();
                            }
                        });
                        alert.show();
                    }
                    catch (Exception es) {
                    }
                }

            }


        });



        ///////////////////////////////////ProvidePage/////////////////////
        spinnerState = (Spinner) findViewById(R.id.hospstate);
        spinnerCity = (Spinner) findViewById(R.id.hospcity);
        multiAutoComplete = (AutoCompleteTextView) findViewById(R.id.edithospname);
        EditText et=(EditText)findViewById(R.id.edithospaddr);

        multiAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentView, View v, int position, long id) {
                int pos = Integer.valueOf(position);
            }
        });

        // The first selection event comes from filling the spinner, so it is skipped
        spinnerState
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapter, View v, int i, long lng) {
                        check++;
                        if(check>1) {
                            // This local shadows the field of the same name. Only
                            // m_config.selectedState is set, and ProgressTask reads it.
                            String selstate = adapter.getItemAtPosition(i).toString();
                            m_config.selectedState = selstate;
                            // Cities for the chosen state load in the background and then replace
                            // the city spinner's items.
                            new ProgressTask().execute();
                            Toast.makeText(adapter.getContext(), "Selected State: " + adapter.getItemAtPosition(i).toString(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                        Toast.makeText(IntimHospTest.this, "Please Select State !!", Toast.LENGTH_SHORT).show();
                    }

                });


        spinnerCity
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapter, View v, int i, long lng) {
                        // Uses the same skip-the-first-callback rule as the state spinner, with
                        // its own counter.
                        check1++;
                        if(check1>1) {


                            // Local variable that shadows the field. The field selcity is set in
                            // ProgressTaskCity from the spinner's current item.
                            String selcity = adapter.getItemAtPosition(i).toString();
                            m_config.selectedCity = selcity;
                            // Hospitals for m_config.selectedCity load in the background and
                            // become the name field's suggestions.
                            new ProgressTaskCity().execute();

                            Toast.makeText(adapter.getContext(), "Selected City: " + adapter.getItemAtPosition(i).toString(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                        Toast.makeText(IntimHospTest.this, "Please Select City !!", Toast.LENGTH_SHORT).show();
                    }

                });

        //////////////////////////////////////////ResonablePage///////////////////

        Button btnSubmit=(Button)findViewById(R.id.btnsubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    // A blank amount becomes the "----" marker. The check further down treats any
                    // "----" value as a missing field.
                    EditText et=(EditText)findViewById(R.id.edintamt);
                    if(et.getText().toString().equals("")||et.getText().toString().equals(null))
                    {
                        m_config.intiamt="----";
                    }
                    else
                    {
                        m_config.intiamt=et.getText().toString();
                    }
                    et=(EditText)findViewById(R.id.editText1);
                    if(et.getText().toString().equals("")||et.getText().toString().equals(null))
                    {
                        m_config.intail="----";
                    }
                    else
                    {
                        m_config.intail=et.getText().toString();
                    }
                    et=(EditText)findViewById(R.id.edstdur);
                    if(et.getText().toString().equals("")||et.getText().toString().equals(null))
                    {
                        m_config.intsd="----";
                    }
                    else
                    {
                        m_config.intsd=et.getText().toString();
                    }
                    TextView txtdate=(TextView)findViewById(R.id.txtDate);
                    // The date also counts as blank while the view still shows "Date" rather than
                    // a picked date.
                    if(txtdate.getText().toString().equals("")||txtdate.getText().toString().equals(null)||txtdate.getText().equals("Date"))
                    {
                        m_config.intdoa="----";
                    }
                    else
                    {
                        m_config.intdoa=txtdate.getText().toString();
                    }
                    et=(EditText)findViewById(R.id.edithospname);
                    if(et.getText().toString().equals("")||et.getText().toString().equals(null))
                    {
                        // A blank hospital name shows a toast here, skips the address check and is
                        // also caught by the combined check below.
                        m_config.inthospname="----";
                        showToast();
                    }
                    else
                    {
                        m_config.inthospname=et.getText().toString().trim();
                        Log.i("m_config.inthospname",m_config.inthospname);
                        et=(EditText)findViewById(R.id.edithospaddr);
                        if(et.getText().toString().equals("")||et.getText().toString().equals(null))
                        {
                            m_config.inthospaddr="----";
                        }
                        else
                        {
                            m_config.inthospaddr=et.getText().toString().trim();
                            // By-name submissions carry an empty hospital code and the city
                            // captured when the hospital list was loaded.
                            m_config.inthospcode="";
                            m_config.inthospcity=selcity;
                        }
                    }

                    // If any of the six fields is still "----", only a toast is shown and nothing
                    // is sent.
                    if(m_config.intiamt.equals("----")||m_config.intail.equals("----")||m_config.intdoa.equals("----")||m_config.intsd.equals("----")||m_config.inthospaddr.equals("----")||m_config.inthospname.equals("----"))
                    {
                        showToast();
                    }
                    else
                    {
                        txtemail = (EditText)findViewById(R.id.txtEmail);
                        txtcontactno = (EditText)findViewById(R.id.txtContactno);

                        email=txtemail.getText().toString();
                        contactno=txtcontactno.getText().toString();
                        Log.i("email",email);
                        Log.i("contactno",contactno);
                        // Email and contact number must both be non-empty before any length check.
                        if (email.equals(null) || email.equals("") || contactno.equals(null) || contactno.equals("")) {
                            Toast.makeText(IntimHospTest.this, "Blank Values Are Not Allowed..", Toast.LENGTH_SHORT).show();
                        } else {
                            // Only the length is tested. A 9-character or 11-character entry is
                            // rejected and a 10-character one passes.
                            if (contactno.length() != 10) {
                                Toast.makeText(IntimHospTest.this, "Invalid Mobile No", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.i("PolicyNo", shr.getString("policyno", "").toString());
                                Log.i("DBName", shr.getString("dbname", "").toString());

                                // The policy number from preferences is the first value sent by
                                // either store task.
                                m_config.SelectCorpPolicyNo = shr.getString("policyno", "").toString();

                                Log.i("m_config.intmemid", m_config.intmemid);
                                Log.i("m_config.intmemname", m_config.intmemname);
                                Log.i("m_config.intmemage", m_config.intmemage);
                                Log.i("m_config.intfamcode", m_config.intfamcode);
                                Log.i("m_config.inthospcode", m_config.inthospcode);
                                Log.i("m_config.inthospname", m_config.inthospname);
                                Log.i("m_config.inthospcity", m_config.inthospcity);
                                Log.i("m_config.intdoa", m_config.intdoa);
                                Log.i("m_config.intiamt", m_config.intiamt);
                                Log.i("m_config.intsd", m_config.intsd);
                                Log.i("m_config.intail", m_config.intail);
                                Log.i("m_config.inthospaddr", m_config.inthospaddr);
                                Log.i("m_config.selectedState", m_config.selectedState);
                                Log.i("email", email);
                                Log.i("contactno", contactno);
                                // Email and contact travel through m_config to the store tasks.
                                m_config.IntimateEmail = email;
                                m_config.IntimateContact = contactno;
                                // The radio choice picks the request. Name mode sends
                                // m_config.inthospcity and pin mode sends m_config.citypin.
                                if (radiobyname.isChecked()) {
                                    new StoreIntimation().execute();
                                } else if (radiobypin.isChecked()) {
                                    new StoreIntimationByPin().execute();
                                }
                            }
                        }
                    }
                }
                catch(Exception ex)
                {
                    // Any exception in the handler is only logged, and no message reaches the
                    // user.
                    Log.i("Exception",ex.toString());
                }
            }
        });

        btnCancel=(Button)findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens DrawerMainActivity; this activity is not finished, so it stays on the back
                // stack.
                Intent i = new Intent();
                i.setClass(getApplicationContext(),DrawerMainActivity.class);
                startActivity(i);
            }
        }));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu resource file.
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);
        // Adds the activity_main_actions items to the action bar.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle all of the possible menu actions.
        switch(item.getItemId()) {
            // This item opens the exit confirmation rather than a search.
            case R.id.action_search:
                closeApp();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Returning true marks the exit item as handled here.
        return true;
    }

    /**
     * Asks for confirmation. Yes ends this activity and opens FinishActivity, and No just closes
     * the dialog.
     */
    public void closeApp()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Are you sure to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                // NEW_TASK with CLEAR_TASK starts FinishActivity as the only
                                // activity of a fresh task, dropping the activities stacked in
                                // that task.
                                Intent i = new Intent(
                                        getApplicationContext(),
                                        FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                // The intent is built on the application context, so starting it
                                // still works after finish has been called.
                                finish();

                                startActivity(i);
                            }
                        })
                .setNegativeButton("No", new DialogInterface.OnClickListener() { //On clicking no will cancel
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert1 = alert.create();
        alert1.show();
    }

    /**
     * Shared blank-field message used by the submit checks.
     */
    private void showToast()
    {
        Toast.makeText(IntimHospTest.this, "Blank values are not allowed....", Toast.LENGTH_SHORT).show();
    }

    /**
     * Used when the pin is empty or the pin dialog is cancelled. Checking the name button also
     * fires the group listener, which restores the state and city frame.
     */
    private void searchByName()
    {
        Toast.makeText(IntimHospTest.this, "Invalid Pin Code", Toast.LENGTH_SHORT).show();
        radiobyname.setChecked(true);
    }

    /**
     * Clears the name and address, then offers m_config.hosplist as suggestions, or an empty array
     * when the list is null.
     */
    private void fillByPin()
    {
        multiAutoComplete = (AutoCompleteTextView) findViewById(R.id.edithospname);
        multiAutoComplete.setText("");
        EditText et=(EditText)findViewById(R.id.edithospaddr);
        et.setText("");

        adapterp = new ArrayAdapter(IntimHospTest.this,android.R.layout.simple_list_item_1,m_config.hosplist == null ? new String[0] : m_config.hosplist);
        multiAutoComplete.setAdapter(adapterp);
        // A threshold of 1 shows suggestions after the first typed character.
        multiAutoComplete.setThreshold(1);

    }

    /**
     * Fetches the cities of m_config.selectedState in the background and shows them in the city
     * spinner when at least one is found.
     */
    private class ProgressTask extends AsyncTask<Void, Void, Void>
    {

        @Override
        protected void onPreExecute() {

            // Points the progress dialog at this activity before showing it.
            cont=IntimHospTest.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        protected Void doInBackground(final Void... args) {
            // Local alias to the same singleton, so the lists written here are what onPostExecute
            // reads.
            ConfigurationParameter m_config = IntimHospTest.this.m_config;
            SharedPreferences shr = getSharedPreferences("HPPref", 0);
            shr.edit();

            // The escaped ampersand swap serves the same purpose as in the pin lookup: no bare '&'
            // in the text parsed a second time.
            String res2 = cs.getCityList(shr.getString("dbname", "").toString(),m_config.selectedState);
            res2 = res2.replaceAll("&amp;", "and");
            try {
                DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                Document doc = db.parse(new ByteArrayInputStream(res2.getBytes()));

                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db1 = dbf.newDocumentBuilder();
                InputSource is = new InputSource();
                is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));

                Document doc1 = db1.parse(is);
                // Each cityname element holds a city child whose first text node is the city name.
                NodeList nodes = doc1.getElementsByTagName("cityname");
                // Reset first, so a state with no cities leaves null and the city spinner keeps
                // its previous items.
                m_config.citylist=null;

                for (int i = 0; i < nodes.getLength(); i++) {
                    Element element = (Element) nodes.item(i);
                    NodeList title1 = element.getElementsByTagName("city");
                    Element line1 = (Element) title1.item(0);
                    line1.normalize();
                    if(i==0)
                    {
                        // Allocated on the first match, sized to the number of cityname elements.
                        m_config.citylist= new String[nodes.getLength()];
                        m_config.citylist[i]  = getCharacterDataFromElement(line1);


                    }
                    else
                    {
                        m_config.citylist[i]  = getCharacterDataFromElement(line1);
                    }
                }

            }
            catch (Exception ex)
            {

            }

            dialog.dismiss();
            return null;
        }

        @Override
        protected void onPostExecute(final Void unused) {

            // fillcity needs a non-null array, and this check guarantees it.
            if(m_config.citylist!=null && m_config.citylist.length>0)
            {
                fillcity();
            }

        }
    }


    /**
     * Loads the hospitals of m_config.selectedCity in the background and turns them into
     * suggestions for the hospital name field.
     */
    private class ProgressTaskCity extends AsyncTask<Void, Void, Void>
    {

        @Override
        protected void onPreExecute() {

            cont=IntimHospTest.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        protected Void doInBackground(final Void... args) {
            ConfigurationParameter m_config = IntimHospTest.this.m_config;
            SharedPreferences shr = getSharedPreferences("HPPref", 0);
            shr.edit();

            Spinner comboCity = (Spinner) findViewById(R.id.hospcity);
            // The spinner's current text is kept in the field selcity, which the submit handler
            // copies into m_config.inthospcity.
            selcity = comboCity.getSelectedItem().toString().trim();
            hosplist = cs.getProviders(shr.getString("dbname", "").toString(), m_config.selectedCity);
            hosplist = hosplist.replaceAll("&amp;", "and");
            try {
                DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                Document doc = db.parse(new ByteArrayInputStream(hosplist.getBytes()));

                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db1 = dbf.newDocumentBuilder();
                InputSource is = new InputSource();
                is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));

                Document doc1 = db1.parse(is);
                // Uses the same hospname and hosp structure as the pin lookup, parsed in the same
                // two stages.
                NodeList nodes = doc1.getElementsByTagName("hospname");
                // Reset first, so a city with no hospitals gives an empty suggestion list.
                m_config.hosplist = null;

                for (int i = 0; i < nodes.getLength(); i++) {
                    Element element = (Element) nodes.item(i);
                    NodeList title1 = element.getElementsByTagName("hosp");
                    Element line1 = (Element) title1.item(0);
                    line1.normalize();
                    if (i == 0) {
                        m_config.hosplist = new String[nodes.getLength()];
                        m_config.hosplist[i] = getCharacterDataFromElement(line1);
                    } else {
                        m_config.hosplist[i] = getCharacterDataFromElement(line1);
                    }
                }
            }
            catch (Exception ez)
            {
                // Any failure empties the list, and onPostExecute then builds an empty adapter.
                m_config.hosplist = null;
            }


            dialog.dismiss();
            return null;
        }

        @Override
        protected void onPostExecute(final Void unused) {
            // Clears any name typed for a previous city before the new suggestions take effect.
            multiAutoComplete = (AutoCompleteTextView) findViewById(R.id.edithospname);
            multiAutoComplete.setText("");

            // A null list is replaced by an empty array, so the adapter always gets an array.
            adapter = new ArrayAdapter<String>(IntimHospTest.this, android.R.layout.simple_list_item_1, m_config.hosplist == null ? new String[0] : m_config.hosplist);
            multiAutoComplete.setAdapter(adapter);
            multiAutoComplete.setThreshold(1);

        }
    }


    /**
     * Reads a list from cs.getInsCompany and sends the same TilesLog entry as GetState. It parses
     * the reply with the statelist and state structure and fills the state spinner from
     * m_config.statelist.
     */
    private class getInsCompany extends AsyncTask<Void, Void, String>
    {
        /**
         * Never assigned, so doInBackground returns null and onPostExecute ignores it.
         */
        String result;

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try
            {

                SharedPreferences shr = getSharedPreferences("HPPref", 0);
                shr.edit();
                String res = cs.getInsCompany();
                cs.TilesLog(shr.getString("policyno", "").toString(), shr.getString("memid", "").toString().trim(),"LHsp");

                res = res.replaceAll("&amp;", "and");

                DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                Document doc = db.parse(new ByteArrayInputStream(res.getBytes()));

                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db1 = dbf.newDocumentBuilder();
                InputSource is = new InputSource();
                is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));

                Document doc1 = db1.parse(is);
                // Each statelist element holds one state child, whose first text node becomes an
                // entry of m_config.statelist.
                NodeList nodes = doc1.getElementsByTagName("statelist");
                for (int i = 0; i < nodes.getLength(); i++) {
                    Element element = (Element) nodes.item(i);
                    NodeList title1 = element.getElementsByTagName("state");
                    Element line1 = (Element) title1.item(0);
                    line1.normalize();
                    if(i==0)
                    {
                        m_config.statelist= new String[nodes.getLength()];
                        m_config.statelist[i]  = getCharacterDataFromElement(line1);


                    }
                    else
                    {
                        m_config.statelist[i]  = getCharacterDataFromElement(line1);
                    }
                    // Logs each entry with the entry itself as both tag and message.
                    Log.i(m_config.statelist[i],m_config.statelist[i]);
                }
            }
            catch (Exception ex) {
                // On failure the exception is logged and m_config.statelist keeps its earlier
                // contents, or null.
                Log.i("Exception",ex.toString());
            }
            dialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            spinnerState = (Spinner) findViewById(R.id.hospstate);
            // A null list gives an empty spinner instead of a failure inside the adapter.
            ArrayAdapter ProvinceAdapter=new ArrayAdapter(IntimHospTest .this,android.R.layout.simple_spinner_item, m_config.statelist == null ? new String[0] : m_config.statelist);
            ProvinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerState.setAdapter(ProvinceAdapter);
        }
    }

    /**
     * Requests the state list for the stored dbname, records a TilesLog entry with the stored
     * policy number and member id, and fills the state spinner.
     */
    private class GetState extends AsyncTask<Void, Void, String>
    {
        String result;

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try
            {

                SharedPreferences shr = getSharedPreferences("HPPref", 0);
                shr.edit();
                // The dbname preference selects the data set for the state list; a missing key
                // passes an empty string.
                String res = cs.getStateList(shr.getString("dbname", "").toString());
                // Sent with the stored policy number and trimmed member id.
                cs.TilesLog(shr.getString("policyno", "").toString(), shr.getString("memid", "").toString().trim(),"LHsp");

                res = res.replaceAll("&amp;", "and");

                DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                Document doc = db.parse(new ByteArrayInputStream(res.getBytes()));

                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db1 = dbf.newDocumentBuilder();
                InputSource is = new InputSource();
                is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));

                Document doc1 = db1.parse(is);
                // Each statelist element yields the text of its first state child. The array is
                // sized on the first match, so with two elements it holds indexes 0 and 1.
                NodeList nodes = doc1.getElementsByTagName("statelist");
                for (int i = 0; i < nodes.getLength(); i++) {
                    Element element = (Element) nodes.item(i);
                    NodeList title1 = element.getElementsByTagName("state");
                    Element line1 = (Element) title1.item(0);
                    line1.normalize();
                    if(i==0)
                    {
                        m_config.statelist= new String[nodes.getLength()];
                        m_config.statelist[i]  = getCharacterDataFromElement(line1);


                    }
                    else
                    {
                        m_config.statelist[i]  = getCharacterDataFromElement(line1);
                    }
                    Log.i(m_config.statelist[i],m_config.statelist[i]);
                }
            }
            catch (Exception ex) {
                // A failed fetch or parse is only logged, and the spinner is then built from
                // whatever m_config.statelist already holds.
                Log.i("Exception",ex.toString());
            }
            dialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            spinnerState = (Spinner) findViewById(R.id.hospstate);
            // Setting the adapter selects the first state. Per the skip comment, that selection is
            // ignored by the check counter.
            ArrayAdapter ProvinceAdapter=new ArrayAdapter(IntimHospTest .this,android.R.layout.simple_spinner_item, m_config.statelist == null ? new String[0] : m_config.statelist);
            ProvinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerState.setAdapter(ProvinceAdapter);
        }
    }

    /**
     * Builds the city spinner from m_config.citylist. The caller must ensure the array is
     * non-null, as ProgressTask's onPostExecute does.
     */
    private void fillcity() {
        Spinner SpinnerCity=(Spinner)findViewById(R.id.hospcity);
        ArrayAdapter cityAdapter=new ArrayAdapter(IntimHospTest.this,android.R.layout.simple_spinner_item,m_config.citylist);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        SpinnerCity.setAdapter(cityAdapter);
    }

    /**
     * Returns the data of the element's first child when it is a text or CDATA node, and ""
     * otherwise. For example, <hosp>City Care</hosp> gives "City Care" and <hosp/> gives "".
     * Callers normalize the element first, which merges adjacent text nodes so the full text is
     * returned.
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
    public void onBackPressed() {
        // Keeps the default back behaviour, which finishes this activity.
        super.onBackPressed();
    }

    /**
     * Removes every run of whitespace from m_config.intdoa; for example, "12 / 3" becomes "12/3".
     */
    private void storeInt()
    {
        SharedPreferences shr=getSharedPreferences("HPPref",0);
        shr.edit();
        m_config.intdoa=m_config.intdoa.replaceAll("\\s+","");
    }


    /**
     * Sends the by-name intimation from the values the submit handler put into m_config and
     * returns "Success", "Technical Issue Occured" or "Error" for onPostExecute.
     */
    private class StoreIntimation extends AsyncTask<Void, Void, String>
    {
        /**
         * Stays "Error" unless a result element is parsed or the technical-issue marker is seen.
         */
        String result="Error";

        @Override
        protected void onPreExecute() {
            cont=IntimHospTest.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try
            {
                String IntmResult = null;
                // Cleared so a number from an earlier submission is never shown for this one.
                m_config.IntimateResult=null;
                // m_config.DBType decides which of the two string codes is passed as the second
                // argument. All other arguments are the same in both branches.
                if(m_config.DBType.equals("SQL")) {
                    IntmResult = cs.StoreIntimationNew(m_config.SelectCorpPolicyNo,"SQL", m_config.intmemid, m_config.insurancename, m_config.intfamcode, m_config.inthospcode, m_config.inthospname,m_config.inthospcity, m_config.intdoa, m_config.intiamt, m_config.intail, m_config.inthospaddr, m_config.IntimateEmail, m_config.IntimateContact);
                }
                else
                {
                    IntmResult = cs.StoreIntimationNew(m_config.SelectCorpPolicyNo,"OCL", m_config.intmemid, m_config.insurancename, m_config.intfamcode, m_config.inthospcode, m_config.inthospname,m_config.inthospcity, m_config.intdoa, m_config.intiamt, m_config.intail, m_config.inthospaddr, m_config.IntimateEmail, m_config.IntimateContact);
                }
                // Do parsing
                Log.i("StoreIntimation",IntmResult);
                // A reply carrying this marker is not parsed and maps directly to the failure
                // toast.
                if (IntmResult.contains("Technical Issue Occured"))
                {
                    result="Technical Issue Occured";

                }
                else
                {
                    DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document doc = db.parse(new ByteArrayInputStream(IntmResult.getBytes()));

                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    DocumentBuilder db1 = dbf.newDocumentBuilder();
                    InputSource is = new InputSource();
                    is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));

                    Document doc1 = db1.parse(is);
                    // Each data element's result child is read in turn, so with several data
                    // elements the last one's text is kept. If there are none, result stays
                    // "Error".
                    NodeList nodes = doc1.getElementsByTagName("data");
                    for (int i = 0; i < nodes.getLength(); i++) {
                        Element element = (Element) nodes.item(i);
                        NodeList title1 = element.getElementsByTagName("result");
                        Element line1 = (Element) title1.item(0);
                        line1.normalize();
                        m_config.IntimateResult = (getCharacterDataFromElement(line1)).toString();
                        result="Success";
                    }
                }

            }
            catch (Exception ex) {
                // A parse failure or a null reply is reported as "Error", which is the same
                // outcome as a failed registration.
                result="Error";
            }
            dialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Both failure strings show the same retry toast. Success shows a dialog with the
            // number from m_config.IntimateResult.
            if (result.contains("Technical Issue Occured") || result.contains("Error")){
                Toast.makeText(IntimHospTest.this, "Claim Intimation is not registered kindly try after some time", Toast.LENGTH_SHORT).show();
            }
            else if (result.contains("Success")){
                AlertDialog.Builder alert = new AlertDialog.Builder(cont);
                LayoutInflater inflater = getLayoutInflater();
                // The message is placed in the custom intimatemsg layout rather than in the
                // dialog's own message area.
                View dialoglayout = inflater.inflate(R.layout.intimatemsg, null);
                alert.setView(dialoglayout);
                final TextView txtIntimateMsg=(TextView)dialoglayout.findViewById(R.id.txtIntimateMsg);
                txtIntimateMsg.setText("Claim Intimation is successfully registered. CCN Number is : "+m_config.IntimateResult);
                alert.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        // Ok opens DrawerMainActivity without finishing this screen.
                        Intent i = new Intent(context,DrawerMainActivity.class);
                        startActivity(i);
                    }
                });
                AlertDialog alertDialog = alert.create();
                alertDialog.show();


            }
        }
    }


    /**
     * Same flow as StoreIntimation, but it calls StoreIntimationByPinNew and sends
     * m_config.citypin where the by-name request sends the city.
     */
    private class StoreIntimationByPin extends AsyncTask<Void, Void, String>
    {
        String result="Error";

        @Override
        protected void onPreExecute() {
            cont=IntimHospTest.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try
            {
                String IntmResult = null;
                // Cleared so a failed call cannot show the previous submission's number.
                m_config.IntimateResult=null;
                // The second argument is one of the same two codes, chosen by m_config.DBType as
                // in StoreIntimation.
                if(m_config.DBType.equals("SQL")) {
                    IntmResult = cs.StoreIntimationByPinNew(m_config.SelectCorpPolicyNo,"SQL", m_config.intmemid, m_config.insurancename, m_config.intfamcode, m_config.inthospcode, m_config.inthospname,m_config.citypin, m_config.intdoa, m_config.intiamt, m_config.intail, m_config.inthospaddr, m_config.IntimateEmail, m_config.IntimateContact);
                }
                else
                {
                    IntmResult = cs.StoreIntimationByPinNew(m_config.SelectCorpPolicyNo,"OCL", m_config.intmemid, m_config.insurancename, m_config.intfamcode, m_config.inthospcode, m_config.inthospname,m_config.citypin, m_config.intdoa, m_config.intiamt, m_config.intail, m_config.inthospaddr, m_config.IntimateEmail, m_config.IntimateContact);
                }
                // Do parsing
                Log.i("StoreIntimation",IntmResult);
                // Same technical-issue marker check as the by-name task.
                if (IntmResult.contains("Technical Issue Occured"))
                {
                    result="Technical Issue Occured";

                }
                else
                {
                    DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document doc = db.parse(new ByteArrayInputStream(IntmResult.getBytes()));

                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    DocumentBuilder db1 = dbf.newDocumentBuilder();
                    InputSource is = new InputSource();
                    is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));

                    Document doc1 = db1.parse(is);
                    // Same data and result parsing as the by-name task: the last result text wins,
                    // and "Success" is set only when a data element exists.
                    NodeList nodes = doc1.getElementsByTagName("data");
                    for (int i = 0; i < nodes.getLength(); i++) {
                        Element element = (Element) nodes.item(i);
                        NodeList title1 = element.getElementsByTagName("result");
                        Element line1 = (Element) title1.item(0);
                        line1.normalize();
                        m_config.IntimateResult = (getCharacterDataFromElement(line1)).toString();
                        result="Success";
                    }
                }

            }
            catch (Exception ex) {
                result="Error";
            }
            dialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Outcome handling matches StoreIntimation: a retry toast on failure, and a dialog
            // with the returned number on success.
            if (result.contains("Technical Issue Occured") || result.contains("Error")){
                Toast.makeText(IntimHospTest.this, "Claim Intimation is not registered kindly try after some time", Toast.LENGTH_SHORT).show();
            }
            else if (result.contains("Success")){
                AlertDialog.Builder alert = new AlertDialog.Builder(cont);
                LayoutInflater inflater = getLayoutInflater();
                View dialoglayout = inflater.inflate(R.layout.intimatemsg, null);
                alert.setView(dialoglayout);
                final TextView txtIntimateMsg=(TextView)dialoglayout.findViewById(R.id.txtIntimateMsg);
                txtIntimateMsg.setText("Claim Intimation is successfully registered. CCN Number is : "+m_config.IntimateResult);
                alert.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        // Ok opens DrawerMainActivity without finishing this screen.
                        Intent i = new Intent(context,DrawerMainActivity.class);
                        startActivity(i);
                    }
                });
                AlertDialog alertDialog = alert.create();
                alertDialog.show();


            }
        }
    }


    /**
     * Only the calendar button is registered with this listener, so every click here opens the
     * date picker.
     */
    @Override
    public void onClick(View view) {
        // Managed dialogs are built once by onCreateDialog and then reused, so the year, month and
        // day fields seed only the first display.
        showDialog(0);
    }
    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id) {
        // DatePickerDialog expects a zero-based month, as returned by Calendar.MONTH in onCreate.
        return new DatePickerDialog(this, datePickerListener, year, month, day);
    }

    /**
     * Receives the picked date, stores it in the date fields and writes it into the date view that
     * the submit handler reads.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // when dialog box is closed, below method will be called.


        public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay) {
            year = selectedYear;
            // Stored one-based. Picking March gives selectedMonth 2, so month becomes 3.
            month = selectedMonth+1;
            day = selectedDay;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            // Builds a d-M-yyyy string without zero padding. Day 7 of March gives "7-3-" followed
            // by the year.
            String areaId = day + "-" + month + "-" + year;

            try {
                // The parse only checks the string. Its result is discarded, and a failure is just
                // printed.
                sdf.parse(areaId);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            new Date(System.currentTimeMillis());

            // The view shows d/M/yyyy without padding, such as "7/3/" followed by the year. This
            // replaces the "Date" placeholder, so the submit handler treats the date as filled.
            final TextView txtDate = (TextView) findViewById(R.id.txtDate);
            txtDate.setText(new StringBuilder()
                    // Month is 0 based, just add 1
                    .append(selectedDay).append("/").append(selectedMonth + 1)
                    .append("/").append(selectedYear));
        }
    };
}
