/*
 * Shows the signed-in user's claims as a list built from parallel arrays on the shared
 * ConfigurationParameter object, which must already be filled before this activity is created.
 * Tapping a row shows a progress dialog and starts a worker thread. That thread copies the row's
 * visible texts into m_config, fetches the claim's details through CallSOAP and parses the nested
 * XML reply into m_config fields. It then starts MyClaimDetails, or shows a toast on failure. The
 * options menu offers an exit that asks for confirmation first.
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
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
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
import org.xml.sax.InputSource;

/**
 * Screen listing the user's claims; the selected claim's details are handed on through m_config
 * rather than through the Intent.
 */
public class ViewMyClaims extends Activity {
	CallSOAP cs = new CallSOAP();
	/**
	 * Row data for ListViewAdapterClaims, rebuilt by populateList; row i matches index i of every
	 * m_config claim array.
	 */
	ArrayList<HashMap> list;
	/**
	 * Kept final so the anonymous click and thread classes can use it as the Context for the next
	 * screen's Intent.
	 */
	final Context cont = this;
	String claimsdetails;
	/**
	 * Created on each row tap and dismissed at the end of the worker thread, whatever its outcome.
	 */
	ProgressDialog progressDialog;
	ConfigurationParameter m_config;
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.claimsdisplay);

		m_config = ConfigurationParameter.getInstance();
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Lifts all StrictMode thread checks for the thread running onCreate.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		ActionBar action1 = this.getActionBar();
		ColorDrawable colorDrawable = new ColorDrawable(
				Color.parseColor("#007bb6"));
		action1.setBackgroundDrawable(colorDrawable);
		action1.setDisplayShowHomeEnabled(false);
		action1.setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);

        View mCustomView = mInflater.inflate(R.layout.homeaction, null);

        action1.setCustomView(mCustomView);
        action1.setDisplayShowCustomEnabled(true);
		SharedPreferences ref = getSharedPreferences("HPPref",
				Context.MODE_PRIVATE); // 0 - for private mode
		SharedPreferences.Editor editor1 = ref.edit();
		
		TextView v = (TextView) findViewById(R.id.textViewuname2);
		// Shows the stored user name, or an empty string if none was saved under "uname".
		String uname = ref.getString("uname", "");
		v.setText(uname);
		
		ListView list1 = (ListView) findViewById(R.id.listviewclaims);
		// Populate the list
		populateList();
		// Set the adapter
		list1.setAdapter(new ListViewAdapterClaims(this, list));
		
		list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, final View view,
					final int position, long id) {
				 progressDialog = ProgressDialog.show(ViewMyClaims.this, "",
				 "Getting Claim Details....");
				 progressDialog.setCancelable(true);
				 
				 // The claim type id comes from the same position in m_config.claimid that
				 // populateList used for this row.
				 m_config.selected_claim_type= m_config.claimid[position];	
				 Log.i("m_config.selected_claim_type",
				 m_config.selected_claim_type);
				 new Thread(new Runnable() { public void run() {
				 				  
				 try 
				 { 
					 SharedPreferences ref1 = getSharedPreferences("HPPref",
								Context.MODE_PRIVATE); // 0 - for private mode
						SharedPreferences.Editor editor2 = ref1.edit();
				 
				 // The row texts carry the label prefixes added in populateList, so these replace
				 // calls only work while both sides use the same strings; for example "Status :
				 // Settled " becomes "Settled" after the replace and trim.
				 TextView tv_ccnno = (TextView) view.findViewById(R.id.claimno);				 
				 m_config.selccn = tv_ccnno.getText().toString();
				 m_config.selccn = m_config.selccn.replace("Claim No. :", "");
				 
				 TextView tv_ccnext = (TextView) view.findViewById(R.id.extension);
				 m_config.selccnext = tv_ccnext.getText().toString();
				 m_config.selccnext = m_config.selccnext.replace("Ext : ", "");
				 
				 TextView tv_Status = (TextView) view.findViewById(R.id.clstatus);
				 m_config.selstatus = tv_Status.getText().toString();
				 m_config.selstatus = m_config.selstatus.replace("Status : ", "");
				 m_config.selstatus = m_config.selstatus.trim();
				 Log.i("m_config.selstatus", m_config.selstatus);
				 
				 // Clears the previous claim's fields first, so a failed fetch or parse leaves
				 // nothing from an earlier selection in m_config.
				 m_config.claimno = null;
				 m_config.IPName = null;								  
				 m_config.ClaimDate = null;
				 m_config.ClaimState = null;
				 m_config.ClaimType = null;
				 m_config.clmSubStatus = null;
				 m_config.HospName = null;
				 m_config.HospCity = null;						 
				 m_config.doa = null;
				 m_config.dod = null;	
				 m_config.IntimAmount=null;
				 m_config.PaidAmount=null;
				 m_config.deducedamt=null;
				 m_config.diagnosis=null;
				 m_config.Remark=null;
				 m_config.deficiencydoc=null;			 
				 
				 // The request uses the claim number and extension from the m_config arrays at
				 // this position, not the texts just read from the row.
				 m_config.clmdetres = cs.GetClaimDetails(ref1.getString("dbname", ""),m_config.ccnno[position], m_config.ccnex[position], m_config.selected_claim_type);				 
				 // Turns escaped ampersands into the word "and", so "A &amp; B" becomes "A and B".
				 // Otherwise the outer parse would decode &amp; to a bare &, and the inner parse
				 // of that text would reject it.
				 m_config.clmdetres = m_config.clmdetres.replaceAll("&amp;", "and");
				 Log.i("DB Name", ref1.getString("dbname", ""));
				 Log.i("CCn No", m_config.selccn);
				 Log.i("CCN Ext", m_config.selccnext);
				 Log.i("m_config.selected_claim_type",m_config.selected_claim_type);
				 Log.i("m_config.clmdetres", m_config.clmdetres);
				 
				 // Any reply containing the text "Not connected to DB" is taken as no data and is
				 // never parsed.
				 if(m_config.clmdetres.equals("Not connected to DB") || m_config.clmdetres.contains("Not connected to DB"))
				 { 
					 showToast("Claim Details Are Not Available");
					 
				 } 
				 else
				 {					 
					  // Parses the raw reply bytes with the platform default charset.
					  DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
					  Document doc = db.parse(new ByteArrayInputStream(m_config.clmdetres.getBytes()));
					  
					  // The outer response wraps the claim details XML as text content
					  DocumentBuilder db1= DocumentBuilderFactory.newInstance().newDocumentBuilder();	
					  InputSource is = new InputSource();
					  // The text of the outer document's first node is itself an XML document, so
					  // it is parsed a second time.
					  is.setCharacterStream(new StringReader(doc.getFirstChild().getTextContent()));
					  Log.i("GetClaimDetails", doc.getFirstChild().getTextContent());
					  
					  Document doc1 = db1.parse(is);
					  // Only the first claimdetails element is read; if there is none, element is
					  // null and the next call throws into the catch below.
					  Element element=(Element) doc1.getElementsByTagName("claimdetails").item(0);  
					   
					  // Each field takes the first matching tag; a missing tag gives a null
					  // Element that throws, while an empty tag yields "".
					  Element cln = (Element)element.getElementsByTagName("claimno").item(0);
					  m_config.claimno=getCharacterDataFromElement(cln);
					  
					  Element ipn = (Element)element.getElementsByTagName("IPName").item(0);	
					  m_config.IPName=getCharacterDataFromElement(ipn);
					  Log.e("m_config.IPName", m_config.IPName+ "");
					  Element cdt = (Element)element.getElementsByTagName("ClaimDate").item(0);
					  m_config.ClaimDate=getCharacterDataFromElement(cdt);
					  
					  Element cst = (Element)element.getElementsByTagName("ClaimState").item(0);
					  m_config.ClaimState=getCharacterDataFromElement(cst);
					  
					  Element ctype = (Element)element.getElementsByTagName("ClaimType").item(0);	
					  m_config.ClaimType=getCharacterDataFromElement(ctype);
					  
					  Element csb= (Element)element.getElementsByTagName("SubStatus").item(0);	
					  m_config.clmSubStatus=getCharacterDataFromElement(csb);
					  
					  Element hn = (Element)element.getElementsByTagName("HospName").item(0);
					  m_config.HospName=getCharacterDataFromElement(hn);
					  
					  Element hc = (Element)element.getElementsByTagName("HospCity").item(0);	
					  m_config.HospCity=getCharacterDataFromElement(hc);
					  
					  Element doa = (Element)element.getElementsByTagName("doa").item(0);	
					  m_config.doa=getCharacterDataFromElement(doa);
					 	 					
					  Element dod = (Element)element.getElementsByTagName("dod").item(0);	
					  m_config.dod=getCharacterDataFromElement(dod);
					  
					  Element CIRAmt = (Element)element.getElementsByTagName("IntimAmount").item(0);
					  m_config.IntimAmount=getCharacterDataFromElement(CIRAmt);
					  
					  Element Pdamt = (Element)element.getElementsByTagName("PaidAmount").item(0);
					  m_config.PaidAmount=getCharacterDataFromElement(Pdamt);
					  
					  Element DeducedAmt = (Element)element.getElementsByTagName("deducedamt").item(0);
					  m_config.deducedamt=getCharacterDataFromElement(DeducedAmt);
					  
					  Element Diagnosis = (Element)element.getElementsByTagName("diagnosis").item(0);
					  m_config.diagnosis=getCharacterDataFromElement(Diagnosis);
					  
					  Element Remark = (Element)element.getElementsByTagName("Remark").item(0);
					  m_config.Remark=getCharacterDataFromElement(Remark);
				
					  Element Deficiency = (Element)element.getElementsByTagName("Deficiency").item(0);	
					  m_config.deficiencydoc=getCharacterDataFromElement(Deficiency);
					  Log.i("m_config.deficiencydoc", m_config.deficiencydoc);
					  
					  Element DeficiencyRaisedDate = (Element)element.getElementsByTagName("DeficiencyRaisedDate").item(0);	
					  m_config.DeficiencyRaisedDate=getCharacterDataFromElement(DeficiencyRaisedDate);
					  Log.i("m_config.DeficiencyRaisedDate", m_config.DeficiencyRaisedDate);
					  
					  Element DeficiencyReceivedDate = (Element)element.getElementsByTagName("DeficiencyReceivedDate").item(0);	
					  m_config.DeficiencyReceivedDate=getCharacterDataFromElement(DeficiencyReceivedDate); 
					  Log.i("m_config.DeficiencyReceivedDate",m_config.DeficiencyReceivedDate ); 
					  
					  // Started only after every field has been parsed, so the next screen finds
					  // the values in m_config.
					  Intent Claimnt = new Intent(cont,MyClaimDetails.class);
					  startActivity(Claimnt);
				} 
				 }catch (Exception e) {
						Log.e("GetClaimDetails", "Failed to get claim details", e);
						showToast("Please Try Again");

					}
				 // Runs after both branches and after the catch, so the dialog never stays open
				 // once the thread ends.
				 progressDialog.dismiss(); 
				 }}).start();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// This menu id triggers the exit confirmation rather than a search.
		case R.id.action_search:
			closeApp();
			return true;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	public void closeApp() {

		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setMessage("Are you sure to exit?");
		builder1.setCancelable(false);
		builder1.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The flags start FinishActivity in a new task and clear the existing one;
						// this activity is finished first.
						Intent mStartActivity = new Intent(
								getApplicationContext(), FinishActivity.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP
										| Intent.FLAG_ACTIVITY_CLEAR_TASK);
						finish();
						startActivity(mStartActivity);

					}
				}).setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Closing the dialog leaves the activity as it was.
						dialog.cancel();
					}
				});

		AlertDialog alert11 = builder1.create();
		alert11.show();

	}

	/**
	 * Only delegates to the default back behaviour.
	 */
	public void onBackPressed() {
		super.onBackPressed();

	}

	/**
	 * Builds one map per claim, driven by the length of m_config.ccnno, so every other claim array
	 * must be at least that long or the loop throws.
	 */
	private void populateList() {
		list = new ArrayList<HashMap>();
		for (int i = 0; i < m_config.ccnno.length; i++) {
			HashMap hp = new HashMap();
			// The map keys do not match their contents: "CCN_No" holds the hospital, "Status" the
			// extension, "Extn" the claim number and "HospName" the status. ListViewAdapterClaims
			// reads these keys.
			hp.put("CCN_No","Claim At : " + m_config.hospname[i].toString());
			hp.put("PatName", "Patient Name : "+m_config.patname[i].toString());
			Log.i("Pat name in populatelist", m_config.patname[i].toString());
			hp.put("Status", "Ext : " +m_config.ccnex[i].toString());
			hp.put("Extn","Claim No. : " + m_config.ccnno[i].toString());
			hp.put("HospName", "Status : " + m_config.ccnstst[i].toString());
			hp.put("claimtype", "Claim Type : "+m_config.claimtype[i].toString());
			// Stored without a label prefix so the raw claim type id stays available.
			hp.put("idclaimtype", m_config.claimid[i].toString());


			list.add(hp);
		}
	}
	/**
	 * Returns the data of the element's first child if it is a text or CDATA node, and ""
	 * otherwise, including when the element is empty; a null element throws.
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
	 * Posts the toast to the UI thread so the worker thread in the click handler can call it.
	 */
	public void showToast(final String toast) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(ViewMyClaims.this, toast, Toast.LENGTH_SHORT)
						.show();
			}
		});

	}


}
