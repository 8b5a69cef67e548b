/*
 * Lets the user pick an insurance company and then find hospitals either by a six-digit pin code
 * or by a state plus up to six cities. Results are stored as parallel arrays in the shared
 * ConfigurationParameter instance before HospitalAddressList is opened. onCreate builds two tabs
 * and calls Layout, which takes the company from the login flags or starts
 * GetInsuranceCompanyName; choosing a company reveals the search frame. GetState fills the state
 * dialog, a state pick runs ProgressTask for cities, and the city dialog's done button runs
 * ProgressTaskNew, while the pin button runs GetHospByPin. Each task calls a CallSOAP method and
 * parses a response whose first node's text is itself XML.
 */
package health.india;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A TabActivity whose tab 0 holds the pin search and tab 1 the state-and-city search; the
 * search-method spinner switches between them by passing its position straight to setCurrentTab.
 */
public class LocateHosp extends TabActivity {


    /**
     * Checked row passed to the state dialog's setSingleChoiceItems; -1 means no row is checked.
     * It is reset to -1 whenever the company or hospital type changes, so an index from an old
     * list does not highlight a row in a new one.
     */
    int itemSelected = -1;
    /**
     * Checked row for the "N" type company dialog. It indexes whichever array that dialog shows,
     * and -1 means nothing is checked.
     */
    int itemSelected_N = -1;
    /**
     * Checked row for the "G" type company dialog, with the same -1 convention as the "N" index.
     */
    int itemSelected_G = -1;
    /**
     * Gates the progress dialog in ProgressTask: the dialog is shown in onPreExecute and dismissed
     * in doInBackground only while this is true. It is set to true when a state is picked.
     */
    boolean stateitemclick = false;

    /**
     * Context for the dialogs built here; each task's onPreExecute assigns it this activity again
     * before showing anything.
     */
    Context cont = this;
    CallSOAP cs = new CallSOAP();


    int check = 0;
    int check1 = 0;
    int check2 = 0;
    int check4 = 0;

    /**
     * Cities ticked in the city dialog that is currently open. It holds at most six entries, is
     * cleared whenever the state, type or company changes, and is restored from the committed copy
     * when the user cancels.
     */
    ArrayList<String> multiplecitylist = new ArrayList<>();
    /**
     * Last selection committed with the done button. Cancel copies it back into the working list,
     * so the dialog's edits are discarded.
     */
    ArrayList<String> dummy_multiplecitylist = new ArrayList<>();


    /**
     * multicity_Submit is the comma-joined city string sent to the provider lookup, for example
     * "Alpha,Beta", built from the list's toString with the brackets and the spaces after commas
     * removed.
     */
    String selstate, selcity, multicity_Submit;

    private ArrayAdapter<String> adapterp ;

    Button spinpro, spincity, btnshowmapbypin, btngetHosp;
    TextView addr,txthpaddrnamepin;
    TextView txthpaddr;
    ImageView line1, line2;
    ConfigurationParameter m_config;
    ProgressDialog dialog, insurance_dialog;

    EditText editState,editCity,edhospname,edPincodehospname,txtPincode;
    TextInputLayout textimputedPincode;
    LinearLayout linearlayout_address,linearlayout_addPincode,linearlayout_tab,linearlayout_hospSpinner;
    Button BtnState, btnCity;
    Button SpinnerInsuranceCompany;
    FrameLayout frm_searchHosp,frm_HospitalType;
    EditText editInsuranceCompany;

    TabHost tabHost;


    ArrayAdapter<String> Stateadapter,adapterct;
    /**
     * One CityDataModel per city, in the same order as citylist. Its checked flags carry over
     * between openings of the city dialog until a new state's cities replace the list.
     */
    ArrayList dataModels;



