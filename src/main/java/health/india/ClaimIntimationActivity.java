/*
 * Runs a claim intimation form. The user picks an insured member, an admission date and a
 * hospital, fills in amount, ailment, email and phone, and the form sends these to a SOAP service.
 * A hospital is found either by state, then city, then hospital, with each step fetched by its own
 * AsyncTask that enables the next picker, or by pin code in a single fetch. Every task writes its
 * parsed lists and the user's picks into the ConfigurationParameter instance m_config, and the
 * submit handler and ClaimIntimation read them back from there. Each server reply is an XML
 * document whose first node's text is a second XML document, so every task parses twice.
 */
package health.india;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.Calendar;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Selections are stored on m_config rather than on this class, so the listeners, tasks and submit
 * handler exchange data only through it.
 */
public class ClaimIntimationActivity extends Activity {
	
	TextView txtUsername,txtRelation,txtAdmissionDate;
	EditText txtHospitalAddress,txtIntimationAmount,txtAilment,txtEmail,txtContactno,txtHospitalName;
	Spinner SpinnerMember;
	Button btnCancel, btnsubmit,SpinnerCity,SpinnerHospitalName,SpinnerState;
	ArrayAdapter<String> Stateadapter;
	/**
	 * One progress dialog slot shared by every task: each onPreExecute replaces it, and each
	 * doInBackground dismisses whichever dialog it holds at that moment.
	 */
	ProgressDialog dialog;
	ConfigurationParameter m_config;
	/**
	 * Context used to build every dialog; the tasks reassign it to this same activity in
	 * onPreExecute.
	 */
	Context cont=this;
	ImageButton buttonCalendar;
	RadioGroup radioGroup;
	RadioButton RadByPin,RadByName;
	LinearLayout LinearLayoutState,LinearLayoutCity,LinearLayoutHospitalName;
	Calendar cal; 
	  int mYear; 
	  int mMonth; 
	  int mDay;
	  /**
	   * Makes every remote call; each task calls it from doInBackground, off the main thread.
	   */
	  CallSOAP cs=new CallSOAP();
	  int check=0; int check1=0; int check2=0; int check3=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_claim_intimation);
		m_config= ConfigurationParameter.getInstance();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Lifts thread-policy checks, so StrictMode does not flag disk or network work done on the
		// main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();  
        StrictMode.setThreadPolicy(policy); 
		
		ActionBar actionbar=getActionBar();
		actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007bb6")));
		actionbar.setDisplayShowHomeEnabled(false);
		actionbar.setDisplayShowTitleEnabled(false);
		LayoutInflater inflater1= LayoutInflater.from(this);
		View titleview=inflater1.inflate(R.layout.homeaction, null);
		actionbar.setCustomView(titleview);
		actionbar.setDisplayShowCustomEnabled(true);
		SharedPreferences shPref = getSharedPreferences(
				"HPPref", Context.MODE_PRIVATE);
		shPref.edit();
		
		// Cleared on each creation so that a submit uses the listed hospital's code and name
		// unless fillhosp sees "Others" picked again.
		m_config.otherflag="";
		
		// onPreExecute runs inside execute, so the progress dialog appears before the views below
		// are bound; onPostExecute runs only after onCreate returns and looks up the state button
		// itself.
		new GetState().execute();
		
		txtUsername=(TextView) findViewById(R.id.txtUsername);
		// The name saved under "uname" in the private "HPPref" preferences; an empty string when
		// nothing is stored.
		txtUsername.setText(shPref.getString("uname", "").toString());
		txtRelation=(TextView) findViewById(R.id.txtRelation);
		txtAdmissionDate=(TextView) findViewById(R.id.txtAdmissionDate);
		txtHospitalAddress=(EditText) findViewById(R.id.txtHospitalAddress);
		txtIntimationAmount=(EditText) findViewById(R.id.txtIntimationAmount);
		txtAilment=(EditText) findViewById(R.id.txtAilment);
		txtEmail=(EditText) findViewById(R.id.txtEmail);
		txtContactno=(EditText) findViewById(R.id.txtContactno);
		
		txtHospitalName=(EditText) findViewById(R.id.txtHospitalName);
		SpinnerMember = (Spinner) findViewById(R.id.SpinnerMember);
		SpinnerState=(Button)findViewById(R.id.SpinnerState);
		SpinnerCity=(Button)findViewById(R.id.SpinnerCity);
		SpinnerHospitalName=(Button)findViewById(R.id.SpinnerHospitalName);
		LinearLayoutState=(LinearLayout)findViewById(R.id.LinearLayoutState);
		LinearLayoutCity=(LinearLayout)findViewById(R.id.LinearLayoutCity);
		LinearLayoutHospitalName=(LinearLayout)findViewById(R.id.LinearLayoutHospitalName);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnsubmit = (Button) findViewById(R.id.btnsubmit);
		
		buttonCalendar = (ImageButton) findViewById(R.id.buttonCalendar);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		RadByName= (RadioButton) findViewById(R.id.RadByName);
		// Checked before the group listener is attached further down, so this does not run the
		// Name branch; radiobtn is set to "Name" by hand to match.
		RadByName.setChecked(true);
		RadByPin = (RadioButton) findViewById(R.id.RadByPin);
		
		
		// The spinner shows memname, and the selection listener reads memidintim, famcode and
		// memrel at the same position, so all four arrays must be index-aligned.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.simple_spinner_item, m_config.memname);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		SpinnerMember.setAdapter(adapter);
		
		
		
		// Policy number saved at login, sent as the first argument of the claim call.
		m_config.SelectCorpPolicyNo=shPref.getString("policyno", "").toString();
		SpinnerMember.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// Cleared and then refilled from one index: position 2 takes memidintim[2],
				// memname[2] and famcode[2] as a single member, and memrel[2] is shown as the
				// relation.
				m_config.intmemid = null;
				m_config.intmemname=null;
				m_config.intfamcode=null;
				
				m_config.intmemid= m_config.memidintim[position];
				m_config.intmemname=m_config.memname[position];
				m_config.intfamcode=m_config.famcode[position];
				Log.i("m_config.memrel[position]", m_config.memrel[position]);
				txtRelation.setText(m_config.memrel[position]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		m_config.radiobtn= "Name";
		radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				check3=0;
				// Name mode brings back the state and city rows and blanks everything chosen below
				// the state. The city and hospital pickers stay disabled until a state pick runs
				// GetCity and a city pick runs GetHospitalList.
				if (checkedId == R.id.RadByName) {
					RadByPin.setChecked(false);
					m_config.radiobtn = "Name";
					LinearLayoutState.setVisibility(View.VISIBLE);
					LinearLayoutCity.setVisibility(View.VISIBLE);
					SpinnerHospitalName.setText("");
					txtHospitalAddress.setText("");
					SpinnerCity.setText("");

					SpinnerState.setText("Select State ");
					SpinnerCity.setEnabled(false);
					SpinnerHospitalName.setEnabled(false);

				}
				// Pin mode hides the state and city rows and asks for a pin code in a dialog whose
				// buttons are wired below.
				if (checkedId == R.id.RadByPin) {
					SpinnerHospitalName.setText("");
					RadByName.setChecked(false);
					txtHospitalAddress.setText("");
					m_config.radiobtn = "Pincode";
					LinearLayoutState.setVisibility(View.GONE);
					LinearLayoutCity.setVisibility(View.GONE);
					AlertDialog.Builder builder = new AlertDialog.Builder(
							ClaimIntimationActivity.this);
					builder.setTitle("Enter Pin Code");
					LayoutInflater inflater = getLayoutInflater();
					final View view1 = inflater.inflate(R.layout.pincode, null);
					builder.setView(view1);
					final EditText editPincode = (EditText) view1
							.findViewById(R.id.editPincode);
					Button btnCancel = (Button) view1
							.findViewById(R.id.btnCancel);
					Button btnsubmit = (Button) view1
							.findViewById(R.id.btnsubmit);

					final AlertDialog alert = builder.create();
					alert.show();

					btnsubmit.setOnClickListener(new OnClickListener() {

						public void onClick(View arg0) {
							m_config.citypin = editPincode.getText()
									.toString();
							// A non-empty pin closes the dialog and starts getProvidersPin. An
							// empty pin leaves the dialog open, and searchByName shows an error
							// and checks Name, which reruns the Name branch above.
							if (!m_config.citypin.equals("")
									&& !m_config.citypin.equals(null)) {
								alert.dismiss();
								new getProvidersPin().execute();
							} else {

								searchByName();

							}

						}
					});
					btnCancel.setOnClickListener(new OnClickListener() {

						public void onClick(View arg0) {
							alert.dismiss();
							// Checking Name fires the group listener again, which restores the
							// state and city rows hidden above.
							RadByName.setChecked(true);

						}
					});

				}
			}
		});

		btnsubmit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
			 	// Drops the previous attempt's values so each submit reads fresh text from the
			 	// form.
			 	m_config.intiamt=null;m_config.intail=null;m_config.intdoa=null;m_config.intsd=null;
				m_config.inthospaddr=null;m_config.IntiEmail=null;m_config.IntiContact=null;
				
				// When "Others" was picked, the listed hospital is replaced by the typed name with
				// an empty code.
				if(!m_config.otherflag.equals("")){
					
					m_config.inthospcode="";
					m_config.inthospname="";
					Log.i("in", m_config.otherflag);
					m_config.inthospname = txtHospitalName.getText().toString();
				}
				m_config.intiamt= txtIntimationAmount.getText().toString();
				m_config.intail=txtAilment.getText().toString();
				m_config.intdoa=txtAdmissionDate.getText().toString();
				
				m_config.inthospaddr = txtHospitalAddress.getText().toString();
				// In Name mode this holds the picked city. In Pincode mode fillhosp stores the
				// chosen hospital's city in selectedCity, so the same line carries it.
				m_config.inthospcity=m_config.selectedCity;
				m_config.IntiEmail = txtEmail.getText().toString();
				m_config.IntiContact = txtContactno.getText().toString();
				// Both modes test in order and stop at the first failure with a toast: required
				// fields, then email and contact, then city (Name) or hospital (Pincode), then
				// amount not exactly "0", then contact of exactly 10 characters, then a member
				// chosen. The tests compare text, so amount "00" passes the zero test, while a
				// 9-digit phone stops at "Invalid Mobile No".
				if(m_config.radiobtn.equals("Name")){
					if((!m_config.intiamt.equals(null) && !m_config.intiamt.equals("")) && (!m_config.intail.equals(null) && !m_config.intail.equals("")) && (!m_config.intdoa.equals(null) && !m_config.intdoa.equals(""))
							&& (!m_config.inthospaddr.equals(null) && !m_config.inthospaddr.equals(""))){
						if((!m_config.IntiEmail.equals(null) && !m_config.IntiEmail.equals("")) && (!m_config.IntiContact.equals(null) && !m_config.IntiContact.equals(""))){
							
							if(m_config.inthospcity!=null && !m_config.inthospcity.equals("")){
								if(m_config.intiamt.equals("0")){
									Toast.makeText(getApplicationContext(), "Intimation amount will not be zero",Toast.LENGTH_SHORT).show();
								}else if(m_config.IntiContact.length()==10){
									
									if (m_config.intmemid==null)
										{Toast.makeText(getApplicationContext(), "Please select member",Toast.LENGTH_SHORT).show();}
								else{new ClaimIntimation().execute();}}else{
									Toast.makeText(getApplicationContext(), "Invalid Mobile No",Toast.LENGTH_SHORT).show();
								}
							}else{
								Toast.makeText(getApplicationContext(), "Please Select State and City",Toast.LENGTH_SHORT).show();
							}
						}else{
							Toast.makeText(getApplicationContext(), "Please Enter Email ID and Contact Number",Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(getApplicationContext(), "Blank Values Are Not Allowed",Toast.LENGTH_SHORT).show();
					}
				}else if(m_config.radiobtn.equals("Pincode")){
					if((!m_config.intiamt.equals(null) && !m_config.intiamt.equals("")) && (!m_config.intail.equals(null) && !m_config.intail.equals("")) && (!m_config.intdoa.equals(null) && !m_config.intdoa.equals(""))
							&& (!m_config.inthospaddr.equals(null) && !m_config.inthospaddr.equals(""))){
						if((!m_config.IntiEmail.equals(null) && !m_config.IntiEmail.equals("")) && (!m_config.IntiContact.equals(null) && !m_config.IntiContact.equals(""))){
							
							// In Pincode mode only null is rejected here; an empty city string
							// passes on to the later checks.
							if(m_config.inthospcity==null){
							Toast.makeText(getApplicationContext(), "Please Select Hospital Name",Toast.LENGTH_SHORT).show();
							}else if(m_config.intiamt.equals("0")){
								Toast.makeText(getApplicationContext(), "Intimation amount will not be zero",Toast.LENGTH_SHORT).show();
							}
							else if(m_config.IntiContact.length()==10){
									
								if (m_config.intmemid==null)
									{Toast.makeText(getApplicationContext(), "Please select member",Toast.LENGTH_SHORT).show();}
							else{new ClaimIntimation().execute();}
							} 
							else{
									Toast.makeText(getApplicationContext(), "Invalid Mobile No",Toast.LENGTH_SHORT).show();
								}
							
						}else{
							Toast.makeText(getApplicationContext(), "Please Enter Email ID and Contact Number",Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(getApplicationContext(), "Blank values are not allowed",Toast.LENGTH_SHORT).show();
					}
					
					
				}
				
			}
		});
		// Opens the grid menu without finishing this activity, so back returns to the form.
		btnCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(getApplicationContext(), GridMenuPageTest.class);
				startActivity(i);
				
			}
			
		});

		
		
		buttonCalendar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH);
				mDay = c.get(Calendar.DAY_OF_MONTH);
				// No date listener is given; the custom OK button below reads the picker directly.
				final DatePickerDialog picker = new DatePickerDialog(															ClaimIntimationActivity.this,
						null, mYear, mMonth, mDay);
				picker.setCancelable(true);
				picker.setCanceledOnTouchOutside(true);
				picker.setButton(DatePickerDialog.BUTTON_POSITIVE, "OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								DatePicker datePicker = picker
										.getDatePicker();
								int intYear = datePicker.getYear();
								// DatePicker months start at zero, so one is added, and a month or
								// day below 10 gets a leading zero. Day 5 of month index 2 in year
								// Y becomes "05/03/Y".
								int intMonth = datePicker.getMonth() + 1;
								String mont = String.valueOf(intMonth);
								if (intMonth <= 9) {
									mont = "0" + String.valueOf(intMonth);
								} else {
									mont = String.valueOf(intMonth);
								}
								int intDay = datePicker.getDayOfMonth();
								String Day = String.valueOf(intDay);

								if (intDay <= 9) {
									Day = "0" + String.valueOf(intDay);
								} else {
									Day = String.valueOf(intDay);
								}

								TextView txtdob = (TextView) findViewById(R.id.txtAdmissionDate);
								String Dob;
								Dob = Day + "/" + mont + "/" + intYear;
								txtdob.setText(Dob.toString().trim());

							}
						});
				picker.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Log.d("Picker", "Cancel!");
							}
						});
				picker.show();
			}
		});
	 
	}
	/**
	 * Fetches the state names for m_config.DBType and, on success, makes the state button open a
	 * searchable list dialog.
	 */
	private class GetState extends AsyncTask<Void,Void,String>
	{
		 String result,statenames;
		@Override
		 protected void onPreExecute()
			{
			 
				dialog= ProgressDialog.show(cont, "","Please Wait...");
			}
		@Override 
		protected String doInBackground(Void... arg0) {
			try {
				

				// Any DBType other than "SQL" is sent as "OCL".
				if(m_config.DBType.equals("SQL")){
					
					statenames= cs.getStateList("SQL");
				}else{
					statenames= 
				    cs.getStateList("OCL");}
				   // Every literal "&amp;" becomes "and" before either parse. Names that held an
				   // ampersand therefore show "and", and decoding the outer layer cannot leave a
				   // bare '&' that would make the inner parse throw.
				   String Statelistresult=statenames.replaceAll("&amp;", "and");
				    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					DocumentBuilder db = dbf.newDocumentBuilder();
					// The first parse reads the outer reply. The text of its first node is itself
					// XML, which the second parse turns into the document holding the statelist
					// elements.
					Document doc = db.parse(new ByteArrayInputStream(Statelistresult
							.getBytes()));
					InputSource is = new InputSource();
					is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
					Document docs = db.parse(is);
					NodeList nlStateList = docs.getElementsByTagName("statelist");
					// Sized to the statelist count, and each entry gets the text of its first
					// state child. A statelist without one throws, and the result becomes Error.
					m_config.statelist=new String[nlStateList.getLength()];
					for (int i = 0; i < nlStateList.getLength(); i++) {
					
					Element element = (Element) nlStateList.item(i);
					m_config.statelist[i] = getXMLTagText("state", element);
					Log.i(m_config.statelist[i], m_config.statelist[i]);
					}
					result="Success";
				   				     
			}
			catch (Exception ex) {
				result="Error";
			}
			dialog.dismiss();
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// On error only a toast is shown, and the state button gets no click listener from
			// this task.
			if(result.equals("Error")){
				Toast.makeText(getApplicationContext(),"State Not Found",Toast.LENGTH_SHORT).show();	
			}else{
				SpinnerState=(Button)findViewById(R.id.SpinnerState);
				SpinnerState.setText("Select State ");
				SpinnerState.setOnClickListener (new View.OnClickListener(){
					public void onClick(View v) {
						AlertDialog.Builder builder = new AlertDialog.Builder(cont);
						 LayoutInflater inflater =getLayoutInflater();
						 final View view1 = inflater.inflate(R.layout.searchlist, null);
						  builder.setView(view1);
						  builder.setTitle("Select State ");
						  final ListView listView=(ListView) view1.findViewById(R.id.statelistView);
						  
							 
						  // Stateadapter is one field reused by the state, city and hospital
						  // dialogs. Each opening replaces it, and every search box filters
						  // through the field, so filtering acts on the list of the dialog opened
						  // last.
						  Stateadapter=new ArrayAdapter<String>(ClaimIntimationActivity.this,
							       android.R.layout.simple_list_item_1, android.R.id.text1, m_config.statelist);
							      listView.setAdapter(Stateadapter);
						 final  AlertDialog alert=builder.create();
						 alert.show();
						 final EditText txtFirstName=(EditText) view1.findViewById(R.id.txtsearchstate);
							txtFirstName.setHint(Html.fromHtml("<small><small>Search Text</small></small>"));
						    txtFirstName.addTextChangedListener(new TextWatcher() {
						    	 
						        @Override
						        public void onTextChanged(CharSequence s, int start, int before, int count) {
						            // When user changed the Text
						        	
						        	Stateadapter.getFilter().filter(s);
						          
						        }
						 
						        @Override
						        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
						                int arg3) {
						             
						        }
						 
						        @Override
						        public void afterTextChanged(Editable arg0) {
						        }
						    });
						   listView.setOnItemClickListener(new OnItemClickListener() {

								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									alert.dismiss();
									// When clicked, show a toast with the TextView text
									String state = parent.getItemAtPosition(position)
											.toString();
									m_config.selectedState=null;
									 SpinnerState.setText(state);
									 m_config.selectedState=state;
									 // A city of the state picked before no longer counts.
									 m_config.selectedCity=null;
									 
									 // GetCity reads selectedState, so the state is stored before
									 // execute.
									 new GetCity().execute();
									Toast.makeText(parent.getContext(),
											"Selected State: " + parent.getItemAtPosition(position).toString(),
											Toast.LENGTH_SHORT).show();
								}
							});
					   }
				  });
		     }	
		 }}

