/*
 * Shows a corporate client's dashboard of member and claim counts for one policy at a time,
 * fetched through CallSOAP and kept in the object returned by
 * ConfigurationParameter.getInstance(). On a fresh entry it loads the group's policy numbers into
 * a spinner; when the Dashboardback marker is set it redraws the counts and the spinner from
 * values already stored in that object. Pressing Refresh, once a real policy is chosen, runs
 * AsyncTasks in a fixed order (TotalMemCount, GetDeletedCount, DependentCount, VIPMemberCount,
 * EmployeesCount, getClaimCount), and each task starts the next from onPostExecute only on
 * success. Each task unwraps an XML string nested inside the service response and copies tag
 * values into the shared object, and tapping a count stores a filter flag there before opening the
 * member or claim search screen.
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
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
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

/**
 * The activity holds little state of its own; counts, the policy list, the chosen policy and
 * spinner position live on m_config, which is how they survive leaving this screen and coming
 * back.
 */
public class CorporateDashboardActivity extends Activity{
	
	/**
	 * One CallSOAP instance serves every background task below; each task calls a different method
	 * on it with the selected policy or group code.
	 */
	CallSOAP cs = new CallSOAP();
	
	/**
	 * The first five views show member counts and are filled from m_config in onCreate's back
	 * branch and in EmployeesCount.onPostExecute.
	 */
	TextView txtCorporateName,txtEmployees,txtDependents,txtDeletedMember,txtTotalMembers;
	/**
	 * These claim views, with the next row, are filled from m_config in onCreate's back branch and
	 * in getClaimCount.onPostExecute.
	 */
	TextView txtVIPMembers,txtClaimsReceived,txtIntimatedClaims,txtSettledClaims,txtOutstandingClaims;
	TextView txtRepudiated,txtClosed,txtAL,txtPendingALClaims,txtDenialClaims;
	
