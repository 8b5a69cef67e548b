/*
 * Builds one text row per bill from the five parallel deduction arrays on the
 * ConfigurationParameter singleton and shows them in a plain ListView. The screen only reads what
 * an earlier screen stored.
 */
package health.india;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

/**
 * Lists a claim's deductions, one row per bill, from the arrays MyClaimDetails or
 * CorporateClaimDetailActivity load: billno, billamt, dedamt, payamt and dedexp.
 */
public class DeducedList extends Activity {
    ConfigurationParameter m_config;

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
        setContentView(R.layout.activity_deduced_list);
        m_config = ConfigurationParameter.getInstance();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Deduction Details");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ArrayList<String> rows = new ArrayList<String>();
        // The arrays stay null when the reply held no deduceddetails element
        if (m_config.billno != null) {
            // The loop length comes from billno alone, so the other four arrays need at least as
            // many entries.
            for (int i = 0; i < m_config.billno.length; i++) {
                // Each row is five lines joined by newlines. For example, bill 101 for 5000 with
                // 500 deducted reads "Bill No : 101", "Bill Amount : 5000", "Deducted Amount :
                // 500", "Payable Amount : 4500" and then the remark.
                rows.add("Bill No : " + m_config.billno[i]
                        + "\nBill Amount : " + m_config.billamt[i]
                        + "\nDeducted Amount : " + m_config.dedamt[i]
                        + "\nPayable Amount : " + m_config.payamt[i]
                        + "\nRemark : " + m_config.dedexp[i]);
            }
        }
        ListView lvDeductions = (ListView) findViewById(R.id.lvDeductions);
        // simple_list_item_1 shows each multi-line string in one TextView; with no bills the list
        // is empty.
        lvDeductions.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the default font set up in onCreate is applied.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
