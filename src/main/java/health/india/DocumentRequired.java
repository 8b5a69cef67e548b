/*
 * Shows the document groups already stored in docgroup on the ConfigurationParameter singleton.
 * Tapping one runs GetGroupChild, which fetches that group's documents over SOAP on a worker
 * thread and splits them into the documents field. On success a second list shows them under the
 * group's name. Each tap starts a fresh task.
 */
package health.india;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Document checklist. The callers load the groups into docgroup; choosing a group lists the
 * documents required for it.
 */
public class DocumentRequired extends Activity {
    ConfigurationParameter m_config;
    CallSOAP cs = new CallSOAP();
    ProgressDialog dialog;
    Context cont;
    ListView lvGroups, lvDocuments;
    TextView txtGroup;
    /**
     * Written on the worker thread in doInBackground and read in onPostExecute, which runs after
     * doInBackground returns.
     */
    String[] documents;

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
        setContentView(R.layout.activity_document_required);
        m_config = ConfigurationParameter.getInstance();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Document Checklist");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txtGroup = (TextView) findViewById(R.id.txtGroup);
        lvDocuments = (ListView) findViewById(R.id.lvDocuments);
        lvGroups = (ListView) findViewById(R.id.lvGroups);
        // docgroup must already be filled by the calling screen; its entries are the group names
        // sent to the server.
        lvGroups.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, m_config.docgroup));
        lvGroups.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The group name, not the index, is passed to the task, so the task needs nothing
                // else from the list.
                new GetGroupChild().execute(m_config.docgroup[position]);
            }
        });
    }

    private class GetGroupChild extends AsyncTask<String, Void, String> {
        String result;
        /**
         * Kept so onPostExecute can label the document list with the group it belongs to.
         */
        String group;

        @Override
        protected void onPreExecute() {
            cont = DocumentRequired.this;
            dialog = ProgressDialog.show(cont, "", "Please Wait...");
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                group = params[0];
                // The documents arrive as one string separated by '*', like the group list
                String doc = cs.GetListGroupChild(group).replaceAll("&amp;", "and");
                // split takes a regex, hence the escaped star. "A*B*C" gives three rows, and a
                // reply with no '*' gives one row holding the whole text. Unlike the member
                // search, "&amp;" here becomes "and" with no spaces around it.
                documents = doc.split("\\*");
                result = "Success";
            } catch (Exception e) {
                result = "Error";
                Log.i("Exception", " " + e.toString());
            }
            // Both the success and the exception path reach this line, so the dialog is dismissed
            // either way.
            dialog.dismiss();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // On error the previous group label and document list stay as they were.
            if (result.contains("Error")) {
                Toast.makeText(DocumentRequired.this, "No Details available", Toast.LENGTH_SHORT).show();
            } else if (result.contains("Success")) {
                txtGroup.setText(group);
                lvDocuments.setAdapter(new ArrayAdapter<String>(DocumentRequired.this,
                        android.R.layout.simple_list_item_1, documents));
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the font set up in onCreate is applied to inflated views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
