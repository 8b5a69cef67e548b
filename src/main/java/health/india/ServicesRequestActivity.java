/*
 * Sets up ViewPump fonts, loosens the main-thread policy, wires the toolbar's back arrow and
 * places a ServicesRequestFragment in the frame. attachBaseContext wraps the context so the font
 * interceptor applies to every inflation.
 */
package health.india;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Services menu for the broker and grid-menu screens. It hosts the member-side
 * ServicesRequestFragment.
 */
public class ServicesRequestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fontPath = getResources().getString(R.string.font_name);
        // Initialised before setContentView so that the activity's own layout already inflates
        // with the default font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(fontPath)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_services_request);
        // The fragment's document checklist calls the service on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // Applies to the main thread for the rest of the process, not just this screen.
        StrictMode.setThreadPolicy(policy);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Services Request");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Uses replace rather than add, so on recreation the fragment restored in the frame is
        // swapped for the new one instead of two stacking.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, new ServicesRequestFragment()).commit();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
