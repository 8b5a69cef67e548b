/*
 * Displays contact details held in the shared ConfigurationParameter, either already present on
 * the broker route or fetched first by a background task. The task calls the SOAP client with the
 * saved policy number, parses a nested XML reply into the configuration fields and sets SpocFlag.
 * When it completes, showSpoc runs on the main thread and reads those same fields. Fonts come from
 * a ViewPump set up in onCreate and wired in through attachBaseContext.
 */
package health.india;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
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

/**
 * Shows the policy's single point of contact, as the getSPOC_Person task of the calling screen
 * stored it in m_config. Only the broker's home loads it before its services menu; from the member's
 * menus (brokerHomeFlag "GridMenu") this screen loads it for the session's policy.
 */
public class SPOCDetailActivity extends Activity {
    ConfigurationParameter m_config;
    CallSOAP cs = new CallSOAP();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fontPath = getResources().getString(R.string.font_name);
        // The default font is set up before setContentView so that the layout inflated next picks
        // it up through the wrapped context.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(fontPath)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_spoc_detail);
        m_config = ConfigurationParameter.getInstance();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("SPOC Person Details");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Comparing from the literal sends a null flag down the loading route instead of throwing.
        if ("Broker".equals(m_config.brokerHomeFlag)) {
            showSpoc();
        } else {
            new GetSPOC_Person().execute();
        }
    }

    private void showSpoc() {
        // SpocFlag is "Yes" only after a full parse of the reply
        if ("Yes".equals(m_config.SpocFlag)) {
            ((TextView) findViewById(R.id.txtSpocName)).setText(m_config.SpocName);
            ((TextView) findViewById(R.id.txtSpocContact)).setText(m_config.SpocContact);
            ((TextView) findViewById(R.id.txtSpocEmailID)).setText(m_config.SpocEmailID);
            ((TextView) findViewById(R.id.txtSpocType)).setText(m_config.SpocType);
            ((TextView) findViewById(R.id.txtHITname)).setText(m_config.HITname);
            ((TextView) findViewById(R.id.txtHITcontact)).setText(m_config.HITcontact);
            ((TextView) findViewById(R.id.txtHITemail)).setText(m_config.HITemail);
        } else {
            // Reached for a "No" or a null flag, so both a reply naming no contact and a flag
            // never set by a load end here.
            Toast.makeText(SPOCDetailActivity.this, "No SPOC Person", Toast.LENGTH_SHORT).show();
        }
    }

    private class GetSPOC_Person extends AsyncTask<Void, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(SPOCDetailActivity.this, "", "Getting Details....");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Cleared first so that a failure part way through leaves no "Yes" from an earlier
                // load for a later showSpoc to trust.
                m_config.SpocFlag = null;
                // The policy number comes from the saved preferences; when none is saved, an empty
                // string is sent.
                String response = cs.getSPOC_Person(getSharedPreferences("HPPref", MODE_PRIVATE).getString("policyno", ""));
                if (response.contains("No SPOC Person")) {
                    m_config.SpocFlag = "No";
                } else {
                    // The reply's first node carries a second XML document as text. This parse
                    // unwraps it, and the next one parses that inner text, whose first Profile
                    // element holds the fields.
                    Document doc1 = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                            .parse(new ByteArrayInputStream(response.getBytes()));
                    DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputSource inputSource = new InputSource();
                    inputSource.setCharacterStream(new StringReader(doc1.getFirstChild().getTextContent()));
                    Document doc = builder.parse(inputSource);
                    Element element = (Element) doc.getElementsByTagName("Profile").item(0);
                    m_config.SpocName = getXMLTagText("Name", element);
                    m_config.SpocContact = getXMLTagText("Contact", element);
                    m_config.SpocEmailID = getXMLTagText("EmailID", element);
                    m_config.SpocType = getXMLTagText("SpocType", element);
                    m_config.HITname = getXMLTagText("HITname", element);
                    m_config.HITcontact = getXMLTagText("HITcontact", element);
                    m_config.HITemail = getXMLTagText("HITemail", element);
                    m_config.SpocFlag = "Yes";
                }
                // Both the "No" reply and a full parse report Success. Any exception, including a
                // missing tag or a null reply, reports Error and leaves SpocFlag null.
                return "Success";
            } catch (Exception e) {
                return "Error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed before either outcome so that the dialog never outlives the task's result.
            progressDialog.dismiss();
            if ("Error".equals(result)) {
                Toast.makeText(SPOCDetailActivity.this, "Unable to get SPOC details, please try again", Toast.LENGTH_SHORT).show();
            } else {
                showSpoc();
            }
        }
    }

    public String getXMLTagText(String tagName, Element elem) {
        NodeList nl = elem.getElementsByTagName(tagName);
        // Takes the first matching element under elem; a missing tag leaves e null and the next
        // call throws, which the task turns into Error.
        Element e = (Element) nl.item(0);
        e.normalize();
        Node child = e.getFirstChild();
        // When the first child is character data, its text is returned; an empty tag, or one whose
        // first child is an element, gives an empty string.
        return child instanceof CharacterData ? ((CharacterData) child).getData() : "";
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate and wraps the context so that inflation passes through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
