/*
 * Signs a returning user in with a password, and offers a way to request a forgotten password. The
 * user name, policy number and member id are read from the "HPPref" preferences. Each SOAP call
 * runs on a worker thread. The replies land in the shared fields res and passmsg, and the workers
 * send their UI work back through showToast and clearEdit, which post to the UI thread. At start
 * and after a button login, GetState fetches a state list as nested XML and fills
 * m_config.statelist. The options menu offers a confirmed exit to FinishActivity.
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
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class LoginSecond extends Activity {
	Context context;
	TextView fp;
	/**
	 * Policy number typed into the forgot-password dialog; the worker thread reads it from here.
	 */
	String resultText="";
	/**
	 * Shared configuration singleton; GetState writes the parsed state names into its statelist.
	 */
	ConfigurationParameter m_config;
	/**
	 * Maximum password length for the field, and also the length at which the keyboard is hidden.
	 */
	int passlength;
	String passmsg="";
	/**
	 * Most recently shown progress dialog; each worker keeps its own copy in pd, so a later press
	 * that replaces this field does not stop the earlier dismissal.
	 */
	ProgressDialog progressDialog;
	String res;
	/**
	 * Field client used by GetState; the handlers inside onCreate see the local cs declared below
	 * instead.
	 */
	CallSOAP cs=new CallSOAP();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.login_pass);
		
		context=this;
		m_config = ConfigurationParameter.getInstance();
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		 // Allowing everything on this thread means network calls made here do not raise
		 // StrictMode violations.
		 StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
         StrictMode.setThreadPolicy(policy);
		 getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007bb6")));
		 ActionBar actionBar = getActionBar();
		 actionBar.setDisplayShowHomeEnabled(false);
		 actionBar.setDisplayShowTitleEnabled(false);
		 LayoutInflater inflator = (LayoutInflater) this
		 .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 // The homeaction layout replaces the hidden home icon and title in the action bar.
		 View v = inflator.inflate(R.layout.homeaction, null);
		 actionBar.setCustomView(v);
		 actionBar.setDisplayShowCustomEnabled(true);
		
				
		SharedPreferences settings = getSharedPreferences("HPPref", 0); 
		SharedPreferences.Editor editor = settings.edit();
		// Starts the first state-list fetch in the background while the screen is being built.
		GetState gs=new GetState();
		gs.execute();	
		
		Log.i("Uname",settings.getString("uname","").toString());
		Log.i("PoNo",settings.getString("policyno","").toString());
		Log.i("MemId",settings.getString("memid","").toString());
		Log.i("E-MailID",settings.getString("mail-id","").toString());
		Log.i("FamCode",settings.getString("famcode","").toString());
		Log.i("Insurance Comp name",settings.getString("inscompany","").toString());
		Log.i("PolicyType",settings.getString("policytype","").toString());
		
		// Within onCreate this local shadows the field, so the Enter-key and forgot-password
		// handlers below capture and call this instance.
		CallSOAP cs=new CallSOAP();
		TextView wel=(TextView) findViewById(R.id.welcomerelogin);
    	wel.setText(settings.getString("uname","").toString());
    	
    	fp=(TextView) findViewById(R.id.forgotpass);
		final EditText pass_s = (EditText) findViewById(R.id.pass_s_login);

		passlength=settings.getString("pass","").length();
		// The stored password length is read but then overwritten, so the field accepts at most 8
		// characters.
		passlength=8;
		Log.i("Pass Length"," "+passlength);
		pass_s.setFilters(new InputFilter[] {new InputFilter.LengthFilter(passlength)});
		// Once the trimmed text reaches passlength, the keyboard is hidden. For example, typing
		// the 8th character of "abcdefgh" gives a length of 8 and closes it.
		pass_s.addTextChangedListener(new TextWatcher() { 

			
			public void afterTextChanged(Editable s) {
				EditText pass_s = (EditText) findViewById(R.id.pass_s_login);
				if(pass_s.getText().toString().trim().length()== passlength)
				{
					InputMethodManager imm = (InputMethodManager)getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(pass_s.getWindowToken(), 0);
				}
			}

			public void beforeTextChanged(CharSequence s, int start,int count, int after)
			{

			}

			public void onTextChanged(CharSequence s, int start,int before, int count)
			{

			}
		});

		// Enter runs the same login as the button. It differs in two ways: it uses the captured
		// cs, and on success it calls LoginLog instead of rerunning GetState.
		pass_s.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {    
				// If the event is a key-down event on the "enter" button
				if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
						(keyCode == KeyEvent.KEYCODE_ENTER)) {
					// The dialog is shown before validation. It is closed at the end of this
					// handler on the empty-password path, or by the worker thread.
					progressDialog=ProgressDialog.show(LoginSecond.this, "", "Please Wait....");
					progressDialog.setCancelable(true);
					res="";
				
					//Validation
					Boolean flag=true;

					try{
						//Login
						EditText pass_s = (EditText) findViewById(R.id.pass_s_login);
						final String pass1=pass_s.getText().toString();
						// getText().toString() returns a String here, so only the empty checks can
						// match; an empty password shows a toast and sends nothing.
						if(pass1.equals(null) || pass1.equals("") || pass1.length()==0)
						{
							Toast.makeText(LoginSecond.this, "Please Enter Your Password....", Toast.LENGTH_SHORT).show();
							flag=false;
						}
						if(flag)
						{
							final ProgressDialog pd=progressDialog;
							// The SOAP call runs off the UI thread; toasts and field clearing go
							// through the UI-thread helpers.
							new Thread(new Runnable() {
							public void run() {
							try{
							SharedPreferences settings = getSharedPreferences("HPPref", 0); 
							SharedPreferences.Editor editor = settings.edit();
							// Sends the trimmed policy number and member id from preferences, with
							// the password as typed.
							res=cs.CheckLoginData(settings.getString("policyno","").toString().trim(), settings.getString("memid","").toString().trim(), pass1.toString());
							Log.i("Login pass",res);
							
							// Replies are matched by substring. A reply that contains neither
							// phrase shows nothing and only closes the dialog.
							if(res.equals("Invalid Login Credentials!") || res.contains("Invalid Login Credentials!"))
							{
								Log.i("Inside If","Yes");
								showToast(res);
							}
							else if(res.equals("Login Successfuly.") || res.contains("Login Successfuly."))
							{
								clearEdit();
								// After a success the login is recorded, and then the drawer
								// screen is started from this worker thread.
								cs.LoginLog(settings.getString("policyno","").toString().trim(), settings.getString("memid","").toString().trim());
								Intent intent=new Intent(context,DrawerMainActivity.class);
								startActivity(intent);
							}
							}
							catch(Exception ex)
							{
								showToast("Unable to connect. Please try again");
							}
							// Runs after every outcome, including exceptions, so the dialog always
							// closes once the call returns.
							pd.dismiss();
							}
							}).start();
							// Consumes the Enter key and leaves the dismissal to the worker.
							return true;
						}
					}
					catch(Exception ex)
					{

					}
					// Reached when the password was empty, or when an exception was thrown before
					// the thread started.
					progressDialog.dismiss();
					return true;
				}
				return false;
			}
		});
		// Opens a dialog that takes a policy number and asks the server to send the password by
		// mail.
		fp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {					
				{
					try
					{
						AlertDialog.Builder alert = new AlertDialog.Builder(context);
						alert.setTitle("Enter Your Policy No.");
						final EditText input = new EditText(context);
						alert.setView(input);
						alert.setPositiveButton("Submit",
							new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								progressDialog=ProgressDialog.show(LoginSecond.this, "", "Getting Login Information....");
								progressDialog.setCancelable(true);
								try
									{
										// Empty input is caught by the length test; nothing is
										// sent and control falls to the dismiss below.
										if(input.getText().toString()=="" || input.getText().toString().length()==0)
										{
											
										}
										else
										{
											resultText= input.getText().toString();
											final ProgressDialog pd=progressDialog;
											new Thread(new Runnable() {
											public void run() {
											try{
											// Sends the typed policy number with the stored member
											// id. Any reply without "Invalid Policy No." is
											// reported as a successful send.
											passmsg=cs.ForgotPassword(resultText, settings.getString("memid","").toString().trim());
											Log.i("passmsg",passmsg);
											if(passmsg.toString().trim().contains("Invalid Policy No."))
											{
												showToast("Invalid Policy No. Please Try Again");
												Log.i("Inside If of invalid pono","Y");
											}
											else
											{
												showToast("Check Your Inbox for Health India Mobile Application Password");
												Log.i("Inside else of invalid pono","Y");
											}
											}
											catch(Exception ex)
											{
												showToast("Unable to connect. Please try again");
											}
											pd.dismiss();
											}
											}).start();
											// Returns so the progress dialog stays open until the
											// worker dismisses it.
											return;
										}
									}
									catch(Exception ex)
									{
									}
								progressDialog.dismiss();
							}
						});

						alert.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							   dialog.cancel();
							}
						});
						alert.show();  	
				    
					}
					catch(Exception ex)
					{
					}
				}
			}
		});
		Log.i("Disable KB Set","Yes");
		Log.i("Uname",settings.getString("uname","").toString());
		Log.i("PoNo",settings.getString("policyno","").toString());
		Log.i("MemId",settings.getString("memid","").toString());
		
    	// Button login follows the Enter-key flow. It creates a fresh CallSOAP for each press, and
    	// on success it refreshes the state list instead of calling LoginLog.
    	Button btnlogin=(Button) findViewById(R.id.btn_s_login);
		btnlogin.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				progressDialog=ProgressDialog.show(LoginSecond.this, "", "Please Wait....");
				progressDialog.setCancelable(true);
				res="";
			
				//Validation
				Boolean flag=true;

				try{
					//Login
					EditText pass_s = (EditText) findViewById(R.id.pass_s_login);
					final String pass1=pass_s.getText().toString();
					if(pass1.equals(null) || pass1.equals("") || pass1.length()==0)
					{
						Toast.makeText(LoginSecond.this, "Please Enter Your Password....", Toast.LENGTH_SHORT).show();
						flag=false;
					}
					if(flag)
					{
						final ProgressDialog pd=progressDialog;
						new Thread(new Runnable() {
						public void run() {
						try{
						SharedPreferences settings = getSharedPreferences("HPPref", 0); 
						SharedPreferences.Editor editor = settings.edit();
						CallSOAP cs=new CallSOAP();
						res=cs.CheckLoginData(settings.getString("policyno","").toString().trim(), settings.getString("memid","").toString().trim(), pass1.toString());
						Log.i("Login pass",res);
						
						if(res.equals("Invalid Login Credentials!") || res.contains("Invalid Login Credentials!"))
						{
							Log.i("Inside If","Yes");
							showToast(res);
						}
						else if(res.equals("Login Successfuly.") || res.contains("Login Successfuly."))
						{
							clearEdit();
							// The AsyncTask is executed on the UI thread; it refetches statelist
							// and logs the tile again.
							runOnUiThread(new Runnable() { public void run() { new GetState().execute(); } });
							
							Intent intent=new Intent(context,DrawerMainActivity.class);
							startActivity(intent);
						}
						}
						catch(Exception ex)
						{
							showToast("Unable to connect. Please try again");
						}
						pd.dismiss();
						}
						}).start();
						// Returns early so this handler does not dismiss the dialog the worker
						// still owns.
						return;
					}
				}
				catch(Exception ex)
				{ }
				
				progressDialog.dismiss();
			}
		});	       
	}
	/**
	 * Can be called from any thread. Every message also clears the password and hides the
	 * keyboard, so each error leaves an empty field.
	 */
	public void showToast(final String toast)
	{
	    runOnUiThread(new Runnable()
	    {
	        public void run()
	        {
	        	EditText pass_s = (EditText) findViewById(R.id.pass_s_login);
	        	pass_s.setText("");
	        	InputMethodManager imm = (InputMethodManager)getSystemService(
					      Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(pass_s.getWindowToken(), 0);
	                Toast.makeText(LoginSecond.this, toast, Toast.LENGTH_SHORT).show();
	        }
	    });
	}
	
	public void clearEdit()
	{
	    runOnUiThread(new Runnable()
	    {
	        public void run()
	        {
	        	EditText pass_s = (EditText) findViewById(R.id.pass_s_login);
	        	pass_s.setText("");
	        }
	    });
	}

	/**
	 * Fetches the state list for the stored dbname and logs tile use with "LHsp". It parses the
	 * reply twice and stores the state names in m_config.statelist. The returned result is not
	 * assigned, and onPostExecute does nothing.
	 */
	private class GetState extends AsyncTask<Void, Void, String> 
	 {
		String result;
		
			@Override
			protected void onPreExecute() {
			}

			@Override
			protected String doInBackground(Void... params) {
					try {
						SharedPreferences settings = getSharedPreferences("HPPref", 0); 
						SharedPreferences.Editor editor = settings.edit();
						String sh = cs.getStateList(settings.getString("dbname","").toString());
						cs.TilesLog(settings.getString("policyno","").toString(), settings.getString("memid","").toString().trim(), "LHsp");
						Log.i("StateList",sh);
						
						DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
						// getBytes uses the platform default charset to turn the reply into bytes
						// for the first parse.
						InputStream is=new ByteArrayInputStream(sh.getBytes());
						
						// The response wraps the actual state list XML as text content
						Document doc =factory.newDocumentBuilder().parse(is);
				        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				        DocumentBuilder db = dbf.newDocumentBuilder();
				        InputSource is2 = new InputSource();
				        // The root element's text is parsed as a second document. For example,
				        // escaped text "<r><statelist><state>A</state></statelist></r>" yields one
				        // statelist element.
				        is2.setCharacterStream(new StringReader(doc.getFirstChild()
				                .getTextContent()));
				        doc = db.parse(is2);
				     
					// Each statelist element contributes the text of its first state child.
					NodeList nodes = doc.getElementsByTagName("statelist");

					for (int i = 0; i < nodes.getLength(); i++) {
						Element element = (Element) nodes.item(i);
						
						NodeList name = element.getElementsByTagName("state");
						// If a statelist has no state child, line is null and normalize throws;
						// the catch below only logs it, so statelist stays partly filled.
						Element line = (Element) name.item(0);
						line.normalize();
						// The array is sized on the first pass to the statelist count; for 3
						// nodes, indices 0 to 2 are filled. With no nodes the loop is skipped and
						// the old array is kept.
						if(i==0){
						m_config.statelist = new String[nodes.getLength()];							
						m_config.statelist[i] = getCharacterDataFromElement(line);				
						}
						else{
							
							m_config.statelist[i] = getCharacterDataFromElement(line);					
						}
						Log.i(m_config.statelist[i],m_config.statelist[i]);					
					}
					
			}catch (Exception e) {
				// Any failure in the fetch or parsing is only logged.
				Log.i("Exception",e.toString());
			} 
			
			return result;
		 }	     
			
		  @Override
		     protected void onPostExecute(String result) {
		  }

	 }
	
	/**
	 * Returns the data of the first child only if it is text or CDATA, otherwise "". For example,
	 * <state>X</state> gives "X" and <state/> gives "".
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
	  getMenuInflater().inflate(R.menu.activity_main_actions, menu); 
	  return super.onCreateOptionsMenu(menu);
	 }
	 
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
	  switch (item.getItemId()) { 
	  // The item with the action_search id asks to exit rather than starting a search.
	  case R.id.action_search: 
	   closeApp();
	   break; 
	  default:
	   return super.onOptionsItemSelected(item);
	  }
	  return true;
	 }
	 
	 /**
	  * Asks for confirmation. Yes finishes this screen and starts FinishActivity in a new task
	  * that replaces the current one.
	  */
	 public void closeApp()
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Are you sure to exit?")
			.setCancelable(false)
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				   public void onClick(DialogInterface dialog, int id) {
						Intent intent=new Intent(getApplicationContext(), FinishActivity.class)
		    			.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);finish();
		    			startActivity(intent);
					  
				   }
			}).setNegativeButton("No", new DialogInterface.OnClickListener() {
				   public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
				   }
				});
			AlertDialog alert = builder.create();
			alert.show();
		}
	 
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
			
}