	/**
	 * Set to this activity by each task's onPreExecute; used as the context for the progress
	 * dialog.
	 */
	Context cont;
	/**
	 * One progress dialog shared across the task chain: GetPolicyNumbersByCorporate and
	 * TotalMemCount create it, and later tasks dismiss this same field rather than one of their
	 * own.
	 */
	ProgressDialog dialog;
	 /**
	  * Counts onItemSelected callbacks across both spinner listeners and is never reset, so only
	  * the first callback after the activity is created is ignored; later ones, including the
	  * user's picks, are stored.
	  */
	 int check=0;
	ConfigurationParameter m_config;
	/**
	 * Spinner contents: index 0 is always the "Select Policy No." placeholder and index i holds
	 * POLICY_NO[i-1].
	 */
	ArrayList<String> Policy;
	Spinner txtPolicyList;Button BtnRefresh;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_corporate_dashboard);
		
		// Every read and write of counts, flags and policy data below goes through this shared
		// instance.
		m_config = ConfigurationParameter.getInstance();
		
		// Keeps the soft keyboard closed when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Lifts StrictMode checks such as network and disk access on the main thread for this
		// thread policy.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Replaces the default action bar title and icon with the homeaction layout on a fixed
		// blue background.
		ActionBar mActionBar = getActionBar();
   	 mActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007bb6")));
       mActionBar.setDisplayShowHomeEnabled(false);
       mActionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);
       View mCustomView = mInflater.inflate(R.layout.homeaction, null);
       mActionBar.setCustomView(mCustomView);
       mActionBar.setDisplayShowCustomEnabled(true);
		
		txtCorporateName = (TextView)findViewById(R.id.txtCorporateName);
		// The corporate name comes from the group data already on m_config; no request is made for
		// it here.
		txtCorporateName.setText(m_config.Group_Name);
		
		txtEmployees = (TextView)findViewById(R.id.txtEmployees);
		txtDependents = (TextView)findViewById(R.id.txtDependents);
		txtDeletedMember = (TextView)findViewById(R.id.txtDeletedMember);
		txtTotalMembers = (TextView)findViewById(R.id.txtTotalMembers);
		txtVIPMembers = (TextView)findViewById(R.id.txtVIPMembers);
		txtClaimsReceived = (TextView)findViewById(R.id.txtClaimsReceived);		
		txtIntimatedClaims = (TextView)findViewById(R.id.txtIntimatedClaims);
		txtSettledClaims = (TextView)findViewById(R.id.txtSettledClaims);
		txtOutstandingClaims = (TextView)findViewById(R.id.txtOutstandingClaims);
		txtRepudiated = (TextView)findViewById(R.id.txtRepudiated);
		txtClosed = (TextView)findViewById(R.id.txtClosed);
		txtAL = (TextView)findViewById(R.id.txtAL);
		txtPendingALClaims = (TextView)findViewById(R.id.txtPendingALClaims);
		txtDenialClaims = (TextView)findViewById(R.id.txtDenialClaims);
		BtnRefresh = (Button)findViewById(R.id.BtnRefresh);
		
		// Return path: when the Dashboardback check passes, nothing is fetched and the screen is
		// rebuilt from counts and policy arrays cached on m_config by earlier tasks.
		if(m_config.Dashboardback=="back") {
			
			// Cleared at once so the next creation of this activity takes the fresh-load branch
			// unless the marker is set again.
			m_config.Dashboardback="";
			
			txtEmployees.setText(m_config.EmpCount);
			txtDependents.setText(m_config.DepCount);
			txtDeletedMember.setText(m_config.DelCount);
			txtTotalMembers.setText(m_config.TotCount);
			txtVIPMembers.setText(m_config.VIPCount);
			
			txtClaimsReceived.setText(m_config.ClaimsReceived);
			txtIntimatedClaims.setText(m_config.IntimatedClaims);
			txtSettledClaims.setText(m_config.SettledClaims);
			txtOutstandingClaims.setText(m_config.OutstandingClaims);
			txtRepudiated.setText(m_config.RepudiatedClaims);
			txtClosed.setText(m_config.ClosedClaims);
			txtAL.setText(m_config.ALIssuedClaims);
			txtPendingALClaims.setText(m_config.PendingALClaims);
			txtDenialClaims.setText(m_config.DeniedClaims);
			
			Policy = new ArrayList<String>();			
			// Requires m_config.POLICY_NO to have been filled by an earlier
			// GetPolicyNumbersByCorporate; one extra slot holds the placeholder. Example: 2
			// policies give cntPolicyNo 3 and the list ["Select Policy No.", POLICY_NO[0],
			// POLICY_NO[1]].
			Integer cntPolicyNo = m_config.POLICY_NO.length + 1;
			for (int i = 0; i<cntPolicyNo; i++)
			{
				if(i == 0)
				{
					Policy.add("Select Policy No.");
				}
				else
				{
					Policy.add(m_config.POLICY_NO[i-1]);
				}
			}
			txtPolicyList = (Spinner) findViewById(R.id.spinnerPolicy);
			txtPolicyList.setVisibility(View.VISIBLE);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(CorporateDashboardActivity.this,android.R.layout.simple_spinner_item, Policy);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			txtPolicyList.setAdapter(adapter);
			Log.i("m_config.position", String.valueOf(m_config.position));
			// Restores the position saved by the listener, so the spinner shows the policy chosen
			// before leaving; this programmatic selection is what produces the first, ignored
			// callback.
			txtPolicyList.setSelection(m_config.position);
			txtPolicyList.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int position, long id) {
					// the first call comes from populating the spinner, not from the user
					check++;
					// Example: the first callback raises check to 1 and is skipped; a user pick
					// raises it to 2, and position and policy text are saved. Picking index 0
					// stores the placeholder text, which Refresh then rejects.
					if (check>1){
						m_config.position = position;
						m_config.SelectPolicyNo = Policy.get(position);
						Log.i("SelectPolicyNo", m_config.SelectPolicyNo);
						
					}
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
					Toast.makeText(CorporateDashboardActivity.this, "Please Select Policy Number !!", Toast.LENGTH_SHORT).show();
				}
			});
			
		}
		else
		{
			// Fresh entry: fetch this group's policy numbers; the spinner is built in the task's
			// onPostExecute once they arrive.
			GetPolicyNumbersByCorporate objGetPolicyNumber = new GetPolicyNumbersByCorporate();
			objGetPolicyNumber.execute();
		}
		
		// Refresh is the only entry into the count chain; it starts with TotalMemCount, which
		// shows the progress dialog.
		BtnRefresh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Blocks refreshing with no choice yet (null) or with the placeholder entry, whose
				// text contains "Select".
				if (m_config.SelectPolicyNo== null ||  m_config.SelectPolicyNo.contains("Select"))
				{
					Toast.makeText(getApplicationContext(), "Please Select Policy Number", Toast.LENGTH_SHORT).show();
				}
				else
				{
					new TotalMemCount().execute();
				}
			}
		});
	
		// Each member-count tap sets enrollflag to a label naming the count and Dashboardflag to
		// "Dashboard" before starting ActiveMemberSearchActivity; unlike the claim views below,
		// these open even when the count is 0.
		txtEmployees.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				m_config.enrollflag = "Employees";
				m_config.Dashboardflag="Dashboard";
				
				Intent i = new Intent(CorporateDashboardActivity.this,ActiveMemberSearchActivity.class);
				startActivity(i);
				
			}
		});
		
		txtDependents.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_config.Dashboardflag="Dashboard";
				m_config.enrollflag = "Dependents";
				
				Intent i = new Intent(CorporateDashboardActivity.this,ActiveMemberSearchActivity.class);
				startActivity(i);
				
			}
		});
		
		txtDeletedMember.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_config.Dashboardflag="Dashboard";
				m_config.enrollflag = "Deleted Member";
				
				Intent i = new Intent(CorporateDashboardActivity.this,ActiveMemberSearchActivity.class);
				startActivity(i);
				
			}
		});
		
		txtTotalMembers.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_config.Dashboardflag="Dashboard";
				m_config.enrollflag = "Total Members";
				
				Intent i = new Intent(CorporateDashboardActivity.this,ActiveMemberSearchActivity.class);
				startActivity(i);
				
			}
		});
		
		txtVIPMembers.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_config.Dashboardflag="Dashboard";
				m_config.enrollflag = "VIP Members";
				
				Intent i = new Intent(CorporateDashboardActivity.this,ActiveMemberSearchActivity.class);
				startActivity(i);
				
			}
		});
		
		// Each claim-count tap sets ClaimStatusFlag to a label for that count and Dashboardflag to
		// "Dashboard", then opens ClaimSearchActivity.
		txtClaimsReceived.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opening is skipped only when the text is exactly "0"; an empty string, for
				// example before any refresh or when the tag was missing, still opens the search.
				if(!txtClaimsReceived.getText().toString().equals("0"))
				{
					m_config.ClaimStatusFlag = "Claims Received";
					m_config.Dashboardflag="Dashboard";
					
					Intent i = new Intent(CorporateDashboardActivity.this,ClaimSearchActivity.class);
					startActivity(i);
				}
			}
		});

		txtIntimatedClaims.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!txtIntimatedClaims.getText().toString().equals("0"))
				{
					m_config.ClaimStatusFlag = "Intimated Claims";
					m_config.Dashboardflag="Dashboard";
					
					Intent i = new Intent(CorporateDashboardActivity.this,ClaimSearchActivity.class);
					startActivity(i);
				}
			}
		});
		
		txtSettledClaims.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!txtSettledClaims.getText().toString().equals("0"))
				{
					m_config.ClaimStatusFlag = "Settled Claims";
					m_config.Dashboardflag="Dashboard";
					
					Intent i = new Intent(CorporateDashboardActivity.this,ClaimSearchActivity.class);
					startActivity(i);
				}
			}
		});		

		txtOutstandingClaims.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!txtOutstandingClaims.getText().toString().equals("0"))
				{
					m_config.ClaimStatusFlag = "Outstanding Claims";
					m_config.Dashboardflag="Dashboard";
					
					Intent i = new Intent(CorporateDashboardActivity.this,ClaimSearchActivity.class);
					startActivity(i);
				}
			}
		});
		
		txtRepudiated.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!txtRepudiated.getText().toString().equals("0"))
				{
					m_config.ClaimStatusFlag = "Repudiated Claims";
					m_config.Dashboardflag="Dashboard";
					
					Intent i = new Intent(CorporateDashboardActivity.this,ClaimSearchActivity.class);
					startActivity(i);
				}
			}
		});
		
		txtClosed.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!txtClosed.getText().toString().equals("0"))
				{
					m_config.ClaimStatusFlag = "Closed Claims";
					m_config.Dashboardflag="Dashboard";
					
					Intent i = new Intent(CorporateDashboardActivity.this,ClaimSearchActivity.class);
					startActivity(i);
				}
			}
		});
	
		txtAL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!txtAL.getText().toString().equals("0"))
				{
					m_config.ClaimStatusFlag = "AL Claims";
					m_config.Dashboardflag="Dashboard";
					
					Intent i = new Intent(CorporateDashboardActivity.this,ClaimSearchActivity.class);
					startActivity(i);
				}
			}
		});
		
		txtPendingALClaims.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!txtPendingALClaims.getText().toString().equals("0"))
				{
					m_config.ClaimStatusFlag = "Pending AL Claims";
					m_config.Dashboardflag="Dashboard";
					
					Intent i = new Intent(CorporateDashboardActivity.this,ClaimSearchActivity.class);
					startActivity(i);
				}
			}
		});
		
		txtDenialClaims.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!txtDenialClaims.getText().toString().equals("0"))
				{
					m_config.ClaimStatusFlag = "Denial Claims";
					m_config.Dashboardflag="Dashboard";
					
					Intent i = new Intent(CorporateDashboardActivity.this,ClaimSearchActivity.class);
					startActivity(i);
				}
			}
		});
		
	}
	
	/**
	 * Returns the text of the first descendant named TagName, trying the upper-cased name when the
	 * exact name is absent, or "" when neither exists. Example: for
	 * <Table><POLICY_NO>ABC</POLICY_NO></Table>, getXMLTagText("POLICY_NO", table) returns "ABC".
	 */
	public String getXMLTagText(String TagName, Element element) {
		
		NodeList titlenodes4;
		if (element.getElementsByTagName(TagName).getLength()>0)
		{
			Element titleElement4 = (Element) element.getElementsByTagName(TagName).item(0);
			titlenodes4 = element.getElementsByTagName(TagName);
		}
		else
		{
			Element titleElement4 = (Element) element.getElementsByTagName(TagName).item(0);
			// The fallback search uses the upper-case form, so getXMLTagText("EmpCount", e) also
			// matches an <EMPCOUNT> element.
			titlenodes4 = element.getElementsByTagName(TagName.toUpperCase());
		}	
		
		
		// item(0) on an empty NodeList gives null, which becomes "" below, so missing tags never
		// throw here.
		Element line4 = (Element) titlenodes4.item(0);
		if (line4 == null)
		{
			return "";
		}
		// Merges adjacent text nodes so the first child holds the whole text rather than a
		// fragment.
		line4.normalize();
		return CorporateDashboardActivity.getCharacterDataFromElement(line4).toString();	
	}		
	
	@Override
	public void onBackPressed() {
	  super.onBackPressed();
	  }
	
	/**
	 * Returns the data of the element's first child only when that child is character data (text,
	 * CDATA or comment); an empty element or one whose first child is an element gives "".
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
	 * Inflates activity_main_actions; its action_search item is handled in onOptionsItemSelected.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.activity_main_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		
		
        switch (item.getItemId()) {
          
          // Despite its id, this menu item asks to exit the app through closeApp rather than
          // searching.
          case R.id.action_search:
        	  closeApp();	
            return true;
          
          default:
            return super.onOptionsItemSelected(item);
        }
    }
	
	/**
	 * Shows a non-cancelable confirmation, so back or an outside touch cannot dismiss it; only Yes
	 * or No closes it.
	 */
	public void closeApp()
	{
		
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    	alertDialogBuilder.setMessage("Are you sure to exit?").setCancelable(false).setPositiveButton("Yes",new DialogInterface.OnClickListener() {
	    		
    		@Override
    		public void onClick(DialogInterface dialog,int id)
    		{
	    				
    			// NEW_TASK together with CLEAR_TASK starts FinishActivity in a fresh task and
    			// drops every activity of the existing task, so back cannot return here.
    			final Intent homeIntent = new Intent(getApplicationContext(), FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	    			
    			// This activity is finished before FinishActivity is started; the intent uses the
    			// application context, which is why NEW_TASK is set.
    			CorporateDashboardActivity.this.finish();
    			startActivity(homeIntent);
			
	    		}
	    	}).setNegativeButton("No", new DialogInterface.OnClickListener() {
	    		
	    		@Override
	    		public void onClick(DialogInterface dialog,int id) {
	    			
	    			dialog.cancel();	
	    		
	    		}
	    	});

	    	final AlertDialog alertDialog = alertDialogBuilder.create();
	    	alertDialog.show();
		}
	
	/**
	 * Loads the group's policies into parallel arrays on m_config (POLICY_NO, DBTYPE, VALID_FROM,
	 * VALID_TILL, IC_NAME, POLICYSTATUS), where index i of each array describes the same policy,
	 * then builds the spinner from POLICY_NO.
	 */
	private class GetPolicyNumbersByCorporate extends AsyncTask<Void, Void, String>
	{
		String result;
		DocumentBuilder newDocumentBuilder;
		
		@Override
		protected void onPreExecute() {
			
			cont=CorporateDashboardActivity.this;
			// Shows the shared progress dialog; doInBackground dismisses it on every path.
			dialog=ProgressDialog.show(cont,"","Please Wait...");
		}
		@Override
		protected String doInBackground(Void... params) {
			
			try 
			{
				// All six arrays are cleared first, so a failed or empty response leaves them null
				// instead of keeping an earlier group's policies.
				m_config.POLICY_NO=null;
				m_config.DBTYPE=null;
				m_config.VALID_FROM=null;
				m_config.VALID_TILL=null;
				m_config.IC_NAME=null;
				m_config.POLICYSTATUS=null;
				
				String Grp_Response = cs.GetPolicyNumbersByCorporate(m_config.Group_Code);
				// Every "&amp;" in the raw response becomes " and " before parsing, so no
				// ampersand from that entity reaches the text handed to the second parse; the
				// other tasks do the same.
				Grp_Response = Grp_Response.replaceAll("&amp;"," and ");
				
				// Any response containing the substring "Error" anywhere, even inside data, is
				// treated as a failure and is not parsed.
				if(Grp_Response.contains("Error"))
				{
					result = "Error";
				}
				else
				{
					DocumentBuilderFactory builderFactory2 = DocumentBuilderFactory.newInstance();
					DocumentBuilder  newDocumentBuilder = builderFactory2.newDocumentBuilder();
					// Two-stage parse: the response is XML whose root's first child carries a
					// second XML document as text; that text is parsed again to reach the <Table>
					// rows.
					Document doc = newDocumentBuilder.parse(new ByteArrayInputStream(Grp_Response.getBytes()));
					builderFactory2 = DocumentBuilderFactory.newInstance();
					newDocumentBuilder = builderFactory2.newDocumentBuilder();
					InputSource is = new InputSource();
			    	is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
			    	doc = newDocumentBuilder.parse(is);
					
					// Each <Table> row is one policy; the row count sizes every array.
					NodeList nodes2 = doc.getElementsByTagName("Table");
					for(int i=0;i<nodes2.getLength();i++)
					{
						Element element = (Element) nodes2.item(i);
						
						
						if(i == 0)
						{
							// Each array is allocated on the first row, so with zero rows all six
							// stay null; onPostExecute guards POLICY_NO for that case.
							m_config.POLICY_NO = new String[nodes2.getLength()];
							m_config.POLICY_NO[i]=getXMLTagText("POLICY_NO",element);
						}
						else
						{
							m_config.POLICY_NO[i]=getXMLTagText("POLICY_NO",element);
						}
						Log.i("POLICY_NO", m_config.POLICY_NO[i]);
						
						if(i == 0)
						{
							m_config.DBTYPE = new String[nodes2.getLength()];
							m_config.DBTYPE[i]=getXMLTagText("DBTYPE",element);
						}
						else
						{
							m_config.DBTYPE[i]=getXMLTagText("DBTYPE",element);
						}
						Log.i("DBTYPE", m_config.DBTYPE[i]);
						
						if(i == 0)
						{
							m_config.VALID_FROM = new String[nodes2.getLength()];
							m_config.VALID_FROM[i]=getXMLTagText("VALID_FROM",element);
						}
						else
						{
							m_config.VALID_FROM[i]=getXMLTagText("VALID_FROM",element);
						}
						Log.i("VALID_FROM", m_config.VALID_FROM[i]);
						
						if(i == 0)
						{
							m_config.VALID_TILL = new String[nodes2.getLength()];
							m_config.VALID_TILL[i]=getXMLTagText("VALID_TILL",element);
						}
						else
						{
							m_config.VALID_TILL[i]=getXMLTagText("VALID_TILL",element);
						}
						Log.i("VALID_TILL", m_config.VALID_TILL[i]);
						
						if(i == 0)
						{
							m_config.IC_NAME = new String[nodes2.getLength()];
							m_config.IC_NAME[i]=getXMLTagText("IC_NAME",element);
						}
						else
						{
							m_config.IC_NAME[i]=getXMLTagText("IC_NAME",element);
						}
						Log.i("IC_NAME", m_config.IC_NAME[i]);
						
						if(i == 0)
						{
							m_config.POLICYSTATUS = new String[nodes2.getLength()];
							m_config.POLICYSTATUS[i]=getXMLTagText("POLICYSTATUS",element);
						}
						else
						{
							m_config.POLICYSTATUS[i]=getXMLTagText("POLICYSTATUS",element);
						}
						Log.i("POLICYSTATUS", m_config.POLICYSTATUS[i]);
						
					}
					
					result = "Success";
				}
			}
			catch(Exception e)
			{
				// Failures from parsing, a null response or a missing root child all land here;
				// the dialog is dismissed here and again after the catch.
				dialog.dismiss();
				result = "Error";
				Log.i("Exception", " "+e.toString());
			}
			
			dialog.dismiss();
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			
			// result is always "Error" or "Success" at this point, since every path through
			// doInBackground assigns it.
			if(result.contains("Error"))
			{
				Toast.makeText(CorporateDashboardActivity.this, "No Details available", Toast.LENGTH_SHORT).show();
			}
			else if(result.contains("Success"))
			{
				Policy = new ArrayList<String>();			
				// The null guard covers a response with no <Table> rows, which leaves only the
				// placeholder entry in the spinner.
				Integer cntPolicyNo = (m_config.POLICY_NO == null ? 0 : m_config.POLICY_NO.length) + 1;
				for (int i = 0; i<cntPolicyNo; i++)
				{
					if(i == 0)
					{
						Policy.add("Select Policy No.");
					}
					else
					{
						Policy.add(m_config.POLICY_NO[i-1]);
					}
				}
				

				Spinner cmbPolicy = (Spinner) findViewById(R.id.spinnerPolicy);
				cmbPolicy.setVisibility(View.VISIBLE);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(CorporateDashboardActivity.this,android.R.layout.simple_spinner_item, Policy);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				cmbPolicy.setAdapter(adapter);
				
				// Same selection handling as in onCreate; it shares the check field, so the first
				// callback after adapter setup is skipped here as well.
				cmbPolicy.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int position, long id) {
						
						check++;
						
						if (check>1){
							
						m_config.position = position;
						m_config.SelectPolicyNo = Policy.get(position);
						Log.i("SelectPolicyNo", m_config.SelectPolicyNo);
						
						}
					}
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
						Toast.makeText(CorporateDashboardActivity.this, "Please Select Policy Number !!", Toast.LENGTH_SHORT).show();
					}
				});
				
			}
		}
	}
	
	/**
	 * Last step of the refresh chain: fetches claim counts for the selected policy and shows them
	 * in the claim views.
	 */
	private class getClaimCount extends AsyncTask<Void, Void, String>
	{
		String result;
		DocumentBuilder newDocumentBuilder;
		@Override
		protected void onPreExecute() {
			
			cont=CorporateDashboardActivity.this;
		}
		@Override
		protected String doInBackground(Void... params) {
			
			try
			{
				// Uses m_config.SelectPolicyNo as set by the spinner listener; Refresh has already
				// rejected null and the placeholder.
				String CliaimCount = cs.getClaimCount(m_config.SelectPolicyNo);
				CliaimCount = CliaimCount.replaceAll("&amp;"," and ");
				
				if(CliaimCount.contains("Error"))
				{
					result = "Error";
				}
				else
				{
					DocumentBuilderFactory builderFactory2 = DocumentBuilderFactory.newInstance();
					DocumentBuilder  newDocumentBuilder = builderFactory2.newDocumentBuilder();
					Document doc = newDocumentBuilder.parse(new ByteArrayInputStream(CliaimCount.getBytes()));
					builderFactory2 = DocumentBuilderFactory.newInstance();
					newDocumentBuilder = builderFactory2.newDocumentBuilder();
					InputSource is = new InputSource();
			    	is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
			    	doc = newDocumentBuilder.parse(is);
					
					NodeList nodes2 = doc.getElementsByTagName("Table");
					// Each row overwrites the same nine fields, so with several rows the last
					// row's values win; with none, the fields keep their earlier values.
					for(int i=0;i<nodes2.getLength();i++)
					{
						Element element = (Element) nodes2.item(i);
						
						m_config.ClaimsReceived=getXMLTagText("ClaimsReceived",element);
						Log.i("ClaimsReceived", m_config.ClaimsReceived);
						
						m_config.IntimatedClaims=getXMLTagText("IntimatedClaims",element);
						Log.i("IntimatedClaims", m_config.IntimatedClaims);
						
						m_config.OutstandingClaims=getXMLTagText("OutstandingClaims",element);
						Log.i("OutstandingClaims", m_config.OutstandingClaims);
						
						m_config.RepudiatedClaims=getXMLTagText("RepudiatedClaims",element);
						Log.i("RepudiatedClaims", m_config.RepudiatedClaims);
						
						m_config.ClosedClaims=getXMLTagText("ClosedClaims",element);
						Log.i("ClosedClaims", m_config.ClosedClaims);
						
						m_config.SettledClaims=getXMLTagText("SettledClaims",element);
						Log.i("SettledClaims", m_config.SettledClaims);
						
						m_config.ALIssuedClaims=getXMLTagText("ALIssuedClaims",element);
						Log.i("ALIssuedClaims", m_config.ALIssuedClaims);
						
						m_config.PendingALClaims=getXMLTagText("PendingALClaims",element);
						Log.i("PendingALClaims", m_config.PendingALClaims);
						
						m_config.DeniedClaims=getXMLTagText("DeniedClaims",element);
						Log.i("DeniedClaims", m_config.DeniedClaims);
					}
				
					result="Success";
				}
			}
			catch(Exception e)
			{
				result = "Error";
			}
			
			// Dismisses the dialog that TotalMemCount stored in the shared field at the start of
			// the chain.
			dialog.dismiss();
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			
			// On success the nine claim views are set in the same order the tags were read.
			if(result.contains("Error"))
			{
				Toast.makeText(getApplicationContext(), "No Details available", Toast.LENGTH_SHORT).show();
			}
			else if(result.contains("Success"))
			{
				
				txtClaimsReceived.setText(m_config.ClaimsReceived);
				txtIntimatedClaims.setText(m_config.IntimatedClaims);
				txtSettledClaims.setText(m_config.SettledClaims);
				txtOutstandingClaims.setText(m_config.OutstandingClaims);
				txtRepudiated.setText(m_config.RepudiatedClaims);
				txtClosed.setText(m_config.ClosedClaims);
				txtAL.setText(m_config.ALIssuedClaims);
				txtPendingALClaims.setText(m_config.PendingALClaims);
				txtDenialClaims.setText(m_config.DeniedClaims);
			}
		}
	}
	
	/**
	 * Fetches the employee count, then, on success, starts getClaimCount and fills all five member
	 * views from m_config.
	 */
	private class EmployeesCount extends AsyncTask<Void, Void, String>
	{
		String result;
		DocumentBuilder newDocumentBuilder;
		@Override
		protected void onPreExecute() {
			
			cont=CorporateDashboardActivity.this;
		}
		@Override
		protected String doInBackground(Void... params) {
			
			try
			{
				String EmployeesCount = cs.EmployeesCount(m_config.SelectPolicyNo);
				EmployeesCount = EmployeesCount.replaceAll("&amp;"," and ");
				
				if(EmployeesCount.contains("Error"))
				{
					result = "Error";
				}
				else
				{
					DocumentBuilderFactory builderFactory2 = DocumentBuilderFactory.newInstance();
					DocumentBuilder  newDocumentBuilder = builderFactory2.newDocumentBuilder();
					Document doc = newDocumentBuilder.parse(new ByteArrayInputStream(EmployeesCount.getBytes()));
					builderFactory2 = DocumentBuilderFactory.newInstance();
					newDocumentBuilder = builderFactory2.newDocumentBuilder();
					InputSource is = new InputSource();
			    	is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
			    	doc = newDocumentBuilder.parse(is);
					
					NodeList nodes2 = doc.getElementsByTagName("Table");
					for(int i=0;i<nodes2.getLength();i++)
					{
						Element element = (Element) nodes2.item(i);
						
						m_config.EmpCount=getXMLTagText("EmpCount",element);
						Log.i("EmpCount", m_config.EmpCount);
						
					}
				
					result="Success";
				}
			}
			catch(Exception e)
			{
				result = "Error";
			}
			
			
			// No dialog handling here; the shared dialog was already dismissed in
			// TotalMemCount.doInBackground.
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			
			if(result.contains("Error"))
			{
				Toast.makeText(getApplicationContext(), "No Details available", Toast.LENGTH_SHORT).show();
			}
			else if(result.contains("Success"))
			{
				// getClaimCount is started before the member views are set; it runs in the
				// background, so the member counts appear first and the claim counts follow.
				new getClaimCount().execute();
				txtEmployees.setText(m_config.EmpCount);
				// The dependent, deleted, total and VIP counts shown here were stored by the
				// earlier tasks in the chain, so a failure at any earlier step means none of the
				// member views are updated.
				txtDependents.setText(m_config.DepCount);
				txtDeletedMember.setText(m_config.DelCount);
				txtTotalMembers.setText(m_config.TotCount);
				txtVIPMembers.setText(m_config.VIPCount);
			}
		}
	}
	
	/**
	 * Fetches the VIP count into m_config.VIPCount and, on success, starts EmployeesCount.
	 */
	private class VIPMemberCount extends AsyncTask<Void, Void, String>
	{
		String result;
		DocumentBuilder newDocumentBuilder;
		@Override
		protected void onPreExecute() {
			
			cont=CorporateDashboardActivity.this;
		}
		@Override
		protected String doInBackground(Void... params) {
			
			try
			{
				String VIPMemberCount = cs.VIPMemberCount(m_config.SelectPolicyNo);
				VIPMemberCount = VIPMemberCount.replaceAll("&amp;"," and ");
				
				if(VIPMemberCount.contains("Error"))
				{
					result = "Error";
				}
				else
				{
					DocumentBuilderFactory builderFactory2 = DocumentBuilderFactory.newInstance();
					DocumentBuilder  newDocumentBuilder = builderFactory2.newDocumentBuilder();
					Document doc = newDocumentBuilder.parse(new ByteArrayInputStream(VIPMemberCount.getBytes()));
					builderFactory2 = DocumentBuilderFactory.newInstance();
					newDocumentBuilder = builderFactory2.newDocumentBuilder();
					InputSource is = new InputSource();
			    	is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
			    	doc = newDocumentBuilder.parse(is);
					
					NodeList nodes2 = doc.getElementsByTagName("Table");
					for(int i=0;i<nodes2.getLength();i++)
					{
						Element element = (Element) nodes2.item(i);
						
						m_config.VIPCount=getXMLTagText("VIPCount",element);
						Log.i("VIPCount", m_config.VIPCount);
						
					}
				
					result="Success";
				}
			}
			catch(Exception e)
			{
				result = "Error";
			}
			
			
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			
			if(result.contains("Error"))
			{
				Toast.makeText(getApplicationContext(), "No Details available", Toast.LENGTH_SHORT).show();
			}
			else if(result.contains("Success"))
			{
				// A failure stops the chain with a toast; the step after this one is never run.
				new EmployeesCount().execute();
			}
		}
	}
	
	/**
	 * Fetches the dependent count into m_config.DepCount and, on success, starts VIPMemberCount.
	 */
	private class DependentCount extends AsyncTask<Void, Void, String>
	{
		String result;
		DocumentBuilder newDocumentBuilder;
		@Override
		protected void onPreExecute() {
			
			cont=CorporateDashboardActivity.this;
		}
		@Override
		protected String doInBackground(Void... params) {
			
			try
			{
				String DependentCount = cs.DependentCount(m_config.SelectPolicyNo);
				DependentCount = DependentCount.replaceAll("&amp;"," and ");
				
				if(DependentCount.contains("Error"))
				{
					result = "Error";
				}
				else
				{
					DocumentBuilderFactory builderFactory2 = DocumentBuilderFactory.newInstance();
					DocumentBuilder  newDocumentBuilder = builderFactory2.newDocumentBuilder();
					Document doc = newDocumentBuilder.parse(new ByteArrayInputStream(DependentCount.getBytes()));
					builderFactory2 = DocumentBuilderFactory.newInstance();
					newDocumentBuilder = builderFactory2.newDocumentBuilder();
					InputSource is = new InputSource();
			    	is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
			    	doc = newDocumentBuilder.parse(is);
					
					NodeList nodes2 = doc.getElementsByTagName("Table");
					for(int i=0;i<nodes2.getLength();i++)
					{
						Element element = (Element) nodes2.item(i);
						
						m_config.DepCount=getXMLTagText("DepCount",element);
						Log.i("DepCount", m_config.DepCount);
						
					}
				
					result="Success";
				}
			}
			catch(Exception e)
			{
				result = "Error";
			}
			
			
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			
			if(result.contains("Error"))
			{
				Toast.makeText(getApplicationContext(), "No Details available", Toast.LENGTH_SHORT).show();
			}
			else if(result.contains("Success"))
			{
				new VIPMemberCount().execute();
			}
		}
	}
	
	/**
	 * Fetches the deleted-member count into m_config.DelCount and, on success, starts
	 * DependentCount.
	 */
	private class GetDeletedCount extends AsyncTask<Void, Void, String>
	{
		String result;
		DocumentBuilder newDocumentBuilder;
		@Override
		protected void onPreExecute() {
			
			cont=CorporateDashboardActivity.this;
		}
		@Override
		protected String doInBackground(Void... params) {
			
			try
			{
				String GetDeletedCount = cs.GetDeletedCount(m_config.SelectPolicyNo);
				GetDeletedCount = GetDeletedCount.replaceAll("&amp;"," and ");
				
				if(GetDeletedCount.contains("Error"))
				{
					result = "Error";
				}
				else
				{
					DocumentBuilderFactory builderFactory2 = DocumentBuilderFactory.newInstance();
					DocumentBuilder  newDocumentBuilder = builderFactory2.newDocumentBuilder();
					Document doc = newDocumentBuilder.parse(new ByteArrayInputStream(GetDeletedCount.getBytes()));
					builderFactory2 = DocumentBuilderFactory.newInstance();
					newDocumentBuilder = builderFactory2.newDocumentBuilder();
					InputSource is = new InputSource();
			    	is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
			    	doc = newDocumentBuilder.parse(is);
					
					NodeList nodes2 = doc.getElementsByTagName("Table");
					for(int i=0;i<nodes2.getLength();i++)
					{
						Element element = (Element) nodes2.item(i);
						
						m_config.DelCount=getXMLTagText("DelCount",element);
						Log.i("DelCount", m_config.DelCount);
						
					}
				
					result="Success";
				}
			}
			catch(Exception e)
			{
				result = "Error";
			}
			
			
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			
			if(result.contains("Error"))
			{
				Toast.makeText(getApplicationContext(), "No Details available", Toast.LENGTH_SHORT).show();
			}
			else if(result.contains("Success"))
			{
				new DependentCount().execute();
			}
		}
	}
	
	/**
	 * First step of the refresh chain, started by Refresh: shows the progress dialog, fetches the
	 * total member count into m_config.TotCount and, on success, starts GetDeletedCount.
	 */
	private class TotalMemCount extends AsyncTask<Void, Void, String>
	{
		String result;
		DocumentBuilder newDocumentBuilder;
		@Override
		protected void onPreExecute() {
			
			cont=CorporateDashboardActivity.this;
			// This dialog instance is the one later dismissed by getClaimCount and by this task's
			// own doInBackground.
			dialog=ProgressDialog.show(cont,"","Please Wait...");
		}
		
		protected String doInBackground(Void... params) {
			
			try
			{
				String TotalMemCount = cs.TotalMemCount(m_config.SelectPolicyNo);
				TotalMemCount = TotalMemCount.replaceAll("&amp;"," and ");
				
				if(TotalMemCount.contains("Error"))
				{
					result = "Error";
				}
				else
				{
					DocumentBuilderFactory builderFactory2 = DocumentBuilderFactory.newInstance();
					DocumentBuilder  newDocumentBuilder = builderFactory2.newDocumentBuilder();
					Document doc = newDocumentBuilder.parse(new ByteArrayInputStream(TotalMemCount.getBytes()));
					builderFactory2 = DocumentBuilderFactory.newInstance();
					newDocumentBuilder = builderFactory2.newDocumentBuilder();
					InputSource is = new InputSource();
			    	is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
			    	doc = newDocumentBuilder.parse(is);
					
					NodeList nodes2 = doc.getElementsByTagName("Table");
					for(int i=0;i<nodes2.getLength();i++)
					{
						Element element = (Element) nodes2.item(i);
						
						m_config.TotCount=getXMLTagText("TotCount",element);
						Log.i("TotCount", m_config.TotCount);
						
					}
				
					result="Success";
				}
			}
			catch(Exception e)
			{
				result = "Error";
			}
			
			// The dialog is dismissed here on both success and failure, before the rest of the
			// chain runs.
			dialog.dismiss();
			
			return result;
		}
		
		protected void onPostExecute(String result) {
			
			// Example: a response reading "Error: ..." sets result to "Error", so the toast is
			// shown and the chain stops here.
			if(result.contains("Error"))
			{
				dialog.dismiss();
				Toast.makeText(getApplicationContext(), "No Details available", Toast.LENGTH_SHORT).show();
			}
			else if(result.contains("Success"))
			{
				new GetDeletedCount().execute();
			}
		}
	}
	
	/**
	 * Calls the IntimatedClaims service with a fixed argument instead of the selected policy, logs
	 * the raw response and reduces it to "Error" or "Success"; nothing is parsed or stored.
	 */
	private class IntimatedClaims extends AsyncTask<Void, Void, String>
	{
		String result;
		DocumentBuilder newDocumentBuilder;
		@Override
		protected void onPreExecute() {
			
			cont=CorporateDashboardActivity.this;
		}
		@Override
		protected String doInBackground(Void... params) {
			
			try
			{
				String IntimatedClaims = cs.IntimatedClaims("240400501610000608");
				IntimatedClaims = IntimatedClaims.replaceAll("&amp;"," and ");
				
				Log.i("IntimatedClaims", IntimatedClaims);
				
				// Same substring rule as the other tasks: any "Error" text in the response counts
				// as failure.
				if(IntimatedClaims.contains("Error"))
				{
					result = "Error";
				}
				else
				{
					result = "Success";
				}
			}
			catch(Exception e)
			{
				result = "Error";
			}
			
			
			
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			
			// On failure it dismisses the shared dialog and shows a toast; on success
			// onPostExecute does nothing.
			if(result.contains("Error"))
			{
				dialog.dismiss();
				Toast.makeText(getApplicationContext(), "No Details available", Toast.LENGTH_SHORT).show();
			}
			else if(result.contains("Success"))
			{
			}
		}
	}

}
