/*
 * Shows the full details of one broker claim chosen elsewhere in the app. onCreate reads the
 * parallel BROKER arrays held by the shared ConfigurationParameter singleton at its
 * selectedPosition and copies each entry into a TextView, so those arrays and that index must be
 * filled before this activity starts. It also gives the action bar a colour and a custom view. The
 * one handled menu item opens an exit confirmation that can end the app's task. The XML helpers
 * pull the text of a tag out of a DOM element.
 */
package health.india;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BrokerDashClaimListDetailActivity extends Activity {
	/**
	 * Each view is looked up once in onCreate and given its text there, from the claim at
	 * selectedPosition.
	 */
	TextView txtMYPolicy,txtPayableAmt,txtDedAmt,txtBillAmt,txtClaimedAmt,txtHospitalName,txtDateofAdmission,
			txtPatientName,txtInsuredName,txtMemberID,txtPolicyNo,txtFileReceivedDate,txtClaimType,
			txtSubStatus,txtClaimStatus,textCCNExtension,txtClaimNo;
	CallSOAP cs=new CallSOAP();
	/**
	 * Assigned from the singleton in onCreate, so it reads the same arrays and index that the
	 * claim list screen sets up.
	 */
	ConfigurationParameter m_config;
	Context cont;
	ProgressDialog dialog;
  
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker_dash_claim_list_detail); 
        getSharedPreferences("MyPRE", 0).edit();
		m_config = ConfigurationParameter.getInstance();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// permitAll turns off StrictMode's checks, so disk or network work on the main thread is
		// not flagged on this thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build(); 
		StrictMode.setThreadPolicy(policy); 
		final ActionBar actionBar = getActionBar();

		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#007bb6")));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		// The custom view is inflated with no parent and then handed to the action bar, which lays
		// it out in place of the hidden home icon and title.
		View customNav = LayoutInflater.from(this).inflate(R.layout.homeaction, null);
				
		actionBar.setCustomView(customNav);
		actionBar.setDisplayShowCustomEnabled(true);
	
		txtMYPolicy=(TextView)findViewById(R.id.txtMYPolicy);
		txtPayableAmt=(TextView)findViewById(R.id.txtPayableAmt);
		txtDedAmt=(TextView)findViewById(R.id.txtDedAmt);
		txtBillAmt=(TextView)findViewById(R.id.txtBillAmt);
		txtClaimedAmt=(TextView)findViewById(R.id.txtClaimedAmt);
		txtHospitalName=(TextView)findViewById(R.id.txtHospitalName);
		txtDateofAdmission=(TextView)findViewById(R.id.txtDateofAdmission);
		txtPatientName=(TextView)findViewById(R.id.txtPatientName);
		txtInsuredName=(TextView)findViewById(R.id.txtInsuredName);
		txtMemberID=(TextView)findViewById(R.id.txtMemberID);
		txtPolicyNo=(TextView)findViewById(R.id.txtPolicyNo);
		txtFileReceivedDate=(TextView)findViewById(R.id.txtFileReceivedDate);
		txtClaimType=(TextView)findViewById(R.id.txtClaimType);
		txtSubStatus=(TextView)findViewById(R.id.txtSubStatus);
		txtClaimStatus=(TextView)findViewById(R.id.txtClaimStatus);
		textCCNExtension=(TextView)findViewById(R.id.textCCNExtension);
		txtClaimNo=(TextView)findViewById(R.id.txtClaimNo);
		// Every BROKER array must have an entry at selectedPosition. An index past the end of any
		// array throws ArrayIndexOutOfBoundsException here and stops the screen from opening.
		txtMYPolicy.setText("Claim @ "+m_config.BROKERHospitalName[m_config.selectedPosition]);
		txtPayableAmt.setText(m_config.BROKERPayableAmt[m_config.selectedPosition]);
		txtDedAmt.setText(m_config.BROKERDedAmt[m_config.selectedPosition]);
		txtBillAmt.setText(m_config.BROKERBillAmt[m_config.selectedPosition]);
		txtClaimedAmt.setText(m_config.BROKERClaimedAmt[m_config.selectedPosition]);
		txtHospitalName.setText(m_config.BROKERHospitalName[m_config.selectedPosition]);
		txtDateofAdmission.setText(m_config.BROKERDateofAdmission[m_config.selectedPosition]);
		txtPatientName.setText(m_config.BROKERPatientName[m_config.selectedPosition]);
		txtInsuredName.setText(m_config.BROKERInsuredName[m_config.selectedPosition]);
		txtMemberID.setText(m_config.BROKERMemberID[m_config.selectedPosition]);
		txtPolicyNo.setText(m_config.BROKERPolicyNo[m_config.selectedPosition]);
		txtFileReceivedDate.setText(m_config.BROKERFileReceivedDate[m_config.selectedPosition]);
		txtClaimType.setText(m_config.BROKERClaimType[m_config.selectedPosition]);
		txtSubStatus.setText(m_config.BROKERSubStatus[m_config.selectedPosition]);
		txtClaimStatus.setText(m_config.BROKERClaimStatus[m_config.selectedPosition]);
		textCCNExtension.setText(m_config.BROKERExt[m_config.selectedPosition]);
		txtClaimNo.setText(m_config.BROKERCCN[m_config.selectedPosition]);
	
    }
    /**
     * Looks for the tag as given and falls back to its upper-case form only when none match, so
     * "name" can find a NAME element. It takes the first match, merges its adjacent text nodes and
     * returns that text. If neither spelling exists, item(0) is null and normalize throws
     * NullPointerException.
     */
    public String getXMLTagText(String tag,Element el){//Used to get XML Node value of specified tag 
		NodeList dData;
		if(el.getElementsByTagName(tag).getLength()>0){
			Element dStart=(Element)el.getElementsByTagName(tag).item(0);
			dData = el.getElementsByTagName(tag);
		}
		else{
			Element dStart=(Element)el.getElementsByTagName(tag).item(0);
			dData = el.getElementsByTagName(tag.toUpperCase());
		}
		
		Element dEnd=(Element) dData.item(0);
		dEnd.normalize();
		String DoctorData=	this.getCharacterDataFromElement(dEnd).toString();
		return DoctorData;
   }
    /**
     * Adds nothing to the default behaviour, so Back just closes this screen and returns to the
     * previous one.
     */
    @Override
	public void onBackPressed() {
		
			super.onBackPressed();
	}
		
    /**
     * Returns the data only when the first child is character data (text, CDATA or a comment). For
     * an element with no children, or whose first child is another element, it returns "".
     */
    public static String getCharacterDataFromElement(Element e) {
	    Node child = e.getFirstChild();
	    if (child instanceof CharacterData) {
	       CharacterData cd = (CharacterData) child;
	       return cd.getData();
	    }
	    return "";
	  }
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu items for use in the action bar
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.activity_main_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
	
		// This item opens the exit confirmation instead of a search. Returning true marks the
		// click as consumed, so the superclass never sees it.
		case R.id.action_search:

			closeApp();
			break;

		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	public void closeApp() {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				BrokerDashClaimListDetailActivity.this);
		builder.setMessage("Are you sure to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// NEW_TASK together with CLEAR_TASK removes every activity in the
								// task, so FinishActivity becomes the only one left. finish() runs
								// first so this screen goes away as well.
								Intent finishint = new Intent(getApplicationContext(), FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								finish();
								startActivity(finishint);
							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Cancelling only closes the dialog and leaves the claim details on
						// screen.
						dialog.cancel();
					}
				});
		builder.create().show();

	}
}
