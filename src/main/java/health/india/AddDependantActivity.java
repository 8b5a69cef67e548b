/*
 * Lets the signed-in employee view their own policy header, list insured members, add a dependant,
 * edit a member and add a top-up sum insured. All screen state lives in the shared
 * ConfigurationParameter singleton m_config. Background tasks call the SOAP client, parse its
 * nested XML reply into m_config fields and arrays, then refresh views in onPostExecute. Dialog
 * listeners write the user's choices into m_config, and the submit tasks read them from there. The
 * member list is fetched before the relation list so relations can be filtered against existing
 * members; after an add both are refetched, and after an edit only the members are.
 */
package health.india;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.widget.AdapterView.OnItemSelectedListener;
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
 * Implements the adapter's row-button callback so that tapping a member row opens the edit form.
 */
public class AddDependantActivity extends Activity implements ListViewAdapterBroCorpMember.customButtonListener
{
	/**
	 * One SOAP client shared by every background task; each task calls one of its methods inside
	 * doInBackground and parses the returned string.
	 */
	CallSOAP cs = new CallSOAP();
	/**
	 * Progress dialog shared by the tasks: each onPreExecute that shows one stores it here, and
	 * that task's doInBackground dismisses whatever dialog the field holds at that moment.
	 */
	ProgressDialog dialog;
	Context cont;
	/**
	 * Process-wide configuration singleton carrying all state between listeners, dialogs and
	 * tasks: fetched employee and member data, relation lists, and the values the add and edit
	 * forms submit.
	 */
	ConfigurationParameter m_config;
	TextView linkAddDependant, txtEmployeeName, txtEmployeeCode, txtGender, txtDateofBirth, txtAge, txtPolicyNo, txtHealthIndiaID, txtSumInsured, txtTopSI, txtPremium;
	int check = 0;
	Spinner spinnerRelation, spinnerGender;
	Button btnExit, btnSubmit, txtdateofbirth, txtEditdateofbirth, btnEditExit, btnUpdate, btnAddTopUp;
	EditText txtName, txtEditName, txtEditAge, txtEditRelation, txtEditGender;
	Spinner spinnerTopUp;
	LinearLayout LinearLayoutTopUp, LinearLayoutchkIsAdopted;
	CheckBox chkTopUp,chkIsAdopted;

