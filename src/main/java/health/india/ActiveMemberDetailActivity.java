/*
 * Shows the detail of one member taken from the parallel arrays in the shared
 * ConfigurationParameter singleton, indexed by selectedPosition, and offers VIP and e-card actions
 * for that member. onCreate copies the entry at that index from each array into its TextView and
 * stores the policy number and HIID as the current e-card selection, which the e-card click
 * handlers read later. The VIP button runs SetVIPStatus, which calls the SOAP client off the UI
 * thread, unwraps a nested XML reply and maps it to a status string for a toast. The e-card rows
 * post a form request through a Volley queue and open the returned link.
 */
package health.india;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayInputStream;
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

public class ActiveMemberDetailActivity extends Activity {
    /**
     * Shared singleton assigned in onCreate; the click handlers and both AsyncTasks read from it
     * and write back into it.
     */
    ConfigurationParameter m_config;
    ProgressDialog progressDialog;
    TextView txtPolicyNumber;
    TextView txtSumInsured;
    TextView txtBalanceSumInsured;
    TextView txtFamilyCode;
    TextView txtHIID;
    TextView txtEmployeeNumber;
    TextView txtPatientName;
    TextView txtGender;
    TextView txtAge;
    TextView txtDateofJoining;
    TextView txtStatus;
    TextView txtCorporateName;
    Button btnSetAsVIP;
    TextView txtDownloadEcard;
    TextView txtDownloadAllEcard;
    /**
     * Progress dialog for SendEcardOnEmail; SetVIPStatus uses progressDialog instead, so the two
     * tasks never dismiss each other's dialog.
     */
    ProgressDialog dialog;
    /**
     * Assigned in onPreExecute of both tasks, just before it is used to show their progress
     * dialog.
     */
    Context cont;
    LinearLayout linearAllCard;
    LinearLayout linearCard;

