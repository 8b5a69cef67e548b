/*
 * Shows a finishing screen for three seconds, then sets the stored "updatealert" flag to false and
 * opens LoginCheckActivity.
 */
package health.india;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.WindowManager;

public class FinishActivity extends Activity {

    ProgressDialog dialog, dialogp;

    CallSOAP cs = new CallSOAP();

    Context cont = this;
    ConfigurationParameter m_config;
    /**
     * Delay in milliseconds before the posted task runs; 3000 gives three seconds.
     */
    private static int SPLASH_TIME_OUT = 3000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);
        m_config=ConfigurationParameter.getInstance();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        getActionBar().hide();

        // A Handler built here uses the main thread's looper, so the task runs on the UI thread
        // and can start an activity directly.
        new Handler().postDelayed(new Runnable()
        {
           public void run()
           {
              SharedPreferences settings=getSharedPreferences(
                        "HPPref", 0);
                                    SharedPreferences.Editor editor = settings.edit();

                                    editor.putBoolean("updatealert", false);

                                    // apply updates the in-memory preferences at once and writes
                                    // to disk in the background, so the next screen already reads
                                    // false.
                                    editor.apply();
                        Intent i = new Intent(FinishActivity.this, LoginCheckActivity.class);
                        startActivity(i);

    }
       }, SPLASH_TIME_OUT);
    }

}
