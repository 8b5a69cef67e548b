/*
 * Shows the member's e-card inside a WebView. onCreate installs the Calligraphy font interceptor,
 * hides the alternate card layout, reads the card URL stored under "Ecardlink" in the "HPPref"
 * preferences and loads it with JavaScript on, and MyBrowser keeps any followed link in the same
 * view. An inner AsyncTask can instead ask CallSOAP to email the card, using the policy, member
 * and address values held in the shared ConfigurationParameter singleton, and it reports the
 * outcome as a toast. closeApp and getCharacterDataFromElement are standalone helpers outside the
 * WebView flow.
 */
package health.india;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MyECard extends Activity {
    /**
     * cont starts as this activity and is set to the same activity again in onPreExecute. dialog
     * is shared between the email task's background step and its UI steps.
     */
    Context cont=this;
    ProgressDialog dialog;
    LinearLayout linearLayout;
    ConfigurationParameter m_config;
    CallSOAP cs = new CallSOAP();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String selected_lang = getResources().getString(R.string.font_name);
        // ViewPump.init runs before setContentView so that views inflated from the layout get the
        // default font named by the font_name string resource. attachBaseContext wraps the context
        // so the interceptor is actually consulted.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(selected_lang)
                                .setFontAttrId(R.attr.fontPath).build()))
                .build());

        setContentView(R.layout.ecard);

        m_config = ConfigurationParameter.getInstance();

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // permitAll turns off StrictMode's thread checks, so disk or network work on this thread
        // is neither flagged nor penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("E-Card");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        LinearLayout linearEcard=(LinearLayout)findViewById(R.id.linearEcard);
        WebView webView = (WebView) findViewById(R.id.webView);

        // The layout holds both linearEcard and the WebView, and only the web view is shown on
        // this screen.
        linearEcard.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);

        SharedPreferences settings1 = getSharedPreferences(
                "HPPref", 0);
        settings1.edit();
        // If no link was saved, getString returns the empty default and that value is passed to
        // loadUrl.
        String url = settings1.getString("Ecardlink", "");
        Log.e("URl",url);

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // File URLs can be opened in general, but pages loaded from a file URL may not read other
        // files or other origins.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        webView.loadUrl(url);

        webView.setWebViewClient(new MyBrowser());

    }

    /**
     * Returns the text of e's first child only when that child is CharacterData, which covers text
     * and CDATA nodes. An element with no children, or whose first child is another element, gives
     * "". For example, <no>123</no> yields "123".
     */
    public static String getCharacterDataFromElement(Element e) {

        Node child = e.getFirstChild();
        if (child instanceof CharacterData) {
            CharacterData cd = (CharacterData) child;
            return cd.getData();
        }
        return "";
    }

    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Asks the user before exiting. Yes finishes this activity and starts FinishActivity in a
     * fresh task with the back stack cleared, and No only cancels the dialog. setCancelable(false)
     * stops back presses and outside taps from closing it.
     */
    public void closeApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {

                                Intent intent = new Intent(getApplicationContext(), FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                finish();
                                startActivity(intent);
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link the page follows inside
            // this WebView instead of passing it to an external browser.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Sends the e-card email off the UI thread. doInBackground returns either the success phrase
     * or "Error", and onPostExecute maps that string to a toast.
     */
    private class SendEcardOnEmail extends AsyncTask<Void, Void, String> {
        String ecard;
        String result;

        @Override
        protected void onPreExecute() {
            cont = (Context) MyECard.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                Log.i("m_config.selectEcardPolicyNo", m_config.selectEcardPolicyNo);
                Log.i("m_config.selectMemberId", m_config.selectMemberId);
                Log.i("m_config.EcardEmailID", m_config.EcardEmailID);
                // Broker logins always use the "SQL" source. Other logins use "SQL" only when
                // DBType equals "SQL", and "OCL" otherwise.
                if (m_config.homeflag.equals("Broker")) {
                    ecard = cs.EmailEcard(m_config.selectEcardPolicyNo, m_config.selectMemberId,  m_config.EcardEmailID, "SQL");
                }
                else {
                    if (m_config.DBType.equals("SQL")) {
                        ecard = cs.EmailEcard(m_config.selectEcardPolicyNo, m_config.selectMemberId, m_config.EcardEmailID,  "SQL");
                    }
                    else {
                        ecard = cs.EmailEcard(m_config.selectEcardPolicyNo, m_config.selectMemberId, m_config.EcardEmailID,  "OCL");
                    }
                }
                // Success is found by substring, so any reply that contains the phrase counts. A
                // null reply throws here and ends up as "Error" in the catch.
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
            // Only "Error" and the success phrase can arrive, so exactly one toast is shown.
            if (result.equals("Error")) {
                Toast.makeText(MyECard.this, "Please Try again", Toast.LENGTH_SHORT).show();
            } else if (result.equals("Email has been sent Successfully")) {
                Toast.makeText(MyECard.this, "Email has been sent Successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
