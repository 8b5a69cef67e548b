/*
 * Shows a login form for pre-enrolment users and sends the typed user name and password to a SOAP
 * service on a background task. On success it copies the returned policy, family, group, employee
 * and member fields into the shared ConfigurationParameter instance and opens
 * BrokerHomePageActivity. The credentials and several returned values are also written to the
 * "HPPref" preferences with flag "N", which onCreate reads on the next start to refill the fields.
 * The service reply is XML whose root text is itself an XML document, and getXMLTagText and
 * getCharacterDataFromElement pull single values out of each "Table" element. The action bar menu
 * offers an exit confirmation that starts FinishActivity.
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
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class PreEnrolmentLoginActivity extends Activity {

	/**
	 * SOAP client used by doInBackground for the login call.
	 */
	CallSOAP cs = new CallSOAP();
	/**
	 * cont and dialog are set in onPreExecute so the progress dialog can be closed at the end of
	 * doInBackground.
	 */
	Context cont;
	ProgressDialog dialog;
	EditText txtUserName;
	EditText txtPassword;
	Button btnlogin, btnclear;
	/**
	 * Shared configuration singleton; the login handler writes userName and password into it
	 * before the task starts, and the task reads them back from here.
	 */
	ConfigurationParameter m_config;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pre_enrolment_login);

		final SharedPreferences pref = this.getSharedPreferences("HPPref",
				MODE_PRIVATE);
		final Editor edt = pref.edit();
		m_config = ConfigurationParameter.getInstance();
		
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);	
		
		// Set Menu Bar
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		ActionBar actionBar = getActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#007bb6")));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater inflator = LayoutInflater.from(this);
		View v = inflator.inflate(R.layout.homeaction, null);
		actionBar.setCustomView(v);
		actionBar.setDisplayShowCustomEnabled(true);
		txtUserName = ((EditText) findViewById(R.id.txtUserName));
		txtPassword = ((EditText) findViewById(R.id.txtPassword));
		btnlogin = (Button) findViewById(R.id.btnlogin);
		btnclear= (Button) findViewById(R.id.btnclear);
		
		// Only the value "N", which onPostExecute stores after a successful login, refills the
		// saved user name and password; an absent key yields "" and leaves the fields empty.
		String flag =pref.getString("flag","").toString();
		if(flag.equals("N"))
		{
			txtUserName.setText(pref.getString("BorkerCorpUser","").toString());
			txtPassword.setText(pref.getString("BorkerCorpPass","").toString());						
		}
		
	
		btnclear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				txtUserName.setText("");
				txtPassword.setText("");
				
			}
		});
		
		btnlogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Values go into m_config before the check because PreenrollmentLogin reads the
				// credentials from there rather than from the fields.
				m_config.userName=txtUserName.getText().toString();
				m_config.password=txtPassword.getText().toString();
				// EditText text is never null, so in practice an empty user name or password is
				// what stops the request, with a toast instead of a call.
				if (m_config.userName.equals("")
						|| m_config.userName.equals(null)
						|| m_config.password.equals("")
						|| m_config.password.equals(null)) {
					Toast.makeText(getApplicationContext(),"Blank Values Are Not Allowed", Toast.LENGTH_SHORT).show();
				} else {
					new PreenrollmentLogin().execute();
				}
			}
		});
		
		txtUserName.setHint((Html
				.fromHtml("<small><small>EmployeeId@GroupCode</small></small>")));
		txtPassword.setHint((Html
				.fromHtml("<small><small>Password</small></small>")));
	}

	/**
	 * Finds the first element named TagName under elem, falling back to the upper-case name when
	 * none matches exactly; for example "Policy_No" is tried, then "POLICY_NO". If neither exists,
	 * item(0) is null and the normalize call throws, which doInBackground catches as "Failure".
	 */
	public String getXMLTagText(String TagName, Element elem) {
		NodeList tagObj;
		if (elem.getElementsByTagName(TagName).getLength() > 0) {
			tagObj = elem.getElementsByTagName(TagName);
		} else {
			tagObj = elem.getElementsByTagName(TagName.toUpperCase());
		}
		Element line = (Element) tagObj.item(0);
		line.normalize();
		return getCharacterDataFromElement(line).toString();
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	/**
	 * Returns the text of the first child only when it is character data (text or CDATA); an empty
	 * element, or one whose first child is another element, yields "".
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

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.activity_main_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
		
		// The action_search item opens the exit dialog rather than a search.
		case R.id.action_search:
			closeApp();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	public void closeApp() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								
							    // The flags start FinishActivity in a fresh task and clear the
							    // existing one, so no earlier screen stays on the back stack.
							    Intent intDashboard = new Intent(getApplicationContext(),FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								finish();
								startActivity(intDashboard);
								

							}
						})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();

	}


	/**
	 * Runs the login call off the main thread and returns "Error", "Failure" or "Success" for
	 * onPostExecute to act on.
	 */
	private class PreenrollmentLogin extends AsyncTask<Void, Void, String> {
		String result;
		DocumentBuilder db;
		@Override
		protected void onPreExecute() {
			cont = PreEnrolmentLoginActivity.this;
			dialog = ProgressDialog.show(cont,"", "Please Wait...");
			
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				m_config.DBType = "SQL";
				// Pre* fields are cleared first so values from an earlier login do not survive if
				// the reply has no Table element.
				m_config.PrePOLICY_NO=null;
				m_config.PreFAMILY_CODE=null;
				m_config.PreGROUP_CODE=null;
				m_config.PreEMPLOYEE_CODE=null;
				m_config.PreINS_CODE=null;
				String resultString = cs.PreenrollmentLogin(m_config.userName,m_config.password);
				// Replaces the escaped ampersand entity with " and " before parsing; for example
				// "A &amp; B" becomes "A  and  B".
				resultString = resultString.replaceAll("&amp;", " and ");
				// Any reply containing "Error" anywhere is treated as rejected credentials and is
				// not parsed.
				if (resultString.contains("Error")) {
					result = "Error";
				} else {

					db = DocumentBuilderFactory.newInstance()
							.newDocumentBuilder();
					// The outer document's first child holds a second XML document as text; that
					// text is parsed again to reach the Table rows.
					Document doc = db.parse(new ByteArrayInputStream(resultString.getBytes()));
					db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
					InputSource reader = new InputSource();
					reader.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
					Document docs=db.parse(reader);
					NodeList nodes = docs.getElementsByTagName("Table");
					// With several Table elements each pass overwrites the same m_config fields,
					// so the last row wins; with none the fields stay null and the result is still
					// "Success".
					for (int index = 0; index < nodes.getLength(); index++) { 
						Element contributionNode = (Element) nodes.item(index);
						m_config.PrePOLICY_NO = getXMLTagText("POLICY_NO", contributionNode);
						m_config.PreFAMILY_CODE = getXMLTagText("FAMILY_CODE", contributionNode);
						m_config.PreGROUP_CODE = getXMLTagText("GROUP_CODE", contributionNode);
						m_config.PreEMPLOYEE_CODE = getXMLTagText("EMPLOYEE_CODE", contributionNode);
						m_config.PreINS_CODE = getXMLTagText("INS_CODE", contributionNode); 						
						m_config.enmemid = getXMLTagText("MEMBER_ID", contributionNode);
						m_config.MobileNo = getXMLTagText("MOBILE_NO", contributionNode);
					}
					result = "Success";
				}

			} catch (Exception ex) {
				// Any exception from the call or parsing, including a missing tag, ends as
				// "Failure".
				ex.printStackTrace();
				result = "Failure";
			}
			dialog.dismiss();
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// The three branches match the three strings doInBackground returns; any other value
			// does nothing.
			if (result.contains("Error")) {
				Toast.makeText(getApplicationContext(),"Invalid Username and Password ", Toast.LENGTH_SHORT).show();					
			}else if(result.contains("Failure")){
				Toast.makeText(getApplicationContext(),"Unable to login. Please check your connection and try again.", Toast.LENGTH_SHORT).show();
			}else if(result.contains("Success")){
				final SharedPreferences pref = getSharedPreferences("HPPref",MODE_PRIVATE);
				final Editor edt = pref.edit();				
				// Copies the Pre* values into the fields that later screens read.
				m_config.Group_Code=m_config.PreGROUP_CODE;
				m_config.Employee_Code=m_config.PreEMPLOYEE_CODE;
				m_config.Policy_No=m_config.PrePOLICY_NO;
				m_config.Family_Code=m_config.PreFAMILY_CODE;
			    // These two keys are what onCreate reads back when flag is "N"; policyno, famcode
			    // and memid keep the values from the last parsed row.
			    edt.putString("BorkerCorpUser", m_config.userName.trim());
			    edt.putString("BorkerCorpPass", m_config.password.trim());
			    edt.putString("flag", "N");
			    edt.putString("policyno",  m_config.PrePOLICY_NO);
			    edt.putString("dbname","SQL");
			    edt.putString("famcode", m_config.PreFAMILY_CODE);
			    edt.putString("memid", m_config.enmemid);
			    edt.putString("inscompany","");
			    edt.putString("mail-id","");
			    edt.commit();			    
				// Marks the session as a group ("G") corporate employee login before opening the
				// broker home page.
				m_config.poutype = "G";
				m_config.loginflag = "Corporate Employee";
				Intent in= new Intent(PreEnrolmentLoginActivity.this,BrokerHomePageActivity.class);
				startActivity(in);
			}
				
		}

	}

}