/**
 * Returns the text of the first TagName element under eleParent, or of the upper-case tag name
 * when no lower-case one exists. normalize merges adjacent text nodes so the first child carries
 * the whole value. When neither tag exists, item(0) is null and the call throws, which each
 * caller's catch turns into Error.
 */
public String getXMLTagText(String TagName, Element eleParent) {
	NodeList nlParent = eleParent.getElementsByTagName(TagName);
	Element elePro = null;
	if (nlParent.getLength() > 0){

		elePro = (Element) nlParent.item(0);
		nlParent = eleParent.getElementsByTagName(TagName);
	}
	else{
		elePro = (Element) nlParent.item(0);
		nlParent = eleParent.getElementsByTagName(TagName.toUpperCase());
	}
	Element elePrice = (Element) nlParent.item(0);
	elePrice.normalize();
	return getCharacterDataFromElement(elePrice).toString();
}
/**
 * Returns the data of e's first child when that child is character data such as text or CDATA, and
 * an empty string otherwise, so an empty element yields "".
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
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.activity_main_actions, menu);		
	return super.onCreateOptionsMenu(menu);
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	// Handle action bar item clicks here.
	int id = item.getItemId();
	// Only action_search is handled here, and it opens the exit confirmation; every other item
	// goes to the default handling.
	if(id != R.id.action_search){
		return super.onOptionsItemSelected(item);
	}
	closeApp();
	return true;
}
public void closeApp(){
	AlertDialog.Builder builder1 = new AlertDialog.Builder(ClaimIntimationActivity.this);
    builder1.setMessage("Are you sure to exit?").setCancelable(false)
    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
              
            	// The flags start FinishActivity in a new task and clear the existing one, so back
            	// navigation does not return to this form.
            	Intent intent = new Intent(getApplicationContext(),FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            	finish();
            	startActivity(intent);

        }

       
    })
    .setNegativeButton("No", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
        }
    });
    AlertDialog alert1 = builder1.create();
    alert1.show();
	
}
/**
 * Reports an invalid pin and checks Name, which runs the group listener's Name branch and shows
 * the state and city rows again.
 */
