/*
 * Shows a corporate group's home screen: contact details and a policy-number spinner filled from
 * the shared ConfigurationParameter singleton, plus a grid of tiles that open other screens. When
 * m_config.flag is "Back", the profile and POLICY_NO array already in m_config are reused.
 * Otherwise GetCorporateProfile fetches the profile and then starts GetPolicyNumbersByCorporate to
 * fill the spinner. Pressing Go with a real policy runs a chain of AsyncTasks (active, deleted,
 * dependents, total member counts, then claim counts), each starting the next from onPostExecute,
 * and ends by opening CorporateProfileActivity; GetTermsCondition runs alongside. Every task
 * writes its results into m_config, and the tasks share the dialog field.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class BrokerCorporateActivity extends Activity {
	
	//Buttons
	Button btnGo;
	
	//TextViews
	TextView txtAddress,txtState,txtCity,txtPincode,txtMobileNo,txtTelNo,txtContactPerson,txtCorporateName;
	
	
	//Shared Prefference's
	SharedPreferences preferences;

	//Spinner
	ArrayList<String> Policy;
	ArrayList<HashMap> list;
	
	/**
	 * One progress dialog reference shared by the grid handlers and every AsyncTask. Each task
	 * that opens a dialog overwrites this field, so a dismiss acts on whichever dialog was stored
	 * last.
	 */
	ProgressDialog dialog;

	/**
	 * Singleton holding state that other screens also use. Here it supplies inputs such as
	 * Group_Code, DBType and SelectPolicyNo, and it receives every parsed result.
	 */
	ConfigurationParameter m_config;
	/**
	 * context, cont and act all refer to this activity; the tasks set cont to act in onPreExecute
	 * before showing a dialog with it.
	 */
	final Context context = this;
	/**
	 * One CallSOAP instance serves every web call, both inside doInBackground and directly on the
	 * UI thread in the grid handler's position 2 branch.
	 */
	CallSOAP cs = new CallSOAP();
	Context cont = this;
	Activity act = this;
	
	/**
	 * Counts onItemSelected callbacks so that only the second and later ones store a selection. It
	 * is reset to 0 in onCreate but not when GetPolicyNumbersByCorporate installs its listener.
	 */
	int check=0;
	

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_broker_corporate);
		m_config = ConfigurationParameter.getInstance();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The thread policy is set to permit all operations on the UI thread, which is where the
		// grid handler calls cs.GetListGroup synchronously.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		ActionBar actionBar = getActionBar();
		// The title and home icon are hidden and the action bar shows the homeaction layout on a
		// solid colour background.
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#007bb6")));
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.homeaction, null);
		
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayShowCustomEnabled(true);
		txtAddress=(TextView)findViewById(R.id.txtAddress);
		txtState =(TextView)findViewById(R.id.txtState);
		txtCity= (TextView)findViewById(R.id.txtCity);
		txtPincode=(TextView)findViewById(R.id.txtPincode);
		txtMobileNo=(TextView)findViewById(R.id.txtMobileNo);
		txtTelNo=(TextView)findViewById(R.id.txtTelNo);
		txtContactPerson=(TextView)findViewById(R.id.txtContactPerson);
		
		// These fields show whatever m_config holds when onCreate runs. On the fetch path they are
		// filled again in GetCorporateProfile.onPostExecute once fresh values arrive.
		txtAddress.setText(m_config.ADDRESS);
		txtState.setText(m_config.STATE_NAME);
		txtCity.setText(m_config.CITY_NAME);
		txtPincode.setText(m_config.PIN_CODE);
		txtMobileNo.setText(m_config.Mobile_No);
		// Area code and number are joined with a hyphen, so "022" and "1234567" show as
		// "022-1234567". String concatenation turns a null part into the text "null".
		txtTelNo.setText(m_config.Tel_Area_Code+"-"+m_config.Tel_No);
		txtContactPerson.setText(m_config.Contact_Person);
		
		//button
		btnGo =(Button)findViewById(R.id.btnGo);
		
		check=0;
		preferences = getSharedPreferences("HPPref", Context.MODE_PRIVATE);
		preferences.edit();
		
		// The Back path rebuilds the spinner from data already in m_config and makes no web call.
		// Clearing flag means the next onCreate fetches again unless flag is set to "Back" once
		// more.
		if(m_config.flag=="Back")
		{
			check=0;
			m_config.flag="";
			txtAddress=(TextView)findViewById(R.id.txtAddress);
			txtState =(TextView)findViewById(R.id.txtState);
			txtCity= (TextView)findViewById(R.id.txtCity);
			txtPincode=(TextView)findViewById(R.id.txtPincode);
			txtMobileNo=(TextView)findViewById(R.id.txtMobileNo);
			txtTelNo=(TextView)findViewById(R.id.txtTelNo);
			txtContactPerson=(TextView)findViewById(R.id.txtContactPerson);
			
			txtAddress.setText(m_config.ADDRESS);
			txtState.setText(m_config.STATE_NAME);
			txtCity.setText(m_config.CITY_NAME);
			txtPincode.setText(m_config.PIN_CODE);
			txtMobileNo.setText(m_config.Mobile_No);
			txtTelNo.setText(m_config.Tel_Area_Code+"-"+m_config.Tel_No);
			txtContactPerson.setText(m_config.Contact_Person);
			
			Policy = new ArrayList<String>();
			// The spinner needs one entry per policy plus the prompt, so two policies give three
			// entries: the prompt, POLICY_NO[0] and POLICY_NO[1]. POLICY_NO must be non-null on
			// this path.
			Integer count = m_config.POLICY_NO.length+1;
			for(int i=0;i<count;i++)
			{
				if(i==0)
				{
					Policy.add("Select Policy Number");
				}else
				{	
					Policy.add(m_config.POLICY_NO[i-1]); 
				}
			}
			Spinner spinner = (Spinner) findViewById(R.id.txtPolicyList);
			spinner.setVisibility(View.VISIBLE);
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, Policy);
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(dataAdapter);
			// Restores the index that the listener below last stored in m_config.position, so the
			// earlier choice is shown again.
			spinner.setSelection(m_config.position);
			
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				 @Override
				 public void onItemSelected(AdapterView<?> parent, View view,int position, long id)
				 {
					 // the first call comes from the initial selection, not from the user
					 check++;
					 if(check>1)
					 {
						 // Both the index and its text are kept. Index 0 stores the prompt text,
						 // which the Go button rejects.
						 m_config.position=position;
						 m_config.SelectPolicyNo=Policy.get(position);
						 Log.i("SelectPolicyNo", m_config.SelectPolicyNo);
					 }
				 }
		
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					Toast.makeText(BrokerCorporateActivity.this, "Please Select Policy Number !!", Toast.LENGTH_SHORT).show();
						
					}
			 });
		}
		else
		{
			// Fetch path: the profile is loaded first, and that task then loads the policy numbers
			// for the spinner.
			new GetCorporateProfile().execute();
		}
		
		btnGo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Both a null selection and the prompt entry are refused. Otherwise two
				// independent tasks start: the member-count chain, which reads SelectPolicyNo and
				// DBType, and the terms task.
				if (m_config.SelectPolicyNo != null && !m_config.SelectPolicyNo.equals("Select Policy Number"))
				{
					new GetActiveMemberCount().execute();
					new GetTermsCondition().execute();
				}
				else
				{
					Toast.makeText(BrokerCorporateActivity.this, "Select Policy Number",Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		
		// The corporate name is read from m_config.Group_Name as it stands when the screen is
		// created.
		txtCorporateName = (TextView) findViewById(R.id.txtCorporateName);
		txtCorporateName.setText(m_config.Group_Name);
		
		GridView gridview = (GridView) findViewById(R.id.grid);
		gridview.setAdapter(new MyAdapterNew(this));

		// Positions match the order of tiles added in MyAdapterNew: 0 hospitals, 1 help, 2
		// document checklist, 3 forms, 4 priority.
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
			{
				
				if(position == 0)
				{
					// startActivity returns without waiting for the new screen, so this dialog is
					// shown and dismissed almost at once around the launch.
					dialog = ProgressDialog.show(cont, "", "Please Wait...");
					// Both insurance-company flags are cleared before LocateHosp starts.
					m_config.InsuranceCompany_flag=false;
					m_config.InsuranceCompanyCorporate_flag=false;
					m_config.viewfrom="CorpHome";
					Intent switchActivity = new Intent(context, LocateHosp.class);
					startActivity(switchActivity);
					dialog.dismiss();
				}
				
				else if(position == 1)
				{
					dialog = ProgressDialog.show(cont, "", "Please Wait...");
					dialog.setCancelable(true);
					m_config.viewfrom="CorpHome";
					Intent switchActivity = new Intent(context, AboutUs.class);
					startActivity(switchActivity);
					dialog.dismiss();
				}
				
				else if(position == 2)
				{
					dialog = ProgressDialog.show(cont, "", "Please Wait...");
					dialog.setCancelable(true);
					try
					{
						m_config.viewfrom="CorpHome";
						String Group=cs.GetListGroup();
						// DocumentRequired opens only when the reply contains '*'. split takes a
						// regex, hence the escape: "A*B*C" gives {"A","B","C"}. An exception shows
						// a message and the dialog is still dismissed below.
						if(Group.contains("*"))
						{
							m_config.docgroup=Group.split("\\*");
							Intent i = new Intent(context,DocumentRequired.class);
							startActivity(i);
						}
					}
					catch(Exception e)
					{
						Toast.makeText(BrokerCorporateActivity.this, "No Details available",Toast.LENGTH_SHORT).show();
					}
					
					dialog.dismiss();
				}
				
				else if(position == 3)
				{
					dialog = ProgressDialog.show(cont, "", "Please Wait...");
					dialog.setCancelable(true);
					m_config.viewfrom="CorpHome";
					Intent switchActivity = new Intent(context, DownloadIncForm.class);
					startActivity(switchActivity);
					dialog.dismiss();
				}
				
				else if(position == 4)
				{
					dialog = ProgressDialog.show(cont, "", "Please Wait...");
					m_config.viewfrom="CorpHome";
					Intent switchActivity = new Intent(context, CorporateSetPriorityActivity.class);
					startActivity(switchActivity);
					dialog.dismiss();
				}
				
			}

		});
		

	}
	/**
	 * Supplies the six grid tiles, each a label and an icon. getItemId returns the drawable id, so
	 * the last two tiles, which share one icon, also share one id.
	 */
	private class MyAdapterNew extends BaseAdapter {


		private List<Item> items = new ArrayList<Item>();
		private LayoutInflater inflater;

		public MyAdapterNew(Context context) {
			inflater = LayoutInflater.from(context);

			items.add(new Item("Locate Hospital",R.drawable.locateblue));
			items.add(new Item("Help and Support", R.drawable.helpblue));
			items.add(new Item("Document Checklist", R.drawable.documentblue));
			items.add(new Item("Download Forms", R.drawable.formblue));
			items.add(new Item("Set VIP and Priority Claim ", R.drawable.priorities));
			items.add(new Item("View Claim Status", R.drawable.priorities));
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int i) {
			return items.get(i);
		}

		public long getItemId(int i) {
			return items.get(i).drawableId;
		}

		/**
		 * A recycled convertView keeps its ImageView and TextView as tags keyed by their own ids,
		 * so findViewById runs only when a new cell is inflated.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			ImageView picture;
			TextView name;

			if (v == null) {
				v = inflater.inflate(R.layout.corphomegird, parent, false);
				v.setTag(R.id.picture, v.findViewById(R.id.picture));
				v.setTag(R.id.text, v.findViewById(R.id.text));
			}

			picture = (ImageView) v.getTag(R.id.picture);
			name = (TextView) v.getTag(R.id.text);

			Item item = (Item) getItem(position);

			picture.setImageResource(item.drawableId);
			name.setText(item.name);

			return v;
		}

		/**
		 * Immutable pair of a tile label and the drawable resource shown above it.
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
	/**
	 * Returns the text of the first element named sVal, or its upper-case form, under eElement.
	 * For example, "Pin_Code" is looked up as "PIN_CODE" when no "Pin_Code" element exists.
	 */
	public String getXMLTagText(String sVal,Element eElement)
	{
		NodeList nlList = null;
		// falls back to the upper-case tag name when the given one is absent
		if(eElement.getElementsByTagName(sVal).getLength()>0)
		{
			nlList = eElement.getElementsByTagName(sVal);
		}
		else
		{
			nlList = eElement.getElementsByTagName(sVal.toUpperCase());
		}
		// If neither name matches, item(0) is null and the next line throws. The calling tasks
		// catch this and report "Error".
		Element nlValue = (Element) nlList.item(0);
		// normalize merges adjacent text nodes, so the single first child read below holds the
		// element's whole text.
		nlValue.normalize();
		return getCharacterDataFromElement(nlValue).toString();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	/**
	 * Reads only the first child. Text, CDATA and comment nodes are all CharacterData and return
	 * their data; an empty element, or one that starts with a child element, yields "".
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
		int id = item.getItemId();
		
		// The action_search menu item opens the exit confirmation rather than a search.
		if (id == R.id.action_search)
		{
			closeApp();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Asks for confirmation before leaving. On Yes, this activity finishes and FinishActivity
	 * starts in a new task, with CLEAR_TASK removing the existing task's activities.
	 */
	public void closeApp()
	{
       	final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage("Are you sure to exit?");
		alertDialogBuilder
			.setCancelable(false)
			.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog,int id)
				{
					Intent closeIntent =  new Intent(getApplicationContext(), FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					finish();
					startActivity(closeIntent);
				}
			  })
			.setNegativeButton("No",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) 
				{
					dialog.cancel();
				}
			});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	
    /**
     * Last step of the Go chain, started by GetTotalMemberCount on success. It opens its own
     * dialog because the chain's dialog was already dismissed.
     */
    private class GetClaimsCounts extends AsyncTask<Void, Void, String>
    {
		@Override
		protected void onPreExecute() 
		{
			cont=act;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}
		
		String result;
		DocumentBuilder newDocumentBuilder;
		
		@Override
		protected String doInBackground(Void... params) 
		{
			try
			{
					// Clearing both arrays first means a failed call leaves them null rather than
					// holding counts for a previous policy.
					m_config.ClaimStatus=null;
					m_config.ClaimCount=null;
					
					// Every "&amp;" in the raw reply becomes " and " before parsing, so "A &amp;
					// B" becomes "A  and  B".
					result=cs.GetClaimsCounts(m_config.Group_Code,m_config.SelectPolicyNo,m_config.DBType).replaceAll("&amp;", " and ");
					// Any reply containing the word "Error" anywhere counts as a failure.
					if (result.contains("Error"))
					{
						result="Error";	
					}
					else
					{
						DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
						newDocumentBuilder = dbFactory.newDocumentBuilder();
						Document doc =newDocumentBuilder.parse(new ByteArrayInputStream(result.getBytes()));
						DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
						DocumentBuilder builder = factory.newDocumentBuilder();
						InputSource is = new InputSource();
						// the SOAP result holds the data set as escaped XML text
						is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
						Document doc1 = builder.parse(is);
						NodeList list = doc1.getElementsByTagName("Table");
						// Both arrays are sized to the number of Table rows, and index i in each
						// comes from the same row. With zero rows they are empty and the task
						// still reports Success.
						m_config.ClaimStatus=new String[list.getLength()];
						m_config.ClaimCount=new String[list.getLength()];
						for (int i = 0; i < list.getLength(); i++) 
						{
							Element eElement = (Element) list.item(i);
							m_config.ClaimStatus[i] = getXMLTagText("ClaimStatus", eElement);
							m_config.ClaimCount[i] = getXMLTagText("ClaimCount",eElement);
						}
						result="Success";
					}
			}
			catch (Exception e1)
			{
				dialog.dismiss();
				result="Error";
				Log.i("Exception", " "+e1.toString());
			}
			// The dialog is dismissed at the end of doInBackground on both the success and the
			// catch paths.
			dialog.dismiss();
			return result;
		}
		
		@Override
		protected void onPostExecute(String resultString)
		{
			// doInBackground only ever returns "Error" or "Success", so only these two branches
			// can occur.
			if(resultString.contains("Error"))
			{
				Toast.makeText(BrokerCorporateActivity.this, "No Details available",Toast.LENGTH_SHORT).show();	
			}
			else if(resultString.contains("Success"))
			{
				Intent i = new Intent(BrokerCorporateActivity.this,CorporateProfileActivity.class);
				startActivity(i);
			}
		}
    }//GetClaimsCounts
    
    /**
     * Fourth step of the Go chain. It shows no dialog of its own and relies on the one opened by
     * GetActiveMemberCount.
     */
    private class GetTotalMemberCount extends AsyncTask<Void, Void, String>
    {
		@Override
		protected void onPreExecute() 
		{
			cont=act;
		}
		
		String result;
		DocumentBuilder newDocumentBuilder;
		
		@Override
		protected String doInBackground(Void... params) 
		{
			try
			{
					m_config.TotalMemberCount=null;
					
					result=cs.GetTotalMemberCount(m_config.SelectPolicyNo,m_config.DBType).replaceAll("&amp;", " and ");
					if (result.contains("Error"))
					{
						// Returns the literal directly. The result field is only used as the
						// return value on the exception path.
						return "Error";	
					}
					else
					{
						DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
						newDocumentBuilder = dbFactory.newDocumentBuilder();
						Document doc =newDocumentBuilder.parse(new ByteArrayInputStream(result.getBytes()));
						DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
						DocumentBuilder builder = factory.newDocumentBuilder();
						InputSource is = new InputSource();
						is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
						Document doc1 = builder.parse(is);
						NodeList list = doc1.getElementsByTagName("Table");
						// With several Table rows each overwrites TotalMemberCount, so the last
						// row's Count wins. With none it stays null and the task still reports
						// Success.
						for (int i = 0; i < list.getLength(); i++) 
						{
							Element eElement = (Element) ((Element) list.item(i)).getElementsByTagName("Count").item(0);
							eElement.normalize();
							m_config.TotalMemberCount=getCharacterDataFromElement(eElement).toString();
							Log.i("TotalMemberCount", m_config.TotalMemberCount);
						}
						return "Success";
					}
			}
			catch (Exception e1)
			{
				dialog.dismiss();
				result="Error";
				Log.i("Exception", " "+e1.toString());
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(String resultString)
		{
			if(resultString.contains("Error"))
			{	
				dialog.dismiss();
				Toast.makeText(BrokerCorporateActivity.this, "No Details available",Toast.LENGTH_SHORT).show();	
			}
			else if(resultString.contains("Success"))
			{
				// The chain's dialog is closed here before GetClaimsCounts opens its own.
				dialog.dismiss();
				new GetClaimsCounts().execute();
			}
		}
    }//GetTotalMemberCount
    
    /**
     * Third step of the Go chain, started by GetDeletedMemberCount; on success it starts
     * GetTotalMemberCount.
     */
    private class GetDependentsCount extends AsyncTask<Void, Void, String>
    {
		@Override
		protected void onPreExecute() 
		{
			cont=act;
		}
		
		String result;
		DocumentBuilder newDocumentBuilder;
		
		@Override
		protected String doInBackground(Void... params) 
		{
			try
			{
					m_config.DependentsCount=null;
					
					result=cs.GetDependentsCount(m_config.SelectPolicyNo,m_config.DBType).replaceAll("&amp;", " and ");
					if (result.contains("Error"))
					{
						return "Error";	
					}
					else
					{
						DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
						newDocumentBuilder = dbFactory.newDocumentBuilder();
						Document doc =newDocumentBuilder.parse(new ByteArrayInputStream(result.getBytes()));
						DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
						DocumentBuilder builder = factory.newDocumentBuilder();
						InputSource is = new InputSource();
						is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
						Document doc1 = builder.parse(is);
						NodeList list = doc1.getElementsByTagName("Table");
						// As in the other count tasks, the last Table row's Count is the value
						// that remains.
						for (int i = 0; i < list.getLength(); i++) 
						{
							Element eElement = (Element) ((Element) list.item(i)).getElementsByTagName("Count").item(0);
							eElement.normalize();
							m_config.DependentsCount=getCharacterDataFromElement(eElement).toString();
							Log.i("DependentsCount", m_config.DependentsCount);
						}
						return "Success";
					}
			}
			catch (Exception e1)
			{
				dialog.dismiss();
				result="Error";
				Log.i("Exception", " "+e1.toString());
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(String resultString)
		{
			if(resultString.contains("Error"))
			{	
				dialog.dismiss();
				Toast.makeText(BrokerCorporateActivity.this, "No Details available",Toast.LENGTH_SHORT).show();	
			}
			else
			{
				// Any result without "Error" continues the chain, since doInBackground returns
				// only "Error" or "Success".
				new GetTotalMemberCount().execute();
			}
		}
    }//GetDependentsCount
    
    /**
     * Second step of the Go chain, started by GetActiveMemberCount; on success it starts
     * GetDependentsCount.
     */
    private class GetDeletedMemberCount extends AsyncTask<Void, Void, String>
   {
		@Override
		protected void onPreExecute() 
		{
			cont=act;
		}
		
		String result;
		DocumentBuilder newDocumentBuilder;
		
		@Override
		protected String doInBackground(Void... params) 
		{
			try
			{
					m_config.DeletedMemberCount=null;
					
					result=cs.GetDeletedMemberCount(m_config.SelectPolicyNo,m_config.DBType).replaceAll("&amp;", " and ");
					if (result.contains("Error"))
					{
						// The shared dialog is left open here and is closed in onPostExecute's
						// Error branch.
						return "Error";	
					}
					else
					{
						DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
						newDocumentBuilder = dbFactory.newDocumentBuilder();
						Document doc =newDocumentBuilder.parse(new ByteArrayInputStream(result.getBytes()));
						DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
						DocumentBuilder builder = factory.newDocumentBuilder();
						InputSource is = new InputSource();
						is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
						Document doc1 = builder.parse(is);
						NodeList list = doc1.getElementsByTagName("Table");
						for (int i = 0; i < list.getLength(); i++) 
						{
							Element eElement = (Element) ((Element) list.item(i)).getElementsByTagName("Count").item(0);
							eElement.normalize();
							m_config.DeletedMemberCount=getCharacterDataFromElement(eElement).toString();
							Log.i("DeletedMemberCount", m_config.DeletedMemberCount);
						}
						return "Success";
					}
			}
			catch (Exception e1)
			{
				dialog.dismiss();
				result="Error";
				Log.i("Exception", " "+e1.toString());
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(String resultString)
		{
			if(resultString.contains("Error"))
			{	
				dialog.dismiss();
				Toast.makeText(BrokerCorporateActivity.this, "No Details available",Toast.LENGTH_SHORT).show();	
			}
			else
			{
				new GetDependentsCount().execute();
			}
		}
    }//GetDeletedMemberCount
   
    /**
     * First step of the Go chain. It is started together with GetTermsCondition from the Go
     * button.
     */
    private class GetActiveMemberCount extends AsyncTask<Void, Void, String>
    {
		@Override
		protected void onPreExecute() 
		{
			cont=act;
			// This single dialog stays up through the Deleted, Dependents and Total steps, which
			// open none of their own. It is closed in GetTotalMemberCount.onPostExecute or when a
			// step fails.
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}
		
		String result;
		DocumentBuilder newDocumentBuilder;
		
		@Override
		protected String doInBackground(Void... params) 
		{
			try
			{
					m_config.ActiveMemberCount=null;
					
					result=cs.GetActiveMemberCount(m_config.SelectPolicyNo,m_config.DBType).replaceAll("&amp;", " and ");
					if (result.contains("Error"))
					{
						return "Error";	
					}
					else
					{
						DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
						newDocumentBuilder = dbFactory.newDocumentBuilder();
						Document doc =newDocumentBuilder.parse(new ByteArrayInputStream(result.getBytes()));
						DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
						DocumentBuilder builder = factory.newDocumentBuilder();
						InputSource is = new InputSource();
						is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
						Document doc1 = builder.parse(is);
						NodeList list = doc1.getElementsByTagName("Table");
						for (int i = 0; i < list.getLength(); i++) 
						{
							Element eElement = (Element) ((Element) list.item(i)).getElementsByTagName("Count").item(0);
							eElement.normalize();
							m_config.ActiveMemberCount=getCharacterDataFromElement(eElement).toString();
							Log.i("ActiveMemberCount", m_config.ActiveMemberCount);
						}
						return "Success";
					}
			}
			catch (Exception e1)
			{
				dialog.dismiss();
				result="Error";
				Log.i("Exception", " "+e1.toString());
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(String resultString)
		{
			if(resultString.contains("Error"))
			{	
				dialog.dismiss();
				Toast.makeText(BrokerCorporateActivity.this, "No Details available ",Toast.LENGTH_SHORT).show();	
			}
			else
			{
				// Starts the next step. The dialog opened in onPreExecute stays up for the rest of
				// the chain.
				new GetDeletedMemberCount().execute();
			}
		}
    }//GetActiveMemberCount
    
    /**
     * Fetches the group profile for Group_Code. On success it fills the contact fields and starts
     * GetPolicyNumbersByCorporate, which dismisses the dialog opened here.
     */
    private class GetCorporateProfile extends AsyncTask<Void, Void, String>
    {
		@Override
		protected void onPreExecute() 
		{
			cont=act;
			dialog = ProgressDialog.show(cont, "", "Please Wait...");
		}
		
		String result;
		DocumentBuilder newDocumentBuilder;
		
		@Override
		protected String doInBackground(Void... params) 
		{
			try
			{
					// All profile fields are nulled first, so after a failure none of them still
					// holds a previous group's values.
					m_config.GROUP_NAME=null;
					m_config.ADDRESS=null;
					m_config.STATE_NAME=null;
					m_config.CITY_NAME=null;
					m_config.PIN_CODE=null;
					m_config.Contact_Person=null;
					m_config.IC_Name=null;
					m_config.Tel_Area_Code=null;
					m_config.Tel_No=null;
					m_config.Mobile_No=null;
					
					// The double-escaped form is replaced first. For "A &amp;amp; B" this gives "A
					// and B"; with only the second replacement the text would become "A  and amp;
					// B".
					result=cs.GetCorporateProfile(m_config.Group_Code,m_config.DBType).replaceAll("&amp;amp;","and").replaceAll("&amp;", " and ");
					if (result.contains("Error"))
					{
						return "Error";	
					}
					else
					{
						DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
						newDocumentBuilder = dbFactory.newDocumentBuilder();
						Document doc =newDocumentBuilder.parse(new ByteArrayInputStream(result.getBytes()));
						DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
						DocumentBuilder builder = factory.newDocumentBuilder();
						InputSource is = new InputSource();
						is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
						Document doc1 = builder.parse(is);
						NodeList list = doc1.getElementsByTagName("Table");
						// Fields are overwritten for each Table row, so with several rows the last
						// row's values remain.
						for (int i = 0; i < list.getLength(); i++) 
						{
							Element eElement = (Element) list.item(i);
							m_config.GROUP_NAME =getXMLTagText("Group_Name", eElement);
							Log.i("Group_Name", m_config.GROUP_NAME);
							m_config.ADDRESS =getXMLTagText("Address", eElement);
							Log.i("ADDRESS", m_config.ADDRESS);
							m_config.STATE_NAME=getXMLTagText("STATE_NAME", eElement);
							Log.i("STATE_NAME", m_config.STATE_NAME);
							m_config.CITY_NAME=getXMLTagText("CITY_NAME", eElement);
							Log.i("CITY_NAME", m_config.CITY_NAME);
							m_config.PIN_CODE=getXMLTagText("Pin_Code", eElement);
							Log.i("PIN_CODE", m_config.PIN_CODE);
							m_config.Contact_Person=getXMLTagText("Contact_Person", eElement);
							Log.i("Contact_Person", m_config.Contact_Person);
							m_config.IC_Name=getXMLTagText("IC_Name", eElement);
							Log.i("IC_Name", m_config.IC_Name);
							m_config.Tel_Area_Code=getXMLTagText("Tel_Area_Code", eElement);
							Log.i("Tel_Area_Code", m_config.Tel_Area_Code);
							m_config.Tel_No=getXMLTagText("Tel_No", eElement);
							Log.i("Tel_No", m_config.Tel_No);
							m_config.Mobile_No=getXMLTagText("Mobile_No", eElement);
							Log.i("Mobile_No", m_config.Mobile_No);
						}
						return "Success";
					}
			}
			catch (Exception e1)
			{
				dialog.dismiss();
				result="Error";
				Log.i("Exception", " "+e1.toString());
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(String resultString)
		{
			if(resultString.contains("Error"))
			{
				dialog.dismiss();
				Toast.makeText(BrokerCorporateActivity.this, "Error",Toast.LENGTH_SHORT).show();	
			}
			else if(resultString.contains("Success"))
			{
				// The policy task is started before the text views are filled. It runs in the
				// background and closes this task's dialog when it finishes.
				new GetPolicyNumbersByCorporate().execute();
				// The views are looked up again before the fresh m_config values are written into
				// them.
				txtAddress=(TextView)findViewById(R.id.txtAddress);
				txtState =(TextView)findViewById(R.id.txtState);
				txtCity= (TextView)findViewById(R.id.txtCity);
				txtPincode=(TextView)findViewById(R.id.txtPincode);
				txtMobileNo=(TextView)findViewById(R.id.txtMobileNo);
				txtTelNo=(TextView)findViewById(R.id.txtTelNo);
				txtContactPerson=(TextView)findViewById(R.id.txtContactPerson);
				
				
				
				txtAddress.setText(m_config.ADDRESS);
				txtState.setText(m_config.STATE_NAME);
				txtCity.setText(m_config.CITY_NAME);
				txtPincode.setText(m_config.PIN_CODE);
				txtMobileNo.setText(m_config.Mobile_No);
				txtTelNo.setText(m_config.Tel_Area_Code+"-"+m_config.Tel_No);
				txtContactPerson.setText(m_config.Contact_Person);

			}
		}
    }//GetCorporateProfile
    
    /**
     * Loads every policy of the group into six parallel arrays in m_config, where index i in each
     * array describes the same Table row. It then rebuilds the spinner.
     */
    private class GetPolicyNumbersByCorporate extends AsyncTask<Void, Void, String>
    {
		@Override
		protected void onPreExecute() 
		{
			cont=act;
		}
		
		String result;
		DocumentBuilder newDocumentBuilder;
		
		@Override
		protected String doInBackground(Void... params) 
		{
			try
			{
					// Nulling first means zero Table rows, or a failure, leave all six arrays
					// null.
					m_config.POLICY_NO=null;
					m_config.DBTYPE=null;
					m_config.VALID_FROM=null;
					m_config.VALID_TILL=null;
					m_config.IC_NAME=null;
					m_config.POLICYSTATUS=null;
					
					// Only Group_Code is sent; unlike the other calls, this one takes no DBType.
					result=cs.GetPolicyNumbersByCorporate(m_config.Group_Code).replaceAll("&amp;", " and ");
					if (result.contains("Error"))
					{
						result="Error";	
					}
					else
					{
						DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
						newDocumentBuilder = dbFactory.newDocumentBuilder();
						Document doc =newDocumentBuilder.parse(new ByteArrayInputStream(result.getBytes()));
						DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
						DocumentBuilder builder = factory.newDocumentBuilder();
						InputSource is = new InputSource();
						is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
						Document doc1 = builder.parse(is);
						NodeList list = doc1.getElementsByTagName("Table");
						for (int i = 0; i < list.getLength(); i++) 
						{
							Element eElement = (Element) list.item(i);
							// Each array is allocated on the first row with one slot per row, then
							// filled row by row in the branches below.
							if(i==0)
							{
								m_config.POLICY_NO=new String[list.getLength()];
								m_config.POLICY_NO[i] =getXMLTagText("POLICY_NO", eElement);	
							}
							else
							{
								m_config.POLICY_NO[i] =getXMLTagText("POLICY_NO", eElement);
							}
							Log.i("POLICY_NO", m_config.POLICY_NO[i]);	
							if(i==0)
							{
								m_config.DBTYPE=new String[list.getLength()];
								m_config.DBTYPE[i] =getXMLTagText("DBTYPE", eElement);
							}
							else
							{
								m_config.DBTYPE[i] =getXMLTagText("DBTYPE", eElement);
							}
							Log.i("DBTYPE", m_config.DBTYPE[i]);
							if(i==0)
							{
								m_config.VALID_FROM=new String[list.getLength()];
								m_config.VALID_FROM[i] =getXMLTagText("VALID_FROM", eElement);
							}
							else
							{
								m_config.VALID_FROM[i] =getXMLTagText("VALID_FROM", eElement);
							}
							Log.i("VALID_FROM", m_config.VALID_FROM[i]);
							if(i==0)
							{
								m_config.VALID_TILL=new String[list.getLength()];
								m_config.VALID_TILL[i] =getXMLTagText("VALID_TILL", eElement);
							}
							else
							{
								m_config.VALID_TILL[i] =getXMLTagText("VALID_TILL", eElement);
							}
							Log.i("VALID_TILL", m_config.VALID_TILL[i]);
							if(i==0)
							{
								m_config.IC_NAME=new String[list.getLength()];
								m_config.IC_NAME[i] =getXMLTagText("IC_NAME", eElement);
							}
							else
							{
								m_config.IC_NAME[i] =getXMLTagText("IC_NAME", eElement);
							}
							Log.i("IC_NAME", m_config.IC_NAME[i]);
							if(i==0)
							{
								m_config.POLICYSTATUS=new String[list.getLength()];
								m_config.POLICYSTATUS[i] =getXMLTagText("POLICYSTATUS", eElement);
							}
							else
							{
								m_config.POLICYSTATUS[i] =getXMLTagText("POLICYSTATUS", eElement);
							}
							Log.i("POLICYSTATUS", m_config.POLICYSTATUS[i]);
						}
						result="Success";
					}
			}
			catch (Exception e1)
			{
				dialog.dismiss();
				result="Error";
				Log.i("Exception", " "+e1.toString());
			}
			// This dismiss also closes the dialog opened by GetCorporateProfile, which started
			// this task.
			dialog.dismiss();
			return result;
		}
		
		@Override
		protected void onPostExecute(String resultString)
		{
			
			if(resultString.contains("Error"))
			{
				Toast.makeText(BrokerCorporateActivity.this, "No Details available",Toast.LENGTH_SHORT).show();	
			}
			else if(resultString.contains("Success"))
			{
				Policy = new ArrayList<String>();
				// Here the prompt in slot 0 reads "Select Policy Number", and entry i maps to
				// POLICY_NO[i-1]. With no policies only the prompt is listed.
				Integer count = (m_config.POLICY_NO == null ? 0 : m_config.POLICY_NO.length)+1;
				for(int i=0;i<count;i++)
				{
					if(i==0)
					{
						Policy.add("Select Policy Number");
					}else
					{	
						Policy.add(m_config.POLICY_NO[i-1]); 
					}
				}
				// The spinner is filled here for the fetch path. check is not reset, so it
				// continues counting from the value onCreate set.
				Spinner spinner = (Spinner) findViewById(R.id.txtPolicyList);
				spinner.setVisibility(View.VISIBLE);
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(BrokerCorporateActivity.this,android.R.layout.simple_spinner_item, Policy);
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner.setAdapter(dataAdapter);
				
				// Same selection logic as the Back path in onCreate: the first callback is
				// skipped, and later ones store the index and text.
				spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
				{
					 @Override
					 public void onItemSelected(AdapterView<?> parent, View view,int position, long id) 
					 {
						 check++;
						 if(check>1)
						 {
							 m_config.position=position;
							 m_config.SelectPolicyNo=Policy.get(position);
							 Log.i("SelectPolicyNo", m_config.SelectPolicyNo);
						 }
					 }
			
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						Toast.makeText(BrokerCorporateActivity.this, "Please Select Policy Number !!", Toast.LENGTH_SHORT).show();
							
						}
				 });
			}
			
		}
    }//GetPolicyNumbersByCorporate
    
    /**
     * Runs alongside the member-count chain with no dialog. Its only effect on success is setting
     * m_config.coverinformation.
     */
    private class GetTermsCondition extends AsyncTask<Void, Void, String>
    {
		@Override
		protected void onPreExecute() 
		{
			cont=act;
		}
		
		String result;
		DocumentBuilder newDocumentBuilder;
		
		@Override
		protected String doInBackground(Void... params) 
		{
			try
			{
					m_config.coverinformation=null;
					
					// A DBType containing "ORA" is sent as "OCL" for this call; any other value is
					// passed through unchanged.
					if (m_config.DBType.contains("ORA"))
					{
						result=cs.GetTermsConditionsByPolicyNumber(m_config.SelectPolicyNo,"OCL");
					}
					else
					{
						result=cs.GetTermsConditionsByPolicyNumber(m_config.SelectPolicyNo,m_config.DBType);
					}
					
					// Unlike the other tasks, there is no "Error" check and no "&amp;"
					// replacement, so a bad reply fails during parsing and ends in the catch
					// block.
					DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
					newDocumentBuilder = dbFactory.newDocumentBuilder();
						
					
					Document doc =newDocumentBuilder.parse(new ByteArrayInputStream(result.getBytes()));
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					DocumentBuilder builder = factory.newDocumentBuilder();
					InputSource is = new InputSource();
					is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
					Document doc1 = builder.parse(is);
					// Takes the first coverinfo element inside the first data element. If either
					// is missing, the cast or the call on null throws and the task reports Error.
					Element eElement = (Element) ((Element) doc1.getElementsByTagName("data").item(0)).getElementsByTagName("coverinfo").item(0);
					m_config.coverinformation=getCharacterDataFromElement(eElement);	
					result="Success";
			}
			catch (Exception e1)
			{
				result="Error";
				Log.i("Exception", " "+e1.toString());
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(String resultString)
		{
			// On success nothing is shown; the cover text is only stored in m_config.
			if(resultString.contains("Error"))
			{
				Toast.makeText(BrokerCorporateActivity.this, "No Details available",Toast.LENGTH_SHORT).show();	
			}
			else if(resultString.contains("Success"))
			{
			}
		}
    }//GetTermsCondition
}
