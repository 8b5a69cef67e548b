/*
 * Shows the e-cards of the current policy's members and opens the e-card link for a chosen member.
 * Policy identifiers come from the "HPPref" shared preferences. GetMCard fetches the card list
 * through a SOAP call on a background thread, parses the nested XML into parallel arrays on the
 * shared ConfigurationParameter singleton, then has populateList turn them into one map per card
 * for ListViewAdapterECard. A row tap or the download button posts identifiers to the e-card link
 * service with Volley and hands the returned link to an ACTION_VIEW intent. SendEcardOnEmail
 * emails a card using the policy and member ids that a row tap stores on the same singleton.
 */
package health.india;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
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

/**
 * Fragment that lists the member E-Cards of the current policy
 * and opens the E-Card link for a selected member.
 */
public class ViewMCardsFragment extends Fragment {

    TextView txtdownloadtext,tooltip;
    String policyNo,memberCode,familyCode,GroupCode,ICName;
    SharedPreferences preferences;
    ProgressDialog dialog;
    ListView listview;
    /**
     * One map per card, rebuilt by populateList; the adapter reads its "mc..." keys.
     */
    ArrayList<HashMap> list;
    /**
     * Reassigned to the hosting activity in each task's onPreExecute, so the toasts in
     * onPostExecute use the activity from when the task started.
     */
    Context cont = getActivity();
    /**
     * Makes the SOAP and e-mail calls and supplies the base URL and path for the Volley request.
     */
    CallSOAP cs = new CallSOAP();
    ListView lview;
    /**
     * Singleton shared with other screens: the parsed card arrays and the selected policy and
     * member ids live here, so readers see this fragment's last fetch.
     */
    ConfigurationParameter m_config;
    ImageView btnDownload;

