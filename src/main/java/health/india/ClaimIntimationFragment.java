/*
 * Runs a claim intimation form whose data comes from a SOAP client and is kept on the shared
 * object returned by ConfigurationParameter.getInstance(). onCreateView only starts
 * GetPolicyListMembers. Its success binds every view and listener and starts GetState, and each
 * pick then starts the next lookup: a state starts GetCity, a city starts GetHospitalList, and a
 * typed pin code starts getProvidersPin; both hospital lookups end in fillhosp. Fetched lists and
 * the user's choices sit in m_config fields, so each later step reads what an earlier task stored
 * there. Submit validates the form and starts ClaimIntimation, which shows the number the server
 * returns.
 */
package health.india;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Every server reply handled here is XML whose root carries a second XML document as text. Each
 * task therefore parses twice: once to pull that text out of the root's first child, then again to
 * read the inner elements.
 */
public class ClaimIntimationFragment extends Fragment {

	/**
	 * Bundle keys for the two strings that newInstance stores as the fragment's arguments.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	TextView txtUsername, txtMain, txtContactHeader, txtAdmissionDate;
	Spinner SpinnerMember;
	Button SpinnerState;
	Button SpinnerCity;
	Button SpinnerHospitalName;
	Button btnCancel, btnsubmit;
	LinearLayout LinearLayoutState;
	LinearLayout LinearLayoutCity;
	LinearLayout LinearLayoutHospitalName, LI_HospitalNameSpinner;
	EditText txtIntimationAmount, txtAilment, txtEmail, txtContactno,
			txtHospitalAddress, txtHospitalName;
	TextInputLayout inputlayoutEmail;
	ImageButton buttonCalendar;
	int mYear;
	int mMonth;
	int mDay;
	Calendar cal;
	/**
	 * Root view inflated in onCreateView. Every later findViewById goes through it, including the
	 * lookups made after the tasks finish.
	 */
	View V;
	Spinner spinner_Option;
	EditText editMemberName, editRelation, editDate, editRadiobutton,
			editState, editCity, edithospname;
	/**
	 * Kept as a field so that the OK button and the close icon, both wired after create(), can
	 * dismiss the same pincode dialog.
	 */
	AlertDialog pincode_dialog;
	/**
	 * Gates whether checking RadByPin opens the pincode dialog. getProvidersPin clears it before
	 * moving the option spinner to "Search By Pin", and the spinner listener sets it again.
	 */
	boolean pincodealert = true;
	/**
	 * Context used by the dialog builders. Each task's onPreExecute, except GetState's, reassigns
	 * it from getActivity(), and the pickers built afterwards use that value.
	 */
	Context cont;
	/**
	 * Shared store for fetched lists, parallel arrays and the user's current choices. Tasks write
	 * it and listeners read it, so the order in which the tasks run decides what each listener
	 * sees.
	 */
	ConfigurationParameter m_config;
	/**
	 * All tasks except the member lookup use dialog; the member lookup uses progressDialog. Each
	 * task shows its own dialog in onPreExecute and dismisses it at the end of doInBackground.
	 */
	ProgressDialog dialog, progressDialog;
	CallSOAP cs;
	SharedPreferences preferences;
	RadioGroup radioGroup;
	RadioButton RadByName, RadByPin;
	/**
	 * One adapter field is reused by the state, city and hospital pickers. Each search box's
	 * watcher reads this field on every keystroke, so it filters whichever adapter was assigned
	 * last.
	 */
	ArrayAdapter<String> Stateadapter;

	int check = 0, check1 = 0, check2 = 0, check3 = 0;
	boolean isValid = false;
	String regEx = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

	private OnFragmentInteractionListener mListener;

	/**
	 * Only creates the SOAP client. Views, preferences and m_config are set in onCreateView, and
	 * cont is assigned again in the tasks' onPreExecute before the dialogs use it.
	 */
	public ClaimIntimationFragment() {
		cont = getActivity();
		cs = new CallSOAP();
	}

	/**
	 * Stores both strings in the argument Bundle, which the framework keeps with the fragment when
	 * it is recreated.
	 */
	public static ClaimIntimationFragment newInstance(String param1,
			String param2) {
		ClaimIntimationFragment fragment = new ClaimIntimationFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is only inflated here. The fields that point into V stay null until
		// GetPolicyListMembers succeeds, so none of the form is wired if the member lookup fails.
		V = inflater.inflate(R.layout.claim_intimation_fragment, container,
				false);
		m_config = ConfigurationParameter.getInstance();
		preferences = getActivity().getSharedPreferences("HPPref",
				Context.MODE_PRIVATE);

		preferences.edit();

		// Starts the chain of lookups. The form's listeners and the state list only appear after
		// this task's onPostExecute sees "Success".
		new GetPolicyListMembers().execute();

		return V;

	}

