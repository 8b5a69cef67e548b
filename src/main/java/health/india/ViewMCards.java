/*
 * Shows the member cards held in the shared ConfigurationParameter arrays as a list and lets the
 * user email the card for a chosen row. onCreate has populateList turn the parallel arrays into
 * one map per row and hands those maps to the list adapter. A row click stores that row's policy
 * number and member id in the shared config and then asks for an email address in a dialog.
 * Confirming starts SendEcardOnEmail, which calls the SOAP EmailEcard service on a background
 * thread and turns the reply into a success or error toast.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class ViewMCards extends Activity {

	ConfigurationParameter m_config;
	Context cont = this;
	SharedPreferences preferences;
	ListView listview;
	TextView tooltip;
	ArrayList<HashMap> list;
	CallSOAP cs;
	ProgressDialog dialog;

	/**
	 * Creates the SOAP client once for each activity instance, and every SendEcardOnEmail run
	 * reuses it.
	 */
	public ViewMCards() {
		super();
		this.cs = new CallSOAP();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mcards);
		m_config = ConfigurationParameter.getInstance();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Sets a policy that allows every operation that StrictMode would otherwise flag on the
		// calling main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		ActionBar bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007bb6")));
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayShowTitleEnabled(false);
		LayoutInflater inflater = LayoutInflater.from(this);
		View customNav = inflater.inflate(R.layout.homeaction, null);
		bar.setCustomView(customNav);
		bar.setDisplayShowCustomEnabled(true);
		preferences = getSharedPreferences("HPPref", 0);
		SharedPreferences.Editor editor = preferences.edit();

		tooltip = (TextView) findViewById(R.id.tooltip);
		tooltip.setVisibility(View.VISIBLE);
		final ListView listview = (ListView) findViewById(R.id.listviewMcard);
		// This must run before the adapter is built, because it is what assigns list; without it
		// the adapter would be given null.
		populateList();
		ListViewAdapterECard adapter = new ListViewAdapterECard(this, list);
		listview.setAdapter(null);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				// position indexes the same parallel arrays that populateList read, so row 2 maps
				// to mcpono[2] and mcmemid[2]; the email id is cleared so that an address from an
				// earlier selection is not reused.
				m_config.selectEcardPolicyNo = m_config.mcpono[position];
				m_config.selectMemberId = m_config.mcmemid[position];
				m_config.EcardEmailID = null;

				AlertDialog.Builder mailDialog = new AlertDialog.Builder(ViewMCards.this);
				final View mylayout = getLayoutInflater().inflate(R.layout.ecardemail, null);
				mailDialog.setView(mylayout);
				mailDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override 
					public void onClick(DialogInterface dialogInterface, int i) {
						EditText editText = (EditText) mylayout.findViewById(R.id.txtEmail);
						// The entered text is used as it is, with no check, so an empty field
						// still starts the request.
						m_config.EcardEmailID = editText.getText().toString();
						new SendEcardOnEmail().execute();
					}
				});
				mailDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
					}
				});

				AlertDialog mdialog = mailDialog.create();
				mdialog.show();	
			}
		});
	}

	/**
	 * Builds one map for each index of mcmemid and reads the same index from every other array.
	 * Each of those arrays must be at least as long as mcmemid and hold no null at that index, or
	 * the loop throws. An empty mcmemid gives an empty list.
	 */
	private void populateList() {
		list = new ArrayList<HashMap>();
		for (int i = 0; i < m_config.mcmemid.length; i++) {
			HashMap<String, String> temp = new HashMap<String, String>();
			temp.put("mccorpName", m_config.mcgroupName[i].toString());
			temp.put("mcpolicyType", m_config.mcPolicyType[i].toString());
			temp.put("mcpono", m_config.mcpono[i].toString());
			temp.put("mcmemid", m_config.mcmemid[i].toString());
			temp.put("mcempid", m_config.mcempid[i].toString());
			temp.put("mcname", m_config.mcname[i].toString());
			temp.put("mcage", m_config.mcage[i].toString());
			temp.put("mcgen", m_config.mcgen[i].toString());
			temp.put("mcdob", m_config.mcdob[i].toString());
			temp.put("mccnctno", m_config.mccnctno[i].toString());
			temp.put("mcmail", m_config.mcmail[i].toString());
			temp.put("mcicname", m_config.mcicname[i].toString());
			temp.put("mcrelation", m_config.mcrelation[i].toString());
			temp.put("mcExpiry", m_config.mcExpiry[i].toString());
			list.add(temp);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// This item opens the exit confirmation and consumes the event.
			case R.id.action_search:
				closeApp();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	public void closeApp() {
		AlertDialog.Builder alert = new AlertDialog.Builder(ViewMCards.this);
		alert.setMessage("Are you sure to exit?").setCancelable(false)
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// With these flags the task is cleared, so FinishActivity becomes its only
					// activity, and finish() also removes this screen.
					Intent i = new Intent(getApplicationContext(), FinishActivity.class).setFlags(
							Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					finish();
					startActivity(i);
				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}

	/**
	 * Runs the email request off the UI thread; onPreExecute puts the progress dialog in the outer
	 * dialog field, and doInBackground dismisses it before returning.
	 */
	private class SendEcardOnEmail extends AsyncTask<Void, Void, String> {
		String result;

		@Override
		protected void onPreExecute() {
			cont = ViewMCards.this;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				// In Broker mode the fourth argument is always "SQL"; otherwise it follows DBType,
				// and any value other than "SQL" sends "OCL".
				if (m_config.homeflag.equals("Broker")) {
					result = cs.EmailEcard(m_config.selectEcardPolicyNo, m_config.selectMemberId, m_config.EcardEmailID, "SQL");
				} else {
					if(m_config.DBType.equals("SQL")) {
						result = cs.EmailEcard(m_config.selectEcardPolicyNo, m_config.selectMemberId, m_config.EcardEmailID, "SQL");
					} else{
						result = cs.EmailEcard(m_config.selectEcardPolicyNo, m_config.selectMemberId, m_config.EcardEmailID, "OCL");
					}
				}

				Log.i("ecard", result);
				Log.i("m_config.selectEcardPolicyNo", m_config.selectEcardPolicyNo);
				Log.i("m_config.selectMemberId", m_config.selectMemberId);
				Log.i("m_config.EcardEmailID", m_config.EcardEmailID);

				// The reply is reduced to one of two fixed strings: a reply that contains the
				// success sentence among other text becomes exactly that sentence, and anything
				// else becomes "Error". Any exception from the call, the logging or this check is
				// also mapped to "Error".
				if (result.contains("Email has been sent Successfully")) {
					result = "Email has been sent Successfully";
				} else {
					result = "Error";
				}
			} catch (Exception e) {
				result = "Error";
			}

			dialog.dismiss();
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// Only the two fixed strings from doInBackground reach this method, so exactly one
			// toast is shown.
			if (result.equals("Error")) {
				Toast.makeText(ViewMCards.this, "Please Try again", Toast.LENGTH_SHORT).show();
			} else if (result.equals("Email has been sent Successfully")) {
				Toast.makeText(ViewMCards.this, "Email has been sent Successfully", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
