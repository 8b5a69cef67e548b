/*
 * Displays every stored field of one cashless claim, picked by index from the parallel Cashless
 * arrays of the shared ConfigurationParameter singleton. It keeps no data of its own.
 * BrokerDashCashlessListActivity writes the tapped row into selectedPosition before starting this
 * screen, and onCreate reads that index once to fill the text views. The action bar is styled as
 * on the list screen, and the options menu leads to the same exit confirmation.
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
import android.widget.TextView;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BrokerDashCashlessListDetailActivity extends Activity {

	CallSOAP cs = new CallSOAP();
	/**
	 * The singleton shared with the list screen. It carries both the claim arrays and the selected
	 * index, so it must be populated before this screen is reached.
	 */
	ConfigurationParameter m_config;
	Context cont;
	ProgressDialog dialog;
	TextView txtMYPolicy;
	TextView txtPolicyNo;
	TextView txtClaimNo;
	TextView textReqNo;
	TextView txtPreAuthStatus;
	TextView txtClaimType;
	TextView txtPreAuthRecDate;
	TextView txtPreAuthRecTime;
	TextView txtMemberID;
	TextView txtInsuredName;
	TextView txtPatientName;
	TextView txtDateofAdmission;
	TextView txtHospitalName;
	TextView txtClaimedAmt;
	TextView txtBillAmt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_broker_dash_cashless_list_detail);
		SharedPreferences sharedPre = getSharedPreferences("MyPRE",
				0);
		sharedPre.edit();

		m_config = ConfigurationParameter.getInstance();
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		// permitAll removes every thread check, so blocking work on the main thread is not
		// reported.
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

		// Every view must be looked up before the setText calls below, otherwise they would be
		// called on null.
		txtMYPolicy = (TextView) findViewById(R.id.txtMYPolicy);
		txtClaimNo = (TextView) findViewById(R.id.txtClaimNo);
		textReqNo = (TextView) findViewById(R.id.textReqNo);
		txtPreAuthStatus = (TextView) findViewById(R.id.txtPreAuthStatus);
		txtClaimType = (TextView) findViewById(R.id.txtClaimType);
		txtPreAuthRecDate = (TextView) findViewById(R.id.txtPreAuthRecDate);
		txtPreAuthRecTime = (TextView) findViewById(R.id.txtPreAuthRecTime);

		txtPolicyNo = (TextView) findViewById(R.id.txtPolicyNo);
		txtMemberID = (TextView) findViewById(R.id.txtMemberID);
		txtInsuredName = (TextView) findViewById(R.id.txtInsuredName);
		txtPatientName = (TextView) findViewById(R.id.txtPatientName);
		txtDateofAdmission = (TextView) findViewById(R.id.txtDateofAdmission);
		txtHospitalName = (TextView) findViewById(R.id.txtHospitalName);
		txtClaimedAmt = (TextView) findViewById(R.id.txtClaimedAmt);
		txtBillAmt = (TextView) findViewById(R.id.txtBillAmt);

		// selectedPosition is not range-checked. If it is at or past any Cashless array's length,
		// that lookup throws ArrayIndexOutOfBoundsException and the screen fails to open. Tapping
		// the third row stores 2, so each view shows element 2 of its array.
		txtMYPolicy.setText("Claim @ "
				+ m_config.CashlessHospitalName[m_config.selectedPosition]);

		// The arrays are parallel, so the CCN at this index belongs to the same claim as the
		// hospital name above. The list row was built from the same pairing.
		txtClaimNo.setText(m_config.CashlessCCN[m_config.selectedPosition]);

		textReqNo.setText(m_config.CashlessReqNo[m_config.selectedPosition]);

		// The pre-auth status, date and time are shown as the stored strings, with no parsing or
		// formatting.
		txtPreAuthStatus.setText(m_config.CashlessPreAuthStatus[m_config.selectedPosition]);

		txtClaimType
				.setText(m_config.CashlessClaimType[m_config.selectedPosition]);

		txtPreAuthRecDate.setText(m_config.CashlessPreAuthRecDate[m_config.selectedPosition]);

		txtPreAuthRecTime.setText(m_config.CashlessPreAuthRecTime[m_config.selectedPosition]);
		


		// These policy, member and insured fields appear only on this screen, not in the list
		// rows.
		txtPolicyNo.setText(m_config.CashlessPolicyNo[m_config.selectedPosition]);

		txtMemberID.setText(m_config.CashlessMemberID[m_config.selectedPosition]);

		txtInsuredName.setText(m_config.CashlessInsuredName[m_config.selectedPosition]);

		txtPatientName.setText(m_config.CashlessPatientName[m_config.selectedPosition]);

		txtDateofAdmission.setText(m_config.CashlessDateofAdmission[m_config.selectedPosition]);

		txtHospitalName.setText(m_config.CashlessHospitalName[m_config.selectedPosition]);

		// Amounts are displayed exactly as stored strings, with no currency formatting.
		txtClaimedAmt.setText(m_config.CashlessClaimedAmt[m_config.selectedPosition]);

		txtBillAmt.setText(m_config.CashlessBillAmt[m_config.selectedPosition]);
		
		
	}

	/**
	 * Tries the tag as given and falls back to upper case only when the exact name matches
	 * nothing. The first match is normalized so that adjacent text nodes merge into one before its
	 * text is read.
	 */
	public String getXMLTagText(String TagName, Element eElement) {
		NodeList nlList = eElement.getElementsByTagName(TagName);
		if (nlList.getLength() > 0)
			nlList = eElement.getElementsByTagName(TagName);
		else
			nlList = eElement.getElementsByTagName(TagName.toUpperCase());
		// When neither spelling matches, this is null and the next line throws
		// NullPointerException.
		Element nValue = (Element) nlList.item(0);
		nValue.normalize();

		return (getCharacterDataFromElement(nValue));
	}

	public void onBackPressed() {

		super.onBackPressed();

	};

	public static String getCharacterDataFromElement(Element e) {

		// Only the first child is inspected. Text or CDATA gives its data; an element or no child
		// at all gives the empty string.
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
		// Because the dialog is not cancelable, the user must choose Yes or No.
		alt_bld.setMessage("Are you sure to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// The combined flags clear the whole task before FinishActivity
								// starts, and finish() also ends this screen.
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
