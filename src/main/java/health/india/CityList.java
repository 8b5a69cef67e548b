/*
 * Shows branch city names in a grid and, on a tap, fetches that branch's address over SOAP before
 * opening the address screen. The names come from the configuration object's addressCity array,
 * which is sorted in place and handed to the grid adapter, so grid positions and array indexes
 * agree. GetAddress runs the fetch as an AsyncTask: it clears the Br address fields, parses a
 * reply that wraps a second XML document in the text of its first node, copies each field through
 * getXMLTagText, and reports "Success" or "Error". onPostExecute then opens BrAddrCity or shows a
 * retry toast. Fonts come from a Calligraphy interceptor installed on ViewPump, which
 * attachBaseContext applies to this activity.
 */
package health.india;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CityList extends Activity {
	GridView gridView;
	ConfigurationParameter m_config;
	Context cont=this;
	ProgressDialog progressDialog;
	CallSOAP cs=new CallSOAP();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String fontPath = getResources().getString(R.string.font_name);

		// Installs ViewPump with a Calligraphy interceptor that uses the font path read from
		// resources, before setContentView inflates the layout.
		ViewPump.init(ViewPump.builder()
				.addInterceptor(new CalligraphyInterceptor(
						new CalligraphyConfig.Builder()
								.setDefaultFontPath(fontPath)
								.setFontAttrId(R.attr.fontPath)
								 .build()))
				.build());
		setContentView(R.layout.activity_city_list);
		// Slide-in animation on entry; onBackPressed plays the matching right-hand pair on the way
		// out.
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		
		m_config=m_config.getInstance();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Permits every operation on this thread under StrictMode, so no policy violation is
		// raised for work done on it.
		StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.BranchList);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		
		 gridView = (GridView) findViewById(R.id.gridView1);
       // With no city list, the grid gets neither an adapter nor a click listener and stays empty.
       if(m_config.addressCity!=null){
		// Sorts the shared array itself, not a copy: ["Pune", "Delhi"] becomes ["Delhi", "Pune"],
		// and a tap at position 1 then reads "Pune".
		Arrays.sort(m_config.addressCity);
		CustomGrid adapter = new CustomGrid(CityList.this,m_config.addressCity);
		
		gridView.setAdapter(adapter);
		
		// fetch the address of the selected branch
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				// Indexing the shared array by position only matches the tapped cell because the
				// adapter wraps this same sorted array.
				String selectedItem = m_config.addressCity[position];
				
				m_config.selectedBR = selectedItem;
				// A new task on every tap, since an AsyncTask instance can be executed only once.
				new GetAddress().execute();
			}
		});
       }
	}
	/**
	 * Returns the text of the first matching tag at any depth under fromElement, retrying with the
	 * upper-cased name when none matches, e.g. "Pincode" falls back to "PINCODE". If neither
	 * exists, the element is null and normalize throws, which GetAddress turns into "Error".
	 */
	public String getXMLTagText(String XMLTagName, Element fromElement) {
		NodeList Nodes = fromElement.getElementsByTagName(XMLTagName);
		Element Nodeselement = (Element) Nodes.item(0);
		NodeList Nodesfieldname;
		if (Nodes.getLength() > 0) {
			Nodeselement = (Element) Nodes.item(0);
			Nodesfieldname = fromElement.getElementsByTagName(XMLTagName);
		} else {
			Nodeselement = (Element) Nodes.item(0);
			Nodesfieldname = fromElement.getElementsByTagName(XMLTagName
					.toUpperCase());
		}
		Nodeselement = (Element) Nodesfieldname.item(0);
		Nodeselement.normalize();
		return getCharacterDataFromElement(Nodeselement).toString();
	}

	/**
	 * Returns the data of the element's first child when that child is a text or CDATA node,
	 * otherwise "".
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
	 * Adapter over a plain array of names; getItem and getItemId return placeholders, so clicks
	 * are resolved by position against the array instead.
	 */
	private class CustomGrid extends BaseAdapter{
		private Context mContext;
		private final String[] web;

		CustomGrid(Context c,String[] web ) {
			mContext = c;
			this.web = web;
		}

		@Override
		public int getCount() {
			return web.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	
	    	LayoutInflater inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	View gridView = inflater.inflate(R.layout.grid_single, null);
	     
	        TextView textView = (TextView) gridView.findViewById(R.id.grid_text);
	        textView.setText(web[position]);
	         
	        return gridView;
	    }
	}
	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context with ViewPump so the Calligraphy interceptor applies to views
		// inflated by this activity.
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}
	@Override
	public void onBackPressed() {
	    super.onBackPressed();
		// Plays the exit animation that mirrors the one set in onCreate.
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
	}
	private class GetAddress extends AsyncTask<Void, Void, String> {
		String result;

		/**
		 * Runs on the UI thread before doInBackground, so the dialog is showing while the fetch
		 * works.
		 */
		protected void onPreExecute() {
		cont=CityList.this;
			progressDialog = ProgressDialog.show(CityList.this, "",
					"Getting Details....");
			progressDialog.setCancelable(true);
		}

		protected String doInBackground(Void... urls) {
			try {

				// Clears every branch field first, so values from an earlier selection never
				// survive into this one; on failure, fields after the failing step stay null.
				m_config.BrCity = null;
				m_config.BrState = null;
				m_config.BrAdd_1= null;
				m_config.BrAdd_2= null;
				m_config.BrAdd_3= null;
				m_config.BrPincode = null;
				m_config.BrTeleAreaCode= null;
				m_config.BrTelephone= null;
				m_config.BrMobile= null;
				m_config.BrEmail= null;
				// Uses the city chosen in the grid as the lookup key.
				String response = cs.GetCurrentAddress(m_config.selectedBR);
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				// Using factory get an instance of document builder
				DocumentBuilder db = dbf.newDocumentBuilder();
				// parse using builder to get DOM representation of the XML file
				InputStream is=new ByteArrayInputStream(response.getBytes());
                Document dom =  db.parse(is);
				DocumentBuilderFactory dbfAuth = DocumentBuilderFactory.newInstance();
				DocumentBuilder dbAuth = dbfAuth.newDocumentBuilder();
				InputSource isAuth = new InputSource();
				// getTextContent decodes the outer escaping, turning the embedded payload back
				// into markup for the second parse.
				String srtXML = dom.getFirstChild().getTextContent();
				isAuth.setCharacterStream(new StringReader(srtXML));
			org.w3c.dom.Document docAuth = dbAuth.parse(isAuth);
			NodeList nodes = docAuth.getElementsByTagName("location");
			// Only the first location element is read; with none, fstElmnt is null, the first
			// getXMLTagText call throws, and the result is "Error".
			Element fstElmnt = (Element) nodes.item(0);
			Log.e("nodes",""+nodes.getLength());
			// Fields are filled in this order; a missing tag throws and leaves every later field
			// null.
			m_config.BrCity = getXMLTagText("City", fstElmnt);
			m_config.BrState = getXMLTagText("State", fstElmnt);
			m_config.BrAdd_1 = getXMLTagText("Add_1", fstElmnt);
			m_config.BrAdd_2 = getXMLTagText("Add_2", fstElmnt);
			m_config.BrAdd_3 = getXMLTagText("Add_3", fstElmnt);
			m_config.BrPincode = getXMLTagText("Pincode", fstElmnt);
			m_config.BrTeleAreaCode = getXMLTagText("TeleAreaCode", fstElmnt);
			m_config.BrTelephone = getXMLTagText("Telephone", fstElmnt);
			m_config.BrMobile = getXMLTagText("Mobile", fstElmnt);
			m_config.BrEmail = getXMLTagText("Email", fstElmnt);
				Log.i("m_config.BrAdd_1", ""+m_config.BrAdd_1);
				Log.i("m_config.BrAdd_2", ""+m_config.BrAdd_2);
				Log.i("m_config.BrAdd_3", ""+m_config.BrAdd_3);
				result = "Success";
			} catch (Exception e) {
				result = "Error";
			}
			progressDialog.dismiss();
			String strReturn = result;
			return strReturn;
		}

		protected void onPostExecute(String result) {
			// doInBackground only ever returns "Error" or "Success", so exactly one branch runs.
			if (result.contains("Error")) {
				Toast.makeText(CityList.this,
						"Please Try Again",
						Toast.LENGTH_SHORT).show();
			} else if (result.contains("Success")) {
				// Started from EnableMultiDex.context rather than this activity; the intent
				// carries no extras, so the address reaches the next screen only through the
				// configuration fields filled above.
				Intent myIntent = new Intent(EnableMultiDex.context, BrAddrCity.class);
				startActivity(myIntent);
			}
		}
	}
}
