/*
 * Builds the policy screen: policy header, a cover-info link, the covered-member list and employee
 * details, all loaded through CallSOAP and parsed from XML. onCreateView starts GetTermsCondition
 * and GetTopPolicyInfo. Only when GetTopPolicyInfo reports Success does its onPostExecute start
 * GetPolicyListMembers and GetProfileInfo, so those two run after the policy arrays in the shared
 * ConfigurationParameter singleton are filled. Each task reads its keys from the "HPPref"
 * preferences, writes parsed values into m_config in doInBackground, and touches views only in
 * onPostExecute. Tapping a member row posts to the e-card endpoint with Volley and opens the link
 * it returns.
 */
package health.india;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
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

public class ViewMyPolicyFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set in onCreateView and set again in the tasks' onPreExecute methods; GetTermsCondition
     * shows its error toast through context.
     */
    Context cont, context;
    /**
     * Shared singleton that carries data between the tasks. For example, cbamt written by
     * GetTopPolicyInfo is later copied into every member row by GetPolicyListMembers.
     */
    ConfigurationParameter m_config;
    SharedPreferences preferences;
    CallSOAP cs;
    View rootView;
    /**
     * Rows for PolicyListViewAdapter. Each row is a map with the keys "Member Code", "Dependent
     * Name", "sum Insured", "cb_amt" and "BalanceSI".
     */
    ArrayList<HashMap> list;
    /**
     * Assigned in GetTopPolicyInfo.onPostExecute and filled with rows by
     * GetPolicyListMembers.onPostExecute.
     */
    ExpandableHeightListView lview;
    /**
     * The cover-info link; GetTermsCondition decides whether it is shown and what a tap on it
     * displays.
     */
    TextView policycover;
    /**
     * progressDialog is the blocking "Getting Policy Details" spinner that GetTopPolicyInfo shows.
     */
    ProgressDialog progressDialog, dialog;
    /**
     * Host callback; onButtonPressed forwards to it only while it is non-null.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Scrolled back to the top once the member list has been filled.
     */
    ScrollView scrollView;

    public ViewMyPolicyFragment() {
    }

    /**
     * Packs both strings into the arguments bundle, which the framework keeps when it recreates
     * the fragment.
     */
    public static ViewMyPolicyFragment newInstance(String param1, String param2) {
        ViewMyPolicyFragment fragment = new ViewMyPolicyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the layout, bolds the header labels and starts the first two tasks. The view is
     * returned at once and every value in it arrives asynchronously.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.viewmypolicy_fragments, container, false);
        // Set here so a context exists before any task's onPreExecute runs.
        cont = getActivity();
        cs = new CallSOAP();
        // Every task reads the same private "HPPref" file for policyno, dbname, famcode and the
        // other keys it needs.
        preferences = getActivity().getSharedPreferences("HPPref", Activity.MODE_PRIVATE);
        SharedPreferences.Editor prefsEdit = preferences.edit();
        m_config = ConfigurationParameter.getInstance();
        // Cached so GetPolicyListMembers can scroll to the top after it swaps in the adapter.
        scrollView = (ScrollView)rootView.findViewById(R.id.scrollView1);

        TextView policymembers = (TextView) rootView.findViewById(R.id.textView5);
        policymembers.setTypeface(Typeface.DEFAULT_BOLD);

        TextView employeeCode = (TextView) rootView.findViewById(R.id.txtEnroll);
        employeeCode.setTypeface(Typeface.DEFAULT_BOLD);

        TextView dependentName = (TextView) rootView.findViewById(R.id.txtDependent);
        dependentName.setTypeface(Typeface.DEFAULT_BOLD);

        TextView sumInsured = (TextView) rootView.findViewById(R.id.txtSumInsured);
        sumInsured.setTypeface(Typeface.DEFAULT_BOLD);

        TextView txtEmployeeCodeDisplay = (TextView) rootView.findViewById(R.id.txtEmployeeCodeDisplay);

        // The flag defaults to false when absent, so the caption keeps its layout text unless an
        // ID login was recorded.
        boolean idLogin = preferences.getBoolean(ConfigurationParameter.IdLogin, false);
        if(idLogin==true){
            txtEmployeeCodeDisplay.setText(getResources().getString(R.string.loginID));
        }
        // Neither of these two tasks depends on the other's result.
        GetTermsCondition getmenu = new GetTermsCondition();
        getmenu.execute();

        // GetTopPolicyInfo chains the remaining two tasks from its onPostExecute.
        GetTopPolicyInfo gm = new GetTopPolicyInfo();
        gm.execute();

        Log.i("Inside GMenu Execute", "Yes");

        return rootView;
    }

    /**
     * Returns the text of the first descendant named Tag, or of the first one named Tag in upper
     * case when no exact match exists. For example, with Tag "cbamt" and only <CBAMT>5000</CBAMT>
     * present, it returns "5000". When neither name exists, element is null and normalize() throws
     * NullPointerException, which each calling task's catch turns into "Error".
     */
    public String getXMLTagText(String Tag, Element element1) {
        NodeList nodes = element1.getElementsByTagName(Tag);
        Element element;
        if (nodes.getLength() > 0) {
            element = (Element) nodes.item(0);
            nodes = element1.getElementsByTagName(Tag);
        } else {
            element = (Element) nodes.item(0);
            // fall back to the upper-case tag name
            nodes = element1.getElementsByTagName(Tag.toUpperCase());
        }
        // Both branches leave nodes holding the list to use, so the first match is taken here.
        element = (Element) nodes.item(0);
        // Merges adjacent text nodes, so the single first child read below holds the whole text.
        element.normalize();
        return ViewMyPolicyFragment.getCharacterDataFromElement((Element) element);
    }

    /**
     * Reads only the first child, and only when that child is character data. <age>34</age> gives
     * "34". An empty element, or one whose first child is another element, gives "".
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
     * Builds the same rows as GetPolicyListMembers.onPostExecute. memid must be non-null, and
     * memname, memsum_insured, memBalanceSI and cbamt must already be filled up to the same
     * indexes.
     */
    private void populateList() {
        list = new ArrayList<HashMap>();
        for (int i = 0; i < m_config.memid.length; i++) {
            HashMap map = new HashMap<String, String>();
            map.put("Member Code", m_config.memname[i]);
            map.put("Dependent Name", m_config.memid[i]);
            map.put("sum Insured", m_config.memsum_insured[i]);
            // Every row gets the cbamt of the first policyinfo, not a per-member value.
            map.put("cb_amt", m_config.cbamt[0]);
            map.put("BalanceSI", m_config.memBalanceSI[i]);

            list.add(map);
        }
    }

    /**
     * Passes the uri to the host only while a listener is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        // Clearing the listener stops any callback into a detached host.
        super.onDetach();
        mListener = null;
    }

    /**
     * Posts the identifiers as form parameters and expects a JSON array whose first object has a
     * "link" URL, which is opened with ACTION_VIEW. A network error or a reply without a link shows
     * "Please Try Again".
     */
    public void EcardLink(final String policyNo, final String familyCode, final String memberCode, final String GroupCode, final String ICName) {

        // The endpoint is the CallSOAP base URL with the e-card path appended.
        String ecardLinkUrl = cs.HIMobileApp_URL + cs.EcardLink;
        Log.e("EcardLinkUrl", "" + ecardLinkUrl);
        StringRequest EcardLinkrequest = new StringRequest(Request.Method.POST, ecardLinkUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("EcardLink_response", "---" + response);
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            JSONObject c = jsonArray.getJSONObject(0);
                            String ecard = c.getString("link");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ecard));
                            startActivity(intent);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The reply can arrive after the fragment has detached, when no
                            // activity exists to show a toast.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Please Try Again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }) {
            // Volley calls this while it builds the request body, and sends the map as URL-encoded
            // form fields taken from the final arguments.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("PolicyNo", policyNo);
                params.put("Family_Code", familyCode);
                params.put("Member_Code", memberCode);
                params.put("Group_Code", GroupCode);
                params.put("ICName", ICName);
                Log.i("EcardLink_Param", "---" + params);
                return params;
            }

        };
        // Volley delivers both listeners on the main thread, so they can start activities and show
        // toasts directly.
        RequestQueue requestQueue = EnableMultiDex.requestQueue(getContext());
        requestQueue.add(EcardLinkrequest);
    }

    /**
     * Must be implemented by a host that wants URI callbacks from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

//===========GetProfileInfo(To Get Userdetails)
    private class GetProfileInfo extends AsyncTask<Void, Void, String> {

        /**
         * Either "Success" or "Error"; onPostExecute branches on it.
         */
        String result;

        @Override
        protected void onPreExecute() {
            // Refreshed because the activity can differ from the one seen in onCreateView.
            cont = getActivity();

        }

        /**
         * Runs off the main thread. It fetches the profile for the stored policy number and
         * employee id, unwraps the reply and copies five fields of the first Table element into
         * m_config.
         */
        @Override
        protected String doInBackground(Void... params) {
            try {

                String profile_data;
                // Missing preference keys are sent as empty strings.
                profile_data = cs.GetProfileInfo(preferences.getString("policyno", ""),preferences.getString("empid", ""));
                DocumentBuilderFactory factory_profile = DocumentBuilderFactory
                        .newInstance();
                DocumentBuilder builder_profile = factory_profile.newDocumentBuilder();
                ByteArrayInputStream inputStream = new ByteArrayInputStream(profile_data
                        .getBytes());
                Document document_profile = builder_profile.parse(inputStream);
                // The outer document's first child holds another XML document as escaped text,
                // which is parsed a second time. For example,
                // <wrapper>&lt;Table&gt;…&lt;/Table&gt;</wrapper> yields the text
                // "<Table>…</Table>".
                profile_data = document_profile.getFirstChild().getTextContent();
                DocumentBuilderFactory factory = DocumentBuilderFactory
                        .newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                InputSource inputSource = new InputSource();
                inputSource.setCharacterStream(new StringReader(
                        profile_data));
                Document document = builder.parse(inputSource);

                // Only the first Table is used. With no Table, element is null and the next
                // getXMLTagText call throws.
                Element element = (Element) document.getElementsByTagName(
                        "Table").item(0);

                // These log calls already run getXMLTagText, so a missing Employee_Code, ip_name,
                // DOB or DOJ throws here, before m_config is changed.
                Log.i("Employee_Code", getXMLTagText("Employee_Code", element));
                Log.i("ip_name", getXMLTagText("ip_name", element));
                Log.i("DOB", getXMLTagText("DOB", element));
                Log.i("DOJ", getXMLTagText("DOJ", element));

                // Fields are written in this order. A missing ip_Age throws after Employee_code,
                // ip_name and DOB have been updated, which leaves m_config mixing new values with
                // old ones.
                m_config.Employee_code = getXMLTagText("Employee_Code", element);
                m_config.ip_name = getXMLTagText("ip_name", element);
                m_config.DOB = getXMLTagText("DOB", element);
                m_config.EmpAge = getXMLTagText("ip_Age", element);
                m_config.DOJ = getXMLTagText("DOJ", element);

                result = "Success";

            } catch (Exception e) {

                // Every failure, from the SOAP call, either parse or a missing tag, becomes
                // "Error" without being logged.
                result = "Error";
            }
            return result;
        }

        /**
         * On Error, values left in m_config by an earlier successful load are shown again. If no
         * load ever set them, the employee block is hidden.
         */
        @Override
        protected void onPostExecute(String result) {

            LinearLayout linear_emp_details = (LinearLayout) rootView.findViewById(R.id.linearlayout_Emp);
            LinearLayout linear_DOJ = (LinearLayout) rootView.findViewById(R.id.linearDOJ);
            if (result.contains("Error")) {
                // If either the code or the name is still null, no earlier load succeeded and the
                // section is hidden.
                if(m_config.Employee_code!=null && m_config.ip_name!=null){
                    TextView Employeename = (TextView) rootView.findViewById(R.id.txtEmpname);
                    TextView Employeecode = (TextView) rootView.findViewById(R.id.txtEmpcode);
                    TextView Dob = (TextView) rootView.findViewById(R.id.txtDob);
                    TextView dateofjoin = (TextView) rootView.findViewById(R.id.txtDateofJoining);
                    TextView age = (TextView) rootView.findViewById(R.id.txtAge);
                    Employeename.setText(m_config.ip_name);
                    Employeecode.setText(m_config.Employee_code);
                    Dob.setText(m_config.DOB);
                    age.setText(m_config.EmpAge);
                    dateofjoin.setText(m_config.DOJ);
                }
                else
                {
                    linear_emp_details.setVisibility(linear_emp_details.GONE);
                }

                Log.e("Employee_Details", "Error"+m_config.Employee_code);

            } else if (result.contains("Success")) {
                Log.e("Employee_Details", "Success");
                // This runs after GetTopPolicyInfo.onPostExecute has set the block's visibility
                // from logintype, so on Success the block ends up visible even for login type "I".
                linear_emp_details.setVisibility(linear_emp_details.VISIBLE);
                TextView Employeename = (TextView) rootView.findViewById(R.id.txtEmpname);
                TextView Employeecode = (TextView) rootView.findViewById(R.id.txtEmpcode);
                TextView Dob = (TextView) rootView.findViewById(R.id.txtDob);
                TextView dateofjoin = (TextView) rootView.findViewById(R.id.txtDateofJoining);
                TextView age = (TextView) rootView.findViewById(R.id.txtAge);
                Employeename.setText(m_config.ip_name);
                Employeecode.setText(m_config.Employee_code);
                Dob.setText(m_config.DOB);
                age.setText(m_config.EmpAge);
                dateofjoin.setText(m_config.DOJ);

                // The joining-date row is hidden only on Success, and only when DOJ is null or
                // empty.
                if(m_config.DOJ==null||m_config.DOJ.equals("")){
                    linear_DOJ.setVisibility(linear_DOJ.GONE);
                }

            }
        }
    }

    //======GetPolicyListMembers========

    private class GetPolicyListMembers extends AsyncTask<Void, Void, String> {

        /**
         * memlist holds the raw reply first and then the unwrapped inner XML.
         */
        String result, memlist = "";

        @Override
        protected void onPreExecute() {
            // context is set to the current activity before the background fetch starts.
            context = getActivity();

        }

        /**
         * Clears the member arrays and fetches the list. If "Not connected to DB" appears anywhere
         * in the raw reply, parsing is skipped.
         */
        @Override
        protected String doInBackground(Void... params) {
            try {
                // Cleared first, so a failed or empty fetch leaves memid null rather than a
                // previous member list; onPostExecute guards on that null.
                m_config.memid = null;
                m_config.memname = null;
                m_config.memage = null;
                m_config.memrel = null;
                memlist = cs.GetPolicyListMembers(preferences.getString("policyno", ""),preferences.getString("dbname", ""),
                        preferences.getString("famcode", ""));
                Log.i("memlist", memlist);
                // The substring test runs on the raw reply, before any XML parsing.
                if (memlist.contains("Not connected to DB")) {

                    result = "Not connected to DB";
                } else {

                    DocumentBuilderFactory factory_menu = DocumentBuilderFactory
                            .newInstance();
                    DocumentBuilder builder_menu = factory_menu.newDocumentBuilder();
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(memlist
                            .getBytes());
                    Document document_menu = builder_menu.parse(inputStream);
                    // Unwrapped the same way as in GetProfileInfo: the outer first child's text is
                    // itself an XML document.
                    memlist = document_menu.getFirstChild().getTextContent();
                    DocumentBuilderFactory factory = DocumentBuilderFactory
                            .newInstance();
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    InputSource inputSource = new InputSource();
                    inputSource.setCharacterStream(new StringReader(
                            memlist));
                    Document document = builder.parse(inputSource);
                    NodeList nodes2;
                    // Each policymeminfo element describes one member.
                    nodes2 = document.getElementsByTagName("policymeminfo");
                    m_config.memid=null;
                    m_config.memname=null;
                    // Each array is allocated on the first pass at the full node count, so index
                    // temp refers to the same member in all six arrays. With 3 nodes, every array
                    // gets length 3 and is filled at indexes 0 to 2. With 0 nodes the loop never
                    // runs and memid stays null.
                    for (int temp = 0; temp < nodes2.getLength(); temp++) {

                        Element element = (Element) nodes2.item(temp);

                        // A member without one of the six child tags makes item(0) null, and
                        // normalize() then throws, giving "Error".
                        Element e2 = (Element) element.getElementsByTagName(
                                "memberid").item(0);
                        e2.normalize();

                        if (temp == 0) {
                            m_config.memid = new String[nodes2.getLength()];
                            // An empty tag is stored as "" rather than null.
                            m_config.memid[temp] = getCharacterDataFromElement(e2);
                        } else {
                            m_config.memid[temp] = getCharacterDataFromElement(e2);
                        }

                        e2 = (Element) element.getElementsByTagName("name")
                                .item(0);
                        e2.normalize();
                        if (temp == 0) {
                            m_config.memname = new String[nodes2.getLength()];
                            m_config.memname[temp] = getCharacterDataFromElement(e2);
                        } else {
                            m_config.memname[temp] = getCharacterDataFromElement(e2);
                        }
                        e2 = (Element) element.getElementsByTagName("age")
                                .item(0);
                        e2.normalize();
                        if (temp == 0) {
                            m_config.memage = new String[nodes2.getLength()];
                            m_config.memage[temp] = getCharacterDataFromElement(e2);
                        } else {
                            m_config.memage[temp] = getCharacterDataFromElement(e2);
                        }

                        e2 = (Element) element.getElementsByTagName(
                                "relation").item(0);
                        e2.normalize();
                        if (temp == 0) {
                            m_config.memrel = new String[nodes2.getLength()];
                            m_config.memrel[temp] = getCharacterDataFromElement(e2);
                        } else {
                            m_config.memrel[temp] = getCharacterDataFromElement(e2);
                        }

                        e2 = (Element) element.getElementsByTagName(
                                "sum_insured").item(0);
                        e2.normalize();
                        if (temp == 0) {
                            m_config.memsum_insured = new String[nodes2.getLength()];
                            m_config.memsum_insured[temp] = getCharacterDataFromElement(e2);
                        } else {
                            m_config.memsum_insured[temp] = getCharacterDataFromElement(e2);
                        }

                        e2 = (Element) element.getElementsByTagName(
                                "BalanceSI").item(0);
                        e2.normalize();
                        if (temp == 0) {
                            m_config.memBalanceSI = new String[nodes2.getLength()];
                            m_config.memBalanceSI[temp] = getCharacterDataFromElement(e2);
                        } else {
                            m_config.memBalanceSI[temp] = getCharacterDataFromElement(e2);
                        }
                    }
                    // Success is also reported when the reply held no members.
                    result = "Success";
                }

            } catch (Exception e) {

                // Any exception, including a parse failure, ends as "Error".
                result = "Error";

            }
            return result;
        }

        /**
         * result is one of three literal strings set in doInBackground.
         */
        @Override
        protected void onPostExecute(String result) {
            if (result.contains("Error")) {

                Toast.makeText(getActivity(),
                        "Please Try Again", Toast.LENGTH_SHORT).show();

            } else if (result.contains("Not connected to DB")) {

                Toast.makeText(getActivity(),
                        "Policy Member Detail Not Available",
                        Toast.LENGTH_SHORT).show();

            } else if (result.contains("Success")) {

                // lview was assigned by GetTopPolicyInfo.onPostExecute in the same main-thread
                // call that started this task, so it is set by the time this runs.
                lview.setExpanded(true);
                list = new ArrayList<>();
                // Only memid is null-checked. The other member arrays are allocated in the same
                // loop, so each has the same length.
                for (int i = 0; m_config.memid != null && i < m_config.memid.length; i++) {
                    HashMap map = new HashMap();
                    map.put("Member Code",m_config.memname[i]);
                    map.put("Dependent Name",m_config.memid[i]);
                    map.put("sum Insured", m_config.memsum_insured[i]);
                    // cbamt comes from GetTopPolicyInfo, which had finished before it started this
                    // task.
                    map.put("cb_amt", m_config.cbamt[0]);
                    map.put("BalanceSI", m_config.memBalanceSI[i]);
                    list.add(map);
                }

                if (list != null) {

                    PolicyListViewAdapter adapter = new PolicyListViewAdapter(getActivity(), list);
                    lview.setAdapter(adapter);
                }
                // The adapter change can move the scroll position, so the view is scrolled back to
                // the top.
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        }
    }

    //===========GetTermsCondition=========

    private class GetTermsCondition extends AsyncTask<Void, Void, String> {

        /**
         * Either "Success" or "Error".
         */
        String result;

        @Override
        protected void onPreExecute() {

            // The error toast in onPostExecute uses this context.
            context = getContext();

        }

        /**
         * Fetches the terms for the stored policy number and database, unwraps the reply and keeps
         * the coverinfo text of the first data element.
         */
        @Override
        protected String doInBackground(Void... params) {
            try {
                // This local copy hides the field but reads the same "HPPref" file. If
                // getActivity() returns null here, the call throws and the task reports "Error".
                SharedPreferences preferences = getActivity()
                        .getSharedPreferences("HPPref", Activity.MODE_PRIVATE);
                SharedPreferences.Editor prefsEdit = preferences.edit();

                // Cleared first, so a failed fetch leaves null; onPostExecute hides the link when
                // the value is null.
                m_config.coverinformation = null;

                String coverinfo_result;
                coverinfo_result = cs.GetTermsConditionsByPolicyNumber(preferences.getString("policyno", ""), preferences.getString("dbname", ""));

                DocumentBuilderFactory factory_profile = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder_profile = factory_profile.newDocumentBuilder();
                ByteArrayInputStream inputStream = new ByteArrayInputStream(coverinfo_result
                        .getBytes());
                Document document_profile = builder_profile.parse(inputStream);
                coverinfo_result = document_profile.getFirstChild().getTextContent();
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                InputSource inputSource = new InputSource();
                inputSource.setCharacterStream(new StringReader(coverinfo_result));
                Document doc = builder.parse(inputSource);

                // With no data element, element is null and the next line throws, giving "Error".
                Element element = (Element) doc.getElementsByTagName("data").item(
                        0);

                Element e2 = (Element) element.getElementsByTagName("coverinfo").item(0);

                // An empty coverinfo element gives "". That value is neither null nor "Not
                // Available", so the link is still shown.
                m_config.coverinformation = getCharacterDataFromElement(e2);
                Log.e("m_config.coverinformation",""+m_config.coverinformation);

                result = "Success";
            } catch (Exception e) {
                result = "Error";
                // This is the only task here that logs its exception.
                Log.i("Exception", " " + e.toString());
            }
            return result;
        }

        /**
         * There are three outcomes: an error toast; the link hidden when the text is null or "Not
         * Available"; otherwise the link shown with a tap handler.
         */
        @Override
        protected void onPostExecute(String result) {
            if (result.contains("Error")) {

                Toast.makeText(context, "Please Try Again",
                        Toast.LENGTH_SHORT).show();
            } else if (result.contains("Success")) {
                policycover = (TextView) rootView.findViewById(R.id.policycover);
                if(m_config.coverinformation!=null){
                    // The comparison is exact and case-sensitive, so "not available" would still
                    // show the link.
                    if(m_config.coverinformation.equals("Not Available")){
                        policycover.setVisibility(View.GONE);
                    }
                    else{
                        policycover.setVisibility(View.VISIBLE);
                        policycover.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // A new dialog and a new set of text views are built on every tap.
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                                LayoutInflater inflater = getActivity().getLayoutInflater();
                                View view = inflater.inflate(R.layout.termcondition, null);
                                builder.setView(view);

                                builder.setTitle(Html.fromHtml("<font color='#285E62'>Policy Cover Info</font>"));

                                String coverStr=m_config.coverinformation;
                                // The text is split on a literal "(" (escaped because split takes
                                // a regex), and the parenthesis itself is dropped. "Room rent (1%
                                // of SI) (ICU 2%)" becomes "Room rent ", "1% of SI) " and "ICU
                                // 2%)", one line each. Text with no "(" stays as one piece.
                                String[] ss = coverStr.split("\\(");


                                LinearLayout layout = (LinearLayout) view.findViewById(R.id.linearlayout);

                                for (int i =0 ; i < ss.length ; i++){

                                    TextView textView = new TextView(getActivity());
                                    textView.setText(ss[i]);
                                    textView.setLayoutParams(new ActionBar.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT));
                                    textView.setTextColor(Color.parseColor("#00008B"));
                                    layout.addView(textView);
                                }

                                // The handler is empty because pressing a dialog button already
                                // dismisses the dialog.
                                builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });

                                builder.show();
                            }
                        });
                    }
                }
                else{
                    // A null cover text means the fetch yielded nothing, so the link stays hidden.
                    policycover.setVisibility(View.GONE);
                }
            }
        }
    }

    //======GetTopPolicyInfo========

    private class GetTopPolicyInfo extends AsyncTask<Void, Void, String> {

        /**
         * Either "Success" or "Error".
         */
        String result;

        /**
         * Shows a blocking spinner. Back dismisses only the dialog; the task keeps running and
         * onPostExecute still fires.
         */
        @Override
        protected void onPreExecute() {

            cont = getActivity();
            progressDialog = ProgressDialog.show(getActivity(), "",
                    "Getting Policy Details....");

            progressDialog.setCancelable(true);

        }

        /**
         * Clears every policy array and fetches the top policy info for the stored policy number,
         * database and family code.
         */
        @Override
        protected String doInBackground(Void... params) {
            try {
                String policytopinfo;
                // Cleared first, so nothing from an earlier load survives a failed fetch.
                m_config.policyno = null;
                m_config.postdt = null;
                m_config.poedt = null;
                m_config.potype = null;
                m_config.covmem = null;

                m_config.insname = null;

                m_config.policy_cover_type = null;
                m_config.IP_sum_insured = null;
                m_config.cbamt = null;
                m_config.BalanceSI = null;

                policytopinfo = cs.GetTopPolicyInfo(preferences.getString("policyno", ""),preferences.getString("dbname", ""),
                        preferences.getString("famcode", "" ));
                // The response is parsed twice. Replacing the escaped ampersand before the outer
                // parse keeps a bare "&" out of the unwrapped inner text, which the second parse
                // would reject. A name sent as "A &amp; B" therefore shows as "A and B".
                policytopinfo = policytopinfo.replaceAll("&amp;", "and");
                DocumentBuilderFactory factory_profile = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder_profile = factory_profile.newDocumentBuilder();
                ByteArrayInputStream inputStream = new ByteArrayInputStream(policytopinfo
                        .getBytes());
                Document document_profile = builder_profile.parse(inputStream);
                // The outer document's first child carries the inner policy XML as text.
                policytopinfo = document_profile.getFirstChild().getTextContent();
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                InputSource inputSource = new InputSource();
                inputSource.setCharacterStream(new StringReader(policytopinfo));
                Log.i("XML policytopinfo",document_profile.getFirstChild().getTextContent());
                Document doc = builder.parse(inputSource);

                NodeList nodes;
                // Each policyinfo element is one policy. All ten arrays are sized to the node
                // count before the loop, so zero nodes leaves them as empty arrays.
                nodes = doc.getElementsByTagName("policyinfo");
                m_config.policyno = new String[nodes.getLength()];
                m_config.postdt = new String[nodes.getLength()];
                m_config.poedt = new String[nodes.getLength()];
                m_config.potype = new String[nodes.getLength()];
                m_config.covmem = new String[nodes.getLength()];
                m_config.insname = new String[nodes.getLength()];

                m_config.policy_cover_type = new String[nodes.getLength()];
                m_config.IP_sum_insured = new String[nodes.getLength()];
                m_config.cbamt= new String[nodes.getLength()];
                m_config.BalanceSI= new String[nodes.getLength()];

                // Every policy must carry all ten tags, in lower or upper case. A missing tag
                // throws part-way through, leaving the arrays allocated but partly filled, and the
                // task reports "Error".
                for (int i = 0; i < nodes.getLength(); i++) {

                    Element element = (Element) nodes.item(i);

                    m_config.policyno[i] = getXMLTagText("policyno", element);

                    m_config.postdt[i] = getXMLTagText("policystartdate", element);
                    m_config.poedt[i] = getXMLTagText("policyenddate", element);
                    m_config.potype[i] = getXMLTagText("policytype", element);
                    m_config.covmem[i] = getXMLTagText("coveredmembers", element);
                    m_config.insname[i] = getXMLTagText("insuredname", element);

                    m_config.policy_cover_type[i] = getXMLTagText("cover_type", element);
                    m_config.IP_sum_insured[i] = getXMLTagText("sum_insured", element);
                    // Index 0 of cbamt is later copied into every member row.
                    m_config.cbamt[i]= getXMLTagText("cbamt", element);
                    m_config.BalanceSI[i]= getXMLTagText("BalanceSI", element);
                }

                result = nodes.getLength() > 0 ? "Success" : "Error";

            } catch (Exception e) {

                result = "Error";

            }
            // This call follows the try/catch, so the spinner is dismissed on both outcomes.
            progressDialog.dismiss();
            return result;
        }

        /**
         * On Success it chains the member and profile tasks, fills the header from index 0 of each
         * array and sets up the sum-insured and member-row handlers.
         */
        @Override
        protected void onPostExecute(String result) {

            if (result.contains("Success")) {

                // homeflag is stored in the shared singleton; this class never reads it.
                m_config.homeflag = "TPA";

                // Started only here, because the member rows need cbamt[0] and lview, which exist
                // only after this success.
                GetPolicyListMembers getmem = new GetPolicyListMembers();
                getmem.execute();

                GetProfileInfo getprofileinfo =new GetProfileInfo();
                getprofileinfo.execute();


                // The insurer name comes from preferences, not from this reply.
                TextView inscompname = (TextView) rootView.findViewById(R.id.inscompname);
                inscompname.setText(preferences.getString("inscompany",""));

                TextView policycover = (TextView) rootView.findViewById(R.id.policycover);
                // Only the underline is set here; GetTermsCondition decides whether the link is
                // visible.
                policycover.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

                TextView policyno = (TextView) rootView
                        .findViewById(R.id.policyno);
                // Success is reported only when the response held at least one policyinfo node,
                // so index 0 exists in every array here.
                if (m_config.policyno[0] != null) {
                    policyno.setText(m_config.policyno[0]);
                }

                TextView policystdate = (TextView) rootView
                        .findViewById(R.id.policystdt);
                if (m_config.postdt[0] != null) {
                    policystdate.setText(m_config.postdt[0]);

                }
                TextView policyendate = (TextView) rootView
                        .findViewById(R.id.policyedt);
                if (m_config.poedt[0] != null) {
                    policyendate.setText(m_config.poedt[0]);
                }

                TextView insuredname = (TextView) rootView
                        .findViewById(R.id.insuredname);

                if (m_config.insname[0] != null) {
                    insuredname.setText(m_config.insname[0]);
                }
                // logintype defaults to "I" when absent. "I" hides the employee block and "G"
                // shows it; any other value leaves the layout default.
                String loginType= preferences.getString("logintype","I");

                if (loginType.equals("I"))
                {
                    LinearLayout linear_emp_details = (LinearLayout) rootView.findViewById(R.id.linearlayout_Emp);
                    linear_emp_details.setVisibility(linear_emp_details.GONE);

                }
                else if(loginType.equals("G"))
                {
                    LinearLayout linear_emp_details = (LinearLayout) rootView.findViewById(R.id.linearlayout_Emp);
                    linear_emp_details.setVisibility(linear_emp_details.VISIBLE);
                }

                // Only the two exact spellings match. Any other cover type matches neither this
                // block nor the Individual block, so the sum-insured views keep their layout
                // state.
                if(m_config.policy_cover_type[0].equals("Floater") || m_config.policy_cover_type[0].equals("FLOATER")) {
                    // Only a floater policy under login type "G" gets the visible, tappable
                    // sum-insured row.
                    if(loginType.equals("G"))
                    {
                        LinearLayout linear_SUMI_Insurance = (LinearLayout) rootView.findViewById(R.id.linearlayout_sumInsurance);
                        linear_SUMI_Insurance.setVisibility(linear_SUMI_Insurance.VISIBLE);

                        LinearLayout linearlayout_clickText = (LinearLayout) rootView.findViewById(R.id.linearlayout_clickText);
                        linearlayout_clickText.setVisibility(linearlayout_clickText.VISIBLE);

                        linear_SUMI_Insurance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The sum-insured screen is added over R.id.frame with a
                                // back-stack entry, so Back returns here.
                                SumInsuranceFragment newFragment = new SumInsuranceFragment();
                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

                                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                                transaction.add(R.id.frame, newFragment);
                                transaction.addToBackStack("tag");
                                // This commit does not throw if the activity has already saved its
                                // state, but the transaction can then be lost on recreation.
                                transaction.commitAllowingStateLoss();
                            }
                        });
                    }

                    else{
                        LinearLayout linear_SUMI_Insurance = (LinearLayout) rootView.findViewById(R.id.linearlayout_sumInsurance);
                        linear_SUMI_Insurance.setVisibility(linear_SUMI_Insurance.GONE);
                        LinearLayout linearlayout_clickText = (LinearLayout) rootView.findViewById(R.id.linearlayout_clickText);
                        linearlayout_clickText.setVisibility(linearlayout_clickText.GONE);
                    }
                }

                // Individual cover hides both the sum-insured row and its hint text.
                if(m_config.policy_cover_type[0].equals("Individual") || m_config.policy_cover_type[0].equals("INDIVIDUAL")) {

                    LinearLayout linear_SUMI_Insurance = (LinearLayout) rootView.findViewById(R.id.linearlayout_sumInsurance);
                    linear_SUMI_Insurance.setVisibility(linear_SUMI_Insurance.GONE);

                    LinearLayout linearlayout_clickText = (LinearLayout) rootView.findViewById(R.id.linearlayout_clickText);
                    linearlayout_clickText.setVisibility(linearlayout_clickText.GONE);
                }


                // Assigned here, before GetPolicyListMembers.onPostExecute can run, because both
                // run on the main thread.
                lview = (ExpandableHeightListView) rootView.findViewById(R.id.listview);

                lview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The member id is read back from the row's text by removing the "ID : "
                        // prefix, so "ID : 12345" gives "12345".
                        TextView tv = (TextView) view.findViewById(R.id.FirstText);

                        String memberId = tv.getText().toString().replace("ID : ", "");

                        SharedPreferences preferences = getActivity()
                                .getSharedPreferences("HPPref", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor prefsEdit = preferences.edit();
                        // apply() updates the in-memory preferences at once, so the read a few
                        // lines below returns this id.
                        prefsEdit.putString(ConfigurationParameter.ecard_memberid, memberId);
                        prefsEdit.apply();

                        String policyNo= preferences.getString("policyno","");
                        String familyCode= preferences.getString("famcode","");
                        String memnerCode = preferences.getString(ConfigurationParameter.ecard_memberid,"");
                        String groupCode = preferences.getString("groupCode","");
                        String ICName = preferences.getString("inscompany","");

                        EcardLink(policyNo,"",memnerCode,groupCode,ICName);
                    }
                });
            } else if (result.contains("Error")) {
                progressDialog.dismiss();
                // "Error" covers both exceptions and a reply with no policyinfo node. The chained
                // tasks are not started, so the member list and profile stay empty.
                Toast.makeText(getActivity(),
                        "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
