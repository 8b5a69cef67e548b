/*
 * Shows an employee's enrolment header and dependant list, and lets the user add a dependant, edit
 * a listed one, or add a top-up sum insured, each through a CallSOAP call run inside an AsyncTask.
 * Each reply is XML whose root text is itself an XML document, so every task parses twice and
 * reads the repeated Table or data elements with getXMLTagText. Results and user input live on the
 * shared ConfigurationParameter singleton: the member tasks fill parallel Corp arrays that
 * populateList and the edit dialog index by position, and the relation tasks fill RELATION_NAME
 * and RELATION_CODE, then strip names that clash with relations members already hold. Tasks chain
 * on success: adding a member reloads members and then relations, editing reloads members, and a
 * top-up reloads the header. The progress dialog is one field that the tasks showing it replace in
 * onPreExecute and dismiss at the end of doInBackground.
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
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
 * Implements the list adapter's button callback so that a row's button reaches
 * onButtonClickListner with that row's position, which opens the edit dialog for the member at
 * that index.
 */
public class AddPreEnrolmentDependentActivity extends Activity implements ListViewAdapterBroCorpMember.customButtonListener{

	/**
	 * txtdateofbirth and txtEditdateofbirth are buttons used only to display the picked date text;
	 * the picker opens from the separate btnDate and btnEditDate images.
	 */
	Button btnAddTopUp,btnExit,btnSubmit,txtEditdateofbirth,btnEditExit,btnUpdate,txtdateofbirth;
	/**
	 * Header views for the employee's own record, filled from the BroCorp fields of m_config in
	 * onCreate and again after getEmployeeDetail succeeds.
	 */
	TextView txtEmployeeCode,txtEmployeeName,txtDateofBirth,txtAge,txtGender,
	txtPolicyNo,txtHealthIndiaID,txtSumInsured,txtTopSI,txtPremium,linkAddDependant;
	
