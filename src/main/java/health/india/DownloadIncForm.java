/*
 * Fetches the list of downloadable forms when the screen opens and lets the user open one.
 * GetFormLinks calls the SOAP service on a worker thread, parses the escaped inner XML of the
 * reply and fills two parallel arrays on the ConfigurationParameter singleton, FormTitle and
 * Downloadlink, one entry per Table element. The list shows the titles in that order, so a tapped
 * position picks the link at the same index, which is handed to the system with ACTION_VIEW.
 */
package health.india;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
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
 * Lists the claim forms the server offers. Choosing one opens its link.
 */
public class DownloadIncForm extends Activity {
    ConfigurationParameter m_config;
    CallSOAP cs = new CallSOAP();
    ProgressDialog dialog;
    Context cont;
    /**
     * Gets its adapter only after GetFormLinks succeeds; until then it is empty and nothing can be
     * tapped.
     */
    ListView lvForms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fontPath = getResources().getString(R.string.font_name);
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(fontPath)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_download_inc_form);
        m_config = ConfigurationParameter.getInstance();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Download Forms");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        lvForms = (ListView) findViewById(R.id.lvForms);
        lvForms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ACTION_VIEW with the parsed link lets the system choose the app that handles
                // that link.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(m_config.Downloadlink[position]));
                startActivity(i);
            }
        });

        // Started from onCreate, so the list is fetched again each time the activity is created.
        new GetFormLinks().execute();
    }

    private class GetFormLinks extends AsyncTask<Void, Void, String> {
        String result;

        @Override
        protected void onPreExecute() {
            cont = DownloadIncForm.this;
            dialog = ProgressDialog.show(cont, "", "Getting Forms List....");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Cleared before the call so a failure leaves no titles or links from an earlier
                // fetch.
                m_config.FormTitle = null;
                m_config.Downloadlink = null;
                String response = cs.DownloadFormLink("All", "");
                // A reply containing "Error" anywhere is treated as failure and not parsed.
                if (response.contains("Error")) {
                    result = "Error";
                } else {
                    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                            .parse(new ByteArrayInputStream(response.getBytes()));
                    // The SOAP result holds the form table as escaped XML text, parsed a second time
                    DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputSource is = new InputSource();
                    // The outer document's first child is the wrapper whose text content is the
                    // inner table XML.
                    is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
                    doc = db.parse(is);
                    NodeList nl = doc.getElementsByTagName("Table");
                    // Both arrays are sized to the Table count so titles and links stay aligned;
                    // no tables gives empty arrays and an empty list.
                    m_config.FormTitle = new String[nl.getLength()];
                    m_config.Downloadlink = new String[nl.getLength()];
                    for (int i = 0; i < nl.getLength(); i++) {
                        Element e = (Element) nl.item(i);
                        // Title and link are read from the same Table element, which keeps each
                        // link paired with its own title.
                        m_config.FormTitle[i] = getXMLTagText("FormTitle", e);
                        m_config.Downloadlink[i] = getXMLTagText("Downloadlink", e);
                    }
                    result = "Success";
                }
            } catch (Exception e) {
                // Any parse or network exception becomes "Error", so onPostExecute sees only one
                // of the two result strings.
                result = "Error";
                Log.i("Exception", " " + e.toString());
            }
            // Reached on both paths, so the dialog closes whether or not the fetch worked.
            dialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Only "Error" shows a toast; the list keeps whatever adapter it already had.
            if (result.contains("Error")) {
                Toast.makeText(DownloadIncForm.this, "No Forms available", Toast.LENGTH_SHORT).show();
            } else if (result.contains("Success")) {
                lvForms.setAdapter(new ArrayAdapter<String>(DownloadIncForm.this,
                        android.R.layout.simple_list_item_1, m_config.FormTitle));
            }
        }
    }

    /**
     * Returns the text of the first descendant named tagName, or of its upper-case form when none
     * exists, so "Downloadlink" also matches DOWNLOADLINK.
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
        // normalize joins adjacent text nodes so the first child holds the full text.
        nameE.normalize();
        return getCharacterDataFromElement(nameE);
    }

    /**
     * Returns the data of the first child when it is text or CDATA; otherwise, including for an
     * empty element, it returns "".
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
        // Wraps the base context so the font set up in onCreate applies to the inflated layout.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
