/*
 * Runs a two-tab form that registers a claim intimation for a policy member and then uploads
 * photographed documents against the claim number the server returns. onCreateView starts two
 * AsyncTasks, GetPolicyListMembersForClaim and GetState, that call CallSOAP, parse XML replies and
 * store the resulting arrays in the ConfigurationParameter singleton m_config, which every task
 * and listener reads and writes. Picking a state runs GetCity, picking a city runs
 * GetHospitalList, and entering a pin code runs getProvidersPin; both hospital tasks end in
 * fillhosp, whose list dialog copies the chosen hospital's code, name and address into m_config.
 * Submit validates the form and runs ClaimIntimation, whose success sets Intimationflag to "CCN"
 * and so unlocks the second tab, where a camera image is shrunk, Base64-encoded and sent by
 * UploadClaimFiles.
 */
package health.india;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.util.Calendar;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Fragment whose fields carry views, dialogs and counters between onCreateView, the inner
 * AsyncTask classes and the anonymous listeners; most form listeners are attached only in
 * GetPolicyListMembersForClaim.onPostExecute, not in onCreateView.
 */
public class ClaimRequestActivity extends Fragment {
    /**
     * Progress dialog owned by GetPolicyListMembersForClaim alone; keeping it apart from dialog
     * means that task and GetState, both started from onCreateView, each dismiss their own dialog.
     */
    ProgressDialog progressDialog;
    CallSOAP cs = new CallSOAP();
    /**
     * Progress dialog shared by every task except GetPolicyListMembersForClaim; each task's
     * onPreExecute reassigns it and its doInBackground dismisses it just before returning.
     */
    ProgressDialog dialog;
    /**
     * At field initialisation the fragment is not yet attached, so getActivity() yields null here;
     * the onPreExecute of UploadClaimFiles, ClaimIntimation, getProvidersPin, GetHospitalList and
     * GetCity reassign it, and the city and hospital picker dialogs build with it, so those
     * dialogs depend on one of those tasks having started first.
     */
    Context context = getActivity();
    /**
     * One adapter slot shared by the state, city and hospital pickers: each picker creates a new
     * adapter here when its dialog opens, and the search box's text watcher filters whichever
     * adapter was created last.
     */
    ArrayAdapter<String> Stateadapter;
    SharedPreferences preferences ;

    /**
     * Keys under which newInstance stores its two strings in the fragment's argument bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Preview view of the currently open image dialog; reassigned each time that dialog is built
     * so previewCapturedImage draws into the visible dialog.
     */
    ImageView imgPreview;

    ImageButton buttonCalendar;
    /**
     * mYear, mMonth and mDay hold today's date, taken when the calendar button is clicked, as the
     * date picker's starting values; mMonth is zero-based as Calendar returns it.
     */
    int mDay;
    int mMonth;
    int mYear;
    Calendar cal;
    private String mParam1;
    private String mParam2;
    Button AddMedicalImage, btnsubmit, btnCancel, SpinnerState, SpinnerCity, SpinnerHospitalName;
    Spinner SpinnerMember, SpinnerClaimType;
    EditText txtHospitalName, txtHospitalAddress, txtAilment, txtIntimationAmount;
    RadioButton RadByName, RadByPin;
    RadioGroup radioGroup;

    EditText txtContactno, txtEmail;
    TextView  txtAdmissionDate, txtFamilyCode, txtCCN, txtPolicyNumber, txtUsername , txtRelation;
    LinearLayout LinearLayoutState, LinearLayoutCity,LinearLayoutHospitalName;

    int check = 0 , check1 = 0 , check2 = 0  , check3 = 0  ;
    ConfigurationParameter m_config;

    private OnFragmentInteractionListener mListener;
    TabHost tabHost;
 View rootView;
    /**
     * Sequence number for uploaded documents, sent as the name "Doc" + cnt; it starts at 1 and
     * rises only after a successful upload, so the first upload is "Doc1" and a failed upload
     * retries with the same name.
     */
    int cnt = 1;