    /**
     * Bundle keys under which newInstance stores its two strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Creates a new instance of this fragment.
     * @return A new instance of ViewMCardsFragment.
     */
    public static ViewMCardsFragment newInstance( String postVisibility, String postDescription) {
        ViewMCardsFragment fragment = new ViewMCardsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, postVisibility);
        args.putString(ARG_PARAM2, postDescription);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.mcards_fragment, container, false);

        m_config=ConfigurationParameter.getInstance();
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("HPPref", 0).edit();
        preferences = getActivity().getSharedPreferences("HPPref", 0);

        tooltip= (TextView) view.findViewById(R.id.tooltip);
        txtdownloadtext= (TextView) view.findViewById(R.id.txtdownloadtext);
        lview= (ListView) view.findViewById(R.id.listviewMcard);
        btnDownload= (ImageView) view.findViewById(R.id.btnDownload);


        tooltip.setTypeface(Typeface.DEFAULT_BOLD);
        txtdownloadtext.setTypeface(Typeface.DEFAULT_BOLD);

        // Missing preferences default to "", so the services get empty strings rather than null.
        policyNo =preferences.getString("policyno", "");
        familyCode =preferences.getString("famcode", "");
        // Read from the key that a row tap writes. It therefore holds the last member selected,
        // even one chosen before an app restart, because preferences persist.
        memberCode =preferences.getString(ConfigurationParameter.ecard_memberid, "");
        GroupCode =preferences.getString("groupCode", "");
        ICName =preferences.getString("inscompany", "");

        btnDownload.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // The button sends the trimmed family code from the singleton and the member code
                // read when the view was created; a later row tap does not refresh that field.
                EcardLink(policyNo,m_config.enfamcode.trim(),memberCode,GroupCode,ICName);

            }
        });
        // Starts a fresh fetch each time the view is created; the list fills in onPostExecute.
        new GetMCard().execute();

        return view;
    }

    /**
     * Walks the arrays by index, so each must have at least mcmemid.length entries; GetMCard sizes
     * them all from the same card count. With 3 ecard elements this yields 3 maps in array order,
     * so list position equals array index.
     */
    private void populateList() {
        list = new ArrayList<HashMap>();

            for (int i=0; i < m_config.mcmemid.length; i++) {
            java.util.HashMap<String, String> hm = new java.util.HashMap<String, String>();

                hm.put("mccorpName", m_config.mcgroupName[i].toString());
                hm.put("mcpolicyType", m_config.mcPolicyType[i].toString());

            hm.put("mcpono", m_config.mcpono[i].toString());
            hm.put("mcmemid", m_config.mcmemid[i].toString());
            hm.put("mcempid", m_config.mcempid[i].toString());

            hm.put("mcname", m_config.mcname[i].toString());
            hm.put("mcage", m_config.mcage[i].toString());
            hm.put("mcgen", m_config.mcgen[i].toString());
            hm.put("mcdob", m_config.mcdob[i].toString());

            hm.put("mccnctno", m_config.mccnctno[i].toString());
            hm.put("mcmail", m_config.mcmail[i].toString());
            hm.put("mcicname", m_config.mcicname[i].toString());
            hm.put("mcrelation", m_config.mcrelation[i].toString());
            hm.put("mcExpiry", m_config.mcExpiry[i].toString());

            list.add(hm);
        }

    }

    /**
     * Returns the text of the first descendant with the given name, and if there is none, of the
     * upper-case name, e.g. "memberid" then "MEMBERID". If neither exists, item(0) is null and
     * normalize throws a NullPointerException, which GetMCard's catch turns into "Error" for the
     * whole fetch.
     */
    public String getXMLTagText(String Tagname, Element err) {
        NodeList nl;
        // Fall back to the upper-case tag name when the given one is absent
        if (err.getElementsByTagName(Tagname).getLength() > 0) {
            nl = err.getElementsByTagName(Tagname);
        } else {
            nl = err.getElementsByTagName(Tagname.toUpperCase());
        }

        Element line = (Element) nl.item(0);

        // Merges adjacent text nodes so the first child holds the element's full text.
        line.normalize();
        return getCharacterDataFromElement(line);
    }

    /**
     * Only the first child counts: a text, CDATA or comment node gives its data, while an empty
     * element or one starting with a child element gives "".
     */
    public static String getCharacterDataFromElement(Element e) {
        Node child = e.getFirstChild();
        if (child instanceof CharacterData) {
            CharacterData cd = (CharacterData) child;
            return cd.getData();
        }
        return "";
    }

    private class GetMCard extends AsyncTask<Void, Void, String> {
        String resp;
        /**
         * Runs on the UI thread. Back can dismiss the cancelable dialog, but no cancel listener is
         * set, so the task keeps running.
         */
        protected void onPreExecute(){
            cont = ViewMCardsFragment.this.getActivity();
            dialog = ProgressDialog.show(ViewMCardsFragment.this.getActivity(), "", "Getting E-Card ....");
            dialog.setCancelable(true);

        }
        protected String doInBackground(Void... urls) {
            try {
                // These twelve arrays are nulled before the call, so after a failure they do not
                // hold an earlier fetch's cards.
                m_config.mcpono = null;
                m_config.mcmemid = null;
                m_config.mcempid = null;
                m_config.mcname = null;
                m_config.mcage = null;
                m_config.mcgen = null;
                m_config.mcdob = null;
                m_config.mccnctno = null;
                m_config.mcmail = null;
                m_config.mcicname = null;
                m_config.mcrelation = null;
                m_config.mcExpiry = null;

                // The policy number, family code and database name are read again from preferences
                // here, not from the fields.
                String mc = cs.GetMCard(preferences.getString("policyno", "").toString(), preferences.getString("famcode", "").toString(), preferences.getString("dbname", "").toString());
                m_config.viewfrom = "GridMenu";
                    // Every "&amp;" in the raw response becomes the word "and" before either layer
                    // is parsed.
                    mc = mc.replaceAll("&amp;", "and");

                // The server reports a database failure as this text, so it is checked on the raw
                // string before any parsing.
                if (!mc.contains("Not connected to DB")) {
                    // The response wraps the card list as XML text inside an outer element
                    Document rest = DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder()
                            .parse(new ByteArrayInputStream(mc.getBytes()));

                    DocumentBuilder dbBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputSource isXML = new InputSource();
                    // The outer document's first child carries the card list as escaped text,
                    // which is parsed again as its own XML document.
                    isXML.setCharacterStream(new StringReader(rest.getFirstChild().getTextContent()));
                    Log.i("mcard", rest.getFirstChild().getTextContent().toString());
                    Document docXML = dbBuilder.parse(isXML);
                    // Each "ecard" element is one member. Its count sizes all fourteen arrays, so
                    // index j in every array belongs to the same card.
                    NodeList mcard = docXML.getElementsByTagName("ecard");
                    m_config.mcpono = new String[mcard.getLength()];
                    m_config.mcmemid = new String[mcard.getLength()];
                    m_config.mcempid = new String[mcard.getLength()];
                    m_config.mcname = new String[mcard.getLength()];
                    m_config.mcage = new String[mcard.getLength()];
                    m_config.mcgen = new String[mcard.getLength()];
                    m_config.mcdob = new String[mcard.getLength()];
                    m_config.mccnctno = new String[mcard.getLength()];
                    m_config.mcmail = new String[mcard.getLength()];
                    m_config.mcicname = new String[mcard.getLength()];
                    m_config.mcrelation = new String[mcard.getLength()];
                    m_config.mcExpiry = new String[mcard.getLength()];

                    m_config.mcgroupName = new String[mcard.getLength()];
                    m_config.mcPolicyType = new String[mcard.getLength()];

                    // A card missing any of these tags throws, which abandons the remaining cards
                    // and leaves the arrays partly filled.
                    for (int j = 0; j < mcard.getLength(); j++) {
                        Element err = (Element) mcard.item(j);

                        m_config.mcpono[j] = getXMLTagText("policyno", err);
                        m_config.mcmemid[j] = getXMLTagText("memberid", err);
                        m_config.mcempid[j] = getXMLTagText("empid", err);
                        m_config.mcname[j] = getXMLTagText("name", err);
                        m_config.mcage[j] = getXMLTagText("age", err);
                        m_config.mcrelation[j] = getXMLTagText("relation", err);
                        m_config.mcgen[j] = getXMLTagText("gender", err);
                        m_config.mcExpiry[j] = getXMLTagText("Expiry", err);
                        m_config.mcdob[j] = getXMLTagText("dob", err);
                        m_config.mccnctno[j] = getXMLTagText("contactno", err);
                        m_config.mcmail[j] = getXMLTagText("email", err);
                        m_config.mcicname[j] = getXMLTagText("icname", err);

                        m_config.mcgroupName[j] = getXMLTagText("groupName", err);
                        m_config.mcPolicyType[j] = getXMLTagText("PolicyType", err);

                    }
                    // onPostExecute matches these three literal results with contains.
                    resp = "Success";
                } else {
                    resp = "Not connected to DB";
                }
            } catch (Exception e) {
                // Network, parse and missing-tag failures all end here as one result.
                resp = "Error";
            }
            dialog.dismiss();
            return resp;
        }

        /**
         * Runs on the UI thread after the arrays are complete, so populateList can index them
         * safely.
         */
        protected void onPostExecute(String result) {
            if (result.contains("Success")) {
                tooltip.setVisibility(View.VISIBLE);
                populateList();
                // Built from the freshly rebuilt list.
                ListViewAdapterECard adapter = new ListViewAdapterECard(getActivity(), list);

                // Set the E-Card adapter as the ListView's adapter.
                lview.setAdapter(null);
                lview.setAdapter(adapter);

                lview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int position, long arg3) {
                        // The row position is used directly as the array index because
                        // populateList keeps array order. These ids are what SendEcardOnEmail
                        // sends.
                        m_config.selectEcardPolicyNo = m_config.mcpono[position];
                        m_config.selectMemberId = m_config.mcmemid[position];
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("HPPref", 0).edit();
                        SharedPreferences preferences = getActivity().getSharedPreferences("HPPref", 0);

                        // apply writes to disk asynchronously but updates the in-memory
                        // preferences at once, so the read just below sees the new id.
                        editor.putString(ConfigurationParameter.ecard_memberid, m_config.selectMemberId);
                        editor.apply();
                        String memberCode =preferences.getString(ConfigurationParameter.ecard_memberid, "");


                        // Sends the policy number from preferences rather than the card's own
                        // mcpono, and an empty family code.
                        EcardLink(policyNo,"",memberCode,GroupCode,ICName);


                    }
                });

            } else if (result.contains("Error")) {
                // Uses cont, which onPreExecute set.
                Toast.makeText(cont, "Please Try Again", Toast.LENGTH_SHORT).show();
            } else if (result.contains("Not connected to DB")) {
                Toast.makeText(cont, "Policy Member Detail Not Available", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts the five identifiers as form fields. The JSON reply must be an array whose first
     * object has a "link" string; an empty array, a missing key or non-JSON text throws
     * JSONException, which shows a retry toast.
     */
    public void EcardLink(final String policyNo, final String familyCode, final String memberCode, final String GroupCode, final String ICName) {

        String url = cs.HIMobileApp_URL + cs.EcardLink;
        Log.e("EcardLinkUrl", "" + url);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.i("EcardLink_response", "---" + response);
                        try {

                            JSONArray jsonArray = new JSONArray(response);
                            JSONObject jObject = jsonArray.getJSONObject(0);

                            String link = jObject.getString("link");

                            // Lets any app that handles the link's scheme open it.
                            Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                            startActivity(emailIntent);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The response can arrive after the fragment has detached, when
                            // getActivity returns null.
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
                }
        ) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                params.put("PolicyNo", policyNo);
                params.put("Family_Code", familyCode);
                params.put("Member_Code", memberCode);
                params.put("Group_Code", GroupCode);
                params.put("ICName", ICName);

                Log.i("EcardLink_Param", "---" + params);

                return params;
            }
        };

        // Requests go through the application-wide queue rather than one created per call.
        RequestQueue requestQueue = EnableMultiDex.requestQueue(getContext());
        requestQueue.add(stringRequest);

    }



    /**
     * Emails the card for the policy and member ids stored by a row tap and the address in
     * EcardEmailID, so a row must have been tapped first.
     */
    private class SendEcardOnEmail extends AsyncTask<Void, Void, String> {
        String resp;
        protected void onPreExecute(){
            cont = ViewMCardsFragment.this.getActivity();
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        protected String doInBackground(Void... urls) {
            try {
                String card;
                // In "Broker" mode "SQL" is always sent; otherwise it is "SQL" only when DBType
                // equals "SQL", and any other value sends "OCL". A null homeflag or DBType throws
                // and ends as "Error".
                if(m_config.homeflag.equals("Broker"))
                {
                    card = cs.EmailEcard(m_config.selectEcardPolicyNo,m_config.selectMemberId,m_config.EcardEmailID , "SQL");
                }
                else {
                    if (m_config.DBType.equals("SQL")) {
                        card = cs.EmailEcard(m_config.selectEcardPolicyNo, m_config.selectMemberId, m_config.EcardEmailID, "SQL");
                    } else {
                        card = cs.EmailEcard(m_config.selectEcardPolicyNo, m_config.selectMemberId, m_config.EcardEmailID, "OCL");
                    }
                }
                Log.i("ecard",card);
                Log.i("m_config.selectEcardPolicyNo",m_config.selectEcardPolicyNo);
                Log.i("m_config.selectMemberId",m_config.selectMemberId);
                Log.i("m_config.EcardEmailID",m_config.EcardEmailID);

                // Success is detected by this substring anywhere in the reply; any other text
                // counts as an error.
                if (card.contains("Email has been sent Successfully")) {

                    resp = "Email has been sent Successfully";
                } else {
                    resp = "Error";
                }
            } catch (Exception e) {
                resp = "Error";

            }
            dialog.dismiss();
            return resp;
        }

        protected void onPostExecute(String result) {
            // Exact matches on the two values doInBackground can return.
            if(result.equals("Error"))
            {
                Toast.makeText(getActivity(),"Please Try again", Toast.LENGTH_SHORT).show();
            }
            else if(result.equals("Email has been sent Successfully"))
            {
                Toast.makeText(getActivity(),"Email has been sent Successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
