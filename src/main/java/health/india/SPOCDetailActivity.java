package health.india;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Shows the policy's single point of contact, as the getSPOC_Person task of the calling screen
 * stored it in m_config.
 */
public class SPOCDetailActivity extends Activity {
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
            Toast.makeText(SPOCDetailActivity.this, "No SPOC Person", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
