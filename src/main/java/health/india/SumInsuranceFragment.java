package health.india;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sum insured of a floater policy, opened over the policy page for a "G" login: the policy's
 * sum insured, CB amount and balance sum insured, as GetTopPolicyInfo stored them.
 */
public class SumInsuranceFragment extends Fragment {
    View rootView;
    ConfigurationParameter m_config;

    public SumInsuranceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sum_insurance, container, false);
        m_config = ConfigurationParameter.getInstance();
        // Shown above the policy page, so Back in DrawerMainActivity pops this page instead of
        // asking to exit.
        DrawerMainActivity.childPolicyFragment = true;

        TextView txtFloaterSumInsured = (TextView) rootView.findViewById(R.id.txtFloaterSumInsured);
        TextView txtFloaterCbAmt = (TextView) rootView.findViewById(R.id.txtFloaterCbAmt);
        TextView txtFloaterBalanceSI = (TextView) rootView.findViewById(R.id.txtFloaterBalanceSI);
        txtFloaterSumInsured.setText(m_config.IP_sum_insured[0]);
        txtFloaterCbAmt.setText(m_config.cbamt[0]);
        txtFloaterBalanceSI.setText(m_config.BalanceSI[0]);

        return rootView;
    }
}