private void searchByName() {
	Toast.makeText(ClaimIntimationActivity.this, "Invalid Pin Code", Toast.LENGTH_SHORT).show();
	RadByName.setChecked(true);
}
/**
 * Enables the hospital button and makes it open a searchable dialog over m_config.hosplist. A pick
 * records the hospital in m_config and fills the address field. GetHospitalList and
 * getProvidersPin each call this after filling the parallel arrays it reads.
 */
private void fillhosp() {
	    final Button spinpro = (Button) findViewById(R.id.SpinnerHospitalName);
	    spinpro.setEnabled(true);
	    spinpro.setVisibility(View.VISIBLE);
	   
		spinpro.setText("Select Hospital");
		spinpro.setOnClickListener(new OnClickListener (){
			public void onClick(View v) {
				// Only shows a reminder toast; its return ends spinnerSelectd alone, so the dialog
				// below opens either way.
				spinnerSelectd();
				AlertDialog.Builder builder = new AlertDialog.Builder(cont);
				 LayoutInflater inflater =getLayoutInflater();
	
				 Log.e("m_config.hosplist", ""+m_config.hosplist);
				 
				 final View view1 = inflater.inflate(R.layout.searchhospital, null);
				  builder.setView(view1);
				  builder.setTitle("Select Hospital");
				  final ListView listView=(ListView) view1.findViewById(R.id.citylistView);
				    Stateadapter=new ArrayAdapter<String>(ClaimIntimationActivity.this,
						       android.R.layout.simple_list_item_1, android.R.id.text1, 
						       m_config.hosplist);
						      listView.setAdapter(Stateadapter);
				  
				 final  AlertDialog alert=builder.create();
				 alert.show();
					 final 	EditText txtFirstName=(EditText) view1.findViewById(R.id.txtsearchcity);
						txtFirstName.setHint(Html.fromHtml("<small><small>Search Text</small></small>"));
				    txtFirstName.addTextChangedListener(new TextWatcher() {
			    	 
				        @Override
				        public void onTextChanged(CharSequence s, int start, int before, int count) {
				            // When user changed the Text
				        	
				        	Stateadapter.getFilter().filter(s);
				          
				        }
				 
				        @Override
				        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				                int arg3) {
				             
				        }
				 
				        @Override
				        public void afterTextChanged(Editable arg0) {
				        }
				    });
				    listView.setOnItemClickListener(new OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							alert.dismiss();
							// When clicked, show a toast with the TextView text
							
							String hosp = parent.getItemAtPosition(position).toString();
							Log.i("Hospital",hosp);
							spinpro.setText(hosp);
							   // index of the chosen hospital in the unfiltered lists
							   int g = -1;
								// The list may be filtered, so position counts rows of the
								// filtered view; the name is looked up in the full array instead.
								// With filter "ci" showing a hospital at position 0 that is fourth
								// in hosplist, g becomes 3. Duplicate names resolve to the first.
								for (int i = 0; i < m_config.hosplist.length; i++) {
									if (m_config.hosplist[i].equals(parent.getItemAtPosition(position).toString())){									
										g = i;							
											break;
										}
								}
								// "Others" shows the free-text hospital name row; the submit
								// handler then takes the typed name and an empty code.
								if(hosp.equals("Others")){
									m_config.otherflag="Others";
									txtHospitalAddress.setText("");
									LinearLayoutHospitalName.setVisibility(View.VISIBLE);
								}else{
									m_config.otherflag="";
									LinearLayoutHospitalName.setVisibility(View.GONE);
								
									// Name mode builds the address from the picked city and state.
									// Pincode mode takes city and state from the hospital's own
									// arrays and also stores its city as selectedCity for the
									// submit checks.
									if(m_config.radiobtn.equals("Name")){
										m_config.inthospcode=m_config.hospcode[g];
										m_config.inthospname=m_config.hosplist[g];
										
										m_config.selectHospAddr=m_config.hospaddr[g]+", "+m_config.selectedCity+", "+m_config.selectedState+"-"+m_config.pin[g]+".";
										// Collapses the doubled comma left when the stored address
										// already ends in one: "X," gives "X,, C, S-P." and then
										// "X, C, S-P.".
										m_config.selectHospAddr=m_config.selectHospAddr.replace(",,", ",");
										
										// An address of one character or less counts as missing,
										// so the field is cleared instead of showing only city,
										// state and pin.
										if(m_config.hospaddr[g].length()<=1){
											txtHospitalAddress.setText("");
											Toast.makeText(parent.getContext(), "Address Not Available",Toast.LENGTH_SHORT).show();
										}else{
											txtHospitalAddress.setText(m_config.selectHospAddr);
										}
										
										
										Toast.makeText(parent.getContext(),
												"Selected Hospital: " + parent.getItemAtPosition(position).toString(),
												Toast.LENGTH_SHORT).show();
									}else{
										m_config.selectedCity=null;
										m_config.selectedCity=m_config.hospCity[g];
										Log.i("m_config.selectedCity", m_config.selectedCity);
										
										m_config.inthospcode=m_config.hospcode[g];
										Log.i("m_config.inthospcode", m_config.inthospcode);
										
										m_config.inthospname=m_config.hosplist[g];
										Log.i("m_config.inthospname",m_config.inthospname);
										
										m_config.selectHospAddr=m_config.hospaddr[g]+", "+m_config.hospCity[g]+", "+m_config.hospState[g]+"-"+m_config.pin[g]+".";
										m_config.selectHospAddr=m_config.selectHospAddr.replace(",,", ",");
										
										if(m_config.hospaddr[g].length()<=1){
											txtHospitalAddress.setText("");
											Toast.makeText(parent.getContext(), "Address Not Available",Toast.LENGTH_SHORT).show();
										}else{
											txtHospitalAddress.setText(m_config.selectHospAddr);
										}
										Toast.makeText(parent.getContext(),
												"Selected Hospital: " + parent.getItemAtPosition(position).toString(),
												Toast.LENGTH_SHORT).show();
									}
								}
							
						}
					});
				 } 
		                });

	}
