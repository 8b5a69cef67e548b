/*
 * Shows the member's cashless claim records in an expandable list: each record is a group header
 * (CCN number and extension) with three children for the intimation date, requested amount and
 * approved amount. The records come from parallel arrays on the ConfigurationParameter singleton,
 * indexed together and counted by the length of cashccnext. The user name stored in "HPPref"
 * appears above the list. An options item asks before clearing the task and starting
 * FinishActivity, and leaving by back or the toolbar plays a slide-out animation.
 */
package health.india;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewCashlessDet extends Activity {
    ExpandableListView expListView;
    List<String> listDataHeader;
    ExpandablelistAdapterCashless listAdapter;
    /**
     * Maps each group header string to its three child lines, so the adapter looks up children by
     * header text.
     */
    HashMap<String, List<String>> listDataChild;
    ConfigurationParameter m_config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String font_name = getResources().getString(R.string.font_name);

        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(font_name)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        setContentView(R.layout.cashlessdisp);

        // Set the animation for starting the activity
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        // retrieving configuration parameter instance
        m_config = ConfigurationParameter.getInstance();

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // permitAll lets disk and network access on this thread pass without StrictMode checks.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();

        StrictMode.setThreadPolicy(policy);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Cashless Details");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Log.i("before start intent", "Yes");

        // Mode 0 is MODE_PRIVATE; a missing "uname" gives "", which leaves the name view blank.
        SharedPreferences userdetails = getSharedPreferences("HPPref", 0);
        userdetails.edit();
        String username = userdetails.getString("uname", "").toString();
        TextView txtcluname = (TextView) findViewById(R.id.txtcluname);
        txtcluname.setText(username);

        expListView = (ExpandableListView) findViewById(R.id.cashexplv);

        // The loop bound is cashccnext.length, so cashccn, cashdoa, cashintim and cashsett must
        // each be at least that long, or indexing throws. An empty cashccnext gives an empty list.
        for (int i = 0; i < m_config.cashccnext.length; i++) {

            Log.i("CCN No.", m_config.cashccn[i]);
            Log.i("CCN Ext.", m_config.cashccnext[i]);
            Log.i("Date Of Intimation", m_config.cashdoa[i]);
            Log.i("Intimated Amount", m_config.cashintim[i]);
            Log.i("Settled Amount", m_config.cashsett[i]);

        }
        // This must run before the adapter is built, because it creates and fills listDataHeader
        // and listDataChild.
        prepareListData();

        listAdapter = new ExpandablelistAdapterCashless(this, listDataHeader,
                listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);
    }

    /*
     * Preparing the list data
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Adding header data

        for (int i = 0; i < m_config.cashccnext.length; i++) {
            listDataHeader.add("CCN No : " + m_config.cashccn[i] + "    Ext : " + m_config.cashccnext[i]);
        }

        for (int k = 0; k < m_config.cashccnext.length; k++) {
            List<String> dataOfIntimation = new ArrayList<String>();
            dataOfIntimation.add("Date of Intimation : " + m_config.cashdoa[k]);
            dataOfIntimation.add("Requested Amount : " + m_config.cashintim[k]);
            dataOfIntimation.add("Approved Amount : " + m_config.cashsett[k]);

            // Children are keyed by header text. If two records share both CCN and extension, both
            // headers read, for example, "CCN No : 123    Ext : 0". The second put then replaces
            // the first record's children, and both groups show the later record's details.
            listDataChild.put(listDataHeader.get(k), dataOfIntimation); // Header, Child data
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first; the override then sets the exit
        // animation for that finish.
        super.onBackPressed();
        // Set the animation for stoping the current activity
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The item with id action_search opens the exit confirmation rather than any search.
            case R.id.action_search:
                closeApp();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void closeApp() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder
                .setMessage("Are you sure to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Intent intent = new Intent(getApplicationContext(), FinishActivity.class);
                                // NEW_TASK together with CLEAR_TASK clears the existing task, so
                                // FinishActivity starts as the root of a fresh task. This activity
                                // is finished as well before the start call.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                ViewCashlessDet.this.finish();

                                startActivity(intent);

                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }
}
