/*
 * Shows one insurance policy's details on screen, reading header values from the shared
 * ConfigurationParameter singleton and the "HPPref" preferences, and loads the policy's member
 * list in the background. GetPolicyListMembers fetches an XML string whose root text is itself
 * XML, parses each policymeminfo element into parallel arrays on the config, and then, on the UI
 * thread, populateList turns those arrays into row maps for PolicyListViewAdapter. Tapping a
 * member row fetches that member's e-card on a plain thread, copies its fields into the config and
 * preferences, then opens MyECard. The arrays must be filled before populateList reads them, which
 * the AsyncTask order guarantees.
 */
package health.india;

import android.app.ActionBar;
import android.app.ActionBar.LayoutParams;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ViewMyPolicy extends Activity {
	/**
	 * Fixed reference to this activity, used as the Context inside anonymous listeners, threads
	 * and tasks where this would mean the inner object.
	 */
	final Context cont=this;
	SharedPreferences preferences;
	Context context;
	TextView policycover;
	/**
	 * Shared by both AsyncTasks: whichever task ran onPreExecute last owns it, and that task
	 * dismisses it at the end of doInBackground.
	 */
	ProgressDialog dialog;
	CallSOAP cs;
	/**
	 * Shown while an e-card is fetched from a list tap; the worker thread dismisses it.
	 */
	ProgressDialog progressDialog;
	ConfigurationParameter m_config;
	/**
	 * Rows built by populateList, one HashMap per member, keyed by the display labels it puts in,
	 * and handed as-is to PolicyListViewAdapter.
	 */
	ArrayList<HashMap> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewmypolicy);

		cs = new CallSOAP();
		m_config = ConfigurationParameter.getInstance();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); 
		// Lifts every StrictMode thread check for the UI thread, so blocking calls made here are
		// not rejected by the thread policy.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy); 
		
    	ActionBar actionBar = getActionBar();
    	actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007bb6")));
    	actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);		 
		View mCustomView = mInflater.inflate(R.layout.homeaction, null);
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
		Log.i("Inside GMenu Execute", "Yes");
		preferences = getSharedPreferences("HPPref", 0);
	   	preferences.edit();
	   	// Runs asynchronously, so the header fields below are filled at once while the member list
	   	// appears only later, in the task's onPostExecute.
	   	new GetPolicyListMembers().execute();
	   	
	   	((TextView)this.findViewById(R.id.inscompname)).setText(preferences.getString("inscompany", "").toString());
	   	((TextView)this.findViewById(R.id.policycover)).setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
	   	((TextView)this.findViewById(R.id.policyno)).setText(m_config.policyno[0]);
	   	((TextView)this.findViewById(R.id.policystdt)).setText(m_config.postdt[0]);
	   	((TextView)this.findViewById(R.id.policyedt)).setText(m_config.poedt[0]);
	   	((TextView)this.findViewById(R.id.policytype)).setText(m_config.potype[0]);
	   	((TextView)this.findViewById(R.id.policycmem)).setText(m_config.covmem[0]);
	   	((TextView)this.findViewById(R.id.insuredname)).setText(m_config.insname[0]);
	   	
	   	// Only these two exact spellings match; any other casing leaves the three sum-insured rows
	   	// as the layout defines them.
	   	if(m_config.policy_cover_type[0].toString().equals("Floater") || m_config.policy_cover_type[0].toString().equals("FLOATER"))
	   	{
		   	((LinearLayout)this.findViewById(R.id.suminsrow)).setVisibility(View.VISIBLE);
		   	((LinearLayout)this.findViewById(R.id.cbamtrow)).setVisibility(View.VISIBLE);
		   	((LinearLayout)this.findViewById(R.id.balancerow)).setVisibility(View.VISIBLE);

		   	((TextView)this.findViewById(R.id.sum_insured_floter)).setText(m_config.IP_sum_insured[0].toString());
		   	((TextView)this.findViewById(R.id.cb_amt)).setText(m_config.cbamt[0].toString());
		   	((TextView)this.findViewById(R.id.txtBalanceSI)).setText(m_config.BalanceSI[0]);
	   	}
	   	
	   	// Comes after the floater block, so a poutype of "I" hides the rows even for a floater
	   	// policy; the literal-first equals also tolerates a null poutype.
	   	if("I".equals(m_config.poutype))
	   	{
		   	((LinearLayout)this.findViewById(R.id.suminsrow)).setVisibility(View.GONE);
		   	((LinearLayout)this.findViewById(R.id.cbamtrow)).setVisibility(View.GONE);
		   	((LinearLayout)this.findViewById(R.id.balancerow)).setVisibility(View.GONE);
	   	}
	   	
		
	   	policycover = (TextView)this.findViewById(R.id.policycover);
	   	// coverinformation must be non-null here; only the exact text "Not Available" hides the
	   	// cover link.
	   	if(m_config.coverinformation.equals("Not Available"))
	   		policycover.setVisibility(View.GONE);
    	else
    		policycover.setVisibility(View.VISIBLE);
	   	
		policycover.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) 
			{	
					AlertDialog.Builder alert = new AlertDialog.Builder(ViewMyPolicy.this);
					View alertView = getLayoutInflater().inflate(R.layout.termcondition, null);
					alert.setView(alertView);			    			 
					String title = "<font color='#285E62'>Policy Cover Info</font>";
					alert.setTitle(Html.fromHtml(title));
					String str = m_config.coverinformation;
					String parsedText = "";

					// split takes a regex, so the "(" is escaped to match it literally; the
					// brackets are dropped and each piece gets its own TextView, e.g. "A(B(C"
					// gives "A", "B", "C", while a leading "(" adds an empty first line.
					String[] items = str.split("\\(");					
					LinearLayout linearlayout = (LinearLayout) alertView.findViewById(R.id.linearlayout);

		           		for (int i = 0; i < items.length; i++) 
		           		{		           			
			           		TextView txtView = new TextView(ViewMyPolicy.this);
			           		parsedText = items[i];
			           		txtView.setText(parsedText);
			           		txtView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			           		txtView.setTextColor(Color.parseColor("#00008B"));
			           		linearlayout.addView(txtView);
						}		
					// The listener is empty; the dialog button's own behaviour closes the dialog.
					alert.setNegativeButton("Ok",new DialogInterface.OnClickListener(){
				            public void onClick(DialogInterface dialog,int id)
				            {
				            }
				        });			
						alert.show();	
			}
		});
		ExpandableHeightListView listview = (ExpandableHeightListView)this.findViewById(R.id.listview);
		listview.setOnItemClickListener(new OnItemClickListener()
	{

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// Cancelling only closes the dialog; the worker thread keeps running and still opens
			// MyECard on success.
			progressDialog = ProgressDialog.show(ViewMyPolicy.this , "", "Getting E-Card Details....");
			progressDialog.setCancelable(true);
			new Thread(new Runnable() {
			public void run() {
			try {
				SharedPreferences prefs = getSharedPreferences("HPPref", 0);
				prefs.edit();
				// Removes the "ID : " label, the same prefix populateList adds to member ids, so
				// only the bare id is sent with the request.
				String memidname = ((TextView)arg1.findViewById(R.id.FirstText)).getText().toString();
				memidname = memidname.replace("ID : ", "");
		    	
				// Clears the previous member's e-card fields first, so a failed request leaves
				// them null rather than showing stale data.
				m_config.epolicyno = null;
				m_config.ememberid = null;
				m_config.eempid = null;
				m_config.ename = null;
				m_config.eage = null;
				m_config.egender = null;
				m_config.edob = null;
		    	m_config.econtactno = null;
		    	m_config.eemail = null;
		    	m_config.eicname = null;
		    	m_config.ecrelation = null;
		    	m_config.ecExpiry = null;

				m_config.ecard=cs.GetEcard(prefs.getString("policyno", "").toString(),prefs.getString("dbname", "").toString(),memidname);
					
				DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				// getBytes uses the platform default charset to turn the response back into bytes
				// for the parser.
				Document doc = db.parse(new ByteArrayInputStream(m_config.ecard.getBytes()));
				
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			    DocumentBuilder builder = factory.newDocumentBuilder();
			    InputSource input = new InputSource();
			    // the response wraps the e-card XML as text inside its root element
			    input.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
			    Document doc1 = builder.parse(input);
			    // Only the first ecard element is read; if there is none, item(0) is null and the
			    // first getXMLTagText call throws, which ends in the retry toast.
			    NodeList nodes=doc1.getElementsByTagName("ecard");

		    	Element element = (Element)nodes.item(0);
		    	
		    	m_config.epolicyno = getXMLTagText("policyno",element);
		    	m_config.ememberid = getXMLTagText("memberid",element);
		    	m_config.eempid = getXMLTagText("empid",element);
		    	m_config.ename = getXMLTagText("name",element);
		    	m_config.eage = getXMLTagText("age",element);
		    	m_config.egender = getXMLTagText("gender",element);
		    	m_config.ecrelation = getXMLTagText("relation",element);
		    	m_config.edob = getXMLTagText("dob",element);
		    	m_config.ecExpiry = getXMLTagText("Expiry",element);
		    	m_config.econtactno = getXMLTagText("contactno",element);
		    	m_config.eemail = getXMLTagText("email",element);
		    	m_config.eicname = getXMLTagText("icname",element);

		    	m_config.egroupName = getXMLTagText("groupName", element);
		    	m_config.ePolicyType = getXMLTagText("PolicyType", element);
		    	// Unlike the other fields, the link goes to preferences; apply writes
		    	// asynchronously, but the in-memory value is visible to the next activity at once.
		    	prefs.edit().putString("Ecardlink", getXMLTagText("Ecardlink", element)).apply();

        		// Reached only when every lookup above succeeded, since a missing tag throws
        		// before this point.
        		Intent ecardintent= new Intent(cont,MyECard.class);
        		startActivity(ecardintent);
			}catch (Exception e) {
				runOnUiThread(new Runnable() {
				public void run() {
				Toast.makeText(ViewMyPolicy.this, "Please Try Again", Toast.LENGTH_SHORT).show();
				}
				});
			}
			// Outside the try, so the progress dialog is dismissed on both success and failure.
			progressDialog.dismiss();
			}
			}).start();
			
		}
		
	});
	
	}

	/**
	 * Looks up the tag by exact name first and, if none exists, retries with its upper-case form,
	 * e.g. "Expiry" falls back to "EXPIRY". The text of the first match comes from
	 * getCharacterDataFromElement. If neither form is present, item(0) is null and normalize
	 * throws, so callers rely on their own catch.
	 */
	public String getXMLTagText(String tagname, Element element) {
		NodeList NL = element.getElementsByTagName(tagname);

		if(NL.getLength() > 0){
			Element y = (Element) NL.item(0);
			NL = element.getElementsByTagName(tagname);
		}
		else{
			Element y = (Element) NL.item(0);
			String a = tagname.toUpperCase();

			NL = element.getElementsByTagName(a);
		}	
		Element eltag = (Element) NL.item(0);
		// Merges adjacent text nodes so the first child holds the full text that
		// getCharacterDataFromElement reads.
		eltag.normalize();
		return getCharacterDataFromElement(eltag).toString();
	}

	/**
	 * Returns only the first child's data when it is character data (text, CDATA or comment); an
	 * empty element or one starting with a child element yields "".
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
	 * Builds one row per member id; a null memid gives an empty list. memname, memsum_insured and
	 * memBalanceSI are read at the same index, so each must be at least as long as memid.
	 */
	private void populateList() {
		list = new ArrayList<HashMap>();

		for(int i=0;m_config.memid != null && i<m_config.memid.length;i++){
			HashMap temp = new HashMap();
			temp.put("Member Code", m_config.memname[i].toString());
			temp.put("Dependent Name", "ID : " + m_config.memid[i].toString());
			temp.put("sum Insured", "Sum Insured : " + m_config.memsum_insured[i].toString());
			// Every row shows cbamt[0], the policy-level amount, not a per-member value.
			temp.put("cb_amt", "CB Amount : " + m_config.cbamt[0].toString());
			temp.put("BalanceSI", "Balance Sum Insured : " + m_config.memBalanceSI[i].toString());
			list.add(temp);
		}
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// This menu item opens the exit confirmation instead of a search.
		if (id == R.id.action_search) {
			closeApp();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void closeApp(){
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setMessage("Are you sure to exit?")
		.setCancelable(false)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int id) {
				// The flags start FinishActivity in a fresh task with the old task cleared;
				// finish() runs first so this activity is not left behind.
				Intent i = new Intent(getApplicationContext(), FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				finish();
				startActivity(i);
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert11 = builder1.create();
		alert11.show();
	}
	
	/**
	 * Fetches the policy's terms text, stores it in coverinformation, and shows it as a numbered
	 * list split on full stops.
	 */
	private class GetTermsCondition extends AsyncTask<Void, Void, String>
    {
    	String result;
    	@Override
    	protected void onPreExecute() 
    	{
    	    super.onPreExecute();
    		context = ViewMyPolicy.this;
    		dialog = ProgressDialog.show(cont,"","Please Wait...");
    	}
    	    	
		@Override
		protected String doInBackground(Void... params) {
            try
            {	  
            	SharedPreferences prefs = getSharedPreferences("HPPref", 0);
            	prefs.edit();	
            	
            	// Cleared before the request, so after a failure the field stays null instead of
            	// holding the previous policy's text.
            	m_config.coverinformation = null;
            	String strecard = cs.GetTermsConditionsByPolicyNumber(prefs.getString("policyno", "").toString(),prefs.getString("dbname", "").toString());
            	
				DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				Document document = db.parse(new ByteArrayInputStream(strecard.getBytes()));
				
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			    DocumentBuilder builder = factory.newDocumentBuilder();
			    InputSource input = new InputSource();
			    input.setCharacterStream(new StringReader(document.getFirstChild().getTextContent()));
			    document = builder.parse(input);
			    // The text is taken from the first coverinfo element inside the first data
			    // element; a missing element makes item(0) null and drops into the catch.
			    NodeList nodeList = document.getElementsByTagName("data");

				Element element = (Element)nodeList.item(0);
		    	nodeList = element.getElementsByTagName("coverinfo");

				element = (Element)nodeList.item(0);
				m_config.coverinformation = getCharacterDataFromElement(element);
			       
					result = "Success";
            }
            catch(Exception e)
            {
            	result = "Error";
            	Log.i("Exception", " "+e.toString());
            }  
            // Dismissed before returning so the dialog closes whether the fetch succeeded or
            // failed.
            dialog.dismiss();
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			// doInBackground only ever returns "Success" or "Error", so one of these branches
			// always runs.
			if(result.contains("Error"))
        	{
	    		Toast.makeText(ViewMyPolicy.this, "Please Try Again"
	    				, Toast.LENGTH_SHORT).show();
        	}
    		else if(result.contains("Success"))
    		{
    			// With no cover text the dialog is skipped silently, with no toast.
    			if(m_config.coverinformation.equals("Not Available"))
    				return;
    			
    			AlertDialog.Builder alert = new AlertDialog.Builder(ViewMyPolicy.this);
				View alertView = getLayoutInflater().inflate(R.layout.termcondition, null);
				alert.setView(alertView);			    			 
				String title = "<font color='#285E62'>Terms and Conditions</font>";
				alert.setTitle(Html.fromHtml(title));
				String str = m_config.coverinformation;
				String parsedText = "";
				
				// The "." is escaped because split takes a regex; each piece is numbered and its
				// stop put back, e.g. "A. B" gives "1) A." and "2)  B.", and a trailing stop adds
				// no empty line because split drops trailing empty pieces.
				String[] items = str.split("\\.");
				
				LinearLayout linearlayout = (LinearLayout) alertView.findViewById(R.id.linearlayout);
	           		for (int i = 0; i < items.length; i++) 
	           		{		           			
		           		TextView txtView = new TextView(ViewMyPolicy.this);
		           		parsedText = (i +1) + ") "+ items[i]+".";
		           		txtView.setText(parsedText);
		           		txtView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		           		txtView.setTextColor(Color.parseColor("#00008B"));
		           		linearlayout.addView(txtView);
					}		
				alert.setNegativeButton("Ok",new DialogInterface.OnClickListener(){
			            public void onClick(DialogInterface dialog,int id)
			            {
			            }
			        });			
					alert.show();		
    		}
		}
    }
	
	/**
	 * Loads the policy's members into the config's parallel member arrays, then fills the list
	 * view from them on the UI thread.
	 */
	private class GetPolicyListMembers extends AsyncTask<Void, Void, String>
    {
    	String memlist="";
    	String result;
    	
    	@Override
    	protected void onPreExecute() 
    	{
    	    super.onPreExecute();
    		context = ViewMyPolicy.this;
    		dialog = ProgressDialog.show(cont,"","Please Wait...");
    	}
    	    	
		@Override
		protected String doInBackground(Void... params) {
            try
            {	  
            	// Cleared so an early failure leaves no ids from a previous load for populateList
            	// to show.
            	m_config.memid = null;
            	m_config.memname = null;
            	m_config.memage = null;
            	m_config.memrel = null;
				memlist=cs.GetPolicyListMembers(preferences.getString("policyno", "").toString(),preferences.getString("dbname", "").toString(),preferences.getString("famcode", "").toString());
				Log.i("memlist", memlist);
				// A plain substring check on the raw response; when it matches, parsing is skipped
				// and a distinct result is returned for its own toast.
				if(memlist.contains("Not connected to DB"))
				{
					result = "Not connected to DB";
				}
				else
				{
				DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				Document document = db.parse(new ByteArrayInputStream(memlist.getBytes()));
				
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			    DocumentBuilder builder = factory.newDocumentBuilder();
			    InputSource input = new InputSource();
			    input.setCharacterStream(new StringReader(document.getFirstChild().getTextContent()));
			    document = builder.parse(input);
			    
			    
		    	// Each policymeminfo element is one member, and index s in every member array
		    	// refers to the same member.
		    	NodeList nodeList = document.getElementsByTagName("policymeminfo");
		    	m_config.memid = null;
		    	m_config.memname = null;
		    	
				for (int s = 0; s < nodeList.getLength(); s++)
					{
						Node fstNode = nodeList.item(s);
						Element memberinfoElement = (Element) fstNode;
						
						NodeList memberidList = memberinfoElement.getElementsByTagName("memberid");
						Element memberidElement = (Element) memberidList.item(0);
						// A member missing any of the expected child tags makes item(0) null and
						// throws here, turning the whole load into "Error".
						memberidElement.normalize();
						// Each array is allocated on the first member and sized to the member
						// count; with zero members no arrays are allocated and memid stays null.
						if(s==0)
						{
							m_config.memid = new String[nodeList.getLength()];
							m_config.memid[s]= getCharacterDataFromElement(memberidElement);
						}
						else
							m_config.memid[s]=getCharacterDataFromElement(memberidElement);
							
						NodeList nameList = memberinfoElement.getElementsByTagName("name");
						Element nameElement = (Element) nameList.item(0);
						nameElement.normalize();
						if(s==0)
						{
							m_config.memname = new String[nodeList.getLength()];
							m_config.memname[s]= getCharacterDataFromElement(nameElement).toString();
						}
						else
							m_config.memname[s]=getCharacterDataFromElement(nameElement).toString();
		
						NodeList ageList = memberinfoElement.getElementsByTagName("age");
						Element ageElement = (Element) ageList.item(0);
						ageElement.normalize();
						if(s==0)
						{
							m_config.memage = new String[nodeList.getLength()];
							m_config.memage[s]= getCharacterDataFromElement(ageElement).toString();
						}
						else
							m_config.memage[s]=getCharacterDataFromElement(ageElement).toString();
		
						NodeList relList = memberinfoElement.getElementsByTagName("relation");
						Element relElement = (Element) relList.item(0);
						relElement.normalize();
						if(s==0)
						{
							m_config.memrel = new String[nodeList.getLength()];
							m_config.memrel[s]= getCharacterDataFromElement(relElement).toString();
						}
						else
							m_config.memrel[s]=getCharacterDataFromElement(relElement).toString();
						
						NodeList sum_insuredList = memberinfoElement.getElementsByTagName("sum_insured");
						Element sum_insuredElement = (Element) sum_insuredList.item(0);
						sum_insuredElement.normalize();
						if(s==0)
						{
							// memsum_insured and memBalanceSI are not cleared before the request,
							// so with zero members they keep old values, but populateList stops at
							// the null memid first.
							m_config.memsum_insured = new String[nodeList.getLength()];
							m_config.memsum_insured[s]= getCharacterDataFromElement(sum_insuredElement).toString();
						}
						else
							m_config.memsum_insured[s]=getCharacterDataFromElement(sum_insuredElement).toString();
						
						NodeList BalanceSIList = memberinfoElement.getElementsByTagName("BalanceSI");
						Element BalanceSIElement = (Element) BalanceSIList.item(0);
						BalanceSIElement.normalize();
						if(s==0)
						{
							m_config.memBalanceSI = new String[nodeList.getLength()];
							m_config.memBalanceSI[s]= getCharacterDataFromElement(BalanceSIElement).toString();
						}
						else
							m_config.memBalanceSI[s]=getCharacterDataFromElement(BalanceSIElement).toString();
						
					}
					result = "Success";
				}
            }
            catch(Exception e)
            {
            	result = "Error";
            }  
            // Dismissed on every path, including the not-connected one, before the result goes to
            // onPostExecute.
            dialog.dismiss();
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			// "Error" is checked first, then the not-connected marker, then "Success"; exactly one
			// of the three results is ever returned.
			if(result.contains("Error"))
        	{
	    		Toast.makeText(ViewMyPolicy.this, "Please Try Again"
	    				, Toast.LENGTH_SHORT).show();
        	}
			else if(result.contains("Not connected to DB"))
        	{
	    		Toast.makeText(ViewMyPolicy.this, "Policy Member Detail Not Available"
	    				, Toast.LENGTH_SHORT).show();
        	}
    		else if(result.contains("Success"))
    		{
    			ExpandableHeightListView listview = (ExpandableHeightListView)findViewById(R.id.listview);
    			listview.setExpanded(true);
    			// Safe to read the arrays here because onPostExecute runs only after
    			// doInBackground has finished filling them.
    			populateList();
    			PolicyListViewAdapter adapter=new PolicyListViewAdapter(ViewMyPolicy.this, list);
    			listview.setAdapter(adapter);
    		}
		}
    }
	
	
}