@Override
//  Backkey Pressed
public void onBackPressed() {
	super.onBackPressed();
}
/**
 * Shows a reminder toast when the city button is blank, that is before any city has been picked.
 */
public void spinnerSelectd() {
    if(SpinnerCity.getText().equals("")){
	Toast.makeText(this, "Please Select State", Toast.LENGTH_LONG).show();
	return;}
    if(SpinnerHospitalName.equals("")){
		Toast.makeText(this, "Please Select city", Toast.LENGTH_LONG).show();
		return;
	}
}


/**
 * Looks up hospitals by m_config.citypin and fills hosplist, hospaddr, pin, hospState, hospCity
 * and hospcode, so the Pincode branch of fillhosp can build the address and city from the hospital
 * itself.
 */
private class getProvidersPin extends AsyncTask<Void, Void, String> {
	String result;

	@Override
	protected void onPreExecute() {
		cont = ClaimIntimationActivity.this;
		dialog = ProgressDialog.show(cont, "", "Please Wait...");
	}

	@Override
	protected String doInBackground(Void... arg0) {
		try {
			 String hosplist_result ="";
				hosplist_result=cs.getContactByProvidersPin(m_config.citypin);
			Log.e("getContactByProvidersPin_Result", ""+hosplist_result);
				hosplist_result = hosplist_result.replaceAll("&amp;", "and");
				// A reply containing "Not Available" anywhere counts as no hospitals and is not
				// parsed.
				if(hosplist_result.contains("Not Available")){
					result="Not Available";
				}else{
					
					DocumentBuilderFactory dbf = DocumentBuilderFactory
							.newInstance();
					DocumentBuilder db = dbf.newDocumentBuilder();
					Document doc = db.parse(new ByteArrayInputStream(
							hosplist_result.getBytes()));
					InputSource is = new InputSource();
					is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));

					Document docs = db.parse(is);

					NodeList nlhosplist = docs.getElementsByTagName("hospname");
					
					
		
					m_config.hosplist=null;
					m_config.hospaddr=null;
					m_config.hospState=null;
					m_config.hospCity=null;
					m_config.hospcode=null;
				
					for (int i = 0; i < nlhosplist.getLength(); i++) {
					
					Element element = (Element) nlhosplist.item(i);
					
					// Each hospname element needs hosp, hospaddr, pincode, hospState, hospCity and
					// hospcode children. If one is missing, item(0) is null, normalize throws, and
					// the whole reply becomes Error.
					Node elehosp= (Element)element.getElementsByTagName(
							"hosp").item(0);
					
					Element elehospeciality= (Element)elehosp;
					elehospeciality.normalize();
					// All parallel arrays are allocated at the first element with the full node
					// count and filled by the same i. Index g in fillhosp reads every array at one
					// position. With no "hospname" elements, the arrays stay null after the reset
					// above and the reply counts as Not Available.
					if(i==0){
					m_config.hosplist=new String[nlhosplist.getLength()];
					m_config.hosplist[i]= getCharacterDataFromElement(elehospeciality);
					}else{
						m_config.hosplist[i]=getCharacterDataFromElement(elehospeciality);
					}
					
					Node elehosaddr= (Element)element.getElementsByTagName(
							"hospaddr").item(0);
					Element elehosaddress= (Element)elehosaddr;
					elehosaddress.normalize();
					if(i==0){
					m_config.hospaddr=new String[nlhosplist.getLength()];
					m_config.hospaddr[i]= getCharacterDataFromElement(elehosaddress);
					}else{
						m_config.hospaddr[i]=getCharacterDataFromElement(elehosaddress);
					}
					
					
					Node elepincode= (Element)element.getElementsByTagName(
							"pincode").item(0);
					Element elepin= (Element)elepincode;
					elepin.normalize();
					if(i==0){
					m_config.pin=new String[nlhosplist.getLength()];
					m_config.pin[i]= getCharacterDataFromElement(elepin);
					}else{
						m_config.pin[i]=getCharacterDataFromElement(elepin);
					}
					Node elehosstate= (Element)element.getElementsByTagName(
							"hospState").item(0);
					Element elestate= (Element)elehosstate;
					elestate.normalize();
					if(i==0){
					m_config.hospState=new String[nlhosplist.getLength()];
					m_config.hospState[i]= getCharacterDataFromElement(elestate);
					}else{
						m_config.hospState[i]=getCharacterDataFromElement(elestate);
					}
					
					Node elehosstcity= (Element)element.getElementsByTagName(
							"hospCity").item(0);
					Element elecity= (Element)elehosstcity;
					elecity.normalize();
					if(i==0){
					m_config.hospCity=new String[nlhosplist.getLength()];
					m_config.hospCity[i]= getCharacterDataFromElement(elecity);
					}else{
						m_config.hospCity[i]=getCharacterDataFromElement(elecity);
					}
					
					Node elehopcode= (Element)element.getElementsByTagName(
							"hospcode").item(0);
					Element elecode= (Element)elehopcode;
					elecode.normalize();
					if(i==0){
					m_config.hospcode=new String[nlhosplist.getLength()];
					m_config.hospcode[i]= getCharacterDataFromElement(elecode);
					}else{
						m_config.hospcode[i]=getCharacterDataFromElement(elecode);
					}
					
				}
					result=m_config.hosplist==null?"Not Available":"Success";
				}
				
		} catch (Exception ex) {
			result="Error";
		}
		dialog.dismiss();
		return result;
	}
	
	@Override
	protected void onPostExecute(String result) {
		// Error only toasts. Not Available blanks and disables the hospital button. Success
		// enables it and wires its dialog through fillhosp.
		if(result.equals("Error")){
			Toast.makeText(getApplicationContext(), "Hospital Not Found", Toast.LENGTH_SHORT).show();
		}else if(result.equals("Not Available")){
			SpinnerHospitalName.setText("");
			
			SpinnerHospitalName.setEnabled(false);
			Toast.makeText(getApplicationContext(), "Hospital Not Found", Toast.LENGTH_LONG).show();
		}else if(result.equals("Success")){
			SpinnerHospitalName.setText("Select Hospital");
			SpinnerHospitalName.setEnabled(true);
			fillhosp();
		}
	}
}
/**
 * Fetches the hospitals of m_config.selectedCity. Name-mode picks in fillhosp take city and state
 * from selectedCity and selectedState, so only the name, address, pin and code arrays are filled
 * here.
 */
