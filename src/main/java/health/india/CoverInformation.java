/*
 * Shows, in the policy_cover layout's text view, whatever string is stored in coverinformation on
 * the ConfigurationParameter instance when the screen opens.
 */
package health.india;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CoverInformation extends Activity {
    ConfigurationParameter m_config;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.policy_cover);
        m_config=ConfigurationParameter.getInstance();
        TextView txtcover=(TextView)findViewById(R.id.txtcoverinfo);

        txtcover.setText(m_config.coverinformation);


    }

}
