/*
 * Inflates the home layout and fills its three text fields once, from values already held in the
 * shared ConfigurationParameter instance; nothing here loads or refreshes them.
 */
package health.india;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Home page of the drawer: the signed-in member's name, policy number and insurance company, as
 * DrawerMainActivity loaded them into the configuration.
 */
public class HomeFragment extends Fragment {
    View rootView;
    ConfigurationParameter m_config;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        m_config = ConfigurationParameter.getInstance();

        TextView txtHomeName = (TextView) rootView.findViewById(R.id.txtHomeName);
        TextView txtHomePolicyNo = (TextView) rootView.findViewById(R.id.txtHomePolicyNo);
        TextView txtHomeInsCompany = (TextView) rootView.findViewById(R.id.txtHomeInsCompany);
        // Read only when the view is created, so values changed later in the configuration show
        // only after the view is made again.
        txtHomeName.setText(m_config.enname);
        txtHomePolicyNo.setText(m_config.policyNo);
        txtHomeInsCompany.setText(m_config.insurancename);

        return rootView;
    }
}