private class GetHospitalList extends AsyncTask<Void, Void, String> {
	String result;

	@Override
	protected void onPreExecute() {
		cont = ClaimIntimationActivity.this;
		dialog = ProgressDialog.show(cont, "", "Please Wait...");
	}

	@Override
	protected String doInBackground(Void... arg0) {
		try {
			 String hosplist_result ="";
			
			if (m_config.DBType.equals("SQL")) {
				hosplist_result = cs.getProviders("SQL",m_config.selectedCity);

			} else {
				hosplist_result = cs.getProviders("OCL",m_config.selectedCity);

			}
			
			hosplist_result = hosplist_result.replaceAll("&amp;", "and");
			
			Log.i("hosplist", hosplist_result);
			if(hosplist_result.contains("Not Available")){
				result="Not Available";
			}else{
				
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document doc = db.parse(new ByteArrayInputStream(
						hosplist_result.getBytes()));
				InputSource is = new InputSource();
				is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));

				Document docs = db.parse(is);
				// Same two-step parse as the state list, and the same required children per
				// hospname element; any missing child turns the reply into Error.
				NodeList nlhosplist = docs.getElementsByTagName("hospname");
	
				// Reset so that a reply with no hospname elements leaves hosplist null, which the
				// check after the loop reads as Not Available.
				m_config.hosplist=null;
				m_config.hospaddr=null;
				m_config.pin=null;
				m_config.hospcode=null;
			
				for (int i = 0; i < nlhosplist.getLength(); i++) {
				
				Element element = (Element) nlhosplist.item(i);
				
				Node elehosp= (Element)element.getElementsByTagName(
						"hosp").item(0);
				
				Element elehospeciality= (Element)elehosp;
				elehospeciality.normalize();
				if(i==0){
				m_config.hosplist=new String[nlhosplist.getLength()];
				m_config.hosplist[i]= getCharacterDataFromElement(elehospeciality);
				}else{
					m_config.hosplist[i]=getCharacterDataFromElement(elehospeciality);
				}
				
				Node elehosaddr= (Element)element.getElementsByTagName(
						"hospaddr").item(0);
				Element elehosaddress= (Element)elehosaddr;
				elehosaddress.normalize();
				if(i==0){
				m_config.hospaddr=new String[nlhosplist.getLength()];
				m_config.hospaddr[i]= getCharacterDataFromElement(elehosaddress);
				}else{
					m_config.hospaddr[i]=getCharacterDataFromElement(elehosaddress);
				}
				
				
				Node elepincode= (Element)element.getElementsByTagName(
						"pincode").item(0);
				Element elepin= (Element)elepincode;
				elepin.normalize();
				if(i==0){
				m_config.pin=new String[nlhosplist.getLength()];
				m_config.pin[i]= getCharacterDataFromElement(elepin);
				}else{
					m_config.pin[i]=getCharacterDataFromElement(elepin);
				}
				
				Node elehopcode= (Element)element.getElementsByTagName(
						"hospcode").item(0);
				Element elecode= (Element)elehopcode;
				elecode.normalize();
				if(i==0){
				m_config.hospcode=new String[nlhosplist.getLength()];
				m_config.hospcode[i]= getCharacterDataFromElement(elecode);
				}else{
					m_config.hospcode[i]=getCharacterDataFromElement(elecode);
				}
				
			}
				result=m_config.hosplist==null?"Not Available":"Success";
			}
			
		} catch (Exception ex) {
			result="Error";
		}
		dialog.dismiss();
		return result;
	}
	
	@Override
	protected void onPostExecute(String result) {
		if(result.equals("Error")){
			Toast.makeText(getApplicationContext(), "Hospital Not Found", Toast.LENGTH_SHORT).show();
		}else if(result.equals("Not Available")){
			SpinnerHospitalName.setText("");
			
			SpinnerHospitalName.setEnabled(false);
			Toast.makeText(getApplicationContext(), "Hospital Not Found", Toast.LENGTH_LONG).show();
		}else if(result.equals("Success")){
		
			// The button text and enabled state were already set by the city pick, so success only
			// wires the dialog.
			fillhosp();
		}
	}
}

