/*
 * Lets a corporate user look up member e-cards for a chosen policy and family code, show them in a
 * list, and email one card to an address they type. onCreate fills a policy spinner from the
 * shared ConfigurationParameter and wires the buttons. GetCorpEcard runs the lookup off the UI
 * thread and parses the XML reply into parallel arrays on that shared object, and populateList
 * turns those arrays into list rows. Tapping a row reads the same arrays by position, so row order
 * must match array order, and then starts SendEcardOnEmail with the typed address.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CorpEcardActivity extends Activity {

    final Context context = this;
    /**
     * Progress dialog shared by both tasks: each onPreExecute replaces it and each doInBackground
     * dismisses it, so only the most recently shown one is tracked.
     */
    ProgressDialog dialog;
    /**
     * SOAP client used by both background tasks; its GetMCard and EmailEcard calls return the
     * reply as a string.
     */
    CallSOAP cs = new CallSOAP();
    /**
     * Context for dialogs; both tasks reset it to this activity before showing their progress
     * dialog.
     */
    Context cont = this;
    SharedPreferences preferences;
    ConfigurationParameter m_config;
    EditText txtFamilyCode;
    Button btnCancel, btnEcard;
    /**
     * Rows for the e-card list, one map per member, rebuilt by populateList after each successful
     * lookup.
     */
    ArrayList<HashMap> list;
    ExpandableHeightListView listview;
    /**
     * Spinner entries: a placeholder at index 0, then each configured policy number shifted up by
     * one index.
     */
    ArrayList<String> Policy;
    /**
     * Counts spinner selection callbacks so that the first one, fired when the adapter is attached
     * rather than by the user, is ignored.
     */
    int check = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corp_ecard);
        // Shared settings object; the selected policy, the family code and the lookup results are
        // written here and read back by the tasks and the list click handler.
        m_config = ConfigurationParameter.getInstance();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Permits all operations on this thread, including network access, which StrictMode would
        // otherwise detect.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // ActionBar Color Code
        ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007bb6")));
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflator.inflate(R.layout.homeaction, null);
        actionBar.setCustomView(v);
        actionBar.setDisplayShowCustomEnabled(true);

        txtFamilyCode = (EditText) findViewById(R.id.txtFamilyCode);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnEcard = (Button) findViewById(R.id.btnEcard);

        Policy = new ArrayList<String>();
        // One extra slot for the placeholder; with two policy numbers the loop adds three items:
        // the placeholder, POLICY_NO[0] and POLICY_NO[1].
        Integer itempolicylength = m_config.POLICY_NO.length + 1;
        for (int i = 0; i < itempolicylength; i++) {
            if (i == 0) {
                Policy.add("Select Policy Number");
            } else {
                Policy.add(m_config.POLICY_NO[i - 1]);
            }
        }
        Spinner spinner = (Spinner) findViewById(R.id.txtPolicyList);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Policy);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                        // Cleared on every callback, so choosing the placeholder again leaves no
                        // policy selected and the e-card button refuses to search.
                        m_config.SelectCorpPolicyNo = "";
                        check++;
                        // Example: the initial callback makes check 1 and is skipped; a user
                        // choice of position 2 then makes check 2 and stores Policy.get(2), which
                        // is POLICY_NO[1].
                        if (check > 1 && position > 0) {
                            m_config.SelectCorpPolicyNo = Policy.get(position);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                        Toast.makeText(CorpEcardActivity.this, "Please Select Policy Number !!", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        btnEcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored on the shared config before validation, since GetCorpEcard reads the
                // family code from there rather than from the field.
                m_config.txtFamilyCode = txtFamilyCode.getText().toString();
                // Checks run in order: an empty family code is reported first, then a missing
                // policy selection; the lookup starts only when both are present.
                if (m_config.txtFamilyCode.equals("") || m_config.txtFamilyCode.equals(null)) {
                    Toast.makeText(CorpEcardActivity.this, "Blank Values Are Not Allowed", Toast.LENGTH_SHORT).show();
                } else if (m_config.SelectCorpPolicyNo == null || m_config.SelectCorpPolicyNo.equals("")) {
                    Toast.makeText(CorpEcardActivity.this, "Please Select Policy Number !!", Toast.LENGTH_SHORT).show();
                } else {
                    new GetCorpEcard().execute();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the shared navigation state before opening the corporate home screen;
                // this activity is not finished here.
                m_config.flag = "Back";
                m_config.position = 0;
                Intent in = new Intent();
                in.setClass(getApplicationContext(), CorporateHomeActivity.class);
                startActivity(in);
            }
        });

        final ExpandableHeightListView cpl = (ExpandableHeightListView) findViewById(R.id.corpPolicyList);
        cpl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The row position indexes the arrays directly, which holds because populateList
                // added rows in array order.
                m_config.selectEcardPolicyNo = m_config.mcpono[position];
                m_config.selectMemberId = m_config.mcmemid[position];
                // Cleared first so an address from an earlier dialog is not reused if this one is
                // cancelled.
                m_config.EcardEmailID = null;
                AlertDialog.Builder builder = new AlertDialog.Builder(cont);
                final View mView = getLayoutInflater().inflate(R.layout.ecardemail, null);
                builder.setView(mView);
                builder.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // Get Your E-mail Id
                                EditText email = (EditText) mView.findViewById(R.id.txtEmail);
                                m_config.EcardEmailID = email.getText().toString();
                                // The typed address is sent as given; no format check is made
                                // before the request.
                                new SendEcardOnEmail().execute();
                            }
                        });
                builder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }

    /**
     * Builds one map per member from the parallel result arrays; the null check on mcmemid yields
     * an empty list when the lookup found no ecard nodes, and every other array is read at the
     * same index, so each must be at least as long.
     */
    private void populateList() {
        list = new ArrayList<HashMap>();
        for (int i = 0; m_config.mcmemid != null && i < m_config.mcmemid.length; i++) {
            HashMap map = new HashMap();
            map.put("mcpono", m_config.mcpono[i].toString());
            map.put("mcmemid", m_config.mcmemid[i].toString());
            map.put("mcempid", m_config.mcempid[i].toString());
            map.put("mcname", m_config.mcname[i].toString());
            map.put("mcage", m_config.mcage[i].toString());
            map.put("mcgen", m_config.mcgen[i].toString());
            map.put("mcdob", m_config.mcdob[i].toString());
            map.put("mccnctno", m_config.mccnctno[i].toString());
            map.put("mcmail", m_config.mcmail[i].toString());
            map.put("mcicname", m_config.mcicname[i].toString());
            // These three arrays already hold Strings, so they are stored without toString; the
            // group name goes under the mccorpName key.
            map.put("mcrelation", m_config.mcrelation[i]);
            map.put("mcExpiry", m_config.mcExpiry[i]);
            map.put("mccorpName", m_config.mcgroupName[i]);
            list.add(map);
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns the data of the element's first child when that child is a text or CDATA node, and
     * an empty string for an empty element or one whose first child is another element; a null
     * element throws NullPointerException, which doInBackground turns into an Error result.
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
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case R.id.action_search:
                // The item with id action_search opens the exit prompt.
                this.closeApp();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Asks for confirmation in a dialog that cannot be dismissed by back; Yes finishes this
     * activity and starts FinishActivity in a new task with the old task cleared, No just closes
     * the dialog.
     */
    public void closeApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CorpEcardActivity.this);
        builder.setMessage("Are you sure to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    private Intent fActivity;

                    public void onClick(final DialogInterface dialog,
                                        final int id) {
                        fActivity = new Intent(getApplicationContext(), FinishActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        finish();
                        startActivity(fActivity);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog,
                                        final int id) {
                        dialog.cancel();
                    }
                });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Fetches member e-cards for the selected policy and family code, stores them in the shared
     * config arrays, and lets onPostExecute show them.
     */
    private class GetCorpEcard extends AsyncTask<Void, Void, String> {
        String result;

        @Override
        protected void onPreExecute() {
            cont = CorpEcardActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        protected String doInBackground(Void... params) {
            try {
                // Clearing these arrays means that if no ecard nodes arrive, mcmemid stays null
                // and populateList builds an empty list.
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

                String fileName = "";
                // The database type picks the last argument: exactly SQL sends SQL, and any other
                // value sends OCL.
                if (m_config.DBType.equals("SQL")) {
                    fileName = cs.GetMCard(m_config.SelectCorpPolicyNo, m_config.txtFamilyCode, "SQL");
                } else {
                    fileName = cs.GetMCard(m_config.SelectCorpPolicyNo, m_config.txtFamilyCode, "OCL");
                }
                // Done before parsing because the outer parse would turn an escaped ampersand into
                // a bare one inside the inner XML, which the second parse would reject; for
                // example A &amp; B becomes A and B.
                fileName = fileName.replaceAll("&amp;", "and");
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder documentBuilder = factory.newDocumentBuilder();
                Document parse = documentBuilder.parse(new ByteArrayInputStream(fileName.getBytes()));
                DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                InputSource is = new InputSource();
                // The reply's first node carries the e-card XML as escaped text, so that text is
                // parsed a second time as its own document.
                is.setCharacterStream(new StringReader(parse.getFirstChild().getTextContent()));
                Log.i("new StringReader(parse.getFirstChild().getTextContent())", parse.getFirstChild().getTextContent().toString());
                Document doc = db.parse(is);
                // Each ecard element is one member, and its index i is the row index in all the
                // parallel arrays.
                NodeList nodes = doc.getElementsByTagName("ecard");
                for (int i = 0; i < nodes.getLength(); i++) {
                    Element element = (Element) nodes.item(i);

                    NodeList name1 = element.getElementsByTagName("policyno");
                    // A member without a policyno child makes line1 null and normalize throws,
                    // turning the whole lookup into Error; the same holds for each field below.
                    Element line1 = (Element) name1.item(0);
                    line1.normalize();
                    // Each array is allocated on the first element, sized to the ecard count, and
                    // filled by index on every pass.
                    if (i == 0) {
                        m_config.mcpono = new String[nodes.getLength()];
                        m_config.mcpono[i] = getCharacterDataFromElement(line1);
                    } else {
                        m_config.mcpono[i] = getCharacterDataFromElement(line1);
                    }

                    NodeList name2 = element.getElementsByTagName("memberid");
                    Element line2 = (Element) name2.item(0);
                    line2.normalize();
                    if (i == 0) {
                        m_config.mcmemid = new String[nodes.getLength()];
                        m_config.mcmemid[i] = getCharacterDataFromElement(line2).toString();
                    } else {
                        m_config.mcmemid[i] = getCharacterDataFromElement(line2).toString();
                    }

                    NodeList name3 = element.getElementsByTagName("empid");
                    Element line3 = (Element) name3.item(0);
                    line3.normalize();
                    if (i == 0) {
                        m_config.mcempid = new String[nodes.getLength()];
                        m_config.mcempid[i] = getCharacterDataFromElement(line3).toString();
                    } else {
                        m_config.mcempid[i] = getCharacterDataFromElement(line3).toString();
                    }

                    NodeList name4 = element.getElementsByTagName("name");
                    Element line4 = (Element) name4.item(0);
                    line4.normalize();
                    if (i == 0) {
                        m_config.mcname = new String[nodes.getLength()];
                        m_config.mcname[i] = getCharacterDataFromElement(line4).toString();
                    } else {
                        m_config.mcname[i] = getCharacterDataFromElement(line4).toString();
                    }

                    NodeList name5 = element.getElementsByTagName("age");
                    Element line5 = (Element) name5.item(0);
                    line5.normalize();
                    if (i == 0) {
                        m_config.mcage = new String[nodes.getLength()];
                        m_config.mcage[i] = getCharacterDataFromElement(line5).toString();
                    } else {
                        m_config.mcage[i] = getCharacterDataFromElement(line5).toString();
                    }

                    NodeList name6 = element.getElementsByTagName("gender");
                    Element line6 = (Element) name6.item(0);
                    line6.normalize();
                    if (i == 0) {
                        m_config.mcgen = new String[nodes.getLength()];
                        m_config.mcgen[i] = getCharacterDataFromElement(line6).toString();
                    } else {
                        m_config.mcgen[i] = getCharacterDataFromElement(line6).toString();
                    }

                    NodeList name7 = element.getElementsByTagName("dob");
                    Element line7 = (Element) name7.item(0);
                    line7.normalize();
                    if (i == 0) {
                        m_config.mcdob = new String[nodes.getLength()];
                        m_config.mcdob[i] = getCharacterDataFromElement(line7).toString();
                    } else {
                        m_config.mcdob[i] = getCharacterDataFromElement(line7).toString();
                    }

                    NodeList name8 = element.getElementsByTagName("contactno");
                    Element line8 = (Element) name8.item(0);
                    line8.normalize();
                    if (i == 0) {
                        m_config.mccnctno = new String[nodes.getLength()];
                        m_config.mccnctno[i] = getCharacterDataFromElement(line8).toString();
                    } else {
                        m_config.mccnctno[i] = getCharacterDataFromElement(line8).toString();
                    }

                    NodeList name9 = element.getElementsByTagName("email");
                    Element line9 = (Element) name9.item(0);
                    line9.normalize();
                    if (i == 0) {
                        m_config.mcmail = new String[nodes.getLength()];
                        m_config.mcmail[i] = getCharacterDataFromElement(line9).toString();
                    } else {
                        m_config.mcmail[i] = getCharacterDataFromElement(line9).toString();
                    }

                    NodeList name10 = element.getElementsByTagName("icname");
                    Element line10 = (Element) name10.item(0);
                    line10.normalize();
                    if (i == 0) {
                        m_config.mcicname = new String[nodes.getLength()];
                        m_config.mcicname[i] = getCharacterDataFromElement(line10).toString();
                    } else {
                        m_config.mcicname[i] = getCharacterDataFromElement(line10).toString();
                    }

                    if (i == 0) {
                        m_config.mcrelation = new String[nodes.getLength()];
                        m_config.mcExpiry = new String[nodes.getLength()];
                        m_config.mcgroupName = new String[nodes.getLength()];
                    }
                    // These three fields skip normalize, but a missing tag still fails, because
                    // getCharacterDataFromElement receives null.
                    m_config.mcrelation[i] = getCharacterDataFromElement((Element) element.getElementsByTagName("relation").item(0));
                    m_config.mcExpiry[i] = getCharacterDataFromElement((Element) element.getElementsByTagName("Expiry").item(0));
                    m_config.mcgroupName[i] = getCharacterDataFromElement((Element) element.getElementsByTagName("groupName").item(0));
                }
                // Reached only when every element parsed; any exception above yields Error,
                // possibly with the arrays partly filled.
                result = "Success";
            } catch (Exception e) {
                result = "Error";
                Log.i("Exception", " " + e.toString());
            }
            dialog.dismiss();
            return result;
        }

        protected void onPostExecute(String result) {
            // Result is exactly Error or Success here, so contains behaves like equals.
            if (result.contains("Error")) {
                Toast.makeText(CorpEcardActivity.this, "Please Try again", Toast.LENGTH_SHORT).show();
            } else if (result.contains("Success")) {
                // Reveals the tooltip hint once results are available.
                TextView tp = (TextView) findViewById(R.id.tooltip);
                tp.setVisibility(View.VISIBLE);

                final ExpandableHeightListView cpl = (ExpandableHeightListView) findViewById(R.id.corpPolicyList);
                cpl.setExpanded(true);
                populateList();
                ListViewAdapterECard adapter;
                adapter = new ListViewAdapterECard(CorpEcardActivity.this, list);
                // A new adapter is built from the freshly filled list on each successful lookup,
                // and the previous one is detached first.
                cpl.setAdapter(null);
                cpl.setAdapter(adapter);
            }
        }
    }

    /**
     * Asks the server to email the card of the member tapped in the list to the address typed in
     * the dialog.
     */
    private class SendEcardOnEmail extends AsyncTask<Void, Void, String> {
        String result;

        @Override
        protected void onPreExecute() {
            cont = CorpEcardActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        protected String doInBackground(Void... params) {
            try {
                String fileName = "";
                if (m_config.DBType.equals("SQL")) {
                    fileName = cs.EmailEcard(m_config.selectEcardPolicyNo, m_config.selectMemberId, m_config.EcardEmailID, "SQL");
                } else {
                    fileName = cs.EmailEcard(m_config.selectEcardPolicyNo, m_config.selectMemberId, m_config.EcardEmailID, "OCL");
                }
                // Success is judged only by this phrase appearing in the reply; any other text,
                // including an empty reply, counts as Error.
                if (fileName.contains("Email has been sent Successfully")) {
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

        protected void onPostExecute(String result) {
            // The task returns only these two values, so every outcome shows a toast.
            if (result.equals("Error")) {
                Toast.makeText(CorpEcardActivity.this, "Please Try again", Toast.LENGTH_SHORT).show();
            } else if (result.equals("Email has been sent Successfully")) {
                Toast.makeText(CorpEcardActivity.this, "Email has been sent Successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