	/**
	 * Turns the hospital button into a searchable picker over m_config.hosplist. Both
	 * GetHospitalList and getProvidersPin call it once they have filled the parallel hospital
	 * arrays.
	 */
	private void fillhosp() {
		final Button spinpro = (Button) V
				.findViewById(R.id.SpinnerHospitalName);
		spinpro.setEnabled(true);
		edithospname.setEnabled(true);
		spinpro.setText("Select Hospital");
		// The text field only forwards clicks to the hidden-style picker button, so both open the
		// same dialog.
		edithospname.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				spinpro.performClick();
			}
		});
		// Returning false leaves the touch unconsumed, so the click listener above still fires.
		edithospname.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent arg1) {
				return false;
			}
		});
		// Ailment and amount are made non-focusable while the picker opens, so neither keeps focus
		// behind the dialog. Their own touch listeners make them focusable again when touched.
		spinpro.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				txtAilment.setFocusable(false);
				txtAilment.setFocusableInTouchMode(false);
				txtIntimationAmount.setFocusable(false);
				txtIntimationAmount.setFocusableInTouchMode(false);
				AlertDialog.Builder b = new AlertDialog.Builder(cont,
						R.style.MyTitleTextStyle);

				LayoutInflater inflater = getActivity().getLayoutInflater();
				Log.e("m_config.hosplist", "" + m_config.hosplist);

				final View newdialog = inflater.inflate(
						R.layout.searchcitylist, null);
				b.setView(newdialog);
				TextView txtDialogTitle = (TextView) newdialog
						.findViewById(R.id.txtDialogTitle);
				txtDialogTitle.setText("Select Hospital");
				ListView lv = (ListView) newdialog
						.findViewById(R.id.citylistView);

				// Built fresh on every open, so a filter typed in an earlier dialog does not carry
				// over to the new list.
				Stateadapter = new ArrayAdapter<String>(getActivity(),
						R.layout.list_textview, android.R.id.text1,
						m_config.hosplist);
				lv.setAdapter(Stateadapter);
				final AlertDialog alert = b.create();
				alert.show();
				final EditText searchBox = (EditText) newdialog
						.findViewById(R.id.txtsearchcity);
				// Each keystroke filters the list through ArrayAdapter's filter, which narrows
				// what the ListView shows to matching items.
				searchBox.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						Stateadapter.getFilter().filter(s);
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void afterTextChanged(Editable s) {
					}
				});

				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						alert.dismiss();
						// The position refers to the filtered list, so the name is read through
						// the parent view rather than by indexing hosplist directly.
						String sel = (String) parent.getItemAtPosition(position)
								.toString();
						Log.i("Hospital", sel);
						spinpro.setText(sel);

						edithospname.setText(sel);
						// A hospital from the list supplies its own address, so touching the
						// address field leaves it non-editable. The "Others" branch below replaces
						// this listener.
						txtHospitalAddress
								.setOnTouchListener(new View.OnTouchListener() {

									@Override
									public boolean onTouch(View view,
											MotionEvent arg1) {
										txtHospitalAddress.setFocusable(false);
										txtHospitalAddress
												.setFocusableInTouchMode(false);
										return false;
									}
								});
						// index of the selected hospital in the unfiltered list, -1 if not found
						int pos = -1;
						// Maps the filtered choice back to its index in the parallel arrays. For
						// example, hosplist {"A","B","C"} filtered by "C" shows only "C" at
						// position 0, and the loop finds pos 2. With duplicate names, the first
						// match wins.
						for (int i = 0; i < m_config.hosplist.length; i++) {
							if (m_config.hosplist[i].equals((parent
									.getItemAtPosition(position)).toString())) {
								pos = i;
								break;
							}
						}

						// "Others" marks a hospital typed by hand. The submit handler reads
						// otherflag to blank the hospital code and take the name from
						// txtHospitalName, and the address becomes editable on touch.
						if (sel.equals("Others")) {
							m_config.otherflag = "Others";
							txtHospitalAddress.setText("");
							txtHospitalName.setText("");
							LinearLayoutHospitalName.setVisibility(View.VISIBLE);
							txtHospitalName.setFocusable(true);
							txtHospitalAddress
									.setOnTouchListener(new View.OnTouchListener() {

										@Override
										public boolean onTouch(View view,
												MotionEvent arg1) {
											txtHospitalAddress
													.setFocusableInTouchMode(true);
											txtHospitalAddress
													.setFocusable(true);
											return false;
										}
									});
						} else {
							// Clearing otherflag makes submit keep the code and name stored below
							// instead of the typed ones.
							m_config.otherflag = "";
							LI_HospitalNameSpinner.setVisibility(View.VISIBLE);
							LinearLayoutHospitalName.setVisibility(View.GONE);
							// In Name mode, city and state come from the user's picks, because
							// GetHospitalList fills no per-hospital state or city arrays.
							if (m_config.radiobtn.equals("Name")) {
								m_config.inthospcode = m_config.hospcode[pos];
								m_config.inthospname = m_config.hosplist[pos];
								// Collapsing ",," tidies addresses that already end in a comma.
								// For example, hospaddr "A," with city "C", state "S" and pin "P"
								// gives "A,, C, S-P.", which becomes "A, C, S-P.".
								m_config.selectHospAddr = m_config.hospaddr[pos]
										+ ", "
										+ m_config.selectedCity
										+ ", "
										+ m_config.selectedState
										+ "-"
										+ m_config.pin[pos]
										+ ".";
								m_config.selectHospAddr = m_config.selectHospAddr
										.replace(",,", ",");
								// An address of zero or one character counts as missing, so the
								// field is cleared and a toast is shown instead.
								if (m_config.hospaddr[pos].length() > 1) {
									txtHospitalAddress
											.setText(m_config.selectHospAddr);
								} else {
									txtHospitalAddress.setText("");
									Toast.makeText(parent.getContext(),
											"Address Not Available",
											Toast.LENGTH_SHORT).show();
								}
							} else {
								// In pincode mode, selectedCity is taken from the chosen
								// hospital's entry. Submit later copies it into inthospcity and
								// requires it to be non-null.
								m_config.selectedCity = null;
								m_config.selectedCity = m_config.hospCity[pos];
								Log.i("m_config.selectedCity",
										m_config.selectedCity);
								m_config.inthospcode = m_config.hospcode[pos];
								Log.i("m_config.inthospcode",
										m_config.inthospcode);
								m_config.inthospname = m_config.hosplist[pos];
								Log.i("m_config.inthospname",
										m_config.inthospname);
								m_config.selectHospAddr = m_config.hospaddr[pos]
										+ ", "
										+ m_config.hospCity[pos]
										+ ", "
										+ m_config.hospState[pos]
										+ "-"
										+ m_config.pin[pos]
										+ ".";
								m_config.selectHospAddr = m_config.selectHospAddr
										.replace(",,", ",");

								if (m_config.hospaddr[pos].length() > 1) {
									txtHospitalAddress
											.setText(m_config.selectHospAddr);
								} else {
									txtHospitalAddress.setText("");
									Toast.makeText(parent.getContext(),
											"Address Not Available",
											Toast.LENGTH_SHORT).show();
								}
							}
						}

					}
				});

			}
		});

	}

	/**
	 * Looks up Tag under TheElement and falls back to the upper-case name when the given spelling
	 * is absent; for example, "name" is retried as "NAME". Only the first match is read.
	 */
	public String getXMLTagText(String Tag, Element TheElement) {
		NodeList Item1;
		if (TheElement.getElementsByTagName(Tag).getLength() > 0) {
			Item1 = TheElement.getElementsByTagName(Tag);
		} else {
			Item1 = TheElement.getElementsByTagName(Tag.toUpperCase());
		}

		// If neither spelling exists, item(0) returns null and normalize() throws
		// NullPointerException. In the tasks that call this method, the catch turns that into
		// "Error".
		Element item2 = (Element) Item1.item(0);

		// Merges adjacent text nodes, so the first child holds the element's whole text.
		item2.normalize();

		return getCharacterDataFromElement(item2).toString();
	}

	/**
	 * Returns the text of the first child when it is character data. An empty element such as
	 * <city/> has no child, so it yields "".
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
	 * Runs when the pincode dialog is confirmed empty. It returns the form to state and city
	 * search by checking RadByName and moving the option spinner back to position 0.
	 */
	private void searchByName() {
		Toast.makeText(getActivity(), "Invalid Pin Code", Toast.LENGTH_SHORT)
				.show();
		RadByName.setChecked(true);
		spinner_Option.setSelection(0);
	}

	/**
	 * Reports which step is missing: a disabled city field means no state is chosen yet, and a
	 * disabled hospital field means no city. Both toasts can appear together.
	 */
	public void spinnerSelectd() {
		Log.e("1111", "1111");
		if (!editCity.isEnabled()) {
			Toast.makeText(getActivity(), "Please Select State",
					Toast.LENGTH_LONG).show();
		}

		if (!edithospname.isEnabled()) {
			Toast.makeText(getActivity(), "Please Select city",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Passes the Uri to the listener only while one is set. onDetach clears it.
	 */
	public void onButtonPressed(Uri uri) {
		if (mListener != null) {
			mListener.onFragmentInteraction(uri);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	/**
	 * Callback through which onButtonPressed hands a Uri out of the fragment.
	 */
	public interface OnFragmentInteractionListener {
		public void onFragmentInteraction(Uri uri);
	}

	// Send intimation for Pin code
	private class StoreIntimationByPin extends AsyncTask<Void, Void, String> {
		/**
		 * Starts null and is set only inside the parse loop or the catch, so its final value
		 * depends on whether a <data> element was read.
		 */
		String result;

		@Override
		protected void onPreExecute() {
			cont = getActivity();
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				String IntimationResult;
				// Cleared first, so the success dialog cannot show a number left over from an
				// earlier intimation.
				m_config.IntimateResult = null;
				// DBType selects the backend tag sent to the service, "SQL" or "OCL". All other
				// arguments are the same in both calls.
				if (m_config.DBType.equals("SQL")) {

					IntimationResult = cs.StoreIntimationByPinNew(
							m_config.SelectCorpPolicyNo, "SQL",
							m_config.intmemid, m_config.insurancename,
							m_config.intfamcode, m_config.inthospcode,
							m_config.inthospname, m_config.inthospcity,
							m_config.intdoa, m_config.intiamt, m_config.intail,
							m_config.inthospaddr, m_config.IntimateEmail,
							m_config.IntimateContact);
				} else {
					IntimationResult = cs.StoreIntimationByPinNew(
							m_config.SelectCorpPolicyNo, "OCL",
							m_config.intmemid, m_config.insurancename,
							m_config.intfamcode, m_config.inthospcode,
							m_config.inthospname, m_config.inthospcity,
							m_config.intdoa, m_config.intiamt, m_config.intail,
							m_config.inthospaddr, m_config.IntimateEmail,
							m_config.IntimateContact);

				}

				Log.i("StoreIntimation", IntimationResult);

				// The service signals failure with this text instead of XML, so the reply is
				// checked before any parsing.
				if (IntimationResult
						.contains("Technical Issue Occured")) {
					result = "Technical Issue Occured";
				} else {
					// The first parse yields a root whose first child's text content is itself
					// XML. That string is parsed again to reach the <data> elements.
					InputStream stream = new ByteArrayInputStream(
							IntimationResult.getBytes());
					Document doc1 = DocumentBuilderFactory.newInstance()
							.newDocumentBuilder().parse(stream);
					DocumentBuilder builder = DocumentBuilderFactory
							.newInstance().newDocumentBuilder();
					InputSource insrc = new InputSource();
					insrc.setCharacterStream(new StringReader(doc1
							.getFirstChild().getTextContent()));
					Document xmlDocument = builder.parse(insrc);
					NodeList Data = xmlDocument.getElementsByTagName("data");
					// Each <data> element overwrites IntimateResult with its first <result> text,
					// so with several elements the last one's value remains.
					for (int l = 0; l < Data.getLength(); l++) {
						Element TheElement = (Element) Data.item(l);
						Element item1 = (Element) TheElement
								.getElementsByTagName("result").item(0);
						item1.normalize();
						m_config.IntimateResult = getCharacterDataFromElement(
								item1).toString();
						result = "Success";
					}
				}

			} catch (Exception e) {
				// Any parse or network exception ends here, and the user gets no message for it in
				// onPostExecute.
				result = "Error";

			}
			dialog.dismiss();
			return result;

		}

		@Override
		protected void onPostExecute(String result) {

			if (result.contains("Technical Issue Occured")) {

				Toast.makeText(
						getActivity(),
						"Claim Intimation is not registered kindly try after some time",
						Toast.LENGTH_SHORT).show();
			} else if (result.contains("Success")) {
				android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(cont);

				LayoutInflater inflater = getActivity().getLayoutInflater();
				final View newdialog = inflater.inflate(
						R.layout.intimatemsg, null);
				b.setView(newdialog);
				TextView txtMsg = (TextView) newdialog
						.findViewById(R.id.txtIntimateMsg);
				txtMsg.setText("Claim Intimation is successfully registered. CCN Number is : "
						+ m_config.IntimateResult);

				// Pressing Ok opens DrawerMainActivity as a new screen.
				b.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog1, int which) {
						Intent intent = new Intent(getActivity(),
								DrawerMainActivity.class);
						startActivity(intent);
					}
				});

				android.app.AlertDialog alert = b.create();

				alert.show();
			}
		}
	}

	// Send claim intimation
	private class ClaimIntimation extends AsyncTask<Void, Void, String> {
		/**
		 * Starting at "Error" means that a reply with no <data> element still ends in the failure
		 * toast.
		 */
		String result = "Error";

		@Override
		protected void onPreExecute() {
			cont = getActivity();
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}

		@Override
		protected String doInBackground(Void... params) {
			Log.e("hospcode", "------" + m_config.inthospcode);
			Log.e("inthospname", "------" + m_config.inthospname);
			try {
				String IntimationResult;
				m_config.IntimateResult = null;
				if (m_config.DBType.equals("SQL")) {
					// Unlike StoreIntimationByPin, this call sends IntiEmail and IntiContact,
					// which the submit handler fills from the form just before starting this task.
					IntimationResult = cs.ClaimIntimation(
							m_config.SelectCorpPolicyNo, "SQL",
							m_config.intmemid, m_config.insurancename,
							m_config.intfamcode, m_config.inthospcode,
							m_config.inthospname, m_config.inthospcity,
							m_config.intdoa, m_config.intiamt, m_config.intail,
							m_config.inthospaddr, m_config.IntiEmail,
							m_config.IntiContact);

				} else {
					IntimationResult = cs.ClaimIntimation(
							m_config.SelectCorpPolicyNo, "OCL",
							m_config.intmemid, m_config.insurancename,
							m_config.intfamcode, m_config.inthospcode,
							m_config.inthospname, m_config.inthospcity,
							m_config.intdoa, m_config.intiamt, m_config.intail,
							m_config.inthospaddr, m_config.IntiEmail,
							m_config.IntiContact);

				}

				Log.i("StoreIntimation", IntimationResult);

				if (IntimationResult
						.contains("Technical Issue Occured")) {
					result = "Technical Issue Occured";
				} else {
					InputStream stream = new ByteArrayInputStream(
							IntimationResult.getBytes());
					Document doc1 = DocumentBuilderFactory.newInstance()
							.newDocumentBuilder().parse(stream);
					DocumentBuilder builder = DocumentBuilderFactory
							.newInstance().newDocumentBuilder();
					InputSource insrc = new InputSource();
					insrc.setCharacterStream(new StringReader(doc1
							.getFirstChild().getTextContent()));
					Document xmlDocument = builder.parse(insrc);
					NodeList Data = xmlDocument.getElementsByTagName("data");
					// As in the pin variant, the last <data> element's <result> text becomes the
					// number shown in the dialog.
					for (int l = 0; l < Data.getLength(); l++) {
						Element TheElement = (Element) Data.item(l);
						Element item1 = (Element) TheElement
								.getElementsByTagName("result").item(0);
						item1.normalize();
						m_config.IntimateResult = getCharacterDataFromElement(
								item1).toString();
						result = "Success";
					}
				}

			} catch (Exception e) {
				result = "Error";

			}
			dialog.dismiss();
			return result;

		}

		@Override
		protected void onPostExecute(String result) {

			if (result.contains("Technical Issue Occured")) {

				Toast.makeText(
						getActivity(),
						"Claim Intimation is not registered kindly try after some time",
						Toast.LENGTH_SHORT).show();
			} else if (result.contains("Success")) {
				android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(cont);

				LayoutInflater inflater = getActivity().getLayoutInflater();
				final View newdialog = inflater.inflate(
						R.layout.intimatemsg, null);
				b.setView(newdialog);
				TextView txtMsg = (TextView) newdialog
						.findViewById(R.id.txtIntimateMsg);
				txtMsg.setText("Claim Intimation is successfully registered. CCN Number is : "
						+ m_config.IntimateResult);

				b.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog1, int which) {
						// The home screen depends on homeflag, which is cleared once used. For any
						// value other than "Broker" or "TPA", pressing Ok only closes the dialog.
						if (m_config.homeflag.equals("Broker")) {
							m_config.homeflag = "";
							Intent intent = new Intent();
							intent.setClass(getActivity(),
									BrokerHomePageActivity.class);
							startActivity(intent);

						} else if (m_config.homeflag.equals("TPA")) {
							m_config.homeflag = "";
							Intent intent = new Intent();
							intent.setClass(getActivity(),
									DrawerMainActivity.class);
							startActivity(intent);
						}
					}
				});

				android.app.AlertDialog alert = b.create();
				// The dialog cannot be dismissed by tapping outside, so the Ok handler above is
				// the way out of it.
				alert.setCanceledOnTouchOutside(false);
				alert.show();
			} else if (result.equals("Error")) {
				Toast.makeText(
						getActivity(),
						"Claim Intimation is not registered kindly try after some time",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	// Get policy member list
	private class GetPolicyListMembers extends AsyncTask<Void, Void, String> {
		/**
		 * Holds the raw reply. It stays "" if the SOAP call throws before returning.
		 */
		String memlist = "";
		String result;

		@Override
		protected void onPreExecute() {
			cont = getActivity();
			progressDialog = ProgressDialog.show(getActivity(), "",
					"Getting Intimation ....");

			progressDialog.setCancelable(true);
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				// Cleared before the call, so the spinner never shows another policy's members
				// after a failed fetch.
				m_config.memid = null;
				m_config.memname = null;
				m_config.memage = null;
				m_config.memrel = null;
				// Policy number, database name and family code come from the "HPPref" preferences.
				// Missing keys are sent as "".
				memlist = cs.GetPolicyListMembers(
						preferences.getString("policyno", ""),
						preferences.getString("dbname", ""),
						preferences.getString("famcode", ""));
				Log.i("memlist", memlist);
				// This marker is checked before parsing, because such a reply is not the expected
				// XML.
				if (memlist.contains("Not connected to DB")) {
					result = "Not connected to DB";
				} else {
					InputStream stream = new ByteArrayInputStream(
							memlist.getBytes());
					Document doc1 = DocumentBuilderFactory.newInstance()
							.newDocumentBuilder().parse(stream);
					DocumentBuilder builder = DocumentBuilderFactory
							.newInstance().newDocumentBuilder();
					InputSource insrc = new InputSource();
					insrc.setCharacterStream(new StringReader(doc1
							.getFirstChild().getTextContent()));
					Document xmlDocument = builder.parse(insrc);
					NodeList Table = xmlDocument
							.getElementsByTagName("policymeminfo");
					m_config.memid = null;
					m_config.memname = null;
					// Five parallel arrays, one slot per <policymeminfo> element. The member
					// spinner's position indexes all of them, so they must keep the same length
					// and order.
					m_config.memrel = new String[Table.getLength()];
					m_config.memname = new String[Table.getLength()];
					m_config.memidintim = new String[Table.getLength()];
					m_config.intage = new String[Table.getLength()];
					m_config.famcode = new String[Table.getLength()];
					for (int l = 0; l < Table.getLength(); l++) {
						Element TheElement = (Element) Table.item(l);
						// Each tag may be lower or upper case, as getXMLTagText allows. A missing
						// tag throws and ends the task with "Error".
						m_config.memrel[l] = getXMLTagText("relation",
								TheElement);
						m_config.memname[l] = getXMLTagText("name", TheElement);
						m_config.memidintim[l] = getXMLTagText("memberid",
								TheElement);
						m_config.intage[l] = getXMLTagText("age", TheElement);
						m_config.famcode[l] = getXMLTagText("famcode",
								TheElement);

					}
					result = "Success";
				}

			} catch (Exception e) {
				result = "Error";

			}
			progressDialog.dismiss();
			return result;

		}

		@Override
		protected void onPostExecute(String result) {

			// "Error" and "Not connected to DB" get the same toast, and the form stays unwired in
			// both cases.
			if (result.contains("Error")) {
				Toast.makeText(getActivity(),
						"Policy Member Detail Not Available", Toast.LENGTH_SHORT)
						.show();
			} else if (result.contains("Not connected to DB")) {
				Toast.makeText(getActivity(),
						"Policy Member Detail Not Available", Toast.LENGTH_SHORT)
						.show();
			} else if (result.contains("Success")) {
				m_config.otherflag = "";

				// Safe to start before the views below are found: the task's onPostExecute runs
				// later on the main thread, after this method has bound editState and the other
				// fields.
				new GetState().execute();
				txtUsername = (TextView) V.findViewById(R.id.txtUsername);
				txtUsername.setText(preferences.getString("uname", ""));
				txtUsername.setTypeface(Typeface.DEFAULT_BOLD);
				txtMain = (TextView) V.findViewById(R.id.txtMain);
				txtMain.setTypeface(Typeface.DEFAULT_BOLD);

				txtContactHeader = (TextView) V
						.findViewById(R.id.txtContactHeader);
				txtContactHeader.setTypeface(Typeface.DEFAULT_BOLD);
				txtAdmissionDate = (TextView) V
						.findViewById(R.id.txtAdmissionDate);

				SpinnerMember = (Spinner) V.findViewById(R.id.SpinnerMember);
				SpinnerState = (Button) V.findViewById(R.id.SpinnerState);
				SpinnerCity = (Button) V.findViewById(R.id.SpinnerCity);
				SpinnerHospitalName = (Button) V
						.findViewById(R.id.SpinnerHospitalName);
				LinearLayoutState = (LinearLayout) V
						.findViewById(R.id.LinearLayoutState);
				LinearLayoutCity = (LinearLayout) V
						.findViewById(R.id.LinearLayoutCity);
				LinearLayoutHospitalName = (LinearLayout) V
						.findViewById(R.id.LinearLayoutHospitalName);
				LI_HospitalNameSpinner = (LinearLayout) V
						.findViewById(R.id.LI_HospitalNameSpinner);
				btnCancel = (Button) V.findViewById(R.id.btnCancel);
				btnsubmit = (Button) V.findViewById(R.id.btnsubmit);
				buttonCalendar = (ImageButton) V
						.findViewById(R.id.buttonCalendar);
				txtHospitalAddress = (EditText) V
						.findViewById(R.id.txtHospitalAddress);
				txtIntimationAmount = (EditText) V
						.findViewById(R.id.txtIntimationAmount);
				txtAilment = (EditText) V.findViewById(R.id.txtAilment);
				txtEmail = (EditText) V.findViewById(R.id.txtEmail);
				txtContactno = (EditText) V.findViewById(R.id.txtContactno);
				txtHospitalName = (EditText) V
						.findViewById(R.id.txtHospitalName);
				inputlayoutEmail = (TextInputLayout) V
						.findViewById(R.id.inputlayoutEmail);
				// Validates only when focus leaves a non-empty field. Submit runs the same pattern
				// again regardless.
				txtEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View view, boolean hasFocus) {
						if ((hasFocus == false)
								&& (txtEmail.getText().length() > 0)) {
							ValidateEmailAddress();
						}
					}
				});
				// These touch listeners undo the focus lock that the pickers set, so a field
				// becomes editable again once the user touches it.
				txtIntimationAmount.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View view, MotionEvent arg1) {
						txtIntimationAmount.setFocusableInTouchMode(true);
						txtIntimationAmount.setFocusable(true);
						return false;
					}
				});
				txtAilment.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View view, MotionEvent arg1) {
						txtAilment.setFocusableInTouchMode(true);
						txtAilment.setFocusable(true);
						return false;
					}
				});
				txtEmail.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View view, MotionEvent arg1) {
						txtEmail.setFocusableInTouchMode(true);
						txtEmail.setFocusable(true);
						return false;
					}
				});
				txtContactno.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View view, MotionEvent arg1) {
						txtContactno.setFocusableInTouchMode(true);
						txtContactno.setFocusable(true);
						return false;
					}
				});

				txtHospitalName.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View view, MotionEvent arg1) {
						txtHospitalName.setFocusableInTouchMode(true);
						txtHospitalName.setFocusable(true);
						return false;
					}
				});

				editMemberName = (EditText) V.findViewById(R.id.editMemberName);
				editRelation = (EditText) V.findViewById(R.id.editRelation);
				editDate = (EditText) V.findViewById(R.id.editDate);
				editState = (EditText) V.findViewById(R.id.editState);
				editCity = (EditText) V.findViewById(R.id.editCity);
				edithospname = (EditText) V.findViewById(R.id.edithospname);
				radioGroup = (RadioGroup) V.findViewById(R.id.radioGroup);
				RadByName = (RadioButton) V.findViewById(R.id.RadByName);
				// Name search is the default mode. radiobtn is set to "Name" further down to
				// match.
				RadByName.setChecked(true);
				RadByPin = (RadioButton) V.findViewById(R.id.RadByPin);

				editMemberName.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						SpinnerMember.performClick();
					}
				});
				// Lists member names in the order of m_config.memname, so a spinner position lines
				// up with the parallel arrays filled above.
				ArrayAdapter<String> adapterQB = new ArrayAdapter<String>(
						getActivity(), R.layout.simple_spinner_item,
						m_config.memname);
				adapterQB
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				SpinnerMember.setAdapter(adapterQB);

				// Read again from preferences, because the intimation tasks send this field as the
				// policy number.
				m_config.SelectCorpPolicyNo = preferences.getString("policyno",
						"").toString();

				SpinnerMember
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {

						// Spinner reports its first selection once it is laid out, so with at
						// least one member this runs for position 0 without user action. Each pick
						// copies that member's id, name and family code for submit.
						String item = (String) arg0
								.getItemAtPosition(arg2);
						m_config.intmemid = null;
						m_config.intmemname = null;
						m_config.intfamcode=null;
						m_config.intmemid = m_config.memidintim[arg2];
						m_config.intmemname = m_config.memname[arg2];
						m_config.intfamcode = m_config.famcode[arg2];
						Log.i("m_config.memrel[position]",m_config.memrel[arg2]);
						editMemberName.setText(item);
						editRelation.setText(m_config.memrel[arg2]);

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}

				});

				editRadiobutton = (EditText) V
						.findViewById(R.id.editRadiobutton);
				spinner_Option = (Spinner) V.findViewById(R.id.spinner_Option);
				editRadiobutton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						spinner_Option.performClick();
					}
				});
				// Position 0 means state-and-city search and position 1 means pin search. The
				// listener below relies on these indices.
				String[] listarray = { "Search By State & City",
				"Search By Pin" };
				ArrayAdapter<String> adapterQB1 = new ArrayAdapter<String>(
						getActivity(), R.layout.simple_spinner_item,
						listarray);
				adapterQB1
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner_Option.setAdapter(adapterQB1);
				spinner_Option
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> arg0,
									View arg1, int pos1, long arg3) {
	
								Log.e("POsittt", "efef--" + pos1);
								String item = (String) arg0
										.getItemAtPosition(pos1);
								editRadiobutton.setText(item);
	
								// The spinner drives the radio buttons by clicking them, so the
								// radio group's checked-change listener does the actual mode
								// switch.
								if (pos1 == 0) {
									RadByName.performClick();
								}
								if (pos1 == 1) {
								RadByPin.performClick();
								// Set after the click, so a later explicit switch to pin mode will
								// prompt for a pin again.
								pincodealert=true;
								}
								txtAilment.setFocusable(false);
								txtAilment.setFocusableInTouchMode(false);
								txtIntimationAmount.setFocusable(false);
								txtIntimationAmount.setFocusableInTouchMode(false);
								// Switching mode clears the shown state. The radio handler resets
								// the city and hospital fields.
								editState.setText("");
	
							}
	
							@Override
							public void onNothingSelected(AdapterView<?> arg0) {
								Log.e("fff", "fff---" + arg0);
							}
	
						});
				m_config.radiobtn = "Name";

				radioGroup
						.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(RadioGroup arg0,
									int arg1) {
								// Each mode switch clears the hospital choice and address, so a
								// hospital from the other search mode cannot be submitted.
								check3 = 0;
	
								if (arg1 == R.id.RadByName) {
									RadByPin.setChecked(false);
									m_config.radiobtn = "Name";
									LinearLayoutState
											.setVisibility(View.VISIBLE);
									LinearLayoutCity
											.setVisibility(View.VISIBLE);
									SpinnerHospitalName.setText("");
									edithospname.setText("");
									txtHospitalAddress.setText("");
									SpinnerCity.setText("");
									editCity.setText("");
									SpinnerState.setText("Select State ");
									SpinnerCity.setEnabled(false);
									editCity.setEnabled(false);
									SpinnerHospitalName.setEnabled(false);
									edithospname.setEnabled(false);
								}
								// Pin mode hides the state and city rows, because the pin lookup
								// returns the state and city per hospital.
								if (arg1 == R.id.RadByPin) {
									Log.e("sds", "fff");
									SpinnerHospitalName.setText("");
									edithospname.setText("");
									RadByName.setChecked(false);
									txtHospitalAddress.setText("");
									m_config.radiobtn = "Pincode";
									LinearLayoutState.setVisibility(View.GONE);
									LinearLayoutCity.setVisibility(View.GONE);
									// Skipped when getProvidersPin has just moved the spinner to
									// pin search, so a successful lookup does not reopen the pin
									// prompt.
									if(pincodealert){
									AlertDialog.Builder b = new AlertDialog.Builder(
											getActivity(),
											R.style.MyTitleTextStyle);
									LayoutInflater inflater = getActivity()
											.getLayoutInflater();
									View newdialog = inflater.inflate(
											R.layout.new_pincode, null);
									b.setView(newdialog);
									final EditText editPincode = (EditText) newdialog
											.findViewById(R.id.editPincode);
									ImageView btnCancel = (ImageView) newdialog
											.findViewById(R.id.btnCancel);
									// The spinner shows state-and-city search until a pin lookup
									// succeeds, and getProvidersPin then moves it to position 1.
									spinner_Option.setSelection(0);
									b.setPositiveButton(
											"OK",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dia,
														int whichButton) {
	
													// An empty pin does not query the server.
													// searchByName shows "Invalid Pin Code" and returns
													// to name search.
													m_config.citypin = editPincode
															.getText()
															.toString();
													if (m_config.citypin.equals("")
															|| m_config.citypin == null) {
														searchByName();
													} else {
														// Dismissed before the lookup starts, so the
														// progress dialog is the only dialog shown while the
														// task runs.
														pincode_dialog.dismiss();
														new getProvidersPin()
																.execute();
													}
												}
											});
	
									pincode_dialog = b.create();
									pincode_dialog.show();
									// The close icon abandons pin search and restores name mode,
									// as an empty pin does.
									btnCancel
											.setOnClickListener(new View.OnClickListener() {
												public void onClick(View v) {
	
													pincode_dialog.dismiss();
													RadByName.setChecked(true);
													spinner_Option.setSelection(0);
													editState.setText("");
												}
											});
								}
							}
						}
					});

				// Clears the submitted fields first, so values from an earlier attempt cannot be
				// sent if this one is read partly.
				btnsubmit.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						m_config.intiamt = null;
						m_config.intail = null;
						m_config.intdoa = null;
						m_config.intsd = null;
						m_config.inthospaddr = null;
						m_config.IntiEmail = null;
						m_config.IntiContact = null;
						if (txtHospitalName.getVisibility() == v.VISIBLE) {
							Log.i("in", m_config.otherflag);
						}
						// A non-empty otherflag means "Others" was picked. The hospital code is
						// sent empty, and the name is taken from the free-text field instead of
						// the list.
						if (!m_config.otherflag.equals("")) {
							m_config.inthospcode = "";
							m_config.inthospname = "";
							Log.i("in", m_config.otherflag);
							m_config.inthospname = txtHospitalName.getText()
									.toString();
						}
						m_config.intiamt = txtIntimationAmount.getText()
								.toString();
						m_config.intail = txtAilment.getText().toString();
						m_config.intdoa = txtAdmissionDate.getText().toString();
						m_config.inthospaddr = txtHospitalAddress.getText()
								.toString();
						// The city sent is whichever selectedCity was last stored, either the
						// picked city in Name mode or the hospital's city in pincode mode.
						m_config.inthospcity = m_config.selectedCity;
						m_config.IntiEmail = txtEmail.getText().toString();
						m_config.IntiContact = txtContactno.getText()
								.toString();

						// Checks run in a fixed order and the first failure's toast stops the
						// chain: blanks, then email and contact present, email pattern, city
						// chosen, amount not "0", ten-character contact, then member chosen.
						if (m_config.radiobtn.equals("Name")) {
							if (m_config.intiamt != null
									&& !m_config.intiamt.equals("")
									&& m_config.intail != null
									&& !m_config.intail.equals("")
									&& m_config.intdoa != null
									&& !m_config.intdoa.equals("")
									&& m_config.inthospaddr != null
									&& !m_config.inthospaddr.equals("")) {
								if (m_config.IntiEmail != null
										&& !m_config.IntiEmail.equals("")
										&& m_config.IntiContact != null
										&& !m_config.IntiContact.equals("")) {
									String email = txtEmail.getText()
											.toString().trim();
									Pattern pat = Pattern.compile(regEx);
									Matcher mat = pat.matcher(email);
									if (mat.matches()) {

										if (m_config.inthospcity != null
												&& !m_config.inthospcity
												.equals("")) {
											// Compares text only, so just the exact string "0" is
											// rejected; "00" goes on to the next check.
											if (m_config.intiamt.equals("0")) {
												Toast.makeText(
														getActivity(),
														"Intimation amount will not be zero",
														Toast.LENGTH_SHORT)
														.show();
											} else {
												// Only the length is checked, so the value must be
												// exactly ten characters.
												if (m_config.IntiContact
														.length() == 10) {
													// intmemid is set only by the member spinner's
													// listener, so null here means no member was
													// selected.
													if (m_config.intmemid == null) {
														Toast.makeText(
																getActivity(),
																"Please select member",
																Toast.LENGTH_SHORT)
																.show();
													} else {
														new ClaimIntimation()
																.execute();
													}

												} else {
													Toast.makeText(
															getActivity(),
															"Invalid Mobile No",
															Toast.LENGTH_SHORT)
															.show();
												}
											}
	
										} else {
											Toast.makeText(getActivity(),
													"Please Select State and City",
													Toast.LENGTH_SHORT).show();
	
										}

									} else {
										Toast.makeText(getActivity(),
												"InValid Email",
												Toast.LENGTH_SHORT).show();
									}
								} else {
									Toast.makeText(
											getActivity(),
											"Please Enter Email ID and Contact Number",
											Toast.LENGTH_SHORT).show();
								}

							} else {
								Toast.makeText(getActivity(),
										"Blank Values Are Not Allowed",
										Toast.LENGTH_SHORT).show();
							}
						} else if (m_config.radiobtn.equals("Pincode")) {
							// Same order as Name mode, except that a null inthospcity is reported
							// as a missing hospital, because pincode mode sets the city from the
							// hospital's entry.
							if (m_config.intiamt != null
									&& !m_config.intiamt.equals("")
									&& m_config.intail != null
									&& !m_config.intail.equals("")
									&& m_config.intdoa != null
									&& !m_config.intdoa.equals("")
									&& m_config.inthospaddr != null
									&& !m_config.inthospaddr.equals("")) {
	
								if (m_config.IntiEmail != null
										&& !m_config.IntiEmail.equals("")
										&& m_config.IntiContact != null
										&& !m_config.IntiContact.equals("")) {
									String email = txtEmail.getText()
											.toString().trim();
									Pattern pat = Pattern.compile(regEx);
									Matcher mat = pat.matcher(email);
									if (mat.matches()) {
	
										if (m_config.inthospcity == null) {
											Toast.makeText(getActivity(),
													"Please Select Hospital Name",
													Toast.LENGTH_SHORT).show();
										} else if (m_config.intiamt.equals("0")) {
											Toast.makeText(
													getActivity(),
													"Intimation amount will not be zero",
													Toast.LENGTH_SHORT).show();
										} else if (m_config.IntiContact
												.length() == 10) {
											if (m_config.intmemid == null) {
												Toast.makeText(getActivity(),
														"Please select member",
														Toast.LENGTH_SHORT)
														.show();
											} else {
												new ClaimIntimation().execute();
											}

										} else {
											Toast.makeText(getActivity(),
													"Invalid Mobile No",
													Toast.LENGTH_SHORT).show();
										}
	
									} else {
										Toast.makeText(getActivity(),
												"InValid Email",
												Toast.LENGTH_SHORT).show();
									}
								} else {
									Toast.makeText(
											getActivity(),
											"Please Enter Email ID and Contact Number",
											Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(getActivity(),
										"Blank values are not allowed",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				});

				// Leaves the form for DrawerMainActivity without saving anything.
				btnCancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent();

						intent.setClass(getActivity(), DrawerMainActivity.class);
						startActivity(intent);

					}
				});

				// Opens a picker on today's date and writes the chosen day as dd/MM/yyyy into both
				// the shown field and txtAdmissionDate, which submit reads.
				editDate.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						final Calendar calendar = Calendar.getInstance();
						mYear = calendar.get(Calendar.YEAR);
						mMonth = calendar.get(Calendar.MONTH);
						mDay = calendar.get(Calendar.DAY_OF_MONTH);
						// No date-set listener is passed. The OK button below reads the picker's
						// values directly instead.
						final DatePickerDialog picker = new DatePickerDialog(
								getActivity(), null, mYear, mMonth, mDay);
						picker.setCancelable(true);
						picker.setCanceledOnTouchOutside(true);
						picker.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
								new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
										// DatePicker months run from 0, hence the +1. For example,
										// month index 2 with day 5 gives "05/03/" followed by the
										// year.
										int year = picker.getDatePicker().getYear();
										int month = picker.getDatePicker()
												.getMonth() + 1;
										// the format displayed to the
										// user as selected
										String smonth;
										if (month <= 9) {
											smonth = "0" + String.valueOf(month);
										} else {
											smonth = String.valueOf(month);
										}
										int day = picker.getDatePicker()
												.getDayOfMonth();
										String sday;
										if (day <= 9) {
											sday = "0" + String.valueOf(day);
										} else {
											sday = String.valueOf(day);
										}

										// Finds the same view as the field of that name. Submit
										// reads this text as intdoa.
										TextView txtAdmissionDate = (TextView) V
												.findViewById(R.id.txtAdmissionDate);
										String modifieddate = sday + "/" + smonth
												+ "/" + year;
										txtAdmissionDate.setText(modifieddate
												.toString().trim());
										editDate.setText(modifieddate
												.toString().trim());
									}
								});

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
			}

		}
	}

	// Data from Pin code
	private class getProvidersPin extends AsyncTask<Void, Void, String> {
		/**
		 * Set to "Not Available", "Success" or "Error" on each path of doInBackground.
		 */
		String result;

		@Override
		protected void onPreExecute() {
			cont = getActivity();
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				String hospnfetch;
				// The pin typed in the dialog is the only input. Unlike the other lookups, no
				// DBType tag is sent.
				hospnfetch = cs.getContactByProvidersPin(m_config.citypin);
				Log.e("getContactByProvidersPin_Result", "" + hospnfetch);
				// Every literal "&amp;" in the raw reply becomes the word "and" before either
				// parse, and the hospital names show that word.
				hospnfetch = hospnfetch.replaceAll("&amp;", "and");
				// The service answers "Not Available" as plain text, so this check must come
				// before the XML parse.
				if (hospnfetch.contains("Not Available")) {
					result = "Not Available";
				} else {
					InputStream stream = new ByteArrayInputStream(
							hospnfetch.getBytes());
					Document doc1 = DocumentBuilderFactory.newInstance()
							.newDocumentBuilder().parse(stream);
					DocumentBuilder builder = DocumentBuilderFactory
							.newInstance().newDocumentBuilder();
					InputSource insrc = new InputSource();
					insrc.setCharacterStream(new StringReader(doc1
							.getFirstChild().getTextContent()));
					Document xmlDocument = builder.parse(insrc);
					// Each <hospname> element holds one hospital's name, address, pin, state, city
					// and code. Index l fills the same slot in six parallel arrays that fillhosp
					// reads together.
					NodeList hosp = xmlDocument.getElementsByTagName("hospname");
					m_config.hosplist = null;
					m_config.hospaddr = null;
					m_config.hospState = null;
					m_config.hospCity = null;
					m_config.hospcode = null;
					for (int l = 0; l < hosp.getLength(); l++) {
						Element TheElement = (Element) hosp.item(l);
						Element item = (Element) TheElement
								.getElementsByTagName("hosp").item(0);
						item.normalize();
						// Each array is allocated on the first element, so with no <hospname>
						// elements they all stay null.
						if (l == 0) {
							m_config.hosplist = new String[hosp.getLength()];
							m_config.hosplist[l] = getCharacterDataFromElement(item);
						} else {
							m_config.hosplist[l] = getCharacterDataFromElement(item);
						}
						Element hospaddr = (Element) TheElement
								.getElementsByTagName("hospaddr").item(0);
						hospaddr.normalize();
						if (l == 0) {
							m_config.hospaddr = new String[hosp.getLength()];
							m_config.hospaddr[l] = getCharacterDataFromElement(hospaddr);
						} else {
							m_config.hospaddr[l] = getCharacterDataFromElement(hospaddr);
						}
						Element pin = (Element) TheElement
								.getElementsByTagName("pincode").item(0);
						pin.normalize();
						if (l == 0) {
							m_config.pin = new String[hosp.getLength()];
							m_config.pin[l] = getCharacterDataFromElement(pin);
						} else {
							m_config.pin[l] = getCharacterDataFromElement(pin);
						}
						Element hospState = (Element) TheElement
								.getElementsByTagName("hospState").item(0);
						hospState.normalize();
						if (l == 0) {
							m_config.hospState = new String[hosp.getLength()];
							m_config.hospState[l] = getCharacterDataFromElement(hospState);
						} else {
							m_config.hospState[l] = getCharacterDataFromElement(hospState);
						}

						Element hospCity = (Element) TheElement
								.getElementsByTagName("hospCity").item(0);
						hospCity.normalize();
						if (l == 0) {
							m_config.hospCity = new String[hosp.getLength()];
							m_config.hospCity[l] = getCharacterDataFromElement(hospCity);
						} else {
							m_config.hospCity[l] = getCharacterDataFromElement(hospCity);
						}
						Element hospcode1 = (Element) TheElement
								.getElementsByTagName("hospcode").item(0);
						hospcode1.normalize();
						if (l == 0) {
							m_config.hospcode = new String[hosp.getLength()];
							m_config.hospcode[l] = getCharacterDataFromElement(hospcode1);
						} else {
							m_config.hospcode[l] = getCharacterDataFromElement(hospcode1);
						}
					}
					result = "Success";
				}

			} catch (Exception e) {
				result = "Error";

			}
			dialog.dismiss();
			return result;

		}

		@Override
		protected void onPostExecute(String result) {

			// Both failure branches show "Hospital Not Found". Only "Not Available" also disables
			// hospital selection.
			if (result.equals("Error")) {

				Toast.makeText(getActivity(), "Hospital Not Found",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("Not Available")) {
				SpinnerHospitalName.setText("");
				edithospname.setText("");
				SpinnerHospitalName.setEnabled(false);
				edithospname.setEnabled(false);
				Toast.makeText(getActivity(), "Hospital Not Found",
						Toast.LENGTH_LONG).show();
			} else if (result.equals("Success")) {
				// pincodealert is cleared before the spinner moves to pin search, so if that
				// raises RadByPin's checked-change, the pin dialog is not opened again.
				pincodealert = false;
				spinner_Option.setSelection(1);
				SpinnerHospitalName.setText("Select Hospital");
				edithospname.setText("");
				SpinnerHospitalName.setEnabled(true);
				edithospname.setEnabled(true);
				fillhosp();
			}

		}
	}

	// GetHospitalList
	private class GetHospitalList extends AsyncTask<Void, Void, String> {
		/**
		 * Set to "Not Available", "Success" or "Error" on each path of doInBackground.
		 */
		String result;

		@Override
		protected void onPreExecute() {
			cont = getActivity();
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				String hospnfetch;
				// Uses the city picked in GetCity's dialog. The "SQL"/"OCL" tag follows DBType, as
				// in the other lookups.
				if (m_config.DBType.equals("SQL")) {
					hospnfetch = cs.getProviders("SQL", m_config.selectedCity);

				} else {
					hospnfetch = cs.getProviders("OCL", m_config.selectedCity);
				}
				hospnfetch = hospnfetch.replaceAll("&amp;", "and");
				Log.i("hosplist", hospnfetch);
				if (hospnfetch.contains("Not Available")) {
					result = "Not Available";
				} else {
					InputStream stream = new ByteArrayInputStream(
							hospnfetch.getBytes());
					Document doc1 = DocumentBuilderFactory.newInstance()
							.newDocumentBuilder().parse(stream);
					DocumentBuilder builder = DocumentBuilderFactory
							.newInstance().newDocumentBuilder();
					InputSource insrc = new InputSource();
					insrc.setCharacterStream(new StringReader(doc1
							.getFirstChild().getTextContent()));
					Document xmlDocument = builder.parse(insrc);
					NodeList hosp = xmlDocument.getElementsByTagName("hospname");
					// Only four arrays are refilled here. hospState and hospCity keep earlier
					// values, which is why fillhosp's Name branch builds the address from
					// selectedCity and selectedState.
					m_config.hosplist = null;
					m_config.hospaddr = null;
					m_config.pin = null;
					m_config.hospcode = null;
					for (int l = 0; l < hosp.getLength(); l++) {
						Element TheElement = (Element) hosp.item(l);
						Element item = (Element) TheElement
								.getElementsByTagName("hosp").item(0);
						item.normalize();
						if (l == 0) {
							m_config.hosplist = new String[hosp.getLength()];
							m_config.hosplist[l] = getCharacterDataFromElement(item);
						} else {
							m_config.hosplist[l] = getCharacterDataFromElement(item);
						}
						Element hospaddr = (Element) TheElement
								.getElementsByTagName("hospaddr").item(0);
						hospaddr.normalize();
						if (l == 0) {
							m_config.hospaddr = new String[hosp.getLength()];
							m_config.hospaddr[l] = getCharacterDataFromElement(hospaddr);
						} else {
							m_config.hospaddr[l] = getCharacterDataFromElement(hospaddr);
						}
						Element pin = (Element) TheElement
								.getElementsByTagName("pincode").item(0);
						pin.normalize();
						if (l == 0) {
							m_config.pin = new String[hosp.getLength()];
							m_config.pin[l] = getCharacterDataFromElement(pin);
						} else {
							m_config.pin[l] = getCharacterDataFromElement(pin);
						}
						Element hospcode1 = (Element) TheElement
								.getElementsByTagName("hospcode").item(0);
						hospcode1.normalize();
						if (l == 0) {
							m_config.hospcode = new String[hosp.getLength()];
							m_config.hospcode[l] = getCharacterDataFromElement(hospcode1);
						} else {
							m_config.hospcode[l] = getCharacterDataFromElement(hospcode1);
						}
					}
					result = "Success";
				}

			} catch (Exception e) {
				result = "Error";

			}
			dialog.dismiss();
			return result;

		}

		@Override
		protected void onPostExecute(String result) {

			if (result.equals("Error")) {

				Toast.makeText(getActivity(), "Hospital Not Found",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("Not Available")) {
				// With no hospitals for the city, the list row is hidden and the free-text name
				// row is shown instead. The address becomes editable on touch.
				SpinnerHospitalName.setText("");
				edithospname.setText("");
				SpinnerHospitalName.setEnabled(false);
				edithospname.setEnabled(false);
				LI_HospitalNameSpinner.setVisibility(View.GONE);
				txtHospitalName.setText("");
				LinearLayoutHospitalName.setVisibility(View.VISIBLE);
				txtHospitalName.setFocusable(true);
				txtHospitalAddress.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View view, MotionEvent arg1) {
						txtHospitalAddress.setFocusable(true);
						txtHospitalAddress.setFocusableInTouchMode(true);
						return false;
					}
				});
				Toast.makeText(getActivity(), "Hospital Not Found",
						Toast.LENGTH_LONG).show();
			} else if (result.equals("Success")) {
				// Restores the list row and locks the address, since a listed hospital fills it in
				// fillhosp.
				LI_HospitalNameSpinner.setVisibility(View.VISIBLE);
				LinearLayoutHospitalName.setVisibility(View.GONE);
				txtHospitalAddress.setFocusable(false);
				txtHospitalAddress.setFocusableInTouchMode(false);
				txtHospitalAddress.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View view, MotionEvent arg1) {
						txtHospitalAddress.setFocusable(false);
						txtHospitalAddress.setFocusableInTouchMode(false);
						return false;
					}
				});
				fillhosp();
			}

		}
	}

	// Get city List
	private class GetCity extends AsyncTask<Void, Void, String> {
		/**
		 * Set to "Success" or "Error"; this task has no "Not Available" case, so an unparsable
		 * reply counts as an error.
		 */
		String result;

		@Override
		protected void onPreExecute() {
			cont = getActivity();
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				String corplist;
				if (m_config.DBType.equals("SQL")) {
					corplist = cs.getCityList("SQL", m_config.selectedState);

				} else {
					corplist = cs.getCityList("OCL", m_config.selectedState);

				}
				// Literal "&amp;" sequences become "and" before parsing, as in the hospital
				// lookups.
				corplist = corplist.replaceAll("&amp;", "and");
				InputStream stream = new ByteArrayInputStream(
						corplist.getBytes());
				Document doc1 = DocumentBuilderFactory.newInstance()
						.newDocumentBuilder().parse(stream);
				DocumentBuilder builder = DocumentBuilderFactory.newInstance()
						.newDocumentBuilder();
				InputSource insrc = new InputSource();
				insrc.setCharacterStream(new StringReader(doc1
						.getFirstChild().getTextContent()));
				Document xmlDocument = builder.parse(insrc);
				// One <cityname> element per city. getXMLTagText reads its <city> text, accepting
				// the upper-case tag too.
				NodeList Table = xmlDocument.getElementsByTagName("cityname");
					m_config.citylist = null;
				m_config.citylist = new String[Table.getLength()];
				for (int l = 0; l < Table.getLength(); l++) {

					Element TheElement = (Element) Table.item(l);
					m_config.citylist[l] = getXMLTagText("city",
							TheElement);

				}
				result = "Success";

			} catch (Exception e) {
				result = "Error";

			}
			dialog.dismiss();
			return result;

		}

		@Override
		protected void onPostExecute(String result) {

			// On failure, city and hospital are cleared and disabled together, because a hospital
			// cannot be chosen without a city.
			if (result.equals("Error")) {
				SpinnerCity.setText("");
				editCity.setText("");
				SpinnerHospitalName.setText("");
				edithospname.setText("");
				txtHospitalAddress.setText("");
				SpinnerCity.setEnabled(false);
				editCity.setEnabled(false);
				SpinnerHospitalName.setEnabled(false);
				edithospname.setEnabled(false);
				Toast.makeText(getActivity(), "City Not Found",
						Toast.LENGTH_SHORT).show();

			} else {
				// Any non-error result enables city choice and clears the earlier city, hospital
				// and address, so a new state never keeps an old city's hospital.
				SpinnerCity = (Button) V.findViewById(R.id.SpinnerCity);
				SpinnerCity.setEnabled(true);
				editCity.setEnabled(true);
				SpinnerCity.setText("Select City");
				editCity.setText("");
				SpinnerHospitalName.setText("");
				edithospname.setText("");
				txtHospitalAddress.setText("");

				editCity.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						SpinnerCity.performClick();
					}
				});
				SpinnerCity.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						txtAilment.setFocusable(false);
						txtAilment.setFocusableInTouchMode(false);
						txtIntimationAmount.setFocusable(false);
						txtIntimationAmount.setFocusableInTouchMode(false);
						AlertDialog.Builder b = new AlertDialog.Builder(cont,
								R.style.MyTitleTextStyle);

						LayoutInflater inflater = getActivity()
								.getLayoutInflater();
						final View newdialog = inflater.inflate(
								R.layout.searchcitylist, null);
						b.setView(newdialog);
						TextView txtDialogTitle = (TextView) newdialog
									.findViewById(R.id.txtDialogTitle);
									txtDialogTitle.setText("Select City");
						ListView lv = (ListView) newdialog
									.findViewById(R.id.citylistView);

						Stateadapter = new ArrayAdapter<String>(getActivity(),
									R.layout.list_textview, android.R.id.text1,
								m_config.citylist);
						lv.setAdapter(Stateadapter);
								final AlertDialog alert = b.create();
									alert.show();
						final EditText searchBox = (EditText) newdialog
								.findViewById(R.id.txtsearchcity);
						searchBox.addTextChangedListener(new TextWatcher() {
							public void onTextChanged(CharSequence s,
										int start, int before, int count) {
								Stateadapter.getFilter().filter(s);
							}

							public void beforeTextChanged(CharSequence s,
										int start, int count, int after) {
							}

							public void afterTextChanged(Editable s) {
							}
						});

						lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
										alert.dismiss();
										String sel = (String) parent
									.getItemAtPosition(position)
									.toString();
										// Storing the city before GetHospitalList starts matters,
										// because that task reads selectedCity in doInBackground.
										m_config.selectedCity = null;
								SpinnerCity.setText(sel);
								editCity.setText(sel);
								m_config.selectedCity = sel;
								SpinnerHospitalName.setEnabled(true);
								edithospname.setEnabled(true);
								SpinnerHospitalName
										.setText("Select Hospital");
										edithospname.setText("");
										txtHospitalAddress.setText("");
								// Each city pick fetches that city's hospitals, and the task's
								// success path calls fillhosp to rebuild the hospital picker.
								new GetHospitalList().execute();

										}
										});

									}
									});

			}

		}
	}

	// Get State List
	private class GetState extends AsyncTask<Void, Void, String> {
		/**
		 * Set to "Success" or "Error" only.
		 */
		String result;

		@Override
		protected void onPreExecute() {
			// Unlike the other tasks, this one leaves cont unchanged. The state picker's dialog
			// builder uses the value that GetPolicyListMembers assigned.
			dialog = ProgressDialog.show(getActivity(), "", "Please Wait...");
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				// A local lookup of the same "HPPref" preferences that onCreateView opens. The
				// database name from it is the only input to the state list call.
				SharedPreferences preferences = getActivity()
						.getSharedPreferences("HPPref", Context.MODE_PRIVATE);
				preferences.edit();
				String statelist = cs.getStateList(preferences.getString(
						"dbname", "").toString());
				statelist = statelist.replaceAll("&amp;", "and");

				InputStream stream = new ByteArrayInputStream(statelist.getBytes());

				Document doc1 = DocumentBuilderFactory.newInstance()
						.newDocumentBuilder().parse(stream);
				DocumentBuilder builder = DocumentBuilderFactory.newInstance()
						.newDocumentBuilder();
				InputSource insrc = new InputSource();
				insrc.setCharacterStream(new StringReader(doc1
						.getFirstChild().getTextContent()));

				Document xmlDocument = builder.parse(insrc);

				// One <statelist> element per state. The array length matches the element count,
				// so an empty reply gives an empty picker.
				NodeList Table = xmlDocument.getElementsByTagName("statelist");
				m_config.statelist = new String[Table.getLength()];
				for (int l = 0; l < Table.getLength(); l++) {

					Element TheElement = (Element) Table.item(l);
					m_config.statelist[l] = getXMLTagText("state",
							TheElement);
					Log.i(m_config.statelist[l], m_config.statelist[l]);

				}
				result = "Success";

			} catch (Exception e) {
				result = "Error";
			}
			dialog.dismiss();
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result.equals("Error")) {
				Toast.makeText(getActivity(), "State Not Found",
						Toast.LENGTH_SHORT).show();
			} else {
				// Runs for any non-error result, and only here does the state button get its
				// picker. Until then, touching it does nothing.
				SpinnerState = (Button) V.findViewById(R.id.SpinnerState);
				SpinnerState.setText("Select State ");
				editState.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						SpinnerState.performClick();
					}
				});
				SpinnerState.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						AlertDialog.Builder b = new AlertDialog.Builder(cont,
								R.style.MyTitleTextStyle);

						LayoutInflater inflater = getActivity()
								.getLayoutInflater();

						txtAilment.setFocusable(false);
						txtAilment.setFocusableInTouchMode(false);
						txtIntimationAmount.setFocusable(false);
						txtIntimationAmount.setFocusableInTouchMode(false);
						final View newdialog = inflater.inflate(
								R.layout.searchcitylist, null);
						b.setView(newdialog);
						TextView txtDialogTitle = (TextView) newdialog
								.findViewById(R.id.txtDialogTitle);
						txtDialogTitle.setText("Select State");

						ListView lv = (ListView) newdialog
								.findViewById(R.id.citylistView);

						Stateadapter = new ArrayAdapter<String>(getActivity(),
								R.layout.list_textview, android.R.id.text1,
								m_config.statelist);
						lv.setAdapter(Stateadapter);
						final AlertDialog alert = b.create();
						alert.show();
						final EditText searchBox = (EditText) newdialog
								.findViewById(R.id.txtsearchcity);
						searchBox.addTextChangedListener(new TextWatcher() {
							public void onTextChanged(CharSequence s,
									int start, int before, int count) {
								Stateadapter.getFilter().filter(s);
							}

							public void beforeTextChanged(CharSequence s,
									int start, int count, int after) {
							}

							public void afterTextChanged(Editable s) {
							}
						});

						lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								alert.dismiss();
								String sel = (String) parent
										.getItemAtPosition(position)
										.toString();
								
								// Storing the state before GetCity starts matters, because that
								// task reads selectedState in doInBackground.
								m_config.selectedState = null;

								SpinnerState.setText(sel);
								m_config.selectedState = sel;
								editState.setText(sel);
								edithospname.setText("");
								txtHospitalAddress.setText("");
								edithospname.setEnabled(false);
								// Picking a state disables the hospital field until a city is
								// picked, and GetCity then resets the city list.
								new GetCity().execute();

							}
						});

					}
				});
			}
		}
	}

	/**
	 * Runs when the email field loses focus with text in it. It records the pattern result in
	 * isValid and warns on a mismatch.
	 */
	public void ValidateEmailAddress() {

		String email = txtEmail.getText().toString().trim();
		Log.e("Email----", email);

		Pattern pat = Pattern.compile(regEx);
		Matcher mat = pat.matcher(email);
		if (mat.matches()) {
			isValid = true;

		} else {
			isValid = false;

			// Keeps the field focusable after a mismatch, so the user can return to it and correct
			// the address.
			txtEmail.setFocusable(true);
			Toast.makeText(getActivity(), "InValid Email", Toast.LENGTH_SHORT)
					.show();
		}

	}
}