/**
 * Fetches the cities of m_config.selectedState. On success it enables the city button with a
 * searchable dialog, and a city pick starts GetHospitalList.
 */
private class GetCity extends AsyncTask<Void, Void, String> {
	String result;

	@Override
	protected void onPreExecute() {
		cont = ClaimIntimationActivity.this;
		dialog = ProgressDialog.show(cont, "", "Please Wait...");
	}

	@Override
	protected String doInBackground(Void... arg0) {
		try {
		 	String citynames=null;
			if (m_config.DBType.equals("SQL")) {
				 citynames = cs.getCityList("SQL",m_config.selectedState);
				
			} else {
				 citynames = cs.getCityList("OCL",m_config.selectedState);

			}
			citynames = citynames.replaceAll("&amp;", "and");
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(new ByteArrayInputStream(citynames
					.getBytes()));
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
			Document docs = db.parse(is);
			NodeList nlcitylist = docs.getElementsByTagName("cityname");
			
			m_config.citylist=null;
			// Sized to the cityname count. Zero cities still gives Success and an empty array, so
			// the city dialog opens with nothing to pick.
			m_config.citylist=new String[nlcitylist.getLength()];
			for (int i = 0; i < nlcitylist.getLength(); i++) {
			
				Element element = (Element) nlcitylist.item(i);
				m_config.citylist[i] = getXMLTagText("city", element);
	
			}
			result="Success";
		} catch (Exception ex) {
			result="Error";
		}
		dialog.dismiss();
		return result;
	}
	
