package health.india;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Hosts the "Submit Claim" fragment (ClaimRequestActivity), which GridMenuPageTest opens, in a frame the way
 * DrawerMainActivity hosts its fragments.
 */
public class ClaimRequestHostActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_claim_request_host);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.frame, new ClaimRequestActivity());
		fragmentTransaction.commit();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}
}
