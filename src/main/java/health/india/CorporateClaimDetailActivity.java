/*
 * Shows the details of one corporate claim, read from the shared ConfigurationParameter singleton.
 * From this screen the user can open the cashless amount breakup or the deduction details, or send
 * a claim priority request. Each of the two detail taps runs a SOAP call on a plain thread and
 * unwraps an XML reply whose outer element's text is itself XML. The parsed rows go into parallel
 * string arrays on the config, and then ViewCashlessDet or DeducedList is started to show them.
 * The priority dialog stores the reason and priority on the config before the setClaimPriority
 * task sends them. The options menu offers a confirmed exit through FinishActivity.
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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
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

public class CorporateClaimDetailActivity extends Activity {
	/**
	 * Used as the Context for the Intents started from the worker threads below; onPreExecute
	 * assigns it the same activity again.
	 */
	Context cont = CorporateClaimDetailActivity.this;
	ProgressDialog progressDialog;
	/**
	 * Filled from ConfigurationParameter.getInstance() in onCreate. It serves both as input (claim
	 * fields) and as output (parsed arrays, selectedPriority, txtReason, res) shared with the next
	 * screens.
	 */
	ConfigurationParameter m_config;
	String text = "View Deduced Details";
	TextView clb;
	/**
	 * Counts spinner selection callbacks so the toast is skipped for the initial one. Because it
	 * lives on the activity, it keeps counting across priority dialogs opened later on this
	 * screen.
	 */
	int check = 0;
	Button btnSetPriorities, btnSetAsVIP;
	TextView txtCorporateName;
	/**
	 * Used only by setClaimPriority; the two detail taps each create their own CallSOAP instance.
	 */
	CallSOAP cs = new CallSOAP();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_corporate_claim_detail);
		// Must be fetched before anything below, since every later step reads claim fields from
		// it.
		m_config = ConfigurationParameter.getInstance();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Lifts every StrictMode thread check for the UI thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		ActionBar actionBar = getActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#007bb6")));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.homeaction, null);
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);

		clb = (TextView) findViewById(R.id.cashlessbrkup);

		btnSetPriorities = (Button) findViewById(R.id.btnSetPriorities);

		// The priority button is shown only when AllowClaimPriority is "Y" and ClaimType is "RAL
		// Lodged"; every other combination hides it. Both config strings are dereferenced with
		// equals, so they must be non-null here.
		if (m_config.AllowClaimPriority.equals("Y")) {
			if (m_config.ClaimType.equals("RAL Lodged")) {
				btnSetPriorities.setVisibility(Button.VISIBLE);

			} else {
				btnSetPriorities.setVisibility(Button.GONE);
			}

		} else {
			btnSetPriorities.setVisibility(Button.GONE);
		}

		btnSetPriorities.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A fresh dialog view is inflated on each tap, so the reason field and spinner
				// start empty every time.
				AlertDialog.Builder alert = new AlertDialog.Builder(
						CorporateClaimDetailActivity.this);
				LayoutInflater inflater = getLayoutInflater();
				View dialogView = inflater.inflate(R.layout.setpriorities, null);
				alert.setView(dialogView);
				TextView tvClaimNo = (TextView)dialogView.findViewById(R.id.txtClaimNo);
				TextView tvClaimStatus = (TextView)dialogView.findViewById(R.id.txtClaimStatus);
				TextView tvClaimType = (TextView)dialogView.findViewById(R.id.txtClaimType);
				tvClaimNo.setText(m_config.claimno);
				tvClaimStatus.setText(m_config.ClaimState);
				tvClaimType.setText(m_config.ClaimType);
				// Declared final so the Save listener below can read the typed reason.
				final EditText txtReason = (EditText) dialogView
						.findViewById(R.id.txtReason);
				Spinner ddlPriority = (Spinner)dialogView
						.findViewById(R.id.txtPriorityType);
				ddlPriority.setOnItemSelectedListener(new OnItemSelectedListener() {
					 
				   public void onItemSelected(AdapterView<?> parent, View view, int position,
						      long id) {
					  // the first call comes from the spinner's initial selection
					  check = check +1;
				       // The Save button validates selectedPriority, which is written here on
				       // every selection, including the initial one.
				       m_config.selectedPriority = parent.getItemAtPosition(position).toString();
					  // With check at 1 only the initial selection has fired, so no toast appears
					  // when the dialog opens; later user picks toast either a prompt for the
					  // placeholder or the chosen type.
					  if(check>1){
				       if(m_config.selectedPriority.equals("Select Priorities")){
				    	   Toast.makeText(parent.getContext(), "Select Priority Type: ", Toast.LENGTH_SHORT).show();
				       }else{
				       Toast.makeText(parent.getContext(), "Selected Priority Type: " +
				    		   parent.getItemAtPosition(position).toString(), Toast.LENGTH_SHORT).show();
				       }
					  }
				   }
				   public void onNothingSelected(AdapterView<?> arg0) {
				       
					  
					   Toast.makeText(
								getApplicationContext(),
								"Please Select Priority Type !!",
								Toast.LENGTH_SHORT).show();
					  
				   }
				});

				final Button btnClose = (Button) dialogView
						.findViewById(R.id.btnCancel);
				final Button btnSave = (Button) dialogView
						.findViewById(R.id.btnOk);

				// The dialog is created and shown before the Save and Close listeners are
				// attached; both listeners close over this final reference to dismiss it.
				final android.app.AlertDialog dialog = alert.create();
				dialog.show();

				btnSave.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						// The reason is stored before it is validated, so an empty reason also
						// lands in the config. The checks run in order, reason first, then the
						// "Select Priorities" placeholder; the task runs and the dialog closes
						// only when both pass.
						m_config.txtReason = txtReason.getText().toString();
						if (m_config.txtReason.equals("")) {
							Toast.makeText(getApplicationContext(),
									"Please Fill the Reason ",
									Toast.LENGTH_SHORT).show();
						} else  if(m_config.selectedPriority.equals("Select Priorities")){
							   Toast.makeText(
										getApplicationContext(),
										"Select Priority Type: ",
										Toast.LENGTH_SHORT).show();
						}else{
							
							// The task reads txtReason and selectedPriority from the config in
							// doInBackground, which is why both are written before execute.
							new setClaimPriority().execute();
							dialog.dismiss();
						}
					}
				});

				btnClose.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View clo) {
						dialog.dismiss();
					}
				});
			}
		});

		String coname = m_config.HospName;
		TextView hospname = (TextView) findViewById(R.id.tvcluname);
		// For example, a HospName of "City Hospital" gives the header "Claim @ City Hospital".
		hospname.setText("Claim @ " + coname);

		// The claim number shown on this screen comes from selccn, while the priority dialog shows
		// claimno.
		String clmno = m_config.selccn;
		String ipname = m_config.IPName;
		String clmdate = m_config.ClaimDate;
		String clmstate = m_config.ClaimState;
		String reason = m_config.deficiencydoc;

		TextView clmno1 = (TextView) findViewById(R.id.textclmno);
		clmno1.setText(clmno);

		TextView iname = (TextView) findViewById(R.id.textclmname);
		iname.setText(ipname);

		TextView cdate = (TextView) findViewById(R.id.textclmdate);
		cdate.setText(clmdate);

		TextView cstate = (TextView) findViewById(R.id.textclmstate);
		cstate.setText(clmstate);
		TextView defreason = (TextView) findViewById(R.id.deficientdet);
		defreason.setText(reason);

		// For "RAL Lodged" the three amount captions are relabelled to the AL wording, and the
		// breakup link is made visible and blinks. The alpha runs from 0 to 1 in 500 ms, then
		// reverses, and repeats without end.
		if (m_config.ClaimType.equals("RAL Lodged")) {
			TextView eqamt = (TextView) findViewById(R.id.tvereqamt);
			eqamt.setText("  Requested Amount");
			TextView eddamt = (TextView) findViewById(R.id.tvededamt);
			eddamt.setText("  AL Deduction Amount");

			TextView esetamt = (TextView) findViewById(R.id.tvesetamt);
			esetamt.setText("  AL Amount");
			clb.setVisibility(View.VISIBLE);

			Animation anim = new AlphaAnimation(0.0f, 1.0f);
			anim.setDuration(500); // You can manage the blinking time with this
									// parameter
			anim.setStartOffset(20);
			anim.setRepeatMode(Animation.REVERSE);
			anim.setRepeatCount(Animation.INFINITE);
			clb.startAnimation(anim);
			Log.i("Cashless visible", "Yesy");
		}
		// These three types hide the link with INVISIBLE, which keeps its layout space. Other
		// types, such as "Cashless", keep the visibility the layout gives it.
		if (m_config.ClaimType.equals("Reimbursement")
				|| m_config.ClaimType.equals("Claim Intimation")
				|| m_config.ClaimType.equals("Health Checkup")) {

			clb.setVisibility(View.INVISIBLE);
		}
		TextView ctype = (TextView) findViewById(R.id.textclmtype);
		ctype.setText(m_config.ClaimType);

		TextView hname = (TextView) findViewById(R.id.textclmhname);
		hname.setText(m_config.HospName);

		TextView hcity = (TextView) findViewById(R.id.textclmhcity);
		hcity.setText(m_config.HospCity);

		TextView daadate = (TextView) findViewById(R.id.textclmaddate);
		daadate.setText(m_config.doa);

		TextView dsdate = (TextView) findViewById(R.id.textclmdsdate);
		dsdate.setText(m_config.dod);

		TextView lgamt = (TextView) findViewById(R.id.textclmlgamt);
		lgamt.setText(m_config.IntimAmount);

		TextView ddamt = (TextView) findViewById(R.id.textclmddamt);
		// The comparison is textual, so only the exact string "0" keeps the default colour; "0.00"
		// would still be shown in red.
		if (!m_config.deducedamt.equals("0")) {
			ddamt.setTextColor(getResources().getColor(R.color.Red));

			ddamt.setText(m_config.deducedamt);
		} else {
			ddamt.setText(m_config.deducedamt);
		}
		// Only "Reimbursement" and "Cashless" claims keep the amount enabled. A disabled view does
		// not fire the click listener attached to it below.
		if (m_config.ClaimType.equals("Reimbursement") || m_config.ClaimType.equals("Cashless")) {
			ddamt.setEnabled(true);
		} else {
			ddamt.setEnabled(false);
		}

		TextView stamt = (TextView) findViewById(R.id.textclmstamt);
		stamt.setText(m_config.PaidAmount);
		TextView diagnosis = (TextView) findViewById(R.id.txtdiagnosis);
		diagnosis.setText(m_config.diagnosis);

		TextView clmrem = (TextView) findViewById(R.id.txtclmrem);
		clmrem.setText(m_config.Remark);

		// Opens the cashless breakup. The progress dialog is shown on the UI thread before the
		// worker starts; setCancelable lets the user dismiss it while the call runs.
		clb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDialog = ProgressDialog.show(
						CorporateClaimDetailActivity.this,
						"",
						"Getting Cashless Amount Breakup Details....");
				progressDialog.setCancelable(true);
				// The SOAP call and XML parsing run on a new thread. Toasts go through showToast,
				// which posts to the UI thread.
				new Thread(new Runnable() {
				public void run() {
				try {
					CallSOAP gc = new CallSOAP();
					// The five arrays are cleared first so that a failed or empty reply does not
					// hand the previous claim's rows to the next screen.
					m_config.cashccn = null;
					m_config.cashccnext = null;
					m_config.cashdoa = null;
					m_config.cashintim = null;
					m_config.cashsett = null;
					
					String clInfo = gc.GetCashless(m_config.DBType,m_config.selccn);
					// Every "&amp;" becomes the word "and" before parsing. For example, "A &amp;
					// B" is shown as "A and B".
					String result1 = clInfo.replaceAll("&amp;", "and");
					String xml = result1;
				
					// The contains test already covers the equals test: any reply that mentions
					// "Not Available" takes the toast branch.
					if (!result1.toString().trim().equals("Not Available") &&  !result1.toString().trim().contains("Not Available")) {
						// the response wraps the actual XML as text content
						Document doc = DocumentBuilderFactory.newInstance()
								.newDocumentBuilder().parse(
										new ByteArrayInputStream(xml.getBytes()));

						// This second builder parses the text content of the outer document's
						// first child as a document of its own.
						DocumentBuilder db = DocumentBuilderFactory.newInstance()
								.newDocumentBuilder();
						InputSource is = new InputSource();
						is.setCharacterStream(new StringReader(doc
								.getFirstChild().getTextContent()));
						Log.i("GetCashless", doc.getFirstChild()
								.getTextContent());
						doc = db.parse(is);

						NodeList nl = doc
								.getElementsByTagName("cashlessclaim");

						// Set before the rows are read; the next screen can read this flag to tell
						// which flow filled the arrays.
						m_config.cashlessFlag = "Corporate";

						// Each cashlessclaim row i fills slot i of five parallel arrays, which are
						// allocated at i == 0 with the row count. For example, 3 rows give arrays
						// of length 3 filled at 0, 1 and 2. With zero rows the arrays stay null,
						// yet the screen is still started.
						for (int i = 0; i < nl.getLength(); i++) {
							Element el = (Element) nl.item(i);
							// A row without this tag makes item(0) null, so normalize throws. The
							// catch below then shows "Please Try Again" and the next screen is
							// not started.
							Element element = (Element) el
									.getElementsByTagName("ccnno").item(0);
							element.normalize();
							if (i == 0) {

								m_config.cashccn = new String[nl.getLength()];
								m_config.cashccn[i] = CorporateClaimDetailActivity
										.getCharacterDataFromElement(element);
							} else {
								m_config.cashccn[i] = CorporateClaimDetailActivity
										.getCharacterDataFromElement(element);
							}
							Element element1 = (Element) el
									.getElementsByTagName("ccnext").item(0);
							element1.normalize();
							if (i == 0) {

								m_config.cashccnext = new String[nl
										.getLength()];
								m_config.cashccnext[i] = CorporateClaimDetailActivity
										.getCharacterDataFromElement(element1)
										.toString();
							} else {
								m_config.cashccnext[i] = CorporateClaimDetailActivity
										.getCharacterDataFromElement(element1)
										.toString();
							}
							Element element2 = (Element) el
									.getElementsByTagName("intimdate").item(0);
							element2.normalize();
							if (i == 0) {

								m_config.cashdoa = new String[nl.getLength()];
								m_config.cashdoa[i] = CorporateClaimDetailActivity
										.getCharacterDataFromElement(element2)
										.toString();
							} else {
								m_config.cashdoa[i] = CorporateClaimDetailActivity
										.getCharacterDataFromElement(element2)
										.toString();
							}
							Element element3 = (Element) el
									.getElementsByTagName("intimamount")
									.item(0);
							element3.normalize();
							if (i == 0) {

								m_config.cashintim = new String[nl.getLength()];
								m_config.cashintim[i] = CorporateClaimDetailActivity
										.getCharacterDataFromElement(element3)
										.toString();
							} else {
								m_config.cashintim[i] = CorporateClaimDetailActivity
										.getCharacterDataFromElement(element3)
										.toString();
							}
							Element elementz = (Element) el
									.getElementsByTagName("settledamount")
									.item(0);
							elementz.normalize();
							if (i == 0) {

								m_config.cashsett = new String[nl.getLength()];
								m_config.cashsett[i] = CorporateClaimDetailActivity
										.getCharacterDataFromElement(elementz)
										.toString();
							} else {
								m_config.cashsett[i] = CorporateClaimDetailActivity
										.getCharacterDataFromElement(elementz)
										.toString();
							}

						}
						// The new screen opens once the arrays above are filled.
						Intent intentCash = new Intent(cont,
								ViewCashlessDet.class);
						startActivity(intentCash);
					} else {
						showToast("Not Available");
					}
				} catch (Exception e) {
					showToast("Please Try Again");
				}
				// Runs after the success, "Not Available" and exception paths alike, so the
				// progress dialog closes in every case.
				progressDialog.dismiss();
				}
				}).start();
			}
		});
		String clmstate1 = m_config.clmSubStatus;
		if (clmstate1.equals("Deficient")) {

		} else if (clmstate1.contains("Deficient")) {

		}
		// The deduction tap follows the same steps as the breakup tap: clear the arrays, call,
		// unwrap the XML, fill the arrays and start the list screen.
		ddamt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDialog = ProgressDialog.show(
						CorporateClaimDetailActivity.this, "",
						"Getting Deduction Details....");
				progressDialog.setCancelable(true);
				new Thread(new Runnable() {
				public void run() {
				try {
					CallSOAP gc = new CallSOAP();
					m_config.billno = null;
					m_config.billamt = null;
					m_config.dedamt = null;
					m_config.payamt = null;
					m_config.dedexp = null;
					// The claim extension is picked from CorpClaimExtension at ListviewPosition,
					// so both fields must be set and the index in range; otherwise the exception
					// is caught below.
					String dedInfo = gc.getDeducedDetails(m_config.DBType,
							m_config.selccn,m_config.CorpClaimExtension[m_config.ListviewPosition]);
					String result2 = dedInfo.replaceAll("&amp;", "and");
					// In this flow the no-data marker is "Not connected to DB"; any other reply is
					// parsed as wrapped XML.
					if (!result2.equals("Not connected to DB") &&  !result2.contains("Not connected to DB")) {
						Document doc = DocumentBuilderFactory.newInstance()
								.newDocumentBuilder().parse(
										new ByteArrayInputStream(result2.getBytes()));

						DocumentBuilder db = DocumentBuilderFactory.newInstance()
								.newDocumentBuilder();
						InputSource is = new InputSource();
						is.setCharacterStream(new StringReader(doc
								.getFirstChild().getTextContent()));
						Log.i("getDeducedDetails", doc.getFirstChild()
								.getTextContent());
						doc = db.parse(is);

						NodeList nl = doc
								.getElementsByTagName("deduceddetails");

						m_config.cashlessFlag = "Corporate";

						// Each deduceddetails row fills slot i of billno, billamt, dedamt, payamt
						// and dedexp. The remark tag is stored in dedexp.
						for (int i = 0; i < nl.getLength(); i++) {
							Element el = (Element) nl.item(i);
							Element element = (Element) el
									.getElementsByTagName("billno").item(0);
							element.normalize();
							if (i == 0) {

								m_config.billno = new String[nl.getLength()];
								m_config.billno[i] = CorporateClaimDetailActivity
										.getCharacterDataFromElement(element);
							} else {
								m_config.billno[i] = CorporateClaimDetailActivity
										.getCharacterDataFromElement(element);
							}
							Element element1 = (Element) el
									.getElementsByTagName("billamount").item(0);
							element1.normalize();
							if (i == 0) {

								m_config.billamt = new String[nl.getLength()];
								m_config.billamt[i] = CorporateClaimDetailActivity
										.getCharacterDataFromElement(element1)
										.toString();
							} else {
								m_config.billamt[i] = CorporateClaimDetailActivity
										.getCharacterDataFromElement(element1)
										.toString();
							}
							Element element2 = (Element) el
									.getElementsByTagName("deducedAmt").item(0);
							element2.normalize();
							if (i == 0) {

								m_config.dedamt = new String[nl.getLength()];
								m_config.dedamt[i] = CorporateClaimDetailActivity
										.getCharacterDataFromElement(element2)
										.toString();
							} else {
								m_config.dedamt[i] = CorporateClaimDetailActivity
										.getCharacterDataFromElement(element2)
										.toString();
							}
							Element element3 = (Element) el
									.getElementsByTagName("payableAmt").item(0);
							element3.normalize();
							if (i == 0) {

								m_config.payamt = new String[nl.getLength()];
								m_config.payamt[i] = CorporateClaimDetailActivity
										.getCharacterDataFromElement(element3)
										.toString();
							} else {
								m_config.payamt[i] = CorporateClaimDetailActivity
										.getCharacterDataFromElement(element3)
										.toString();
							}
							Element elementz = (Element) el
									.getElementsByTagName("remark").item(0);
							elementz.normalize();
							if (i == 0) {

								m_config.dedexp = new String[nl.getLength()];
								m_config.dedexp[i] = CorporateClaimDetailActivity
										.getCharacterDataFromElement(elementz)
										.toString();
							} else {
								m_config.dedexp[i] = CorporateClaimDetailActivity
										.getCharacterDataFromElement(elementz)
										.toString();
							}

						}
						// As with the cashless screen, DeducedList opens once the arrays are filled.
						Intent intentCash = new Intent(cont, DeducedList.class);
						startActivity(intentCash);
					} else {
						showToast("No Deduction Details");
					}
				} catch (Exception e) {
					showToast("Please Try Again");
				}
				progressDialog.dismiss();
				}
				}).start();
			}
		});

	}

	/**
	 * Lets the worker threads show a toast by posting it to the UI thread.
	 */
	public void showToast(final String toast) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(getApplicationContext(), toast,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Returns the data of the element's first child only when that child is a text or CDATA node,
	 * and otherwise returns "". For example, <ccnno>123</ccnno> gives "123", while <ccnno/> or a
	 * nested element gives "". Callers call normalize first so adjacent text nodes merge into that
	 * one child.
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
	 * After the default back handling finishes the activity, the right-slide animations are
	 * applied to the transition.
	 */
	public void onBackPressed() {
		super.onBackPressed();

		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.activity_main_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// The action_search item opens the exit confirmation rather than a search.
		case R.id.action_search:
			closeApp();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	// / Finish Activity

	public void closeApp() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// setCancelable(false) means only Yes or No closes the dialog; back and outside taps do
		// not.
		builder.setMessage("Are you sure to exit?").setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Yes finishes this activity and starts FinishActivity in a new, cleared
						// task, which drops the back stack.
						Intent finish = (new Intent(getApplicationContext(),
								FinishActivity.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
						finish();
						startActivity(finish);
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		final AlertDialog alert11 = builder.create();
		alert11.show();
	}

	/**
	 * Sends the priority request with the values the dialog stored on the config. doInBackground
	 * reduces the reply to "Error", "Success" or the daily-limit message, and onPostExecute maps
	 * that string to a toast.
	 */
	private class setClaimPriority extends AsyncTask<Void, Void, String> {
		/**
		 * Stays "Error" unless a known reply or at least one parsed data row changes it.
		 */
		String result = "Error";
		String test;
		@Override
		protected void onPreExecute() {
			// Shown before the background call starts; doInBackground dismisses it once the reply
			// is handled.
			cont = CorporateClaimDetailActivity.this;
			progressDialog = ProgressDialog.show(cont, "", "Please Wait...");
		}

		@Override
		protected String doInBackground(Void... arg0) {
			try {
				// The literal "Corporate" is sent as the last argument; all other arguments come
				// from the config.
				test = cs.setClaimPriority(m_config.ClaimState, m_config.claimno,
						 m_config.CorpClaimExtension[m_config.ListviewPosition], m_config.userName, m_config.txtReason, m_config.ClaimType, m_config.selectedPriority, "Corporate");
				Log.i("test", test);
				// Two plain-text replies are recognised before any parsing. Every other reply is
				// treated as XML wrapped in an outer element's text.
				if (test.equals("Error")) {
					result = "Error";
				} else if(test.equals("You have extended your limit to set priority for the day")){
					result ="You have extended your limit to set priority for the day";
				}
				else {
					Document doc = DocumentBuilderFactory.newInstance()
							.newDocumentBuilder().parse(
									new ByteArrayInputStream(test.getBytes()));

					DocumentBuilder db = DocumentBuilderFactory.newInstance()
							.newDocumentBuilder();
					InputSource is = new InputSource();
					is.setCharacterStream(new StringReader(doc
							.getFirstChild().getTextContent()));
					doc = db.parse(is);
					NodeList nl = doc.getElementsByTagName("data");
					Log.i("XML ", doc.getFirstChild().getTextContent().toString());
					// Each data element writes its result text into m_config.res and sets
					// "Success". With several rows the last one wins; with none, result stays
					// "Error".
					for (int k = 0; k < nl.getLength(); k++) {
						Element el = (Element) nl.item(k);

						Element element1 = (Element) el.getElementsByTagName(
								"result").item(0);
						element1.normalize();

						m_config.res = CorporateClaimDetailActivity
								.getCharacterDataFromElement(element1)
								.toString();
						Log.i("Result" + k, m_config.res);
						result = "Success";
					}
				}
			} catch (Exception e) {
				result = "Error";
			}
			progressDialog.dismiss();
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// The checks run in order, so "Error" is tested first; a string that matches none of
			// the three shows no toast.
			if (result.contains("Error")) {
				Toast.makeText(getApplicationContext(),
						"Please Try Again..", Toast.LENGTH_LONG)
						.show();
			} else if (result.contains("Success")) {
				// Shows the request number parsed into m_config.res by doInBackground.
				Toast.makeText(getApplicationContext(),
						"Claim Priority Successfully Set Request Number is : " + m_config.res,
						Toast.LENGTH_LONG).show();
			} else if(result.contains("You have extended your limit to set priority for the day")){
				Toast.makeText(getApplicationContext(),
						"You have extended your limit to set priority for the day",
						Toast.LENGTH_LONG).show();
			}

		}

	}

}