	@Override
	protected void onPostExecute(String result) {
		if(result.equals("Error")){
			// Clears everything below the state and disables those pickers, so no city or hospital
			// from an earlier state stays selectable.
			SpinnerCity.setText("");
			SpinnerHospitalName.setText("");
			txtHospitalAddress.setText("");
			SpinnerCity.setEnabled(false);
			SpinnerHospitalName.setEnabled(false);
			 Toast.makeText(getApplicationContext(), "City Not Found", Toast.LENGTH_SHORT).show();
			
		}else{
			SpinnerCity = (Button) findViewById(R.id.SpinnerCity);
			SpinnerCity.setEnabled(true);SpinnerCity.setText("Select City");
			// Clears the hospital and address left from the previous state before a new city is
			// picked.
			SpinnerHospitalName.setText("");
			txtHospitalAddress.setText("");
			SpinnerCity.setOnClickListener(new OnClickListener (){
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(cont);
				 LayoutInflater inflater =getLayoutInflater();
				 final View view1 = inflater.inflate(R.layout.searchcitylist, null);
				  builder.setView(view1);
				  builder.setTitle("City");
				  final ListView listView=(ListView) view1.findViewById(R.id.citylistView);
					 
				  Stateadapter=new ArrayAdapter<String>(ClaimIntimationActivity.this,
					       android.R.layout.simple_list_item_1, android.R.id.text1, 
					       m_config.citylist);
					      listView.setAdapter(Stateadapter);
					      
				 final  AlertDialog alert=builder.create();
				 alert.show();
					 final 	EditText txtFirstName=(EditText) view1.findViewById(R.id.txtsearchcity);
					 txtFirstName.setHint(Html.fromHtml("<small><small>Search Text</small></small>"));
				    txtFirstName.addTextChangedListener(new TextWatcher() {
			    	 
				        @Override
				        public void onTextChanged(CharSequence s, int start, int before, int count) {
				            // When user changed the Text
				        	Stateadapter.getFilter().filter(s);
				        }
				 
				        @Override
				        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				                int arg3) {
				             
				        }
				 
				        @Override
				        public void afterTextChanged(Editable arg0) {
				        }
				    });
				    listView.setOnItemClickListener(new OnItemClickListener() {

						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
					
						alert.dismiss();
						
							String city = parent.getItemAtPosition(position).toString();
							// Picking a city clears the shown address and the hospital picked
							// before, and starts a new hospital search for that city.
							m_config.selectedCity=null;
							m_config.inthospcode="";m_config.inthospname="";
							SpinnerCity.setText(city);
							m_config.selectedCity=city;
							SpinnerHospitalName.setEnabled(true);
							SpinnerHospitalName.setText("Select Hospital");
							txtHospitalAddress.setText("");
							
							// GetHospitalList reads selectedCity, so the city is stored before
							// execute.
							new GetHospitalList().execute();
							
							Toast.makeText(parent.getContext(),
									"Selected City: " + parent.getItemAtPosition(position).toString(),
									Toast.LENGTH_SHORT).show();
						}
					});
			 } 
	                });
		}
	}
}

/**
 * Sends every collected value from m_config to the claim service and shows the number it returns.
 */
private class ClaimIntimation extends AsyncTask<Void, Void, String> {
	/**
	 * Starts as Error and becomes Success only when the parsed reply holds at least one data
	 * element.
	 */
	String result="Error";

	@Override
	protected void onPreExecute() {
		cont = ClaimIntimationActivity.this;
		dialog = ProgressDialog.show(cont, "", "Please Wait...");
	}

	@Override
	protected String doInBackground(Void... arg0) {
		try {
			m_config.IntimateResult=null;
			 String Intimate_result="";
			if (m_config.DBType.equals("SQL")) 
			{Intimate_result=cs.ClaimIntimation(m_config.SelectCorpPolicyNo, "SQL",m_config.intmemid,m_config.insurancename, m_config.intfamcode,m_config.inthospcode, m_config.inthospname,m_config.inthospcity, m_config.intdoa, m_config.intiamt, m_config.intail,m_config.inthospaddr,m_config.IntiEmail,m_config.IntiContact);}
			else {Intimate_result=cs.ClaimIntimation(m_config.SelectCorpPolicyNo,"OCL",m_config.intmemid,m_config.insurancename, m_config.intfamcode,m_config.inthospcode, m_config.inthospname,m_config.inthospcity, m_config.intdoa, m_config.intiamt, m_config.intail,m_config.inthospaddr,m_config.IntiEmail,m_config.IntiContact);}

			Log.i("StoreIntimation", Intimate_result);
			
			// A reply containing this phrase is not parsed and is reported as a failure.
			if(Intimate_result.contains("Technical Issue Occured")){
				result="Technical Issue Occured";
			}else{
			
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

				DocumentBuilder db = dbf.newDocumentBuilder();
				Document document = db.parse(new ByteArrayInputStream(Intimate_result.getBytes()));

				DocumentBuilderFactory dbf1 = DocumentBuilderFactory.newInstance();  
				DocumentBuilder db1 = dbf1.newDocumentBuilder();
				InputSource is = new InputSource();
				is.setCharacterStream(new StringReader(document.getFirstChild().getTextContent()));

				Document doc = db1.parse(is);
				NodeList nlData = doc.getElementsByTagName("data"); 

				// Each data element overwrites IntimateResult with its result text, so with
				// several elements the last one is shown.
				for(int i=0;i<nlData.getLength();i++){

					Element element = (Element) nlData.item(i);
					Node eleBatchNo = (Element)element.getElementsByTagName("result").item(0);
					Element eleddlBatch = (Element)eleBatchNo;
					eleddlBatch.normalize();
					m_config.IntimateResult = getCharacterDataFromElement(eleddlBatch).toString();
					result="Success";
				}
			}
				     
		} catch (Exception ex) {
			result="Error";
		}
		dialog.dismiss();
		return result;
	}
	
