/*
 * Displays the activity_release_updates layout as a static screen with no further logic.
 */
package health.india;

import android.app.Activity;
import android.os.Bundle;

public class ReleaseUpdatesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_updates);
    }
}
