/*
 * Shows a list of service tiles for a signed-in policy holder. A tap either opens another screen
 * directly or starts a background task that calls the SOAP client, parses its XML reply and fills
 * arrays on the shared ConfigurationParameter singleton before the next screen starts. The tiles
 * on offer depend on m_config.loginflag, and the click handler picks its action by matching the
 * tile's label text. Most tasks follow one order: onPreExecute shows the shared progressDialog,
 * doInBackground reads policyno, dbname and famcode from the "HPPref" preferences and returns a
 * status word, and onPostExecute turns that word into a toast or an Intent.
 */
package health.india;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class GridMenuPageTest extends Activity {
	/**
	 * Holds this activity; each task's onPreExecute assigns the same activity to it again.
	 */
	Context cont = this;
	/**
	 * One dialog reference shared by the hospital tile and every task that shows progress; each
	 * new dialog overwrites it, so a later dismiss() acts on whichever dialog was stored last.
	 */
	ProgressDialog progressDialog;

	/**
	 * Singleton fetched in onCreate; tasks write parsed reply arrays into it, and the screens they
	 * start read from the same instance.
	 */
	ConfigurationParameter m_config;
	ExpandableHeightListView list;
	SharedPreferences preferences;

	/**
	 * Labels of the visible tiles; the click handler indexes this array by row position, so its
	 * order must match the adapter's rows.
	 */
	String[] web;

	/**
	 * Drawable ids parallel to web: imageId[i] is the icon for web[i], so both arrays must keep
	 * the same length and order.
	 */
	Integer[] imageId;
	final Context context = this;
	ImageView imageView1;
	/**
	 * SOAP client shared by all tasks; its methods are called only from doInBackground and return
	 * the reply as a string.
	 */
	CallSOAP cs = new CallSOAP();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gmenupage);
		m_config = ConfigurationParameter.getInstance();
		// Keeps the soft keyboard closed when the menu opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// permitAll() lifts every StrictMode thread check for this thread, so disk or network work
		// on the UI thread is not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		// Mode 0 is MODE_PRIVATE; this file supplies policyno, dbname, famcode and memid to the
		// tasks, and a missing key reads as "".
		preferences = getSharedPreferences("HPPref", 0);
		preferences.edit();

		// loginflag must be set before this activity starts, because equals is called on it. Only
		// the exact value "Corporate Employee" gets eight tiles, including Call Request and Submit
		// Claim; any other value gets six.
		if (m_config.loginflag.equals("Corporate Employee")) {
			web = new String[] { "Policy Details", "Claim Details",
					"Intimate Claim", "Locate Hospital", "Call Request",
					"Submit Claim", "Services Request", "Ecard" };

			// Same order as the labels above, so each label keeps its own icon.
			imageId = new Integer[] { R.drawable.policy, R.drawable.claim,
					R.drawable.intimate, R.drawable.marker, R.drawable.customercare, R.drawable.terms,
					R.drawable.setting, R.drawable.card };

		} else {
			web = new String[] { "Policy Details", "Claim Details",
					"Intimate Claim", "Locate Hospital", "Services Request",
					"Ecard" };

			// Six icons for the six labels; removing a label here requires removing the icon at
			// the same index.
			imageId = new Integer[] { R.drawable.policy, R.drawable.claim,
					R.drawable.intimate, R.drawable.marker, R.drawable.setting, R.drawable.card  };

		}

		// Built from the same two arrays that the click handler reads, so a tile's position maps
		// to the label it shows.
		CustomMenuListview adapter = new CustomMenuListview(GridMenuPageTest.this, web, imageId);

		list = (ExpandableHeightListView) findViewById(R.id.listviewcase);
		list.setExpanded(true);
		list.setAdapter(adapter);
		// Matching on label text rather than position lets one handler serve both tile sets; for
		// example, position 4 is "Call Request" for corporate employees and "Services Request" for
		// everyone else.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				String mobileArray = web[position];
				if (mobileArray.equals("Policy Details")) {
					// Marks the caller before the fetch; GetTermsCondition stores the cover text
					// in m_config, and GetTopPolicyInfo opens the policy screen on success.
					m_config.homePageFlag = "User";
					new GetTermsCondition().execute();
					new GetTopPolicyInfo().execute();
				}
				if (mobileArray.equals("Claim Details")) {
					m_config.homePageFlag = "User";
					new GetClaimsList().execute();
				}
				if (mobileArray.equals("Intimate Claim")) {

					// Fetches the member list and, on success, opens the claim-intimation screen.
					new GetPolicyListMembers().execute();
				}
				if (mobileArray.equals("Locate Hospital")) {
					// startActivity returns at once, so this dialog is dismissed in the same
					// handler right after the next screen is requested.
					progressDialog = ProgressDialog.show(GridMenuPageTest.this, "",
							"Getting States...");
					progressDialog.setCancelable(true);
					// Records this menu as the origin in the shared config before LocateHosp
					// starts.
					m_config.viewfrom = "GridMenu";
					Intent myIntent = new Intent(context, LocateHosp.class);
					GridMenuPageTest.this.startActivity(myIntent);
					progressDialog.dismiss();
				}
				if (mobileArray.equals("Call Request")) {
					// Only reachable from the eight-tile set; it loads call reasons before opening
					// the client-service screen.
					new GetCallReason().execute();
				}
				if (mobileArray.equals("Submit Claim")) {

					// Same member fetch as Intimate Claim, but a success opens the
					// claim-submission host screen instead.
					new GetPolicyListMembersForClaim().execute();
				}
				if (mobileArray.equals("Services Request")) {

					// Opens the services screen directly with no fetch, after recording this menu
					// as the origin.
					m_config.brokerHomeFlag = "GridMenu";
					Intent myIntent = new Intent(context,
							ServicesRequestActivity.class);
					startActivity(myIntent);
				}
				if (mobileArray.equals("Ecard")) {
					
					// Flags are set before the task runs, so they are in place whether or not the
					// card fetch succeeds.
					m_config.homeflag = "TPA";
					m_config.homePageFlag = "User";
					new GetMCard().execute();
				}
			}
		});
	}

	/**
	 * Builds one ACTION_SEND intent per installed activity that accepts plain text, each pinned to
	 * its package, and offers them in one chooser. When no activity matches, nothing is shown.
	 */
	private void shareItem(String url) {

		// create the send intent
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");

		// find the apps that can handle it
		final PackageManager pm = getPackageManager();
		// Flags 0 apply no filter, so every matching activity is listed, including several from
		// one package.
		List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent,
				0);

		if (!activityList.isEmpty()) {
			List<Intent> targetIntents = new ArrayList<Intent>();

			for (final ResolveInfo app : activityList) {
				final String packageName = app.activityInfo.packageName;

				final Intent targetIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				targetIntent.setType("text/plain");

				// Only the two mail-package branches put url into EXTRA_SUBJECT; the other named
				// package branches set EXTRA_TEXT, as the default branch does.
				if ("com.twitter.android".equals(packageName)) {
					targetIntent.putExtra(android.content.Intent.EXTRA_TEXT,
							url);
				} else if ("com.google.android.gm".equals(packageName)) {
					// mail apps get it as the subject
					targetIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
							url);

				} else if ("com.android.email".equals(packageName)) {
					targetIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
							url);
				} else if ("com.whatsapp".equals(packageName)) {
					targetIntent.putExtra(android.content.Intent.EXTRA_TEXT,
							url);
				} else { // everything else gets it as the text
					targetIntent.putExtra(android.content.Intent.EXTRA_TEXT,
							url);
				}

				// Pinning the package makes each intent open only in that app when picked from the
				// chooser.
				targetIntent.setPackage(packageName);
				targetIntents.add(targetIntent);
			}

			// the first target opens the chooser, the rest are added as initial intents
			Intent chooserIntent = Intent.createChooser(targetIntents.remove(0),
					"Share Application");
			// remove(0) ran before toArray, so the chooser's main target is not listed a second
			// time; the isEmpty check above ensures remove(0) has an element.
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
					targetIntents.toArray(new Parcelable[0]));

			startActivityForResult(chooserIntent, 0);
		}
	}

	/**
	 * Returns the text of the first descendant with the given tag, falling back to the
	 * all-upper-case tag. For example, "memberid" is missing but "MEMBERID" is present, so the
	 * second lookup reads it; a mixed case such as "MemberId" matches neither. When neither
	 * exists, item(0) is null and normalize() throws NullPointerException, which each calling
	 * task's catch turns into "Error".
	 */
	public String getXMLTagText(String stringTagName, Element eElement) {
		NodeList nlList;
		// fall back to the upper-case tag name when the tag is not found
		if (eElement.getElementsByTagName(stringTagName).getLength() > 0) {
			nlList = eElement.getElementsByTagName(stringTagName);
		} else {
			nlList = eElement.getElementsByTagName(stringTagName.toUpperCase());
		}
		// getElementsByTagName searches all descendants, not just direct children, so a nested
		// element with the same tag can match when it comes first in document order.
		Element nlIdNode = (Element) nlList.item(0); // we retrieve the
														// first node
														// with this tag
		nlIdNode.normalize();

		// Normalizing first merges adjacent text nodes, so the first child holds the element's
		// whole text.
		return getCharacterDataFromElement(nlIdNode).toString();
	}

	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
	}

	/**
	 * Returns the data of the element's first child only when that child is character data (text,
	 * CDATA or a comment node). An empty element, or one whose first child is another element,
	 * yields "". A null e throws at getFirstChild.
	 */
	public static String getCharacterDataFromElement(Element e) {
		Node child = e.getFirstChild();
		// this condition to check in case there is no title or a blank title
		// where we should not call the else condition
		if (child instanceof CharacterData) {
			CharacterData cd = (CharacterData) child;
			return cd.getData();
		}
		return "";
	}

	/**
	 * Posts the toast through runOnUiThread, so code off the UI thread can call it.
	 */
	public void showToast(final String toast) {
		runOnUiThread(new Runnable() {

			public void run() {
				Toast.makeText(GridMenuPageTest.this, toast, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main_actions, menu);
		// Returns the superclass result once the menu resource is inflated into it.
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		
		switch (id) {
		// The action_search item opens the exit confirmation rather than a search.
		case R.id.action_search:
			closeApp();
			break;

		default:
			return super.onOptionsItemSelected(item);
		}			
		// true tells the framework the item was handled; other items go to the superclass.
		return true;
	}
	
	/**
	 * Asks for confirmation in a dialog that back or outside taps cannot dismiss. "Yes" starts
	 * FinishActivity in a fresh task and finishes this one; "No" only closes the dialog.
	 */
	public void closeApp() {
		
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setMessage("Are you sure to exit?").setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						
						// NEW_TASK with CLEAR_TASK clears every activity in the task before
						// FinishActivity starts, so back cannot return to this menu.
						Intent intent = new Intent(getApplicationContext(),
								FinishActivity.class).setFlags(
								Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP
										| Intent.FLAG_ACTIVITY_CLEAR_TASK
										);
						finish();
						startActivity(intent);					
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alt = adb.create();
		alt.show();
	}
	

	/**
	 * Fixed eight-entry grid adapter; each row shows an Item's icon and label, and rows reuse
	 * views.
	 */
	private class MyAdapter extends BaseAdapter {

		private List<Item> items = new ArrayList<Item>();
		private LayoutInflater inflater;

		public MyAdapter(Context context) {
			inflater = LayoutInflater.from(context);

			items.add(new Item("My Policy", R.drawable.mupolicyiconnew));
			items.add(new Item("My Claims", R.drawable.myclaimiconnew));
			items.add(new Item("Intimate Claim", R.drawable.intimatenewicon));
			items.add(new Item("Locate Hospital", R.drawable.mapsnewicon));
			items.add(new Item("Services Request", R.drawable.services));
			items.add(new Item("Help and Support", R.drawable.helpandsupportnewicon));
			items.add(new Item("View E-Card", R.drawable.mcardnewicon));
			items.add(new Item("Download Forms", R.drawable.pdfnewicon));
			
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int i) {
			return items.get(i);
		}

		@Override
		public long getItemId(int i) {
			// Uses the drawable resource id as the row id; the eight icons are distinct resources,
			// so the ids do not repeat.
			return items.get(i).drawableId;
		}

		@Override
		public View getView(int i, View v, ViewGroup viewGroup) {
			View v2 = v;
			// A null convertView means no view can be recycled. Inflating with attachToRoot false
			// applies the parent's layout params without adding the row, and tagging the two
			// children under their own view ids saves a findViewById on every bind.
			if (v2 == null) {
				v2 = inflater.inflate(R.layout.grid_view_item_new, viewGroup, false);
				v2.setTag(R.id.picture, v2.findViewById(R.id.picture));
				v2.setTag(R.id.text, v2.findViewById(R.id.text));
			}

			ImageView picture = (ImageView) v2.getTag(R.id.picture);
			TextView name = (TextView) v2.getTag(R.id.text);

			Item item = (Item) getItem(i);

			picture.setImageResource(item.drawableId);
			name.setText(item.name);

			return v2;
		}

		/**
		 * Immutable pair of a label and its drawable id.
		 */
		private class Item {
			final String name;
			final int drawableId;

			Item(String name, int drawableId) {
				this.name = name;
				this.drawableId = drawableId;
			}
		}
	}

	// class for GetPolicyListMembersForClaim
	private class GetPolicyListMembersForClaim extends
			AsyncTask<Void, Void, String> {
		/**
		 * memlist keeps the raw reply; result is set on every path of doInBackground, so
		 * onPostExecute never receives null.
		 */
		String result, memlist = "";

		/**
		 * Runs on the UI thread before doInBackground, so the dialog is visible while the reply is
		 * fetched.
		 */
		protected void onPreExecute() {
			cont = GridMenuPageTest.this;

			progressDialog = ProgressDialog.show(GridMenuPageTest.this, "",
					"Getting Member....");
			progressDialog.setCancelable(true);
		}

		protected String doInBackground(Void... urls) {
			try {
				// memid and memage are nulled and not refilled below. memrel and memname are
				// replaced after parsing, while memidintim, intage and famcode keep earlier values
				// until the parse reaches them.
				m_config.memid = null;
				m_config.memname = null;
				m_config.memage = null;
				m_config.memrel = null;

				// Arguments go in the order policy number, database name, family code; missing
				// preferences are sent as "".
				String MembersList = cs.GetPolicyListMembers(
						preferences.getString("policyno", "").toString(),
						preferences.getString("dbname", "").toString(),
						preferences.getString("famcode", "").toString());
				// A null reply fails here or at contains(), and the catch maps it to "Error".
				Log.i("memlist", MembersList);
				memlist = MembersList;
				// Any reply containing this phrase anywhere is treated as a connection failure,
				// and no parsing is attempted.
				if (memlist.contains("Not connected to DB")) {
					result = "Not connected to DB";
				} else {

					DocumentBuilderFactory dbf = DocumentBuilderFactory
							.newInstance();
					DocumentBuilder db = dbf.newDocumentBuilder();
					// getBytes() uses the platform default charset, which the parser then has to
					// decode.
					Document doc = db
							.parse(new ByteArrayInputStream(memlist.getBytes()));

					// the response carries the actual XML document as text
					DocumentBuilderFactory factory = DocumentBuilderFactory
							.newInstance();
					DocumentBuilder builder = factory.newDocumentBuilder();
					InputSource insource = new InputSource();
					insource.setCharacterStream(new StringReader(doc
							.getFirstChild().getTextContent()));
					doc = builder.parse(insource);
					// Every policymeminfo element in document order; the arrays are sized to this
					// count, so a reply with three members gives length-3 arrays, and zero members
					// gives empty arrays that still count as "Success".
					NodeList nodelist = doc
							.getElementsByTagName("policymeminfo");
					m_config.memid = null;
					m_config.memname = null;
					m_config.memrel = new String[nodelist.getLength()];
					m_config.memname = new String[nodelist.getLength()];
					m_config.memidintim = new String[nodelist.getLength()];
					m_config.intage = new String[nodelist.getLength()];
					m_config.famcode = new String[nodelist.getLength()];

					// The same index i links relation, name, member id, age and family code across
					// the five arrays, so the next screen can read member i from each.
					for (int i = 0; i < nodelist.getLength(); i++) {
						Element fstElmnt = (Element) nodelist.item(i);

						m_config.memrel[i] = getXMLTagText("relation",
								fstElmnt);
						m_config.memname[i] = getXMLTagText("name", fstElmnt);
						m_config.memidintim[i] = getXMLTagText("memberid",
								fstElmnt);
						m_config.intage[i] = getXMLTagText("age", fstElmnt);
						m_config.famcode[i] = getXMLTagText("famcode",
								fstElmnt);

					}

					result = "Success";
				}
			} catch (Exception e) {
				result = "Error";
			}
			progressDialog.dismiss();
			return result;
		}

		/**
		 * The two failure cases show the same message; only "Success" sets homeflag and opens the
		 * claim-submission host.
		 */
		protected void onPostExecute(String result) {

			if (result.contains("Error")) {
				Toast.makeText(GridMenuPageTest.this,
						"Policy Member Detail Not Available", Toast.LENGTH_SHORT)
						.show();
			} else if (result.contains("Not connected to DB")) {
				Toast.makeText(GridMenuPageTest.this,
						"Policy Member Detail Not Available", Toast.LENGTH_SHORT)
						.show();
			} else if (result.contains("Success")) {
				m_config.homeflag = "TPA";
				Intent obj = new Intent(context, ClaimRequestHostActivity.class);
				startActivity(obj);
			}

		}

	}

	/**
	 * Same fetch and parse as the claim-submission task; only the dialog text and the screen
	 * opened on success differ.
	 */
	private class GetPolicyListMembers extends AsyncTask<Void, Void, String> {
		String result, memlist = "";

		protected void onPreExecute() {
			cont = GridMenuPageTest.this;

			progressDialog = ProgressDialog.show(GridMenuPageTest.this, "",
					"Getting Intimation ....");
			progressDialog.setCancelable(true);
		}

		protected String doInBackground(Void... urls) {
			try {
				m_config.memid = null;
				m_config.memname = null;
				m_config.memage = null;
				// The same four fields are cleared before the call, so a failed fetch leaves
				// memid, memage, memname and memrel null.
				m_config.memrel = null;

				String MembersList = cs.GetPolicyListMembers(
						preferences.getString("policyno", "").toString(),
						preferences.getString("dbname", "").toString(),
						preferences.getString("famcode", "").toString());
				Log.i("memlist", MembersList);
				memlist = MembersList;
				if (memlist.contains("Not connected to DB")) {
					result = "Not connected to DB";
				} else {

					DocumentBuilderFactory dbf = DocumentBuilderFactory
							.newInstance();
					DocumentBuilder db = dbf.newDocumentBuilder();
					// The reply is parsed twice. The first parse unwraps the service's string
					// element. For example, for <string>&lt;x&gt;1&lt;/x&gt;</string> the first
					// child's text content is "<x>1</x>", and the second parser reads that as the
					// real document. If the reply has no first child, the call throws, and the
					// catch reports "Error".
					Document doc = db
							.parse(new ByteArrayInputStream(memlist.getBytes()));

					DocumentBuilderFactory factory = DocumentBuilderFactory
							.newInstance();
					DocumentBuilder builder = factory.newDocumentBuilder();
					InputSource insource = new InputSource();
					insource.setCharacterStream(new StringReader(doc
							.getFirstChild().getTextContent()));
					doc = builder.parse(insource);
					NodeList nodelist = doc
							.getElementsByTagName("policymeminfo");
					m_config.memid = null;
					m_config.memname = null;
					m_config.memrel = new String[nodelist.getLength()];
					m_config.memname = new String[nodelist.getLength()];
					m_config.memidintim = new String[nodelist.getLength()];
					m_config.intage = new String[nodelist.getLength()];
					m_config.famcode = new String[nodelist.getLength()];

					for (int i = 0; i < nodelist.getLength(); i++) {
						Element fstElmnt = (Element) nodelist.item(i);

						m_config.memrel[i] = getXMLTagText("relation",
								fstElmnt);
						m_config.memname[i] = getXMLTagText("name", fstElmnt);
						m_config.memidintim[i] = getXMLTagText("memberid",
								fstElmnt);
						m_config.intage[i] = getXMLTagText("age", fstElmnt);
						m_config.famcode[i] = getXMLTagText("famcode",
								fstElmnt);

					}

					result = "Success";
				}
			} catch (Exception e) {
				result = "Error";
			}
			progressDialog.dismiss();
			return result;
		}

		/**
		 * Any result containing "Error" or the DB phrase produces a toast; only "Success" opens
		 * ClaimIntimationActivity.
		 */
		protected void onPostExecute(String result) {

			if (result.contains("Error")) {
				Toast.makeText(GridMenuPageTest.this,
						"Policy Member Detail Not Available", Toast.LENGTH_SHORT)
						.show();
			} else if (result.contains("Not connected to DB")) {
				Toast.makeText(GridMenuPageTest.this,
						"Policy Member Detail Not Available", Toast.LENGTH_SHORT)
						.show();
			} else if (result.contains("Success")) {
				m_config.homeflag = "TPA";
				Intent obj = new Intent(context, ClaimIntimationActivity.class);
				startActivity(obj);
			}

		}

	}

	/**
	 * Loads one contact profile for the policy into the Spoc and HIT fields of m_config; SpocFlag
	 * records whether a profile was found.
	 */
	private class getSPOC_Person extends AsyncTask<Void, Void, String> {
		String result;

		protected void onPreExecute() {
			cont = GridMenuPageTest.this;

			progressDialog = ProgressDialog.show(GridMenuPageTest.this, "",
					"Getting Details....");
			progressDialog.setCancelable(true);
		}

		protected String doInBackground(Void... params) {
			try {
				// The HIT fields are not cleared here, so a "No SPOC Person" reply leaves their
				// earlier values in place.
				m_config.SpocName = null;
				m_config.SpocContact = null;
				m_config.SpocEmailID = null;
				m_config.SpocType = null;
				m_config.SpocFlag = null;

				String SpocName = cs.getSPOC_Person(preferences.getString(
						"policyno", "").toString());
				Log.e("Result SPOC Person", "" + SpocName);
				// The sentinel phrase is checked on the raw reply before any parsing and sets
				// SpocFlag to "No".
				if (SpocName.contains("No SPOC Person")) {
					result = "No SPOC Person";
					m_config.SpocFlag = "No";
				} else {
					DocumentBuilderFactory dbf = DocumentBuilderFactory
							.newInstance();
					DocumentBuilder db = dbf.newDocumentBuilder();
					Document doc = db.parse(new ByteArrayInputStream(SpocName
							.getBytes()));

					DocumentBuilderFactory factory = DocumentBuilderFactory
							.newInstance();
					DocumentBuilder builder = factory.newDocumentBuilder();
					InputSource insource = new InputSource();
					insource.setCharacterStream(new StringReader(doc
							.getFirstChild().getTextContent()));
					doc = builder.parse(insource);
					NodeList nodelist = doc.getElementsByTagName("Profile");

					// Only the first Profile element is read. With none, item(0) is null,
					// getXMLTagText throws, and the result becomes "Error".
					Element fstElmnt = (Element) nodelist.item(0);
					m_config.SpocName = getXMLTagText("Name", fstElmnt);
					m_config.SpocContact = getXMLTagText("Contact", fstElmnt);
					m_config.SpocEmailID = getXMLTagText("EmailID", fstElmnt);
					m_config.SpocType = getXMLTagText("SpocType", fstElmnt);
					m_config.HITname = getXMLTagText("HITname", fstElmnt);
					m_config.HITcontact = getXMLTagText("HITcontact", fstElmnt);
					m_config.HITemail = getXMLTagText("HITemail", fstElmnt);

					result = "Success";
					m_config.SpocFlag = "Yes";
				}
			} catch (Exception e) {
				result = "Error";
			}
			return result;
		}

		/**
		 * "Success" and "No SPOC Person" open the same screen; they differ only in the SpocFlag
		 * value stored in m_config.
		 */
		protected void onPostExecute(String result) {

			if (result.contains("Error")) {
				Toast.makeText(GridMenuPageTest.this, "No SPOC Person Found",
						Toast.LENGTH_SHORT).show();
			} else if (result.contains("Success")) {
				Intent obj = new Intent(context, ServicesRequestActivity.class);
				startActivity(obj);
			} else if (result.contains("No SPOC Person")) {
				Intent obj = new Intent(context, ServicesRequestActivity.class);
				startActivity(obj);
			}
		}

	}

	/**
	 * Loads the list of call reasons into m_config and opens the client-service screen when
	 * parsing succeeds.
	 */
	private class GetCallReason extends AsyncTask<Void, Void, String> {
		String result;

		protected void onPreExecute() {
			cont = GridMenuPageTest.this;

			progressDialog = ProgressDialog.show(GridMenuPageTest.this, "",
					"Getting Details....");
			progressDialog.setCancelable(true);
		}

		protected String doInBackground(Void... params) {
			try {
				String CallReasonlist = cs.GetCallReason();
				
				// The "&amp;" replacement runs on the raw reply text before either parse, so it
				// also reaches the escaped inner document. The stored fields show "and" where the
				// reply had that entity.
				CallReasonlist = CallReasonlist.replaceAll("&amp;", "and");
				Log.i("getCallReason", CallReasonlist);
				if (CallReasonlist.contains("Not connected to DB")) {
					result = "Not connected to DB";
				} else {

					DocumentBuilderFactory dbf = DocumentBuilderFactory
							.newInstance();
					DocumentBuilder db = dbf.newDocumentBuilder();
					Document doc = db.parse(new ByteArrayInputStream(
							CallReasonlist.getBytes()));

					DocumentBuilderFactory factory = DocumentBuilderFactory
							.newInstance();
					DocumentBuilder builder = factory.newDocumentBuilder();
					InputSource insource = new InputSource();
					insource.setCharacterStream(new StringReader(doc
							.getFirstChild().getTextContent()));
					doc = builder.parse(insource);
					// Every Table element becomes one reason; len sizes both arrays.
					NodeList nodelist = doc.getElementsByTagName("Table");
					int len = nodelist.getLength();
					m_config.Call_reason = new String[len];
					// Allocated at the same length as Call_reason, but the loop below never
					// assigns it, so its entries stay null.
					m_config.ReasonStatus = new String[len];

					for (int i = 0; i < len; i++) {
						Element fstElmnt = (Element) nodelist.item(i);

						m_config.Call_reason[i] = getXMLTagText("Call_reason",
								fstElmnt);
						Log.i("Call_reason",m_config.Call_reason[i]);
					}

					result = "Success";
				}
			} catch (Exception e) {
				result = "Error";
			}
			progressDialog.dismiss();
			return result;

		}

		/**
		 * A "Not connected to DB" result matches neither branch, so the dialog closes with no
		 * toast and no new screen.
		 */
		protected void onPostExecute(String result) {

			if (result.contains("Success")) {

				Intent obj = new Intent(context, ClientServiceActivity.class);
				startActivity(obj);
			} else if (result.contains("Error")) {
				Toast.makeText(context, "No Data Found", Toast.LENGTH_SHORT)
						.show();
			}

		}

	}

	/**
	 * Loads the e-card rows for the family into fourteen parallel arrays on m_config, then opens
	 * the card viewer.
	 */
	private class GetMCard extends AsyncTask<Void, Void, String> {
		String result;

		protected void onPreExecute() {
			cont = GridMenuPageTest.this;

			progressDialog = ProgressDialog.show(GridMenuPageTest.this, "",
					"Getting E-Card ....");
			progressDialog.setCancelable(true);
		}

		protected String doInBackground(Void... params) {

			try {
				// Twelve arrays are cleared before the call; mcgroupName and mcPolicyType keep
				// earlier values until the parse below replaces them.
				m_config.mcpono = null;
				m_config.mcmemid = null;
				m_config.mcempid = null;
				m_config.mcname = null;
				m_config.mcage = null;
				m_config.mcgen = null;
				m_config.mcdob = null;
				m_config.mccnctno = null;
				m_config.mcmail = null;
				m_config.mcicname = null;
				m_config.mcrelation = null;
				m_config.mcExpiry = null;
				String MembersList = cs.GetMCard(
						preferences.getString("policyno", "").toString(),
						preferences.getString("famcode", "").toString(),
						preferences.getString("dbname", "").toString());

				// Set before the reply is checked, so the origin is recorded even when the fetch
				// fails.
				m_config.viewfrom = "GridMenu";
				// Removes "&amp;" entities before parsing, so fields such as names show "and" in
				// their place.
				MembersList = MembersList.replaceAll("&amp;", "and");
				if (MembersList.contains("Not connected to DB")) {
					result = "Not connected to DB";
				} else {

					DocumentBuilderFactory dbf = DocumentBuilderFactory
							.newInstance();
					DocumentBuilder db = dbf.newDocumentBuilder();
					Document doc = db.parse(new ByteArrayInputStream(
							MembersList.getBytes()));

					DocumentBuilderFactory factory = DocumentBuilderFactory
							.newInstance();
					DocumentBuilder builder = factory.newDocumentBuilder();
					InputSource insource = new InputSource();
					insource.setCharacterStream(new StringReader(doc
							.getFirstChild().getTextContent()));

					// Logs the inner document text that the second parser is about to read.
					Log.i("mcard", doc.getFirstChild().getTextContent()
							.toString());

					doc = builder.parse(insource);
					// Each ecard element supplies index i of every array; zero elements still
					// yield "Success" with empty arrays.
					NodeList nodelist = doc.getElementsByTagName("ecard");
					m_config.mcpono = new String[nodelist.getLength()];
					m_config.mcmemid = new String[nodelist.getLength()];
					m_config.mcempid = new String[nodelist.getLength()];
					m_config.mcname = new String[nodelist.getLength()];
					m_config.mcage = new String[nodelist.getLength()];
					m_config.mcgen = new String[nodelist.getLength()];
					m_config.mcdob = new String[nodelist.getLength()];
					m_config.mccnctno = new String[nodelist.getLength()];
					m_config.mcmail = new String[nodelist.getLength()];
					m_config.mcicname = new String[nodelist.getLength()];
					m_config.mcrelation = new String[nodelist.getLength()];
					m_config.mcExpiry = new String[nodelist.getLength()];
					m_config.mcgroupName = new String[nodelist.getLength()];
					m_config.mcPolicyType = new String[nodelist.getLength()];

					for (int i = 0; i < nodelist.getLength(); i++) {
						Element fstElmnt = (Element) nodelist.item(i);

						m_config.mcpono[i] = getXMLTagText("policyno", fstElmnt);
						m_config.mcmemid[i] = getXMLTagText("memberid",
								fstElmnt);
						m_config.mcempid[i] = getXMLTagText("empid", fstElmnt);
						m_config.mcname[i] = getXMLTagText("name", fstElmnt);
						m_config.mcage[i] = getXMLTagText("age", fstElmnt);
						m_config.mcrelation[i] = getXMLTagText("relation",
								fstElmnt);
						m_config.mcgen[i] = getXMLTagText("gender", fstElmnt);
						m_config.mcExpiry[i] = getXMLTagText("Expiry", fstElmnt);
						m_config.mcdob[i] = getXMLTagText("dob", fstElmnt);
						m_config.mccnctno[i] = getXMLTagText("contactno",
								fstElmnt);
						m_config.mcmail[i] = getXMLTagText("email", fstElmnt);
						m_config.mcicname[i] = getXMLTagText("icname", fstElmnt);
						m_config.mcgroupName[i] = getXMLTagText("groupName",
								fstElmnt);
						m_config.mcPolicyType[i] = getXMLTagText("PolicyType",
								fstElmnt);
					}

					result = "Success";
				}
			} catch (Exception e) {
				result = "Error";
			}
			progressDialog.dismiss();
			return result;
		}

		/**
		 * Each of the three results has its own outcome: viewer screen, retry toast, or
		 * member-unavailable toast.
		 */
		protected void onPostExecute(String result) {

			if (result.contains("Success")) {

				Intent obj = new Intent(context, ViewMCards.class);
				startActivity(obj);

			} else if (result.contains("Error")) {
				Toast.makeText(context, "Please Try Again", Toast.LENGTH_SHORT)
						.show();
			} else if (result.contains("Not connected to DB")) {
				Toast.makeText(context, "Policy Member Detail Not Available",
						Toast.LENGTH_SHORT).show();
			}

		}

	}

	// class GetClaimsList
	private class GetClaimsList extends AsyncTask<Void, Void, String> {
		/**
		 * Set to "Success", "No Claims" or "Error" by doInBackground.
		 */
		String result;

		protected void onPreExecute() {
			cont = GridMenuPageTest.this;

			progressDialog = ProgressDialog.show(GridMenuPageTest.this, "",
					"Getting Claim Details....");
			progressDialog.setCancelable(true);
		}

		protected String doInBackground(Void... urls) {
			try {

				m_config.ccnno = null;
				m_config.ccndate = null;
				m_config.ccnstst = null;
				m_config.ccnex = null;
				m_config.patname = null;
				m_config.hospname = null;
				m_config.claimid = null;
				m_config.claimtype = null;

				String ClaimsList = cs.GetClaimsList(
						preferences.getString("policyno", "").toString(),
						preferences.getString("dbname", "").toString(),
						preferences.getString("famcode", "").toString());
				// Sends the policy number, the trimmed memid and a fixed tag to the service; the
				// return value is not used, and an exception here skips parsing and gives "Error".
				cs.TilesLog(preferences.getString("policyno", "").toString(),
						preferences.getString("memid", "").toString().trim(),
						"MClm");

				ClaimsList = ClaimsList.replaceAll("&amp;", "and");
				Log.i("ClaimsList", ClaimsList);
				// Checked after the entity replacement; any reply containing this phrase skips
				// parsing.
				if (ClaimsList.contains("No Claims")) {
					result = "No Claims";
				} else {
					DocumentBuilderFactory dbf = DocumentBuilderFactory
							.newInstance();
					DocumentBuilder db = dbf.newDocumentBuilder();
					Document doc = db.parse(new ByteArrayInputStream(
							ClaimsList.getBytes()));

					DocumentBuilderFactory factory = DocumentBuilderFactory
							.newInstance();
					DocumentBuilder builder = factory.newDocumentBuilder();
					InputSource insource = new InputSource();
					insource.setCharacterStream(new StringReader(doc
							.getFirstChild().getTextContent()));

					Log.i("XML cllist", doc.getFirstChild().getTextContent()
							.toString());

					doc = builder.parse(insource);
					// One claimlist element per claim; the eight arrays share index i for that
					// claim.
					NodeList nodelist = doc.getElementsByTagName("claimlist");
					m_config.ccnno = new String[nodelist.getLength()];
					m_config.ccndate = new String[nodelist.getLength()];
					m_config.ccnstst = new String[nodelist.getLength()];
					m_config.ccnex = new String[nodelist.getLength()];
					m_config.patname = new String[nodelist.getLength()];
					m_config.hospname = new String[nodelist.getLength()];
					m_config.claimid = new String[nodelist.getLength()];
					m_config.claimtype = new String[nodelist.getLength()];

					for (int i = 0; i < nodelist.getLength(); i++) {
						Element fstElmnt = (Element) nodelist.item(i);

						m_config.ccnno[i] = getXMLTagText("claimno", fstElmnt);
						m_config.ccndate[i] = getXMLTagText("claimdate",
								fstElmnt);
						m_config.ccnstst[i] = getXMLTagText("claimstatus",
								fstElmnt);
						m_config.ccnex[i] = getXMLTagText("ccnext", fstElmnt);
						m_config.patname[i] = getXMLTagText("patientname",
								fstElmnt);
						m_config.hospname[i] = getXMLTagText("hospname",
								fstElmnt);
						// claimid holds the idclaimtype value, not the claim number, which goes
						// into ccnno.
						m_config.claimid[i] = getXMLTagText("idclaimtype",
								fstElmnt);
						m_config.claimtype[i] = getXMLTagText("claimtype",
								fstElmnt);
					}

					result = "Success";
				}

			} catch (Exception e) {
				e.printStackTrace();
				result = "Error";
			}
			progressDialog.dismiss();
			return result;
		}

		/**
		 * Any result other than "Success" or "No Claims", including "Error", reaches the last
		 * branch and its retry message.
		 */
		protected void onPostExecute(String result) {

			if (result.contains("Success")) {

				
				m_config.homeflag = "TPA";

				Intent obj = new Intent(context, ViewMyClaims.class);
				startActivity(obj);

			} else if (result.contains("No Claims")) {
				Toast.makeText(GridMenuPageTest.this, "No Claims", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(GridMenuPageTest.this, "Unable to get claim details, please try again", Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Fetches the policy's cover text into m_config.coverinformation. This task shows no dialog
	 * and opens no screen.
	 */
	private class GetTermsCondition extends AsyncTask<Void, Void, String> {
		String result;

		protected void onPreExecute() {
			cont = GridMenuPageTest.this;

		}

		protected String doInBackground(Void... params) {
			try {

				// A local copy of the same "HPPref" file (MODE_PRIVATE equals the mode 0 used in
				// onCreate) hides the field of the same name.
				SharedPreferences preferences = getSharedPreferences("HPPref",
						MODE_PRIVATE);
				preferences.edit();

				m_config.coverinformation = null;

				String coverinfo = cs.GetTermsConditionsByPolicyNumber(
						preferences.getString("policyno", "").toString(),
						preferences.getString("dbname", "").toString());
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document doc = db.parse(new ByteArrayInputStream(coverinfo
						.getBytes()));

				DocumentBuilderFactory factory = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder builder = factory.newDocumentBuilder();
				InputSource insource = new InputSource();
				insource.setCharacterStream(new StringReader(doc
						.getFirstChild().getTextContent()));
				doc = builder.parse(insource);
				// Reads only the first data element and, under it, the first coverinfo element; if
				// either is missing, a null element causes an exception, which gives "Error".
				NodeList nodelist = doc.getElementsByTagName("data");

				Element fstElmnt = (Element) nodelist.item(0);
				NodeList lstAddLstNmElmntLst = fstElmnt
						.getElementsByTagName("coverinfo");

				Element lstAddLstNm = (Element) lstAddLstNmElmntLst.item(0);

				// Reads the text directly, without normalizing and without the upper-case fallback
				// of getXMLTagText.
				m_config.coverinformation = getCharacterDataFromElement(lstAddLstNm);

				result = "Success";

			} catch (Exception e) {
				result = "Error";
				Log.i("Exception", " " + e.toString());
			}
			return result;
		}

		/**
		 * Only a failure is visible to the user; on success the stored cover text is the sole
		 * effect.
		 */
		protected void onPostExecute(String result) {

			if (result.contains("Error")) {
				Toast.makeText(GridMenuPageTest.this, "Please Try Again",
						Toast.LENGTH_SHORT).show();
			} else if (result.contains("Success")) {

			}
		}

	}

	/**
	 * Loads the policy summary rows into ten parallel arrays and opens the policy screen only when
	 * at least one row was parsed.
	 */
	private class GetTopPolicyInfo extends AsyncTask<Void, Void, String> {
		String result;

		protected void onPreExecute() {
			cont = GridMenuPageTest.this;

			progressDialog = ProgressDialog.show(GridMenuPageTest.this, "",
					"Getting Policy Details....");
			progressDialog.setCancelable(true);
		}

		protected String doInBackground(Void... urls) {
			try {

				// All ten target arrays are nulled first, so after a failed fetch none of them
				// holds stale data.
				m_config.policyno = null;
				m_config.postdt = null;
				m_config.poedt = null;
				m_config.potype = null;
				m_config.covmem = null;
				m_config.insname = null;
				m_config.policy_cover_type = null;
				m_config.IP_sum_insured = null;
				m_config.cbamt = null;
				m_config.BalanceSI = null;

				String policyList = cs.GetTopPolicyInfo(
						preferences.getString("policyno", "").toString(),
						preferences.getString("dbname", "").toString(),
						preferences.getString("famcode", "").toString());
				// The entity replacement runs before TilesLog; if TilesLog throws, the result is
				// "Error" even when the reply itself was valid.
				policyList = policyList.replaceAll("&amp;", "and");
				cs.TilesLog(preferences.getString("policyno", "").toString(),
						preferences.getString("memid", "").toString().trim(),
						"MPol");

				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document doc = db.parse(new ByteArrayInputStream(policyList
						.getBytes()));

				DocumentBuilderFactory factory = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder builder = factory.newDocumentBuilder();
				InputSource insource = new InputSource();
				insource.setCharacterStream(new StringReader(doc
						.getFirstChild().getTextContent()));

				Log.i("XML policytopinfo", doc.getFirstChild().getTextContent()
						.toString());

				doc = builder.parse(insource);
				// Each policyinfo element fills index i of every array.
				NodeList nodelist = doc.getElementsByTagName("policyinfo");
				m_config.policyno = new String[nodelist.getLength()];
				m_config.postdt = new String[nodelist.getLength()];
				m_config.poedt = new String[nodelist.getLength()];
				m_config.potype = new String[nodelist.getLength()];
				m_config.covmem = new String[nodelist.getLength()];
				m_config.insname = new String[nodelist.getLength()];
				m_config.policy_cover_type = new String[nodelist.getLength()];
				m_config.IP_sum_insured = new String[nodelist.getLength()];
				m_config.cbamt = new String[nodelist.getLength()];
				m_config.BalanceSI = new String[nodelist.getLength()];

				for (int i = 0; i < nodelist.getLength(); i++) {
					Element fstElmnt = (Element) nodelist.item(i);

					m_config.policyno[i] = getXMLTagText("policyno", fstElmnt);
					m_config.postdt[i] = getXMLTagText("policystartdate",
							fstElmnt);
					m_config.poedt[i] = getXMLTagText("policyenddate", fstElmnt);
					m_config.potype[i] = getXMLTagText("policytype", fstElmnt);
					m_config.covmem[i] = getXMLTagText("coveredmembers",
							fstElmnt);
					m_config.insname[i] = getXMLTagText("insuredname", fstElmnt);
					m_config.policy_cover_type[i] = getXMLTagText("cover_type",
							fstElmnt);
					m_config.IP_sum_insured[i] = getXMLTagText("sum_insured",
							fstElmnt);
					m_config.cbamt[i] = getXMLTagText("cbamt", fstElmnt);
					m_config.BalanceSI[i] = getXMLTagText("BalanceSI", fstElmnt);
				}

				// Unlike the other list tasks, an empty result counts as failure: a reply with no
				// policyinfo elements gives "Error" and the "Please Try Again" toast.
				result = nodelist.getLength() > 0 ? "Success" : "Error";

			} catch (Exception e) {
				result = "Error";
			}
			progressDialog.dismiss();
			return result;
		}

		protected void onPostExecute(String result) {

			// homeflag is set only on success, just before ViewMyPolicy starts.
			if (result.contains("Success")) {

				m_config.homeflag = "TPA";

				Intent obj = new Intent(context, ViewMyPolicy.class);
				startActivity(obj);

			} else if (result.contains("Error")) {
				Toast.makeText(GridMenuPageTest.this, "Please Try Again",
						Toast.LENGTH_SHORT).show();
			}

		}

	}

}