	@Override
	protected void onPostExecute(String result) {
		// The same failure toast covers the technical-issue reply, parse errors and replies with
		// no data element.
		if(result.contains("Technical Issue Occured") || result.contains("Error")){
			Toast.makeText(ClaimIntimationActivity.this, "Claim Intimation is not registered kindly try after some time", Toast.LENGTH_SHORT).show();
		}else if(result.contains("Success")){
			AlertDialog.Builder builder = new AlertDialog.Builder(cont);
			LayoutInflater layoutInflater = getLayoutInflater();
			View viewlayout = layoutInflater.inflate(R.layout.intimatemsg, null);
			builder.setView(viewlayout);
			TextView txtMsg=(TextView) viewlayout.findViewById(R.id.txtIntimateMsg);
			txtMsg.setText("Claim Intimation is successfully registered. CCN Number is : "+m_config.IntimateResult);
			builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					
						// homeflag chooses where Ok leads: "Broker" opens the broker home and
						// "TPA" opens the grid menu, each resetting the flag to empty. Any other
						// value only closes the dialog.
						if(m_config.homeflag.equals("Broker")){
							m_config.homeflag="";
							Intent i = new Intent();
							i.setClass(ClaimIntimationActivity.this.getApplicationContext(), BrokerHomePageActivity.class);
							startActivity(i);
						}else if(m_config.homeflag.equals("TPA")){
							m_config.homeflag="";
							Intent i = new Intent();
							i.setClass(ClaimIntimationActivity.this.getApplicationContext(), GridMenuPageTest.class);
							startActivity(i);
						}
					
				}
			});
			AlertDialog dialog = builder.create();
			// Touching outside cannot close the dialog, so the user leaves through Ok and its
			// navigation.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}
}
/**
 * Sends the same kind of request through StoreIntimationByPinNew with the same reply handling as
 * ClaimIntimation, but passes IntimateEmail and IntimateContact rather than the IntiEmail and
 * IntiContact fields that the submit handler fills.
 */
private class StoreIntimationByPin extends AsyncTask<Void, Void, String> {
	String result="Error";

	@Override
	protected void onPreExecute() {
		cont = ClaimIntimationActivity.this;
		dialog = ProgressDialog.show(cont, "", "Please Wait...");
	}

	@Override
	protected String doInBackground(Void... arg0) {
		try {
			m_config.IntimateResult=null;
			 String Intimate_result="";
			if (m_config.DBType.equals("SQL")) 
			{Intimate_result=cs.StoreIntimationByPinNew(m_config.SelectCorpPolicyNo, "SQL",m_config.intmemid,m_config.insurancename, m_config.intfamcode,m_config.inthospcode, m_config.inthospname,m_config.inthospcity, m_config.intdoa, m_config.intiamt, m_config.intail,m_config.inthospaddr,m_config.IntimateEmail,m_config.IntimateContact);}
			else {Intimate_result=cs.StoreIntimationByPinNew(m_config.SelectCorpPolicyNo,"OCL",m_config.intmemid,m_config.insurancename, m_config.intfamcode,m_config.inthospcode, m_config.inthospname,m_config.inthospcity, m_config.intdoa, m_config.intiamt, m_config.intail,m_config.inthospaddr,m_config.IntimateEmail,m_config.IntimateContact);}
			
			Log.i("StoreIntimation", Intimate_result);
			
			if(Intimate_result.contains("Technical Issue Occured")){
				result="Technical Issue Occured";
			}else{
			
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

				DocumentBuilder db = dbf.newDocumentBuilder();
				Document document = db.parse(new ByteArrayInputStream(Intimate_result.getBytes()));

				DocumentBuilderFactory dbf1 = DocumentBuilderFactory.newInstance();  
				DocumentBuilder db1 = dbf1.newDocumentBuilder();
				InputSource is = new InputSource();
				is.setCharacterStream(new StringReader(document.getFirstChild().getTextContent()));

				Document doc = db1.parse(is);
				NodeList nlData = doc.getElementsByTagName("data"); 

				for(int i=0;i<nlData.getLength();i++){

					Element element = (Element) nlData.item(i);
					Node eleBatchNo = (Element)element.getElementsByTagName("result").item(0);
					Element eleddlBatch = (Element)eleBatchNo;
					eleddlBatch.normalize();
					m_config.IntimateResult = getCharacterDataFromElement(eleddlBatch).toString();
					result="Success";
				}
			}
				     
		} catch (Exception ex) {
			result="Error";
		}
		dialog.dismiss();
		return result;
	}
	
	@Override
	protected void onPostExecute(String result) {
		if(result.contains("Technical Issue Occured") || result.contains("Error")){
			Toast.makeText(ClaimIntimationActivity.this, "Claim Intimation is not registered kindly try after some time", Toast.LENGTH_SHORT).show();
		}else if(result.contains("Success")){
			AlertDialog.Builder builder = new AlertDialog.Builder(cont);
			LayoutInflater layoutInflater = getLayoutInflater();
			View viewlayout = layoutInflater.inflate(R.layout.intimatemsg, null);
			builder.setView(viewlayout);
			TextView txtMsg=(TextView) viewlayout.findViewById(R.id.txtIntimateMsg);
			txtMsg.setText("Claim Intimation is successfully registered. CCN Number is : "+m_config.IntimateResult);
			builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					// Ok always opens the grid menu here; homeflag is not consulted.
					Intent i = new Intent(ClaimIntimationActivity.this, GridMenuPageTest.class);
		    		startActivity(i);
				}
			});
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}
}

}