    /**
     * Builds the fragment and puts param1 and param2 into its arguments under ARG_PARAM1 and
     * ARG_PARAM2.
     */
    public static ClaimRequestActivity newInstance(String param1, String param2) {
        ClaimRequestActivity fragment = new ClaimRequestActivity();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public no-argument constructor, which the Android framework requires so it can re-create the
     * fragment itself.
     */
    public ClaimRequestActivity() {
    }

    /**
     * Inflates the form, starts the member and state downloads, builds the two tabs and looks up
     * the views. The tasks are started before the views are found, but their onPostExecute runs on
     * the main thread only after this method has returned, so every view field assigned below is
     * already set when the tasks bind listeners to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_claim_request, container, false);
        // Shared singleton; values put here by earlier screens or earlier visits to this one stay
        // visible until overwritten.
        m_config= ConfigurationParameter.getInstance();

        // Mode 0 is MODE_PRIVATE; this "HPPref" file supplies uname, policyno, dbname and famcode
        // to this screen, and the member download is started right after this lookup because it
        // reads those keys through this field.
        preferences = this.getActivity().getSharedPreferences("HPPref", 0);
//Getting Policy Members for Intimation
        new GetPolicyListMembersForClaim().execute();


        SharedPreferences.Editor editor_pref = preferences.edit();

        // Clearing the flag locks the second tab until ClaimIntimation succeeds in this visit;
        // because m_config is a singleton, a "CCN" left by an earlier visit would otherwise unlock
        // it at once.
        m_config.Intimationflag = "";
        // A TabHost found by id has to be prepared with setup() before tabs can be added to it.
        tabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
        tabHost.setup();

        // Tabs are added in this order, so index 0 in the change listener is the R.id.tab1 content
        // and index 1 is the R.id.tab2 content.
        setNewTab(getActivity(), tabHost, "tab1",R.string.tab3,android.R.drawable.star_on,R.id.tab1);
        setNewTab(getActivity(), tabHost, "tab2",R.string.tab4,android.R.drawable.star_on,R.id.tab2);

        // Paints every tab white and then the current one (index 0 at start) with "#007bb6"; the
        // change listener repeats this pattern so exactly one tab is highlighted.
        for (int x = 0; x < tabHost.getTabWidget().getChildCount(); x++) {
            tabHost.getTabWidget().getChildAt(x)
                    .setBackgroundColor((int) Color.parseColor("#FFFFFF"));

        }
        tabHost.getTabWidget()
                .getChildAt((int) tabHost.getCurrentTab())
                .setBackgroundColor((int) Color.parseColor("#007bb6"));
        // Gates the second tab: moving to index 1 is allowed only after a claim has been
        // registered, otherwise the user is sent back to index 0 with a toast.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String arg0) {
                Log.i("arg0",arg0);
                if (tabHost.getCurrentTab() == 1) {

                    // Reference comparison: it is true when Intimationflag holds the "CCN" literal
                    // assigned in ClaimIntimation.onPostExecute, because equal string literals in
                    // Java share one interned instance.
                    if(m_config.Intimationflag== "CCN") {
                        m_config.Tab= tabHost.getCurrentTab();
                        for (int x = 0; x < tabHost.getTabWidget().getChildCount(); x++) {
                            tabHost.getTabWidget().getChildAt(x)
                                    .setBackgroundColor(
                                            (int) Color.parseColor("#FFFFFF"));
                        }

                        tabHost.getTabWidget()
                                .getChildAt(
                                        (int) tabHost.getCurrentTab())
                                .setBackgroundColor(
                                        (int) Color.parseColor("#007bb6"));

                    }else {

                        // Setting tab 0 fires this listener again, and that second call takes the
                        // outer else branch, which records the tab and repaints tab 0 as
                        // highlighted.
                        TabHost tabhost = (TabHost) rootView.findViewById(android.R.id.tabhost);
                        tabhost.setCurrentTab(0);
                        Toast.makeText(getActivity(), "Please Register Claim" , Toast.LENGTH_SHORT).show();
                    }
                }else {

                    // Records the newly selected tab index in the shared config before repainting
                    // the tab backgrounds.
                    m_config.Tab= tabHost.getCurrentTab();

                    for (int x = 0; x < tabHost.getTabWidget().getChildCount(); x++) {
                        tabHost.getTabWidget().getChildAt(x)
                                .setBackgroundColor((int) Color.parseColor("#FFFFFF"));

                    }
                    tabHost.getTabWidget()
                            .getChildAt((int) tabHost.getCurrentTab())
                            .setBackgroundColor((int) Color.parseColor("#007bb6"));

                }

            }
        });
        // Loads the state list; until it succeeds the state button has no click listener, and the
        // city and hospital steps depend on a state being chosen.
        new GetState().execute();

      txtUsername = (TextView) rootView.findViewById(R.id.txtUsername);
        // Shows the stored user name, or an empty string when the "uname" key is absent.
        txtUsername.setText(preferences.getString("uname", "").toString());
        txtRelation = (TextView) rootView.findViewById(R.id.txtRelation);
        txtAdmissionDate = (TextView) rootView.findViewById(R.id.txtAdmissionDate);
        txtHospitalAddress = (EditText) rootView.findViewById(R.id.txtHospitalAddress);
        txtIntimationAmount = (EditText) rootView.findViewById(R.id.txtIntimationAmount);
        txtAilment = (EditText) rootView.findViewById(R.id.txtAilment);
        txtEmail = (EditText) rootView.findViewById(R.id.txtEmail);
        txtContactno = (EditText) rootView.findViewById(R.id.txtContactno);
        txtHospitalName = (EditText) rootView.findViewById(R.id.txtHospitalName);
        SpinnerMember = (Spinner) rootView.findViewById(R.id.SpinnerMember);
        SpinnerState = (Button) rootView.findViewById(R.id.SpinnerState);
        SpinnerCity = (Button) rootView.findViewById(R.id.SpinnerCity);
        SpinnerHospitalName = (Button) rootView.findViewById(R.id.SpinnerHospitalName);
        LinearLayoutState = (LinearLayout) rootView.findViewById(R.id.LinearLayoutState);
        LinearLayoutCity = (LinearLayout) rootView.findViewById(R.id.LinearLayoutCity);
        LinearLayoutHospitalName = (LinearLayout) rootView.findViewById(R.id.LinearLayoutHospitalName);
        btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
        btnsubmit = (Button) rootView.findViewById(R.id.btnsubmit);


        buttonCalendar = (ImageButton)rootView.findViewById(R.id.buttonCalendar);

        radioGroup = (RadioGroup) rootView.findViewById(R.id.radioGroup);

        RadByName = (RadioButton) rootView.findViewById(R.id.RadByName);
        // Starts in search-by-name mode, matching m_config.radiobtn = "Name" set after the members
        // load; the group's listener is not attached yet, so this does not run the mode-switch
        // code.
        RadByName.setChecked(true);
        RadByPin = (RadioButton) rootView.findViewById(R.id.RadByPin);



        return rootView;
    }
    /**
     * Returns the text of the first descendant element of profileinformations named by the given
     * tag, retrying with the tag in upper case when no lower-case match exists; for example "city"
     * falls back to "CITY". If neither spelling exists, item(0) gives null, normalize throws a
     * NullPointerException, and the calling task's catch turns the whole download into "Error". An
     * element whose first child is not text yields "".
     */
    public String getXMLTagText(String inferno, Element profileinformations) {
        NodeList lstFirstnm = profileinformations.getElementsByTagName(inferno);
        Element firstnmnme;
        NodeList lspName;
        if (lstFirstnm.getLength() > 0) {
            firstnmnme = (Element) lstFirstnm.item(0);
            lspName = profileinformations.getElementsByTagName(inferno);

        }else {
            // fall back to the upper-case tag name
            firstnmnme = (Element) lstFirstnm.item(0);
            inferno = inferno.toUpperCase();
            lspName = profileinformations.getElementsByTagName(inferno);

        }


        // The first match is merged into single text nodes before its text is read, so
        // getCharacterDataFromElement sees the whole text in one child.
        Element profile2 = (Element) lspName.item(0);
        profile2.normalize();

        return getCharacterDataFromElement(profile2).toString();
    }


    /**
     * Enables the hospital button once m_config.hosplist and its parallel arrays are filled,
     * called from GetHospitalList and getProvidersPin on success. Each click opens a searchable
     * list; the choice either switches to manual entry for "Others" or copies that hospital's
     * code, name and assembled address into m_config and the address field.
     */
    private void fillhosp() {
        final Button spinpro = (Button) rootView.findViewById(R.id.SpinnerHospitalName);
        spinpro.setEnabled(true);
        spinpro.setVisibility(View.VISIBLE);


        spinpro.setText("Select Hospital");

        spinpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds with the context field, which the task that called fillhosp set in its
                // onPreExecute.
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = getActivity().getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.searchhospital, null);
                builder.setView(dialogView);
                builder.setTitle("Select Hospital");

                final ListView listView = (ListView) dialogView.findViewById(R.id.citylistView);
                // A fresh adapter over the current hosplist each time the dialog opens, so a newer
                // hospital download is reflected on the next click.
                Stateadapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,android.R.id.text1,m_config.hosplist);

                listView.setAdapter(Stateadapter);
                final AlertDialog alert = builder.create();
                alert.show();
                EditText editextsearch = (EditText) dialogView.findViewById(R.id.txtsearchcity);
                editextsearch.setHint(Html.fromHtml("<small><small>Search Text</small></small>"));
                editextsearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Filtering changes which items the list shows, so a clicked position no
                        // longer matches the array index; the click handler therefore looks the
                        // text up again.
                        Stateadapter.getFilter().filter(s);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        alert.dismiss();
                        String selcityfrmlist = parent.getItemAtPosition(position).toString();
                        // Maps the clicked text back to its index in the unfiltered hosplist so
                        // the parallel arrays hospcode, hospaddr, pin, hospCity and hospState can
                        // be read at the same index. Example: with hosplist {"A", "B"} and the
                        // filter showing only "B" at position 0, pos becomes 1. When two hospitals
                        // share a name, the first one's index is used.
                        int pos = java.util.Arrays.asList(m_config.hosplist).indexOf(selcityfrmlist);
                        Log.i("Hospital",selcityfrmlist);
                        spinpro.setText(selcityfrmlist);
                        // The "Others" entry is matched by its exact text; it shows the manual
                        // hospital-name row and sets otherflag, which makes submit take the name
                        // from txtHospitalName and blank the hospital code.
                        if (selcityfrmlist.equals("Others")) {
                            m_config.otherflag="Others";
                            txtHospitalAddress.setText("");
                            LinearLayoutHospitalName.setVisibility(View.VISIBLE);
                        }
                        else {
                            m_config.otherflag="";
                            LinearLayoutHospitalName.setVisibility(View.GONE);

                            // Name mode, or any list from GetHospitalList (which leaves hospCity
                            // null), builds the address from the state and city the user picked;
                            // the pin-code list carries each hospital's own city and state and
                            // uses the else branch.
                            if (m_config.radiobtn.equals("Name") || m_config.hospCity == null) {
                                m_config.inthospcode = m_config.hospcode[pos];
                                m_config.inthospname = m_config.hosplist[pos];
                                m_config.selectHospAddr = m_config.hospaddr[pos] + "," + m_config.selectedCity + "," + m_config.selectedState +"," + m_config.pin[pos];
                                // Removes an empty part left by a blank field: "X,,S,1" becomes
                                // "X,S,1". replace works left to right without overlap, so three
                                // commas in a row, from two adjacent blanks, become two.
                                m_config.selectHospAddr = m_config.selectHospAddr.replace(",,",",");
                                txtHospitalAddress.setText(m_config.selectHospAddr);
                                Toast.makeText(parent.getContext(), "Selected Hospital: " + parent.getItemAtPosition(position).toString(), Toast.LENGTH_SHORT).show();

                            } else {
                                // In pin-code mode no city was picked, so the hospital's own city
                                // is stored as selectedCity; submit copies it to inthospcity,
                                // which both validation branches require to be non-null.
                                m_config.selectedCity = null;
                                m_config.selectedCity = m_config.hospCity[pos];
                                Log.i("m_config.selectedCity", m_config.selectedCity);
                                m_config.inthospcode = m_config.hospcode[pos];
                                Log.i("m_config.inthospcode", m_config.inthospcode);
                                m_config.inthospname = m_config.hosplist[pos];
                                Log.i("m_config.inthospname", m_config.inthospname);
                                m_config.selectHospAddr = m_config.hospaddr[pos] + "," + m_config.hospCity[pos] + "," + m_config.hospState[pos] +"," + m_config.pin[pos];
                                m_config.selectHospAddr= m_config.selectHospAddr.replace(",,",",");
                                txtHospitalAddress.setText( m_config.selectHospAddr);
                                Toast.makeText(parent.getContext(), "Selected Hospital: " + parent.getItemAtPosition(position).toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });



    }

