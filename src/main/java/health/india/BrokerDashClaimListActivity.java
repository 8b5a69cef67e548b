/*
 * Lists broker claims from the BROKER parallel arrays of the shared ConfigurationParameter
 * singleton and opens BrokerDashClaimListDetailActivity for the tapped row. The flow mirrors the
 * cashless list. onCreate styles the action bar, populateList turns each index into a map for
 * ListViewAdapterBrokerClaimList, and a tap stores the position in selectedPosition before the
 * detail screen starts. Unlike the cashless rows, Status here carries the extension, and the row
 * count follows BROKERHospitalName.
 */
package health.india;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BrokerDashClaimListActivity extends Activity {
	TextView txtheading;
	Context cont;
	ProgressDialog dialog;
	CallSOAP cs = new CallSOAP();
	ConfigurationParameter m_config;

	ExpandableHeightListView lview;
	/**
	 * One map per broker claim, in the same order as the BROKER arrays, so a tapped position
	 * doubles as the array index.
	 */
	ArrayList<HashMap> list;
	Activity act = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_broker_dash_claim_list);
		SharedPreferences sharedPre = getSharedPreferences("MyPRE", 0);
		sharedPre.edit();

		m_config = ConfigurationParameter.getInstance();

		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		// permitAll turns off all StrictMode thread detection for this thread.
		StrictMode.setThreadPolicy(policy);
		ActionBar acBar = getActionBar();
		acBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#007bb6")));
		acBar.setDisplayShowHomeEnabled(false);
		acBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.homeaction, null);
		acBar.setCustomView(mCustomView);
		acBar.setDisplayShowCustomEnabled(true);
		txtheading = (TextView) findViewById(R.id.txtheading);
		// BrokerStatus is read from the singleton and must be set before this screen is opened.
		txtheading.setText(m_config.BrokerStatus);
		lview = (ExpandableHeightListView) findViewById(R.id.listviewClaim);
		lview.setExpanded(true);
		// Must run before the adapter is created, since the adapter takes the list this call
		// builds.
		populateList();
		ListViewAdapterBrokerClaimList adpt = new ListViewAdapterBrokerClaimList(
				act, list);

		lview.setAdapter(adpt);
		// ListView Item Click Listener
		lview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Handed over through the singleton, not the Intent, so it must be stored before
				// the detail activity starts.
				m_config.selectedPosition = position;
				Intent clmlstdtl = new Intent(
						BrokerDashClaimListActivity.this,
						BrokerDashClaimListDetailActivity.class);
				
				startActivity(clmlstdtl);

			}

		});

	}

	private void populateList() {
		list = new ArrayList<HashMap>();
		// The loop bound is BROKERHospitalName.length. BROKERPatientName, BROKERExt, BROKERCCN and
		// BROKERClaimStatus are read at the same index and must be at least as long, and a null
		// element throws on toString.
		for (int i = 0; i < m_config.BROKERHospitalName.length; i++) {
			HashMap temp = new HashMap();
			temp.put("CCN_No", "Claim At : "
					+ m_config.BROKERHospitalName[i].toString());

			temp.put("PatName", m_config.BROKERPatientName[i].toString());
			// For example, an extension of "12" is stored as "Ext : 12". CCN_No holds the prefixed
			// hospital name and HospName the claim status.
			temp.put("Status", "Ext : " + m_config.BROKERExt[i].toString());
			temp.put("Extn", m_config.BROKERCCN[i].toString());

			temp.put("HospName", m_config.BROKERClaimStatus[i].toString());

			list.add(temp);
		}

	}

	/**
	 * Searches for TagName as given and switches to its upper-case spelling only when the first
	 * search is empty. If both are empty, normalize runs on null and throws NullPointerException.
	 */
	public String getXMLTagText(String TagName, Element eElement) {
		NodeList nlList = eElement.getElementsByTagName(TagName);
		if (nlList.getLength() > 0)
			nlList = eElement.getElementsByTagName(TagName);
		else
			nlList = eElement.getElementsByTagName(TagName.toUpperCase());
		Element nValue = (Element) nlList.item(0);
		nValue.normalize();

		return (getCharacterDataFromElement(nValue));
	}

	public void onBackPressed() {

		super.onBackPressed();

	};

	public static String getCharacterDataFromElement(Element e) {

		// Reads only the first child. For <s>open</s> the result is "open"; an element child or no
		// child gives the empty string.
		Node child = e.getFirstChild();

		if (child instanceof CharacterData) {

			CharacterData cd = (CharacterData) child;

			return cd.getData();

		}

		return "";

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main_actions, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
		case R.id.action_search:
			closeApp();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/* This function used to quit/exit from application */
	public void closeApp() {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		// Not cancelable, so the dialog stays until Yes or No is pressed.
		alt_bld.setMessage("Are you sure to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// CLEAR_TASK with NEW_TASK empties the task first, so
								// FinishActivity starts with nothing left behind it.
								Intent homeIntent = new Intent(
										getApplicationContext(),
										FinishActivity.class)
										.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
												| Intent.FLAG_ACTIVITY_NEW_TASK
												| Intent.FLAG_ACTIVITY_CLEAR_TASK);
								finish();
								startActivity(homeIntent);
							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
}