    /**
     * SOAP client that supplies SetVIPStatus, EmailEcard and the base URL and path that EcardLink
     * joins into its request URL.
     */
    CallSOAP cs = new CallSOAP();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_active_member_detail);
        m_config = ConfigurationParameter.getInstance();
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The permit-all policy switches off StrictMode checks on this thread, so disk or network
        // work on the main thread is not reported.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Detail");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txtPolicyNumber = (TextView) findViewById(R.id.txtPolicyNumber);
        txtSumInsured = (TextView) findViewById(R.id.txtSumInsured);
        txtBalanceSumInsured = (TextView) findViewById(R.id.txtBalanceSumInsured);
        txtFamilyCode = (TextView) findViewById(R.id.txtFamilyCode);
        txtHIID = (TextView) findViewById(R.id.txtHIID);
        txtEmployeeNumber = (TextView) findViewById(R.id.txtEmployeeNumber);
        txtPatientName = (TextView) findViewById(R.id.txtPatientName);
        txtGender = (TextView) findViewById(R.id.txtGender);
        txtAge = (TextView) findViewById(R.id.txtAge);
        txtDateofJoining = (TextView) findViewById(R.id.txtDateofJoining);
        txtStatus = (TextView) findViewById(R.id.txtStatus);

        // Every array in m_config must hold at least selectedPosition + 1 entries, or these reads
        // throw ArrayIndexOutOfBoundsException before the screen is shown.
        txtPolicyNumber.setText(m_config.PolicyNumber[m_config.selectedPosition]);
        txtSumInsured.setText(m_config.SumInsured[m_config.selectedPosition]);
        txtBalanceSumInsured.setText(m_config.BalanceSumInsured[m_config.selectedPosition]);
        txtFamilyCode.setText(m_config.FamilyCode[m_config.selectedPosition]);
        txtHIID.setText(m_config.HIID[m_config.selectedPosition]);
        txtEmployeeNumber.setText(m_config.EmployeeNumber[m_config.selectedPosition]);
        txtPatientName.setText(m_config.PatientName[m_config.selectedPosition]);
        txtGender.setText(m_config.Gender[m_config.selectedPosition]);
        txtAge.setText(m_config.Age[m_config.selectedPosition]);
        txtDateofJoining.setText(m_config.DateofJoining[m_config.selectedPosition]);
        txtStatus.setText(m_config.Status[m_config.selectedPosition]);

        btnSetAsVIP = (Button) findViewById(R.id.btnSetAsVIP);
        // Both e-card click handlers read these two fields, so they hold the policy number and
        // HIID at selectedPosition from here on.
        m_config.selectEcardPolicyNo = m_config.PolicyNumber[m_config.selectedPosition];
        m_config.selectMemberId = m_config.HIID[m_config.selectedPosition];

        // Matched exactly against "Y": a lowercase "y" hides the button, and a null flag throws
        // NullPointerException here.
        if (m_config.AllowVIPFlag.equals("Y")) {
            btnSetAsVIP.setVisibility(View.VISIBLE);

        } else {
            btnSetAsVIP.setVisibility(View.GONE);
        }

        btnSetAsVIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh task is built for every tap because an AsyncTask instance can be
                // executed only once.
                new SetVIPStatus().execute(new Void[0]);


            }
        });

        linearAllCard = (LinearLayout) findViewById(R.id.linearAllCard);
        linearCard = (LinearLayout) findViewById(R.id.linearCard);
        txtDownloadAllEcard = (TextView) findViewById(R.id.txtDownloadAllEcard);

        linearCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single card: the family code is left empty, so the server receives only the
                // policy number and the member id.
                EcardLink(m_config.selectEcardPolicyNo, "", m_config.selectMemberId, "", "");
            }
        });

        linearAllCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All cards for the family: this also sends the family code at selectedPosition.
                // Group code and IC name are blank for both rows.
                EcardLink(m_config.selectEcardPolicyNo, m_config.FamilyCode[m_config.selectedPosition], m_config.selectMemberId, "", "");
            }
        });
    }

    /**
     * Returns the text of the element's first child only when that child is a text or CDATA node;
     * returns "" for an element with no children or whose first child is another element. A null
     * element throws NullPointerException. The caller normalizes the element first so that
     * adjacent text nodes are merged into that single first child.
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
     * result starts as "Error", so any path that never reaches the success assignment reports an
     * error.
     */
    private class SetVIPStatus extends AsyncTask<Void, Void, String> {
        String test;
        String result = "Error";

        @Override
        protected void onPreExecute() {
            cont = ActiveMemberDetailActivity.this;
            // Shown on the UI thread here and dismissed at the end of doInBackground, which runs
            // whatever the outcome.
            progressDialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Uses SelectPolicyNo rather than selectEcardPolicyNo, together with the family
                // code at selectedPosition.
                test = cs.SetVIPStatus(m_config.SelectPolicyNo, m_config.FamilyCode[m_config.selectedPosition]);
                Log.i("test", test);

                if (test.equals("Error")) {
                    result = "Error";
                } else {
                    // The daily-limit reply is matched exactly and passed on unchanged, so
                    // onPostExecute can show the same text.
                    if (test.equals("You have extended your limit to set priority for the day")) {
                        result = "You have extended your limit to set priority for the day";
                    } else {
                        // The response wraps an inner XML document as text content
                        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(test.getBytes()));
                        // The first child of the outer document carries the real XML as escaped
                        // text, so it is parsed a second time. For example, an outer
                        // <string>&lt;data&gt;&lt;result&gt;1&lt;/result&gt;&lt;/data&gt;</string>
                        // has the text content <data><result>1</result></data>, which this second
                        // parse reads.
                        DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                        InputSource source = new InputSource();
                        source.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
                        Document document = db.parse(source);
                        NodeList templist = document.getElementsByTagName("data");
                        Log.i("XML ", doc.getFirstChild().getTextContent());
                        // Each data element overwrites m_config.res, so the last one wins. With
                        // zero data elements, result stays "Error". A data element without a
                        // result child makes targetText null, and the exception that follows is
                        // caught as "Error".
                        for (int i = 0; i < templist.getLength(); i++) {
                            Element eapp = (Element) templist.item(i);
                            NodeList res = eapp.getElementsByTagName("result");
                            Element targetText = (Element) res.item(0);
                            targetText.normalize();
                            m_config.res = getCharacterDataFromElement(targetText);
                            Log.i("Result" + i, m_config.res);
                            result = "Success";
                        }
                    }
                }
            } catch (Exception e) {
                // Catches every failure, including a null reply from the SOAP call (test.equals
                // then throws) and malformed XML at either parse.
                result = "Error";
            }
            progressDialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Tested in order with contains, but result only ever holds one of these three exact
            // strings, so exactly one branch shows a toast.
            if (result.contains("Error")) {
                Toast.makeText(getApplicationContext(), "Please Try Again..", Toast.LENGTH_LONG).show();
            } else if (result.contains("Success")) {
                Toast.makeText(getApplicationContext(), "Employee set as VIP", Toast.LENGTH_LONG).show();
            } else if (result.contains("You have extended your limit to set priority for the day")) {
                Toast.makeText(getApplicationContext(), "You have extended your limit to set priority for the day", Toast.LENGTH_LONG).show();
            }


        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            // The action_search item opens the exit confirmation instead of a search.
            closeApp();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //Function for Close Application
    public void closeApp() {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // These flags clear the whole task, so FinishActivity starts as the only
                        // activity left.
                        Intent i = new Intent(getApplicationContext(), FinishActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        finish();
                        startActivity(i);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Choosing No only closes the dialog and leaves the current screen as it
                        // was.
                        dialog.cancel();
                    }
                });
        // Create the AlertDialog object and show it
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sends all five values as form fields. Both callers pass GroupCode and ICName as empty
     * strings. On success the reply must be a JSON array whose first object has a "link" string. A
     * non-array reply, an empty array or a missing key raises JSONException and shows the retry
     * toast.
     */
    public void EcardLink(final String policyNo, final String familyCode, final String memberCode, final String GroupCode, final String ICName) {
        String url = cs.HIMobileApp_URL + cs.EcardLink;
        // Stays on screen until the network round trip ends: both the success listener and the
        // error listener dismiss it.
        final ProgressDialog prdialog = ProgressDialog.show(ActiveMemberDetailActivity.this, "", "Please Wait...");
        Log.e("EcardLinkUrl", "" + url);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("EcardLink_response", "---" + response);
                prdialog.dismiss();

                try {
                    JSONArray jsonarray = new JSONArray(response);
                    JSONObject jsonobject = jsonarray.getJSONObject(0);
                    String link = jsonobject.getString("link");

                    // The link is opened with ACTION_VIEW, so whichever installed app handles that
                    // URI type shows the card.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Please Try Again..", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // error
                prdialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please Try Again..", Toast.LENGTH_LONG).show();
            }
        }) {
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
        // The request runs asynchronously on the queue from EnableMultiDex. Both listeners are
        // called back on the main thread.
        RequestQueue queue = EnableMultiDex.requestQueue(this);
        queue.add(request);
    }

    /**
     * Emails the current e-card to m_config.EcardEmailID and reports either the fixed success text
     * or "Error".
     */
    private class SendEcardOnEmail extends AsyncTask<Void, Void, String> {
        String result, ecard;

        @Override
        protected void onPreExecute() {
            cont = ActiveMemberDetailActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                Log.i("selectEcardPolicyNo", m_config.selectEcardPolicyNo);
                Log.i("m_config.selectMemberId", m_config.selectMemberId);
                Log.i("m_config.EcardEmailID", m_config.EcardEmailID);

                // Only the exact value "SQL" selects the SQL mode; any other DBType sends "OCL". A
                // null DBType throws here, and the catch below maps that to "Error".
                if (m_config.DBType.equals("SQL")) {
                    ecard = cs.EmailEcard(m_config.selectEcardPolicyNo, m_config.selectMemberId, m_config.EcardEmailID, "SQL");
                } else {
                    ecard = cs.EmailEcard(m_config.selectEcardPolicyNo, m_config.selectMemberId, m_config.EcardEmailID, "OCL");
                }
                // Success is detected by substring, so extra text around the confirmation in the
                // reply is still accepted.
                if (ecard.contains("Email has been sent Successfully")) {
                    result = "Email has been sent Successfully";
                } else {
                    result = "Error";
                }
            } catch (Exception e) {
                result = "Error";
            }

            dialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // result is only ever "Error" or the success text, so exact equals is enough to tell
            // the two apart.
            if (result.equals("Error")) {
                Toast.makeText(ActiveMemberDetailActivity.this, "Please Try again", Toast.LENGTH_SHORT).show();
            } else if (result.equals("Email has been sent Successfully")) {
                Toast.makeText(ActiveMemberDetailActivity.this, "Email has been sent Successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
