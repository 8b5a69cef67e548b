/*
 * Collects a health-claim intimation from a form and submits it through CallSOAP, keeping the
 * working values in the ConfigurationParameter singleton m_config. onCreate fills the member
 * spinner and the state spinner from m_config arrays. Choosing a state runs ProgressTask, which
 * fetches that state's cities in the background, parses the XML reply into m_config.citylist and
 * then refills the city spinner on the UI thread. Choosing a member copies that member's details
 * into m_config. The submit button checks the form, writing "----" for blank fields, and calls
 * storeInt only when no checked field holds that marker. storeInt sends the record on a worker
 * thread and then opens DrawerMainActivity.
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
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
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
 * Implements View.OnClickListener only for the calendar button; every other button uses its own
 * anonymous listener.
 */
public class NewIntimation extends Activity implements View.OnClickListener {
	ConfigurationParameter m_config;
	CallSOAP cs=new CallSOAP();
	Context cont=this;
	ProgressDialog progressDialog;
	String[] statename;String code;
	String selstate;
	ProgressDialog dialog;
	String res,res2;
	String proresult;
	EditText edithospaddr,edithospname;
	TextView enterhosp,enterhospaddr;
	String selcity;
	String[] providerlist;
	ArrayList<HashMap> list;
	View vwone,vwtwo;
	/**
	 * year, month and day hold the date the picker opens on, starting at today; onDateSet
	 * overwrites them.
	 */
	int enterval;
	Context context=this;
	String state,hospname,cityname,ccode;
	private TextView tvdate;
    private ImageButton ib;
    private int year;
    private int month;
    private int day;
    private Calendar cal;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_config=ConfigurationParameter.getInstance();
		setContentView(R.layout.newintimationchanges);
		
		
		// Keeps the soft keyboard closed when the screen opens, even though the form has text
		// fields.
		getWindow().setSoftInputMode(
			       WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Permits every thread-policy operation on the main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		 StrictMode.setThreadPolicy(policy);
		 
		 
		 /********************CUSTOMISING THE ACTION BAR*********************/
	        ActionBar actionBar = this.getActionBar();
	        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#007bb6"));
	        actionBar.setBackgroundDrawable(colorDrawable);
	        actionBar.setDisplayShowHomeEnabled(false);
	        actionBar.setDisplayShowTitleEnabled(false);
	        LayoutInflater mInflater = LayoutInflater.from(this);
	        View mCustomView = mInflater.inflate(R.layout.homeaction, null);
	        actionBar.setCustomView(mCustomView);
	        actionBar.setDisplayShowCustomEnabled(true);
	        
	        // "HPPref" is the preference file from which this screen reads "uname", "policyno" and
	        // "dbname".
	        SharedPreferences iv = this.getSharedPreferences("HPPref", Context.MODE_PRIVATE);
			SharedPreferences.Editor ie = iv.edit();
			
			 // Show the stored user name
	        TextView txtname=(TextView)findViewById(R.id.txtunameint);
	        txtname.setText(iv.getString("uname", "").toString());
	        
			 ib = (ImageButton)findViewById(R.id.buttonCalendar);
			    
		        cal = Calendar.getInstance();
		        day = cal.get(Calendar.DAY_OF_MONTH);
		        month = cal.get(Calendar.MONTH);
		        year = cal.get(Calendar.YEAR);
		        ib.setOnClickListener(this);
		        
		        
				/**Filling the Spinner of m_config.memname, with the listener that picks the selected member's details **/
		        final Spinner spinner = (Spinner) findViewById(R.id.spmemname);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, m_config.memname);
				// Drop down layout style - list view with radio button
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				// attaching data adapter to spinner
				spinner.setAdapter(adapter);
				// Finds the selected name by a linear scan of memname and copies the entry at the
				// same index from the parallel arrays memrel, memidintim, intage and famcode. The
				// loop does not stop at a match, so with duplicate names the last one wins; for
				// memname {"A","B","A"}, picking "A" copies index 2's details.
				spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id)  {
						String collocation = spinner.getSelectedItem().toString();
						for(int i=0;i<m_config.memname.length;i++)
						{
							if(collocation.equals(m_config.memname[i]))
							{
								TextView t=(TextView)findViewById(R.id.txtintrel);
								t.setText(m_config.memrel[i].toString());
								
								m_config.intmemid=m_config.memidintim[i];
								m_config.intmemage=m_config.intage[i];
								m_config.intmemname=collocation;
								m_config.intfamcode=m_config.famcode[i];
							}
						}
						
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}

				});
				
				final Spinner statespn=(Spinner)findViewById(R.id.hospstate);
				final Spinner cityspn=(Spinner)findViewById(R.id.hospcity);
				ArrayAdapter<String> daapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, m_config.statelist);
				// Drop down layout style - list view with radio button
				daapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				// attaching data adapter to spinner
				statespn.setAdapter(daapter);
				// Every state selection starts a new ProgressTask, which reads the current state
				// itself, so the position argument is not used here.
				statespn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id)  {
						new ProgressTask().execute();
						
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}

				});
				cityspn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id)  {
						// selcity is copied into m_config.inthospcity at submit time, and only
						// when both the hospital name and the address are filled.
						selcity=cityspn.getSelectedItem().toString();
						Log.i("Selecity", selcity);
					}
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
				});
				//Submit Button for the Intimation
				Button submytine=(Button)findViewById(R.id.btnsubmit);
				{
					submytine.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							try {
							
								EditText estimamt = (EditText)findViewById(R.id.edintamt);
								// Each field follows the same rule: non-empty text is stored as
								// typed, and empty text becomes the marker "----", which the check
								// before storeInt treats as missing.
								if((!estimamt.getText().toString().equals(""))&&(!estimamt.getText().toString().equals(null))){
									m_config.intiamt=estimamt.getText().toString();
								}
								else{
									m_config.intiamt="----";
								}
								EditText erdetail = (EditText)findViewById(R.id.editText1);
								if((!erdetail.getText().toString().equals(""))&&(!erdetail.getText().toString().equals(null))){
									m_config.intail=erdetail.getText().toString();
								}
								else{
									m_config.intail="----";
								}
								EditText erdur = (EditText)findViewById(R.id.edstdur);
								if((!erdur.getText().toString().equals(""))&&(!erdur.getText().toString().equals(null))){
									m_config.intsd=erdur.getText().toString();
								}
								else{
									m_config.intsd="----";
								}
								TextView edat = (TextView)findViewById(R.id.txtDate);
								// The date also counts as missing while its label still shows the
								// placeholder "Date", meaning no date was picked.
								if((!edat.getText().toString().equals(""))&&(!edat.getText().toString().equals(null)) && (!edat.getText().equals("Date"))){
									m_config.intdoa=edat.getText().toString();
								}
								else{
									m_config.intdoa="----";
								}
									
								EditText ediname,ediadr;
								ediname = (EditText)findViewById(R.id.edithospname);
								// The address is read only when a name was given. Only when both
								// are present is the hospital code fixed to "NA" and the city
								// taken from selcity.
								if((!ediname.getText().toString().equals(""))&&(!ediname.getText().toString().equals(null))){
									m_config.inthospname=ediname.getText().toString().trim();
									
									ediadr = (EditText)findViewById(R.id.edithospaddr);
									if((!ediadr.getText().toString().equals(""))&&(!ediadr.getText().toString().equals(null))){
										m_config.inthospaddr=ediadr.getText().toString().trim();
										m_config.inthospcode="NA";
										m_config.inthospcity=selcity;
									}
									else{
										m_config.inthospaddr="----";
									}
								}
								else{
									m_config.inthospname="----";
									showToast();
								}
								// Submission needs all six values to differ from "----"; any one
								// missing shows the blank-values toast instead.
								if((!m_config.intiamt.equals("----"))&&(!m_config.intail.equals("----")) && (!m_config.intdoa.equals("----")) && (!m_config.intsd.equals("----")) && (!m_config.inthospaddr.equals("----")) && (!m_config.inthospname.equals("----"))){
									storeInt();
								}
								else{
									showToast();
								}
							} catch (Exception e) {
								Toast.makeText(NewIntimation.this, "Please Try Again", Toast.LENGTH_SHORT).show();
							}	
						}
					});
					
				}
				
	}
	
	private void showToast() {
		Toast.makeText(
                this,
                "Blank values are not allowed....",
                Toast.LENGTH_SHORT).show();
	}
	/**
	 * Sends the intimation built from the m_config fields plus the policy number, database name
	 * and selected state.
	 */
	private void storeInt() {
		
		SharedPreferences iv = this.getSharedPreferences("HPPref", Context.MODE_PRIVATE);
		SharedPreferences.Editor ie = iv.edit();
		// Removes every whitespace character from the date, so the picker text "d / m / yyyy" is
		// sent as "d/m/yyyy".
		m_config.intdoa=m_config.intdoa.replaceAll("\\s+","");
		// These values are read into final locals on the UI thread before the worker starts.
		// selstate is set only by ProgressTask, so if no state has been loaded yet, trim throws
		// here and the caller's catch reports it.
		final String policyno=iv.getString("policyno", "").toString(), dbname=iv.getString("dbname", "").toString(), state=selstate.trim();
		// The request runs on a worker thread; the toast and the next screen follow on the UI thread.
		new Thread(new Runnable() {
		public void run() {
		// Whatever string the service returns is shown as the toast text as it is.
		final String stored=cs.StoreIntimation(policyno, dbname, m_config.intmemid,m_config.intmemname,m_config.intmemage,m_config.intfamcode, m_config.inthospcode, m_config.inthospname,m_config.inthospcity,m_config.intdoa,m_config.intiamt,m_config.intsd,m_config.intail,m_config.inthospaddr,state,"","");
		runOnUiThread(new Runnable() {
		public void run() {
		Toast.makeText(NewIntimation.this,
		stored
		,Toast.LENGTH_SHORT).show();
		// Opens DrawerMainActivity after every reply, whatever the returned text says.
		Intent intent = new Intent(context, DrawerMainActivity.class);
		startActivity(intent);
		}
		});
		}
		}).start();
	}
	
	/**
	 * Loads the city list for the selected state in the background. It keeps its own reference to
	 * the progress dialog because the shared field dialog is replaced each time a new task starts,
	 * so each task dismisses only the dialog it showed.
	 */
	private class ProgressTask extends AsyncTask<Void, Void, Void>{
		ProgressDialog taskDialog;
		
		@Override
		protected void onPreExecute() {
			// Showing progress dialog before sending the request
			
		
		cont=NewIntimation.this;
		dialog = ProgressDialog.show(cont, "", "Please Wait...");
		taskDialog = dialog;
			
		}
		
		@Override
		protected Void doInBackground(Void... params) {
		       
		        SharedPreferences iv = getSharedPreferences("HPPref", Context.MODE_PRIVATE);
			    SharedPreferences.Editor ie = iv.edit();
			    
			    // The selected state is stored in selstate, which storeInt later sends with the
			    // intimation.
			    final Spinner statespn=(Spinner)findViewById(R.id.hospstate);
				 selstate = statespn.getSelectedItem().toString().trim();
				 String res2=cs.getCityList(iv.getString("dbname", "").toString(), selstate.trim());
				 try{
					 // The reply is parsed twice: the text content of its first child is itself an
					 // XML document, and builder2 parses that inner document to reach the city
					 // entries.
					 DocumentBuilder builder2 = DocumentBuilderFactory.newInstance().newDocumentBuilder();
						InputSource is2 = new InputSource(new ByteArrayInputStream(res2.getBytes()));
						Document doc2 = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is2);
						InputSource frewresxml2=new InputSource();
						frewresxml2.setCharacterStream(new StringReader(doc2.getFirstChild().getTextContent())); 
						Log.i("City XML", doc2.getFirstChild().getTextContent().toString());
						Document ronrws2 = builder2.parse(frewresxml2);
						
						//This Nodelist is for City
						NodeList nodeListCID = ronrws2.getElementsByTagName("cityname");
						// Reset so that zero results leave citylist null and onPostExecute keeps
						// the previous city adapter. A reply that fails to parse, or a city entry
						// without its child, leaves citylist null the same way.
						m_config.citylist=null;
						// The array is created on the first pass with one slot per cityname node,
						// so three nodes give a length-3 array. Slot s holds the text of the first
						// city child of node s.
						for (int s = 0; s < nodeListCID.getLength(); s++) {
							Element firstPersonElement = (Element)nodeListCID.item(s);
							Element ce=(Element)firstPersonElement.getElementsByTagName("city").item(0);
									ce.normalize();
									if(s==0){
										m_config.citylist=new String[nodeListCID.getLength()];
										m_config.citylist[s]=getCharacterDataFromElement(ce);
										Log.i("m_config.citylist["+s+"]", m_config.citylist[s]);
										
									}
									else{
										m_config.citylist[s]=getCharacterDataFromElement(ce);
									}
									Log.i("m_config.citylist["+s+"]", m_config.citylist[s]);
						}
				 }catch(Exception e){
					 m_config.citylist=null;
				 }
				 
				 taskDialog.dismiss();
			return null;
		}
		
		/**
		 * Runs on the UI thread after doInBackground. The spinner is refilled only when at least
		 * one city was parsed.
		 */
		protected void onPostExecute(Void result) {
			
			if(m_config.citylist!=null && m_config.citylist.length>0){
			fillcity();
			}
			Log.i("In Post Exec", "Yes");	
		}
		
	}
	
	
	/**
	 * Replaces the city spinner's adapter with one built from the current m_config.citylist.
	 */
	private void fillcity(){
		Spinner cityspn=(Spinner)findViewById(R.id.hospcity);
		ArrayAdapter<String>REG = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, m_config.citylist);
		// Drop down layout style - list view with radio button
		REG.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		cityspn.setAdapter(REG);
	}

	/**
	 * Returns the text of the element's first child only when that child is text or CDATA. For
	 * example, <city>abc</city> gives "abc", while an empty element or one whose first child is an
	 * element gives "".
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
	 * Keeps the default back behaviour.
	 */
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Opens the date picker. The Activity creates dialog 0 through onCreateDialog on first use and
	 * shows the same dialog again on later clicks.
	 */
	@Override
	public void onClick(View v) {
		showDialog(0);
	}


	 /**
	  * The id is ignored, so any id gets a date picker opened on the stored year, month and day.
	  */
	 @SuppressWarnings("deprecation")
		@Override
	    protected Dialog onCreateDialog(int id) {

	        return new DatePickerDialog(this, datePickerListener, year, month, day);
	    }
	 private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

	        // when a date is set in the dialog, below method will be called.
	        @Override
	        public void onDateSet(DatePicker view, int selectedYear,
	                int selectedMonth, int selectedDay) {
	            // month is stored one-based here, while the picker reports it zero-based.
	            year = selectedYear;
	            
	            month = selectedMonth;
	            month=month+1;
	            day = selectedDay;
	            
	            SimpleDateFormat time  = new SimpleDateFormat("dd-MM-yyyy");
	                                       
	                      
	            String ds=""+day+"-"+month+"-"+year;
	        
	            Date d= null;
	            try {
	            	d= time.parse(ds);
	            	 Log.i("DTP Date", d.toString());
				} catch (ParseException e) {
					e.printStackTrace();
				}
	            d=new Date(System.currentTimeMillis());
	            
	            
	            
	           // Shows the date as day / month / year with a one-based month and no zero padding;
	           // selectedDay 5 with selectedMonth 2 becomes "5 / 3 / " followed by the year. The
	           // submit handler reads this label as the admission date.
	           TextView edt= (TextView) findViewById(R.id.txtDate);
	           edt.setText(new StringBuilder().append(selectedDay)
	                  .append(" / ").append(selectedMonth + 1).append(" / ")
	                  .append(selectedYear).toString().trim());
	            

	        }
	    };
	
	 @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.activity_main_actions, menu);
			return super.onCreateOptionsMenu(menu);
		}
		

		/**
		 * The action_search item does not search; it opens the exit confirmation.
		 */
		public boolean onOptionsItemSelected(MenuItem item) {
			// Handle item selection
			switch (item.getItemId()) {
			case R.id.action_search:
				closeApp();
				return true;
			default:
				return super.onOptionsItemSelected(item);
			}
		}
		
		/**
		 * Asks for confirmation in a dialog that cannot be dismissed by tapping outside it. "Yes"
		 * finishes this screen and starts FinishActivity with CLEAR_TOP and NEW_TASK, and "No"
		 * only closes the dialog.
		 */
		public void closeApp() {
			final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);
			alertDialogBuilder
					.setMessage("Are you sure to exit?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									Intent intent = new Intent(
											getApplicationContext(),
											FinishActivity.class).setFlags(
											Intent.FLAG_ACTIVITY_CLEAR_TOP
													| Intent.FLAG_ACTIVITY_NEW_TASK);

									finish();
									startActivity(intent);
								
									
								}
							})

					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();

		}

}
