/*
 * Collects a password, its confirmation, a mobile number and an optional e-mail, checks them in a
 * fixed order, and sends them with details already held in the shared ConfigurationParameter
 * instance to the server through CallSOAP.StoreLoginData. The submit listener writes the phone and
 * e-mail straight into that shared instance and keeps the passwords in fields, which ProgressTask
 * then reads. Depending on the server's reply, the task stores the registration details in the
 * HPPref preferences and opens LoginSecond or DrawerMainActivity, or returns to RegistrationTest
 * on a connection problem. An action bar item offers to exit the app through FinishActivity.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class RegistrationStepNext extends Activity {
	/**
	 * Shared configuration instance that supplies the name, policy, database and member details
	 * sent to the server, and receives the phone number and e-mail typed on this screen.
	 */
	ConfigurationParameter m_config;
	ProgressDialog dialog;
	/**
	 * pass and repass are filled by the submit listener and read later by ProgressTask.
	 */
	String pass, mobnum, mPhoneNumber, repass;
	/**
	 * Set in onPreExecute to this activity and used as the context for the progress dialog and for
	 * every intent the task starts.
	 */
	Context cont;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getSharedPreferences("HPPref", Context.MODE_PRIVATE).edit();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_page);
		// Has to be fetched before the welcome text below, which reads enname from it.
		m_config = ConfigurationParameter.getInstance();
		//--------keep the soft keyboard hidden----------
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		//--------allow the SOAP calls without thread restrictions--------
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		//-------Header and action bar ------------------------
		ActionBar actionBar = getActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007bb6")));
		actionBar.setDisplayShowHomeEnabled(false);// hide the default home icon
		actionBar.setDisplayShowTitleEnabled(false);// hide the default title
		LayoutInflater inflate = LayoutInflater.from(this);
		// The homeaction view takes the place of the default icon and title hidden just above.
		View customView = inflate.inflate(R.layout.homeaction, null);
		actionBar.setCustomView(customView);
		actionBar.setDisplayShowCustomEnabled(true);
		//-----display welcome user ------------------------
		TextView uname = (TextView)findViewById(R.id.welcometext);
		uname.setText("Welcome " + m_config.enname + "..");


		//----getting value in editbox-------------------------------
		Button submit = (Button)findViewById(R.id.btnGetPassword);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The boxes are read again on each click. Phone and e-mail go into the shared
				// configuration before any check, so they stay there even when a later check
				// fails.
				EditText pwd = (EditText)findViewById(R.id.login_password);
				pass = pwd.getText().toString();
				EditText re_pwd = (EditText)findViewById(R.id.re_password);
				repass = re_pwd.getText().toString();
				EditText myphone = (EditText)findViewById(R.id.usermobno);
				m_config.myPhoneNo = myphone.getText().toString();
				EditText mymail = (EditText)findViewById(R.id.usermailid);
				m_config.mymailid = mymail.getText().toString();

				// An empty e-mail is sent as "----", which makes the e-mail optional.
				if (m_config.mymailid.length() == 0
						|| m_config.mymailid.equals(null)
						|| m_config.mymailid.equals("")) {
					m_config.mymailid = "----";
				}
				// When both password boxes are empty, only a blank phone number gets a message;
				// with a phone number filled in, the click does nothing at all.
				if ((pass.length() == 0 || pass.equals(null) || pass.equals(""))
						&& (repass.length() == 0 || repass.equals(null) || repass.equals(""))) {
					if (m_config.myPhoneNo.length() == 0 || m_config.myPhoneNo.equals(null) || m_config.myPhoneNo.equals("")) {
						Toast.makeText(getApplicationContext(), "Blank Values Are Not Allowed....", Toast.LENGTH_SHORT).show();
					}
				} else {
					// From here the checks run in order: password, confirmation, phone, length,
					// match. The first one that fails shows its toast and stops the rest.
					if (pass.length() == 0 || pass.equals(null) || pass.equals("")) {
						Toast.makeText(getApplicationContext(), "Enter Pasword....", Toast.LENGTH_SHORT).show();
					} else {
						if (repass.length() == 0 || repass.equals(null) || repass.equals("")) {
							Toast.makeText(getApplicationContext(), "Re-enter Pasword....", Toast.LENGTH_SHORT).show();
						} else {
							if (m_config.myPhoneNo.length() == 0 || m_config.myPhoneNo.equals(null) || m_config.myPhoneNo.equals("")) {
								Toast.makeText(getApplicationContext(), "Enter Mobile No....", Toast.LENGTH_SHORT).show();
							} else {
								// The length test only rejects when both entries are 5 characters
								// or fewer. For example, "abc" with "abcdefg" passes on to the
								// match check and fails there, and nothing checks an upper length.
								if (pass.length() <= 5 && repass.length() <= 5) {
									Toast.makeText(getApplicationContext(), "Invalid length, should be from 6 to 8 characters.", Toast.LENGTH_SHORT).show();
								} else {
									if (pass.equals(repass)) {
										// The server call starts only after every check above has
										// passed.
										new ProgressTask().execute();
									} else {
										// On a mismatch both password boxes are cleared so the
										// user types them again.
										pwd.setText("");
										re_pwd.setText("");
										Toast.makeText(getApplicationContext(), "Enter same password", Toast.LENGTH_SHORT).show();
									}
								}
							}
						}
					}
				}
			}
		});

	}

	@Override
	public void onBackPressed() {
		// All four inputs are cleared before returning to the previous screen.
		EditText pwd = (EditText)findViewById(R.id.login_password);
		pwd.setText("");
		EditText re_pwd = (EditText)findViewById(R.id.re_password);
		re_pwd.setText("");
		EditText myphone = (EditText)findViewById(R.id.usermobno);
		myphone.setText("");
		EditText mymail = (EditText)findViewById(R.id.usermailid);
		mymail.setText("");
		super.onBackPressed();
		Log.i("Start Registration", "RegistrationStepNext");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	//----------When the actionbar item clicked-------
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action_search item acts as the exit button on this screen.
		case R.id.action_search:
			closeApp();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	//--------------Ask before closing the app-------
	public void closeApp() {
		AlertDialog.Builder alertDialogBuilder = null;
		alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage("Are you sure to exit?")
			.setCancelable(false)
			.setPositiveButton("Yes", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int id){

					// The flags clear the existing task so that FinishActivity starts in a fresh
					// one. This activity is finished before that start.
					Intent intent = new Intent(getApplicationContext(), FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);     
					finish();     
					startActivity(intent); 
				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int id) {
					// Cancelling only closes the dialog, so the user stays on this screen.
					dialog.cancel();
				}
			}); 
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	//--------showing a toast on the UI thread----------------
	public void showToast(final String toast) {
		// Toasts have to be shown on the UI thread, and this lets doInBackground report server
		// replies.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(RegistrationStepNext.this, toast, Toast.LENGTH_SHORT).show();
			}
		});
	}

	//--------Server calling (SOAP)--------------
	private class ProgressTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the UI thread, so the progress dialog can be shown here before
			// the background work starts.
			cont = RegistrationStepNext.this;
			dialog = ProgressDialog.show(cont, "", "Please Wait..."); //Title set as empty.
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Runs off the UI thread. The blocking SOAP call uses the values the submit listener
			// collected.
			CallSOAP s = new CallSOAP();
			Log.i("m_config.poutype", m_config.poutype);
			Log.i("m_config.dbname ", m_config.dbname);
			Log.i("m_config.poutype ", m_config.poutype);
			// The reply is trimmed and compared with three known strings, and any other reply
			// falls to the last branch.
			String res = s.StoreLoginData(m_config.enname, pass, m_config.enpolicyno, m_config.dbname, m_config.myPhoneNo, m_config.enfamcode, m_config.enmemid, m_config.mymailid, m_config.poutype);
			Log.i("res", res);
			// On this reply nothing is stored and the user is sent back to RegistrationTest.
			if (res.trim().equals("Connection issue,Please try again.")) {
				showToast("Connection issue,Please try again.");
				Intent data = new Intent(cont, RegistrationTest.class);
				startActivity(data);
			} else if (res.trim().equals("Record Updated Successfully")) {
				showToast("Record Updated Successfully");
				SharedPreferences pref = getSharedPreferences("HPPref", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("policyno", m_config.enpolicyno.trim());
				editor.putString("dbname", m_config.dbname.trim());
				editor.putString("uname", m_config.enname.trim());
				editor.putString("famcode", m_config.enfamcode.trim());
				editor.putString("mail-id", m_config.mailid.trim());
				editor.putString("memid", m_config.enmemid.trim());
				editor.putString("lflag", "N");
				editor.putString("myphno", m_config.myPhoneNo.trim());
				editor.putString("mail-id", m_config.mymailid.trim());
				editor.putString("inscompany", m_config.insurancename.trim());
				editor.putString("policytype", m_config.poutype.trim());
				// commit writes to storage before returning, and this happens on the background
				// thread.
				editor.commit();
				Log.i("11 ", " 11");
				// These log only the key names, not the stored values.
				Log.i("PolicyNo", "policyno");
				Log.i("Password", "pass");
				Log.i("DBName", "dbname");
				Log.i("Uname", "uname");
				Log.i("FamCode", "famcode");
				Log.i("EMailId", "mail-id");
				Log.i("MemberId", "memid");
				Log.i("LoginFlag", "lflag");
				Log.i("PhoneNo", "myphno");
				Log.i("EMailId", "mail-id");
				Log.i("Insurance Comp name", "inscompany");
				Log.i("PolicyType", "policytype");
				Intent data = new Intent(cont, LoginSecond.class);
				startActivity(data);
			} else if (res.trim().equals("0")) {
				showToast("Record Updated Successfully");
				SharedPreferences pref = getSharedPreferences("HPPref", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("policyno", m_config.enpolicyno.trim());
				editor.putString("dbname", m_config.dbname.trim());
				editor.putString("uname", m_config.enname.trim());
				editor.putString("famcode", m_config.enfamcode.trim());
				editor.putString("mail-id", m_config.mailid.trim());
				editor.putString("memid", m_config.enmemid.trim());
				editor.putString("lflag", "N");
				editor.putString("myphno", m_config.myPhoneNo.trim());
				editor.putString("mail-id", m_config.mymailid.trim());
				editor.putString("inscompany", m_config.insurancename.trim());
				editor.putString("policytype", m_config.poutype.trim());
				editor.commit();
				Log.i("22", " 22");
				Log.i("PolicyNo", "policyno");
				Log.i("Password", "pass");
				Log.i("DBName", "dbname");
				Log.i("Uname", "uname");
				Log.i("FamCode", "famcode");
				Log.i("EMailId", "mail-id");
				Log.i("MemberId", "memid");
				Log.i("LoginFlag", "lflag");
				Log.i("PhoneNo", "myphno");
				Log.i("EMailId", "mail-id");
				Log.i("Insurance Comp name", "inscompany");
				Log.i("PolicyType", "policytype");
				Intent data = new Intent(cont, LoginSecond.class);
				startActivity(data);
			} else {
				// Any other reply stores the same keys without a toast and opens
				// DrawerMainActivity instead.
				SharedPreferences pref = getSharedPreferences("HPPref", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("policyno", m_config.enpolicyno.trim());
				editor.putString("dbname", m_config.dbname.trim());
				editor.putString("uname", m_config.enname.trim());
				editor.putString("famcode", m_config.enfamcode.trim());
				editor.putString("mail-id", m_config.mailid.trim());
				editor.putString("memid", m_config.enmemid.trim());
				editor.putString("lflag", "N");
				editor.putString("myphno", m_config.myPhoneNo.trim());
				editor.putString("mail-id", m_config.mymailid.trim());
				editor.putString("inscompany", m_config.insurancename.trim());
				editor.putString("policytype", m_config.poutype.trim());
				editor.commit();
				Log.i("33", " 33");
				Log.i("PolicyNo", "policyno");
				Log.i("Password", "pass");
				Log.i("DBName", "dbname");
				Log.i("Uname", "uname");
				Log.i("FamCode", "famcode");
				Log.i("EMailId", "mail-id");
				Log.i("MemberId", "memid");
				Log.i("LoginFlag", "lflag");
				Log.i("PhoneNo", "myphno");
				Log.i("EMailId", "mail-id");
				Log.i("Insurance Comp name", "inscompany");
				Log.i("PolicyType", "policytype");
				Intent data = new Intent(cont, DrawerMainActivity.class);
				startActivity(data);
			}
			// The dialog is dismissed after whichever activity the branch started.
			dialog.dismiss();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

		}
	}
}
