/*
 * Collects a corporate claim intimation: the user picks a policy, loads the members for a family
 * code, picks a member and a hospital, fills in the claim details and submits them to a SOAP
 * service. The ConfigurationParameter singleton m_config holds the shared state: the listeners
 * write selections into it, and the AsyncTasks read their inputs from it and write parsed parallel
 * arrays back. The steps must run in order. A policy must be chosen before members can be fetched.
 * A successful member fetch starts GetState, whose adapter callback starts GetCity, whose adapter
 * callback starts GetHospitalList in Name mode. In Pincode mode the hospital list comes from
 * getProvidersPin instead. Each task picks "SQL" or "OCL" from m_config.DBType, shows the shared
 * progress dialog and parses a reply made of XML wrapped inside XML.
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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Single screen whose listeners and inner AsyncTasks communicate only through m_config and the
 * shared dialog field, so a task reads whatever the listeners last stored there.
 */
public class CorpIntimationActivity extends Activity {

	/**
	 * Shared by every task below: each onPreExecute replaces it, and doInBackground dismisses it
	 * before returning.
	 */
	ProgressDialog dialog;
	/**
	 * GetMemberList and GetState show their dialog on this context without reassigning it, so it
	 * must stay bound to this activity.
	 */
	Context cont = this;
	EditText txtFamilyCode;
	Button btnGetMember;
	/**
	 * Single client for every service call made on this screen; the replies are returned as
	 * strings and parsed here.
	 */
	CallSOAP cs = new CallSOAP();
	Spinner Spinnerhospname;
	ArrayAdapter<String> adapterp;
	ArrayAdapter<String> adapter;
	ImageButton buttonCalendar;
	TextView tvdate;
	Spinner spinnerCity, spinnerState;
	/**
	 * Filled with today's date each time the calendar button is pressed and used only as the
	 * picker's starting date.
	 */
	int mYear, mMonth, mDay;
	EditText txtcontactno, txtemail;
	Calendar cal;
	RadioButton radiobyname;
	RadioButton radiobypin;
	RadioGroup radioChGroup;
	ConfigurationParameter m_config;
	LinearLayout dd;
	Context context = this;
	AutoCompleteTextView multiAutoComplete;
	/**
	 * Counters for the spinner listeners. A spinner reports a selection as soon as an adapter is
	 * attached. The policy listener ignores its first callback; the state, city (Name mode only)
	 * and hospital listeners act on every callback.
	 */
	int check=0,check1 = 0,check2 = 0,check3 = 0;

	String contactno,email,hosplist;

	
	ArrayList<HashMap> list;
	ArrayList<String> Policy;
	
	
	
