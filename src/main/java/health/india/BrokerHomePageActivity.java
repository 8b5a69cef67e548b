/*
 * Builds the broker home screen: a navigation drawer plus a full-height menu list, where each
 * entry either opens another screen directly or runs a background SOAP fetch first. Each fetch
 * task clears its fields on the shared ConfigurationParameter singleton and calls CallSOAP. It
 * then parses the reply in two stages: first the outer XML, then the XML string held in that
 * document's first node's text. The parsed values go into arrays or fields on the singleton. The
 * task hands a status string to onPostExecute, which shows a toast or, on success, usually starts
 * the next screen. Drawer positions (through displayView) and list labels (through the click
 * handler) start the same tasks.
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
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class BrokerHomePageActivity extends Activity {

	/**
	 * Shared progress dialog, reassigned by most tasks' onPreExecute; those tasks copy it into
	 * their own taskDialog so they dismiss the dialog they opened even if a later task replaces
	 * this field.
	 */
	ProgressDialog dialog;
	/**
	 * Reset to this activity by every task's onPreExecute; getEmployeeDetail uses it as the owner
	 * of its progress dialog.
	 */
	Context cont = this;

	/**
	 * Singleton that carries request inputs (Policy_No, Family_Code, Group_Code and others) into
	 * the tasks and carries their parsed results to the screens started afterwards.
	 */
	ConfigurationParameter m_config;

	SharedPreferences preferences;
	ActionBar mActionBar;

	Button btnSubmit;
	ImageView imageViewLogo;
	RadioGroup loginGroup;
	RadioButton radioCopporateHR;
	RadioButton radioTPA;
	
	DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	private ArrayList<NavDrawerItem> navDrawerItems;
	private NavDrawerListAdapter adapter;

	/**
	 * SOAP client whose methods return the raw reply as a string; it is called only from the
	 * tasks' doInBackground methods.
	 */
	CallSOAP cs = new CallSOAP();
	
	ExpandableHeightListView list;
	/**
	 * Icon for each menu label: imageId[i] is drawn beside web[i], so both arrays must keep the
	 * same length and order.
	 */
	Integer[] imageId;
	String[] web;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_broker_home_page);
		
		m_config = ConfigurationParameter.getInstance();
		
		preferences = getSharedPreferences("HPPref", MODE_PRIVATE);
		preferences.edit();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Lifts StrictMode thread checks for this thread, so disk or network work on it is not
		// flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		mActionBar = getActionBar();
		mActionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#007bb6")));
		mActionBar.setTitle("Health India");
		mActionBar.setIcon(R.drawable.applogoind);

		mActionBar.setHomeButtonEnabled(true);
		mActionBar.setDisplayHomeAsUpEnabled(true);

		// Both titles start as the same action-bar title, so opening and closing the drawer shows
		// the same text until setTitle changes mTitle.
		mTitle = mDrawerTitle = mActionBar.getTitle();

		// load slide menu items
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);

		// nav drawer icons from resources
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

		navDrawerItems = new ArrayList<NavDrawerItem>();

		// adding nav drawer items to array
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons
				.getResourceId(0, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons
				.getResourceId(1, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons
				.getResourceId(2, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons
				.getResourceId(3, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons
				.getResourceId(4, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons
				.getResourceId(5, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons
				.getResourceId(6, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[7], navMenuIcons
				.getResourceId(7, -1)));

		// Recycle the typed array
		navMenuIcons.recycle();

		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		// setting the nav drawer list adapter
		adapter = new NavDrawerListAdapter(getApplicationContext(),
				navDrawerItems);
		mDrawerList.setAdapter(adapter);

		// enabling action bar app icon and behaving it as toggle button
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.access_storage, // nav menu toggle icon
				R.string.app_name, // nav drawer open - description for
									// accessibility
				R.string.app_name // nav drawer close - description for
									// accessibility
		) {

			@Override
			public void onDrawerClosed(View view) {
				mActionBar.setTitle(mTitle);

				// calling onPrepareOptionsMenu() to show action bar icons
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				mActionBar.setTitle(mDrawerTitle);

				// calling onPrepareOptionsMenu() to hide action bar icons
				invalidateOptionsMenu();
			}
		};

		// Without this registration the toggle's onDrawerOpened and onDrawerClosed callbacks would
		// never run.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		
		// Only group "MAER" can lose "Dependant Details", and only when IsDependentPolicyOpen is
		// not "True". The first two branches build the same eight entries, and the last two build
		// the same seven. For example, MAER with dependent "False" and parent "True" gives seven
		// entries starting at "Policy Details". Group_Code must be non-null here, and for MAER so
		// must both flags, since equals is called on them.
		if (m_config.Group_Code.equals("MAER")) {

			if (m_config.IsDependentPolicyOpen.equals("True") && m_config.IsParentPolicyOpen.equals("True")) {

				web = new String[] { "Dependant Details", "Policy Details",
						"Claim Details", "Intimate Claim", "Ecard",
						"Locate Hospital", "Services Request", "Download Forms" };
				imageId = new Integer[] { R.drawable.adddependant,
						R.drawable.policy, R.drawable.claim, R.drawable.intimate,
						R.drawable.card, R.drawable.marker, R.drawable.setting,
						R.drawable.pdf };

			} else if (m_config.IsDependentPolicyOpen.equals("True")) {

				web = new String[] { "Dependant Details", "Policy Details",
						"Claim Details", "Intimate Claim", "Ecard",
						"Locate Hospital", "Services Request", "Download Forms" };
				imageId = new Integer[] { R.drawable.adddependant,
						R.drawable.policy, R.drawable.claim, R.drawable.intimate,
						R.drawable.card, R.drawable.marker, R.drawable.setting,
						R.drawable.pdf };

			} else if(m_config.IsParentPolicyOpen.equals("True")){

				web = new String[] { "Policy Details", "Claim Details",
						"Intimate Claim", "Ecard", "Locate Hospital",
						"Services Request", "Download Forms" };
				imageId = new Integer[] { R.drawable.policy, R.drawable.claim,
						R.drawable.intimate, R.drawable.card, R.drawable.marker,
						R.drawable.setting, R.drawable.pdf };

			}else{

				web = new String[] { "Policy Details", "Claim Details",
						"Intimate Claim", "Ecard", "Locate Hospital",
						"Services Request", "Download Forms" };
				imageId = new Integer[] { R.drawable.policy, R.drawable.claim,
						R.drawable.intimate, R.drawable.card, R.drawable.marker,
						R.drawable.setting, R.drawable.pdf };
			}

		} else {

			web = new String[] { "Dependant Details", "Policy Details",
					"Claim Details", "Intimate Claim", "Ecard",
					"Locate Hospital", "Services Request", "Download Forms" };
			imageId = new Integer[] { R.drawable.adddependant,
					R.drawable.policy, R.drawable.claim, R.drawable.intimate,
					R.drawable.card, R.drawable.marker, R.drawable.setting,
					R.drawable.pdf };

		}

		// This local adapter shadows the drawer's adapter field and feeds only the menu list.
		CustomMenuListview adapter = new CustomMenuListview(
				BrokerHomePageActivity.this, web, imageId);
		list = (ExpandableHeightListView) findViewById(R.id.listviewcase);
		list.setExpanded(true);
		list.setAdapter(adapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Dispatch compares the item's string form with the labels instead of using its
				// position, because positions shift by one between the seven- and eight-entry
				// menus.
				String Slecteditem = parent.getItemAtPosition(position)
						.toString();

				if (Slecteditem.equals("Policy Details")) {

					// On the default serial AsyncTask executor the terms fetch finishes before the
					// policy fetch starts. So coverinformation is already set, or left null if
					// that fetch failed, when ViewMyPolicy opens.
					new GetTermsCondition().execute();
					new GetTopPolicyInfo().execute();
				}

				if (Slecteditem.equals("Claim Details")) {
					new GetClaimsList().execute();
				}

				if (Slecteditem.equals("Parent Details")) {
				}

				if (Slecteditem.equals("Dependant Details")) {
					new getEmployeeDetail().execute();
				}

				if (Slecteditem.equals("Ecard")) {
					new GetMCard().execute();

				}
				if (Slecteditem.equals("Locate Hospital")) {

					// The dialog is shown and dismissed within this one click handler around
					// startActivity, so it covers only that synchronous call.
					dialog = ProgressDialog.show(BrokerHomePageActivity.this, "", "Getting States...");
					dialog.setCancelable(true);
					
					// The list path sets these three values before opening LocateHosp; displayView
					// case 5 sets none of them, so it keeps whatever values earlier screens left.
					m_config.viewfrom = "Broker";
					m_config.InsuranceCompany_flag = false;
					m_config.InsuranceCompanyCorporate_flag = false;
					
					Intent i = new Intent(BrokerHomePageActivity.this, LocateHosp.class);
					startActivity(i);

					dialog.dismiss();
				}

				if (Slecteditem.equals("Services Request")) {
					
					// getSPOC_Person.onPostExecute sets the same flag again before starting
					// ServicesRequestActivity.
					m_config.brokerHomeFlag = "Broker";
					new getSPOC_Person().execute();
				}

				if (Slecteditem.equals("Download Forms")) {
					m_config.viewfrom = "Broker";
					
					Intent i = new Intent(BrokerHomePageActivity.this, DownloadIncForm.class);
					startActivity(i);
				}

				if (Slecteditem.equals("Intimate Claim")) {
					// Set before the task starts, since the intimation screen is opened only from
					// the task's onPostExecute.
					m_config.viewfrom = "Broker";
					new GetPolicyListMembers().execute();
				}
				
			}

		});
		
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// if nav drawer is opened, hide the action items

		boolean drawer = mDrawerLayout.isDrawerOpen(mDrawerList);
		// Runs after each invalidateOptionsMenu from the drawer callbacks; the broker_home_page
		// menu must contain action_search, otherwise findItem returns null and this line throws.
		menu.findItem(R.id.action_search).setVisible(!drawer);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Handles a selection in the navigation drawer
	 * */
	private void displayView(int position) {

		// Drawer positions follow the fixed order of the eight drawer items and always reach all
		// eight actions, whatever menu the list shows: 0 employee details, 1 terms and policy
		// info, 2 claims, 3 intimation members, 4 e-card, 5 LocateHosp, 6 SPOC lookup, 7
		// DownloadIncForm.
		switch (position) {

		case 0:
			new getEmployeeDetail().execute();
			
			break;

		case 1:
			// Same pair as the list's "Policy Details" entry, started in the same order for the
			// same reason.
			new GetTermsCondition().execute();
			new GetTopPolicyInfo().execute();

			break;

		case 2:
			new GetClaimsList().execute();
			break;

		case 3:
			m_config.viewfrom = "Broker";
			new GetPolicyListMembers().execute();

			break;

		case 4:
			new GetMCard().execute();
			break;

		case 5:
			Intent i = new Intent(BrokerHomePageActivity.this, LocateHosp.class);
			startActivity(i);

			break;

		case 6:
			m_config.viewfrom = "Broker";
			new getSPOC_Person().execute();
			break;

		case 7:
			m_config.viewfrom = "Broker";
			Intent j = new Intent(BrokerHomePageActivity.this, DownloadIncForm.class);
			startActivity(j);
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void setTitle(CharSequence title) {
		// Kept in mTitle so onDrawerClosed restores this title, not the initial one.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Passes the new configuration to the toggle so its indicator matches the new layout.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Slide menu item click listener
	 * */
	private class SlideMenuClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// display view for selected nav drawer item
			displayView(position);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.broker_home_page, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Activate the navigation drawer toggle
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		int id = item.getItemId();

		// The action_search item does not search here; it opens the exit confirmation.
		if (id == R.id.action_search) {
			closeApp();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void closeApp() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the back key or an outside tap cannot dismiss it; only Yes or No
		// closes it.
		builder.setMessage("Are you sure to exit?").setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

						Intent i = new Intent(getApplicationContext(),
								FinishActivity.class);
						// NEW_TASK is required to start from the application context and for
						// CLEAR_TASK to apply; CLEAR_TASK removes every activity in the existing
						// task, so FinishActivity becomes the only one left.
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_CLEAR_TASK);
						finish();
						startActivity(i);
					}

				})

				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();

					}
				});
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Fetches the cover information text for Policy_No into coverinformation; it starts no screen,
	 * and on failure it only shows a toast.
	 */
	private class GetTermsCondition extends AsyncTask<Void, Void, String> {
		
		String result;
		
		@Override
		protected void onPreExecute() {
			cont = BrokerHomePageActivity.this;
		}

		@Override
        protected String doInBackground(Void... paserno) {
            try
            {
            	
            	// Cleared first, so a failed fetch leaves null instead of the text from an earlier
            	// policy.
            	m_config.coverinformation = null;
	            
	            // getBytes uses the platform default charset to turn the reply into the parser's
	            // input bytes.
	            String response = cs.GetTermsConditionsByPolicyNumber(m_config.Policy_No,"SQL");
	                
	        	// First parse: the reply is an outer XML document whose first child's text is
	        	// itself an XML string. getTextContent unescapes it, so outer text
	        	// &lt;data&gt;...&lt;/data&gt; becomes <data>...</data>, which the second parse
	        	// reads.
	        	Document doc1 = DocumentBuilderFactory.newInstance()
						.newDocumentBuilder()
						.parse(new ByteArrayInputStream(response
								.getBytes()));

		          
		        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		        InputSource inputSource = new InputSource();
		        inputSource.setCharacterStream(new StringReader(doc1.getFirstChild().getTextContent()));
		
		        Document doc = builder.parse(inputSource);
		            
		        // Takes the first data element, then its first coverinfo; if either is missing,
		        // the cast yields null, the next call throws, and the catch reports "Error".
		        Element element = (Element)doc.getElementsByTagName("data").item(0);
		        Element element1 = (Element)element.getElementsByTagName("coverinfo").item(0);
		        m_config.coverinformation = getCharacterDataFromElement(element1);
	        		
	        	result = "Success";
        		
            }
            catch(Exception e)
            {
            	result = "Error";
            	Log.i("Exception"," "+e.toString());
            }
			return result;
        }
        
        @Override
        protected void onPostExecute(final String success) 
        {
        	// Checks with contains, not equals; the status values here are only "Error" and
        	// "Success".
        	if(success.contains("Error"))
        	{
        		Toast.makeText(getApplicationContext(), "No Details Found", Toast.LENGTH_SHORT).show();
        	}
        	else if(success.contains("Success"))
        	{
        		
        	}
	   	}

	}
	
	/**
	 * Returns the first child's text only when that child is text or CDATA.
	 * <coverinfo>abc</coverinfo> gives "abc", while <coverinfo/> (no child) or
	 * <coverinfo><b>x</b></coverinfo> (element child) gives "". A null element throws.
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
	
	/**
	 * Loads all policyinfo records for the policy and family into parallel arrays on the
	 * singleton, then opens ViewMyPolicy if at least one record was found.
	 */
	private class GetTopPolicyInfo extends AsyncTask<Void, Void, String> {
		String result;
		ProgressDialog taskDialog;

		@Override
		protected void onPreExecute() {
			cont = BrokerHomePageActivity.this;

			dialog = ProgressDialog.show(BrokerHomePageActivity.this, "",
					"Getting Policy Details....");
			dialog.setCancelable(true);
			taskDialog = dialog;
		}

		@Override
		protected String doInBackground(Void... paserno) {
			try {
				// Clears all ten arrays first, so any failure leaves them null instead of holding
				// an earlier policy's data.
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

				String response1 = cs.GetTopPolicyInfo(m_config.Policy_No,"SQL",
						m_config.Family_Code);
				Log.i("policytopinfo", response1);

				// The replacement runs on the raw outer text. An escaped ampersand there would
				// otherwise decode to a bare "&" inside the inner XML string, which the second
				// parse would reject. For example, "A &amp; B" ends up as "A and B".
				String response = response1.replaceAll("&amp;", "and");
				
				Document doc1 = DocumentBuilderFactory.newInstance()
						.newDocumentBuilder()
						.parse(new ByteArrayInputStream(response.getBytes()));

				DocumentBuilder builder = DocumentBuilderFactory.newInstance()
						.newDocumentBuilder();
				InputSource inputSource = new InputSource();
				inputSource.setCharacterStream(new StringReader(doc1
						.getFirstChild().getTextContent()));
				Log.i("XML policytopinfo",
						doc1.getFirstChild().getTextContent().toString());
				Document doc = builder.parse(inputSource);

				NodeList nodes = doc.getElementsByTagName("policyinfo");

				// Every array is sized to the node count, so index i in each array refers to the
				// same policyinfo element.
				m_config.policyno = new String[nodes.getLength()];
				m_config.postdt = new String[nodes.getLength()];
				m_config.poedt = new String[nodes.getLength()];
				m_config.potype = new String[nodes.getLength()];
				m_config.covmem = new String[nodes.getLength()];
				m_config.insname = new String[nodes.getLength()];
				m_config.policy_cover_type = new String[nodes.getLength()];
				m_config.IP_sum_insured = new String[nodes.getLength()];
				m_config.cbamt = new String[nodes.getLength()];
				m_config.BalanceSI = new String[nodes.getLength()];

				for (int i = 0; i < nodes.getLength(); i++) {

					Element element = (Element) nodes.item(i);

					// getXMLTagText throws when a tag is missing in both its given and upper-case
					// form, so one incomplete record turns the whole task into "Error".
					m_config.policyno[i] = getXMLTagText("policyno", element);
					m_config.postdt[i] = getXMLTagText("policystartdate",
							element);
					m_config.poedt[i] = getXMLTagText("policyenddate", element);
					m_config.potype[i] = getXMLTagText("policytype", element);
					m_config.covmem[i] = getXMLTagText("coveredmembers",
							element);
					m_config.insname[i] = getXMLTagText("insuredname", element);
					m_config.policy_cover_type[i] = getXMLTagText("cover_type",
							element);
					m_config.IP_sum_insured[i] = getXMLTagText("sum_insured",
							element);
					m_config.cbamt[i] = getXMLTagText("cbamt", element);
					m_config.BalanceSI[i] = getXMLTagText("BalanceSI", element);

				}
				// Zero policyinfo elements count as "Error", so the user gets "Please Try Again"
				// instead of an empty policy screen.
				result = nodes.getLength() > 0 ? "Success" : "Error";

			}

			catch (Exception e) {
				result = "Error";
			}
			taskDialog.dismiss();
			return result;
		}

		@Override
		protected void onPostExecute(final String success) {
			if (success.contains("Success")) 
			{
				m_config.homeflag = "Broker";
				Intent i = new Intent(BrokerHomePageActivity.this,ViewMyPolicy.class);
				startActivity(i);
			}
			else if (success.contains("Error")) 
			{
				Toast.makeText(getApplicationContext(),
						"Please Try Again", Toast.LENGTH_SHORT).show();
			}

		}

	}

	/**
	 * Loads claimlist records into eight parallel arrays and reports one of three outcomes:
	 * "Success", "No Claims" or "Error".
	 */
	private class GetClaimsList extends AsyncTask<Void, Void, String> {
		String result;
		ProgressDialog taskDialog;

		@Override
		protected void onPreExecute() {
			cont = BrokerHomePageActivity.this;

			dialog = ProgressDialog.show(BrokerHomePageActivity.this, "",
					"Getting Claim Details....");
			dialog.setCancelable(true);
			taskDialog = dialog;
		}

		@Override
		protected String doInBackground(Void... paserno) {
			try {
				m_config.ccnno = null;
				m_config.ccndate = null;
				m_config.ccnstst = null;
				m_config.ccnex = null;
				m_config.patname = null;
				m_config.hospname = null;
				m_config.claimid = null;
				m_config.claimtype = null;

				String response1 = cs.GetClaimsList(m_config.Policy_No,"SQL",m_config.Family_Code);
				String response = response1.replaceAll("&amp;", "and");
				Log.i("ClaimsList", response);

				// Checks the whole raw reply for the text "No Claims"; when found, parsing is
				// skipped and the claim arrays stay null.
				if (!response.contains("No Claims")) {
					Document doc1 = DocumentBuilderFactory.newInstance()
							.newDocumentBuilder()
							.parse(new ByteArrayInputStream(response.getBytes()));

					DocumentBuilder builder = DocumentBuilderFactory
							.newInstance().newDocumentBuilder();
					InputSource inputSource = new InputSource();
					inputSource.setCharacterStream(new StringReader(doc1
							.getFirstChild().getTextContent()));
					Log.i("XML cllist",
							doc1.getFirstChild().getTextContent().toString());
					Document doc = builder.parse(inputSource);

					NodeList nodes = doc.getElementsByTagName("claimlist");

					m_config.ccnno = new String[nodes.getLength()];
					m_config.ccndate = new String[nodes.getLength()];
					m_config.ccnstst = new String[nodes.getLength()];
					m_config.ccnex = new String[nodes.getLength()];
					m_config.patname = new String[nodes.getLength()];
					m_config.hospname = new String[nodes.getLength()];
					m_config.claimid = new String[nodes.getLength()];
					m_config.claimtype = new String[nodes.getLength()];

					for (int i = 0; i < nodes.getLength(); i++) {

						Element element = (Element) nodes.item(i);

						m_config.ccnno[i] = getXMLTagText("claimno", element);
						m_config.ccndate[i] = getXMLTagText("claimdate",
								element);
						m_config.ccnstst[i] = getXMLTagText("claimstatus",
								element);
						m_config.ccnex[i] = getXMLTagText("ccnext", element);
						m_config.patname[i] = getXMLTagText("patientname",
								element);
						m_config.hospname[i] = getXMLTagText("hospname",
								element);
						m_config.claimid[i] = getXMLTagText("idclaimtype",
								element);
						m_config.claimtype[i] = getXMLTagText("claimtype",
								element);

					}
					// Also reached when the reply has no claimlist elements; ViewMyClaims then
					// opens with zero-length arrays.
					result = "Success";
				} else {
					result = "No Claims";
				}
			}

			catch (Exception e) {
				result = "Error";

			}
			taskDialog.dismiss();
			return result;
		}

		@Override
		protected void onPostExecute(final String success) {
			if (success.contains("Success")) {
				m_config.homeflag = "Broker";
				Intent k = new Intent(BrokerHomePageActivity.this,
						ViewMyClaims.class);
				startActivity(k);
			} else if (success.contains("No Claims")) {
				Toast.makeText(getApplicationContext(), "No Claims",
						Toast.LENGTH_SHORT).show();
			} else if (success.contains("Error")) {
				Toast.makeText(getApplicationContext(), "Please Try Again",
						Toast.LENGTH_SHORT).show();
			}

		}

	}

	/**
	 * Fills single-value fields, not arrays, from the Table elements of the employee reply; on
	 * success it opens AddDependantActivity.
	 */
	private class getEmployeeDetail extends AsyncTask<Void, Void, String> {
		
		String result;
		
		@Override
		protected void onPreExecute() {
			cont = BrokerHomePageActivity.this;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}

		@Override
		protected String doInBackground(Void... paserno) {
			
			try
			{
				// Cleared first, so a failed lookup or a reply with no Table element leaves every
				// field null.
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

            	// Keyed by employee and group code rather than by policy, unlike the other tasks.
            	String response = cs.getEmployeeDetail(m_config.Employee_Code,m_config.Group_Code);
                // Pads the replacement with spaces, so "A&amp;B" becomes "A and B".
                response = response.replaceAll("&amp;"," and ");
                Log.i("CorporateEmployee", response);
                    
            	// Any reply containing the text "Error" is treated as failure without being
            	// parsed.
            	if(response.contains("Error"))
            	{
            		result = "Error";
            	}
            	else
            	{
            		DocumentBuilder builder;
                    Document doc1;
                    builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    doc1 = builder.parse(new ByteArrayInputStream(response.getBytes()));

                    DocumentBuilder builder1 = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    InputSource inputSource = new InputSource();
                    inputSource.setCharacterStream(new StringReader(doc1.getFirstChild().getTextContent()));
                        
            		Document doc = builder1.parse(inputSource);
                    NodeList nodes = doc.getElementsByTagName("Table");
                    // Each pass overwrites the same fields, so with two Table elements the second
                    // one's values remain; with none, the fields stay null yet the result is still
                    // "Success".
                    for(int i = 0; i < nodes.getLength();i++)
                    {
                    	Element element = (Element)nodes.item(i);

                    	m_config.BroCorpEmployeeCode = getXMLTagText("EmployeeCode",element);
	                	m_config.BroCorpHealthIndiaID = getXMLTagText("HealthIndiaID",element);
	                	m_config.BroCorpRelation = getXMLTagText("Relation",element);
	                	m_config.BroCorpEmployeeName = getXMLTagText("EmployeeName",element);
	                	m_config.BroCorpGender = getXMLTagText("Gender",element);
	                	m_config.BroCorpDOB = getXMLTagText("DOB",element);
	                	m_config.BroCorpAge = getXMLTagText("Age",element);
	                	m_config.BroCorpPolicyNo = getXMLTagText("PolicyNo.",element);
	                	m_config.BroCorpEmail = getXMLTagText("Email",element);
	                	m_config.BroCorpMobile = getXMLTagText("Mobile",element);
	                	m_config.BroCorpSumInsured = getXMLTagText("SumInsured",element);
	                	m_config.BroCorpTopSI = getXMLTagText("TopSI",element);
	                	m_config.BroCorpPremium = getXMLTagText("Premium",element);
                	}
                    result = "Success";
                }
        		
			}
			catch(Exception e)
			{
				result = "Error";
			}
			// Dismisses the shared dialog field itself, because this task keeps no copy of its
			// own.
			dialog.dismiss();
			return result;
		}
		
		@Override
        protected void onPostExecute(final String success) 
        {
        	if(success.contains("Error"))
        	{
        		Toast.makeText(getApplicationContext(), "Employee Details Not Found", Toast.LENGTH_SHORT).show();
        	}
        	else if(success.contains("Success"))
        	{
        		Intent i = new Intent(BrokerHomePageActivity.this, AddDependantActivity.class);
    			startActivity(i);
        	}
	   	}
		
	}
	
	/**
	 * Finds the first descendant element with the exact tag name; if there is none, it retries
	 * with the upper-case name, so "policyno" also matches "POLICYNO". If neither matches, item(0)
	 * is null and normalize throws, which every caller's catch turns into "Error".
	 */
	public String getXMLTagText(String string, Element element) {
		
		NodeList nodes = element.getElementsByTagName(string);
		if(nodes.getLength()>0)
		{
			Element line;
			line = (Element) nodes.item(0);
			nodes = element.getElementsByTagName(string);
		}
		else
		{
			// fall back to the upper-case tag name
			Element line;
			line = (Element) nodes.item(0);
			nodes = element.getElementsByTagName(string.toUpperCase());
		}
		Element line;
		line = (Element) nodes.item(0);
		// normalize merges adjacent text nodes, so the first child holds the element's whole text
		// before getCharacterDataFromElement reads only that child.
		line.normalize();
		return getCharacterDataFromElement(line).toString();
	}
	
	/**
	 * Loads the policy's members for claim intimation and opens ClaimIntimationActivity on
	 * success.
	 */
	private class GetPolicyListMembers extends AsyncTask<Void, Void, String> {

		String result;
		ProgressDialog taskDialog;
		String memlist = "";

		@Override
		protected void onPreExecute() {
			cont = BrokerHomePageActivity.this;
			dialog = ProgressDialog.show(BrokerHomePageActivity.this, "",
					"Getting Intimation ....");
			dialog.setCancelable(true);
			taskDialog = dialog;
		}

		@Override
		protected String doInBackground(Void... paserno) {
			try {

				m_config.memid = null;
				m_config.memname = null;
				m_config.memage = null;
				m_config.memrel = null;

				memlist = cs.GetPolicyListMembers(m_config.Policy_No,"SQL",m_config.Family_Code);

				Log.i("memlist", memlist);

				// A reply containing "Not connected to DB" is reported on its own status path,
				// without parsing.
				if(memlist.contains("Not connected to DB"))
				{
					result = "Not connected to DB";
				}
				else
				{
					Document doc1 = DocumentBuilderFactory.newInstance()
							.newDocumentBuilder()
							.parse(new ByteArrayInputStream(memlist.getBytes()));

					DocumentBuilder builder = DocumentBuilderFactory.newInstance()
							.newDocumentBuilder();
					InputSource inputSource = new InputSource();
					inputSource.setCharacterStream(new StringReader(doc1
							.getFirstChild().getTextContent()));

					Document doc = builder.parse(inputSource);

					NodeList nodes = doc.getElementsByTagName("policymeminfo");

					// Only memrel, memname, memidintim, intage and famcode are filled below; memid
					// and memage remain null after this task.
					m_config.memid = null;
					m_config.memname = null;
					m_config.memrel = new String[nodes.getLength()];
					m_config.memname = new String[nodes.getLength()];
					m_config.memidintim = new String[nodes.getLength()];
					m_config.intage = new String[nodes.getLength()];
					m_config.famcode = new String[nodes.getLength()];

					for (int i = 0; i < nodes.getLength(); i++) {

						Element element = (Element) nodes.item(i);

						m_config.memrel[i] = getXMLTagText("relation", element);
						m_config.memname[i] = getXMLTagText("name", element);
						m_config.memidintim[i] = getXMLTagText("memberid", element);
						m_config.intage[i] = getXMLTagText("age", element);
						m_config.famcode[i] = getXMLTagText("famcode", element);
					}
					result = "Success";
				}
			}

			catch (Exception e) {
				result = "Error";
			}

			taskDialog.dismiss();
			return result;
		}

		@Override
		protected void onPostExecute(final String success) {
			// Each status string contains only one of the tested texts, so the order of these
			// checks does not change the outcome.
			if (success.contains("Error")) {
				Toast.makeText(getApplicationContext(), "No Member Found",
						Toast.LENGTH_SHORT).show();
			}
			else if(success.contains("Not connected to DB")){
				Toast.makeText(getApplicationContext(), "Policy Member Detail Not Available",
						Toast.LENGTH_SHORT).show();
			}
			else if (success.contains("Success")) {

				m_config.homeflag = "Broker";
				Intent i = new Intent(BrokerHomePageActivity.this,
						ClaimIntimationActivity.class);
				startActivity(i);
			}

		}

	}
	
	/**
	 * Loads e-card records into fourteen parallel arrays and opens ViewMCards on success.
	 */
	private class GetMCard extends AsyncTask<Void, Void, String> {
		String result;
		ProgressDialog taskDialog;

		@Override
		protected void onPreExecute() {
			cont = BrokerHomePageActivity.this;
			dialog = ProgressDialog.show(BrokerHomePageActivity.this, "",
					"Getting E-Card ...");
			dialog.setCancelable(true);
			taskDialog = dialog;
		}

		@Override
		protected String doInBackground(Void... paserno) {
			try {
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

				String response1 = cs.GetMCard(m_config.Policy_No
						,m_config.Family_Code, "SQL");

				// Set as soon as the reply arrives, whatever the outcome, so a click path that set
				// viewfrom to "Broker" ends with "GridMenu".
				m_config.viewfrom = "GridMenu";
				
				String response = response1.replaceAll("&amp;", "and");
				
				Log.i("mcard", response);
				
				// As in the member task, a database-connection message skips parsing and gets its
				// own toast.
				if(response.contains("Not connected to DB"))
				{
					result = "Not connected to DB";
				}
				else
				{
				
					Document doc1 = DocumentBuilderFactory.newInstance()
							.newDocumentBuilder()
							.parse(new ByteArrayInputStream(response.getBytes()));
	
					DocumentBuilder builder = DocumentBuilderFactory.newInstance()
							.newDocumentBuilder();
					InputSource inputSource = new InputSource();
					inputSource.setCharacterStream(new StringReader(doc1
							.getFirstChild().getTextContent()));
					
					Log.i("mcard",doc1.getFirstChild().getTextContent().toString());
	
					Document doc = builder.parse(inputSource);
	
					NodeList nodes = doc.getElementsByTagName("ecard");

					m_config.mcpono = new String[nodes.getLength()];
					m_config.mcmemid = new String[nodes.getLength()];
					m_config.mcempid = new String[nodes.getLength()];
					m_config.mcname = new String[nodes.getLength()];
					m_config.mcage = new String[nodes.getLength()];
					m_config.mcgen = new String[nodes.getLength()];
					m_config.mcdob = new String[nodes.getLength()];
					m_config.mccnctno = new String[nodes.getLength()];
					m_config.mcmail = new String[nodes.getLength()];
					m_config.mcicname = new String[nodes.getLength()];
					m_config.mcrelation = new String[nodes.getLength()];
					m_config.mcExpiry = new String[nodes.getLength()];
					// These two arrays are not cleared at the start, but they are reallocated here
					// along with the rest whenever parsing reaches this point.
					m_config.mcgroupName = new String[nodes.getLength()];
					m_config.mcPolicyType = new String[nodes.getLength()];
					
					for (int i = 0; i < nodes.getLength(); i++) 
					{
	
						Element element = (Element) nodes.item(i);
	
						m_config.mcpono[i] = getXMLTagText("policyno", element);
						m_config.mcmemid[i] = getXMLTagText("memberid", element);
						m_config.mcempid[i] = getXMLTagText("empid", element);
						m_config.mcname[i] = getXMLTagText("name", element);
						m_config.mcage[i] = getXMLTagText("age", element);
						m_config.mcrelation[i] = getXMLTagText("relation", element);
						m_config.mcgen[i] = getXMLTagText("gender", element);
						m_config.mcExpiry[i] = getXMLTagText("Expiry", element);
						m_config.mcdob[i] = getXMLTagText("dob", element);
						m_config.mccnctno[i] = getXMLTagText("contactno", element);
						m_config.mcmail[i] = getXMLTagText("email", element);
						m_config.mcicname[i] = getXMLTagText("icname", element);
						m_config.mcgroupName[i] = getXMLTagText("groupName", element);
						m_config.mcPolicyType[i] = getXMLTagText("PolicyType", element);
	
					}
					result = "Success";
				}
			}

			catch (Exception e) {
				result = "Error";
			}
			taskDialog.dismiss();
			return result;
		}

		@Override
		protected void onPostExecute(final String success) {
			if (success.contains("Success")) {

				m_config.homeflag = "Broker";
				Intent i = new Intent(BrokerHomePageActivity.this,
						ViewMCards.class);
				startActivity(i);
			} else if (success.contains("Error")) {
				Toast.makeText(getApplicationContext(), "Please Try Again",
						Toast.LENGTH_SHORT).show();
			} else if(success.contains("Not connected to DB")){
				Toast.makeText(getApplicationContext(), "Policy Member Detail Not Available",
						Toast.LENGTH_SHORT).show();
			}

		}

	}
	
	/**
	 * Looks up the single point-of-contact profile for the policy. ServicesRequestActivity opens
	 * both when a profile is found and when the reply says there is none; SpocFlag tells the two
	 * cases apart.
	 */
	private class getSPOC_Person extends AsyncTask<Void, Void, String> {

		String result;
		ProgressDialog taskDialog;

		@Override
		protected void onPreExecute() {
			cont = BrokerHomePageActivity.this;
			dialog = ProgressDialog.show(BrokerHomePageActivity.this, "",
					"Getting Details....");
			dialog.setCancelable(true);
			taskDialog = dialog;
		}

		@Override
		protected String doInBackground(Void... paserno) {
			try {
				
				// The HIT fields are not cleared here, so on the "No SPOC Person" or "Error" paths
				// they keep any values set earlier.
				m_config.SpocName = null;
				m_config.SpocContact = null;
				m_config.SpocEmailID = null;
				m_config.SpocType = null;
				m_config.SpocFlag = null;
				
				String response1 = cs.getSPOC_Person(m_config.Policy_No);

				// On this path, SpocFlag is "No" and the other Spoc fields stay null.
				if(response1.contains("No SPOC Person"))
				{
					result = "No SPOC Person";
					m_config.SpocFlag = "No";
				}
				else
				{
					Document doc1 = DocumentBuilderFactory.newInstance()
							.newDocumentBuilder()
							.parse(new ByteArrayInputStream(response1.getBytes()));

					DocumentBuilder builder = DocumentBuilderFactory.newInstance()
							.newDocumentBuilder();
					InputSource inputSource = new InputSource();
					inputSource.setCharacterStream(new StringReader(doc1
							.getFirstChild().getTextContent()));

					Document doc = builder.parse(inputSource);
					// Reads only the first Profile element; if there is none, element is null, the
					// next call throws, and the result is "Error".
					Element element = (Element)doc.getElementsByTagName("Profile").item(0);
					 
					m_config.SpocName = getXMLTagText("Name", element);
					m_config.SpocContact = getXMLTagText("Contact", element);
					m_config.SpocEmailID = getXMLTagText("EmailID", element);
					m_config.SpocType = getXMLTagText("SpocType", element);
					m_config.HITname = getXMLTagText("HITname", element);
					m_config.HITcontact = getXMLTagText("HITcontact", element);
					m_config.HITemail = getXMLTagText("HITemail", element);
					
					result = "Success";
					m_config.SpocFlag = "Yes";

				}
			}

			catch (Exception e) {
				result = "Error";
			}
			taskDialog.dismiss();
			return result;
		}

		@Override
		protected void onPostExecute(final String success) {

			
			// Any failure, including a network or parse error, shows the text "No SPOC Person" and
			// does not open the next screen.
			if (success.contains("Error")) 
			{
				Toast.makeText(getApplicationContext(), "No SPOC Person",Toast.LENGTH_SHORT).show();
			} 
			else if (success.contains("Success")) 
			{
				m_config.brokerHomeFlag = "Broker";
				
				Intent i = new Intent(BrokerHomePageActivity.this, ServicesRequestActivity.class);
				startActivity(i);
			}
			else if (success.contains("No SPOC Person")) 
			{
				m_config.brokerHomeFlag = "Broker";
				
				Intent i = new Intent(BrokerHomePageActivity.this, ServicesRequestActivity.class);
				startActivity(i);
			}

		}

	}
	
}
