/*
 * Shows a contact screen whose head-office address, email and phone are fetched from a SOAP
 * service and whose branch entry leads to a city list. Each service reply is parsed twice: the
 * outer XML document's first node carries, as text, a second XML document holding one or more
 * location elements. Parsed values go into the shared ConfigurationParameter singleton, which is
 * filled before CityList or BrAddrCity is started and which also feeds the head-office labels.
 * Network work runs on a plain thread or an AsyncTask, and results reach the views only through
 * runOnUiThread or onPostExecute. Phone, website and email views are underlined and turned into
 * dial, browse and copy actions.
 */
package health.india;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager;
import android.widget.LinearLayout;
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
 * Activity that owns the views, the shared progress dialog and the service client used by both the
 * branch lookup and the head-office task.
 */
public class AboutUs extends Activity {
    /**
     * Both context and cont point at this activity; cont is reassigned to the same activity in
     * each task's onPreExecute.
     */
    final Context context = this;
    TextView txtaddr1, txtaddr2, txtmail, txtcnct, txtTollFree, txtSrTollFree, txtwebsite;
    /**
     * Holds only the most recently shown dialog, so a later show replaces the reference that
     * dismiss acts on.
     */
    ProgressDialog progressDialog;
    /**
     * Singleton fetched in onCreate; its fields carry parsed addresses across threads and
     * activities.
     */
    ConfigurationParameter m_config;
    CallSOAP cs = new CallSOAP();
    Context cont = this;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font path comes from a string resource, and ViewPump is set up before setContentView
        // so the Calligraphy interceptor applies to the inflated layout.
        String fontPath = getResources().getString(R.string.font_name);
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(fontPath)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.aboutus);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        m_config = ConfigurationParameter.getInstance();

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Permits all operations on the main thread, so StrictMode does not flag disk or network
        // work done there.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.contact_us);
        // The toolbar's navigation icon uses the same back path, including the reverse slide
        // animation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        txtaddr1 = findViewById(R.id.txtaddr1);
        txtaddr2 = findViewById(R.id.txtaddr2);
        txtmail = findViewById(R.id.txtmail);
        txtcnct = findViewById(R.id.txtcnct);
        txtTollFree = findViewById(R.id.txtTollFree);
        txtSrTollFree = findViewById(R.id.txtSrTollFree);
        txtwebsite = findViewById(R.id.txtwebsite);

        // Underline all clickable text views
        txtmail.setPaintFlags(txtmail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtcnct.setPaintFlags(txtcnct.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtTollFree.setPaintFlags(txtTollFree.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtSrTollFree.setPaintFlags(txtSrTollFree.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtwebsite.setPaintFlags(txtwebsite.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Tapping the branch area fetches the list of branch cities and opens CityList when a
        // reply arrives.
        LinearLayout brnchaddr = findViewById(R.id.linearlayout_branch);
        brnchaddr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ProgressDialog.show already displays the dialog; it can be cancelled, but
                // cancelling does not stop the thread.
                progressDialog = ProgressDialog.show(AboutUs.this, "", "Please Wait...");
                progressDialog.setCancelable(true);
                progressDialog.show();
                m_config.viewfrom = "LoginCheck";

                // The service call runs on its own thread, and the dialog and navigation are
                // handled back on the UI thread.
                new Thread(new Runnable() {
                public void run() {
                String result = null;
                try {

                    // If Getlocation throws, result stays null and the UI step shows the no-data
                    // toast.
                    result = cs.Getlocation();
                    // Done before any parsing: an ampersand that survived into the inner text
                    // would make the second parse fail.
                    result = result.replaceAll("&amp;", "and");
                    DocumentBuilder builder = DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder();
                    Document doc = builder.parse(new ByteArrayInputStream(result
                            .getBytes()));
                    DocumentBuilderFactory factory1 = DocumentBuilderFactory.newInstance();
                    DocumentBuilder builder1 = factory1.newDocumentBuilder();
                    org.xml.sax.InputSource is = new InputSource();
                    // The outer document's first node holds the inner XML as text, and that text
                    // is parsed again as a separate document.
                    is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
                    Document doc1 = builder1.parse(is);


                    NodeList nodes = doc1.getElementsByTagName("location");

                    // Fills addressCity with one City value per location in order; with three
                    // locations, i runs 0 to 2 and the array length is 3.
                    for (int i = 0; i < nodes.getLength(); i++) {
                        Element element = (Element) nodes.item(i);
                        NodeList branch = element.getElementsByTagName("City");
                        Element line1 = (Element) branch.item(0);
                        // If a location has no City element, line1 is null and this throws; the
                        // catch stops the loop, leaving later entries unset.
                        line1.normalize();

                        if (i == 0) {
                            // The array is sized only when the first location is reached, so a
                            // reply with no locations leaves the previous addressCity untouched.
                            m_config.addressCity = new String[nodes.getLength()];
                            m_config.addressCity[i] = AboutUs.this.getCharacterDataFromElement(line1);

                        } else {
                            m_config.addressCity[i] = AboutUs.this.getCharacterDataFromElement(line1);

                        }


                    }


                } catch (Exception e) {
                    // Parse errors are only logged; result keeps whatever the service returned.
                    Log.i("Exception", e.toString());
                }
                // A final copy is needed because the inner Runnable cannot capture the reassigned
                // local.
                final String loaded = result;
                runOnUiThread(new Runnable() {
                public void run() {
                progressDialog.dismiss();
                // Navigation depends only on the raw reply: a non-null reply other than the
                // literal "Blank" opens CityList even when parsing failed.
                if (loaded != null && !loaded.equals("Blank")) {

                    Intent in = new Intent(context, CityList.class);
                    startActivity(in);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Data available", Toast.LENGTH_SHORT);
                    toast.show();
                }
                }
                });
                }
                }).start();
            }
        });

        // Loads the head-office address as soon as the screen is created.
        GetHoAddress getCurrentaddress = new GetHoAddress();
        getCurrentaddress.execute();

        txtcnct.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a tel URI from the trimmed label text, so the number shown on screen is
                // the one offered to the dialer.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel://" + txtcnct.getText().toString().trim()));
                startActivity(intent);
            }
        });
        txtSrTollFree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel://" + txtSrTollFree.getText().toString().trim()));
                startActivity(intent);
            }
        });
        txtTollFree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel://" + txtTollFree.getText().toString().trim()));
                startActivity(intent);
            }
        });

        txtwebsite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.provider.example/"));
                startActivity(i);
            }
        });
        txtmail.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long-pressing the email copies its shown text to the clipboard.
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(txtmail.getText());
                Toast.makeText(context, getResources().getString(R.string.clipnoardToastMsg), Toast.LENGTH_SHORT).show();
                // Returning false leaves the long press unconsumed, so other handling of the
                // gesture can still run.
                return false;
            }
        });
    }

    // Reads the text of the first matching tag, falling back to the upper-case tag name
    public String getXMLTagText(String TagName, Element element) {
        NodeList list;
        String textVal;
        if (element.getElementsByTagName(TagName).getLength() > 0) {
            Element line = (Element) element.getElementsByTagName(TagName).item(0);
            list = element.getElementsByTagName(TagName);
        } else {
            Element line = (Element) element.getElementsByTagName(TagName).item(0);
            list = element.getElementsByTagName(TagName.toUpperCase());
        }
        Element line = (Element) list.item(0);
        // Normalize merges adjacent text nodes, so the first child read next holds the full text.
        line.normalize();
        textVal = AboutUs.this.getCharacterDataFromElement(line);
        return textVal.toString();
    }


    /**
     * Returns the first child's data when that child is text or CDATA. For an empty element such
     * as <City/>, or one whose first child is another element, it returns an empty string.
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

        switch (item.getItemId()) {
            // This menu item opens the exit confirmation instead of a search.
            case R.id.action_search:
                closeApp();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Asks before leaving; only Yes ends this screen and starts FinishActivity in a cleared new
     * task.
     */
    public void closeApp() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // setCancelable(false) means the dialog can be closed only with Yes or No, not with back
        // or an outside touch.
        alert.setMessage("Are you sure to exit?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(getApplicationContext(), FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // finish runs before startActivity, and the clear-task flags also remove the rest
                // of the back stack.
                finish();
                startActivity(i);
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert11 = alert.create();
        alert11.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the right slide after going back, the reverse of the left slide set in onCreate.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context is what lets ViewPump's font interceptor act on views this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * Fetches the address of the branch named by m_config.selectedBR into the Br fields and opens
     * BrAddrCity on success.
     */
    private class GetAddress extends AsyncTask<Void, Void, String> {
        String result;

        @Override
        protected void onPreExecute() {
            cont = AboutUs.this;
            progressDialog = ProgressDialog.show(AboutUs.this, "", "Getting Details....");
            progressDialog.setCancelable(true);
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Clearing every Br field first means a failed fetch leaves nulls instead of the
                // previous branch's values.
                m_config.BrCity = null;
                m_config.BrState = null;
                m_config.BrAdd_1 = null;
                m_config.BrAdd_2 = null;
                m_config.BrAdd_3 = null;
                m_config.BrPincode = null;
                m_config.BrTelephone = null;
                m_config.BrMobile = null;
                m_config.BrEmail = null;

                result = cs.GetCurrentAddress(m_config.selectedBR);

                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document doc = builder.parse(new ByteArrayInputStream(result.getBytes()));

                DocumentBuilderFactory factory2 = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder2 = factory2.newDocumentBuilder();
                InputSource is = new InputSource();
                is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
                Document doc2 = builder2.parse(is);

                // Only the first location in the reply is read.
                Element line1 = (Element) doc2.getElementsByTagName("location").item(0);

                m_config.BrCity = getXMLTagText("City", line1);
                m_config.BrState = getXMLTagText("State", line1);
                m_config.BrAdd_1 = getXMLTagText("Add_1", line1);
                m_config.BrAdd_2 = getXMLTagText("Add_2", line1);
                m_config.BrAdd_3 = getXMLTagText("Add_3", line1);
                m_config.BrPincode = getXMLTagText("Pincode", line1);
                m_config.BrTelephone = getXMLTagText("Telephone", line1);
                // Any missing tag throws inside getXMLTagText, so a reply that lacks one field
                // turns the whole result into Error.
                m_config.BrMobile = (getXMLTagText("Mobile", line1));
                m_config.BrEmail = (getXMLTagText("Email", line1));
                result = "Success";
            } catch (Exception e) {
                result = "Error";
            }
            // The dialog is dismissed at the end of the background step, before onPostExecute
            // runs.
            progressDialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // The result is always Success or Error here, because the catch replaces any service
            // text.
            if (result.contains("Error")) {

                Toast.makeText(AboutUs.this, "Please Try Again", Toast.LENGTH_SHORT).show();

            } else if (result.contains("Success")) {
                Intent bundle = new Intent(context, BrAddrCity.class);
                startActivity(bundle);
            }
        }
    }

    /**
     * Same fetch and parse as the branch task, but for a fixed city name, writing to the Ho fields
     * and filling this screen's labels.
     */
    private class GetHoAddress extends AsyncTask<Void, Void, String> {
        String result;

        @Override
        protected void onPreExecute() {
            cont = AboutUs.this;
            progressDialog = ProgressDialog.show(AboutUs.this, "", "Getting Details....");
            progressDialog.setCancelable(true);
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Ho fields are reset first so stale values are never shown after a failure.
                m_config.HoCity = null;
                m_config.HoState = null;
                m_config.HoAdd_1 = null;
                m_config.HoAdd_2 = null;
                m_config.HoAdd_3 = null;
                m_config.HoPincode = null;
                m_config.HoTelephone = null;
                m_config.HoMobile = null;
                m_config.HoEmail = null;

                // The city argument is a fixed literal, not taken from user input or selectedBR.
                result = cs.GetCurrentAddress("Mumbai");

                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document doc = builder.parse(new ByteArrayInputStream(result.getBytes()));

                DocumentBuilderFactory factory2 = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder2 = factory2.newDocumentBuilder();
                InputSource is = new InputSource();
                is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
                Document doc2 = builder2.parse(is);

                Element line1 = (Element) doc2.getElementsByTagName("location").item(0);

                m_config.HoCity = getXMLTagText("City", line1);
                m_config.HoState = getXMLTagText("State", line1);
                m_config.HoAdd_1 = getXMLTagText("Add_1", line1);
                m_config.HoAdd_2 = getXMLTagText("Add_2", line1);
                m_config.HoAdd_3 = getXMLTagText("Add_3", line1);
                m_config.HoPincode = getXMLTagText("Pincode", line1);
                m_config.HoTelephone = getXMLTagText("Telephone", line1);
                m_config.HoMobile = (getXMLTagText("Mobile", line1));
                m_config.HoEmail = (getXMLTagText("Email", line1));
                result = "Success";
            } catch (Exception e) {
                result = "Error";
            }
            progressDialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Error shows a toast and leaves the address views with their layout text.
            if (result.contains("Error")) {

                Toast.makeText(AboutUs.this, "Address not found", Toast.LENGTH_SHORT).show();

            } else if (result.contains("Success")) {
                // Joins the three address lines with commas, e.g. Add_1 "A", Add_2 "B", Add_3 "C"
                // gives "A, B, C".
                String tmp = m_config.HoAdd_1 + ", " + m_config.HoAdd_2 + ", " + m_config.HoAdd_3;
                txtaddr1.setText(tmp);
                // Formats city, state and pincode, e.g. "X", "Y" and "123" give "X, Y - 123".
                tmp = m_config.HoCity + ", " + m_config.HoState + " - " + m_config.HoPincode;
                txtaddr2.setText(tmp);
                txtmail.setText(m_config.HoEmail);
                // The telephone text set here is the number the txtcnct click handler later dials.
                txtcnct.setText(m_config.HoTelephone);
            }
        }
    }

}
