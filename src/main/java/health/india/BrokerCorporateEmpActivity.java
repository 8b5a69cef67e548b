/*
 * Runs a login screen for corporate and broker-corporate users, then fetches the matching account
 * data into the shared ConfigurationParameter singleton. On Login the entered credentials go into
 * m_config. A username containing "MAER" runs GetloginCorporateEmployee, which on success saves
 * the credentials and opens BrokerHomePageActivity. Any other username runs PreenrollmentLogin,
 * which on success saves the credentials and then starts getEmployeeDetail, and that task opens
 * AddPreEnrolmentDependentActivity. All three tasks share cs, dialog and cont, use the same
 * two-stage XML parse, and write only to m_config and the "HPPref" preferences.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;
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

public class BrokerCorporateEmpActivity extends Activity{
	EditText txtPassword,txtUserName;
	Button btnlogin,btnclear;
	/**
	 * One SOAP client is shared by every background task this activity starts.
	 */
	CallSOAP cs = new CallSOAP();
	/**
	 * Each task's onPreExecute replaces this dialog, and its doInBackground dismisses it whatever
	 * the outcome.
	 */
	ProgressDialog dialog;
	Context cont;
	TabHost tabHost;
	/**
	 * Process-wide singleton: the tasks clear and fill its fields, and later screens are started
	 * with no extras, so it is their only data carrier.
	 */
	ConfigurationParameter m_config;
	EditText txtName,txtAge,txtEmployeeCode;
	Spinner spinnerGender,spinnerRelation;
	Button btnSubmit,btnExit,txtdateofbirth;
	int mYear;
	int mMonth;
	int mDay;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_broker_corporate_emp);
		// The same "HPPref" file is written by the success branches of both login tasks, so values
		// read here come from an earlier successful login.
		SharedPreferences sp = this.getSharedPreferences("HPPref",Context.MODE_PRIVATE);
		sp.edit();
		m_config = ConfigurationParameter.getInstance();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// permitAll lifts every StrictMode check for this thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	    StrictMode.setThreadPolicy(policy);
	    ActionBar actionbar = null;
	    actionbar = getActionBar();
		actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007bb6")));
	    actionbar.setDisplayShowHomeEnabled(false);
	    actionbar.setDisplayShowTitleEnabled(false);
	    LayoutInflater mInflater = LayoutInflater.from(this);
	    // The custom homeaction layout replaces the action bar's home icon and title, both hidden
	    // just above.
	    View mCustomView = mInflater.inflate(R.layout.homeaction, null);
	    actionbar.setCustomView(mCustomView);
	    actionbar.setDisplayShowCustomEnabled(true);	    
	    txtUserName = (EditText) findViewById(R.id.txtUserName);
		txtPassword = (EditText) findViewById(R.id.txtPassword);
		btnlogin = (Button) findViewById(R.id.btnlogin);
		btnclear = (Button) findViewById(R.id.btnclear);
		
		// Both success branches write "flag" as "N", so after one successful login the fields are
		// prefilled. For example, "E123@MAER01" and its password reappear on the next launch.
		if(sp.getString("flag", "").toString().equals("N")){			
			txtUserName.setText(sp.getString("BorkerCorpUser", "").toString());
			txtPassword.setText(sp.getString("BorkerCorpPass", "").toString());	
		}	
		btnclear.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View view) {
				txtUserName.setText("");
				txtPassword.setText("");
			}
		});
		btnlogin.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View view) {
				// The credentials are stored in m_config before validation because the tasks read
				// them from there, not from the fields.
				m_config.userName=txtUserName.getText().toString();
				m_config.password=txtPassword.getText().toString();
				// An empty username or password only shows a toast, and no request is sent.
				if(m_config.userName.equals("")||m_config.userName.equals(null)||
						m_config.password.equals("")||m_config.password.equals(null)){
					Toast.makeText(getApplicationContext(), "Blank Values Are Not Allowed",
							Toast.LENGTH_SHORT).show();
				}else{
					// The match is case-sensitive. For example, "E123@MAER01" goes to
					// GetloginCorporateEmployee, while "e123@maer01" goes to PreenrollmentLogin.
					if(m_config.userName.contains("MAER")){
						new GetloginCorporateEmployee().execute();
					}else{
						new PreenrollmentLogin().execute();
					}
				}				
			}
		});
		// The nested small tags shrink the hint text relative to the field's text size.
		txtUserName.setHint(Html.fromHtml("<small><small>EmployeeId@GroupCode</small></small>"));
		txtPassword.setHint(Html.fromHtml("<small><small>Password</small></small>"));
	}
	// Falls back to the upper-case tag name when the given one is not present
	public String getXMLTagText(final String p_nodeName, final Element p_elem) 
	 {
			Element element = null;
			NodeList nl = p_elem.getElementsByTagName(p_nodeName);
		  // Example: asking for "Policy_No" in a row that holds only "POLICY_NO" takes the else
		  // branch and finds the upper-case tag. If neither form exists, element is null and
		  // normalize throws, which the calling task's catch turns into "Error" or "Failed".
		  if(nl.getLength() > 0)
		  {
			  element = (Element) nl.item(0);
			  element = (Element) p_elem.getElementsByTagName(p_nodeName).item(0);
		  }
		  else
		  {
			  element = (Element) p_elem.getElementsByTagName(p_nodeName).item(0);
			  element = (Element) p_elem.getElementsByTagName(p_nodeName.toUpperCase()).item(0);
		  }
		  // Normalizing merges adjacent text nodes, so the first child read next carries the whole
		  // value.
		  element.normalize();
		  return getCharacterDataFromElement(element).toString();
	  }
	@Override 
	public void onBackPressed() { 		
		super.onBackPressed(); 
	}
	 /**
	  * Only a first child that is text or CDATA yields data. An empty element, or one whose first
	  * child is another element, returns "".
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
	     public boolean onOptionsItemSelected(MenuItem menuitem)
	     {
			int i = menuitem.getItemId();
	        // The action_search item does not search here; it opens the exit confirmation.
	        if(i == R.id.action_search)
	        {	
	        	closeApp();
	        	return true;
	        }
	        return super.onOptionsItemSelected(menuitem);
	     }
		 public void closeApp(){
				// Because the dialog is not cancelable, back or an outside tap cannot dismiss it;
				// the user must pick Yes or No.
				final AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Are you sure to exit?")
				       .setCancelable(false)
				       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {					
				       public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
				        // NEW_TASK with CLEAR_TASK clears the current task before FinishActivity
				        // starts, so no earlier screen remains on the back stack.
				        final Intent finishSignal = new Intent(getApplicationContext(), FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
				        BrokerCorporateEmpActivity.this.finish();
				        startActivity (finishSignal);
				       }
				       })
				       .setNegativeButton("No", new DialogInterface.OnClickListener() {					
				       public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
				        dialog.cancel();
				       }
				       });
				final AlertDialog alert = builder.create();
				alert.show();
			}
	private class PreenrollmentLogin extends
	AsyncTask<Void, Void, String> {
	String result;
	DocumentBuilder db;

@Override
protected void onPreExecute() {
// cont and dialog are set on the UI thread before the background work starts, so doInBackground
// can dismiss this dialog.
cont = BrokerCorporateEmpActivity.this;
dialog = ProgressDialog.show(cont, "",
		"Please Wait...");
}

@Override
protected String doInBackground(Void... params) {
try {
	
// The Pre* fields are cleared first so values from an earlier login cannot survive a response with
// no Table rows.
m_config.DBType = "SQL";
m_config.PrePOLICY_NO =null;
m_config.PreFAMILY_CODE = null;
m_config.PreGROUP_CODE = null;
m_config.PreEMPLOYEE_CODE=null;
m_config.PreINS_CODE = null;

result = cs.PreenrollmentLogin(m_config.userName, m_config.password);
// Example: "A &amp; B" becomes "A  and  B" before parsing.
result = result.replaceAll("&amp;", " and ");
Log.i("CorporateUser", result);
// Any response containing "Error" anywhere counts as rejected credentials.
if (result.contains("Error")) {
	result = "Error";
}
else{
	// The reply is parsed twice. The first parse reads the wrapper, whose first child's text is
	// itself an XML string. The second parse turns that string into the document holding the Table
	// rows.
	Document doc = null;
	DocumentBuilderFactory dbf = DocumentBuilderFactory
			.newInstance();
	db = dbf.newDocumentBuilder();
	doc = db.parse(new ByteArrayInputStream(result
			.getBytes()));
	DocumentBuilderFactory builderFactory = DocumentBuilderFactory
			.newInstance();
	DocumentBuilder builder = builderFactory
			.newDocumentBuilder();
	InputSource is = new InputSource();
	is.setCharacterStream(new StringReader(doc
			.getFirstChild().getTextContent()));
	doc = builder.parse(is);
	NodeList list = doc.getElementsByTagName("Table");
	// Every row overwrites the same fields, so with two Table rows the values of the second one
	// are kept.
	for (int i = 0; i < list.getLength(); i++) {
		Element element = (Element) list.item(i);
		m_config.PrePOLICY_NO = getXMLTagText("POLICY_NO", element);
		Log.i("PrePOLICY_NO", m_config.PrePOLICY_NO);
		m_config.PreFAMILY_CODE = getXMLTagText("FAMILY_CODE", element);
		Log.i("PreFAMILY_CODE", m_config.PreFAMILY_CODE);
		m_config.PreGROUP_CODE = getXMLTagText("GROUP_CODE", element);
		Log.i("Group_Code", m_config.PreGROUP_CODE);
		m_config.PreEMPLOYEE_CODE = getXMLTagText("EMPLOYEE_CODE", element);
		m_config.PreINS_CODE = getXMLTagText("INS_CODE", element);
	}
	// The result is "Success" even with zero rows, in which case the Pre* fields stay null.
	result="Success";
}
} catch (Exception e) {
// Any exception, whether from the network, parsing or a missing tag, becomes "Failed", which gets
// its own message separate from rejected credentials.
Log.e("CorporateUser", "Preenrollment login failed", e);
result = "Failed";
}
dialog.dismiss();
return result;
}

@Override
protected void onPostExecute(String result) {
// doInBackground always returns exactly one of "Error", "Failed" or "Success", so one branch
// always runs.
if (result.contains("Error")) {
	Toast.makeText(getApplicationContext(),
			"Invalid Username and Password ", Toast.LENGTH_SHORT)
			.show();
}
		else if (result.contains("Failed")) {
			Toast.makeText(getApplicationContext(),
					"Unable to login. Please try again.", Toast.LENGTH_SHORT)
					.show();
		}
		else if (result.contains("Success")) {
			SharedPreferences sp = BrokerCorporateEmpActivity.this.getSharedPreferences("HPPref",Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			m_config.Group_Code=m_config.PreGROUP_CODE;
			m_config.Employee_Code=m_config.PreEMPLOYEE_CODE;
			m_config.Policy_No=m_config.PrePOLICY_NO;
			m_config.Family_Code=m_config.PreFAMILY_CODE;
			// The credentials are saved trimmed and flagged "N" so onCreate can prefill them next
			// time.
			editor.putString("BorkerCorpUser", m_config.userName.trim());
			editor.putString("BorkerCorpPass", m_config.password.trim());
			editor.putString("flag", "N");
			editor.putString("policyno", m_config.PrePOLICY_NO);
			editor.putString("dbname", "SQL");
			editor.putString("famcode", m_config.PreFAMILY_CODE);
			editor.putString("inscompany",""); 
			editor.putString("mail-id","");  
			editor.commit();
			
			// The detail lookup starts only after the preferences are committed, from the UI
			// thread.
			new getEmployeeDetail().execute();			
		} 
		
	}
}
private class getEmployeeDetail extends
AsyncTask<Void, Void, String> {
String result;
DocumentBuilder db;
@Override
protected void onPreExecute() {
cont = BrokerCorporateEmpActivity.this;
dialog = ProgressDialog.show(cont, "",
		"Please Wait...");
}

@Override
protected String doInBackground(Void... params) {
try {
	// The BroCorp fields are cleared so a lookup with no rows leaves them null rather than showing
	// the previous employee.
	m_config.BroCorpEmployeeCode=null;
	m_config.BroCorpHealthIndiaID=null;
	m_config.BroCorpRelation=null;
	m_config.BroCorpEmployeeName=null;
	m_config.BroCorpGender=null;
	m_config.BroCorpDOB=null;
	m_config.BroCorpAge=null;
	m_config.BroCorpPolicyNo=null;
	m_config.BroCorpEmail=null;
	m_config.BroCorpMobile=null;
	m_config.BroCorpSumInsured=null;
	m_config.BroCorpTopSI=null;
	m_config.BroCorpPremium=null;
	
	
// The lookup uses the codes copied from the preenrollment reply, not the typed username.
result = cs.getEmployeeDetail(m_config.Employee_Code, m_config.Group_Code);
result = result.replaceAll("&amp;", " and ");
Log.i("CorporateEmployee", result);
if (result.contains("Error")) {
	result = "Error";
}
else {
	Document doc = null;
	DocumentBuilderFactory dbf = DocumentBuilderFactory
			.newInstance();
	db = dbf.newDocumentBuilder();
	doc = db.parse(new ByteArrayInputStream(result
			.getBytes()));
	DocumentBuilderFactory builderFactory = DocumentBuilderFactory
			.newInstance();
	DocumentBuilder builder = builderFactory
			.newDocumentBuilder();
	InputSource is = new InputSource();
	is.setCharacterStream(new StringReader(doc
			.getFirstChild().getTextContent()));
	doc = builder.parse(is);
	NodeList list = doc.getElementsByTagName("Table");
	for (int i = 0; i < list.getLength(); i++) {
		Element element = (Element) list.item(i);
		m_config.BroCorpEmployeeCode = getXMLTagText("EmployeeCode", element);
		m_config.BroCorpHealthIndiaID = getXMLTagText("HealthIndiaID", element);
		m_config.BroCorpRelation = getXMLTagText("Relation", element);
		m_config.BroCorpEmployeeName = getXMLTagText("EmployeeName", element);
		m_config.BroCorpGender = getXMLTagText("Gender", element);
		m_config.BroCorpDOB = getXMLTagText("DOB", element);
		m_config.BroCorpAge = getXMLTagText("Age", element);
		// The tag is matched literally, trailing dot included; the fallback looks for "POLICYNO.".
		m_config.BroCorpPolicyNo = getXMLTagText("PolicyNo.", element);
		m_config.BroCorpEmail = getXMLTagText("Email", element);
		m_config.BroCorpMobile = getXMLTagText("Mobile", element);
		m_config.BroCorpSumInsured = getXMLTagText("SumInsured", element);
		m_config.BroCorpTopSI = getXMLTagText("TopSI", element);
		m_config.BroCorpPremium = getXMLTagText("Premium", element);
	}
	result="Success";
}
} catch (Exception e) {
// Here every exception maps to "Error", so network failures and missing data show the same "not
// found" message.
result = "Error";
}
dialog.dismiss();
return result;
}

@Override
protected void onPostExecute(String result) {
	if (result.contains("Error")) {
		Toast.makeText(getApplicationContext(),
				"Employee Details Not Found", Toast.LENGTH_SHORT)
				.show();
	} else if (result.contains("Success")) {
		// No extras are attached; the fetched values travel only in m_config.
		Intent intent = new Intent(BrokerCorporateEmpActivity.this,AddPreEnrolmentDependentActivity.class);
		BrokerCorporateEmpActivity.this.startActivity(intent);		
	}
}
}	
private class GetloginCorporateEmployee extends
AsyncTask<Void, Void, String> {
String result;
DocumentBuilder db;

@Override
protected void onPreExecute() {
cont = BrokerCorporateEmpActivity.this;
dialog = ProgressDialog.show(cont, "",
		"Please Wait...");
}

@Override
protected String doInBackground(Void... params) {
try {
	// The corporate fields are cleared so a reply with no rows leaves them null.
	m_config.DBType = "SQL";
m_config.Policy_No=null;
m_config.IC_Name = null;
m_config.Family_Code = null;
m_config.Employee_Code = null;
m_config.Employee_Name = null;
m_config.Group_Code = null;
m_config.Group_Name = null;
m_config.ParentPolicy = null; 
m_config.IsDependentPolicyOpen = null; 
m_config.IsParentPolicyOpen = null; 
// user name is entered as EmployeeId@GroupCode
String s1[] = m_config.userName.split("@");

// Example: "E123@MAER01" sends "E123" and "MAER01". Text after a second "@" is ignored. A name
// without "@" makes s1[1] throw, and that ends as "Invalid Username and Password".
result = cs.GetloginCorporateEmployee(s1[0],s1[1],m_config.password);
result = result.replaceAll("&amp;", " and ");
Log.i("Employee ID", s1[0]);
Log.i("Group Code", s1[1]);
Log.i("CorporateEmployee", result);
if (result.contains("Error")) {
	result = "Error";
}
else {
	Document doc = null;
	DocumentBuilderFactory dbf = DocumentBuilderFactory
			.newInstance();
	db = dbf.newDocumentBuilder();
	doc = db.parse(new ByteArrayInputStream(result
			.getBytes()));
	DocumentBuilderFactory builderFactory = DocumentBuilderFactory
			.newInstance();
	DocumentBuilder builder = builderFactory
			.newDocumentBuilder();
	InputSource is = new InputSource();
	is.setCharacterStream(new StringReader(doc
			.getFirstChild().getTextContent()));
	doc = builder.parse(is);
	NodeList list = doc.getElementsByTagName("Table");
	for (int i = 0; i < list.getLength(); i++) {
		Element element = (Element) list.item(i);
		m_config.Policy_No = getXMLTagText("Policy_No", element);
		m_config.IC_Name = getXMLTagText("IC_Name", element);
		m_config.Family_Code = getXMLTagText("Family_Code", element);
		m_config.Employee_Code = getXMLTagText("Employee_Code", element);
		m_config.Employee_Name = getXMLTagText("Employee_Name", element);
		m_config.Group_Code = getXMLTagText("Group_Code", element);
		// The group code logged here comes from the reply, which may differ from the one typed
		// after "@".
		Log.i("Group_Code", m_config.Group_Code);
		m_config.Group_Name = getXMLTagText("Group_Name", element);
		m_config.ParentPolicy = getXMLTagText("ParentPolicy", element);
		m_config.IsDependentPolicyOpen = getXMLTagText("IsDependentPolicyOpen", element);
		m_config.IsParentPolicyOpen = getXMLTagText("IsParentPolicyOpen", element);
		m_config.enmemid = getXMLTagText("Member_Id", element);
		m_config.MobileNo = getXMLTagText("Mobile_No", element);
	}
	result="Success";
}
} catch (Exception e) {
result = "Error";
}
dialog.dismiss();
return result;
}

@Override
protected void onPostExecute(String result) {
// This task has no "Failed" branch because its catch also returns "Error".
if (result.contains("Error")) {
	Toast.makeText(getApplicationContext(),
			"Invalid Username and Password ", Toast.LENGTH_SHORT)
			.show();
}
		else if (result.contains("Success")) {
			SharedPreferences sp = BrokerCorporateEmpActivity.this.getSharedPreferences("HPPref",Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putString("BorkerCorpUser", m_config.userName.trim());
			editor.putString("BorkerCorpPass", m_config.password.trim());
			editor.putString("flag", "N");
			// The policy, family code, member id and insurer name from the last Table row are
			// saved, and mail-id is reset to empty.
			editor.putString("policyno", m_config.Policy_No);
			editor.putString("dbname", "SQL");
			editor.putString("famcode", m_config.Family_Code);
			editor.putString("memid", m_config.enmemid);
			editor.putString("inscompany", m_config.IC_Name);
			editor.putString("mail-id","");  
			editor.commit();
			// poutype and loginflag are set after the preferences are saved and before
			// BrokerHomePageActivity starts, so they are in place when that screen starts.
			m_config.poutype = "G";
			m_config.loginflag = "Corporate Employee";
			Intent intent = new Intent(BrokerCorporateEmpActivity.this,BrokerHomePageActivity.class);
			BrokerCorporateEmpActivity.this.startActivity(intent);
		} 
		
	}
}
}