	/**
	 * Wires every view and listener; no network call is made here, because the first fetch waits
	 * for the Get Member button.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_corp_intimation);
		m_config = ConfigurationParameter.getInstance();
		// Keeps the soft keyboard hidden when the screen opens, so the form is visible before any
		// field is touched.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Lifts StrictMode checks on the main thread, so disk or network access made there is not
		// reported.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		// Replaces the title with the homeaction layout on a fixed blue action bar.
		ActionBar mActionBar = getActionBar();
		mActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007bb6")));
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);

		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.homeaction, null);
		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);

		// The state, city and hospital spinners start without adapters; the tasks below attach one
		// when their data arrives.
		spinnerState = (Spinner) findViewById(R.id.hospstate);
		spinnerCity = (Spinner) findViewById(R.id.hospcity);
		Spinnerhospname=(Spinner) findViewById(R.id.Spinnerhospname);


		txtFamilyCode = (EditText) findViewById(R.id.txtFamilyCode);
		
		btnGetMember=(Button)findViewById(R.id.btnGetMember);
		// Validates the family code and the policy before fetching members, because GetMemberList
		// sends both to the service.
		btnGetMember.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cleared first so that a stale code from an earlier screen cannot survive a
				// failed read.
				m_config.familyCode="";
				m_config.familyCode=txtFamilyCode.getText().toString();
				if(m_config.familyCode.equals(""))
				{
					Toast.makeText(CorpIntimationActivity.this, " Blank Values Are Not Allowed", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// SelectCorpPolicyNo is set only by the policy spinner listener below, so this
					// rejects a press made before a real policy was chosen.
					if(m_config.SelectCorpPolicyNo==null || m_config.SelectCorpPolicyNo.equals(""))
					{
						Toast.makeText(CorpIntimationActivity.this, "Select Policy Number", Toast.LENGTH_SHORT).show();
					}
					else
						new GetMemberList().execute();
				}
			}
		});

		// Index 0 is a prompt, so spinner positions line up with the policy numbers shifted by
		// one; with two policies the list is prompt, POLICY_NO[0], POLICY_NO[1].
		Policy=new ArrayList<String>();
		int l=m_config.POLICY_NO.length;
		l=l+1;
		// Runs POLICY_NO.length + 1 times, with i == 0 reserved for the prompt.
		for (int i=0; i<l;i++) {
			if(i==0)
				Policy.add("Select Policy Number");
			else
				Policy.add(m_config.POLICY_NO[i-1]);
		}

		// The local adapter shadows the field of the same name, which therefore stays unset here.
		Spinner dropdown = (Spinner) findViewById(R.id.txtPolicyList); // Spinner
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, Policy);

		// Drop down layout style - list view with radio button
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		dropdown.setAdapter(adapter);		
		// Stores the chosen policy number; the Get Member button refuses to proceed while it is
		// empty.
		dropdown.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long id) {

				// Cleared on every callback, so choosing the prompt again leaves no policy
				// selected.
				m_config.SelectCorpPolicyNo="";
				check=check+1;
				// The first callback, fired when the adapter is attached, is ignored, and position
				// 0 is the prompt; a real choice is taken from Policy at that same position.
				if (check > 1 && position > 0) {
					m_config.SelectCorpPolicyNo=Policy.get(position);				 
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				Toast.makeText(CorpIntimationActivity.this, "Please Select Policy Number !!", Toast.LENGTH_SHORT).show();	
			}
		});
		
		
		
		
		
		//Date Picker
		buttonCalendar = (ImageButton) findViewById(R.id.buttonCalendar);
		// Opens a date picker preset to today and writes the chosen date into txtDate as
		// dd/MM/yyyy.
		buttonCalendar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Process to get Current Date
				final Calendar c = Calendar.getInstance();
				// Calendar.MONTH is zero-based, which matches what DatePickerDialog expects for
				// its month argument.
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH);
				mDay = c.get(Calendar.DAY_OF_MONTH);

				// Launch Date Picker Dialog
				final DatePickerDialog picker = new DatePickerDialog(
						CorpIntimationActivity.this, null, mYear, mMonth, mDay);
				picker.setCancelable(true);
				picker.setCanceledOnTouchOutside(true);
				// The dialog was built with a null callback, so the OK button reads the values
				// straight from the picker widget instead.
				picker.setButton(DialogInterface.BUTTON_POSITIVE,
						"OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {					

								picker.toString();
								DatePicker d = picker.getDatePicker();
								int year = d.getYear();
								// getMonth is zero-based, so one is added before formatting.
								int month = (d.getMonth())+1;
								String sNum;
								// Pads single digits with a leading zero; month 3 becomes "03" and
								// month 11 stays "11".
								if(month<=9)
								{
									sNum = "0" +String.valueOf(month);
								}
								else
								{
									sNum = String.valueOf(month);
								}
								int day = d.getDayOfMonth();
								String sNum1;
								if(day <=9)
								{
									sNum1 = "0" + String.valueOf(day);

								}
								else
								{
									sNum1 = String.valueOf(day);
								}

								// Day first, then month, then year: day 5 with month index 2 gives
								// "05/03/" followed by the four-digit year.
								String d123=sNum1 + "/" + sNum + "/" + year;
								((TextView) findViewById(R.id.txtDate)).setText(d123.toString().trim());

							}
						});
				// Cancelling only logs and leaves txtDate as it was.
				picker.setButton(DialogInterface.BUTTON_NEGATIVE,
						"Cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Log.d("Picker", "Cancel!");
							}
						});
				picker.show();
			}
		});
		// Date Picker


		//Radio Button 

		radiobyname = (RadioButton) findViewById(R.id.byname);
		radiobypin = (RadioButton) findViewById(R.id.bypin);
		dd = (LinearLayout) findViewById(R.id.framebyname);

		// Each state selection stores the state and reloads the city list for it.
		spinnerState.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) 
			{
				// check2 is at least 1 after the increment, so every callback passes, including
				// the one fired when GetState attaches its adapter.
				check2=check2+1;
				if (check2 > 0) {
					m_config.selectedState = null;
					String data = parent.getItemAtPosition(position).toString();
					m_config.selectedState = data;
					// GetCity reads m_config.selectedState, so the state is stored before the task
					// starts.
					new GetCity().execute();
					Toast.makeText(
							parent.getContext(),
							"Selected State: "
									+ parent.getItemAtPosition(position)
											.toString(), Toast.LENGTH_SHORT)
							.show();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				Toast.makeText(CorpIntimationActivity.this, "Please Select State !!", Toast.LENGTH_SHORT).show();	
			}
		});


		// Loads hospitals for the chosen city, but only in Name mode; in Pincode mode the hospital
		// list comes from getProvidersPin instead.
		spinnerCity.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {				
				check1=check1+1;
				// radiobtn is set to "Name" later in onCreate, before any adapter exists, so it is
				// never null when this runs.
				if (check1 >0 && m_config.radiobtn.equals("Name")) {

					String data = parent.getItemAtPosition(position).toString();
					// GetHospitalList reads selectedCity, so the city is stored before the task
					// starts.
					m_config.selectedCity=data;
					GetHospitalList obj = new GetHospitalList();
					obj.execute();
					Toast.makeText(
							parent.getContext(),
							"Selected City: "
									+ parent.getItemAtPosition(position)
											.toString(), Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				Toast.makeText(CorpIntimationActivity.this, "Please Select City !!", Toast.LENGTH_SHORT).show();	
			}
		});
		
		
		// Copies the chosen hospital's name and a comma-joined address into m_config and shows the
		// address in edithospaddr.
		Spinnerhospname.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {				
				check3=check3+1;
				if (check3 >0) {
					if(m_config.radiobtn.equals("Name"))
					{
					
					// position indexes the parallel arrays hosplist, hospaddr and pin, which one
					// task fills together, so they have the same length.
					m_config.inthospname = m_config.hosplist[position];
					// Name mode builds the address as address,city,state,pin from the spinners'
					// city and state, because GetHospitalList fetches no per-hospital city or
					// state.
					m_config.selectHospAddr=m_config.hospaddr[position]+","+m_config.selectedCity+","+m_config.selectedState+","+m_config.pin[position];
					  EditText t2= (EditText) findViewById(R.id.edithospaddr);
					
					t2.setText(m_config.selectHospAddr);
					Toast.makeText(
							parent.getContext(),
							"Selected Hospital: "
							+ parent.getItemAtPosition(position)
							.toString(), Toast.LENGTH_SHORT)
							.show();
					}
					else
					{
						m_config.inthospname = m_config.hosplist[position];
						// Pincode mode takes city and state from hospCity and hospState, which
						// only getProvidersPin fills.
						m_config.selectHospAddr=m_config.hospaddr[position]+","+m_config.hospCity[position]+","+m_config.hospState[position]+","+m_config.pin[position];
						  EditText t2= (EditText) findViewById(R.id.edithospaddr);
						
						t2.setText(m_config.selectHospAddr);
						Toast.makeText(
								parent.getContext(),
								"Selected Hospital: "
								+ parent.getItemAtPosition(position)
								.toString(), Toast.LENGTH_SHORT)
								.show();
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				Toast.makeText(CorpIntimationActivity.this, "Please Select City !!", Toast.LENGTH_SHORT).show();	
			}
		});
		
		
		// The member spinner's position indexes memid, memage and memname, all filled by
		// GetMemberList.
		Spinner spindel_inti_patientname=(Spinner) findViewById(R.id.MemberList);
		spindel_inti_patientname.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// Attaching the adapter fires this for position 0, so the first member is stored
				// even if the user never touches the spinner.
				m_config.intmemid=m_config.memid[position];
				m_config.intmemage=m_config.memage[position];
				m_config.intmemname=m_config.memname[position];
				// The family code is copied at selection time, so later edits to the text field do
				// not reach the stored intimation.
				m_config.intfamcode=m_config.familyCode;

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Name is the default search mode; the city and hospital listeners and the submit button
		// branch on this value.
		m_config.radiobtn="Name";
		radioChGroup=(RadioGroup) findViewById(R.id.radiochoice);
		radioChGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Name mode shows the state and city frame again; the hospital list stays as it
				// was until a city callback reloads it.
				if(radiobyname.isChecked())
				{
					m_config.radiobtn="Name";
					dd.setVisibility(LinearLayout.VISIBLE);
				} else if (radiobypin.isChecked()) {
					try
					{
						// Clears the hospital spinner and the address field so Pincode mode starts
						// with an empty hospital choice.
						Spinnerhospname.setAdapter(null);
						EditText t2 = (EditText) findViewById(R.id.edithospaddr);
						t2.setText("");
					
					// The mode switches to Pincode and the state and city frame is hidden before
					// the pin is requested.
					m_config.radiobtn="Pincode";
					dd.setVisibility(LinearLayout.GONE);
					AlertDialog.Builder builder = new AlertDialog.Builder(
							CorpIntimationActivity.this);
					builder.setTitle("Enter Pin Code");
					final EditText input = new EditText(context);
					builder.setView(input);
					builder.setPositiveButton("Submit",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									// An empty pin is treated like Cancel: searchByName shows
									// "Invalid Pin Code" and switches back to Name mode.
									if (input.getText().toString() == "" || input.getText().toString()
											.length() == 0) {
										searchByName();

									} else {
										// Stored for getProvidersPin, and later sent by
										// StoreIntimationByPin in place of a city.
										m_config.citypin = input.getText().toString();
										getProvidersPin getProvidersPinTask = new getProvidersPin();
										getProvidersPinTask.execute();
									}
								}
							});
					// Cancelling without a pin falls back to Name mode through searchByName.
					builder.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									dialog.cancel(); // cancel the Dialog
									searchByName();
								}
							});

					builder.show();

				}catch(Exception ex)
				{

				}
				}
			}
		});

		Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
		// Reads every form field into m_config, checks them, then sends the intimation through the
		// task that matches the current mode.
		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each field is nulled before it is read again, so a value from an earlier submit
				// cannot leak into this one.
				m_config.intiamt=null;
				m_config.intail=null;
				m_config.intdoa=null;
				m_config.intsd=null;
				m_config.inthospaddr=null;
				m_config.IntiEmail=null;
				m_config.IntiContact=null;

				EditText txtAmt = (EditText) findViewById(R.id.edintamt);
				m_config.intiamt = txtAmt.getText().toString();

				EditText txtail = (EditText) findViewById(R.id.editText1);
				m_config.intail = txtail.getText().toString();				

				EditText txtsd = (EditText) findViewById(R.id.edstdur);
				m_config.intsd= txtsd.getText().toString();

				TextView txtdoa = (TextView) findViewById(R.id.txtDate);
				m_config.intdoa=txtdoa.getText().toString();

				EditText txtHospAddr = (EditText) findViewById(R.id.edithospaddr);
				m_config.inthospaddr=txtHospAddr.getText().toString().trim();
				// No hospital code is collected on this screen, so the fixed marker "NA" is sent.
				m_config.inthospcode="NA";
				// Taken from the city spinner; in Pincode mode this holds whatever that spinner
				// last stored.
				m_config.inthospcity = m_config.selectedCity;

				EditText txteMAIL=(EditText) findViewById(R.id.txtEmail);
				EditText txtContactNo=(EditText)findViewById(R.id.txtContactno);
				m_config.IntiEmail=txteMAIL.getText().toString();
				m_config.IntiContact=txtContactNo.getText().toString();

				// Both branches apply the same checks; they differ only in which store task they
				// start.
				if(m_config.radiobtn.equals("Name"))
				{
					// Amount, ailment, admission date, stay duration, hospital address and
					// hospital name must all be non-empty, otherwise nothing is sent.
					if (m_config.intiamt.equals(null)
							|| m_config.intiamt.equals("")
							|| m_config.intail.equals(null)
							|| m_config.intail.equals("")
							|| m_config.intdoa.equals(null)
							|| m_config.intdoa.equals("")
							|| m_config.intsd.equals(null)
							|| m_config.intsd.equals("")							
							|| m_config.inthospaddr.equals(null)
							|| m_config.inthospaddr.equals("")
							|| m_config.inthospname == null
							|| m_config.inthospname.equals(""))

					{
						Toast.makeText(CorpIntimationActivity.this,"Blank Values Are Not Allowed", Toast.LENGTH_SHORT).show();
					}
					else
					{
						// Email and contact number are checked separately and get their own
						// message, which ends with "..".
						if (m_config.IntiEmail.equals(null)
								|| m_config.IntiEmail.equals("")
								|| m_config.IntiContact.equals(null)
								|| m_config.IntiContact.equals(""))
						{
							Toast.makeText(CorpIntimationActivity.this,"Blank Values Are Not Allowed.. ", Toast.LENGTH_SHORT).show();
						}
						else
						{
							// Only the length is checked: the contact must be exactly 10
							// characters.
							if(m_config.IntiContact.length()==10)
							{
							new StoreIntimation().execute();
							}
							else
							{
								Toast.makeText(CorpIntimationActivity.this,"Invalid Mobile No", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
				else if(m_config.radiobtn.equals("Pincode"))
				{
					// Same checks as in Name mode, followed by StoreIntimationByPin.
					if ( m_config.intiamt.equals(null)
							|| m_config.intiamt.equals("")
							|| m_config.intail.equals(null)
							|| m_config.intail.equals("")
							|| m_config.intdoa.equals(null)
							|| m_config.intdoa.equals("")
							|| m_config.intsd.equals(null)
							|| m_config.intsd.equals("")							
							|| m_config.inthospaddr.equals(null)
							|| m_config.inthospaddr.equals("")
							|| m_config.inthospname == null
							|| m_config.inthospname.equals(""))

					{
						Toast.makeText(CorpIntimationActivity.this,"Blank Values Are Not Allowed", Toast.LENGTH_SHORT).show();
					}
					else
					{
						if (m_config.IntiEmail.equals(null)
								|| m_config.IntiEmail.equals("")
								|| m_config.IntiContact.equals(null)
								|| m_config.IntiContact.equals(""))
						{
							Toast.makeText(CorpIntimationActivity.this,"Blank Values Are Not Allowed.. ", Toast.LENGTH_SHORT).show();
						}
						else
						{
							if(m_config.IntiContact.length()==10)
							{
							new StoreIntimationByPin().execute();
							}
							else
							{
								Toast.makeText(CorpIntimationActivity.this,"Invalid Mobile No", Toast.LENGTH_SHORT).show();
							}
						}
					}					
				}

			}

		});


		// Returns to CorporateHomeActivity with flag "Back" and position 0; this activity is not
		// finished here.
		Button btncancl = (Button) findViewById(R.id.btncancel);
		btncancl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				m_config.flag="Back";
				m_config.position=0;
				Intent h = new Intent();
				h.setClass(getApplicationContext(),
						CorporateHomeActivity.class);
				startActivity(h);	

			}
		});

	}






	/**
	 * Shows the invalid pin message and checks the name radio, which fires the group listener
	 * again and restores Name mode and its frame.
	 */
	private void searchByName() {
		Toast.makeText(this,"Invalid Pin Code",Toast.LENGTH_SHORT).show();
		radiobyname.setChecked(true);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	/**
	 * Returns the text of e's first child when that child is character data (a text or CDATA
	 * node), otherwise ""; an empty element such as <hosp/> gives "".
	 */
	public static String getCharacterDataFromElement(Element e) {
		Node child = e.getFirstChild();
		// Only the first child is read, so text split across several child nodes comes back
		// incomplete; the callers call normalize first to merge adjacent text nodes.
		if (child instanceof CharacterData) {
			CharacterData cd = (CharacterData) child;
			return cd.getData();
		}
		return "";
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.activity_main_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The action_search item opens the exit confirmation instead of a search.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_search:
			closeApp();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	/**
	 * Asks for confirmation before exiting; the dialog can only be closed with Yes or No.
	 */
	public void closeApp() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure to exit?")
		.setCancelable(false)
		.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {							

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The new-task and clear-task flags make FinishActivity the only activity
						// left in a fresh task.
						Intent intent = new Intent(getApplicationContext(), FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

						// Finishes this activity before starting FinishActivity, so it does not
						// stay in the back stack.
						finish();

						startActivity(intent);

					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();	

	}	

	/**
	 * Sends the intimation for a hospital found by pin code, passing citypin where StoreIntimation
	 * passes the city and "NA" where it passes the state.
	 */
	private class StoreIntimationByPin extends AsyncTask<Void, Void, String> {


		String result;

		@Override
		protected void onPreExecute() {
			cont = CorpIntimationActivity.this;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}

		@Override
		protected String doInBackground(Void... urls) {
			try {
				String s = "";
				// Any DBType other than "SQL" is sent as "OCL".
				if (m_config.DBType.equals("SQL")) {
					s = cs.StoreIntimationByPin(m_config.SelectCorpPolicyNo,
							"SQL",m_config.intmemid,m_config.intmemname,m_config.intmemage,m_config.intfamcode, m_config.inthospcode,
							m_config.inthospname,m_config.citypin,m_config.intdoa,m_config.intiamt,m_config.intsd,m_config.intail,m_config.inthospaddr,
							"NA",m_config.IntiEmail,m_config.IntiContact);
				} else {
					s = cs.StoreIntimationByPin(m_config.SelectCorpPolicyNo,
							"OCL",m_config.intmemid,m_config.intmemname,m_config.intmemage,m_config.intfamcode, m_config.inthospcode,
							m_config.inthospname,m_config.citypin,m_config.intdoa,m_config.intiamt,m_config.intsd,m_config.intail,m_config.inthospaddr,
							"NA",m_config.IntiEmail,m_config.IntiContact);
				}

				Log.i("StoreIntimation",s);	
				
				result=s;
			} catch (Exception ex) {
				result = "Error";
			}

			// The dialog is dismissed on both the success and the error path, before onPostExecute
			// runs.
			dialog.dismiss();
			return result;

		}

		@Override
		protected void onPostExecute(String result) {
			// "Error" is the only failure marker; any other reply, including a message from the
			// server, is shown as a toast and leads back to CorporateHomeActivity.
			if (result.equals("Error")) {
				Toast.makeText(CorpIntimationActivity.this, "Please try Again.",
						Toast.LENGTH_SHORT).show();
			} else {					

				Toast.makeText(CorpIntimationActivity.this, result,Toast.LENGTH_SHORT).show();
				m_config.flag="Back";
				m_config.position=0;
				Intent i = new Intent(context, CorporateHomeActivity.class);
				startActivity(i);
			}
		}

	}


	/**
	 * Sends the intimation in Name mode, with the city from the city spinner and the selected
	 * state.
	 */
	private class StoreIntimation extends AsyncTask<Void, Void, String> {


		String result;

		@Override
		protected void onPreExecute() {
			cont = CorpIntimationActivity.this;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}

		@Override
		protected String doInBackground(Void... urls) {
			try {
				String s = "";
				if (m_config.DBType.equals("SQL")) {
					// Same argument order as the pin variant, with inthospcity and selectedState
					// in the city and state slots.
					s = cs.StoreIntimation(m_config.SelectCorpPolicyNo,
							"SQL",m_config.intmemid,m_config.intmemname,m_config.intmemage,m_config.intfamcode, m_config.inthospcode,
							m_config.inthospname,m_config.inthospcity,m_config.intdoa,m_config.intiamt,m_config.intsd,m_config.intail,m_config.inthospaddr,
							m_config.selectedState,m_config.IntiEmail,m_config.IntiContact);
				} else {
					s = cs.StoreIntimation(m_config.SelectCorpPolicyNo,
							"OCL",m_config.intmemid,m_config.intmemname,m_config.intmemage,m_config.intfamcode, m_config.inthospcode,
							m_config.inthospname,m_config.inthospcity,m_config.intdoa,m_config.intiamt,m_config.intsd,m_config.intail,m_config.inthospaddr,
							m_config.selectedState,m_config.IntiEmail,m_config.IntiContact);
				}

				Log.i("StoreIntimation",s);	
				result=s;
			} catch (Exception ex) {
				result = "Error";
			}

			dialog.dismiss();
			return result;

		}

		@Override
		protected void onPostExecute(String result) {
			if (result.equals("Error")) {
				Toast.makeText(CorpIntimationActivity.this, "Please try Again.",
						Toast.LENGTH_SHORT).show();
			} else {					

				Toast.makeText(CorpIntimationActivity.this, result,Toast.LENGTH_SHORT).show();
				m_config.flag="Back";
				m_config.position=0;
				Intent i = new Intent(context, CorporateHomeActivity.class);
				startActivity(i);
			}
		}

	}



	/**
	 * Fetches the hospitals for m_config.citypin and fills hosplist, hospaddr, pin, hospState and
	 * hospCity, one entry per hospname element.
	 */
	private class getProvidersPin extends AsyncTask<Void, Void, String> {


		String result;

		@Override
		protected void onPreExecute() {
			cont = CorpIntimationActivity.this;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}

		@Override
		protected String doInBackground(Void... urls) {
			try {

				String s = "";
				// Reads citypin, which the pin dialog stores just before starting this task.
				s = cs.getContactByProvidersPin(m_config.citypin);
				// Every "&amp;" becomes the word "and" before parsing. Once the outer layer is
				// unescaped, an entity left in the inner text would turn into a bare "&", which
				// makes the second parse fail.
				s=s.replaceAll("&amp;", "and");				
				Log.i("hosplist",s);
				// A "Not Available" reply leaves the hospital arrays and the spinner as they were.
				if(s.contains("Not Available"))
				{
					result="Not Available";
				}
				else
				{
					// The reply is parsed twice: the text content of the outer document's first
					// child is itself an XML document, which the second builder parses.
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					DocumentBuilder db = dbf.newDocumentBuilder();
					InputStream is = new ByteArrayInputStream(s.getBytes());

					Document doc1 = db.parse(is);

					DocumentBuilderFactory factory = DocumentBuilderFactory
							.newInstance();
					DocumentBuilder builder = factory.newDocumentBuilder();
					InputSource inputSource = new InputSource();
					inputSource.setCharacterStream(new StringReader(doc1
							.getFirstChild().getTextContent()));

					Document document = builder.parse(inputSource);

					// Each hospname element must contain hosp, hospaddr, pincode, hospState and
					// hospCity; a missing one makes item(0) null, normalize throws, and the whole
					// task reports "Error".
					NodeList nodes = document.getElementsByTagName("hospname");

					// With no hospname elements the loop never runs and hosplist stays null, while
					// the other arrays keep their earlier contents.
					m_config.hosplist = null;
					m_config.hosplist = null;
					m_config.hosplist = null;

					for (int x = 0; x < nodes.getLength(); x++) {

						Element e = (Element) nodes.item(x);

						Element child0 = (Element) e.getElementsByTagName("hosp").item(0);
						child0.normalize();

						if (x == 0) {
							// Each array is allocated on the first element and sized to the node
							// count, so index x matches the spinner position used by the hospital
							// listener.
							m_config.hosplist = new String[nodes.getLength()];
							m_config.hosplist[x] = getCharacterDataFromElement(child0);
						} else
						{
							m_config.hosplist[x] = getCharacterDataFromElement(child0);
						}

						Element child1 = (Element) e.getElementsByTagName("hospaddr").item(0);
						child1.normalize();

						if (x == 0) {
							m_config.hospaddr = new String[nodes.getLength()];
							m_config.hospaddr[x] = getCharacterDataFromElement(child1);
						} else
						{
							m_config.hospaddr[x] = getCharacterDataFromElement(child1);
						}						

						Element child16 = (Element) e.getElementsByTagName("pincode").item(0);					
						child16.normalize();

						if (x == 0) {
							m_config.pin = new String[nodes.getLength()];
							m_config.pin[x] = getCharacterDataFromElement(child16);
						} else {
							m_config.pin[x] = getCharacterDataFromElement(child16);
						}
						
						Element child17 = (Element) e.getElementsByTagName("hospState").item(0);						
						child17.normalize();


						if (x == 0) {
							m_config.hospState = new String[nodes.getLength()];
							m_config.hospState[x] = getCharacterDataFromElement(child17);
						} else {
							m_config.hospState[x] = getCharacterDataFromElement(child17);
						}

						Element child18 = (Element) e.getElementsByTagName("hospCity").item(0);						
						child18.normalize();
						
						if (x == 0) {
							m_config.hospCity = new String[nodes.getLength()];
							m_config.hospCity[x] = getCharacterDataFromElement(child18);
						} else {
							m_config.hospCity[x] = getCharacterDataFromElement(child18);
						}

					}
				result="Success";
				}
			} catch (Exception ex) {
				result = "Error";
			}	

			dialog.dismiss();
			return result;

		}

		@Override
		protected void onPostExecute(String result) {
			// Three outcomes: "Error" asks the user to retry, "Not Available" reports no hospital
			// and leaves the spinner unchanged, and "Success" rebuilds the hospital spinner.
			if (result.equals("Error")) {
				Toast.makeText(CorpIntimationActivity.this, "Please try Again.",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("Not Available")) {
				Toast.makeText(CorpIntimationActivity.this, "Hospital Not Found",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("Success")) {

				Spinner spin2 = (Spinner) findViewById(R.id.Spinnerhospname);
				ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(
						CorpIntimationActivity.this,
						android.R.layout.simple_spinner_item, m_config.hosplist);
				adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spin2.setAdapter(adapter2);

			}
		}
	}



	/**
	 * Fetches the hospitals for m_config.selectedCity and fills hosplist, hospaddr and pin;
	 * hospCity and hospState are left as they were.
	 */
	private class GetHospitalList extends AsyncTask<Void, Void, String> {


		String result;

		@Override
		protected void onPreExecute() {
			cont = CorpIntimationActivity.this;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}

		@Override
		protected String doInBackground(Void... urls) {
			try {

				String s = "";
				// The city list feeds this call, so selectedCity always comes from the city
				// spinner.
				if (m_config.DBType.equals("SQL")) {
					s = cs.getProviders("SQL",m_config.selectedCity);
				} else {
					s = cs.getProviders("OCL",m_config.selectedCity);
				}
				s=s.replaceAll("&amp;", "and");				
				Log.i("hosplist",s);
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				InputStream is = new ByteArrayInputStream(s.getBytes());

				Document doc1 = db.parse(is);

				DocumentBuilderFactory factory = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder builder = factory.newDocumentBuilder();
				InputSource inputSource = new InputSource();
				inputSource.setCharacterStream(new StringReader(doc1
						.getFirstChild().getTextContent()));

				Document document = builder.parse(inputSource);

				NodeList nodes = document.getElementsByTagName("hospname");

				// All three arrays are cleared first, so an empty reply leaves them null instead
				// of stale.
				m_config.hosplist = null;
				m_config.hospaddr = null;
				m_config.pin = null;

				// Same nested layout as the pin search, without the state and city children.
				for (int x = 0; x < nodes.getLength(); x++) {

					Element e = (Element) nodes.item(x);

					Element child0 = (Element) e.getElementsByTagName("hosp").item(0);
					child0.normalize();

					if (x == 0) {
						m_config.hosplist = new String[nodes.getLength()];
						m_config.hosplist[x] = getCharacterDataFromElement(child0);
					} else
					{
						m_config.hosplist[x] = getCharacterDataFromElement(child0);
					}

					Element child1 = (Element) e.getElementsByTagName("hospaddr").item(0);
					child1.normalize();

					if (x == 0) {
						m_config.hospaddr = new String[nodes.getLength()];
						m_config.hospaddr[x] = getCharacterDataFromElement(child1);
					} else
					{
						m_config.hospaddr[x] = getCharacterDataFromElement(child1);
					}

					Element child16 = (Element) e.getElementsByTagName("pincode")
							.item(0);					
					child16.normalize();

					if (x == 0) {
						m_config.pin = new String[nodes.getLength()];
						m_config.pin[x] = getCharacterDataFromElement(child16);
					} else {
						m_config.pin[x] = getCharacterDataFromElement(child16);
					}

				}

				result="Success";
			} catch (Exception ex) {
				result = "Error";
			}	

			dialog.dismiss();
			return result;

		}

		@Override
		protected void onPostExecute(String result) {
			if (result.equals("Error")) {
				Toast.makeText(CorpIntimationActivity.this, "Please try Again.",
						Toast.LENGTH_SHORT).show();
			} else {

				Spinner spin2 = (Spinner) findViewById(R.id.Spinnerhospname);
				ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(
						CorpIntimationActivity.this,
						android.R.layout.simple_spinner_item, m_config.hosplist == null ? new String[0] : m_config.hosplist);
				adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spin2.setAdapter(adapter2);

			}
		}
	}




	/**
	 * Fetches the cities for m_config.selectedState into citylist and rebuilds the city spinner.
	 */
	private class GetCity extends AsyncTask<Void, Void, String> {


		String result;

		@Override
		protected void onPreExecute() {
			cont = CorpIntimationActivity.this;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}

		@Override
		protected String doInBackground(Void... urls) {
			try {

				String s = "";
				if (m_config.DBType.equals("SQL")) {
					s = cs.getCityList("SQL", m_config.selectedState);
				} else {
					s = cs.getCityList("OCL", m_config.selectedState);
				}
				s=s.replaceAll("&amp;", "and");				
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				InputStream is = new ByteArrayInputStream(s.getBytes());

				Document doc1 = db.parse(is);

				DocumentBuilderFactory factory = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder builder = factory.newDocumentBuilder();
				InputSource inputSource = new InputSource();
				inputSource.setCharacterStream(new StringReader(doc1
						.getFirstChild().getTextContent()));

				Document document = builder.parse(inputSource);

				// Each cityname element contributes the text of its city child, in document order.
				NodeList nodes = document.getElementsByTagName("cityname");

				m_config.citylist = null;

				for (int x = 0; x < nodes.getLength(); x++) {

					Element e = (Element) nodes.item(x);

					Element child0 = (Element) e.getElementsByTagName("city")
							.item(0);
					child0.normalize();

					// citylist is allocated on the first element, so with no cityname elements it
					// stays null.
					if (x == 0) {
						m_config.citylist = new String[nodes.getLength()];
						m_config.citylist[x] = getCharacterDataFromElement(child0);
					} else {
						m_config.citylist[x] = getCharacterDataFromElement(child0);
					}

				}
				result="Success";

			} catch (Exception ex) {
				result = "Error";
			}	

			dialog.dismiss();
			return result;

		}

		@Override
		protected void onPostExecute(String result) {
			if (result.equals("Error")) {
				Toast.makeText(CorpIntimationActivity.this, "Please try Again.",
						Toast.LENGTH_SHORT).show();
			} else 
			{				

				// Attaching the new adapter fires the city listener for position 0, which in Name
				// mode loads that city's hospitals straight away.
				Spinner spin21 = (Spinner) findViewById(R.id.hospcity);
				ArrayAdapter<String> adapter21 = new ArrayAdapter<String>(
						CorpIntimationActivity.this,
						android.R.layout.simple_spinner_item, m_config.citylist);
				adapter21.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spin21.setAdapter(adapter21);

			}
		}
	}



	/**
	 * Fetches the members of the chosen policy for the entered family code into memid, memname,
	 * memage and memrel, then reveals the rest of the form.
	 */
	private class GetMemberList extends AsyncTask<Void, Void, String> {


		String result;

		@Override
		protected void onPreExecute() {
			// Uses cont without reassigning it; it still refers to this activity from its field
			// initialiser.
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}

		@Override
		protected String doInBackground(Void... urls) {
			try {

				// Cleared before the call, so a failed fetch leaves no members from an earlier
				// family code.
				m_config.memid=null;
				m_config.memname=null;
				m_config.memage=null;
				m_config.memrel=null;
				String s = "";
				if (m_config.DBType.equals("SQL")) {
					s = cs.GetPolicyListMembers(m_config.SelectCorpPolicyNo,"SQL", m_config.familyCode);
				} else {
					s = cs.GetPolicyListMembers(m_config.SelectCorpPolicyNo,"OCL", m_config.familyCode);
				}
				s=s.replaceAll("&amp;", "and");
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				InputStream is = new ByteArrayInputStream(s.getBytes());

				Document doc1 = db.parse(is);

				DocumentBuilderFactory factory = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder builder = factory.newDocumentBuilder();
				InputSource inputSource = new InputSource();
				inputSource.setCharacterStream(new StringReader(doc1
						.getFirstChild().getTextContent()));

				Document document = builder.parse(inputSource);

				// Each policymeminfo element must hold memberid, name, age and relation; a missing
				// one fails the task with "Error".
				NodeList nodes = document.getElementsByTagName("policymeminfo");
				m_config.memid=null;
				m_config.memname=null;

				for (int x = 0; x < nodes.getLength(); x++) {

					Element e = (Element) nodes.item(x);

					Element child0 = (Element) e.getElementsByTagName("memberid")
							.item(0);
					child0.normalize();

					if (x == 0) {
						m_config.memid = new String[nodes.getLength()];
						m_config.memid[x] = getCharacterDataFromElement(child0);
					} else {
						m_config.memid[x] = getCharacterDataFromElement(child0);
					}

					Element child1 = (Element) e.getElementsByTagName("name")
							.item(0);
					child1.normalize();

					if (x == 0) {
						m_config.memname = new String[nodes.getLength()];
						m_config.memname[x] = getCharacterDataFromElement(child1)
								.toString();
					} else {
						m_config.memname[x] = getCharacterDataFromElement(child1)
								.toString();
					}
					
					Element child2 = (Element) e.getElementsByTagName("age")
							.item(0);
					child2.normalize();

					if (x == 0) {
						m_config.memage = new String[nodes.getLength()];
						m_config.memage[x] = getCharacterDataFromElement(child2)
								.toString();
					} else {
						m_config.memage[x] = getCharacterDataFromElement(child2)
								.toString();
					}
					
					Element child3 = (Element) e.getElementsByTagName("relation")
							.item(0);
					child3.normalize();

					if (x == 0) {
						m_config.memrel = new String[nodes.getLength()];
						m_config.memrel[x] = getCharacterDataFromElement(child3)
								.toString();
					} else {
						m_config.memrel[x] = getCharacterDataFromElement(child3)
								.toString();
					}
				}
				result="Success";
			}

			catch (Exception ex) {
				result = "Error";
			}	

			dialog.dismiss();
			return result;

		}

		@Override
		protected void onPostExecute(String result) {
			if (result.equals("Error")) {
				Toast.makeText(CorpIntimationActivity.this, "Please try Again.",
						Toast.LENGTH_SHORT).show();
			} else {

				// The rest of the form stays hidden until members have loaded.
				LinearLayout linLayout= (LinearLayout) findViewById(R.id.LinearLayout);
				linLayout.setVisibility(LinearLayout.VISIBLE);
				
				// Starts the chain GetState, then GetCity, then GetHospitalList, each started from
				// the previous spinner's first callback.
				GetState obj2 = new GetState();
				obj2.execute();
				
				Spinner spinnermeml = (Spinner) findViewById(R.id.MemberList);
					// An empty reply gives an empty spinner, so no member callback fires and the
					// int member fields keep their earlier values.
					String[] nm = m_config.memname == null ? new String[0] : m_config.memname;
					ArrayAdapter<String> adptt = new ArrayAdapter<String>(
							CorpIntimationActivity.this,
							android.R.layout.simple_spinner_item, nm);
					adptt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinnermeml.setAdapter(adptt);
				

			}
		}
	}


	/**
	 * Fetches every state into statelist and rebuilds the state spinner, which starts the city
	 * fetch through the state listener.
	 */
	private class GetState extends AsyncTask<Void, Void, String> {


		String result;

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}

		@Override
		protected String doInBackground(Void... urls) {
			try {

				// Cleared first; with no statelist elements it stays null.
				m_config.statelist=null;				
				String s = "";
				if (m_config.DBType.equals("SQL")) {
					s = cs.getStateList("SQL");
				} else {
					s = cs.getStateList("OCL");
				}
				s=s.replaceAll("&amp;", "and");				
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				InputStream is = new ByteArrayInputStream(s.getBytes());

				Document doc1 = db.parse(is);

				DocumentBuilderFactory factory = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder builder = factory.newDocumentBuilder();
				InputSource inputSource = new InputSource();
				inputSource.setCharacterStream(new StringReader(doc1
						.getFirstChild().getTextContent()));

				Document document = builder.parse(inputSource);

				// Each statelist element contributes the text of its state child.
				NodeList nodes = document.getElementsByTagName("statelist");

				for (int x = 0; x < nodes.getLength(); x++) {

					Element e = (Element) nodes.item(x);

					Element child0 = (Element) e.getElementsByTagName("state")
							.item(0);
					child0.normalize();

					// statelist is sized to the node count on the first element, so spinner
					// positions match the reply order.
					if (x == 0) {
						m_config.statelist = new String[nodes.getLength()];
						m_config.statelist[x] = getCharacterDataFromElement(child0);
					} else
					{
						m_config.statelist[x] = getCharacterDataFromElement(child0);
					}
				}
				result="Success";
			}

			catch (Exception ex) {
				result = "Error";
			}	

			dialog.dismiss();
			return result;

		}

		@Override
		protected void onPostExecute(String result) {
			if (result.equals("Error")) {
				Toast.makeText(CorpIntimationActivity.this, "Please try Again.",
						Toast.LENGTH_SHORT).show();
			} else {

				// Setting a new adapter causes a fresh first callback, which the state listener
				// acts on.
				spinnerState = (Spinner) findViewById(R.id.hospstate);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						CorpIntimationActivity.this,
						android.R.layout.simple_spinner_item, m_config.statelist);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinnerState.setAdapter(adapter);

			}
		}
	}
}
