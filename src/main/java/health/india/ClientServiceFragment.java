/*
 * Fetches call reasons and a call log from a SOAP service through `CallSOAP`, lets the user pick a
 * reason and a number, and registers a call. `onCreateView` starts `GetCallReason`. When that
 * succeeds, it starts `GetCallLog` and wires up the spinner and buttons. The Call button runs
 * `SetCallLog`, which reruns `GetCallLog` on a registered reply. All three tasks share the
 * `ConfigurationParameter` singleton, the preferences and one progress dialog. Each task parses
 * the reply twice: the outer document's text is itself XML.
 */
package health.india;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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

public class ClientServiceFragment  extends Fragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
	Context context=getActivity();
	/**
	 * Single SOAP client that all three background tasks call.
	 */
	CallSOAP cs=new CallSOAP();
	Context cont=getActivity();
	/**
	 * Shared by every task, so each `onPreExecute` replaces the dialog the previous task showed.
	 */
	ProgressDialog progressDialog;

	
	Button btnCall;
	EditText txtEmpContact;
	Spinner spinnerCallPurpose;
	View V;
	 /**
	  * Opened in `onCreateView`; the tasks read the `policyno` and `memid` keys from it,
	  * defaulting to "".
	  */
	 SharedPreferences preferences;
	ConfigurationParameter m_config;
	TextView btnChangeNumber;
	ExpandableHeightListView lview;
	
	/**
	 * Rebuilt from scratch by each `populateList` call, then handed to the call-log adapter.
	 */
	ArrayList<HashMap> list;
	
	ImageView imageViewEdit;

    private OnFragmentInteractionListener mListener;
	/**
	 * Stores both values in the argument bundle under `ARG_PARAM1` and `ARG_PARAM2`.
	 */
	public static ClientServiceFragment newInstance(String param1, String param2) {
		ClientServiceFragment fragment = new ClientServiceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		V=inflater.inflate(R.layout.client_service_fragment, container, false);
		
		m_config = ConfigurationParameter.getInstance();	
		  preferences = getActivity().getSharedPreferences("HPPref", Context.MODE_PRIVATE);
		  preferences.edit();
	      // Starts the task chain; the view's widgets are only looked up and wired once this task
	      // succeeds.
	      new GetCallReason().execute();
	      
		return V;
	}
    /**
     * Reads the parallel arrays that `GetCallLog` fills, so it must run after that task succeeds.
     * Two `Table` rows give two maps, each holding that row's reason, its mobile number and an
     * empty `Status`.
     */
    public void populateList() {
		list = new ArrayList<HashMap>(); 
		for (int i = 0; i < m_config.txtCall_reason.length; i++) {
			HashMap map = new HashMap();
			map.put("CCN_No", m_config.txtCall_reason[i]);
			map.put("PatName", m_config.txtMobile_no[i]);
			map.put("Status", "");
			list.add(map);
		}
	}
    /**
     * Returns the text of the first matching descendant of `e`, or "" when neither spelling of the
     * tag exists. For example, a missing `Call_reason` leads to a search for `CALL_REASON`.
     */
    public String getXMLTagText(String xmlTagName , Element e){
		NodeList n1;
		n1 = e.getElementsByTagName(xmlTagName);
		// fall back to the upper-case tag name when the given one is absent
		if(n1.getLength()>0){
			n1 = e.getElementsByTagName(xmlTagName);
		}else {
			n1 = e.getElementsByTagName(xmlTagName.toUpperCase());
		}
		Element tag = (Element) n1.item(0);
		if (tag == null) {
			return "";
		}
		tag.normalize();
		// Only the element's first child is read, so an element whose first child is not text
		// yields "".
		return getCharacterDataFromElement(tag).toString();
	}
    
    private class GetCallReason extends AsyncTask<Void,Void,String>
	 {
         String result;
		@Override
		protected void onPreExecute() {
			cont=getActivity();
		progressDialog = ProgressDialog.show(getActivity(),"", 
	                "Getting Details....");
	        progressDialog.setCancelable(true);	
		}
		
		@Override
		protected String doInBackground(Void... arg0) {
			try{
				// Each `&amp;` becomes the word "and" before parsing, so "A &amp; B" reaches the
				// list as "A and B".
				String soapResult1=cs.GetCallReason().replaceAll("&amp;", "and");
				Log.i("getCallReason",soapResult1);
				if(soapResult1.contains("Not connected to DB"))
				{
					result="Not connected to DB";
				}else{
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					// The outer reply is parsed first; the text content of its first node is
					// itself an XML string, which is parsed again below.
					Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(soapResult1.getBytes()));
					Node node=doc.getFirstChild();
					String SoapociPolicy= node.getTextContent();
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					DocumentBuilder builder = factory.newDocumentBuilder();
					InputSource is = new InputSource();
					is.setCharacterStream(new StringReader(SoapociPolicy));
					Document doc1 = builder.parse(is);
					// Each `Table` element in the inner document supplies one reason.
					NodeList nl=doc1.getElementsByTagName("Table");
					// Sized to the row count, so zero rows give an empty spinner while the result
					// is still "Success".
					m_config.Call_reason = new String[nl.getLength()];
					m_config.ReasonStatus = new String[nl.getLength()];
				for (int i = 0; i < nl.getLength(); i++) {
					final Element e = (Element) nl.item(i); 
					m_config.Call_reason[i] = getXMLTagText("Call_reason", e);
					Log.i("Call_reason",m_config.Call_reason[i]);
				}
				result="Success";
				}
			}catch(Exception e)
			{
				// Any failure, whether network, parse or cast, collapses into the single "Error"
				// result.
				result="Error";
			}
			progressDialog.dismiss();
			return result;
		}
		@Override
		protected void onPostExecute(String result)
		{
			// The user may have left the screen while the request ran.
			if(getActivity()==null) return;
			if(result.contains("Success")){
				// The call log is fetched right away, in parallel with wiring the widgets below.
				new GetCallLog().execute();
				
				spinnerCallPurpose = (Spinner) V.findViewById(R.id.spinnerCallPurpose);
				// The spinner shows the `Call_reason` array in the server's order.
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, m_config.Call_reason);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinnerCallPurpose.setAdapter(adapter);
		           
				spinnerCallPurpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		            @Override
		            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
		            	// Kept in the shared config, where the Call button check and `SetCallLog`
		            	// read it.
		            	m_config.selectedCallPurpose = parentView.getItemAtPosition(position).toString();
		                Log.i("selectedCallPurpose",m_config.selectedCallPurpose);
		                
		            }

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}

		        });
				
				txtEmpContact = (EditText)V.findViewById(R.id.txtEmpContact);
				// Pre-fills the field with the `MobileNo` held in the shared config.
				txtEmpContact.setText(m_config.MobileNo);
				Log.e("m_config.MobileNo","----"+m_config.MobileNo);
				
				imageViewEdit = (ImageView)V.findViewById(R.id.imageViewEdit);
				
				imageViewEdit.setOnClickListener(new Button.OnClickListener()
			    {
					public void onClick(View v) {
						// Tapping the edit icon enables the number field so the user can change
						// it.
						txtEmpContact.setEnabled(true);
			          }
			    });
				
				
				
				btnCall = (Button)V.findViewById(R.id.btnCall);
				btnCall.setOnClickListener(new Button.OnClickListener()
			    {
					public void onClick(View v) {
						m_config.CallNumber = txtEmpContact.getText().toString();
						Log.i("CallNumber",m_config.CallNumber);
						
						// A reason must be chosen, and any entry containing "Select Reason" counts
						// as no choice.
						if((m_config.selectedCallPurpose==null) || m_config.selectedCallPurpose.contains("Select Reason")){
							Toast.makeText(getActivity(),"Select Call Purpose",Toast.LENGTH_SHORT).show();
						}else
						if (!(m_config.CallNumber.equals("")) && !(m_config.CallNumber.equals(null))) {
							Log.e("true", "true");
							new SetCallLog().execute();
						}else
						{
			            	Toast.makeText(getActivity(),"Please Enter Number",Toast.LENGTH_SHORT).show();
						}

			          }
			    });
				
			}else if(result.contains("Error")){
				Toast.makeText(getActivity(),"No Data Found",Toast.LENGTH_SHORT).show();
			}
		}
	 }

	/**
	 * Registers one call for the stored policy and member with the chosen reason and number, then
	 * returns the server's message.
	 */
	private class SetCallLog extends AsyncTask<Void,Void,String>
	{
        String result;
		String CallLog;
		
		@Override
		protected void onPreExecute() {
		progressDialog = ProgressDialog.show(getActivity(),"", 
                "Please wait ....");
        progressDialog.setCancelable(true);
		}
		
		@Override
		protected String doInBackground(Void... arg0) {
			try{
				// Missing preference values are sent as "", and the member id is trimmed of
				// surrounding spaces.
				CallLog=cs.SetCallLog(
						preferences.getString("policyno", "").toString(),
						preferences.getString("memid", "").toString().trim(),
						m_config.selectedCallPurpose,
						m_config.CallNumber
						);
				CallLog=CallLog.replaceAll("&amp;", "and");
				Log.i("CallLog",CallLog);
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			    DocumentBuilder db = dbf.newDocumentBuilder();
			    Document doc = db.parse(new ByteArrayInputStream(CallLog.getBytes()));
			    Node node=doc.getFirstChild();
			    String SoapociPolicy= node.getTextContent();
			    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			    DocumentBuilder builder = factory.newDocumentBuilder();
			    InputSource ins = new InputSource();
			    ins.setCharacterStream(new StringReader(SoapociPolicy));
			    Document docu = builder.parse(ins);
			    // Takes the first `data` element inside the first `result` element. If either is
			    // absent, the cast or lookup throws and the result becomes "Error".
			    Element eleme=(Element) docu.getElementsByTagName("result").item(0);
				Element employee = (Element)eleme.getElementsByTagName("data").item(0);
				m_config.data=getCharacterDataFromElement(employee);
				result=m_config.data;

			}catch(Exception e)
			{
				result="Error";
			}
			progressDialog.dismiss();
			return result;
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			if(getActivity()==null) return;
			// Only a message containing "Call Register" refreshes the log. Any other text that is
			// not "Error" produces no feedback.
			if(result.contains("Call Register"))
			{
				new GetCallLog().execute();
			}else if(result.contains("Error"))
			{
				Toast.makeText(getActivity(),"Call Log Not Registered",Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Returns the text or CDATA of the element's first child, and "" for any other kind of first
	 * node.
	 */
	public static String getCharacterDataFromElement(Element e){
		Node x=e.getFirstChild();
		if(x instanceof CharacterData){
			CharacterData c=(CharacterData)x;
			return c.getData();
		}
		return "";
	}

    /**
     * Loads the call history for the stored policy and member into four parallel arrays, then
     * shows it as a list.
     */
    private class GetCallLog extends AsyncTask<Void,Void,String>
	 {
         String result;
         String CallLog;
		@Override
		protected void onPreExecute() {
		progressDialog = ProgressDialog.show(getActivity(),"", 
	                "Getting Details ....");
	        progressDialog.setCancelable(true);	
		}
		
		@Override
		protected String doInBackground(Void... arg0) {
			try{
				CallLog=cs.GetCallLog(preferences.getString("policyno", "").toString(),preferences.getString("memid", "").toString().trim());
	            CallLog = CallLog.replaceAll("&amp;", "and");
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			    DocumentBuilder db = dbf.newDocumentBuilder();
				Document doc = db.parse(new ByteArrayInputStream(CallLog.getBytes()));
				Node node=doc.getFirstChild();
				String SoapociPolicy= node.getTextContent();
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder builder = factory.newDocumentBuilder();
				InputSource is = new InputSource();
				is.setCharacterStream(new StringReader(SoapociPolicy));
				Document doc1 = builder.parse(is);
				NodeList nl=doc1.getElementsByTagName("Table");
				// All four arrays share one length, and index `i` always refers to the `i`-th
				// `Table` row.
				m_config.txtCall_reason = new String[nl.getLength()];
				m_config.txtMobile_no = new String[nl.getLength()];
				m_config.txtDate = new String[nl.getLength()];
				m_config.txtTime = new String[nl.getLength()];
			for (int i = 0; i < nl.getLength(); i++) {
				final Element e = (Element) nl.item(i); 
				// A tag missing from a row leaves "" at that row's index, so the arrays stay
				// aligned.
				m_config.txtCall_reason[i] = getXMLTagText("Call_reason", e);
				m_config.txtMobile_no[i] = getXMLTagText("Mobile_no", e);
				m_config.txtDate[i] = getXMLTagText("Date", e);
				m_config.txtTime[i] = getXMLTagText("Time", e);
				
			}
			result="Success";
			
		 }catch(Exception e)
			{
				result="Error";
			}
			progressDialog.dismiss();
			return result;
		}
		
		
		@Override
		protected void onPostExecute(String result)
		{
			if(getActivity()==null) return;
			if(result.contains("Success")){
				LinearLayout ly = (LinearLayout) V.findViewById(R.id.LinearLayoutUpload);
				// The call-log section is made visible only after a successful fetch.
				ly.setVisibility(View.VISIBLE);
				
				ExpandableHeightListView lv = (ExpandableHeightListView) V.findViewById(R.id.listviewUpload);
		    	// Rebuilds `list` from the arrays just filled before the adapter wraps it.
		    	populateList();
		    	
		    	// Set before the adapter is attached, so the list lays out at its full height
		    	// inside the page.
		    	lv.setExpanded(true);
		    	ListViewAdapterCallLog adapter = new ListViewAdapterCallLog(getActivity(), list);
				lv.setAdapter(null);
				lv.setAdapter(adapter);
			}else if(result.contains("Error")){
				Toast.makeText(getActivity(), "Unable to get Call Log details", Toast.LENGTH_SHORT).show();
			}
		}
	 }
	    /**
	     * Forwards the URI to the listener only when one is set.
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
		  // Drops the listener reference so nothing is sent to a detached host.
		  mListener = null;
		}
	    /**
	     * Callback a host can supply to receive URIs from `onButtonPressed`.
	     */
	    public interface OnFragmentInteractionListener {
	        public void onFragmentInteraction(Uri uri);
	    }
	    
	   
}
