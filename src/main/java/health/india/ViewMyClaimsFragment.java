/*
 * Fetches the signed-in member's claims through CallSOAP, shows them in a list, and opens a detail
 * screen for the claim the user taps. onCreateView starts GetClaimsList. Its background step
 * parses the response and splits the claims into open and closed lists. Its UI step binds the open
 * list to the ListView and installs the closed-claims checkbox and the row click listener. A row
 * click records the claim keys and calls claimDetails, which fetches and parses that claim on a
 * plain thread. The results go into the shared ConfigurationParameter singleton, which
 * MyClaimDetails reads after it is started.
 */
package health.india;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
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
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ViewMyClaimsFragment extends Fragment{
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	private OnFragmentInteractionListener mListener;
	ConfigurationParameter m_config;
	/**
	 * One CallSOAP instance serves both the claim-list call and the claim-detail call.
	 */
	CallSOAP cs=new CallSOAP();
	View V;
	SharedPreferences preferences;
	ProgressDialog progressDialog;
	String claimsdetails;
	String ClaimDetails_ccnNo;
	String ClaimDetails_ccnex;
	int listposition;
	/**
	 * This runs at construction, before the fragment is attached. GetClaimsList.onPreExecute
	 * reassigns it, and claimDetails later uses it to build the Intent.
	 */
	Context cont=this.getActivity();
	/**
	 * Holds the fields of the most recent closed claim, because each closed claim overwrites the
	 * same keys. It is only logged by size.
	 */
	HashMap hmclose;
	/**
	 * Closed claims kept apart so the checkbox can add them to the displayed list and take them
	 * out again.
	 */
	ArrayList<HashMap> closedclaimList;
	/**
	 * The list bound to the adapter. Row positions in it must match positions in
	 * m_config.claimList, because the click listener indexes that list.
	 */
	ArrayList<HashMap> list;
	ListViewAdapterClaims adapter;
	TextView txtNote;
	ListView lview;

	public ViewMyClaimsFragment() {
		// Required empty public constructor
	}
	/**
	 * Stores both parameters in the fragment's arguments under ARG_PARAM1 and ARG_PARAM2.
	 */
	public static ViewMyClaimsFragment newInstance(String param1, String param2) {
		ViewMyClaimsFragment fragment = new ViewMyClaimsFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inf, ViewGroup container, 
			Bundle savedinstancestate){
		V = inf.inflate(R.layout.claimsdisplay_fragment, container, false);
		m_config=ConfigurationParameter.getInstance();
		// The "HPPref" preferences supply the policyno, dbname, famcode, memid and uname values
		// that are sent to the server and displayed.
		preferences=getActivity().getSharedPreferences("HPPref",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=preferences.edit();
		m_config.homePageFlag="User";
		
		// The task is started before the views below are looked up. onPostExecute runs later on
		// the main thread, by which point txtNote and lview are assigned.
		new GetClaimsList().execute();
		TextView claimNoHeader=(TextView) V.findViewById(R.id.claimNoHeader);
		claimNoHeader.setTypeface(Typeface.DEFAULT_BOLD);
		txtNote=(TextView)V.findViewById(R.id.txtNote);
		txtNote.setTypeface(Typeface.DEFAULT_BOLD);
		lview=(ListView) V.findViewById(R.id.listviewclaims);
		lview.setVisibility(View.VISIBLE);
		try{
			// permitAll lifts StrictMode's thread checks for the main thread.
			if (android.os.Build.VERSION.SDK_INT > 9) {
				StrictMode.ThreadPolicy policy1 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy1);
			}
		}catch(Exception e){

		}
		return V;
	}

	/**
	 * Loads the claim list off the main thread and returns "Success" or "No Claims". A parse
	 * failure of any kind is reported as "No Claims".
	 */
	private class GetClaimsList extends AsyncTask<Void,Void,String>
	{
		String result;

		protected void onPreExecute() {
			// cont is refreshed here because its field initialiser ran while the fragment had no
			// activity.
			cont=getActivity();
			progressDialog=ProgressDialog.show(getActivity(),"","Getting Claim Details....");
			progressDialog.setCancelable(true);
		}
		protected String doInBackground(Void... params) {
			try
			{
				// Clears everything left in the shared config by an earlier load, so a failed
				// fetch leaves nothing stale behind.
				m_config.ccnno=null;
				m_config.ccndate=null;
				m_config.ccnstst=null;
				m_config.ccnex=null;
				m_config.patname=null;
				m_config.hospname=null;
				m_config.claimid=null;
				m_config.claimtype=null;
				m_config.claimList= new ArrayList<>();
				m_config.closed_claimList= new ArrayList<>();
				hmclose=new HashMap<String, String>();
				list = new ArrayList<HashMap>();
				closedclaimList = new ArrayList<HashMap>();
				String cl = cs.GetClaimsList(preferences.getString("policyno",""),preferences.getString("dbname",""),preferences.getString("famcode",""));
				cs.TilesLog(preferences.getString("policyno",""), preferences.getString("memid","").trim(), "MClm");
				// Every "&amp;" becomes the word "and" before either parse, so that entity never
				// reaches the parsers.
				cl=cl.replaceAll("&amp;", "and");
				Log.i("ClaimsList",cl);

				// Any response that contains the phrase "No Claims" skips parsing.
				if(!cl.contains("No Claims"))
				{
					InputSource in = null;
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					DocumentBuilder builder = factory.newDocumentBuilder();
					// The response is parsed twice. The text content of the first document's first
					// child is itself an XML string, and that string is parsed again to reach the
					// claimlist elements.
					Document document = builder.parse(new ByteArrayInputStream(cl.getBytes()));
					builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
					in = new InputSource();
					in.setCharacterStream(new StringReader(document.getFirstChild().getTextContent()));
					Log.i("XML cllist",document.getFirstChild().getTextContent());
					Document docs = builder.parse(in);
					NodeList nodelist = docs.getElementsByTagName("claimlist");
					// These arrays are sized to the number of claimlist elements found in the
					// inner document.
					m_config.ccnno= new String[nodelist.getLength()];
					m_config.ccndate= new String[nodelist.getLength()];
					m_config.ccnstst= new String[nodelist.getLength()];
					m_config.ccnex= new String[nodelist.getLength()];
					m_config.patname= new String[nodelist.getLength()];
					m_config.hospname= new String[nodelist.getLength()];
					m_config.claimid= new String[nodelist.getLength()];
					m_config.claimtype= new String[nodelist.getLength()];
					Element ele2;
					String claimno,claimstatus,ccnext,patientname,hospname,claim_type,claim_idType,paid_Amount;
					for(int i=0;i<nodelist.getLength();i++)
					{
						ele2 = (Element)nodelist.item(i);
						claimno=getXMLTagText("claimno", ele2);
						getXMLTagText("claimdate",ele2);
						claimstatus=getXMLTagText("claimstatus",ele2);
						ccnext=getXMLTagText("ccnext",ele2);
						patientname=getXMLTagText("patientname",ele2);
						hospname=getXMLTagText("hospname",ele2);
						claim_idType=getXMLTagText("idclaimtype",ele2);
						claim_type=getXMLTagText("claimtype",ele2);
						paid_Amount=getXMLTagText("Settled_Amount",ele2);
						
						HashMap<String, String> map=new HashMap<String, String>();

						// The map keys do not match the source tags one to one. For example,
						// "CCN_No" holds hospname and "HospName" holds claimstatus, so the adapter
						// and click handler must read these keys as stored.
						map.put("CCN_No", hospname);
						map.put("PatName", patientname);
						Log.i("Pat name in populatelist", patientname);
						map.put("Status", ccnext);
						map.put("Extn", claimno);
						map.put("HospName", claimstatus);
						map.put("claimtype", claim_type);
						map.put("idclaimtype", claim_idType);
						map.put("paidAmt", paid_Amount);
						// The comparison is exact and case-sensitive. Only "Closed" goes to the
						// closed lists, and every other status is shown from the start.
						if(claimstatus.equals("Closed")){
							m_config.closed_claimList.add(map);
							closedclaimList.add(map);
							hmclose.put("CCN_No", hospname);
							hmclose.put("PatName", patientname);
							hmclose.put("Status", ccnext);
							hmclose.put("Extn", claimno);
							hmclose.put("HospName", claimstatus);
							hmclose.put("claimtype", claim_type);
							hmclose.put("idclaimtype", claim_idType);
							hmclose.put("paidAmt", paid_Amount);

						}else{
							m_config.claimList.add(map);
							list.add(map);
							
						}
					}
					result="Success";
				}
				else
				{
					result="No Claims";
				}
			}
			catch(Exception e)
			{
				result="No Claims";
			}
			progressDialog.dismiss();
			return result;

		}
		protected void onPostExecute(String str) {

			// On success the open claims are bound at once, and closed claims appear only after
			// the checkbox is ticked.
			if(str.contains("Success"))
			{
				m_config.homeflag="TPA";
				((TextView)V.findViewById(R.id.textViewuname2)).setText(preferences.getString("uname", ""));
				((TextView)V.findViewById(R.id.textViewuname2)).setTypeface(Typeface.DEFAULT_BOLD);
				
				txtNote.setVisibility(View.VISIBLE);
				
				CheckBox chkClosed = (CheckBox)V.findViewById(R.id.chkClosed);

				if(list==null){

				}else
				{
					adapter=new ListViewAdapterClaims(getActivity(),list);
					lview.setAdapter(adapter);


				}
				
				// Ticking appends every closed claim to both list and m_config.claimList in the
				// same order, so row positions still line up with the config list.
				chkClosed.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if(closedclaimList !=null && !closedclaimList.isEmpty()){
							if(chkClosed.isChecked()){
								

								for(int i=0;i<closedclaimList.size();i++){

									list.add(closedclaimList.get(i));
									m_config.claimList.add(closedclaimList.get(i));
								}

								Log.i("hmclose.length", String.valueOf(hmclose.size()));

								adapter.notifyDataSetChanged();
							

							}else {


								// remove(Object) matches by map equality. Every closed map holds
								// "Closed" under "HospName", so an open entry never matches and
								// only the appended closed entries are removed.
								for(int i=0;i<closedclaimList.size();i++){

									list.remove(closedclaimList.get(i));
									m_config.claimList.remove(closedclaimList.get(i));
								}

								Log.i("hmclose.length", String.valueOf(hmclose.size()));

								adapter.notifyDataSetChanged();

							}
						}else{
							// Shown whenever there are no closed claims, whichever way the box was
							// toggled.
							Toast.makeText(getActivity(),"No Closed Claim",Toast.LENGTH_SHORT).show();
						}


					}
				});

				if(closedclaimList ==null){
					chkClosed.performClick();

				}


				lview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> arg0, View view, int posi,
							long arg3) {

						// posi indexes m_config.claimList, which was kept parallel to the
						// adapter's list above. idclaimtype, Extn and Status from that entry
						// become the keys that claimDetails sends.
						m_config.selected_claim_type=m_config.claimList.get(posi).get("idclaimtype");
						Log.i("m_config.selected_claim_type",m_config.selected_claim_type);
						listposition=posi;
						ClaimDetails_ccnNo=m_config.claimList.get(listposition).get("Extn");
						ClaimDetails_ccnex=m_config.claimList.get(listposition).get("Status");
						SharedPreferences preferences=getActivity().getSharedPreferences("HPPref",Context.MODE_PRIVATE);
						SharedPreferences.Editor editor=preferences.edit();
						TextView tv;
						tv=(TextView)view.findViewById(R.id.claimno);
						// Label prefixes are stripped from the row text. For example, "Status :
						// Open " becomes "Open" after the replace and trim.
						m_config.selccn=tv.getText().toString();
						m_config.selccn=m_config.selccn.replace("Claim No. :", "");
						tv=(TextView)view.findViewById(R.id.extension);
						m_config.selccnext=tv.getText().toString();
						m_config.selccnext=m_config.selccnext.replace("Ext : ", "");
						tv=(TextView)view.findViewById(R.id.clstatus);
						m_config.selstatus=tv.getText().toString();
						m_config.selstatus=m_config.selstatus.replace("Status : ", "");
						m_config.selstatus=m_config.selstatus.trim();
						Log.i("m_config.selstatus",m_config.selstatus);

						// The fields above must be set before this call, because the detail thread
						// reads them.
						claimDetails();
					}

				});
			}
			else if(str.contains("No Claims"))
			{
				Toast.makeText(getActivity(),"No Claims",Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Rebuilds list from m_config.claimList, reading lowercase keys such as "hospname" and
	 * "claimno". closedclaimList is left empty.
	 */
	private void populateList()
	{
		list = new ArrayList<HashMap>();
		closedclaimList = new ArrayList<HashMap>();
		if(m_config.claimList!=null)
		{
			for(int i=0;i<m_config.claimList.size();i++)
			{
				HashMap map=new HashMap();
				map.put("CCN_No", m_config.claimList.get(i).get("hospname"));
				map.put("PatName", m_config.claimList.get(i).get("patientname"));
				Log.i("Pat name in populatelist", m_config.claimList.get(i).get("patientname"));
				map.put("Status", m_config.claimList.get(i).get("ccnext"));
				map.put("Extn", m_config.claimList.get(i).get("claimno"));
				map.put("HospName", m_config.claimList.get(i).get("claimstatus"));
				map.put("claimtype", m_config.claimList.get(i).get("claimtype"));
				list.add(map);
			}
		}

	}
	/**
	 * Fetches one claim's details on a new thread, fills the detail fields of m_config, then
	 * starts MyClaimDetails. Failures are reported through showToast, because this thread cannot
	 * touch views directly.
	 */
	public void claimDetails()
	{
		progressDialog=new ProgressDialog(getActivity());
		progressDialog.setCancelable(true);
		progressDialog.setMessage("Getting Claim Details....");
		progressDialog.show();
		final Activity act = getActivity();
		new Thread(new Runnable() {
			public void run() {
				try
				{
					// Clears the previous claim's detail fields, so a failed fetch leaves no
					// earlier values for the detail screen.
					m_config.claimno=null;
					m_config.IPName=null;
					m_config.ClaimDate=null;
					m_config.ClaimState=null;
					m_config.ClaimType=null;
					m_config.clmSubStatus=null;
					m_config.HospName=null;
					m_config.HospCity=null;
					m_config.doa=null;
					m_config.dod=null;

					m_config.IntimAmount=null;
					m_config.PaidAmount=null;
					m_config.deducedamt=null;
					m_config.diagnosis=null;
					m_config.Remark=null;
					m_config.deficiencydoc=null;
					m_config.clmdetres=cs.GetClaimDetails(preferences.getString("dbname",""),ClaimDetails_ccnNo,ClaimDetails_ccnex,m_config.selected_claim_type);
					// The same "&amp;" substitution is applied here as to the claim list response.
					m_config.clmdetres=m_config.clmdetres.replaceAll("&amp;", "and");

					Log.i("DB Name",preferences.getString("dbname",""));
					Log.i("CCn No",m_config.selccn);
					Log.i("CCN Ext",m_config.selccnext);
					Log.i("m_config.selected_claim_type",m_config.selected_claim_type);
					Log.i("m_config.clmdetres",m_config.clmdetres);
					// A response containing "Not connected to DB" anywhere is treated as
					// unavailable and is not parsed.
					if(!m_config.clmdetres.equals("Not connected to DB") && !(m_config.clmdetres.contains("Not connected to DB")) )
					{
						InputSource in = null;
						DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
						DocumentBuilder builder = factory.newDocumentBuilder();
						// The same two-stage parse is used as for the list: the outer document's
						// first-child text is parsed as the inner XML.
						Document document = builder.parse(new ByteArrayInputStream(m_config.clmdetres.getBytes()));
						builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
						in = new InputSource();
						in.setCharacterStream(new StringReader(document.getFirstChild().getTextContent()));
						Log.i("GetClaimDetails",document.getFirstChild().getTextContent());
						Document docs = builder.parse(in);
						// Only the first claimdetails element is read. If any looked-up tag is
						// missing, its element is null and the read throws, which ends in the
						// "Please Try Again" toast.
						Element ele10 = (Element)docs.getElementsByTagName("claimdetails").item(0);
						Element ele;

						ele = (Element)ele10.getElementsByTagName("claimno").item(0);
						m_config.claimno=getCharacterDataFromElement(ele);

						ele = (Element)ele10.getElementsByTagName("IPName").item(0);
						m_config.IPName=getCharacterDataFromElement(ele);
						Log.e("m_config.IPName",""+m_config.IPName);

						ele = (Element)ele10.getElementsByTagName("ClaimDate").item(0);
						m_config.ClaimDate=getCharacterDataFromElement(ele);

						ele = (Element)ele10.getElementsByTagName("ClaimState").item(0);
						m_config.ClaimState=getCharacterDataFromElement(ele);

						ele = (Element)ele10.getElementsByTagName("ClaimType").item(0);
						m_config.ClaimType=getCharacterDataFromElement(ele);

						ele = (Element)ele10.getElementsByTagName("SubStatus").item(0);
						m_config.clmSubStatus=getCharacterDataFromElement(ele);

						ele = (Element)ele10.getElementsByTagName("HospName").item(0);
						m_config.HospName=getCharacterDataFromElement(ele);

						ele = (Element)ele10.getElementsByTagName("HospCity").item(0);
						m_config.HospCity=getCharacterDataFromElement(ele);

						ele = (Element)ele10.getElementsByTagName("doa").item(0);
						m_config.doa=getCharacterDataFromElement(ele);

						ele = (Element)ele10.getElementsByTagName("dod").item(0);
						m_config.dod=getCharacterDataFromElement(ele);

						ele = (Element)ele10.getElementsByTagName("IntimAmount").item(0);
						m_config.IntimAmount=getCharacterDataFromElement(ele);

						ele = (Element)ele10.getElementsByTagName("PaidAmount").item(0);
						m_config.PaidAmount=getCharacterDataFromElement(ele);

						ele = (Element)ele10.getElementsByTagName("deducedamt").item(0);
						m_config.deducedamt=getCharacterDataFromElement(ele);

						ele = (Element)ele10.getElementsByTagName("diagnosis").item(0);
						m_config.diagnosis=getCharacterDataFromElement(ele);

						ele = (Element)ele10.getElementsByTagName("Remark").item(0);
						m_config.Remark=getCharacterDataFromElement(ele);

						ele = (Element)ele10.getElementsByTagName("Deficiency").item(0);
						m_config.deficiencydoc=getCharacterDataFromElement(ele);
						Log.i("m_config.deficiencydoc", m_config.deficiencydoc);

						ele = (Element)ele10.getElementsByTagName("DeficiencyRaisedDate").item(0);
						m_config.DeficiencyRaisedDate=getCharacterDataFromElement(ele);
						Log.i("m_config.DeficiencyRaisedDate", m_config.DeficiencyRaisedDate);

						ele = (Element)ele10.getElementsByTagName("DeficiencyReceivedDate").item(0);
						m_config.DeficiencyReceivedDate=getCharacterDataFromElement(ele);
						Log.i("m_config.DeficiencyReceivedDate", m_config.DeficiencyReceivedDate);
						
						ele = (Element)ele10.getElementsByTagName("ChequeNo").item(0);
						m_config.ChequeNo=getCharacterDataFromElement(ele);
						
						ele = (Element)ele10.getElementsByTagName("ChequeDate").item(0);
						m_config.ChequeDate=getCharacterDataFromElement(ele);
						
						ele = (Element)ele10.getElementsByTagName("Cheque_In_Favor_Of").item(0);
						m_config.Cheque_In_Favor_Of=getCharacterDataFromElement(ele);
						
						ele = (Element)ele10.getElementsByTagName("Deduction_Amount").item(0);
						m_config.Deduction_Amount=getCharacterDataFromElement(ele);

						progressDialog.dismiss();

						// The detail activity receives no extras. It relies on the m_config fields
						// set above.
						Intent intent2 = new Intent(cont, MyClaimDetails.class);
						startActivity(intent2);

					}
					else
					{
						showToast(act,"Claim Details Are Not Available");
						progressDialog.dismiss();
					}
				}
				catch(Exception e)
				{
					progressDialog.dismiss();
					showToast(act,"Please Try Again");
				}
			}

		}).start();
	}
	/**
	 * Posts the toast to the UI thread of the given activity, so callers on worker threads can use
	 * it.
	 */
	private void showToast(final Activity act, final String msg) {
		act.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(act,msg,Toast.LENGTH_SHORT).show();
			}
		});
	}
	// Looks the tag up as given, falling back to its upper-case form.
	public String getXMLTagText(String element, Element eElement) 
	{
		// The lower-case lookup is tried first. If it finds nothing, the upper-cased tag is tried,
		// so for example "claimno" falls back to "CLAIMNO". If neither exists, item(0) is null and
		// normalize throws, which GetClaimsList turns into "No Claims".
		NodeList nodes = eElement.getElementsByTagName(element);
		if (nodes.getLength() > 0) {
			nodes = eElement.getElementsByTagName(element);
		} else {
			nodes = eElement.getElementsByTagName(element.toUpperCase());

		}
		Element ele1 = (Element) nodes.item(0);
		ele1.normalize();
		String text = getCharacterDataFromElement(ele1);
		return text;
	}

	/**
	 * Returns only the data of the first child, and only when that child is text or CDATA. An
	 * empty element, or one that starts with a child element, yields "". A null element throws.
	 */
	public static String getCharacterDataFromElement(Element e) 
	{
		Node child = e.getFirstChild();
		if (child instanceof CharacterData) {
			CharacterData cd = (CharacterData) child;
			return cd.getData();
		}
		return "";
	}
	/**
	 * Forwards the URI only when a listener is set, and onDetach clears it to null.
	 */
	public void onButtonPressed(Uri uri) {
		if (mListener != null) {
			mListener.onFragmentInteraction(uri);
		}
	}
	@Override
	public void onAttach(Context cnt)
	{
		super.onAttach(cnt);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	public interface OnFragmentInteractionListener {
		void onFragmentInteraction(Uri uri);
	}


}
