/*
 * Searches the active members of the selected policy and lists them, with the shared
 * ConfigurationParameter singleton carrying both the inputs and the results between screens. The
 * search button copies the three text fields into the config and, when at least one is filled,
 * starts GetActiveMemberDetails. That task calls the SOAP service off the UI thread, parses the
 * two-layer XML reply and fills eleven parallel arrays on the config, one slot per Table element.
 * On success populateList turns four of those arrays into list rows, and tapping a row hands its
 * index to ActiveMemberDetailActivity through the same config.
 */
package health.india;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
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

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Member list of the selected policy, named by enrollflag. Active members are searched here by
 * employee name, employee code or health id; "Deleted Member" goes to DeleteMemberSearchActivity.
 */
public class ActiveMemberSearchActivity extends Activity {
    /**
     * Shared singleton; the arrays written here stay on it after this screen closes, which is how
     * the detail screen can read the chosen member.
     */
    ConfigurationParameter m_config;
    CallSOAP cs = new CallSOAP();
    ProgressDialog dialog;
    Context cont;
    /**
     * The outer activity, kept so the adapter can be built inside the task without a qualified
     * this.
     */
    Activity act = this;
    EditText txtEmpName, txtEmpCode, txtHIID;
    ListView lview;
    /**
     * Rows for the list adapter, rebuilt by populateList after each successful search.
     */
    ArrayList<HashMap> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_config = ConfigurationParameter.getInstance();
        // Checked before any layout is set, so a "Deleted Member" flag forwards to the other
        // screen, finishes this one and returns without building any views here.
        if (m_config.enrollflag.equals("Deleted Member")) {
            Intent in = new Intent(ActiveMemberSearchActivity.this, DeleteMemberSearchActivity.class);
            startActivity(in);
            finish();
            return;
        }
        String fontPath = getResources().getString(R.string.font_name);
        // The font interceptor is installed before setContentView, so the layout inflated next
        // picks up the default font named by font_name; attachBaseContext supplies the wrapped
        // context that applies it.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(fontPath)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_active_member_search);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is the enrollflag label the caller chose, such as "Active Members".
        toolbar.setTitle(m_config.enrollflag);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView txtPolicyNo = (TextView) findViewById(R.id.txtseltPolicyNo);
        txtPolicyNo.setText(m_config.SelectPolicyNo);
        txtEmpName = (EditText) findViewById(R.id.txtEmpName);
        txtEmpCode = (EditText) findViewById(R.id.txtEmpCode);
        txtHIID = (EditText) findViewById(R.id.txtHIID);
        lview = (ListView) findViewById(R.id.listviewMember);
        lview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows follow array order, one per index, so the tapped position indexes every
                // result array on the config; both values are set before the detail screen starts.
                m_config.acivityflag = "Active";
                m_config.selectedPosition = position;
                Intent in = new Intent(ActiveMemberSearchActivity.this, ActiveMemberDetailActivity.class);
                startActivity(in);
            }
        });

        Button btnSearch = (Button) findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The inputs are stored on the config because the background task reads them from
                // there, not from the views.
                m_config.txtEmpName = txtEmpName.getText().toString();
                m_config.txtHIID = txtHIID.getText().toString();
                m_config.txtEmpCode = txtEmpCode.getText().toString();
                // Only all three fields empty is refused; for example, an employee code alone,
                // with a blank name and health id, still runs the search.
                if (m_config.txtEmpName.equals("") && m_config.txtHIID.equals("") && m_config.txtEmpCode.equals("")) {
                    Toast.makeText(ActiveMemberSearchActivity.this, " Blank Values Are Not Allowed", Toast.LENGTH_SHORT).show();
                } else {
                    new GetActiveMemberDetails().execute();
                }
            }
        });
    }

    /**
     * Runs the member search on a worker thread and returns "Success" or "Error" to onPostExecute,
     * which is the only part that touches the list.
     */
    private class GetActiveMemberDetails extends AsyncTask<Void, Void, String> {
        String result;

        @Override
        protected void onPreExecute() {
            cont = ActiveMemberSearchActivity.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Clearing the eleven arrays first means a failed or error reply leaves none of
                // the previous search's members on the shared config.
                m_config.PolicyNumber = null;
                m_config.SumInsured = null;
                m_config.BalanceSumInsured = null;
                m_config.FamilyCode = null;
                m_config.HIID = null;
                m_config.EmployeeNumber = null;
                m_config.PatientName = null;
                m_config.Gender = null;
                m_config.Age = null;
                m_config.DateofJoining = null;
                m_config.Status = null;
                // Each "&amp;" in the raw reply becomes " and " before parsing, so "A&amp;B" comes
                // out as "A and B". A reply containing "Error" anywhere is treated as failure and
                // not parsed.
                String XmlString = cs.GetActiveMemberDetails(m_config.SelectPolicyNo, m_config.DBType,
                        m_config.txtEmpCode, m_config.txtEmpName, m_config.txtHIID).replaceAll("&amp;", " and ");
                if (XmlString.contains("Error")) {
                    result = "Error";
                } else {
                    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                            .parse(new ByteArrayInputStream(XmlString.getBytes()));
                    // The response wraps the table data as escaped XML text, so it is parsed a second time
                    InputSource insr = new InputSource();
                    // The outer document's first child is the wrapper whose text content is the
                    // inner XML; parsing that string yields the Table elements.
                    insr.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
                    DocumentBuilder tableBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document docTableDetails = tableBuilder.parse(insr);
                    NodeList nl = docTableDetails.getElementsByTagName("Table");

                    // Every array is sized to the Table count, so they stay parallel; zero tables
                    // gives empty arrays, still a "Success", and an empty list.
                    m_config.PolicyNumber = new String[nl.getLength()];
                    m_config.SumInsured = new String[nl.getLength()];
                    m_config.BalanceSumInsured = new String[nl.getLength()];
                    m_config.FamilyCode = new String[nl.getLength()];
                    m_config.HIID = new String[nl.getLength()];
                    m_config.EmployeeNumber = new String[nl.getLength()];
                    m_config.PatientName = new String[nl.getLength()];
                    m_config.Gender = new String[nl.getLength()];
                    m_config.Age = new String[nl.getLength()];
                    m_config.DateofJoining = new String[nl.getLength()];
                    m_config.Status = new String[nl.getLength()];
                    for (int i = 0; i < nl.getLength(); i++) {
                        Element BaseElement = (Element) nl.item(i);
                        m_config.PolicyNumber[i] = getXMLTagText("PolicyNumber", BaseElement);
                        m_config.SumInsured[i] = getXMLTagText("SumInsured", BaseElement);
                        m_config.BalanceSumInsured[i] = getXMLTagText("BalanceSumInsured", BaseElement);
                        m_config.FamilyCode[i] = getXMLTagText("FamilyCode", BaseElement);
                        // Array names differ from tags here: HIID comes from HealthIndiaID,
                        // EmployeeNumber from EmployeeCode and DateofJoining from
                        // PolicyJoiningDate. A missing tag leaves "" in that slot.
                        m_config.HIID[i] = getXMLTagText("HealthIndiaID", BaseElement);
                        m_config.EmployeeNumber[i] = getXMLTagText("EmployeeCode", BaseElement);
                        m_config.PatientName[i] = getXMLTagText("PatientName", BaseElement);
                        m_config.Gender[i] = getXMLTagText("Gender", BaseElement);
                        m_config.Age[i] = getXMLTagText("Age", BaseElement);
                        m_config.DateofJoining[i] = getXMLTagText("PolicyJoiningDate", BaseElement);
                        m_config.Status[i] = getXMLTagText("Status", BaseElement);
                    }
                    result = "Success";
                }
            } catch (Exception ex) {
                // Any parse or network exception lands here, so onPostExecute only ever sees one
                // of the two result strings.
                result = "Error";
                Log.i("Exception", " " + ex.toString());
            }
            dialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // On "Error" a toast is shown and the previous adapter stays in place.
            if (result.contains("Error")) {
                Toast.makeText(ActiveMemberSearchActivity.this, "No Details available", Toast.LENGTH_SHORT).show();
            } else if (result.contains("Success")) {
                populateList();
                lview.setAdapter(new ListViewAdapterActiveMember(act, list));
            }
        }
    }

    /**
     * Builds one map per PatientName entry and reads the other arrays at the same index, relying
     * on the parallel sizing done in doInBackground.
     */
    private void populateList() {
        list = new ArrayList<HashMap>();
        for (int i = 0; i < m_config.PatientName.length; i++) {
            HashMap<String, String> origNameMap = new HashMap<>();
            // Only the name gets a label prefix, so a PatientName of X shows as "Name : X". Sum
            // insured, balance and status go in bare, e.g. "500000" and "320000".
            origNameMap.put(ConstantActiveMember.FIRST_COLUMN, "Name : " + m_config.PatientName[i]);
            origNameMap.put(ConstantActiveMember.SECOND_COLUMN, m_config.SumInsured[i]);
            origNameMap.put(ConstantActiveMember.THIRD_COLUMN, m_config.BalanceSumInsured[i]);
            origNameMap.put(ConstantActiveMember.FORTH_COLUMN, m_config.Status[i]);
            list.add(origNameMap);
        }
    }

    /**
     * Returns the text of the first descendant named tagName, or of its upper-case form when none
     * exists. For example, "Age" with only an AGE child present reads AGE. When neither exists it
     * returns "".
     */
    public String getXMLTagText(String tagName, Element eElement) {
        NodeList nlList;
        // Falls back to the upper-case tag name when the given one is absent
        if (eElement.getElementsByTagName(tagName).getLength() > 0) {
            nlList = eElement.getElementsByTagName(tagName);
        } else {
            nlList = eElement.getElementsByTagName(tagName.toUpperCase());
        }
        Element nameE = (Element) nlList.item(0);
        if (nameE == null) {
            return "";
        }
        // normalize merges adjacent text nodes, so the first child read next holds the whole text
        // rather than a fragment.
        nameE.normalize();
        return getCharacterDataFromElement(nameE);
    }

    /**
     * Returns the data of the element's first child when that child is text or CDATA; an empty
     * element, or one whose first child is another element, gives "".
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
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump's interceptor applies the configured font while
        // layouts are inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