	/**
	 * Shared singleton that carries both the server data loaded here and the dialog inputs read by
	 * the SOAP tasks, so a value written by a listener is what the next task sends.
	 */
	ConfigurationParameter m_config;
	Context cont;
	CallSOAP cs = new CallSOAP();
	ExpandableHeightListView listMemberName;
	/**
	 * Rows for the member list, rebuilt by populateList from the Corp arrays after each successful
	 * member load.
	 */
	ArrayList<HashMap> list;
	EditText txtEditName,txtEditRelation,txtEditGender,txtEditAge,txtName;
	Spinner spinnerRelation,spinnerGender;
	/**
	 * Relation names in the order the server returned them; it is rebuilt with RELATION_NAME but
	 * never filtered, so its indexes keep lining up with RELATION_CODE.
	 */
	ArrayList<String> Relation;
	int check = 0;
	LinearLayout LinearLayoutTopUp,LinearLayoutchkIsAdopted;
	ImageView btnDate,btnEditDate;
	CheckBox chkTopUp,chkIsAdopted;
	Spinner spinnerTopUp;
	/**
	 * Single progress dialog shared by the tasks; a task that starts while another runs replaces
	 * the reference held here.
	 */
	ProgressDialog dialog;
	/**
	 * Today's year, zero-based month and day, captured when a date picker opens and read by its OK
	 * handler for the age calculation.
	 */
	int mYear, mMonth, mDay;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_dependant);
		SharedPreferences my = getSharedPreferences("MyPRE",Context.MODE_PRIVATE);
		SharedPreferences.Editor myedit=my.edit();
		m_config = ConfigurationParameter.getInstance();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Permits every operation on the main thread under StrictMode's thread policy, so blocking
		// work such as network access there does not raise a policy violation.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
				.build();
		StrictMode.setThreadPolicy(policy);
		
		// Replaces the default action bar title and icon with the homeaction layout on a fixed
		// background colour.
		ActionBar actionBar = getActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007bb6")));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);		
		View mCustomView = mInflater.inflate(R.layout.homeaction, null);
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);

		// Both loads start here, before the views below are looked up; their onPostExecute runs on
		// the main thread, so it cannot run until onCreate has returned and those fields are set.
		new getMemberDetail().execute();
		new getAddrelation().execute();
		
		linkAddDependant = (TextView) findViewById(R.id.linkAddDependant);
		linkAddDependant.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		txtEmployeeName = (TextView) findViewById(R.id.txtEmployeeName);
		txtEmployeeCode = (TextView) findViewById(R.id.txtEmployeeCode);
		txtGender = (TextView) findViewById(R.id.txtGender);
		txtDateofBirth = (TextView) findViewById(R.id.txtDateofBirth);
		txtAge = (TextView) findViewById(R.id.txtAge);
		txtPolicyNo = (TextView) findViewById(R.id.txtPolicyNo);
		txtHealthIndiaID = (TextView) findViewById(R.id.txtHealthIndiaID);
		txtSumInsured = (TextView) findViewById(R.id.txtSumInsured);
		txtTopSI = (TextView) findViewById(R.id.txtTopSI);
		txtPremium = (TextView) findViewById(R.id.txtPremium);
		
		// Header values come from whatever m_config already holds when the screen opens;
		// getEmployeeDetail overwrites them after a top-up succeeds.
		txtEmployeeName.setText(m_config.BroCorpEmployeeName);
		txtEmployeeCode.setText(m_config.BroCorpEmployeeCode);
		txtGender.setText(m_config.BroCorpGender);
		txtDateofBirth.setText(m_config.BroCorpDOB);
		txtAge.setText(m_config.BroCorpAge);
		txtPolicyNo.setText(m_config.BroCorpPolicyNo);
		txtHealthIndiaID.setText(m_config.BroCorpHealthIndiaID);
		txtSumInsured.setText(m_config.BroCorpSumInsured);
		txtTopSI.setText(m_config.BroCorpTopSI);
		txtPremium.setText(m_config.BroCorpPremium);
		
		spinnerTopUp = (Spinner)findViewById(R.id.spinnerTopUp);
		LinearLayoutTopUp = (LinearLayout) findViewById(R.id.LinearLayoutTopUp);
		chkTopUp =(CheckBox) findViewById(R.id.chkTopUp);
		
		// The top-up checkbox appears only when the user name contains "MAER"; otherwise the whole
		// top-up path stays unreachable from this screen.
		if(m_config.userName.contains("MAER")){
			chkTopUp.setVisibility(View.VISIBLE);
		}else{
			chkTopUp.setVisibility(View.GONE);
		}
		// Ticking the box reveals the top-up row with its spinner and add button; unticking hides
		// it without clearing SelectedTopUp.
		chkTopUp.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if (((CheckBox)v).isChecked()) {
					LinearLayoutTopUp.setVisibility(View.VISIBLE);
				}else{
					LinearLayoutTopUp.setVisibility(View.GONE);
				}
			}
		});	
		spinnerTopUp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			// Maps the spinner text to a plain amount string: "1 Lakh" gives "100000" and "2 Lakh"
			// gives "200000"; any other item, such as a prompt entry, leaves SelectedTopUp null so
			// the add button refuses it.
			public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				m_config.SelectedTopUp =null;
				if (arg0.getItemAtPosition(arg2).toString().equals("1 Lakh")) {
					m_config.SelectedTopUp = "100000";
				} else if (arg0.getItemAtPosition(arg2).toString().equals("2 Lakh")) {
					m_config.SelectedTopUp = "200000";
				}
			}
			
			public void onNothingSelected(AdapterView<?> arg0) {
				Toast.makeText(getApplicationContext(), "Please Select Top Up Value !!",Toast.LENGTH_SHORT).show();
			}
		});
		btnAddTopUp = (Button) findViewById(R.id.btnAddTopUp);
		btnAddTopUp.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// A null value or one still containing "Select" counts as no choice; only a mapped
				// amount starts UpdateTopUpSI.
				if(m_config.SelectedTopUp != null && !m_config.SelectedTopUp.contains("Select")){
					new UpdateTopUpSI().execute();
				}else{
					Toast.makeText(getApplicationContext(), "Please Select Top Up Value", Toast.LENGTH_SHORT).show();
				}
			}
		});
		linkAddDependant.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// A fresh dialog and fresh views are built on every click, and the shared fields
				// such as txtName and spinnerRelation are pointed at the new dialog's views, so
				// listeners always act on the open dialog.
				final AlertDialog.Builder builder = new AlertDialog.Builder(AddPreEnrolmentDependentActivity.this);
				View dialogView = getLayoutInflater().inflate(R.layout.addnewdependant, null);
				builder.setView(dialogView);
				
				txtName = (EditText) dialogView.findViewById(R.id.txtName);
				// This local txtAge hides the header field of the same name, so inside this
				// listener txtAge means the dialog's age box, not the employee's age.
				final EditText txtAge = (EditText) dialogView.findViewById(R.id.txtAge);
				spinnerRelation = (Spinner) dialogView.findViewById(R.id.spinnerRelation);
				spinnerGender = (Spinner) dialogView.findViewById(R.id.spinnerGender);
				// Gender is not chosen by hand; the relation listener sets it, and the disabled
				// spinner only shows the result.
				spinnerGender.setEnabled(false);
				txtdateofbirth = (Button) dialogView.findViewById(R.id.txtdateofbirth);
				btnDate = (ImageView) dialogView.findViewById(R.id.btnDate);
				chkIsAdopted = (CheckBox) dialogView.findViewById(R.id.chkIsAdopted);
				LinearLayoutchkIsAdopted = (LinearLayout) dialogView.findViewById(R.id.LinearLayoutchkIsAdopted);
				// Reset each time the add dialog opens; a click writes "1" or "0" as it leaves the box.
				m_config.chkIsAdopted = "0";
				m_config.selectdateforDOB = null;
				chkIsAdopted.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						if (((CheckBox)v).isChecked()) {
							m_config.chkIsAdopted = "1";
						} else {
							m_config.chkIsAdopted = "0";
						}
					}
				});
				
				// The relation choices are RELATION_NAME as it stands when the dialog opens, after
				// any filtering done by the relation tasks, so names that clash with existing
				// members are absent.
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(AddPreEnrolmentDependentActivity.this,android.R.layout.simple_spinner_item, m_config.RELATION_NAME);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinnerRelation.setAdapter(adapter);			
				
				spinnerRelation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						m_config.Relation =null;
						m_config.Relation = arg0.getItemAtPosition(arg2).toString();
						// The relation code is read by the name's place in the list as the server sent it.
						m_config.SelectedRelationCode = m_config.RELATION_CODE[Relation.indexOf(m_config.Relation)];
						Log.i("m_config.Relation", m_config.Relation);
						// Position 1 is taken as male and position 2 as female. The male test runs
						// first and uses contains("Father"), so "Father In law" lands here, while
						// "Mother In law" falls through to the second test through
						// contains("law"). A relation in neither list leaves the gender spinner
						// where it was.
						if(m_config.Relation.equals("Son") || m_config.Relation.equals("Son(2)") || m_config.Relation.equals("Son(3)")
								|| m_config.Relation.equals("Father") || m_config.Relation.equals("Husband") || m_config.Relation.contains("Father")){
							// Changing the selection also fires the gender spinner's listener,
							// which then overwrites P_Sex with that item's own text.
							spinnerGender.setSelection(1);
							m_config.P_Sex = "Male";
						}else if(m_config.Relation.equals("Wife") || m_config.Relation.equals("Daughter(3)") || m_config.Relation.contains("law") 
								|| m_config.Relation.equals("Daughter(2)") || m_config.Relation.equals("Daughter") || m_config.Relation.equals("Mother")){
							spinnerGender.setSelection(2);
							m_config.P_Sex = "Female";
						}
						// The adopted option is offered only for the six child relations; for any
						// other relation it is hidden and unticked, and chkIsAdopted is set to
						// "0".
						if(m_config.Relation.equals("Son") || m_config.Relation.equals("Son(2)") || m_config.Relation.equals("Son(3)")
								|| m_config.Relation.equals("Daughter") || m_config.Relation.equals("Daughter(2)")  || m_config.Relation.equals("Daughter(3)")){
							LinearLayoutchkIsAdopted.setVisibility(View.VISIBLE);
						}else{
							LinearLayoutchkIsAdopted.setVisibility(View.GONE);
							chkIsAdopted.setChecked(false);
							m_config.chkIsAdopted = "0";
						}
					}
					public void onNothingSelected(AdapterView<?> arg0) {

						Toast.makeText(getApplicationContext(),
								"Please Select Relation !!", Toast.LENGTH_SHORT)
								.show();
					}
				});
				
				// Because the spinner is disabled, this listener runs only for programmatic
				// selections made by the relation listener, and it copies the item text into
				// P_Sex.
				spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						m_config.P_Sex =null;
						m_config.P_Sex = arg0.getItemAtPosition(arg2).toString();
					}
					public void onNothingSelected(AdapterView<?> arg0) {

						Toast.makeText(getApplicationContext(),
								"Please Select Gender !!", Toast.LENGTH_SHORT)
								.show();
					}
				});
				
				btnDate.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v) {
						try {
							// The same Calendar c serves as "now" for the picker's start date and
							// later for the future and today checks in the OK handler.
							final Calendar c = Calendar.getInstance();
							mYear = c.get(Calendar.YEAR);
							mMonth = c.get(Calendar.MONTH);
							mDay = c.get(Calendar.DAY_OF_MONTH);

							// No date-set listener is passed; the OK button is replaced below with
							// a handler that reads the picker's DatePicker directly.
							final DatePickerDialog picker = new DatePickerDialog(AddPreEnrolmentDependentActivity.this, null, mYear, mMonth, mDay);
							picker.setCancelable(true);				
							picker.setCanceledOnTouchOutside(true);
							picker.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									picker.toString();								
									DatePicker datePicker = picker.getDatePicker();
									int myear = datePicker.getYear();
									// DatePicker months are zero-based, so one is added to get the
									// calendar month used in the text and in the age check.
									int mmonth = datePicker.getMonth() + 1;
									String month;
									// Pads to two digits so the text matches the dd/MM/yyyy
									// pattern, for example month 3 becomes "03" and day 7 becomes
									// "07".
									if (mmonth <= 9)
									{
										month = "0" + String.valueOf(mmonth);
									}else{
										month = String.valueOf(mmonth);
									}

									int mday = datePicker.getDayOfMonth();
									String day;
									if (mday <= 9)
									{
										day = "0" + String.valueOf(mday);
									}else{
										day = String.valueOf(mday);
									}
									
									try {
										// One day is 1000 × 60 × 60 × 24 = 86,400,000 ms, which
										// still fits in an int, so the sum with the long time is
										// exact.
										datePicker.setMaxDate(c.getTimeInMillis() + (1000 * 60 * 60 * 24));
										final long sysdate = c.getTimeInMillis() + (1000 * 60 * 60 * 24);
										Date d1 = null;
										Date d2 = null;
										Date d3 = null;
										SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
										// Stored before the checks below; a future date or
										// today's date clears it again. The submit check only
										// tests it for null.
										m_config.selectdateforDOB = day + "/" + month + "/" + myear;
										d1 = sdf.parse(m_config.selectdateforDOB);
										// Formatting and then parsing drops the time of day, so
										// d1, d2 and d3 are all midnights: d2 is tomorrow and d3
										// is today, and the checks compare whole calendar days.
										d2 = sdf .parse(DateFormat.format("dd/MM/yyyy", new Date(sysdate)) .toString());
										String todayform = DateFormat.format("dd/MM/yyyy", new Date(c.getTimeInMillis())) .toString();	
										String todayMonth = DateFormat.format("MM", new Date(c.getTimeInMillis())) .toString();
										d3 = sdf.parse(todayform);
										
										
										// If today is the 10th, picking the 11th or later trips
										// the first branch because d1 is not before d2, picking
										// the 10th trips the second, and picking the 9th or
										// earlier reaches the age check.
										if (d1.compareTo(d2) >= 0) {
											Toast.makeText(getApplicationContext(), " DOB will not be Furture Date", Toast.LENGTH_SHORT).show();
											txtAge.setText("");
											txtdateofbirth.setText("");
											m_config.selectdateforDOB = null;
										}else if (d1.compareTo(d3) >= 0) {
											Toast.makeText(getApplicationContext(), " Current date will not be Date of Birth", Toast.LENGTH_SHORT).show();
											txtAge.setText("");
											txtdateofbirth.setText("");
											m_config.selectdateforDOB = null;
										}else{
											
											Log.i("m_config.selectdateforDOB", m_config.selectdateforDOB);
											// Age is the difference in years, less one if the
											// birthday is still ahead in the current year (a later
											// birth month, or the same month and a later day).
											// Example: a birth month of 08 with a current month of
											// 03 gives (year difference − 1); so does a birth day
											// of 20 in the current month when today is the 10th.
											int age = mYear - myear;
											
											// todayMonth comes from the "MM" pattern and is
											// one-based, like mmonth, so the two compare directly;
											// mDay is today's day of month from the Calendar.
											if (Integer.valueOf(todayMonth) < mmonth || (Integer.valueOf(todayMonth) == mmonth && mday > mDay)) {
												age = age - 1;
											}
											m_config.txtAge = String.valueOf(age);
											
											// Age limits by relation: a child may be at most 25, a
											// parent or in-law between 18 and 90, and a spouse at
											// least 18. For example, a child aged 26 clears the
											// shown date and age and raises a toast instead of
											// displaying them.
											if (m_config.Relation.equals("Son") || m_config.Relation.equals("Son(2)") || m_config.Relation.equals("Son(3)") || 
													m_config.Relation.equals("Daughter") || m_config.Relation.equals("Daughter(2)") || m_config.Relation.equals("Daughter(3)")) {
												if (Integer.parseInt(m_config.txtAge) > 25) {
													txtdateofbirth.setText("");
													txtAge.setText("");
													Toast.makeText(getApplicationContext(), "Child age should not be more than 25 years", Toast.LENGTH_LONG).show();
												}else{
													// The shown date gets a trailing space; the text in
													// m_config.selectdateforDOB itself has none.
													txtdateofbirth.setText(m_config.selectdateforDOB + " ");
													txtAge.setText(m_config.txtAge);
													// Reading the age back from the box stores the same
													// number just written, as text.
													m_config.txtAge = txtAge.getText().toString();
												}
											}else if (m_config.Relation.equals("Father") || m_config.Relation.equals("Mother") || m_config.Relation.contains("law")) {
												if (Integer.parseInt(m_config.txtAge) > 90) {
													txtdateofbirth.setText("");
													txtAge.setText("");
													Toast.makeText(getApplicationContext(), "Parent age should not be more than 90 years", Toast.LENGTH_LONG).show();
												}else if (Integer.parseInt(m_config.txtAge) < 18) {
													Toast.makeText(getApplicationContext(), "Adult age should be more than 18 years", Toast.LENGTH_LONG).show();
												}else{
													txtdateofbirth.setText(m_config.selectdateforDOB + " ");
													txtAge.setText(m_config.txtAge);
													m_config.txtAge = txtAge.getText().toString();
												}
											}else if (m_config.Relation.equals("Husband") || m_config.Relation.equals("Wife")) {
												if (Integer.parseInt(m_config.txtAge) < 18) {
													Toast.makeText(getApplicationContext(), "Adult age should be more than 18 years", Toast.LENGTH_LONG).show();
												}else{
													txtdateofbirth.setText(m_config.selectdateforDOB + " ");
													txtAge.setText(m_config.txtAge);	
													m_config.txtAge = txtAge.getText().toString();
												}
											}
										}
									} catch (ParseException e) {
										e.printStackTrace();
									}
								}
							});
							picker.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									Log.d("Picker", "Cancel!");
								}
							});

							picker.show();
						}
						catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
				
				// Inside this listener, dialog is this local AlertDialog and not the shared
				// progress dialog field.
				final AlertDialog dialog = builder.create();
				dialog.show();
				
				// The buttons are found after show(); lookups on dialogView work either way
				// because the view was inflated earlier.
				btnExit = (Button) dialogView.findViewById(R.id.btnExit);
				btnSubmit = (Button) dialogView.findViewById(R.id.btnSubmit);
				btnSubmit.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						// Checks run in order: an empty name, then no valid date, then no
						// relation, and the first failure shows its toast and stops.
						m_config.txtName = txtName.getText().toString();					
		    			if (m_config.txtName.equals("")) {
		    				 Toast.makeText(getApplicationContext(), "Please Enter Name", Toast.LENGTH_SHORT).show();
						}else if (m_config.selectdateforDOB == null) {
		    				 Toast.makeText(getApplicationContext(), "Please Select Date of Birth", Toast.LENGTH_SHORT).show();
						} else if (m_config.Relation == null) {
							 Toast.makeText(getApplicationContext(), "Please Select Relation", Toast.LENGTH_SHORT).show();
						}else{
							// The age limits are checked again against m_config.txtAge, the last
							// age computed from a picked date. A relation in none of the three
							// groups leaves the dialog open and sends nothing.
							if (m_config.Relation.equals("Son") || m_config.Relation.equals("Son(2)") || m_config.Relation.equals("Son(3)") || 
									m_config.Relation.equals("Daughter") || m_config.Relation.equals("Daughter(2)") || m_config.Relation.equals("Daughter(3)")) {
								if (Integer.parseInt(m_config.txtAge) > 25) {
									txtdateofbirth.setText("");
									txtAge.setText("");
									Toast.makeText(getApplicationContext(), "Child age should not be more than 25 years", Toast.LENGTH_LONG).show();
								}else{
									 // The dialog is closed before AddMember starts, so a failed
									 // add shows only a toast and the details have to be entered
									 // again.
									 dialog.dismiss();
			    					 new AddMember().execute();
								}
							}else if (m_config.Relation.equals("Father") || m_config.Relation.equals("Mother") || m_config.Relation.contains("law")) {
								if (Integer.parseInt(m_config.txtAge) > 90) {
									txtdateofbirth.setText("");
									txtAge.setText("");
									Toast.makeText(getApplicationContext(), "Parent age should not be more than 90 years", Toast.LENGTH_LONG).show();
								}else if (Integer.parseInt(m_config.txtAge) < 18) {
									Toast.makeText(getApplicationContext(), "Adult age should be more than 18 years", Toast.LENGTH_LONG).show();
								}else{
									 dialog.dismiss();
			    					 new AddMember().execute();
								}
							}else if (m_config.Relation.equals("Husband") || m_config.Relation.equals("Wife")) {
								if (Integer.parseInt(m_config.txtAge) < 18) {
									Toast.makeText(getApplicationContext(), "Adult age should be more than 18 years", Toast.LENGTH_LONG).show();
								}else{
									 dialog.dismiss();
			    					 new AddMember().execute();
								}
							}
							
						}
					}
				});
				
				btnExit.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
		});
	}
	/**
	 * Returns a copy of input without any element equal to deleteMe, keeping the order of the
	 * rest. A first pass counts the matches to size the result and a second pass copies the
	 * others, so {"Son","Father","Son"} without "Son" becomes {"Father"}.
	 */
	public String[] removeElement(String[] input, String deleteMe) {
	    int count = 0;
	    for (String item : input) {
	        if (item.equals(deleteMe)) {
	            count++;
	        }
	    }

	    // nothing to remove, the given array is returned as it is
	    if (count == 0) {
	        return input;
	    }

	    // Sized exactly, so the copy loop fills every slot and leaves no trailing nulls.
	    String[] result = new String[input.length - count];
	    int index = 0;
	    for (String item : input) {
	        if (!item.equals(deleteMe)) {
	            result[index] = item;
	            index++;
	        }
	    }
	    return result;
	}

	/**
	 * Sends the chosen top-up amount with the employee, group and policy from m_config; success is
	 * judged only by the reply text containing "Successfully".
	 */
	private class UpdateTopUpSI extends AsyncTask<Void, Void, String>
	{
		String result,test;	

		@Override
		protected void onPreExecute() {
			cont = AddPreEnrolmentDependentActivity.this;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}
		@Override
		protected String doInBackground(Void... params) {
			try {			
				Log.i("m_config.SelectedTopUp", m_config.SelectedTopUp);
				Log.i("m_config.Employee_Code", m_config.Employee_Code);
				Log.i("m_config.Group_Code", m_config.Group_Code);
				Log.i("m_config.Policy_No", m_config.Policy_No);
				// Any exception from the call or the logging lands in the catch and reports
				// "Error", the same as a reply without "Successfully".
				test  =  cs.UpdateTopUpSI(m_config.SelectedTopUp,m_config.Employee_Code,m_config.Group_Code,m_config.Policy_No);	
				Log.i("UpdateTopUpSI", test);	
				if (test.contains("Successfully")) {
					result = "Success";
				}else{
					result = "Error";
				}
			} catch (Exception ex) {
				result = "Error";
			}
			// Dismissal happens on both outcomes, before the result goes to onPostExecute.
			dialog.dismiss();
			return result;
		}
		
		protected void onPostExecute(String result) {
			if (result.contains("Error")) {
				Toast.makeText(getApplicationContext(), "Top Up not Added",
						Toast.LENGTH_LONG).show();
			} else if (result.contains("Success")) {
				Toast.makeText(getApplicationContext(), "Top up Sum Insured Added Successfully",
						Toast.LENGTH_LONG).show();
				// On success the top-up row is closed and the header is reloaded, so the new
				// top-up, sum insured and premium appear.
				chkTopUp.setChecked(false);
				LinearLayoutTopUp.setVisibility(View.GONE);
				new getEmployeeDetail().execute();
			}		
		}			
	}	
	
	/**
	 * Reloads the employee's own record into the BroCorp fields of m_config and refreshes the
	 * header views. With several Table elements each overwrites the fields, so the last one's
	 * values are the ones shown.
	 */
	private class getEmployeeDetail extends AsyncTask<Void, Void, String>
	{
		String result;
		DocumentBuilder newDocumentBuilder;

		@Override
		protected void onPreExecute() {
			cont = AddPreEnrolmentDependentActivity.this;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}
		@Override
		protected String doInBackground(Void... params) {
			try {			
				// Cleared first, so after a failed or empty reply these fields stay null rather
				// than keeping old values.
				m_config.BroCorpEmployeeCode = null;
		    	m_config.BroCorpHealthIndiaID = null;
		    	m_config.BroCorpRelation = null;
		    	m_config.BroCorpEmployeeName = null;
		    	m_config.BroCorpGender = null;
		    	m_config.BroCorpDOB = null;
		    	m_config.BroCorpAge = null;
		    	m_config.BroCorpPolicyNo = null;
		    	m_config.BroCorpEmail = null;
		    	m_config.BroCorpMobile = null;
		    	m_config.BroCorpSumInsured = null;
		    	m_config.BroCorpTopSI = null;
		    	m_config.BroCorpPremium = null;
		    	
		        // The reply is parsed twice, and an "&amp;" in the outer text would reach the
		        // second parse as a bare "&". It is turned into " and " beforehand: "A &amp; B"
		        // becomes "A  and  B".
		        String xml = cs.getEmployeeDetail(m_config.Employee_Code,m_config.Group_Code).replaceAll("&amp;", " and ");
		        Log.i("CorporateEmployee", xml);
		    	// Any reply that contains the text "Error" anywhere is treated as a failure
		    	// without being parsed.
		    	if (xml.contains("Error")) {
					result = "Error";	
				}else{
					DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
						newDocumentBuilder = documentBuilderFactory.newDocumentBuilder();
					// The first parse reads the outer document; the text of its first child is
					// itself an XML document, parsed again below to reach the Table rows. getBytes
					// uses the platform's default charset.
					Document doc = newDocumentBuilder.parse(new ByteArrayInputStream(xml.getBytes()));				
					
					  DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				        DocumentBuilder db = dbf.newDocumentBuilder();
				        InputSource is = new InputSource();
				        String str = doc.getFirstChild().getTextContent();
				        is.setCharacterStream(new StringReader(str));
					Document doc1 = db.parse(is);
					NodeList nodes = doc1.getElementsByTagName("Table");
					for (int j = 0; j < nodes.getLength(); j++) {
	    				Element element_MemberDetails = (Element) nodes.item(j);
	    				// Each getXMLTagText call throws when neither the tag nor its upper-case
	    				// form exists; the catch then reports the whole load as "Error".
	    				m_config.BroCorpEmployeeCode = getXMLTagText("EmployeeCode", element_MemberDetails);
	    				m_config.BroCorpHealthIndiaID = getXMLTagText("HealthIndiaID", element_MemberDetails);
	    				m_config.BroCorpRelation = getXMLTagText("Relation", element_MemberDetails);
	    				m_config.BroCorpEmployeeName = getXMLTagText("EmployeeName", element_MemberDetails);

	    				m_config.BroCorpGender = getXMLTagText("Gender", element_MemberDetails);
	    				m_config.BroCorpDOB = getXMLTagText("DOB", element_MemberDetails);
	    				m_config.BroCorpAge = getXMLTagText("Age", element_MemberDetails);
	    				m_config.BroCorpPolicyNo = getXMLTagText("PolicyNo.", element_MemberDetails);
	    				m_config.BroCorpEmail = getXMLTagText("Email", element_MemberDetails);
	    				m_config.BroCorpMobile = getXMLTagText("Mobile", element_MemberDetails);
	    				m_config.BroCorpSumInsured = getXMLTagText("SumInsured", element_MemberDetails);
	    				m_config.BroCorpTopSI = getXMLTagText("TopSI", element_MemberDetails);
	    				m_config.BroCorpPremium = getXMLTagText("Premium", element_MemberDetails);
					}  
					result = "Success";
			}
			} catch (Exception ex) {
				result = "Error";
			}
			dialog.dismiss();
			return result;
		}
		
		protected void onPostExecute(String result) {
			if (result.contains("Error")) {
				Toast.makeText(getApplicationContext(), "Invalid Username and Password ",
						Toast.LENGTH_SHORT).show();
			} else if (result.contains("Success")) {
				// Header views are refreshed only on success, from the values just parsed.
				txtEmployeeName.setText(m_config.BroCorpEmployeeName);
				txtEmployeeCode.setText(m_config.BroCorpEmployeeCode);
				txtGender.setText(m_config.BroCorpGender);
				txtDateofBirth.setText(m_config.BroCorpDOB);
				txtAge.setText(m_config.BroCorpAge);
				txtPolicyNo.setText(m_config.BroCorpPolicyNo);
				txtHealthIndiaID.setText(m_config.BroCorpHealthIndiaID);
				txtSumInsured.setText(m_config.BroCorpSumInsured);
				txtTopSI.setText(m_config.BroCorpTopSI);
				txtPremium.setText(m_config.BroCorpPremium);
			}		
		}			
	}	

	/**
	 * Sends the edit dialog's values, including the relation text and sex as typed there, then
	 * reads the message from the reply's result element. Unlike AddMember it passes no relation
	 * code and no adopted flag.
	 */
	private class EditMember extends AsyncTask<Void, Void, String>
	{
		String result,test;	

		@Override
		protected void onPreExecute() {
			cont = AddPreEnrolmentDependentActivity.this;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}
		@Override
		protected String doInBackground(Void... params) {
			try {			
				test  =  cs.EditMember(m_config.Employee_Code,m_config.Employee_Name,m_config.txtName,m_config.Policy_No,
						m_config.IC_Name,m_config.Group_Name,m_config.Group_Code,
						m_config.Relation,m_config.P_Sex,m_config.selectdateforDOB,m_config.txtAge);	
				Log.i("test", test);	
				// Only a reply exactly equal to "Error" is a failure here, unlike the load tasks,
				// which test with contains.
				if(test.equals("Error")){
					result = "Error";
				}else{
					DocumentBuilderFactory db = DocumentBuilderFactory.newInstance();
					DocumentBuilder doc = db.newDocumentBuilder();
					Document d1 = doc.parse(new ByteArrayInputStream(test.getBytes()));
					DocumentBuilderFactory db1 = DocumentBuilderFactory.newInstance();
					DocumentBuilder doc1 = db1.newDocumentBuilder();
					InputSource is = new InputSource();
					is.setCharacterStream(new StringReader(d1.getFirstChild().getTextContent()));
					Document d2 = doc1.parse(is);
					NodeList n = d2.getElementsByTagName("data");
					// result becomes "Success" only when at least one data element exists; with
					// several, res keeps the text of the last one.
					for (int j = 0; j < n.getLength(); j++) {
						Element e = (Element) n.item(j);
						m_config.res = getXMLTagText("result", e);
						result = "Success";
					}
				}
			} catch (Exception ex) {
				result = "Error";
			}
			dialog.dismiss();
			return result;
		}
		
		protected void onPostExecute(String result) {
			if (result.contains("Error")) {
				Toast.makeText(getApplicationContext(), "Member not Updated",
						Toast.LENGTH_LONG).show();
			} else if (result.contains("Success")) {
				Toast.makeText(getApplicationContext(), m_config.res,
						Toast.LENGTH_LONG).show();
				// A successful edit reloads the member list so the changed row is shown.
				new getMemberDetail().execute();
			}		
		}			
	}	

	/**
	 * Sends the add dialog's values, including the relation code found by position and the adopted
	 * flag, then takes the server's message from the first result element under data.
	 */
	private class AddMember extends AsyncTask<Void, Void, String>
	{
		String result,test;	

		@Override
		protected void onPreExecute() {
			cont = AddPreEnrolmentDependentActivity.this;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}
		@Override
		protected String doInBackground(Void... params) {
			try {			
				test  =  cs.AddMember(m_config.Employee_Code,m_config.Employee_Name,m_config.txtName,m_config.Policy_No,
						m_config.IC_Name,m_config.Group_Name,m_config.Group_Code,m_config.SelectedRelationCode,
						m_config.Relation,m_config.P_Sex,m_config.selectdateforDOB,m_config.txtAge,m_config.chkIsAdopted);	
				Log.i("test", test);	
				if(test.equals("Error")){
					result = "Error";
				}else{
					DocumentBuilderFactory db = DocumentBuilderFactory.newInstance();
					DocumentBuilder doc = db.newDocumentBuilder();
					Document d1 = doc.parse(new ByteArrayInputStream(test.getBytes()));
					DocumentBuilderFactory db1 = DocumentBuilderFactory.newInstance();
					DocumentBuilder doc1 = db1.newDocumentBuilder();
					InputSource is = new InputSource();
					is.setCharacterStream(new StringReader(d1.getFirstChild().getTextContent()));
					Document d2 = doc1.parse(is);
					NodeList n = d2.getElementsByTagName("data");
					for (int j = 0; j < n.getLength(); j++) {
						Element e = (Element) n.item(j);
						// Reads the result element directly instead of through getXMLTagText, so
						// no upper-case fallback is tried; if it is missing, elm is null,
						// normalize throws, and the catch reports "Error".
						Element elm = (Element) e.getElementsByTagName("result").item(0);
						// normalize merges adjacent text nodes so the first child holds the whole
						// message read below.
						elm.normalize();
						m_config.res = getCharacterDataFromElement(elm).toString();
						result = "Success";
					}
				}
			} catch (Exception ex) {
				result = "Error";
			}
			dialog.dismiss();
			return result;
		}
		
		protected void onPostExecute(String result) {
			if (result.contains("Error")) {
				Toast.makeText(getApplicationContext(), "Member not added",
						Toast.LENGTH_LONG).show();
			} else if (result.contains("Success")) {
				Toast.makeText(getApplicationContext(), m_config.res,
						Toast.LENGTH_LONG).show();
				// Reloads members, and that task then reloads the relation list so the new
				// member's relation is taken into account.
				new getMemberDetailNew().execute();
			}		
		}			
	}	
	/**
	 * Loads every member under the employee into ten parallel arrays on m_config, one slot per
	 * Table element, then rebuilds the list and decides whether adding is still offered.
	 */
	private class getMemberDetail extends AsyncTask<Void, Void, String>
	{
		String result;
		DocumentBuilder newDocumentBuilder;

		@Override
		protected void onPreExecute() {
			cont = AddPreEnrolmentDependentActivity.this;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}
		@Override
		protected String doInBackground(Void... params) {
			try {			
		    	// Nulling the arrays first means a failure leaves them null, and getAddrelation's
		    	// onPostExecute skips its filtering when CorpRelation is null.
		    	m_config.CorpEmployeeCode = null;
		    	m_config.CorpHealthIndiaID = null;
		    	m_config.CorpRelation = null;
		    	m_config.CorpMemberName = null;
		    	m_config.CorpGender = null;
		    	m_config.CorpAge = null;
		    	m_config.CorpDOB = null;
		    	m_config.CorporatePolicyNo = null;
		    	m_config.CorpFlagPreEnroll = null;
		    	m_config.CorpSr_No = null;
		    	
		        String xml = cs.getMemberDetail(m_config.Employee_Code,m_config.Group_Code).replaceAll("&amp;", " and ");
		        Log.i("CorporateEmployee", xml);
		    	if (xml.contains("Error")) {
					result = "Error";	
				}else{
					DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
						newDocumentBuilder = documentBuilderFactory.newDocumentBuilder();
					Document doc = newDocumentBuilder.parse(new ByteArrayInputStream(xml.getBytes()));				
					
					  DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				        DocumentBuilder db = dbf.newDocumentBuilder();
				        InputSource is = new InputSource();
				        String str = doc.getFirstChild().getTextContent();
				        is.setCharacterStream(new StringReader(str));
					Document doc1 = db.parse(is);
					NodeList nodes = doc1.getElementsByTagName("Table");
					// All ten arrays get the same length, so index j names the same member in
					// each; populateList and onButtonClickListner depend on that.
					m_config.CorpEmployeeCode = new String[nodes.getLength()]; 
					m_config.CorpHealthIndiaID = new String[nodes.getLength()]; 
					m_config.CorpRelation = new String[nodes.getLength()]; 
					m_config.CorpMemberName = new String[nodes.getLength()]; 
					m_config.CorpGender = new String[nodes.getLength()]; 
					m_config.CorpAge = new String[nodes.getLength()]; 
					m_config.CorpDOB = new String[nodes.getLength()]; 
					m_config.CorporatePolicyNo = new String[nodes.getLength()]; 
					m_config.CorpFlagPreEnroll = new String[nodes.getLength()]; 
					m_config.CorpSr_No = new String[nodes.getLength()]; 
					for (int j = 0; j < nodes.getLength(); j++) {
	    				Element element_MemberDetails = (Element) nodes.item(j);
	    				m_config.CorpEmployeeCode[j] = getXMLTagText("EmployeeCode", element_MemberDetails);
	    				m_config.CorpHealthIndiaID[j] = getXMLTagText("HealthIndiaID", element_MemberDetails);
	    				m_config.CorpRelation[j] = getXMLTagText("Relation", element_MemberDetails);
	    				m_config.CorpMemberName[j] = getXMLTagText("MemberName", element_MemberDetails);
	    				m_config.CorpGender[j] = getXMLTagText("Gender", element_MemberDetails);
	    				m_config.CorpAge[j] = getXMLTagText("Age", element_MemberDetails);
	    				m_config.CorpDOB[j] = getXMLTagText("DOB", element_MemberDetails);
	    				m_config.CorporatePolicyNo[j] = getXMLTagText("PolicyNo", element_MemberDetails);
	    				m_config.CorpFlagPreEnroll[j] = getXMLTagText("FlagPreEnroll", element_MemberDetails);
	    				m_config.CorpSr_No[j] = getXMLTagText("Sr_No", element_MemberDetails);
					}  
					result = "Success";
			}
			} catch (Exception ex) {
				result = "Error";
			}
			dialog.dismiss();
			return result;
		}
		
		protected void onPostExecute(String result) {
			if (result.contains("Error")) {
				Toast.makeText(getApplicationContext(), "Invalid Username and Password ",
						Toast.LENGTH_SHORT).show();
			} else if (result.contains("Success")) {
				// Each success rebuilds the adapter from a new list, and this activity is
				// registered to receive the row button clicks.
				listMemberName = (ExpandableHeightListView) findViewById(R.id.listMemberName);
				listMemberName.setExpanded(true);
				populateList();
				ListViewAdapterBroCorpMember adapter = new ListViewAdapterBroCorpMember(AddPreEnrolmentDependentActivity.this, list);
				adapter.setCustomButtonListner(AddPreEnrolmentDependentActivity.this);
				listMemberName.setAdapter(adapter);	
				Log.i("m_config.CorpRelation.length", String.valueOf(m_config.CorpRelation.length));
				// Adding stays possible when Group_Code contains "MAER", or while fewer than three
				// members exist; for example with 3 rows the link is hidden.
				if (m_config.Group_Code.contains("MAER")) {
					linkAddDependant.setVisibility(View.VISIBLE);
				}else if(m_config.CorpRelation.length < 3){
					linkAddDependant.setVisibility(View.VISIBLE);
				}else{
					linkAddDependant.setVisibility(View.GONE);
				}
			}		
		}			
	}	
	/**
	 * Same load as getMemberDetail, run after a member is added; on success it also starts a
	 * relation reload so the choices reflect the new member.
	 */
	private class getMemberDetailNew extends AsyncTask<Void, Void, String>
	{
		String result;
		DocumentBuilder newDocumentBuilder;

		@Override
		protected void onPreExecute() {
			cont = AddPreEnrolmentDependentActivity.this;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}
		@Override
		protected String doInBackground(Void... params) {
			try {			
		    	m_config.CorpEmployeeCode = null;
		    	m_config.CorpHealthIndiaID = null;
		    	m_config.CorpRelation = null;
		    	m_config.CorpMemberName = null;
		    	m_config.CorpGender = null;
		    	m_config.CorpAge = null;
		    	m_config.CorpDOB = null;
		    	m_config.CorporatePolicyNo = null;
		    	m_config.CorpFlagPreEnroll = null;
		    	m_config.CorpSr_No = null;
		    	
		        String xml = cs.getMemberDetail(m_config.Employee_Code,m_config.Group_Code).replaceAll("&amp;", " and ");
		        Log.i("CorporateEmployee", xml);
		    	if (xml.contains("Error")) {
					result = "Error";	
				}else{
					DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
						newDocumentBuilder = documentBuilderFactory.newDocumentBuilder();
					Document doc = newDocumentBuilder.parse(new ByteArrayInputStream(xml.getBytes()));				
					
					  DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				        DocumentBuilder db = dbf.newDocumentBuilder();
				        InputSource is = new InputSource();
				        String str = doc.getFirstChild().getTextContent();
				        is.setCharacterStream(new StringReader(str));
					Document doc1 = db.parse(is);
					NodeList nodes = doc1.getElementsByTagName("Table");
					m_config.CorpEmployeeCode = new String[nodes.getLength()]; 
					m_config.CorpHealthIndiaID = new String[nodes.getLength()]; 
					m_config.CorpRelation = new String[nodes.getLength()]; 
					m_config.CorpMemberName = new String[nodes.getLength()]; 
					m_config.CorpGender = new String[nodes.getLength()]; 
					m_config.CorpAge = new String[nodes.getLength()]; 
					m_config.CorpDOB = new String[nodes.getLength()]; 
					m_config.CorporatePolicyNo = new String[nodes.getLength()]; 
					m_config.CorpFlagPreEnroll = new String[nodes.getLength()]; 
					m_config.CorpSr_No = new String[nodes.getLength()]; 
					for (int j = 0; j < nodes.getLength(); j++) {
	    				Element element_MemberDetails = (Element) nodes.item(j);
	    				m_config.CorpEmployeeCode[j] = getXMLTagText("EmployeeCode", element_MemberDetails);
	    				m_config.CorpHealthIndiaID[j] = getXMLTagText("HealthIndiaID", element_MemberDetails);
	    				m_config.CorpRelation[j] = getXMLTagText("Relation", element_MemberDetails);
	    				m_config.CorpMemberName[j] = getXMLTagText("MemberName", element_MemberDetails);
	    				m_config.CorpGender[j] = getXMLTagText("Gender", element_MemberDetails);
	    				m_config.CorpAge[j] = getXMLTagText("Age", element_MemberDetails);
	    				m_config.CorpDOB[j] = getXMLTagText("DOB", element_MemberDetails);
	    				m_config.CorporatePolicyNo[j] = getXMLTagText("PolicyNo", element_MemberDetails);
	    				m_config.CorpFlagPreEnroll[j] = getXMLTagText("FlagPreEnroll", element_MemberDetails);
	    				m_config.CorpSr_No[j] = getXMLTagText("Sr_No", element_MemberDetails);
					}  
					result = "Success";
			}
			} catch (Exception ex) {
				result = "Error";
			}
			dialog.dismiss();
			return result;
		}
		
		protected void onPostExecute(String result) {
			if (result.contains("Error")) {
				Toast.makeText(getApplicationContext(), "Invalid Username and Password ",
						Toast.LENGTH_SHORT).show();
			} else if (result.contains("Success")) {
				// Started before the list is rebuilt; it runs on its own, and its filtering reads
				// the CorpRelation array this task has just filled.
				new getAddrelationNEW().execute();
				listMemberName = (ExpandableHeightListView) findViewById(R.id.listMemberName);
				listMemberName.setExpanded(true);
				populateList();
				ListViewAdapterBroCorpMember adapter = new ListViewAdapterBroCorpMember(AddPreEnrolmentDependentActivity.this, list);
				adapter.setCustomButtonListner(AddPreEnrolmentDependentActivity.this);
				listMemberName.setAdapter(adapter);		
				if (m_config.Group_Code.contains("MAER")) {
					linkAddDependant.setVisibility(View.VISIBLE);
				}else if(m_config.CorpRelation.length > 2){
					linkAddDependant.setVisibility(View.GONE);
				}else{
					linkAddDependant.setVisibility(View.VISIBLE);
				}
			}		
		}			
	}	
	
	/**
	 * Reloads the relation names and codes with a progress dialog, then removes names that clash
	 * with members already held. It is started only after a successful member reload, so
	 * CorpRelation is filled when its onPostExecute runs.
	 */
	private class getAddrelationNEW extends AsyncTask<Void, Void, String>
	{
		String result;
		DocumentBuilder newDocumentBuilder;

		@Override
		protected void onPreExecute() {
			cont = AddPreEnrolmentDependentActivity.this;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}
		@Override
		protected String doInBackground(Void... params) {
			try {	
				// Cleared first so a failed reload leaves no stale names; the add dialog would
				// then have no list to show.
				m_config.RELATION_NAME =null;
				m_config.RELATION_CODE = null;
		         String xml = cs.getAddrelation(m_config.Employee_Code,m_config.Group_Code).replaceAll("&amp;", " and ");
		        Log.i("Relation", xml);
		    	if (xml.contains("Error")) {
					result = "Error";
				}else{
					DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
						newDocumentBuilder = documentBuilderFactory.newDocumentBuilder();
					Document doc = newDocumentBuilder.parse(new ByteArrayInputStream(xml.getBytes()));				
					
					  DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				        DocumentBuilder db = dbf.newDocumentBuilder();
				        InputSource is = new InputSource();
				        String str = doc.getFirstChild().getTextContent();
				        is.setCharacterStream(new StringReader(str));
					Document doc1 = db.parse(is);
					NodeList nodes = doc1.getElementsByTagName("Table");
					// RELATION_NAME and RELATION_CODE are filled in the same order as Relation;
					// only RELATION_NAME is filtered later, which is why the code lookup goes
					// through Relation.
					m_config.RELATION_NAME = new String[nodes.getLength()]; 
					m_config.RELATION_CODE = new String[nodes.getLength()]; 
					Relation = new ArrayList<String>();

					for (int j = 0; j < nodes.getLength(); j++) {
	    				Element element_Relation = (Element) nodes.item(j);
	    				m_config.RELATION_NAME[j] = getXMLTagText("RELATION_NAME", element_Relation);
	    				m_config.RELATION_CODE[j] = getXMLTagText("RELATION_CODE", element_Relation);
	    				Relation.add(m_config.RELATION_NAME[j]);
					}  
					result = "Success";
				}
			} catch (Exception ex) {
				result = "Error";
			}
			dialog.dismiss();
			return result;
		}
		
		protected void onPostExecute(String result) {
			if (result.contains("Error")) {
				Toast.makeText(getApplicationContext(), "No data found",
						Toast.LENGTH_SHORT).show();
			} else if (result.contains("Success")) {
				// Each existing member's relation removes conflicting names. A member with "Wife"
				// removes "Husband", and a "Son" removes "Daughter(2)". "Mother In law" matches
				// both the "law" and the "Mother" tests, removing Father, Mother and both in-law
				// names.
				for (int i = 0; i < m_config.CorpRelation.length; i++) {
						if (m_config.CorpRelation[i].contains("law")) {
							m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME,"Father");
							m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME,"Mother");
						}
						if (m_config.CorpRelation[i].contains("Mother")) {
							m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME,"Father In law");
							m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME,"Mother In law");
						}
						if (m_config.CorpRelation[i].contains("Wife")) {
							m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME,"Husband");
						}
						if (m_config.CorpRelation[i].equals("Son")) {
							m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME,"Daughter(2)");
						}
						if (m_config.CorpRelation[i].equals("Daughter")) {
							m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME,"Son(2)");
						}
						if (m_config.CorpRelation[i].equals("Daughter(2)")) {
							m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME,"Son");
							m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME,"Son(2)");
						}
						if (m_config.CorpRelation[i].equals("Son(2)")) {
							m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME,"Daughter");
							m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME,"Daughter(2)");
						}
				}
			}		
		}			
	}	
	/**
	 * Initial relation load started from onCreate; unlike getAddrelationNEW it shows no progress
	 * dialog, so onPreExecute only records the context.
	 */
	private class getAddrelation extends AsyncTask<Void, Void, String>
	{
		String result;
		DocumentBuilder newDocumentBuilder;
		@Override
		protected void onPreExecute() {
			cont = AddPreEnrolmentDependentActivity.this;
		}
		@Override
		protected String doInBackground(Void... params) {
			try {	
				m_config.RELATION_NAME =null;
				m_config.RELATION_CODE = null;
		         String xml = cs.getAddrelation(m_config.Employee_Code,m_config.Group_Code).replaceAll("&amp;", " and ");
		        Log.i("Relation", xml);
		    	if (xml.contains("Error")) {
					result = "Error";
				}else{
					DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
						newDocumentBuilder = documentBuilderFactory.newDocumentBuilder();
					Document doc = newDocumentBuilder.parse(new ByteArrayInputStream(xml.getBytes()));				
					
					  DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				        DocumentBuilder db = dbf.newDocumentBuilder();
				        InputSource is = new InputSource();
				        String str = doc.getFirstChild().getTextContent();
				        is.setCharacterStream(new StringReader(str));
					Document doc1 = db.parse(is);
					NodeList nodes = doc1.getElementsByTagName("Table");
					m_config.RELATION_NAME = new String[nodes.getLength()]; 
					m_config.RELATION_CODE = new String[nodes.getLength()]; 
					Relation = new ArrayList<String>();

					for (int j = 0; j < nodes.getLength(); j++) {
	    				Element element_Relation = (Element) nodes.item(j);
	    				m_config.RELATION_NAME[j] = getXMLTagText("RELATION_NAME", element_Relation);
	    				m_config.RELATION_CODE[j] = getXMLTagText("RELATION_CODE", element_Relation);
	    				Relation.add(m_config.RELATION_NAME[j]);
					}  
					result = "Success";
				}
			} catch (Exception ex) {
				result = "Error";
			}
			// No dismissal here because this task never opened the progress dialog.
			return result;
		}
		
		protected void onPostExecute(String result) {
			if (result.contains("Error")) {
				Toast.makeText(getApplicationContext(), "No data found",
						Toast.LENGTH_SHORT).show();
			} else if (result.contains("Success") && m_config.CorpRelation != null) {
				for (int i = 0; i < m_config.CorpRelation.length; i++) {
						if (m_config.CorpRelation[i].contains("law")) {
							m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME,"Father");
							m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME,"Mother");
						}
						if (m_config.CorpRelation[i].contains("Mother")) {
							m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME,"Father In law");
							m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME,"Mother In law");
						}
						if (m_config.CorpRelation[i].contains("Wife")) {
							m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME,"Husband");
						}
						if (m_config.CorpRelation[i].equals("Son")) {
							m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME,"Daughter(2)");
						}
						if (m_config.CorpRelation[i].equals("Daughter")) {
							m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME,"Son(2)");
						}
						if (m_config.CorpRelation[i].equals("Daughter(2)")) {
							m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME,"Son");
							m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME,"Son(2)");
						}
						if (m_config.CorpRelation[i].equals("Son(2)")) {
							m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME,"Daughter");
							m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME,"Daughter(2)");
						}
				}
			}		
		}			
	}	
	/**
	 * Returns the data of the element's first child when that child is character data, otherwise
	 * "". An element with no children has a null first child and so gives "".
	 */
	public static String getCharacterDataFromElement(Element e) {
		Node child = e.getFirstChild();
		if (child instanceof CharacterData) {
			CharacterData cd = (CharacterData) child;
			return cd.getData();
		}
		return "";
	}
	/**
	 * Inflates the action menu; its action_search item is the one onOptionsItemSelected handles.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * The action_search item opens the exit confirmation rather than a search; other items go to
	 * the default handling.
	 */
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
	 * Asks for confirmation; Yes finishes this activity and starts FinishActivity with flags that
	 * clear the task, and No only closes the prompt. The dialog cannot be dismissed by tapping
	 * outside it.
	 */
	public void closeApp() {
	 	final AlertDialog.Builder builder = new AlertDialog.Builder(this);
	 	
	 	builder.setMessage("Are you sure to exit?")
	 	       .setCancelable(false)
	 	       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	 	           public void onClick(final DialogInterface dialog, final int id) {
	 	    		   Intent i = new Intent(getApplicationContext(), FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	 	    		   finish();
	 					startActivity(i);
	 	           }
	 	       })
	 	       .setNegativeButton("No", new DialogInterface.OnClickListener() {
	 	           public void onClick(final DialogInterface dialog, final int id) {
	 	                dialog.cancel();
	 	           }
	 	       });
	 	final AlertDialog alert = builder.create();
	 	alert.show();
	}
	/**
	 * Keeps the default back behaviour, which finishes this activity.
	 */
	public void onBackPressed() {
		super.onBackPressed();	
	}
	/**
	 * Returns the text of the first descendant with the given tag, falling back to the upper-case
	 * tag name when the exact one is absent; for example "Relation" missing but "RELATION" present
	 * reads the latter. If neither exists elm is null and normalize throws, which the calling
	 * tasks catch and report as "Error".
	 */
	public String getXMLTagText(String TagName, Element eleMessage) {
		String str = null;
		NodeList nlList = eleMessage.getElementsByTagName(TagName);
		Element elm;
		if (nlList.getLength() > 0) {
			elm = (Element) nlList.item(0);
			elm = (Element) eleMessage.getElementsByTagName(TagName).item(0);
		} else {
			elm = (Element) nlList.item(0);
			elm = (Element) eleMessage.getElementsByTagName(TagName.toUpperCase()).item(0);
		}
		// Merging adjacent text nodes lets getCharacterDataFromElement read the whole text from
		// the first child.
		elm.normalize();
		str = getCharacterDataFromElement(elm).toString();

		return str;
	}
	
	/**
	 * Builds one map per member for the adapter, which reads these keys: POLICY_NO carries the
	 * member name, IC_NAME the gender, POLICYSTATUS the relation and VALID_FROM the age. The loop
	 * length comes from CorpMemberName, and the other arrays share that length.
	 */
	private void populateList() {
		list = new ArrayList<HashMap>();
		for (int i = 0; i < m_config.CorpMemberName.length; i++) {
			HashMap newdata = new HashMap();
			newdata.put("POLICY_NO", m_config.CorpMemberName[i].toString());
			newdata.put("IC_NAME", m_config.CorpGender[i].toString());
			newdata.put("POLICYSTATUS", m_config.CorpRelation[i].toString());
			newdata.put("VALID_FROM", m_config.CorpAge[i].toString());
			list.add(newdata);
		}
	}

	/**
	 * Opens an edit dialog for the member at position, filled from the parallel Corp arrays;
	 * relation and gender are plain text boxes here, and the date comes from a picker as in the
	 * add dialog.
	 */
	public void onButtonClickListner(final int position, String string) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(AddPreEnrolmentDependentActivity.this);
		View dialogView = getLayoutInflater().inflate(R.layout.editmember, null);
		builder.setView(dialogView);
		
		txtEditName = (EditText) dialogView.findViewById(R.id.txtEditName);
		txtEditRelation = (EditText) dialogView.findViewById(R.id.txtEditRelation);
		txtEditGender = (EditText) dialogView.findViewById(R.id.txtEditGender);
		txtEditAge = (EditText) dialogView.findViewById(R.id.txtEditAge);
		
		txtEditName.setText(m_config.CorpMemberName[position]);
		txtEditRelation.setText(m_config.CorpRelation[position]);
		txtEditGender.setText(m_config.CorpGender[position]);
		txtEditAge.setText(m_config.CorpAge[position]);
		
		txtEditdateofbirth = (Button) dialogView.findViewById(R.id.txtEditdateofbirth);
		txtEditdateofbirth.setText(m_config.CorpDOB[position]);
		// the update sends the member's own date unless the picker changes it
		m_config.selectdateforDOB = m_config.CorpDOB[position];
		
		btnEditDate = (ImageView) dialogView.findViewById(R.id.btnEditDate);
		btnEditDate.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				try {
					// Same picker setup and day-based future and today checks as the add dialog,
					// applied to the edit dialog's views.
					final Calendar c = Calendar.getInstance();
					mYear = c.get(Calendar.YEAR);
					mMonth = c.get(Calendar.MONTH);
					mDay = c.get(Calendar.DAY_OF_MONTH);

					final DatePickerDialog picker = new DatePickerDialog(AddPreEnrolmentDependentActivity.this, null, mYear, mMonth, mDay);
					picker.setCancelable(true);				
					picker.setCanceledOnTouchOutside(true);
					picker.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DatePickerDialog.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							picker.toString();								
							DatePicker datePicker = picker.getDatePicker();
							int myear = datePicker.getYear();
							int mmonth = datePicker.getMonth() + 1;
							String month;
							if (mmonth <= 9)
							{
								month = "0" + String.valueOf(mmonth);
							}else{
								month = String.valueOf(mmonth);
							}

							int mday = datePicker.getDayOfMonth();
							String day;
							if (mday <= 9)
							{
								day = "0" + String.valueOf(mday);
							}else{
								day = String.valueOf(mday);
							}
							
							try {
								datePicker.setMaxDate(c.getTimeInMillis() + (1000 * 60 * 60 * 24));
								final long sysdate = c.getTimeInMillis() + (1000 * 60 * 60 * 24);
								Date d1 = null;
								Date d2 = null;
								Date d3 = null;
								SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
								m_config.selectdateforDOB = day + "/" + month + "/" + myear;
								d1 = sdf.parse(m_config.selectdateforDOB);
								d2 = sdf .parse(DateFormat.format("dd/MM/yyyy", new Date(sysdate)) .toString());
								String todayform = DateFormat.format("dd/MM/yyyy", new Date(c.getTimeInMillis())) .toString();	
								String todayMonth = DateFormat.format("MM", new Date(c.getTimeInMillis())) .toString();
								d3 = sdf.parse(todayform);
								
								
								if (d1.compareTo(d2) >= 0) {
									Toast.makeText(getApplicationContext(), " DOB will not be Furture Date", Toast.LENGTH_SHORT).show();
									txtEditAge.setText("");
									txtEditdateofbirth.setText("");
								}else if (d1.compareTo(d3) >= 0) {
									Toast.makeText(getApplicationContext(), " Current date will not be Date of Birth", Toast.LENGTH_SHORT).show();
									txtEditAge.setText("");
									txtEditdateofbirth.setText("");
								}else{
									
									Log.i("m_config.selectdateforDOB", m_config.selectdateforDOB);
									// Same year-minus-birth-year rule as the add dialog: one year
									// less while the birthday is still ahead.
									int age = mYear - myear;
									
									if (Integer.valueOf(todayMonth) < mmonth || (Integer.valueOf(todayMonth) == mmonth && mday > mDay)) {
										age = age - 1;
									}
									m_config.txtAge = String.valueOf(age);
									
									if (txtEditRelation.getText().toString().equals("Son") || txtEditRelation.getText().toString().equals("Son(2)") || txtEditRelation.getText().toString().equals("Son(3)") || 
											txtEditRelation.getText().toString().equals("Daughter") || txtEditRelation.getText().toString().equals("Daughter(2)") || txtEditRelation.getText().toString().equals("Daughter(3)")) {
										if (Integer.parseInt(m_config.txtAge) > 25) {
											txtEditdateofbirth.setText("");
											txtEditAge.setText("");
											Toast.makeText(getApplicationContext(), "Child age should not be more than 25 years", Toast.LENGTH_LONG).show();
										}else{
											txtEditdateofbirth.setText(m_config.selectdateforDOB + " ");
											txtEditAge.setText(m_config.txtAge);
											m_config.txtAge = txtAge.getText().toString();
										}
									}else if (txtEditRelation.getText().toString().equals("Father") || txtEditRelation.getText().toString().equals("Mother") || txtEditRelation.getText().toString().contains("law")) {
										if (Integer.parseInt(m_config.txtAge) > 90) {
											txtEditdateofbirth.setText("");
											txtEditAge.setText("");
											Toast.makeText(getApplicationContext(), "Parent age should not be more than 90 years", Toast.LENGTH_LONG).show();
										}else if (Integer.parseInt(m_config.txtAge) < 18) {
											Toast.makeText(getApplicationContext(), "Adult age should be more than 18 years", Toast.LENGTH_LONG).show();
											// Under-age entries put the stored date back to the
											// text still shown on the button, trimmed because
											// shown dates carry a trailing space.
											m_config.selectdateforDOB = txtEditdateofbirth.getText().toString().trim();
										}else{
											txtEditdateofbirth.setText(m_config.selectdateforDOB + " ");
											txtEditAge.setText(m_config.txtAge);
											m_config.txtAge = txtAge.getText().toString();
										}
									}else if (txtEditRelation.getText().toString().equals("Husband") || txtEditRelation.getText().toString().equals("Wife")) {
										if (Integer.parseInt(m_config.txtAge) < 18) {
											Toast.makeText(getApplicationContext(), "Adult age should be more than 18 years", Toast.LENGTH_LONG).show();
											m_config.selectdateforDOB = txtEditdateofbirth.getText().toString().trim();
										}else{
											txtEditdateofbirth.setText(m_config.selectdateforDOB + " ");
											txtEditAge.setText(m_config.txtAge);	
											m_config.txtAge = txtAge.getText().toString();
										}
									}
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
					});
					picker.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Log.d("Picker", "Cancel!");
						}
					});

					picker.show();
				}
				catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		final AlertDialog dialog = builder.create();
		dialog.show();
		
		btnEditExit = (Button) dialogView.findViewById(R.id.btnEditExit);
		btnUpdate = (Button) dialogView.findViewById(R.id.btnUpdate);
		btnUpdate.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// The values sent come from the edit boxes at click time, so a hand-typed age or
				// relation is what EditMember sends and what the limits below check.
				m_config.txtName = txtEditName.getText().toString();
				m_config.txtAge = txtEditAge.getText().toString();
				m_config.Relation = txtEditRelation.getText().toString();
				m_config.P_Sex = txtEditGender.getText().toString();
				

    			// Empty name and empty age are rejected first; an age that is not a number fails
    			// in parseInt below.
    			if (m_config.txtName.equals("")) {
    				 Toast.makeText(getApplicationContext(), "Please Enter Name", Toast.LENGTH_SHORT).show();
				}else if (m_config.txtAge.equals("")) {
    				 Toast.makeText(getApplicationContext(), "Please Enter Member Age", Toast.LENGTH_SHORT).show();
				}else{
					
					// Same limits as the add dialog, checked against the age in the edit box; a
					// relation in none of the three groups leaves the dialog open and sends
					// nothing.
					if (txtEditRelation.getText().toString().equals("Son") || txtEditRelation.getText().toString().equals("Son(2)") || txtEditRelation.getText().toString().equals("Son(3)") || 
							txtEditRelation.getText().toString().equals("Daughter") || txtEditRelation.getText().toString().equals("Daughter(2)") || txtEditRelation.getText().toString().equals("Daughter(3)")) {
						if (Integer.parseInt(m_config.txtAge) > 25) {
							txtEditdateofbirth.setText("");
							txtEditAge.setText("");
							Toast.makeText(getApplicationContext(), "Child age should not be more than 25 years", Toast.LENGTH_LONG).show();
						}else{
							// The dialog closes before EditMember starts, and the member list is
							// reloaded only if the edit succeeds.
							dialog.dismiss();
	    					 new EditMember().execute();
						}
					}else if (txtEditRelation.getText().toString().equals("Father") || txtEditRelation.getText().toString().equals("Mother") || txtEditRelation.getText().toString().contains("law")) {
						if (Integer.parseInt(m_config.txtAge) > 90) {
							txtEditdateofbirth.setText("");
							txtEditAge.setText("");
							Toast.makeText(getApplicationContext(), "Parent age should not be more than 90 years", Toast.LENGTH_LONG).show();
						}else if (Integer.parseInt(m_config.txtAge) < 18) {
							Toast.makeText(getApplicationContext(), "Adult age should be more than 18 years", Toast.LENGTH_LONG).show();
						}else{
							dialog.dismiss();
	    					 new EditMember().execute();
						}
					}else if (txtEditRelation.getText().toString().equals("Husband") || txtEditRelation.getText().toString().equals("Wife")) {
						if (Integer.parseInt(m_config.txtAge) < 18) {
							Toast.makeText(getApplicationContext(), "Adult age should be more than 18 years", Toast.LENGTH_LONG).show();
						}else{
							dialog.dismiss();
	    					 new EditMember().execute();
						}
					}
				}
			}
		});
		
		btnEditExit.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				dialog.dismiss();
			}
		});		
	}

}