	/**
	 * Today's year, 0-based month and day, captured each time a date picker opens and used as the
	 * reference for age calculation.
	 */
	int mYear, mMonth, mDay;
	/**
	 * Unfiltered relation names in server order, parallel to m_config.RELATION_CODE;
	 * m_config.RELATION_NAME is filtered later and loses that alignment, so code lookups go
	 * through this list.
	 */
	ArrayList<String> Relation;
	ExpandableHeightListView listMemberName;
	/**
	 * Rows for the member list adapter, rebuilt by populateList from the member arrays.
	 */
	ArrayList<HashMap> list;
	ImageView btnDate, btnEditDate;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_dependant);

		SharedPreferences pref = getSharedPreferences("MyPRE", MODE_PRIVATE);
		pref.edit();
		m_config = ConfigurationParameter.getInstance();
		// Keeps the soft keyboard hidden when the screen opens.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		// Replaces the action bar title and home icon with the custom homeaction layout on a solid
		// background.
		ActionBar mActionBar = getActionBar();
		mActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007bb6")));

		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);

		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.homeaction, null);
		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);
		// The member list is requested before relations; AsyncTask.execute runs tasks one at a
		// time on its default serial executor, so getAddrelation normally finds
		// m_config.CorpRelation filled when it filters, and its null check covers a failed member
		// fetch.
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

		// Fills the header from employee values already in m_config; they are refetched only after
		// a top-up succeeds.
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

		spinnerTopUp = (Spinner) findViewById(R.id.spinnerTopUp);
		LinearLayoutTopUp = (LinearLayout) findViewById(R.id.LinearLayoutTopUp);
		chkTopUp = (CheckBox) findViewById(R.id.chkTopUp);
		// Top-up controls appear only when the stored user name contains MAER.
		if(m_config.userName.contains("MAER"))
		{
			chkTopUp.setVisibility(View.VISIBLE);
		}
		else
		{
			chkTopUp.setVisibility(View.GONE);
		}

		// Checking the box reveals the top-up picker and button; unchecking hides them without
		// clearing SelectedTopUp.
		chkTopUp.setOnClickListener(new OnClickListener()
		{
					@Override
					public void onClick(View v)
					{
						if (((CheckBox) v).isChecked())
						{
							LinearLayoutTopUp.setVisibility(View.VISIBLE);
						}
						else
						{
							LinearLayoutTopUp.setVisibility(View.GONE);
						}
					}
				});

		// Maps the two known spinner labels to amounts as digit strings, for example "2 Lakh" to
		// "200000"; any other label leaves SelectedTopUp null, so the add button refuses it.
		spinnerTopUp.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			public void onItemSelected(final AdapterView<?> arg, final View v, final int position, final long id)
			{
				// Cleared first so that a label outside the two mapped amounts leaves no earlier
				// amount behind.
				m_config.SelectedTopUp = null;
				if (arg.getItemAtPosition(position).toString().equals("1 Lakh"))
				{
					m_config.SelectedTopUp = "100000";
				}
				else if (arg.getItemAtPosition(position).toString().equals("2 Lakh"))
				{
					m_config.SelectedTopUp = "200000";
				}
			}

			public void onNothingSelected(final AdapterView<?> arg)
			{
				Toast.makeText(getApplicationContext(), "Please Select Top Up Value !!", Toast.LENGTH_SHORT).show();
			}
		});

		btnAddTopUp = (Button) findViewById(R.id.btnAddTopUp);
		btnAddTopUp.setOnClickListener(new OnClickListener()
		{
					@Override
					public void onClick(View v)
					{
						// Null means the selected label was not one of the mapped amounts; a value
						// containing Select is rejected the same way.
						if (m_config.SelectedTopUp == null || m_config.SelectedTopUp.contains("Select"))
						{
							Toast.makeText(getApplicationContext(), "Please Select Top Up Value", Toast.LENGTH_SHORT).show();
						}
						else
						{
							new UpdateTopUpSI().execute();
						}
					}
				});

		// Builds and shows a fresh add-dependant dialog on each tap; new views are inflated and
		// the activity fields are rebound to them, so the listeners always act on the dialog that
		// is currently open.
		linkAddDependant.setOnClickListener(new OnClickListener()
		{
					public void onClick(View v)
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(AddDependantActivity.this);
						LayoutInflater inflater = getLayoutInflater();
						View dialogLayout = inflater.inflate(R.layout.addnewdependant, null);
						builder.setView(dialogLayout);
						
						txtName = (EditText) dialogLayout.findViewById(R.id.txtName);
						// This local age field shadows the activity's txtAge header view inside
						// this dialog, so the age text set below goes to the dialog and not to the
						// header.
						final EditText txtAge = (EditText) dialogLayout.findViewById(R.id.txtAge);
						spinnerRelation = (Spinner) dialogLayout.findViewById(R.id.spinnerRelation);
						spinnerGender = (Spinner) dialogLayout.findViewById(R.id.spinnerGender);
						// Gender is derived from the chosen relation and cannot be picked by hand.
						spinnerGender.setEnabled(false);
						txtdateofbirth = (Button) dialogLayout.findViewById(R.id.txtdateofbirth);
						btnDate = (ImageView) dialogLayout.findViewById(R.id.btnDate);
						chkIsAdopted = (CheckBox) dialogLayout.findViewById(R.id.chkIsAdopted);
						LinearLayoutchkIsAdopted = (LinearLayout) dialogLayout.findViewById(R.id.LinearLayoutchkIsAdopted);
						// Resets the adoption flag and the date for each new dialog, so values
						// from an earlier add are not submitted; the date stays null until the
						// picker's OK is pressed.
						m_config.chkIsAdopted = "0";
						m_config.selectdateforDOB = null;
						chkIsAdopted.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								if (((CheckBox) v).isChecked())
								{
									m_config.chkIsAdopted = "1";
								}
								else
								{
									m_config.chkIsAdopted = "0";
								}
							}
						});

						// The adapter uses the filtered RELATION_NAME array as it stands when the
						// dialog opens, so relations removed by the filtering tasks are not
						// offered.
						ArrayAdapter<String> dataAdapterRelation = new ArrayAdapter<String>(AddDependantActivity.this, android.R.layout.simple_spinner_item, m_config.RELATION_NAME);
						dataAdapterRelation.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spinnerRelation.setAdapter(dataAdapterRelation);
						
						spinnerRelation.setOnItemSelectedListener(new OnItemSelectedListener()
						{
							public void onItemSelected(final AdapterView<?> arg, final View v, final int position, final long id)
							{
								m_config.Relation = null;
								m_config.Relation = arg.getItemAtPosition(position).toString();
								// RELATION_NAME is a filtered copy and no longer lines up with
								// RELATION_CODE, so the position is looked up in the unfiltered
								// Relation list, from which the filtered names are drawn.
								m_config.SelectedRelationCode = m_config.RELATION_CODE[Relation.indexOf(m_config.Relation)];
								Log.i("m_config.Relation", m_config.Relation);
								// The order of the tests matters: "Father In law" matches
								// contains("Father") here and becomes Male before the
								// contains("law") test below, while "Mother In law" reaches the
								// female branch through contains("law").
								if (m_config.Relation.equals("Son") || m_config.Relation.equals("Son(2)") || m_config.Relation.equals("Son(3)") || m_config.Relation.equals("Father") || m_config.Relation.equals("Husband") || m_config.Relation.contains("Father"))
								{
									// Index 1 is paired with Male and index 2 with Female;
									// setSelection also fires the gender listener, which then
									// stores the item text at that index into P_Sex.
									spinnerGender.setSelection(1);
									m_config.P_Sex = "Male";
								}
								else if (m_config.Relation.equals("Wife") || m_config.Relation.equals("Daughter(3)") || m_config.Relation.contains("law") || m_config.Relation.equals("Daughter(2)") || m_config.Relation.equals("Daughter") || m_config.Relation.equals("Mother"))
								{
									spinnerGender.setSelection(2);
									m_config.P_Sex = "Female";
								}

								// The adoption option applies only to the six child relations; any
								// other choice hides it and resets the flag to "0", so a checked
								// box cannot carry over.
								if (m_config.Relation.equals("Son") || m_config.Relation.equals("Son(2)") || m_config.Relation.equals("Son(3)") || m_config.Relation.equals("Daughter") || m_config.Relation.equals("Daughter(2)") || m_config.Relation.equals("Daughter(3)"))
								{
									LinearLayoutchkIsAdopted.setVisibility(View.VISIBLE);
								}
								else
								{
									LinearLayoutchkIsAdopted.setVisibility(View.GONE);
									chkIsAdopted.setChecked(false);
									m_config.chkIsAdopted = "0";
								}
							}

							public void onNothingSelected(final AdapterView<?> arg)
							{
								Toast.makeText(getApplicationContext(), "Please Select Relation !!", Toast.LENGTH_SHORT).show();
							}
						});

						// Stores the displayed gender text; it fires after the relation listener's
						// setSelection, so P_Sex ends up as the spinner's label at that index.
						spinnerGender.setOnItemSelectedListener(new OnItemSelectedListener()
						{
									public void onItemSelected(final AdapterView<?> arg, final View v, final int position, final long id)
									{
										m_config.P_Sex = null;
										m_config.P_Sex = arg.getItemAtPosition(position).toString();
									}

									public void onNothingSelected(final AdapterView<?> arg)
									{
										Toast.makeText(getApplicationContext(), "Please Select Gender !!", Toast.LENGTH_SHORT).show();
									}
						});
						
						// Opens a date picker on today's date; the OK handler formats, validates
						// and stores the birth date and the derived age.
						btnDate.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								try{

									Calendar c = Calendar.getInstance();
									mYear = c.get(Calendar.YEAR);
									mMonth = c.get(Calendar.MONTH);
									mDay = c.get(Calendar.DAY_OF_MONTH);
									// Launch Date Picker Dialog
									final DatePickerDialog picker = new DatePickerDialog(AddDependantActivity.this, null, mYear, mMonth, mDay);
									picker.setCancelable(true);
									picker.setCanceledOnTouchOutside(true);
									picker.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new Dialog.OnClickListener()
									{
										public void onClick(DialogInterface di, int which)
										{
											picker.toString();
											DatePicker datePicker = picker.getDatePicker();
											int year = datePicker.getYear();

											int month = datePicker.getMonth();
											month = month + 1; // DatePicker month value ranges 0 to 11

											// Zero-pads the month and day to two digits (month 3
											// becomes "03") so that the string matches the
											// dd/MM/yyyy pattern parsed below.
											String MonthName = "";
											if (month <= 9)
												MonthName = "0" + String.valueOf(month);
											else
												MonthName = String.valueOf(month);

											int day = datePicker.getDayOfMonth();
											String day_date = "";
											if (day <= 9)
												day_date = "0" + String.valueOf(day);
											else
												day_date = String.valueOf(day);
											try
											{

												datePicker.setMaxDate((c.getTimeInMillis() + 86400000));
												// 86400000 ms is one day; formatting now plus one
												// day to a date and parsing it back gives the start
												// of tomorrow, so any birth date before it is today
												// or earlier.
												long midNight = c.getTimeInMillis() + 86400000;

												Date date;

												SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
												// Stored before the checks run; the checks below
												// only clear the visible fields and show a message.
												m_config.selectdateforDOB = day_date + "/" + MonthName + "/" + year;

												date = sdf.parse(m_config.selectdateforDOB);

												Date FurtureDate = sdf.parse(DateFormat.format("dd/MM/yyyy", new Date(midNight)).toString());
												// Current date
												String CurrentDate = DateFormat.format("dd/MM/yyyy", new Date(c.getTimeInMillis())).toString();
												// Current month
												String currentMonth = DateFormat.format("MM", new Date(c.getTimeInMillis())).toString();
												// The first test rejects future dates and the second
												// rejects today itself.
												if (date.compareTo(FurtureDate) < 0)
												{
													if (date.compareTo(sdf.parse(CurrentDate)) < 0)
													{
														Log.i("m_config.selectdateforDOB", m_config.selectdateforDOB);
														// Whole years: the year difference, minus one when
														// this year's birthday is still ahead. Example:
														// today is month 3 day 15 and the birth was 10 years
														// back in month 5, giving 10 and then 9 because 3 <
														// 5; month 3 day 20 also drops to 9, while day 10
														// stays 10.
														int age = mYear - year;
														if (Integer.valueOf(currentMonth) < month || (Integer.valueOf(currentMonth) == month && day > mDay))
														{
															age--;
														}

														m_config.txtAge = String.valueOf(age);
														// Age limits per relation: children at most 25,
														// parents and in-laws between 18 and 90, spouses at
														// least 18; an accepted age is shown with the date
														// and kept in m_config.txtAge for Submit.
														if (m_config.Relation.equals("Son") || m_config.Relation.equals("Son(2)") || m_config.Relation.equals("Son(3)") || m_config.Relation.equals("Daughter") || m_config.Relation.equals("Daughter(2)") || m_config.Relation.equals("Daughter(3)"))
														{
															if (Integer.parseInt(m_config.txtAge) > 25)
															{
																txtdateofbirth.setText("");
																txtAge.setText("");
																Toast.makeText(getApplicationContext(), "Child age should not be more than 25 years", Toast.LENGTH_LONG).show();
															}
															else
															{
																txtdateofbirth.setText(m_config.selectdateforDOB + " ");
																txtAge.setText(m_config.txtAge);
																m_config.txtAge = txtAge.getText().toString();
															}
														}
														else if (m_config.Relation.equals("Father") || m_config.Relation.equals("Mother") || m_config.Relation.contains("law"))
														{
															if (Integer.parseInt(m_config.txtAge) > 90)
															{
																txtdateofbirth.setText("");
																txtAge.setText("");
																Toast.makeText(getApplicationContext(), "Parent age should not be more than 90 years", Toast.LENGTH_LONG).show();
															}
															else if (Integer.parseInt(m_config.txtAge) < 18)
															{
																Toast.makeText(getApplicationContext(), "Adult age should be more than 18 years", Toast.LENGTH_LONG).show();
															}
															else
															{
																txtdateofbirth.setText(m_config.selectdateforDOB + " ");
																txtAge.setText(m_config.txtAge);
																m_config.txtAge = txtAge.getText().toString();
															}
														}
														else if (m_config.Relation.equals("Husband") || m_config.Relation.equals("Wife"))
														{
															if (Integer.parseInt(m_config.txtAge) < 18)
															{
																Toast.makeText(getApplicationContext(), "Adult age should be more than 18 years", Toast.LENGTH_LONG).show();
															}
															else
															{
																txtdateofbirth.setText(m_config.selectdateforDOB + " ");
																txtAge.setText(m_config.txtAge);
																m_config.txtAge = txtAge.getText().toString();
															}
														}
													}
													else
													{
														Toast.makeText(getApplicationContext(), " Current date will not be Date of Birth", Toast.LENGTH_SHORT).show();
														txtAge.setText("");
														txtdateofbirth.setText("");

													}
												}
												else
												{

													Toast.makeText(getApplicationContext(), " DOB will not be Furture Date", Toast.LENGTH_SHORT).show();
													txtAge.setText("");
													txtdateofbirth.setText("");
												}

											}
											catch (ParseException e)
											{
												e.printStackTrace();
											}
										}
									});
									// Cancel only logs; selectdateforDOB and the age fields keep
									// their earlier values.
									picker.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new Dialog.OnClickListener()
									{
										public void onClick(DialogInterface di, int which)
										{
											Log.d("Picker", "Cancel!");
										}
									});

									picker.show();

								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
							}
						});

						// This local AlertDialog shadows the ProgressDialog field, so the Submit
						// and Exit handlers dismiss the form and not a progress dialog.
						final AlertDialog dialog = builder.create();
						dialog.show();
						btnExit = (Button) dialogLayout.findViewById(R.id.btnExit);
						btnSubmit = (Button) dialogLayout.findViewById(R.id.btnSubmit);

						// Checks run in this order: name, date, relation, then the relation's age
						// range using m_config.txtAge from the last computed pick. A relation
						// outside the three groups matches no branch, and nothing is submitted.
						btnSubmit.setOnClickListener(new OnClickListener()
						{
							public void onClick(View v)
							{
								m_config.txtName = txtName.getText().toString();
								if (m_config.txtName.equals(""))
								{
									Toast.makeText(getApplicationContext(), "Please Enter Name", Toast.LENGTH_SHORT).show();
								}
								else if(m_config.selectdateforDOB==null)
								{
									Toast.makeText(getApplicationContext(), "Please Select Date of Birth", Toast.LENGTH_SHORT).show();
								}
								else if(m_config.Relation==null)
								{
									Toast.makeText(getApplicationContext(), "Please Select Relation", Toast.LENGTH_SHORT).show();
								}
								else if (m_config.Relation.equals("Son") || m_config.Relation.equals("Son(2)") || m_config.Relation.equals("Son(3)") || m_config.Relation.equals("Daughter") || m_config.Relation.equals("Daughter(2)") || m_config.Relation.equals("Daughter(3)"))
								{
									// Age limits are checked again because a pick can be rejected
									// after txtAge was already computed; on success the form
									// closes and AddMember sends the stored values.
									if (Integer.parseInt(m_config.txtAge) > 25)
									{
										txtdateofbirth.setText("");
										txtAge.setText("");
										Toast.makeText(getApplicationContext(), "Child age should not be more than 25 years", Toast.LENGTH_LONG).show();
									}
									else
									{
										dialog.dismiss();
										new AddMember().execute();
									}
								}
								else if (m_config.Relation.equals("Father") || m_config.Relation.equals("Mother") || m_config.Relation.contains("law"))
								{
									if (Integer.parseInt(m_config.txtAge) > 90)
									{
										txtdateofbirth.setText("");
										txtAge.setText("");
										Toast.makeText(getApplicationContext(), "Parent age should not be more than 90 years", Toast.LENGTH_LONG).show();
									}
									else if (Integer.parseInt(m_config.txtAge) < 18)
									{
										Toast.makeText(getApplicationContext(), "Adult age should be more than 18 years", Toast.LENGTH_LONG).show();
									}
									else
									{
										dialog.dismiss();
										new AddMember().execute();
									}
								}
								else if (m_config.Relation.equals("Husband") || m_config.Relation.equals("Wife"))
								{
									if (Integer.parseInt(m_config.txtAge) < 18)
									{
										Toast.makeText(getApplicationContext(), "Adult age should be more than 18 years", Toast.LENGTH_LONG).show();
									}
									else
									{
										dialog.dismiss();
										new AddMember().execute();
									}
								}

							}
						});
						
						// Exit closes the form without clearing the values already written to
						// m_config.
						btnExit.setOnClickListener(new OnClickListener()
						{
							public void onClick(View v)
							{
								dialog.dismiss();
							}
						});

					}
				});

	}

	/**
	 * Returns an array with every entry equal to deleteMe removed, keeping order; when nothing
	 * matches, the input array itself is returned. Example: {"Wife","Son","Son"} with "Son" counts
	 * 2, allocates length 1 and yields {"Wife"}.
	 */
	public String[] removeElement(String[] input, String deleteMe)
	{
		int count = 0;
		for (String item : input)
		{
			if (item.equals(deleteMe))
			{
				count = count + 1;
			}
		}
		if (count == 0)
		{
			return input;
		}
		else
		{
			String[] RelationNameDependant = new String[input.length - count];
			int RelationNameDependantCount = 0;
			for (int i = 0; i < input.length; i++)
			{
				if (!input[i].equals(deleteMe))
				{
					RelationNameDependant[RelationNameDependantCount++] = input[i].toString();
				}
			}
			return RelationNameDependant;
		}
	}

	/**
	 * Turns the parallel member arrays into one map per member: name under "POLICY_NO", gender
	 * under "IC_NAME", relation under "POLICYSTATUS" and age under "VALID_FROM". The gender,
	 * relation and age arrays must be at least as long as CorpMemberName.
	 */
	private void populateList()
	{
		list = new ArrayList<HashMap>();
		for (int i = 0; i < m_config.CorpMemberName.length; i++)
		{
			HashMap temp = new HashMap();
			temp.put("POLICY_NO", m_config.CorpMemberName[i].toString());
			temp.put("IC_NAME", m_config.CorpGender[i].toString());
			temp.put("POLICYSTATUS", m_config.CorpRelation[i].toString());
			temp.put("VALID_FROM", m_config.CorpAge[i].toString());
			list.add(temp);
		}

	}

	/**
	 * Returns the text of the first descendant element with the given tag, retrying with the
	 * upper-case tag when none exists. If both are absent, item(0) is null and normalize throws,
	 * which the calling tasks catch and report as Error.
	 */
	public String getXMLTagText(final String PatientElement, final Element eElement)
	{
		NodeList nlList = null;
		if (eElement.getElementsByTagName(PatientElement).getLength() > 0)
		{
			Element nValue2 = (Element) eElement.getElementsByTagName(PatientElement).item(0);
			nlList = eElement.getElementsByTagName(PatientElement);
		}
		else
		{
			// fall back to the upper-case tag name
			Element nValue2 = (Element) eElement.getElementsByTagName(PatientElement).item(0);
			nlList = eElement.getElementsByTagName(PatientElement.toUpperCase());
		}
		Element nValue3 = (Element) nlList.item(0);

		// Merging adjacent text nodes puts the whole text into the first child, which is the only
		// node getCharacterDataFromElement reads.
		nValue3.normalize();

		return getCharacterDataFromElement(nValue3).toString();
	}

	/**
	 * Only delegates to the default back handling.
	 */
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	/**
	 * Returns the first child's data when it is text or CDATA, and an empty string for an empty
	 * element or for one whose first child is another element.
	 */
	public static String getCharacterDataFromElement(Element e)
	{
		Node child = e.getFirstChild();
		if (child instanceof CharacterData)
		{
			CharacterData cd = (CharacterData) child;
			return cd.getData();
		}
		return "";
	}

	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.

		getMenuInflater().inflate(R.menu.activity_main_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The action_search item opens the exit confirmation rather than a search; other items go to
	 * the default handling.
	 */
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.action_search:
				closeApp();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Asks for confirmation. Yes finishes this activity and starts FinishActivity as the root of a
	 * fresh task, clearing the existing back stack; No only cancels the dialog.
	 */
	public void closeApp()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set dialog message
		alertDialogBuilder.setMessage("Are you sure to exit?").setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						Context context = getApplicationContext();
						Intent intent = new Intent(context, FinishActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						finish();
						startActivity(intent);
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
					}
				});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();

	}

	/**
	 * Called by the member list adapter for a row's button; position indexes the parallel member
	 * arrays from the latest fetch, which fill the edit form.
	 */
	public void onButtonClickListner(final int position, String value)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(AddDependantActivity.this);
		LayoutInflater inflater = getLayoutInflater();
		View dialogLayout = inflater.inflate(R.layout.editmember, null);
		builder.setView(dialogLayout);

		txtEditName = (EditText) dialogLayout.findViewById(R.id.txtEditName);
		txtEditRelation = (EditText) dialogLayout.findViewById(R.id.txtEditRelation);
		txtEditGender = (EditText) dialogLayout.findViewById(R.id.txtEditGender);
		txtEditAge = (EditText) dialogLayout.findViewById(R.id.txtEditAge);

		txtEditName.setText(m_config.CorpMemberName[position]);
		txtEditRelation.setText(m_config.CorpRelation[position]);
		txtEditGender.setText(m_config.CorpGender[position]);
		txtEditAge.setText(m_config.CorpAge[position]);
		txtEditdateofbirth = (Button) dialogLayout.findViewById(R.id.txtEditdateofbirth);
		txtEditdateofbirth.setText(m_config.CorpDOB[position]);
		// the update sends the member's own date unless the picker changes it
		m_config.selectdateforDOB = m_config.CorpDOB[position];

		btnEditDate = (ImageView) dialogLayout.findViewById(R.id.btnEditDate);
		// Same date flow as the add form, but the age limits follow the relation text in the edit
		// field instead of m_config.Relation.
		btnEditDate.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{

					Calendar c = Calendar.getInstance();
					mYear = c.get(Calendar.YEAR);
					mMonth = c.get(Calendar.MONTH);
					mDay = c.get(Calendar.DAY_OF_MONTH);
					// Launch Date Picker Dialog
					final DatePickerDialog picker = new DatePickerDialog(AddDependantActivity.this, null, mYear, mMonth, mDay);
					picker.setCancelable(true);
					picker.setCanceledOnTouchOutside(true);
					picker.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new Dialog.OnClickListener()
					{
						public void onClick(DialogInterface di, int which)
						{
							picker.toString();
							DatePicker datePicker = picker.getDatePicker();
							int year = datePicker.getYear();

							int month = datePicker.getMonth();
							month = month + 1; // DatePicker month value ranges 0 to 11

							String MonthName = "";
							if (month <= 9)
								MonthName = "0" + String.valueOf(month);
							else
								MonthName = String.valueOf(month);

							int day = datePicker.getDayOfMonth();
							String day_date = "";
							if (day <= 9)
								day_date = "0" + String.valueOf(day);
							else
								day_date = String.valueOf(day);
							try
							{

								datePicker.setMaxDate((c.getTimeInMillis() + 86400000));
								long midNight = c.getTimeInMillis() + 86400000;

								Date date;

								SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
								m_config.selectdateforDOB = day_date + "/" + MonthName + "/" + year;
								date = sdf.parse(m_config.selectdateforDOB);
								Date FurtureDate = sdf.parse(DateFormat.format("dd/MM/yyyy", new Date(midNight)).toString());
								// Current date
								String CurrentDate = DateFormat.format("dd/MM/yyyy", new Date(c.getTimeInMillis())).toString();
								// Current month
								String currentMonth = DateFormat.format("MM", new Date(c.getTimeInMillis())).toString();
								if (date.compareTo(FurtureDate) < 0)
								{
									if (date.compareTo(sdf.parse(CurrentDate)) < 0)
									{
										Log.i("m_config.selectdateforDOB", m_config.selectdateforDOB);

										// Same whole-year calculation as the add form: for
										// example, a birth 30 years back in a month after the
										// current one yields 29.
										int age = mYear - year;
										if (Integer.valueOf(currentMonth) < month || (Integer.valueOf(currentMonth) == month && day > mDay))
										{
											age--;
										}

										m_config.txtAge = String.valueOf(age);
										if (txtEditRelation.getText().toString().equals("Son") || txtEditRelation.getText().toString().equals("Son(2)") || txtEditRelation.getText().toString().equals("Son(3)") || txtEditRelation.getText().toString().equals("Daughter") || txtEditRelation.getText().toString().equals("Daughter(2)") || txtEditRelation.getText().toString().equals("Daughter(3)"))
										{
											if (Integer.parseInt(m_config.txtAge) > 25)
											{
												txtEditdateofbirth.setText("");
												txtEditAge.setText("");
												Toast.makeText(getApplicationContext(), "Child age should not be more than 25 years", Toast.LENGTH_LONG).show();
											}
											else
											{
												txtEditdateofbirth.setText(m_config.selectdateforDOB + " ");
												txtEditAge.setText(m_config.txtAge);
												m_config.txtAge = txtEditAge.getText().toString();
											}
										}
										else if (txtEditRelation.getText().toString().equals("Father") || txtEditRelation.getText().toString().equals("Mother") || txtEditRelation.getText().toString().contains("law"))
										{
											if (Integer.parseInt(m_config.txtAge) > 90)
											{
												txtEditdateofbirth.setText("");
												txtEditAge.setText("");
												Toast.makeText(getApplicationContext(), "Parent age should not be more than 90 years", Toast.LENGTH_LONG).show();
											}
											else if (Integer.parseInt(m_config.txtAge) < 18)
											{
												Toast.makeText(getApplicationContext(), "Adult age should be more than 18 years", Toast.LENGTH_LONG).show();
											}
											else
											{
												txtEditdateofbirth.setText(m_config.selectdateforDOB + " ");
												txtEditAge.setText(m_config.txtAge);
												m_config.txtAge = txtEditAge.getText().toString();
											}
										}
										else if (txtEditRelation.getText().toString().equals("Husband") || txtEditRelation.getText().toString().equals("Wife"))
										{
											if (Integer.parseInt(m_config.txtAge) < 18)
											{
												Toast.makeText(getApplicationContext(), "Adult age should be more than 18 years", Toast.LENGTH_LONG).show();
											}
											else
											{
												txtEditdateofbirth.setText(m_config.selectdateforDOB + " ");
												txtEditAge.setText(m_config.txtAge);
												m_config.txtAge = txtEditAge.getText().toString();
											}
										}
									}
									else
									{
										Toast.makeText(getApplicationContext(), " Current date will not be Date of Birth", Toast.LENGTH_SHORT).show();
										txtEditAge.setText("");
										txtEditdateofbirth.setText("");

									}
								}
								else
								{

									Toast.makeText(getApplicationContext(), " DOB will not be Furture Date", Toast.LENGTH_SHORT).show();
									txtEditAge.setText("");
									txtEditdateofbirth.setText("");
								}

							}
							catch (ParseException e)
							{
								e.printStackTrace();
							}
						}
					});
					picker.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new Dialog.OnClickListener()
					{

						public void onClick(DialogInterface di, int which)
						{
							Log.d("Picker", "Cancel!");
						}
					});

					picker.show();

				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});

		final AlertDialog dialog = builder.create();
		dialog.show();
		btnEditExit = (Button) dialogLayout.findViewById(R.id.btnEditExit);
		btnUpdate = (Button) dialogLayout.findViewById(R.id.btnUpdate);

		btnUpdate.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// Field values are copied into m_config before validation because EditMember reads
				// them from there; an unlisted relation text matches no branch and submits
				// nothing.
				m_config.txtName = txtEditName.getText().toString();
				m_config.txtAge = txtEditAge.getText().toString();
				m_config.Relation = txtEditRelation.getText().toString();
				m_config.P_Sex = txtEditGender.getText().toString();
				if (m_config.txtName.equals(""))
				{
					Toast.makeText(getApplicationContext(), "Please Enter Name", Toast.LENGTH_SHORT).show();
				}
				else if (m_config.txtAge.equals(""))
				{
					Toast.makeText(getApplicationContext(), "Please Enter Member Age", Toast.LENGTH_SHORT).show();
				}
				else if (txtEditRelation.getText().toString().equals("Son") || txtEditRelation.getText().toString().equals("Son(2)") || txtEditRelation.getText().toString().equals("Son(3)") || txtEditRelation.getText().toString().equals("Daughter") || txtEditRelation.getText().toString().equals("Daughter(2)") || txtEditRelation.getText().toString().equals("Daughter(3)"))
				{
					// Same age limits as the add form, applied to the age text currently in the
					// edit field.
					if (Integer.parseInt(m_config.txtAge) > 25)
					{
						txtEditdateofbirth.setText("");
						txtEditAge.setText("");
						Toast.makeText(getApplicationContext(), "Child age should not be more than 25 years", Toast.LENGTH_LONG).show();
					}
					else
					{
						dialog.dismiss();
						new EditMember().execute();
					}
				}
				else if (txtEditRelation.getText().toString().equals("Father") || txtEditRelation.getText().toString().equals("Mother") || txtEditRelation.getText().toString().contains("law"))
				{
					if (Integer.parseInt(m_config.txtAge) > 90)
					{
						txtEditdateofbirth.setText("");
						txtEditAge.setText("");
						Toast.makeText(getApplicationContext(), "Parent age should not be more than 90 years", Toast.LENGTH_LONG).show();
					}
					else if (Integer.parseInt(m_config.txtAge) < 18)
					{
						Toast.makeText(getApplicationContext(), "Adult age should be more than 18 years", Toast.LENGTH_LONG).show();
					}
					else
					{
						dialog.dismiss();
						new EditMember().execute();
					}
				}
				else if (txtEditRelation.getText().toString().equals("Husband") || txtEditRelation.getText().toString().equals("Wife"))
				{
					if (Integer.parseInt(m_config.txtAge) < 18)
					{
						Toast.makeText(getApplicationContext(), "Adult age should be more than 18 years", Toast.LENGTH_LONG).show();
					}
					else
					{
						dialog.dismiss();
						new EditMember().execute();
					}
				}

			}
		});
		btnEditExit.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});

	}

	/**
	 * Refetches the employee's own header values and fills the header views on success; it is
	 * started only after a top-up succeeds.
	 */
	private class getEmployeeDetail extends AsyncTask<Void, Void, String>
	{
		@Override
		protected void onPreExecute()
		{
			cont = AddDependantActivity.this;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}

		protected String doInBackground(Void... unused)
		{
			String response = "Error";
			String result = "";

			try
			{

				// Fields are cleared first, so a failed fetch leaves nulls rather than the
				// previous values.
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
				
				// The reply is treated as a failure if the word Error appears anywhere in it.
				result = cs.getEmployeeDetail(m_config.Employee_Code, m_config.Group_Code);

				// Each "&amp;" entity is replaced by the word " and " before parsing.
				result = result.replaceAll("&amp;", " and ");

				Log.i("CorporateEmployee", result);
				if (result.contains("Error"))
				{
					response = "Error";
				}
				else
				{
					// The reply is parsed twice: the outer document's first node carries the real
					// result as text, and that text is parsed as a second XML document whose Table
					// elements hold the data.
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					DocumentBuilder db = dbf.newDocumentBuilder();
					InputSource is = new InputSource();
					Document doc1 = (Document) db.parse(new ByteArrayInputStream(result.getBytes()));

					dbf = DocumentBuilderFactory.newInstance();
					db = dbf.newDocumentBuilder();
					is.setCharacterStream(new StringReader(doc1.getFirstChild().getTextContent()));
					Document doc = db.parse(is);
					NodeList nList = doc.getElementsByTagName("Table");
					// Each Table overwrites the same fields, so with several rows the last one
					// wins; with none, the fields stay null.
					for (int i1 = 0; i1 < nList.getLength(); i1++)
					{
						Element eElement = (Element) nList.item(i1);

						m_config.BroCorpEmployeeCode = getXMLTagText("EmployeeCode", eElement);
						m_config.BroCorpHealthIndiaID = getXMLTagText("HealthIndiaID", eElement);
						m_config.BroCorpRelation = getXMLTagText("Relation", eElement);
						m_config.BroCorpEmployeeName = getXMLTagText("EmployeeName", eElement);
						m_config.BroCorpGender = getXMLTagText("Gender", eElement);
						m_config.BroCorpDOB = getXMLTagText("DOB", eElement);
						m_config.BroCorpAge = getXMLTagText("Age", eElement);
						// The employee record uses the tag "PolicyNo." with a trailing dot, while
						// the member list reads "PolicyNo".
						m_config.BroCorpPolicyNo = getXMLTagText("PolicyNo.", eElement);
						m_config.BroCorpEmail = getXMLTagText("Email", eElement);
						m_config.BroCorpMobile = getXMLTagText("Mobile", eElement);
						m_config.BroCorpSumInsured = getXMLTagText("SumInsured", eElement);
						m_config.BroCorpTopSI = getXMLTagText("TopSI", eElement);
						m_config.BroCorpPremium = getXMLTagText("Premium", eElement);

					}
					response = "Success";
				}
			}
			catch (Exception e)
			{
				response = "Error";
			}
			// Dismisses whichever progress dialog the shared field holds at this point.
			dialog.dismiss();

			return response;
		}

		protected void onPostExecute(String result)
		{
			// Any failure, including a parse error, shows the same credentials message.
			if (result.contains("Error"))
			{
				Toast.makeText(getApplicationContext(), "Invalid Username and Password ", Toast.LENGTH_SHORT).show();
			}
			else if (result.contains("Success"))
			{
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
	 * Sends the chosen top-up amount for this employee, group and policy; only a reply containing
	 * "Successfully" counts as success.
	 */
	private class UpdateTopUpSI extends AsyncTask<Void, Void, String>
	{
		@Override
		protected void onPreExecute()
		{
			cont = AddDependantActivity.this;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}

		protected String doInBackground(Void... unused)
		{
			String response = "Error";
			String test = "";
			try
			{
				Log.i("m_config.SelectedTopUp", m_config.SelectedTopUp);
				Log.i("m_config.Employee_Code", m_config.Employee_Code);
				Log.i("m_config.Group_Code", m_config.Group_Code);
				Log.i("m_config.Policy_No", m_config.Policy_No);
				
				test = cs.UpdateTopUpSI(m_config.SelectedTopUp, m_config.Employee_Code, m_config.Group_Code, m_config.Policy_No);
				Log.i("UpdateTopUpSI", test);
				if (test.contains("Successfully"))
				{
					response = "Success";
				}
				else
				{
					response = "Error";
				}

			}
			catch (Exception e)
			{
				response = "Error";
			}
			dialog.dismiss();

			return response;
		}

		protected void onPostExecute(String test)
		{
			// Failure covers both a reply without "Successfully" and any exception during the
			// call.
			if (test.contains("Error"))
			{
				Toast.makeText(getApplicationContext(), "Top Up not Added", Toast.LENGTH_LONG).show();
			}
			else if (test.contains("Success"))
			{
				// On success the top-up section is reset and the header is refetched so the new
				// sum insured appears.
				Toast.makeText(getApplicationContext(), "Top up Sum Insured Added Successfully", Toast.LENGTH_LONG).show();
				chkTopUp.setChecked(false);
				LinearLayoutTopUp.setVisibility(View.GONE);
				new getEmployeeDetail().execute();
			}
		}
	}

	
	/**
	 * Submits the edited member from the values copied into m_config; unlike AddMember, it sends
	 * no relation code and no adoption flag.
	 */
	private class EditMember extends AsyncTask<Void, Void, String>
	{
		@Override
		protected void onPreExecute()
		{
			cont = AddDependantActivity.this;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");

		}

		protected String doInBackground(Void... unused)
		{
			String response = "Error";
			String test = "";
			try
			{

				
				test = cs.EditMember(m_config.Employee_Code, m_config.Employee_Name, m_config.txtName, m_config.Policy_No, m_config.IC_Name, m_config.Group_Name, m_config.Group_Code, m_config.Relation, m_config.P_Sex, m_config.selectdateforDOB,m_config.txtAge);

				Log.i("test", test);
				// Only the exact reply "Error" is caught here; other failures surface as parse
				// exceptions and become Error in the catch.
				if (test.equals("Error"))
				{
					response = "Error";
				}
				else
				{
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					DocumentBuilder db = dbf.newDocumentBuilder();
					InputSource is = new InputSource();
					Document doc1 = (Document) db.parse(new ByteArrayInputStream(test.getBytes()));

					dbf = DocumentBuilderFactory.newInstance();
					db = dbf.newDocumentBuilder();
					is.setCharacterStream(new StringReader(doc1.getFirstChild().getTextContent()));
					Document doc = db.parse(is);
					NodeList nList = doc.getElementsByTagName("data");

					// Success requires at least one data element; the result text of the last such
					// element becomes the toast message.
					for (int i1 = 0; i1 < nList.getLength(); i1++)
					{
						Element eElement = (Element) nList.item(i1);
						m_config.res = getXMLTagText("result", eElement);
						response = "Success";

					}
				}
			}
			catch (Exception e)
			{
				response = "Error";
			}
			dialog.dismiss();

			return response;
		}

		protected void onPostExecute(String test)
		{
			if (test.contains("Error"))
			{
				Toast.makeText(getApplicationContext(), "Member not Updated", Toast.LENGTH_LONG).show();
			}
			else if (test.contains("Success"))
			{
				Toast.makeText(getApplicationContext(), m_config.res, Toast.LENGTH_LONG).show();

				// Refetches the member list so the edited values show; relations are not
				// refiltered after an edit.
				new getMemberDetail().execute();

			}
		}
	}

	/**
	 * Same member fetch as getMemberDetail, used after an add; on success it also starts
	 * getAddrelationNEW so the relation choices are refiltered against the new member list.
	 */
	private class getMemberDetailNew extends AsyncTask<Void, Void, String>
	{
		@Override
		protected void onPreExecute()
		{
			cont = AddDependantActivity.this;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}

		protected String doInBackground(Void... unused)
		{
			String response = "Error";
			String result = "";

			try
			{

				// Clears the arrays so a failed fetch leaves null rather than the previous list.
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
				result = cs.getMemberDetail(m_config.Employee_Code, m_config.Group_Code);

				result = result.replaceAll("&amp;", " and ");

				Log.i("CorporateEmployee", result);
				if (result.contains("Error"))
				{
					response = "Error";
				}
				else
				{
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					DocumentBuilder db = dbf.newDocumentBuilder();
					InputSource is = new InputSource();
					Document doc1 = (Document) db.parse(new ByteArrayInputStream(result.getBytes()));

					dbf = DocumentBuilderFactory.newInstance();
					db = dbf.newDocumentBuilder();
					is.setCharacterStream(new StringReader(doc1.getFirstChild().getTextContent()));
					Document doc = db.parse(is);
					NodeList nList = doc.getElementsByTagName("Table");
					// Ten parallel arrays sized to the Table count, where index i in each
					// describes the same member; zero Tables give zero-length arrays, an empty
					// list and a visible add link.
					m_config.CorpEmployeeCode = new String[nList.getLength()];
					m_config.CorpHealthIndiaID = new String[nList.getLength()];
					m_config.CorpRelation = new String[nList.getLength()];
					m_config.CorpMemberName = new String[nList.getLength()];
					m_config.CorpGender = new String[nList.getLength()];
					m_config.CorpAge = new String[nList.getLength()];
					m_config.CorpDOB = new String[nList.getLength()];
					m_config.CorporatePolicyNo = new String[nList.getLength()];
					m_config.CorpFlagPreEnroll = new String[nList.getLength()];
					m_config.CorpSr_No = new String[nList.getLength()];
					for (int i1 = 0; i1 < nList.getLength(); i1++)
					{
						Element eElement = (Element) nList.item(i1);
						m_config.CorpEmployeeCode[i1] = getXMLTagText("EmployeeCode", eElement);
						m_config.CorpHealthIndiaID[i1] = getXMLTagText("HealthIndiaID", eElement);
						m_config.CorpRelation[i1] = getXMLTagText("Relation", eElement);
						m_config.CorpMemberName[i1] = getXMLTagText("MemberName", eElement);
						m_config.CorpGender[i1] = getXMLTagText("Gender", eElement);
						m_config.CorpAge[i1] = getXMLTagText("Age", eElement);
						m_config.CorpDOB[i1] = getXMLTagText("DOB", eElement);
						m_config.CorporatePolicyNo[i1] = getXMLTagText("PolicyNo", eElement);
						m_config.CorpFlagPreEnroll[i1] = getXMLTagText("FlagPreEnroll", eElement);
						m_config.CorpSr_No[i1] = getXMLTagText("Sr_No", eElement);

					}
					response = "Success";
				}
			}
			catch (Exception e)
			{
				response = "Error";
			}
			dialog.dismiss();

			return response;
		}

		protected void onPostExecute(String result)
		{
			if (result.contains("Error"))
			{
				Toast.makeText(getApplicationContext(), "Invalid Username and Password ", Toast.LENGTH_SHORT).show();
			}
			else if (result.contains("Success"))
			{
				// Relations are refetched here; that task's onPostExecute reads CorpRelation,
				// which is already set when this runs.
				new getAddrelationNEW().execute();

				listMemberName = (ExpandableHeightListView) findViewById(R.id.listMemberName);
				listMemberName.setExpanded(true);
				populateList();
				ListViewAdapterBroCorpMember adapter = new ListViewAdapterBroCorpMember(AddDependantActivity.this, list);
				adapter.setCustomButtonListner(AddDependantActivity.this);
				listMemberName.setAdapter(adapter);
				// Groups whose code contains MAER can always add; others can add only while fewer
				// than 3 members are listed (2 members keep the link, 3 hide it).
				if(m_config.Group_Code.contains("MAER"))
				{
					linkAddDependant.setVisibility(View.VISIBLE);
				}
				else
				{
					if (m_config.CorpRelation.length < 3)
					{
						linkAddDependant.setVisibility(View.VISIBLE);
					}
					else
					{
						linkAddDependant.setVisibility(View.GONE);
					}
				}

			}

		}
	}
	/**
	 * Fetches the employee's members, parses each Table into the parallel m_config member arrays
	 * and rebuilds the list; it is started from onCreate and after an edit.
	 */
	private class getMemberDetail extends AsyncTask<Void, Void, String>
	{
		@Override
		protected void onPreExecute()
		{
			cont = AddDependantActivity.this;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}

		/**
		 * Follows the same clear, check, double-parse pattern as getEmployeeDetail, but fills
		 * arrays with one entry per Table.
		 */
		protected String doInBackground(Void... unused)
		{
			String response = "Error";
			String result = "";

			try
			{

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
				result = cs.getMemberDetail(m_config.Employee_Code, m_config.Group_Code);

				result = result.replaceAll("&amp;", " and ");

				Log.i("CorporateEmployee", result);
				if (result.contains("Error"))
				{
					response = "Error";
				}
				else
				{
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					DocumentBuilder db = dbf.newDocumentBuilder();
					InputSource is = new InputSource();
					Document doc1 = (Document) db.parse(new ByteArrayInputStream(result.getBytes()));

					dbf = DocumentBuilderFactory.newInstance();
					db = dbf.newDocumentBuilder();
					is.setCharacterStream(new StringReader(doc1.getFirstChild().getTextContent()));
					Document doc = db.parse(is);
					NodeList nList = doc.getElementsByTagName("Table");
					m_config.CorpEmployeeCode = new String[nList.getLength()];
					m_config.CorpHealthIndiaID = new String[nList.getLength()];
					m_config.CorpRelation = new String[nList.getLength()];
					m_config.CorpMemberName = new String[nList.getLength()];
					m_config.CorpGender = new String[nList.getLength()];
					m_config.CorpAge = new String[nList.getLength()];
					m_config.CorpDOB = new String[nList.getLength()];
					m_config.CorporatePolicyNo = new String[nList.getLength()];
					m_config.CorpFlagPreEnroll = new String[nList.getLength()];
					m_config.CorpSr_No = new String[nList.getLength()];
					for (int i1 = 0; i1 < nList.getLength(); i1++)
					{
						Element eElement = (Element) nList.item(i1);
						m_config.CorpEmployeeCode[i1] = getXMLTagText("EmployeeCode", eElement);
						m_config.CorpHealthIndiaID[i1] = getXMLTagText("HealthIndiaID", eElement);
						m_config.CorpRelation[i1] = getXMLTagText("Relation", eElement);
						m_config.CorpMemberName[i1] = getXMLTagText("MemberName", eElement);
						m_config.CorpGender[i1] = getXMLTagText("Gender", eElement);
						m_config.CorpAge[i1] = getXMLTagText("Age", eElement);
						m_config.CorpDOB[i1] = getXMLTagText("DOB", eElement);
						m_config.CorporatePolicyNo[i1] = getXMLTagText("PolicyNo", eElement);
						m_config.CorpFlagPreEnroll[i1] = getXMLTagText("FlagPreEnroll", eElement);
						m_config.CorpSr_No[i1] = getXMLTagText("Sr_No", eElement);

					}
					response = "Success";
				}
			}
			catch (Exception e)
			{
				response = "Error";
			}
			dialog.dismiss();

			return response;
		}

		/**
		 * Rebuilds the list adapter from the new arrays and routes each row's button back to
		 * onButtonClickListner.
		 */
		protected void onPostExecute(String result)
		{
			if (result.contains("Error"))
			{
				Toast.makeText(getApplicationContext(), "Invalid Username and Password ", Toast.LENGTH_SHORT).show();
			}
			else if (result.contains("Success"))
			{
				listMemberName = (ExpandableHeightListView) findViewById(R.id.listMemberName);
				listMemberName.setExpanded(true);
				populateList();
				ListViewAdapterBroCorpMember adapter = new ListViewAdapterBroCorpMember(AddDependantActivity.this, list);
				adapter.setCustomButtonListner(AddDependantActivity.this);
				listMemberName.setAdapter(adapter);
				
				Log.i("m_config.CorpRelation.length", String.valueOf(m_config.CorpRelation.length));
				if(m_config.Group_Code.contains("MAER"))
				{
					linkAddDependant.setVisibility(View.VISIBLE);
				}
				else
				{
					if (m_config.CorpRelation.length < 3)
					{
						linkAddDependant.setVisibility(View.VISIBLE);
					}
					else
					{
						linkAddDependant.setVisibility(View.GONE);
					}
				}

			}

		}
	}
	
	/**
	 * Relation fetch with a progress dialog, run only after getMemberDetailNew succeeds, so
	 * CorpRelation is set when onPostExecute filters.
	 */
	private class getAddrelationNEW extends AsyncTask<Void, Void, String>
	{
		@Override
		protected void onPreExecute()
		{
			cont = AddDependantActivity.this;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}

		protected String doInBackground(Void... unused)
		{
			String response = "Error";
			String result = "";

			try
			{

				m_config.RELATION_NAME = null;
				m_config.RELATION_CODE = null;
				result = cs.getAddrelation(m_config.Employee_Code, m_config.Group_Code);

				result = result.replaceAll("&amp;", " and ");

				Log.i("Relation", result);
				if (result.contains("Error"))
				{
					response = "Error";
				}
				else
				{
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					DocumentBuilder db = dbf.newDocumentBuilder();
					InputSource is = new InputSource();
					Document doc1 = (Document) db.parse(new ByteArrayInputStream(result.getBytes()));

					dbf = DocumentBuilderFactory.newInstance();
					db = dbf.newDocumentBuilder();
					is.setCharacterStream(new StringReader(doc1.getFirstChild().getTextContent()));
					Document doc = db.parse(is);
					NodeList nList = doc.getElementsByTagName("Table");
					// Names and codes are filled at the same index and Relation receives the same
					// names, so all three start aligned; filtering later removes entries from
					// RELATION_NAME only.
					m_config.RELATION_NAME = new String[nList.getLength()];
					m_config.RELATION_CODE = new String[nList.getLength()];
					Relation = new ArrayList<String>();
					for (int i1 = 0; i1 < nList.getLength(); i1++)
					{
						Element eElement = (Element) nList.item(i1);
						m_config.RELATION_NAME[i1] = getXMLTagText("RELATION_NAME", eElement);
						m_config.RELATION_CODE[i1] = getXMLTagText("RELATION_CODE", eElement);
						Relation.add(m_config.RELATION_NAME[i1]);

					}
					response = "Success";
				}
			}
			catch (Exception e)
			{
				response = "Error";
			}
			dialog.dismiss();

			return response;
		}

		protected void onPostExecute(String result)
		{
			if (result.contains("Error"))
			{
				Toast.makeText(getApplicationContext(), "No data found", Toast.LENGTH_SHORT).show();
			}
			else if (result.contains("Success"))
			{
				// Removes choices that existing members rule out: an in-law removes Father and
				// Mother, a Mother removes both in-laws, a Wife removes Husband, and the child
				// rules remove particular child slots. Example: members Wife and Son leave
				// RELATION_NAME without Husband and Daughter(2).
				for (int j = 0; j < m_config.CorpRelation.length; j++)
				{
					if (m_config.CorpRelation[j].contains("law"))
					{
						m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME, "Father");
						m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME, "Mother");
					}
					// A "Mother In law" member also matches contains("Mother") and removes both
					// in-law choices, while the child tests use equals, so "Son(2)" triggers only
					// its own rule.
					if (m_config.CorpRelation[j].contains("Mother"))
					{
						m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME, "Father In law");
						m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME, "Mother In law");
					}
					
					if (m_config.CorpRelation[j].contains("Wife"))
					{
						m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME, "Husband");
					}

					if (m_config.CorpRelation[j].equals("Son"))
					{
						m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME, "Daughter(2)");
					}
					if (m_config.CorpRelation[j].equals("Daughter"))
					{
						m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME, "Son(2)");
					}
					if (m_config.CorpRelation[j].equals("Daughter(2)"))
					{
						m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME, "Son");
						m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME, "Son(2)");
					}
					if (m_config.CorpRelation[j].equals("Son(2)"))
					{
						m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME, "Daughter");
						m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME, "Daughter(2)");
					}
				}

			}

		}
	}

	/**
	 * Initial relation fetch from onCreate; it neither shows nor dismisses a progress dialog.
	 */
	private class getAddrelation extends AsyncTask<Void, Void, String>
	{
		@Override
		protected void onPreExecute()
		{
			cont = AddDependantActivity.this;
		}

		protected String doInBackground(Void... unused)
		{
			String response = "Error";
			String result = "";

			try
			{

				// Clears both arrays first, so a failed fetch leaves them null for the add form.
				m_config.RELATION_NAME = null;
				m_config.RELATION_CODE = null;
				result = cs.getAddrelation(m_config.Employee_Code, m_config.Group_Code);

				result = result.replaceAll("&amp;", " and ");

				Log.i("Relation", result);
				if (result.contains("Error"))
				{
					response = "Error";
				}
				else
				{
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					DocumentBuilder db = dbf.newDocumentBuilder();
					InputSource is = new InputSource();
					Document doc1 = (Document) db.parse(new ByteArrayInputStream(result.getBytes()));

					dbf = DocumentBuilderFactory.newInstance();
					db = dbf.newDocumentBuilder();
					is.setCharacterStream(new StringReader(doc1.getFirstChild().getTextContent()));
					Document doc = db.parse(is);
					NodeList nList = doc.getElementsByTagName("Table");
					m_config.RELATION_NAME = new String[nList.getLength()];
					m_config.RELATION_CODE = new String[nList.getLength()];
					Relation = new ArrayList<String>();
					for (int i1 = 0; i1 < nList.getLength(); i1++)
					{
						Element eElement = (Element) nList.item(i1);
						m_config.RELATION_NAME[i1] = getXMLTagText("RELATION_NAME", eElement);
						m_config.RELATION_CODE[i1] = getXMLTagText("RELATION_CODE", eElement);
						Relation.add(m_config.RELATION_NAME[i1]);

					}
					response = "Success";
				}
			}
			catch (Exception e)
			{
				response = "Error";
			}

			return response;
		}

		protected void onPostExecute(String result)
		{
			if (result.contains("Error"))
			{
				Toast.makeText(getApplicationContext(), "No data found", Toast.LENGTH_SHORT).show();
			}
			else if (result.contains("Success") && m_config.CorpRelation != null)
			{
				for (int j = 0; j < m_config.CorpRelation.length; j++)
				{
					if (m_config.CorpRelation[j].contains("law"))
					{
						m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME, "Father");
						m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME, "Mother");
					}
					if (m_config.CorpRelation[j].contains("Mother"))
					{
						m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME, "Father In law");
						m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME, "Mother In law");
					}
					
					if (m_config.CorpRelation[j].contains("Wife"))
					{
						m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME, "Husband");
					}

					if (m_config.CorpRelation[j].equals("Son"))
					{
						m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME, "Daughter(2)");
					}
					if (m_config.CorpRelation[j].equals("Daughter"))
					{
						m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME, "Son(2)");
					}
					if (m_config.CorpRelation[j].equals("Daughter(2)"))
					{
						m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME, "Son");
						m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME, "Son(2)");
					}
					if (m_config.CorpRelation[j].equals("Son(2)"))
					{
						m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME, "Daughter");
						m_config.RELATION_NAME = removeElement(m_config.RELATION_NAME, "Daughter(2)");
					}
				}

			}

		}
	}

	/**
	 * Submits the new dependant from the values collected by the add form and the shared config,
	 * including the relation code and the adoption flag.
	 */
	private class AddMember extends AsyncTask<Void, Void, String>
	{
		@Override
		protected void onPreExecute()
		{
			cont = AddDependantActivity.this;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");

		}

		protected String doInBackground(Void... unused)
		{
			String response = "Error";
			String test = "";
			try
			{

				test = cs.AddMember(m_config.Employee_Code, m_config.Employee_Name, m_config.txtName, m_config.Policy_No, m_config.IC_Name, m_config.Group_Name, m_config.Group_Code, m_config.SelectedRelationCode, m_config.Relation, m_config.P_Sex, m_config.selectdateforDOB,m_config.txtAge,m_config.chkIsAdopted);

				Log.i("test", test);
				// Only an exact "Error" reply is handled here; other failures throw during parsing
				// and end in the catch.
				if (test.equals("Error"))
				{
					response = "Error";
				}
				else
				{
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					DocumentBuilder db = dbf.newDocumentBuilder();
					InputSource is = new InputSource();
					Document doc1 = (Document) db.parse(new ByteArrayInputStream(test.getBytes()));

					dbf = DocumentBuilderFactory.newInstance();
					db = dbf.newDocumentBuilder();
					is.setCharacterStream(new StringReader(doc1.getFirstChild().getTextContent()));
					Document doc = db.parse(is);
					NodeList nList = doc.getElementsByTagName("data");

					for (int i1 = 0; i1 < nList.getLength(); i1++)
					{
						Element tElement = (Element) nList.item(i1);
						// Reads data/result directly; a missing result element makes item(0) null
						// and normalize throws, which is reported as Error.
						NodeList idElement = tElement.getElementsByTagName("result");
						Element eElement = (Element) idElement.item(0);
						eElement.normalize();
						m_config.res = getCharacterDataFromElement(eElement).toString();
						response = "Success";

					}
				}
			}
			catch (Exception e)
			{
				response = "Error";
			}
			dialog.dismiss();

			return response;
		}

		protected void onPostExecute(String test)
		{
			if (test.contains("Error"))
			{
				Toast.makeText(getApplicationContext(), "Member not added", Toast.LENGTH_LONG).show();
			}
			else if (test.contains("Success"))
			{
				// Shows the server's result text, then refetches members, which in turn refetches
				// and refilters relations.
				Toast.makeText(getApplicationContext(), m_config.res, Toast.LENGTH_LONG).show();

				new getMemberDetailNew().execute();

			}
		}
	}
}