    /**
     * Asks a camera app to write a full-size photo to temp.jpg in the app's cache directory
     * through the "health.india.fileprovider" content URI; the write grant lets the camera app
     * write to that URI. Each capture overwrites the same file, and request code 1 is matched in
     * onActivityResult.
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(getActivity(), "health.india.fileprovider",
                        new File(getActivity().getCacheDir(), "temp.jpg")));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed capture for request 1 is previewed; a cancelled capture leaves
        // m_config.imgstr as it was.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            previewCapturedImage();
        }
    }

    /**
     * Finds temp.jpg in the cache directory, shrinks it to about 300 by 300 pixels, compresses it
     * as JPEG and stores the Base64 text in m_config.imgstr for UploadClaimFiles. If the file is
     * absent, f stays the directory, decoding yields null, compress throws, and the catch clears
     * imgstr so the save button refuses to upload.
     */
    public void previewCapturedImage() {

        File f = new File(getActivity().getCacheDir().toString());
        for (File temp : f.listFiles()) {
            if (temp.getName().equals("temp.jpg")) {
                f = temp;
                break;
            }
        }

        try {
            Bitmap bit = ShrinkBitmap(f.getAbsolutePath(), 300, 300);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG quality 50 keeps the Base64 payload small; Base64.DEFAULT output includes line
            // breaks, and that text is sent as is.
            bit.compress(Bitmap.CompressFormat.JPEG, 50 , baos);
            byte[] imageBytes = baos.toByteArray();
            m_config.imgstr = Base64.encodeToString(imageBytes,Base64.DEFAULT);
            imgPreview.setImageBitmap(bit);
        }catch (Exception e){
            e.printStackTrace();
            m_config.imgstr = null;
            Toast.makeText(getActivity(), "Image Not Captured", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Decodes an image file at reduced resolution in two passes. The first pass only reads
     * outWidth and outHeight; the sample size is the larger of the two rounded-up ratios. Example:
     * a 4000 by 3000 image with a 300 by 300 box gives widthRatio ceil(13.3) = 14 and heightRatio
     * 10, so inSampleSize is 14. The decoder may round the sample size down to a power of two, so
     * the result can be somewhat larger than the box.
     */
    Bitmap ShrinkBitmap(String file, int width, int height){

        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(file, bmpFactoryOptions);

        int heightRatio = (int)Math.ceil(
                bmpFactoryOptions.outHeight/(float)height);
        int widthRatio = (int)Math.ceil(
                bmpFactoryOptions.outWidth/(float)width);

        // When both ratios are at most 1 the image already fits and inSampleSize keeps its
        // default, decoding at full size.
        if (heightRatio > 1 || widthRatio > 1){
            if (heightRatio > widthRatio){
                bmpFactoryOptions.inSampleSize = heightRatio;
            } else {
                bmpFactoryOptions.inSampleSize = widthRatio;
            }
        }

        // Turning bounds-only mode off makes the second decode return real pixels instead of null.
        bmpFactoryOptions.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(file, bmpFactoryOptions);
        return bitmap;
    }

    /**
     * Uploads the current image for the registered claim: sends claim number IntimateResult,
     * document name "Doc" + cnt, policy number, family code and imgstr, and treats any reply
     * containing "Done" as success.
     */
    private class UploadClaimFiles extends AsyncTask<Void, Void,    String> {
        String result;
        @Override
        protected void onPreExecute() {
            // Refreshes the shared context before showing the progress dialog, since the field
            // starts out null.
            context = getActivity();
            dialog = ProgressDialog.show(context, "", "Please Wait...");

        }




        @Override
        protected String doInBackground(Void... params) {
            try {

                String uploaclaim;



                // Any exception, including a null reply failing on contains, ends in the catch and
                // yields "Error".
                uploaclaim = cs.UploadClaimFiles(m_config.IntimateResult, "Doc" + cnt, m_config.SelectCorpPolicyNo, m_config.intfamcode, m_config.imgstr);

                Log.i("UploadClaim", uploaclaim);
                if (uploaclaim.contains("Done")) {

                    result = "Success";

                }
                else {

                    result = "Error";
                }

            } catch (Exception er) {

                result = "Error";

            }
            dialog.dismiss();
            return result;
        }

        /**
         * Only a success raises cnt, so the next image gets the next document name.
         */
        protected void onPostExecute(String result) {
            if (result.contains("Error")) {
                Toast.makeText(getActivity(), "Document Not Uploaed Successfully",
                        Toast.LENGTH_SHORT).show();

            } else if (result.contains("Success")) {
                cnt = cnt +1;
                Toast.makeText(getActivity(), "Document Uploaed Successfully " ,
                        Toast.LENGTH_SHORT).show();


            }
        }}


    /**
     * Sends the validated form fields to ClaimIntimationModeWise and, on success, keeps the
     * returned claim number in m_config.IntimateResult, shows it and opens the upload tab.
     */
    private class ClaimIntimation extends AsyncTask<Void, Void, String> {
        String result;
        @Override
        protected void onPreExecute() {
            context = getActivity();
            dialog = ProgressDialog.show(context, "", "Please Wait...");

        }


        @Override
        protected String doInBackground(Void... params) {
            try {

                String Intim;


                // Cleared first so a failed call cannot leave an earlier claim number behind for
                // UploadClaimFiles to use.
                m_config.IntimateResult = null;
                // The second argument is always "SQL" here, unlike GetCity and GetHospitalList,
                // which choose "SQL" or "OCL" from DBType; the arguments come from the member
                // spinner, fillhosp and the submit handler.
                Intim = cs.ClaimIntimationModeWise(m_config.SelectCorpPolicyNo,"SQL", m_config.intmemid,  m_config.insurancename, m_config.intfamcode,  m_config.inthospcode ,
                        m_config.inthospname ,  m_config.inthospcity , m_config.intdoa ,  m_config.intiamt , m_config.intail,
                        m_config.inthospaddr ,  m_config.IntiEmail ,  m_config.IntiContact,  m_config.selectedClaimType);

                Log.i("StoreIntimation", Intim);
                // Both known server error texts map to one result string so onPostExecute shows
                // one message for either.
                if (Intim.contains("Technical Issue Occured")) {

                    result = "Technical Issue Occured";


                } else if (Intim.contains("Please try again")) {
                    result = "Technical Issue Occured";
                }else {

                    // The reply is XML whose root's text content is itself an XML document: the
                    // first parse unwraps that text, and the second parse, through a StringReader,
                    // reads the inner document. Every download task in this class uses the same
                    // two-step parse.
                    DocumentBuilderFactory factory2 = DocumentBuilderFactory.newInstance();
                    DocumentBuilder builder2 = factory2.newDocumentBuilder();

                    Document document2 = builder2.parse( new ByteArrayInputStream( Intim.getBytes() ) );
                    String aa = document2.getFirstChild().getTextContent();

                    factory2 = DocumentBuilderFactory.newInstance();
                    builder2 = factory2.newDocumentBuilder();

                    InputSource is2 = new InputSource();
                    is2.setCharacterStream(new StringReader(aa));

                    Document doc2 = builder2.parse(is2);
                    // Failure is the default; it turns into "Success" only when at least one
                    // <data> element is found. Each <data> overwrites IntimateResult, so the last
                    // one's <result> text wins, and a <data> without <result> throws and ends in
                    // the catch.
                    result = "Technical Issue Occured";
                    NodeList dataNodes = doc2.getElementsByTagName("data");
                    for (int s2 = 0; s2 < dataNodes.getLength(); s2++) {
                        Element firstRegElement2 = (Element) dataNodes
                                .item(s2);
                        NodeList firstNameList1 = firstRegElement2
                                .getElementsByTagName("result");
                        Element firstNameElement1 = (Element) firstNameList1
                                .item(0);
                        firstNameElement1.normalize();
                        m_config.IntimateResult=getCharacterDataFromElement(firstNameElement1).toString();

                        result = "Success";
                    }

                }

            } catch (Exception er) {

                result = "Technical Issue Occured";

            }
            dialog.dismiss();
            return result;
        }

        /**
         * Intimationflag is set to "CCN" before switching tabs on purpose: setCurrentTab(1) fires
         * the tab listener, which must already see the flag or it would send the user back to tab
         * 0.
         */
        protected void onPostExecute(String result) {
            if (result.contains("Technical Issue Occured")) {
                Toast.makeText(getActivity(), "Claim Intimation is not registered kindly try after some time",
                        Toast.LENGTH_SHORT).show();

            } else if (result.contains("Success")) {
                txtCCN.setText(m_config.IntimateResult);
                Toast.makeText(getActivity(), "Claim Intimation is successfully registered. CCN Number is : " + m_config.IntimateResult ,
                        Toast.LENGTH_SHORT).show();
                m_config.Intimationflag = "CCN";


                TabHost tabhost = (TabHost) rootView.findViewById(android.R.id.tabhost);
                tabhost.setCurrentTab(1);

            }
        }}

    /**
     * Fetches hospitals for the entered pin code and fills six parallel arrays in m_config (names,
     * addresses, pin codes, states, cities, codes) from the <hospname> nodes, so index i in each
     * array describes the same hospital; a reply containing "Not Available" skips parsing.
     */
    private class getProvidersPin extends AsyncTask<Void, Void, String> {
        String result;
        @Override
        protected void onPreExecute() {
            context = getActivity();
            dialog = ProgressDialog.show(context, "", "Please Wait...");

        }


        @Override
        protected String doInBackground(Void... params) {
            try {

                String getproviders = cs.getContactByProvidersPin(m_config.citypin);
                // Every "&amp;" in the raw reply becomes the word "and" before parsing, so "A
                // &amp; B" is stored as "A and B".
                getproviders=getproviders.replaceAll("&amp;","and");
                if (getproviders.contains("Not Available")) {
                    result = "Not Available";

                }



                else {
                    DocumentBuilderFactory factory = DocumentBuilderFactory
                            .newInstance();
                    DocumentBuilder builder = factory.newDocumentBuilder();

                    Document document = builder.parse( new ByteArrayInputStream( getproviders.getBytes() ) );
                    String aa = document.getFirstChild().getTextContent();

                    factory = DocumentBuilderFactory.newInstance();
                    builder = factory.newDocumentBuilder();

                    InputSource is = new InputSource();
                    is.setCharacterStream(new StringReader(aa));

                    Document doc = builder.parse(is);
                    NodeList hospitalNodes = doc.getElementsByTagName("hospname");
                    // The old lists are dropped before refilling so a failed parse does not leave
                    // the previous search's hospitals in place.
                    m_config.hosplist=null;
                    m_config.hospaddr=null;
                    m_config.hospState=null;
                    m_config.hospCity=null;
                    m_config.hospcode=null;


                    for (int s = 0; s < hospitalNodes.getLength(); s++) {
                        Element firstRegElement = (Element) hospitalNodes
                                .item(s);
                        NodeList firstNameList = firstRegElement
                                .getElementsByTagName("hosp");
                        Element firstNameElement = (Element) firstNameList
                                .item(0);
                        firstNameElement.normalize();
                        // Each array is allocated on the first iteration with the full node count,
                        // then filled by index; a <hospname> missing any of the six child tags
                        // throws and the task reports "Error".
                        if(s==0)
                        {
                            m_config.hosplist=new String[hospitalNodes.getLength()];
                            m_config.hosplist[s] =getCharacterDataFromElement(firstNameElement);
                        }
                        else {
                            m_config.hosplist[s] =getCharacterDataFromElement(firstNameElement);
                        }


                        NodeList hospaddrNameList = firstRegElement
                                .getElementsByTagName("hospaddr");
                        Element hospaddrNameElement = (Element) hospaddrNameList
                                .item(0);
                        hospaddrNameElement.normalize();
                        if(s==0)
                        {
                            m_config.hospaddr=new String[hospitalNodes.getLength()];
                            m_config.hospaddr[s] =getCharacterDataFromElement(hospaddrNameElement);
                        }
                        else {
                            m_config.hospaddr[s] =getCharacterDataFromElement(hospaddrNameElement);
                        }


                        NodeList pinNameList = firstRegElement
                                .getElementsByTagName("pincode");
                        Element pinNameElement = (Element) pinNameList
                                .item(0);
                        pinNameElement.normalize();
                        if(s==0)
                        {
                            m_config.pin=new String[hospitalNodes.getLength()];
                            m_config.pin[s] =getCharacterDataFromElement(pinNameElement);
                        }
                        else {
                            m_config.pin[s] =getCharacterDataFromElement(pinNameElement);
                        }


                        NodeList hospStateNameList = firstRegElement
                                .getElementsByTagName("hospState");
                        Element hospStateNameElement = (Element) hospStateNameList
                                .item(0);
                        hospStateNameElement.normalize();
                        if(s==0)
                        {
                            m_config.hospState=new String[hospitalNodes.getLength()];
                            m_config.hospState[s] =getCharacterDataFromElement(hospStateNameElement);
                        }
                        else {
                            m_config.hospState[s] =getCharacterDataFromElement(hospStateNameElement);
                        }


                        NodeList hospCityNameList = firstRegElement
                                .getElementsByTagName("hospCity");
                        Element hospCityNameElement = (Element) hospCityNameList
                                .item(0);
                        hospCityNameElement.normalize();
                        if(s==0)
                        {
                            m_config.hospCity=new String[hospitalNodes.getLength()];
                            m_config.hospCity[s] =getCharacterDataFromElement(hospCityNameElement);
                        }
                        else {
                            m_config.hospCity[s] =getCharacterDataFromElement(hospCityNameElement);
                        }


                        NodeList linkNameList = firstRegElement
                                .getElementsByTagName("hospcode");
                        Element linkNameElement = (Element) linkNameList
                                .item(0);
                        linkNameElement.normalize();
                        if(s==0)
                        {
                            m_config.hospcode=new String[hospitalNodes.getLength()];
                            m_config.hospcode[s] =getCharacterDataFromElement(linkNameElement);
                        }
                        else {
                            m_config.hospcode[s] =getCharacterDataFromElement(linkNameElement);
                        }


                    }

                result = "Success";
                }

            } catch (Exception er) {

                result = "Error";

            }
            dialog.dismiss();
            return result;
        }

        /**
         * Results are compared exactly; both "Error" and "Not Available" show the same not-found
         * toast, and only "Success" enables the hospital picker.
         */
        protected void onPostExecute(String result) {
            if (result.equals("Error") || result.equals("Not Available")) {
                Toast.makeText(getActivity(), "Hospital Not FoundF",
                        Toast.LENGTH_SHORT).show();

            } else if (result.equals("Success")) {
                fillhosp();
            }
        }}

    /**
     * Fetches hospitals for m_config.selectedCity, passing "SQL" when DBType equals "SQL" and
     * "OCL" otherwise, and fills hosplist, hospaddr, pin and hospcode in parallel. hospState and
     * hospCity are set to null and left null, so fillhosp takes its by-name address branch for
     * these results.
     */
    private class GetHospitalList extends AsyncTask<Void, Void, String> {
        String result;
        @Override
        protected void onPreExecute() {
            context = getActivity();
            dialog = ProgressDialog.show(context, "", "Please Wait...");

        }


        @Override
        protected String doInBackground(Void... params) {
            try {

                String getproviders;
                // DBType is read with equals, so it must be non-null before this task runs or the
                // catch reports "Error".
                if(m_config.DBType.equals("SQL")) {
                    getproviders = cs.getProviders("SQL" , m_config.selectedCity);
                }else {
                    getproviders = cs.getProviders("OCL" , m_config.selectedCity);
                }


                   getproviders=getproviders.replaceAll("&amp;","and");

                DocumentBuilderFactory factory = DocumentBuilderFactory
                        .newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();

                Document document = builder.parse( new ByteArrayInputStream( getproviders.getBytes() ) );
                String aa = document.getFirstChild().getTextContent();

                factory = DocumentBuilderFactory.newInstance();
                builder = factory.newDocumentBuilder();

                InputSource is = new InputSource();
                is.setCharacterStream(new StringReader(aa));

                Document doc = builder.parse(is);
                NodeList hospitalNodes = doc.getElementsByTagName("hospname");
                m_config.hosplist=null;
                m_config.hospaddr=null;
                m_config.pin=null;
                m_config.hospState=null;
                m_config.hospCity=null;
                m_config.hospcode=null;



                for (int s = 0; s < hospitalNodes.getLength(); s++) {

                    Element firstRegElement = (Element) hospitalNodes
                            .item(s);
                    NodeList firstNameList = firstRegElement
                            .getElementsByTagName("hosp");
                    Element firstNameElement = (Element) firstNameList
                            .item(0);
                    firstNameElement.normalize();
                    if(s==0)
                    {
                        m_config.hosplist=new String[hospitalNodes.getLength()];
                        m_config.hosplist[s] =getCharacterDataFromElement(firstNameElement);

                    }
                    else {
                        m_config.hosplist[s] =getCharacterDataFromElement(firstNameElement);

                    }


                    NodeList hospaddrNameList = firstRegElement
                            .getElementsByTagName("hospaddr");
                    Element hospaddrNameElement = (Element) hospaddrNameList
                            .item(0);
                    hospaddrNameElement.normalize();

                    if(s==0)
                    {
                        m_config.hospaddr=new String[hospitalNodes.getLength()];
                        m_config.hospaddr[s] =getCharacterDataFromElement(hospaddrNameElement);
                    }
                    else {
                        m_config.hospaddr[s] =getCharacterDataFromElement(hospaddrNameElement);
                    }

                    NodeList pinNameList = firstRegElement
                            .getElementsByTagName("pincode");
                    Element pinNameElement = (Element) pinNameList
                            .item(0);
                    pinNameElement.normalize();

                    if(s==0)
                    {
                        m_config.pin=new String[hospitalNodes.getLength()];
                        m_config.pin[s] =getCharacterDataFromElement(pinNameElement);
                    }
                    else {
                        m_config.pin[s] =getCharacterDataFromElement(pinNameElement);
                    }


                    NodeList hospCodeNameList = firstRegElement
                            .getElementsByTagName("hospcode");
                    Element hospCodeNameElement = (Element) hospCodeNameList
                            .item(0);
                    hospCodeNameElement.normalize();


                    if(s==0)
                    {
                        m_config.hospcode=new String[hospitalNodes.getLength()];
                        m_config.hospcode[s] =getCharacterDataFromElement(hospCodeNameElement);
                    }
                    else {
                        m_config.hospcode[s] =getCharacterDataFromElement(hospCodeNameElement);
                    }


                }

                // hosplist stays null when the reply has no <hospname> nodes, so an empty result
                // is reported as "Error" and shown as "Hospital Not Found".
                result = (m_config.hosplist == null) ? "Error" : "Success";

            } catch (Exception er) {

                result = "Error";

            }
            dialog.dismiss();
            return result;
        }

        protected void onPostExecute(String result) {
            if (result.equals("Error")) {
                Toast.makeText(getActivity(), "Hospital Not Found",
                        Toast.LENGTH_SHORT).show();

            } else if (result.equals("Success")) {
                fillhosp();
            }
        }}



    /**
     * Adds one tab whose label is the title string's first two space-separated words on two lines,
     * the second centred; for "First Second" the label is "First<br /><center>Second</center>". A
     * one-word title throws ArrayIndexOutOfBoundsException, and words after the second are
     * dropped. The indicator's drawable is android.R.drawable.star_on.
     */
    private void setNewTab(Context context, TabHost tabHost, String tag, int title,
                           int icon , int i) {
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
        String[] tabtitle =getString(title).split(" ");
        String bname2 =   tabtitle[0];
        String bname21 =   tabtitle[1];

        final String bname1 =   bname2+"<br /><center>"+bname21+"</center>";

        tabSpec.setIndicator(Html.fromHtml(bname1), context.getResources().getDrawable(android.R.drawable.star_on));
        tabSpec.setContent(i);
        tabHost.addTab(tabSpec);



    }



    /**
     * Fetches cities for m_config.selectedState and, on success, makes the city button open a
     * searchable list; choosing a city stores it as selectedCity and starts GetHospitalList.
     */
    private class GetCity extends AsyncTask<Void, Void, String> {
        String result;
        @Override
        protected void onPreExecute() {
            context = getActivity();
            dialog = ProgressDialog.show(context, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {

                String getcity;
                if(m_config.DBType.equals("SQL")) {
                    getcity = cs.getCityList("SQL" , m_config.selectedState);
                }else {
                    getcity = cs.getCityList("OCL" , m_config.selectedState);
                }
                getcity = getcity.replaceAll("&amp;","and");


                DocumentBuilderFactory factory2 = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder2 = factory2.newDocumentBuilder();

                Document document2 = builder2.parse( new ByteArrayInputStream( getcity.getBytes() ) );
                String aa = document2.getFirstChild().getTextContent();

                factory2 = DocumentBuilderFactory.newInstance();
                builder2 = factory2.newDocumentBuilder();

                InputSource is2 = new InputSource();
                is2.setCharacterStream(new StringReader(aa));

                Document doc2 = builder2.parse(is2);
                NodeList cityNodes = doc2.getElementsByTagName("cityname");
                m_config.citylist=null;

                // The array is sized from the node count before the loop, so a reply with no
                // <cityname> nodes gives an empty list and still reports "Success".
                m_config.citylist= new String[cityNodes.getLength()];

                for (int s2 = 0; s2 < cityNodes.getLength(); s2++) {


                    Element firstUserElement2 = (Element) cityNodes.item(s2);

                    // Each <cityname> node's <city> (or <CITY>) text; a node with neither tag
                    // throws and the task reports "Error".
                    m_config.citylist[s2] = getXMLTagText("city",firstUserElement2);

                }



                result = "Success";


            } catch (Exception er) {

                result = "Error";

            }
            dialog.dismiss();
            return result;
        }

        protected void onPostExecute(String result) {
            // Any result other than "Error" counts as success here.
            if (result.equals("Error")) {
                Toast.makeText(getActivity(), "City Not Found",
                        Toast.LENGTH_SHORT).show();

            } else {

                // Binding the click listener here means the city button does nothing until a city
                // list has loaded, and each newer city list replaces the previous listener.
                SpinnerCity = (Button) rootView.findViewById(R.id.SpinnerCity);



                SpinnerCity.setText("Select City");


                SpinnerCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds with the context field set by this task's onPreExecute.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        LayoutInflater inflater = getActivity().getLayoutInflater();
                        View dialogView = inflater.inflate(R.layout.searchcitylist, null);
                        builder.setView(dialogView);
                        builder.setTitle("City");
                        final ListView listView = (ListView) dialogView.findViewById(R.id.citylistView);
                        Stateadapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,android.R.id.text1,m_config.citylist);

                        listView.setAdapter(Stateadapter);
                        final AlertDialog alert = builder.create();
                        alert.show();
                        EditText editextsearch = (EditText) dialogView.findViewById(R.id.txtsearchcity);
                        editextsearch.setHint(Html.fromHtml("<small><small>Search Text</small></small>"));
                        editextsearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                Stateadapter.getFilter().filter(s);
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count,
                                                          int after) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                alert.dismiss();
                                String selcityfrmlist = parent.getItemAtPosition(position).toString();
                                m_config.selectedCity = null;
                                SpinnerCity.setText(selcityfrmlist);
                                m_config.selectedCity = selcityfrmlist;
                                // Chains to the hospital download for the chosen city; its success
                                // calls fillhosp.
                                new GetHospitalList().execute();

                                Toast.makeText(parent.getContext(), "Selected City: " + parent.getItemAtPosition(position).toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

            }
        }}


    /**
     * Fetches the state list for the "dbname" preference and, on success, makes the state button
     * open a searchable list whose choice stores selectedState and starts GetCity.
     */
    private class GetState extends AsyncTask<Void, Void, String> {
        String result;



        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(getActivity(), "", "Please Wait...");


        }


        @Override
        protected String doInBackground(Void... params) {
            try {

                // A local lookup of the same "HPPref" file the field preferences uses.
                SharedPreferences preferences =   getActivity().getSharedPreferences("HPPref", 0);
                SharedPreferences.Editor editor_pref = preferences.edit();


                // An absent "dbname" key sends an empty string.
                String getstate = cs.getStateList(preferences.getString("dbname", "").toString());
                getstate = getstate.replaceAll("&amp;","and");

                DocumentBuilderFactory factory2 = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder2 = factory2.newDocumentBuilder();

                Document document2 = builder2.parse( new ByteArrayInputStream( getstate.getBytes() ) );
                String aa = document2.getFirstChild().getTextContent();

                factory2 = DocumentBuilderFactory.newInstance();
                builder2 = factory2.newDocumentBuilder();

                InputSource is2 = new InputSource();
                is2.setCharacterStream(new StringReader(aa));

                Document doc2 = builder2.parse(is2);
                NodeList stateNodes = doc2.getElementsByTagName("statelist");


                // Sized from the node count up front, so each <statelist> node fills one slot and
                // an empty reply gives an empty list.
                m_config.statelist=new String[stateNodes.getLength()];
                for (int s2 = 0; s2 < stateNodes.getLength(); s2++) {


                    Element firstUserElement2 = (Element) stateNodes.item(s2);


                    m_config.statelist[s2]= getXMLTagText("state",firstUserElement2);
                    Log.i(m_config.statelist[s2], m_config.statelist[s2]);

                }


                result = "Success";


            } catch (Exception er) {

                result = "Error";

            }
            dialog.dismiss();
            return result;
        }

        /**
         * Any result other than "Error" binds the state picker.
         */
        protected void onPostExecute(String result) {
            //state LOV
            if (result.equals("Error")) {
                Toast.makeText(getActivity(), "State Not Found",
                        Toast.LENGTH_SHORT).show();

            } else {

                SpinnerState = (Button) rootView.findViewById(R.id.SpinnerState);
                SpinnerState.setText("Select State ");


                SpinnerState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the city and hospital pickers, this builder uses getActivity()
                        // directly, because GetState does not set the context field.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        LayoutInflater inflater = getActivity().getLayoutInflater();
                        View dialogView = inflater.inflate(R.layout.searchlist, null);
                        builder.setView(dialogView);
                        builder.setTitle("Select State ");
                        final ListView listView = (ListView) dialogView.findViewById(R.id.statelistView);
                        Stateadapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,android.R.id.text1,m_config.statelist);

                        listView.setAdapter(Stateadapter);
                        final AlertDialog alert = builder.create();
                        alert.show();
                        EditText editextsearch = (EditText) dialogView.findViewById(R.id.txtsearchstate);
                        editextsearch.setHint(Html.fromHtml("<small><small>Search Text</small></small>"));
                        editextsearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                Stateadapter.getFilter().filter(s);
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count,
                                                          int after) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                alert.dismiss();
                                String selPlainFrmlist = parent.getItemAtPosition(position).toString();
                                m_config.selectedState = null;
                                SpinnerState.setText((CharSequence) selPlainFrmlist);
                                m_config.selectedState = selPlainFrmlist;
                                // Picking a state always triggers a new city download, which
                                // rebinds the city button to the new list.
                                new GetCity().execute();

                                Toast.makeText(parent.getContext(), "Selected State: " + parent.getItemAtPosition(position).toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        }}



    /**
     * Downloads the members of the stored policy (keys "policyno", "dbname" and "famcode") into
     * parallel arrays memrel, memname, memidintim, intage and famcode. On success it also attaches
     * the listeners for claim type, member, search mode, submit, cancel, date and image capture,
     * so those controls do nothing when this download fails.
     */
    private class GetPolicyListMembersForClaim extends AsyncTask<Void, Void, String> {
        String result;
        String memlist = "" ;

        @Override
        protected void onPreExecute() {

            progressDialog = ProgressDialog.show(getActivity(), "","Getting Member....");
            // The user may dismiss this dialog; the download continues and doInBackground still
            // calls dismiss on it.
            progressDialog.setCancelable(true);

        }
        @Override
        protected String doInBackground(Void... params) {
            try {


                m_config.memid= null ;
                m_config.memname= null;
                m_config.memage= null;
                m_config.memrel= null;

                memlist = cs.GetPolicyListMembers(preferences.getString("policyno", "").toString(),preferences.getString("dbname", "").toString(),preferences.getString("famcode", "").toString());
                Log.i("memlist", memlist);



                // The server's "Not connected to DB" text is passed through unparsed and shown as
                // the same not-available toast as a parse error.
                if (memlist.contains("Not connected to DB")) {
                    result = "Not connected to DB";

                }
                else {
                    DocumentBuilderFactory factory = DocumentBuilderFactory
                            .newInstance();
                    DocumentBuilder builder = factory.newDocumentBuilder();

                    Document document = builder.parse( new ByteArrayInputStream( memlist.getBytes() ) );
                    String aa = document.getFirstChild().getTextContent();

                    factory = DocumentBuilderFactory.newInstance();
                    builder = factory.newDocumentBuilder();

                    InputSource is = new InputSource();
                    is.setCharacterStream(new StringReader(aa));

                    Document doc = builder.parse(is);
                    NodeList memberNodes = doc.getElementsByTagName("policymeminfo");
                    m_config.memid= null ;
                    m_config.memname= null;
                    m_config.memrel= new String[memberNodes.getLength()];
                    m_config.memname= new String[memberNodes.getLength()];
                    m_config.memidintim= new String[memberNodes.getLength()];
                    m_config.intage= new String[memberNodes.getLength()];
                    m_config.famcode= new String[memberNodes.getLength()];
                    // Every member must carry relation, name, memberid, age and famcode tags
                    // (lower or upper case); a member lacking one aborts the whole list with
                    // "Error".
                    for (int s = 0; s < memberNodes.getLength(); s++) {

                        Element firstRegElement = (Element) memberNodes
                                .item(s);

                        m_config.memrel[s] = getXMLTagText("relation", firstRegElement);

                        m_config.memname[s] = getXMLTagText("name", firstRegElement);

                        m_config.memidintim[s] = getXMLTagText("memberid", firstRegElement);

                        m_config.intage[s] = getXMLTagText("age", firstRegElement);

                        m_config.famcode[s] = getXMLTagText("famcode", firstRegElement);

                    }


                    result = "Success";
                }

            } catch (Exception er) {

                result = "Error";

            }
            progressDialog.dismiss();
            return result;
        }

        protected void onPostExecute(String result) {
            // "Error" is checked before "Success" with contains, so each outcome shows one toast
            // at most.
            if (result.contains("Error")) {
                Toast.makeText(getActivity(), "Policy Member Detail Not Available",Toast.LENGTH_SHORT).show();

            } else if (result.contains("Not connected to DB")) {
                Toast.makeText(getActivity(), "Policy Member Detail Not Available",Toast.LENGTH_SHORT).show();
            }else if (result.contains("Success")) {

                // otherflag must be non-null because the submit handler calls equals on it; ""
                // means a listed hospital rather than "Others".
                m_config.homeflag= "TPA";
                m_config.otherflag = "";



                // Spinner positions equal indexes into memname and its parallel arrays, which the
                // member listener relies on.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        getActivity(),
                        android.R.layout.simple_spinner_item, m_config.memname);

                adapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                SpinnerMember.setAdapter(adapter);
                // The policy number used by both ClaimIntimation and UploadClaimFiles.
                m_config.SelectCorpPolicyNo=preferences.getString("policyno", "").toString();

                SpinnerClaimType= (Spinner) rootView.findViewById(R.id.SpinnerClaimType);

                // Stores the chosen claim type's text, which ClaimIntimation sends as its last
                // argument; a Spinner reports its initial selection once laid out, so the first
                // entry is recorded without a user tap.
                SpinnerClaimType
                        .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(
                                    AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                                m_config.selectedClaimType = null;
                                m_config.selectedClaimType = arg0.getItemAtPosition(arg2)
                                        .toString();
                                Log.i("selectedClaimType",m_config.selectedClaimType);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {

                            }

                        });




                // arg2 is the selected position, used directly as an index into memidintim,
                // memname, famcode and memrel; until this fires, intmemid stays null and submit
                // asks the user to select a member.
                SpinnerMember
                        .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(
                                    AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {



                                m_config.intmemid = null;
                                m_config.intmemname = null;


                                m_config.intfamcode = null;


                                m_config.intmemid = m_config.memidintim[arg2];
                                m_config.intmemname = m_config.memname[arg2];



                                m_config.intfamcode = m_config.famcode[arg2];
                                Log.i("m_config.memrel[position]", m_config.memrel[arg2]);
                                txtRelation.setText(m_config.memrel[arg2]);




                            }



                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {

                            }

                        });



                // Default search mode, matching the name radio button checked in onCreateView.
                m_config.radiobtn = "Name";



                // Switches between hospital search by state and city and search by pin code,
                // clearing the address each time so an address from the other mode cannot be
                // submitted.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override

                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        check3 =0;
                        switch (checkedId) {


                            // Name mode shows the state and city rows again; the hospital list
                            // from a pin search stays in m_config until a new download replaces
                            // it.
                            case R.id.RadByName:
                                RadByPin.setChecked(false);
                                m_config.radiobtn = "Name";
                                LinearLayoutState.setVisibility(View.VISIBLE);
                                LinearLayoutCity.setVisibility(View.VISIBLE);
                                txtHospitalAddress.setText("");


                                break;

                            // Pin mode hides the state and city rows and asks for a pin code in a
                            // dialog; a non-empty code starts getProvidersPin, and cancelling
                            // returns to name mode.
                            case R.id.RadByPin:
                                RadByName.setChecked(false);
                                txtHospitalAddress.setText("");
                                m_config.radiobtn = "Pincode";
                                LinearLayoutState.setVisibility(View.GONE);
                                LinearLayoutCity.setVisibility(View.GONE);
                                final AlertDialog.Builder builderpin = new AlertDialog.Builder(getActivity());
                                builderpin.setTitle("Enter Pin Code");
                                LayoutInflater inflaterpin = getActivity().getLayoutInflater();
                                View dialogViewpin = inflaterpin.inflate(R.layout.pincode, null);
                                builderpin.setView(dialogViewpin);

                                final EditText editPincode = (EditText) dialogViewpin.findViewById(R.id.editPincode);
                                Button btnCancelPin = (Button) dialogViewpin.findViewById(R.id.btnCancel);
                                Button btnsubmitPin = (Button) dialogViewpin.findViewById(R.id.btnsubmit);
                                final AlertDialog alert = builderpin.create();
                                alert.show();
                                btnsubmitPin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                        // Any non-empty text is sent as the pin code without a
                                        // format check; empty text goes to searchByName, which
                                        // switches back to name mode.
                                        m_config.citypin = editPincode.getText().toString();

                                        if(m_config.citypin.equals("") || m_config.citypin.equals(null)) {
                                            searchByName();
                                        } else {

                                                alert.dismiss();
                                                new getProvidersPin().execute();

                                        }


                                    }
                                });
                                btnCancelPin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {



                                        // Checking the name button fires this listener's name
                                        // case, which restores the state and city rows.
                                        alert.dismiss();
                                        RadByName.setChecked(true);
                                    }
                                });

                                break;

                            default:
                                // Nothing to do
                                break;

                        }

                    }

                });


                // Collects the form into m_config and checks it in a fixed order: blank amount,
                // ailment, date or address; then blank email or contact; then a missing city (name
                // mode) or hospital (pin mode); then an amount of "0"; then a contact that is not
                // exactly 10 characters; then no member. The first failure shows its toast and
                // stops; passing all starts ClaimIntimation. Example: contact "98765" passes the
                // blank checks but fails the length check with "Invalid Mobile No".
                btnsubmit.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {

                        m_config.intiamt = null;
                        m_config.intail = null;
                        m_config.intdoa= null;
                        m_config.intsd = null;
                        m_config.inthospaddr = null;
                        m_config.IntiEmail = null;
                        m_config.IntiContact = null;

                        // When "Others" was chosen, the hospital code is blank and the name comes
                        // from the manual field.
                        if(!m_config.otherflag.equals("")){
                            m_config.inthospcode="";
                            m_config.inthospname="";
                            Log.i("in", m_config.otherflag);
                            m_config.inthospname= txtHospitalName.getText().toString();
                        }

                        m_config.intiamt = txtIntimationAmount.getText().toString();
                        m_config.intail = txtAilment.getText().toString();
                        m_config.intdoa=txtAdmissionDate.getText().toString();
                        m_config.inthospaddr = txtHospitalAddress.getText().toString();
                        // In name mode this is the city picked from the list; in pin mode fillhosp
                        // sets selectedCity from the chosen hospital.
                        m_config.inthospcity  = m_config.selectedCity ;



                        m_config.IntiEmail = txtEmail.getText().toString();
                        m_config.IntiContact = txtContactno.getText().toString();


                        // radiobtn holds "Name" or "Pincode", set by the radio listener.
                        if(m_config.radiobtn.equals("Name")) {

                            if (m_config.intiamt.equals(null) || m_config.intiamt.equals("")
                                    || m_config.intail.equals(null) || m_config.intail.equals("")
                                    || m_config.intdoa.equals(null) || m_config.intdoa.equals("")
                                    || m_config.inthospaddr.equals(null) || m_config.inthospaddr.equals("")) {


                                Toast.makeText(getActivity(), "Blank Values Are Not Allowed", Toast.LENGTH_SHORT).show();

                            } else if (m_config.IntiEmail.equals(null) || m_config.IntiEmail.equals("")
                                    || m_config.IntiContact.equals(null) || m_config.IntiContact.equals("")) {


                                Toast.makeText(getActivity(), "Please Enter Email ID and Contact Number", Toast.LENGTH_SHORT).show();


                            } else if (m_config.inthospcity == null || m_config.inthospcity.equals("")) {


                                Toast.makeText(getActivity(), "Please Select State and City", Toast.LENGTH_SHORT).show();


                            } else if (m_config.intiamt.equals("0")) {

                                Toast.makeText(getActivity(), "Intimation amount will not be zero", Toast.LENGTH_SHORT).show();


                            } else if (m_config.IntiContact.length() == 10) {

                                if (m_config.intmemid == null) {
                                    Toast.makeText(getActivity(), "Please select member", Toast.LENGTH_SHORT).show();


                                } else {
                                    new ClaimIntimation().execute();
                                }
                            } else {
                                Toast.makeText(getActivity(), "Invalid Mobile No", Toast.LENGTH_SHORT).show();


                            }
                        }
                        else if(m_config.radiobtn.equals("Pincode")){
                            if (m_config.intiamt.equals(null) || m_config.intiamt.equals("")
                                    || m_config.intail.equals(null) || m_config.intail.equals("")
                                    || m_config.intdoa.equals(null) || m_config.intdoa.equals("")
                                    || m_config.inthospaddr.equals(null) || m_config.inthospaddr.equals("")) {

                                Toast.makeText(getActivity(), "Blank values are not allowed", Toast.LENGTH_SHORT).show();

                            }
                            else if(m_config.IntiEmail.equals(null) || m_config.IntiEmail.equals("")
                                    || m_config.IntiContact.equals(null) || m_config.IntiContact.equals("")){


                                Toast.makeText(getActivity(), "Please Enter Email ID and Contact Number", Toast.LENGTH_SHORT).show();


                            }
                            else if(m_config.inthospcity== null){


                                Toast.makeText(getActivity(), "Please Select Hospital Name", Toast.LENGTH_SHORT).show();


                            }

                            else if (m_config.intiamt.equals("0")) {

                                Toast.makeText(getActivity(), "Intimation amount will not be zero", Toast.LENGTH_SHORT).show();


                            }

                            else if (m_config.IntiContact.length() == 10) {

                                if(m_config.intmemid == null){
                                    Toast.makeText(getActivity(), "Please select member", Toast.LENGTH_SHORT).show();


                                }
                                else{
                                    new ClaimIntimation().execute();
                                }
                            }
                            else{
                                Toast.makeText(getActivity(), "Invalid Mobile No", Toast.LENGTH_SHORT).show();


                            }
                        }
                    }

                });


                // Starts DrawerMainActivity without finishing the current activity.
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {

                        Intent intent = new Intent();
                        intent.setClass(getActivity(), DrawerMainActivity.class);
                        startActivity(intent);

                    }
                });




                // The same view as txtAdmissionDate; the chosen date is written here and submit
                // reads it back as intdoa.
                final TextView tvdate=(TextView)rootView.findViewById(R.id.txtAdmissionDate);
                buttonCalendar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Calendar now = Calendar.getInstance();
                        mYear = now.get(Calendar.YEAR);
                        mMonth = now.get(Calendar.MONTH); // Note: zero based!
                        mDay = now.get(Calendar.DAY_OF_MONTH);


                        // No date-set listener is passed because the OK button below is replaced
                        // and reads the date from the picker itself.
                        final DatePickerDialog picker = new DatePickerDialog(getActivity(), null, mYear, mMonth, mDay);
                        picker.setCancelable(true);
                        picker.setCanceledOnTouchOutside(true);
                        picker.setButton(DatePickerDialog.BUTTON_POSITIVE, "OK",  new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                DatePicker datePicker = picker.getDatePicker();
                                int mYear = datePicker.getYear();
                                // DatePicker months are zero-based, hence the +1; day and month
                                // below 10 are padded, so day 7 becomes "07".
                                int mMonth = datePicker.getMonth() + 1;
                                String format;
                                String  month;
                                int  month1;
                                int  day1;
                                String  mon;
                                String day;
                                month1=mMonth;

                                if (month1<=9)

                                { mon= "0"+String.valueOf(month1);
                                }
                                else  {mon=String.valueOf(month1);}
                                month=mon;
                                int mDay = datePicker.getDayOfMonth();
                                day1=mDay;

                                if (day1<=9)

                                {day="0"+String.valueOf(day1);}
                                else
                                {
                                    day=String.valueOf(day1);
                                }



                                // Builds a dd/MM/yyyy string from the padded day and month and the
                                // year.
                                format =day+ "/"+month+"/"+mYear;
                                tvdate.setText(format.toString().trim());


                            }
                        });
                        picker.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Log.d("Picker", "Cancel!");
                                    }
                                });
                        picker.show();
                    }
                });


                // The claim number field shows IntimateResult, which ClaimIntimation clears before
                // each call and sets on success.
                txtCCN = (TextView) rootView.findViewById(R.id.txtCCN);
                txtFamilyCode = (TextView) rootView.findViewById(R.id.txtFamilyCode);
                txtPolicyNumber = (TextView) rootView.findViewById(R.id.txtPolicyNumber);
                txtPolicyNumber.setText(m_config.SelectCorpPolicyNo);


                // The family code shown comes from preferences, while submit sends the selected
                // member's famcode as intfamcode.
                txtFamilyCode.setText(preferences.getString("famcode", "").toString());
                txtCCN.setText(m_config.IntimateResult);

                // Opens a dialog to capture, preview and upload one document image; the image
                // travels through m_config.imgstr from previewCapturedImage to UploadClaimFiles.
                Button button = (Button) rootView.findViewById(R.id.btncaptureimg);
                button.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        LayoutInflater inflater = getActivity().getLayoutInflater();
                        View dialogView = inflater.inflate(R.layout.addmedicalimage, null);
                        builder.setView(dialogView);
                        // Pointing the field at this dialog's view lets previewCapturedImage, run
                        // after the camera returns, show the picture in the dialog that is still
                        // open.
                        imgPreview = (ImageView) dialogView.findViewById(R.id.imgPreview);
                        Button btncaptureimg = (Button) dialogView.findViewById(R.id.btncaptureimg);
                        Button btnCancelImage = (Button) dialogView.findViewById(R.id.btnCancelImage);
                        Button btnSaveImage = (Button) dialogView.findViewById(R.id.btnSaveImage);

                        btncaptureimg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                captureImage();
                            }
                        });


                        final AlertDialog alert = builder.create();
                        alert.show();

                        btnSaveImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                // imgstr stays null until a capture has been previewed, and a
                                // failed preview resets it to null, so nothing is uploaded without
                                // an image.
                                if (m_config.imgstr == null) {
                                    Toast.makeText(getActivity(), "Blank Values Are Not Allowed", Toast.LENGTH_SHORT).show();

                                } else {

                                        // The upload runs in the background while the dialog
                                        // closes; the result appears as a toast.
                                        new UploadClaimFiles().execute();
                                        alert.dismiss();

                                }
                            }
                        });


                        btnCancelImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                alert.dismiss();
                            }
                        });
                    }

                });


            }}

    }


/**
 * Handles an empty pin code: shows a toast and re-checks the name button, which makes the radio
 * listener run its name case.
 */
private   void searchByName() {

    Toast.makeText(getActivity(), "Invalid Pin Code", Toast.LENGTH_SHORT).show();
    RadByName.setChecked(true);

}

    /**
     * Returns the data of the element's first child when that child is character data, and ""
     * otherwise, for example for an empty element. Callers call normalize() first so adjacent text
     * nodes merge into one; otherwise only the first piece of the text would be returned.
     */
    public static String getCharacterDataFromElement(Element e) {
        Node child = e.getFirstChild();
        if (child instanceof CharacterData) {
            CharacterData cd = (CharacterData) child;
            return cd.getData();
        }
        return "";
    }

    /**
     * Attaching only delegates to the superclass; no listener is taken from the host here.
     */
    @Override
    public void onAttach(Context context2) {
        super.onAttach(context2);

    }

    /**
     * Drops the listener reference when the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback a host activity can implement to receive a Uri from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


}