    /**
     * Corporate insurance companies copied into an array, because the single-choice dialog takes a
     * String array rather than a list.
     */
    String[] dummy_insurancecompanylist;
    /**
     * Model indexes toggled since the city dialog was last opened. Cancel flips each one back, so
     * a city toggled twice is recorded twice and ends up unchanged.
     */
    ArrayList<Integer> cancel_position =  new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String font_name=getResources().getString(R.string.font_name);
        // ViewPump is set up before setContentView so the font interceptor applies to this
        // layout's inflation. attachBaseContext below wraps the context for the same purpose.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(font_name)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.locatehosp);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        m_config = ConfigurationParameter.getInstance();
        // Keeps the soft keyboard hidden when the screen opens, even though it contains text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A permitAll thread policy turns off StrictMode's checks for this thread, so blocking
        // work such as network or disk access triggers no StrictMode penalty on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        // Clearing the cached lists forces fresh fetches. A null statelist makes onCreate start
        // GetState, and a null company list makes the type spinner start GetInsuranceCompanyName.
        m_config.insCompanylist_N = null;
        m_config.insCompanylist_G = null;
        m_config.statelist = null;
        m_config.hospitalType = null;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.locate_hospital);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getSharedPreferences("HPPref", 0).edit();

        // Clears the navigation address so the map buttons cannot send an address left over from
        // an earlier visit.
        m_config.detHospAddr = null;
        txthpaddrnamepin = (TextView) findViewById(R.id.txthpaddrnamepin);
        addr = (TextView) findViewById(R.id.addr);
        line1 = (ImageView) findViewById(R.id.line1);
        line2 = (ImageView) findViewById(R.id.line2);
        spincity = (Button) findViewById(R.id.edithospname);
        txthpaddr = (TextView) findViewById(R.id.txthpaddr);
        editInsuranceCompany = (EditText) findViewById(R.id.editInsuranceCompany);
        SpinnerInsuranceCompany = (Button) findViewById(R.id.SpinnerInsuranceCompany);

        tabHost = getTabHost();
        // Tab order matters: "tab1" becomes index 0 (pin search) and "tab2" index 1 (state and
        // city), matching the positions in the search-method spinner.
        setNewTab(this, tabHost, "tab1", R.string.textTabTitle1, android.R.drawable.star_on, R.id.tab1);
        setNewTab(this, tabHost, "tab2", R.string.textTabTitle2, android.R.drawable.star_on, R.id.tab2);
        linearlayout_address=(LinearLayout)findViewById(R.id.linearlayout_address);
        linearlayout_addPincode=(LinearLayout)findViewById(R.id.linearlayout_addPincode);
        frm_searchHosp=(FrameLayout)findViewById(R.id.frm_searchHosp);
        linearlayout_tab=(LinearLayout)findViewById(R.id.linearlayout_tab);
        linearlayout_hospSpinner=(LinearLayout)findViewById(R.id.linearlayout_hospSpinner);

        // Only logs the tab index and, for the state-and-city tab, the cached state list; it
        // changes no state.
        getTabHost().setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            public void onTabChanged(String arg0) {
                final int index = getTabHost().getCurrentTab();
                Log.i("@@@@@@@@ ANN","------"+index);

                if(index==1){
                    Log.e("m_config.statelist",""+m_config.statelist);
                }
            }
        });



        editState= (EditText) findViewById(R.id.editState);
        editCity= (EditText) findViewById(R.id.editCity);
        edhospname= (EditText) findViewById(R.id.edhospname);
        edPincodehospname= (EditText) findViewById(R.id.edPincodehospname);
        textimputedPincode= (TextInputLayout) findViewById(R.id.textimputedPincode);

        btnshowmapbypin = (Button) findViewById(R.id.btnshowmapbypin);
        btngetHosp = (Button) findViewById(R.id.btngetHosp);
        BtnState = (Button) findViewById(R.id.hospstatelc);
        btnCity = (Button) findViewById(R.id.hospcitylc);
        spinpro = (Button) findViewById(R.id.hospnameslc);
        // Layout, called next, decides how the insurance company is chosen and wires both
        // spinners, so it needs every view above to be looked up first.
        frm_HospitalType=(FrameLayout) findViewById(R.id.frm_HospitalType);
        //spinner
        Layout();


        // txtPincode is assigned only after this listener is registered. That still works, because
        // a click can only arrive after onCreate has returned.
        btngetHosp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                m_config.hospPin=txtPincode.getText().toString();
                // Only the length is checked: "560001" passes and "56001" fails with a toast,
                // while letters of the right length also pass. On success the result views are
                // hidden and GetHospByPin reads the pin field again.
                if (m_config.hospPin.length() == 6) {
                    linearlayout_addPincode.setVisibility(View.GONE);
                    btnshowmapbypin.setVisibility(View.GONE);
                    txthpaddrnamepin.setVisibility(View.GONE);
                    addr.setVisibility(View.GONE);
                    spincity.setVisibility(View.GONE);
                    textimputedPincode.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    // getCurrentFocus can return null when no view has focus; the resulting
                    // exception is swallowed so the search still runs.
                    try {
                        InputMethodManager inputManager = (InputMethodManager) LocateHosp.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(LocateHosp.this.getCurrentFocus().getWindowToken(), 0);
                    }catch(Exception e){

                    }
                    // Results are shown by GetHospByPin opening HospitalAddressList, not in this
                    // screen's views, which stay hidden.
                    new GetHospByPin().execute();

                } else {
                    Toast.makeText(getApplicationContext(),"Invalid Pin Code.",Toast.LENGTH_SHORT).show();
                    linearlayout_address.setVisibility(View.GONE);
                    linearlayout_addPincode.setVisibility(View.GONE);
                    btnshowmapbypin.setVisibility(View.GONE);
                    txthpaddrnamepin.setVisibility(View.GONE);
                    addr.setVisibility(View.GONE);
                    spincity.setVisibility(View.GONE);
                    textimputedPincode.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                }
            }
        });

        txtPincode = (EditText) findViewById(R.id.txtPincode);
        btnshowmapbypin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(LocateHosp.this, "Redirect to Google Map", Toast.LENGTH_LONG).show();
                // Builds a google.navigation: URI with the stored address percent-encoded, and
                // setPackage restricts the intent to the Google Maps app.
                Uri gmmIntentUri = Uri.parse("google.navigation:q="+Uri.encode(m_config.detHospAddr));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
            }
        });
        check = 0;
        check1 = 0;
        check2 = 0;
        // The state, city and hospital pickers start disabled. The hospital picker is enabled only
        // by fillhosp, and the city picker only after ProgressTask succeeds.
        BtnState.setEnabled(false);
        editState.setEnabled(false);
        btnCity.setEnabled(false);
        editCity.setEnabled(false);
        spinpro.setEnabled(false);
        edhospname.setEnabled(false);

        btndial = (Button) findViewById(R.id.btnshowmap);
        btndial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(LocateHosp.this, "Redirect to Google Map", Toast.LENGTH_LONG).show();

                // Same navigation intent as the pin tab's map button. It uses detHospAddr, which
                // is set when a hospital is picked in fillhosp.
                Uri gmmIntentUri = Uri.parse("google.navigation:q="+Uri.encode(m_config.detHospAddr));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);

            }
        });
        linearlayout_address.setVisibility(View.GONE);
        // statelist was set to null above, so within onCreate this branch always runs. The state
        // controls are enabled at once, before GetState has filled the list.
        if(m_config.statelist==null || m_config.statelist.length==0){
            new GetState().execute();
            linearlayout_address.setVisibility(View.GONE);
            btnCity.setText("Select City");
            editCity.setText("");
            spinpro.setText("Select Hospital");
            edhospname.setText("");
            txthpaddr.setText("");
            spinpro.setEnabled(false);
            edhospname.setEnabled(false);
            BtnState.setEnabled(true);
            editState.setEnabled(true);
            spinpro.setVisibility(View.VISIBLE);
            edhospname.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Adds one tab whose indicator view shows the label resource and whose content is the view
     * with contentId from the current layout.
     */
    private void setNewTab(Context context, TabHost tabHost,String tag, int labelId, int tabIcon,int contentId){
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
        tabSpec.setIndicator(prepareTabView(this, getString(labelId), context.getResources().getDrawable(android.R.drawable.star_on)));
        tabSpec.setContent(contentId);
        tabHost.addTab(tabSpec);
    }


    /**
     * Inflates the custom tab layout and sets only its text; the returned view is used as the tab
     * indicator.
     */
    public static View prepareTabView(Context context, String text, Drawable drawable) {
        View tabView = LayoutInflater.from(context).inflate(R.layout.custom_native_tab, null);
        TextView tv = (TextView) tabView.findViewById(R.id.fakeNativeTabTextView);
        tv.setText(text);
        return tabView;
    }


    Button btndial;

    /**
     * Runs after ProgressTaskNew has filled m_config.hosplist and the matching arrays. It resets
     * the hospital picker, enables it only when at least one hospital came back, and installs a
     * searchable picker dialog.
     */
    private void fillhosp() {
        final  Button spinpro = (Button) findViewById(R.id.hospnameslc);
        spinpro.setVisibility(View.VISIBLE);
        edhospname.setVisibility(View.VISIBLE);
        spinpro.setText("Select Hospital");
        edhospname.setText("");




        if (m_config.hosplist.length == 0) {
            Toast.makeText(getApplicationContext(), "Hospital Not Available", Toast.LENGTH_SHORT).show();
            spinpro.setEnabled(false);
            edhospname.setEnabled(false);
        }else{
            spinpro.setEnabled(true);
            edhospname.setEnabled(true);
        }


        edhospname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text field only forwards taps to the button, so the dialog has a single
                // entry point.
                spinpro.performClick();
            }
        });

        spinpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(cont, R.style.MyTitleTextStyle);
                View mView = getLayoutInflater().inflate(R.layout.searchcitylist, null);

                mBuilder.setView(mView);
                TextView txt = (TextView) mView.findViewById(R.id.txtDialogTitle);
                txt.setText("Select Hospital");
                final ListView listView = (ListView) mView.findViewById(R.id.citylistView);

                // The adapter wraps hosplist directly. Typing in the search box filters it, so
                // list positions can differ from array indexes.
                Stateadapter = new ArrayAdapter<String>(LocateHosp.this, R.layout.list_textview, android.R.id.text1, m_config.hosplist);
                listView.setAdapter(Stateadapter);
                final AlertDialog alert = mBuilder.create();
                alert.show();

                EditText editsearch = (EditText) mView.findViewById(R.id.txtsearchcity);
                editsearch.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // When user changed the Text
                        Stateadapter.getFilter().filter(s);

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable arg0) {
                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        alert.dismiss();
                        // The position belongs to the filtered list, so the index is found by
                        // matching text. For [A, B, C] filtered to "C", position 0 maps to index
                        // 2. With duplicate names the first match wins.
                        int hosp_selp=-1;
                        for (int i = 0; i < m_config.hosplist.length; i++) {
                            if (m_config.hosplist[i].equals(parent.getItemAtPosition(position).toString())) {
                                hosp_selp =i;
                                break;
                            }
                        }

                        String hosptalseach=parent.getItemAtPosition(position).toString();

                        final TextView txhospaddname = (TextView) findViewById(R.id.txthpaddrname);
                        String hospaddressvalue = m_config.hospaddr[position];

                        spinpro.setText(hosptalseach);
                        edhospname.setText(hosptalseach);
                        // Formats as "address, city, state-pin.", for example "12 Main Rd, CityX,
                        // StateY-400001.".
                        m_config.alterlocation=m_config.hospaddr[hosp_selp]+", "
                                +m_config.selectedCity+", "+m_config.selectedState+"-"+m_config.pin[hosp_selp]+".";
                        Log.e("hospital Name position", "" + position);
                        Log.e("Search hospital","" + hosp_selp);
                        Log.i("alterlocation",m_config.alterlocation);

                        Log.e("hospital Address", m_config.hospaddr[hosp_selp]);

                        final TextView txthpaddr = (TextView) findViewById(R.id.txthpaddr);


                        // The navigation address leaves out the city. The replace collapses a
                        // double comma from an address that already ends in one: "12 Main Rd,"
                        // gives "12 Main Rd,, StateY-400001.", which becomes "12 Main Rd,
                        // StateY-400001.".
                        m_config.detHospAddr=m_config.hospaddr[hosp_selp]+", "+m_config.selectedState+"-"+m_config.pin[hosp_selp]+".";

                        m_config.GHosp_address = m_config.hospaddr[hosp_selp];
                        m_config.GCity = m_config.selectedCity;


                        if (m_config.detHospAddr.contains(",,") ){
                            m_config.detHospAddr=m_config.detHospAddr.replace(",,", ",");
                        }
                        Log.i("m_config.detHospAddr ",m_config.detHospAddr);

                        // Hides the address panel for a placeholder entry that contains "Select
                        // Hospital".
                        if(!m_config.hosplist[hosp_selp].contains("Select Hospital") ) {
                            txthpaddr.setText(m_config.detHospAddr);
                            linearlayout_address.setVisibility(View.VISIBLE);
                            Log.e("aaaa","1111");
                        }else {
                            txthpaddr.setText("");
                            linearlayout_address.setVisibility(View.GONE);
                            Log.e("aaaa","2222");
                        }


                        // This check runs second and sets visibility again, so the address length
                        // has the final say. An address of zero or one character hides the panel
                        // and shows a toast even for a real hospital.
                        if (m_config.hospaddr[hosp_selp].length() <= 1) {
                            txthpaddr.setText("");
                            linearlayout_address.setVisibility(View.GONE);

                            Toast.makeText(parent.getContext(), "Address Not Available", Toast.LENGTH_SHORT).show();
                            Log.e("aaaa","33333");
                        } else {
                            Log.e("aaaa","4444");
                            linearlayout_address.setVisibility(View.VISIBLE);
                            txthpaddr.setText(m_config.detHospAddr);
                        }
                    }
                });
            }
        });

    }

    /**
     * Returns the text of the first descendant named TagName, or of the upper-case name when the
     * exact one is absent. For example, "hosp" is looked up as "HOSP" if needed. If neither
     * exists, item(0) is null and the call throws, which the calling task's catch turns into an
     * error result.
     */
    public String getXMLTagText(String TagName, final Element fstElmnt) {
        NodeList nlList = null;
        if(fstElmnt.getElementsByTagName(TagName).getLength() > 0)
        {
            Element element = (Element) fstElmnt.getElementsByTagName(TagName).item(0);
            nlList = ((Element) fstElmnt).getElementsByTagName(TagName);
        }
        else
        {
            Element element1 = (Element) fstElmnt.getElementsByTagName(TagName).item(0);
            nlList = ((Element) fstElmnt).getElementsByTagName(TagName.toUpperCase());
        }
        Element fstNmElmnt = (Element) nlList.item(0);
        fstNmElmnt.normalize();
        return getCharacterDataFromElement(fstNmElmnt).toString();
    }

    /**
     * Reads only the first child: <hosp>Alpha</hosp> gives "Alpha", while <hosp/> or an element
     * whose first child is another element gives "".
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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);
        // Returns the superclass result so the standard menu display decision still applies after
        // the inflate.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            // This item opens the exit confirmation in closeApp.
            case R.id.action_search:
                closeApp();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * "Yes" finishes this screen and starts FinishActivity with CLEAR_TASK and NEW_TASK, which
     * removes every activity in the task. "No" only cancels the dialog, and setCancelable(false)
     * stops back or an outside tap from closing it.
     */
    public void closeApp() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(LocateHosp.this);

        builder.setMessage("Are you sure to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent i = new Intent(getApplicationContext(), FinishActivity.class);
                        // Closing all the Activities
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        finish();

                        startActivity(i);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Plays the right-hand animations, the reverse of the left-hand ones used on entry.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Wrapping the base context lets ViewPump intercept view inflation, so the Calligraphy font
     * path configured in onCreate is applied.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Picks the company flow from login flags. A flagged individual gets the company fixed; a
     * corporate login gets it fixed when there is exactly one, or chooses from a dialog when there
     * are more. Anyone else picks the hospital type and then a company from a fetched list. It
     * also wires the search-method spinner to the tabs.
     */
    public void Layout(){
        final EditText editHospitalType=(EditText)findViewById(R.id.editHospitalType);
        final Spinner SpinnerHospitalType=(Spinner)findViewById(R.id.SpinnerHospitalType);




        editHospitalType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpinnerHospitalType.performClick();
            }
        });

        String hospitalTypeList[] = {"Network (TPA)","GIPSA Network (PPN)"};
        // Defaults to "N" to match position 0 of the type spinner, so GetInsuranceCompanyName and
        // the company dialog have a type before the user picks one.
        m_config.hospitalType="N";

        if(m_config.InsuranceCompany_flag){
            selectedInsuranceCompany(m_config.insurancename);

            // corporate login
        }else if(m_config.InsuranceCompanyCorporate_flag){
            // Exactly one corporate company is applied directly. Any other size, including zero,
            // is copied into the array and offered in the dialog, which is empty when the list is.
            if(m_config.corporate_insurancecompany.size()==1){
                selectedInsuranceCompany(m_config.corporate_insurancecompany.get(0));
            }
            else {
                dummy_insurancecompanylist = new String[m_config.corporate_insurancecompany.size()];
                for(int i=0;i<m_config.corporate_insurancecompany.size();i++){
                    dummy_insurancecompanylist[i]=m_config.corporate_insurancecompany.get(i);
                }
                // The type selector is hidden because corporate logins always go through the "N"
                // branch of the company dialog, which uses the copied corporate array.
                frm_HospitalType.setVisibility(View.GONE);
                insuranceCompanyDialog();
            }
        } else {
            frm_HospitalType.setVisibility(View.VISIBLE);
            // Fetches the company list for the default type; on success, onPostExecute wires the
            // company dialog through insuranceCompanyDialog.
            new GetInsuranceCompanyName().execute();
            ArrayAdapter aa = new ArrayAdapter(this,R.layout.simple_spinner_item, hospitalTypeList);
            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            //Setting the ArrayAdapter data on the Spinner
            SpinnerHospitalType.setAdapter(aa);


            SpinnerHospitalType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                //item selector
                public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {
                    Log.e("POsittt","efef--"+position);
                    String state= (String) parent.getItemAtPosition(position);
                    editHospitalType.setText(state);
                    editCity.setText("");
                    edhospname.setText("");
                    edhospname.setEnabled(false);
                    // Switching type clears the company, hides the search area and clears the
                    // state, city and selection lists. The list for the new type is fetched only
                    // if it has not been loaded yet.
                    if(position==0){
                        itemSelected_N = -1;
                        m_config.hospitalType = "N";
                        editInsuranceCompany.setText("");
                        frm_searchHosp.setVisibility(View.GONE);
                        linearlayout_tab.setVisibility(View.GONE);
                        if(m_config.insCompanylist_N==null)
                        new GetInsuranceCompanyName().execute();
                        itemSelected = -1;
                        editState.setText("");
                        editCity.setText("");
                        btnCity.setEnabled(false);
                        editCity.setEnabled(false);
                        multiplecitylist.clear();
                        dummy_multiplecitylist.clear();
                    }
                    if(position==1)
                    {
                        itemSelected_G = -1;
                        m_config.hospitalType = "G";
                        editInsuranceCompany.setText("");
                        frm_searchHosp.setVisibility(View.GONE);
                        linearlayout_tab.setVisibility(View.GONE);
                        if(m_config.insCompanylist_G==null)
                            new GetInsuranceCompanyName().execute();
                        itemSelected = -1;
                        editState.setText("");
                        editCity.setText("");
                        btnCity.setEnabled(false);
                        editCity.setEnabled(false);
                        multiplecitylist.clear();
                        dummy_multiplecitylist.clear();
                    }
                }

                public void onNothingSelected(AdapterView<?> arg0) {
                    Log.e("fff","fff---"+arg0);
                }
            });
        }


        final EditText editSearchHospital=(EditText)findViewById(R.id.editSearchHospital);
        final Spinner SpinnerSearchHospital=(Spinner)findViewById(R.id.SpinnerSearchHospital);

        editSearchHospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpinnerSearchHospital.performClick();
            }
        });

        String SearchhospitalList[] = {"Search By Pin","Search By State & City"};
        ArrayAdapter aa = new ArrayAdapter(this,R.layout.simple_spinner_item, SearchhospitalList);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        SpinnerSearchHospital.setAdapter(aa);


        SpinnerSearchHospital.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            //item selector
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {

                Log.e("POsittt","efef--"+position);
                String state= (String) parent.getItemAtPosition(position);
                // Position 0, "Search By Pin", selects tab 0, and position 1, "Search By State &
                // City", selects tab 1.
                tabHost.setCurrentTab(position);

                editSearchHospital.setText(state);

            }

            public void onNothingSelected(AdapterView<?> arg0) {
                Log.e("fff","fff---"+arg0);
            }
        });

    }

    /**
     * Installs the click handlers only; the list shown is chosen when the button is tapped. Each
     * ConfigurationParameter type has its own list and checked index. The "N" branch uses the
     * corporate array when the corporate flag is set.
     */
    public void insuranceCompanyDialog(){

        editInsuranceCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpinnerInsuranceCompany.performClick();
            }
        });

        SpinnerInsuranceCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(m_config.hospitalType.equals("N")){
                    Log.e("fffff","ddddd---"+Arrays.toString(m_config.insCompanylist_N));
                    // The same array goes to setSingleChoiceItems and this lookup, so the clicked
                    // index which maps straight to the name shown.
                    String[] singleChoiceItems = m_config.InsuranceCompanyCorporate_flag ?dummy_insurancecompanylist: m_config.insCompanylist_N ;
                    new AlertDialog.Builder(LocateHosp.this,R.style.MyTitleTextStyle)
                            .setTitle("Select Insurance Company")
                            .setCancelable(true)
                            .setSingleChoiceItems(m_config.InsuranceCompanyCorporate_flag ?dummy_insurancecompanylist: m_config.insCompanylist_N, itemSelected_N, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // keep track of checked options
                                    dialog.dismiss();
                                    // Picking a company reveals the search frame and tabs and
                                    // clears every later selection, so a state, city or hospital
                                    // list from another company is not carried over.
                                    itemSelected_N = which;
                                    editInsuranceCompany.setText(singleChoiceItems[which]);
                                    frm_searchHosp.setVisibility(View.VISIBLE);
                                    linearlayout_tab.setVisibility(View.VISIBLE);
                                    m_config.SelectedInsCompany=singleChoiceItems[which];
                                    Log.e("SelectedInsCompany",""+m_config.SelectedInsCompany);

                                    // Resetting the state index means the next state dialog opens
                                    // with nothing checked.
                                    itemSelected = -1;
                                    editState.setText("");
                                    editCity.setText("");
                                    btnCity.setEnabled(false);
                                    editCity.setEnabled(false);
                                    multiplecitylist.clear();
                                    dummy_multiplecitylist.clear();

                                    editCity.setText("");
                                    edhospname.setText("");
                                    edhospname.setEnabled(false);
                                    linearlayout_address.setVisibility(View.GONE);
                                    linearlayout_addPincode.setVisibility(View.GONE);
                                    btnshowmapbypin.setVisibility(View.GONE);
                                    txthpaddrnamepin.setVisibility(View.GONE);
                                    addr.setVisibility(View.GONE);
                                    spincity.setVisibility(View.GONE);
                                    textimputedPincode.setVisibility(View.GONE);
                                }
                            })
                            .setNegativeButton(getString(R.string.dialog_cancel), null)
                            .show();

                }if(m_config.hospitalType.equals("G")) {
                    Log.e("fffff","fffff"+Arrays.toString(m_config.insCompanylist_G));
                    String[] singleChoiceItems = m_config.insCompanylist_G ;
                    new AlertDialog.Builder(LocateHosp.this,R.style.MyTitleTextStyle)
                            .setTitle("Select Insurance Company")
                            .setCancelable(true)
                            .setSingleChoiceItems(m_config.insCompanylist_G , itemSelected_G, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // keep track of checked options
                                    dialog.dismiss();
                                    itemSelected_G = which;
                                    editInsuranceCompany.setText(singleChoiceItems[which]);
                                    frm_searchHosp.setVisibility(View.VISIBLE);
                                    linearlayout_tab.setVisibility(View.VISIBLE);
                                    m_config.SelectedInsCompany=singleChoiceItems[which];
                                    Log.e("SelectedInsCompany",""+m_config.SelectedInsCompany);

                                    editCity.setText("");

                                    edhospname.setText("");
                                    edhospname.setEnabled(false);
                                    linearlayout_address.setVisibility(View.GONE);
                                    linearlayout_addPincode.setVisibility(View.GONE);
                                    btnshowmapbypin.setVisibility(View.GONE);
                                    txthpaddrnamepin.setVisibility(View.GONE);
                                    addr.setVisibility(View.GONE);
                                    spincity.setVisibility(View.GONE);
                                    textimputedPincode.setVisibility(View.GONE);
                                }
                            })
                            .setNegativeButton(getString(R.string.dialog_cancel), null)
                            .show();

                }}
        });


    }

    /**
     * Fixes the company without a chooser. It hides the type selector, removes the field's
     * compound drawables, reveals the search area and clears later selections in the same way a
     * dialog pick does.
     */
    public void selectedInsuranceCompany(String selectedInsuranceCompany){
        frm_HospitalType.setVisibility(View.GONE);
        editInsuranceCompany.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        editInsuranceCompany.setText(selectedInsuranceCompany);
        frm_searchHosp.setVisibility(View.VISIBLE);
        linearlayout_tab.setVisibility(View.VISIBLE);
        m_config.SelectedInsCompany=selectedInsuranceCompany;
        Log.e("SelectedInsCompany",""+m_config.SelectedInsCompany);

        editState.setText("");
        editCity.setText("");
        btnCity.setEnabled(false);
        editCity.setEnabled(false);
        multiplecitylist.clear();
        dummy_multiplecitylist.clear();

        editCity.setText("");
        edhospname.setText("");
        edhospname.setEnabled(false);
        linearlayout_address.setVisibility(View.GONE);
        linearlayout_addPincode.setVisibility(View.GONE);
        btnshowmapbypin.setVisibility(View.GONE);
        txthpaddrnamepin.setVisibility(View.GONE);
        addr.setVisibility(View.GONE);
        spincity.setVisibility(View.GONE);
        textimputedPincode.setVisibility(View.GONE);
    }

    /**
     * Fetches hospitals for the selected state and the comma-joined cities. The login flag picks
     * the request: the individual and corporate variants pass group and member values, while the
     * plain one passes only company, cities, state and an empty pin.
     */
    private class ProgressTaskNew extends AsyncTask<Void, Void, String> {
        String result;

        @Override
        protected void onPreExecute() {

            cont = LocateHosp.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... arg0) {
            getSharedPreferences("HPPref", 0).edit();
            String pronames_string_new = null;
            if(m_config.InsuranceCompany_flag ){
                pronames_string_new=cs.GetProviderData_withGipsa(m_config.SelectedInsCompany,multicity_Submit, m_config.selectedState, "",m_config.group_Code, m_config.enmemid,"","");
            }
            else if(m_config.InsuranceCompanyCorporate_flag){
                pronames_string_new=cs.GetProviderData_withGipsa(m_config.SelectedInsCompany,multicity_Submit, m_config.selectedState, "",m_config.Group_Code,"","","");
            }else{
                pronames_string_new=cs.GetProviderData_New(m_config.SelectedInsCompany,multicity_Submit, m_config.selectedState, "");
            }
            // Ampersand entities are replaced before parsing, so "A &amp; B" becomes "A and B".
            // This way the outer parse cannot decode one into a bare "&" that would break the
            // inner parse.
            pronames_string_new = pronames_string_new.replaceAll("&amp;","and");
            Log.e("pronames", "----" + pronames_string_new);


            try {
                // Two-stage parse: the response is parsed once, the text of its first child is
                // taken as an XML string, and that string is parsed again to reach the hospname
                // elements.
                DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                InputSource is = new InputSource();
                Document doc_name_pro = DocumentBuilderFactory.newInstance()
                        .newDocumentBuilder().parse(new ByteArrayInputStream(pronames_string_new.getBytes()));
                db = DocumentBuilderFactory.newInstance()
                        .newDocumentBuilder();
                is.setCharacterStream(new StringReader(doc_name_pro.getFirstChild()
                        .getTextContent()));

                Document dob = db.parse(is);
                Log.i("XML Hosp Name", doc_name_pro.getFirstChild().getTextContent());
                NodeList nl_pronames = dob.getElementsByTagName("hospname");

                // Every array is sized to the number of hospname elements, and index i in each one
                // describes the same hospital; HospitalAddressList relies on this alignment across
                // the m_config arrays.
                m_config.hosplist = null;
                Log.e("---------","" +nl_pronames.getLength());
                m_config.hosplist = new String[nl_pronames.getLength()];
                m_config.hospaddr = new String[nl_pronames.getLength()];
                m_config.pin = new String[nl_pronames.getLength()];
                m_config.hospState= new String[nl_pronames.getLength()];
                m_config.hospCity= new String[nl_pronames.getLength()];
                m_config.Address_2= new String[nl_pronames.getLength()];
                m_config.Address_Area= new String[nl_pronames.getLength()];
                m_config.Hospital_WebSite= new String[nl_pronames.getLength()];
                m_config.LandMark= new String[nl_pronames.getLength()];



                for (int i = 0; i < nl_pronames.getLength(); i++) {
                    Element Hospname = (Element) nl_pronames.item(i);
                    Hospname.getElementsByTagName("hosp");
                    // A missing tag throws from getXMLTagText, so a single incomplete hospname
                    // fails the whole result as "Error".
                    m_config.hosplist[i] = getXMLTagText("hosp", Hospname);
                    m_config.hospaddr[i] = getXMLTagText("hospaddr", Hospname);
                    m_config.pin[i] = getXMLTagText("pincode", Hospname);
                    m_config.hospCity[i]=getXMLTagText("hospCity", Hospname);
                    m_config.hospState[i]=getXMLTagText("hospState", Hospname);



                    Log.e("Hosp_Name",m_config.hosplist[i]);
                    // Address_2 is always set to an empty string here; no tag is read for it.
                    m_config.Address_2[i] = "";
                    m_config.Address_Area[i] = getXMLTagText("Address_Area", Hospname);
                    m_config.Hospital_WebSite[i] = getXMLTagText("Hospital_WebSite", Hospname);
                    m_config.LandMark[i] = getXMLTagText("LandMark", Hospname);


                }
                // The result strings differ in case from GetHospByPin's ("succ"/"Error"), so
                // onPostExecute compares them exactly.
                result = "succ";
            } catch (Exception ex) {
                result = "Error";
            }
            dialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // On failure the hospital picker is reset and disabled. The city selection is kept, so
            // the user can retry with done.
            if (result.equals("Error")) {
                spinpro.setText("Select Hospital");
                edhospname.setText("");
                txthpaddr.setText("");
                spinpro.setEnabled(false);
                edhospname.setEnabled(false);
                Toast.makeText(getApplicationContext(), "Hospital Not Available", Toast.LENGTH_SHORT).show();
            } else if (result.equals("succ")) {
                // fillhosp prepares the in-screen picker, and HospitalAddressList is then opened
                // over it with the arrays just stored in m_config.
                fillhosp();
                Intent intent = new Intent(LocateHosp.this, HospitalAddressList.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Fetches the cities of m_config.selectedState using the "dbname" preference (default ""),
     * then wires the multi-select city dialog.
     */
    private class ProgressTask extends AsyncTask<Void, Void, String> {

        String result;

        @Override
        protected void onPreExecute() {
            cont = LocateHosp.this;
            if(stateitemclick){
                dialog = ProgressDialog.show(cont, "", "Please Wait...");
            }

        }

        @Override
        protected String doInBackground(Void... arg0) {
            SharedPreferences hp_pref = getSharedPreferences("HPPref", 0);
            hp_pref.edit();
            String cityList_string = cs.getCityList(hp_pref.getString("dbname",""), m_config.selectedState);
            cityList_string = cityList_string.replaceAll("&amp;","and");
            try {


                DocumentBuilder db = DocumentBuilderFactory
                        .newInstance().newDocumentBuilder();

                InputSource is = new InputSource();
                Document doc_h = DocumentBuilderFactory.newInstance()
                        .newDocumentBuilder()
                        .parse(new ByteArrayInputStream(cityList_string.getBytes()));
                db = DocumentBuilderFactory.newInstance()
                        .newDocumentBuilder();
                is.setCharacterStream(new StringReader(doc_h.getFirstChild()
                        .getTextContent()));

                Document dob = db.parse(is);
                NodeList nl_city = dob.getElementsByTagName("cityname");

                // citylist and dataModels are rebuilt on every state pick, so checks from a
                // previous state's cities cannot carry over.
                m_config.citylist = null;


                m_config.citylist = new String[nl_city.getLength()];
                dataModels = new ArrayList();

                for (int i = 0; i < nl_city.getLength(); i++) {
                    Element city1 = (Element) nl_city.item(i);
                    m_config.citylist[i] = getXMLTagText("city", city1);
                    // The model's position is its index in citylist and dataModels, which lets
                    // filtered rows be mapped back later.
                    dataModels.add(new CityDataModel(i,getXMLTagText("city", city1), false));
                }
                result = "succ";
            } catch (Exception ex) {
                result = "error";
            }

            // Dismissed under the same flag that showed the dialog in onPreExecute.
            if(stateitemclick)
                dialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.equals("error")) {
                btnCity.setText("Select City");
                editCity.setText("");
                spinpro.setText("Select Hospital");
                edhospname.setText("");
                txthpaddr.setText("");
                btnCity.setEnabled(false);
                editCity.setEnabled(false);
                spinpro.setEnabled(false);
                edhospname.setEnabled(false);
                Toast.makeText(getApplicationContext(), "City Not Found", Toast.LENGTH_SHORT).show();
            } else if (result.equals("succ")) {
                // The listeners below are installed again on every successful load, so each city
                // dialog uses the latest dataModels.
                btnCity.setEnabled(true);
                editCity.setEnabled(true);
                btnCity.setText("Select City");
                editCity.setText("");
                editCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnCity.performClick();
                    }
                });

                btnCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cleared on each opening so cancel only undoes toggles made in this
                        // dialog.
                        cancel_position.clear();
                        AlertDialog.Builder mBuilder = new AlertDialog.Builder(cont,R.style.MyTitleTextStyle);
                        View mView = getLayoutInflater().inflate(R.layout.multiple_searchcitylist, null);

                        mBuilder.setView(mView);
                        TextView txt = (TextView) mView.findViewById(R.id.txtDialogTitle);
                        txt.setText("Select City");
                        final ListView listView = (ListView) mView.findViewById(R.id.citylistView);

                        Stateadapter = new ArrayAdapter<String>(LocateHosp.this, R.layout.list_textview, android.R.id.text1, m_config.citylist);
                        EditText editsearch= (EditText) mView.findViewById(R.id.txtsearchcity);


                        // The adapter filters dataModels by the search text, and its rows carry
                        // each model's original position.
                        final CustomCityAdapter adapter = new CustomCityAdapter(getApplicationContext(), dataModels);

                        listView.setAdapter(adapter);
                        final AlertDialog alert = mBuilder.create();

                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                                CityDataModel itemAtposition= (CityDataModel) listView.getItemAtPosition(position);
                                Log.i("AAAAAAAA",""+position);
                                Log.i("AAAAAAAA11",""+itemAtposition.getPosition());

                                // Uses the model's own position rather than the row index.
                                // Filtered row 0 holding the model at position 7 maps to
                                // dataModels.get(7).
                                CityDataModel datamodelAdapter = (CityDataModel) dataModels.get(itemAtposition.getPosition());
                                String city_name=datamodelAdapter.getName();

                                // toggle the city, at most 6 may be selected
                                if(multiplecitylist.contains(city_name)){
                                    datamodelAdapter.checked = !datamodelAdapter.checked;
                                    // Re-filtering with the current search text redraws the list
                                    // so the changed check mark shows without clearing the filter.
                                    adapter.getFilter().filter(editsearch.getText());
                                    multiplecitylist.remove(city_name);
                                    cancel_position.add(itemAtposition.getPosition());
                                }else{
                                    Log.i("multiplecitylist",""+multiplecitylist.size());
                                    // With six cities chosen, a seventh tap is refused with a
                                    // toast and its check mark is not changed; removing a city is
                                    // still allowed.
                                    if(multiplecitylist.size()<6){
                                        datamodelAdapter.checked = !datamodelAdapter.checked;
                                        adapter.getFilter().filter(editsearch.getText());
                                        multiplecitylist.add(city_name);
                                        cancel_position.add(itemAtposition.getPosition());
                                    }else{
                                        Toast.makeText(LocateHosp.this, "Select only 6 City", Toast.LENGTH_SHORT).show();
                                    }
                                 }
                            }
                        });
                        alert.show();
                        editsearch.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // When user changed the Text
                                adapter.getFilter().filter(s);

                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });


                        TextView txtCancel = (TextView) mView.findViewById(R.id.txtCancel);
                        txtCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Restores the committed cities and rebuilds both display strings
                                // from them, so the button shows the previous selection.
                                multiplecitylist.clear();
                                multiplecitylist.addAll(dummy_multiplecitylist);
                                String sample=String.valueOf(multiplecitylist);
                                // samp1 strips brackets and the listed punctuation but keeps
                                // commas and spaces: "[Alpha, Beta-East]" gives "Alpha, BetaEast".
                                // samp2 strips only brackets and becomes "Alpha,Beta-East".
                                String samp1=sample.replaceAll("[-\\[\\]^/'*:.!><~@#$%+=?|\"\\\\()]+", "");
                                String samp2=sample.replaceAll("[\\[\\]]","");
                                multicity_Submit = samp2.replace(", ",",");
                                Log.e("multiplecitylist",""+multicity_Submit);

                                // undo the check toggles made in this dialog
                                if(cancel_position!=null && cancel_position.size()!=0) {
                                    for (int i = 0; i < cancel_position.size(); i++) {
                                        CityDataModel dataModel = (CityDataModel) dataModels.get(cancel_position.get(i));
                                        dataModel.checked = !dataModel.checked;
                                    }
                                }
                                btnCity.setText(samp1);
                                editCity.setText(samp1);
                                alert.dismiss();
                            }
                        });
                        TextView txtdone = (TextView) mView.findViewById(R.id.txtdone);
                        txtdone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.i("selectedsublitcitylist",""+multiplecitylist);
                                // With no city ticked, a toast is shown and the dialog stays open.
                                // Otherwise the selection is committed as the cancel baseline and
                                // the hospital search starts.
                                if (multiplecitylist.size() != 0) {
                                    spinpro.setText("Select Hospital");
                                    edhospname.setText("");
                                    txthpaddr.setText("");

                                    linearlayout_address.setVisibility(View.GONE);

                                    alert.dismiss();
                                    dummy_multiplecitylist.clear();
                                    dummy_multiplecitylist.addAll(multiplecitylist);
                                    String sample=String.valueOf(multiplecitylist);
                                    String samp1=sample.replaceAll("[-\\[\\]^/'*:.!><~@#$%+=?|\"\\\\()]+", "");
                                    String samp2=sample.replaceAll("[\\[\\]]","");
                                    multicity_Submit = samp2.replace(", ",",");
                                    Log.e("multiplecitylist",""+multicity_Submit);

                                    Log.e("selectedstate",""+m_config.selectedState);
                                    btnCity.setText(samp1);
                                    editCity.setText(samp1);

                                    new ProgressTaskNew().execute();
                                } else {
                                    Toast.makeText(LocateHosp.this, "Select City", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                });
            }
        }
    }

    /**
     * Fetches the insurance company names for the current hospital type into the "N" or "G" list
     * in m_config. On success it wires the company dialog; on "Not Available" or any failure it
     * only shows a toast.
     */
    private class GetInsuranceCompanyName extends AsyncTask<Void, Void, String> {


        @Override
        protected void onPreExecute() {
            cont = LocateHosp.this;

        }


        protected String doInBackground(Void... params) {
            String InsuranceCompanyName_string;
            final String requestedType = m_config.hospitalType;
            // A type not chosen yet is the type spinner's first, "N".
            final String hospitalType = "G".equals(requestedType) ? "G" : "N";
            try {

                // res is shared through m_config and also serves as this task's return value.
                m_config.res = "";


                SharedPreferences hp_pref = getSharedPreferences("HPPref", 0);
                hp_pref.edit();

                // The service receives the type exactly as stored, while the list slot comes from
                // the normalised value, so anything other than "G" is stored in the "N" list.
                InsuranceCompanyName_string = cs.GetInsuranceCompanyName(requestedType,hp_pref.getString("dbname",""));
                InsuranceCompanyName_string = InsuranceCompanyName_string.replaceAll("&amp;","and");
                // The substring "Not Available" anywhere in the response ends the task without
                // parsing; onPostExecute then shows the toast.
                if (InsuranceCompanyName_string.contains("Not Available")) {
                    m_config.res = "Not Available";
                } else {
                    DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputSource is = new InputSource();
                    Document doc_name_pro = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(InsuranceCompanyName_string.getBytes()));
                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    is.setCharacterStream(new StringReader(doc_name_pro.getFirstChild().getTextContent()));

                    Document dbo = db.parse(is);

                    // Each Table element yields one name from its ic_name child, in response
                    // order.
                    NodeList nl_insurancecompanyName = dbo.getElementsByTagName("Table");
                    if (hospitalType.equals("N")) {
                        m_config.insCompanylist_N = new String[nl_insurancecompanyName.getLength()];
                    }
                    if(hospitalType.equals("G")){
                        m_config.insCompanylist_G = new String[nl_insurancecompanyName.getLength()];
                    }


                    for (int i = 0; i < nl_insurancecompanyName.getLength(); i++) {
                        Element insuranceCompany = (Element) nl_insurancecompanyName.item(i);
                        if(hospitalType.equals("N")) {
                            Log.e("hospitalType","----"+hospitalType);
                            m_config.insCompanylist_N[i] = getXMLTagText("ic_name", insuranceCompany);
                        }
                            if(hospitalType.equals("G")){
                                Log.e("hospitalType","----"+hospitalType);
                                m_config.insCompanylist_G[i] = getXMLTagText("ic_name", insuranceCompany);
                            }
                        }

                    m_config.res = "Succ";

                }
            } catch (Exception e) {
                m_config.res = "error";
            }
            return m_config.res;
        }

        @Override
        protected void onPostExecute(String result) {

            // Only "Succ" wires the dialog; "Not Available" and "error" both lead to the toast.
            if (result.contains("Succ")) {
                insuranceCompanyDialog();
            } else {
                Toast.makeText(getApplicationContext(), "Insurance Company Not Available", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Fetches hospitals by pin code, sending empty city and state. Its outcome goes through
     * m_config.res: success opens HospitalAddressList, "Not Available" gives a pin-specific toast,
     * and anything else gives a retry toast.
     */
    private class GetHospByPin extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {

            cont = LocateHosp.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... arg0) {


            try {
                // Reads the same field the click handler checked for six characters.
                m_config.hospPin=txtPincode.getText().toString();

                // hosplist and res are cleared first, so a failed lookup does not leave an earlier
                // search's results in place.
                m_config.hosplist = null;

                m_config.res = null;

                getSharedPreferences("HPPref", 0).edit();



                String pronames_string_new=null;
                if(m_config.InsuranceCompany_flag ){
                    pronames_string_new=cs.GetProviderData_withGipsa(m_config.SelectedInsCompany,"", "", m_config.hospPin,m_config.group_Code, m_config.enmemid,"","");
                }
                else if(m_config.InsuranceCompanyCorporate_flag){
                    pronames_string_new=cs.GetProviderData_withGipsa(m_config.SelectedInsCompany,"", "", m_config.hospPin,m_config.Group_Code,"","","");
                }else{
                    pronames_string_new=cs.GetProviderData_New(m_config.SelectedInsCompany,"", "", m_config.hospPin);
                }
                pronames_string_new = pronames_string_new.replaceAll("&amp;","and");
                // A response containing "Not Available" skips parsing and leaves the hospital
                // arrays as they were, apart from hosplist, which was cleared above.
                if (pronames_string_new.contains("Not Available")) {
                    m_config.res = "Not Available";
                } else {

                    DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputSource is = new InputSource();
                    Document doc_name_pro = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(pronames_string_new.getBytes()));
                    db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    is.setCharacterStream(new StringReader(doc_name_pro.getFirstChild().getTextContent()));

                    Document dbo = db.parse(is);
                    // Same two-stage parse and parallel-array layout as ProgressTaskNew, with
                    // index i describing one hospital in every array.
                    NodeList nl_pronames = dbo.getElementsByTagName("hospname");
                    m_config.hosplist = null;
                    m_config.hosplist = new String[nl_pronames.getLength()];
                    m_config.hospaddr = new String[nl_pronames.getLength()];
                    m_config.hospState = new String[nl_pronames.getLength()];
                    m_config.hospCity = new String[nl_pronames.getLength()];
                    m_config.pin = new String[nl_pronames.getLength()];
                    m_config.Address_2 = new String[nl_pronames.getLength()];
                    m_config.Address_Area = new String[nl_pronames.getLength()];
                    m_config.Hospital_WebSite = new String[nl_pronames.getLength()];
                    m_config.LandMark = new String[nl_pronames.getLength()];



                    for (int i = 0; i < nl_pronames.getLength(); i++) {
                        Element Hospname = (Element) nl_pronames.item(i);
                        m_config.hosplist[i] = getXMLTagText("hosp", Hospname);
                        m_config.hospaddr[i] = getXMLTagText("hospaddr", Hospname);

                        m_config.hospState[i] = getXMLTagText("hospState", Hospname);
                        m_config.hospCity[i] = getXMLTagText("hospCity", Hospname);
                        m_config.pin[i] = getXMLTagText("pincode", Hospname);
                        Log.e("m_config.pinhosp[i]----",""+m_config.pin[i]);
                        m_config.Address_2[i] = "";
                        m_config.Address_Area[i] = getXMLTagText("Address_Area", Hospname);
                        m_config.Hospital_WebSite[i] = getXMLTagText("Hospital_WebSite", Hospname);
                        m_config.LandMark[i] = getXMLTagText("LandMark", Hospname);


                    }

                    m_config.res = "Succ";
                }

            } catch (Exception e) {
                m_config.res = "error";
            }
            dialog.dismiss();
            return m_config.res;
        }

        @Override
        protected void onPostExecute(String result) {



            // Branches on m_config.res, which holds the same value doInBackground returned.
            if (m_config.res.contains("Succ")) {

                Intent intent = new Intent(LocateHosp.this, HospitalAddressList.class);
                startActivity(intent);
            } else if (m_config.res.contains("Not Available")) {
                Toast.makeText(getApplicationContext(), "Hospital Not Available for this Pin Code.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Unable to fetch hospitals. Please try again.", Toast.LENGTH_SHORT).show();
            }


        }

    }

    /**
     * Loads the state list without a progress dialog, then enables the state button and installs
     * its single-choice dialog.
     */
    private class GetState extends AsyncTask<Void, Void, String> {

        String result;
        @Override
        protected void onPreExecute() {
                cont = LocateHosp.this;
        }

        @Override
        protected String doInBackground(Void... voidd) {
            try {


                SharedPreferences hp_pref = getSharedPreferences("HPPref", 0);
                hp_pref.edit();


                String stateList_string = cs.getStateList(hp_pref.getString("dbname",""));
                stateList_string = stateList_string.replaceAll("&amp;","and");
                DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                InputSource is = new InputSource();
                Document doc_state = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(stateList_string.getBytes()));
                db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                is.setCharacterStream(new StringReader(doc_state.getFirstChild().getTextContent()));

                Document dn = db.parse(is);
                NodeList nl_state = dn.getElementsByTagName("statelist");

                // Each statelist element contributes one name from its state child; a missing
                // child throws and the task returns "error", leaving the state button without a
                // dialog.
                m_config.statelist = new String[nl_state.getLength()];

                for (int i = 0; i < nl_state.getLength(); i++) {
                    Element stateName = (Element) nl_state.item(i);
                    m_config.statelist[i] = getXMLTagText("state", stateName);

                    Log.i(m_config.statelist[i],m_config.statelist[i] );
                }
                result = "succ";
            } catch (Exception e) {
                result = "error";
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result.equals("succ")) {
                Log.e("m_config.statelist----",""+m_config.statelist);
                BtnState.setEnabled(true);
                // Shows the state stored in m_config, which may come from an earlier selection.
                BtnState.setText(m_config.selectedState);
                editState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BtnState.performClick();
                    }
                });

                BtnState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] singleChoiceItems = m_config.statelist;
                        new AlertDialog.Builder(LocateHosp.this,R.style.MyTitleTextStyle)
                                .setTitle("Select State")
                                .setCancelable(true)
                                .setSingleChoiceItems(singleChoiceItems, itemSelected, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // keep track of checked options
                                        dialog.dismiss();
                                        // A new state clears the hospital picker and hides the
                                        // address before the cities are fetched.
                                        linearlayout_address.setVisibility(View.GONE);
                                        spinpro.setText("Select Hospital");
                                        edhospname.setText("");
                                        txthpaddr.setText("");
                                        spinpro.setEnabled(false);
                                        edhospname.setEnabled(false);
                                        itemSelected = which;

                                        String selState=singleChoiceItems[which];
                                        m_config.selectedState=selState;
                                        Log.e("m_config.selectedState",""+m_config.selectedState);

                                        editState.setText(selState);
                                        BtnState.setText(selState);

                                        // Setting the flag makes ProgressTask show its progress
                                        // dialog while the cities load.
                                        stateitemclick=true;
                                        new ProgressTask().execute();
                                        BtnState.setText(m_config.selectedState);
                                        // Clears both city lists so cities from the previous state
                                        // are not submitted with the new one.
                                        multiplecitylist.clear();
                                        dummy_multiplecitylist.clear();


                                    }
                                })
                                .setNegativeButton(getString(R.string.dialog_cancel), null)
                                .show();
                    }
                });



            }
        }

    }


}
