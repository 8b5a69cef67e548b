/*
 * Builds the broker menu screen: a list of two entries, each routed by its label text to another
 * screen. Choosing "Help and Support" fetches city names over SOAP on a worker thread. The reply
 * wraps a second XML document inside the text of its first node; the city names parsed from it are
 * stored in the configuration object's addressCity array, and AboutUs then opens on the UI thread.
 * Values written to the configuration object, such as viewfrom and addressCity, are how this
 * screen hands data onward, and CityList reads addressCity back through the same getInstance call.
 * The options menu offers an exit that clears the task.
 */
package health.india;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class BrokerLoginMenuActivity extends Activity {
	/**
	 * Progress dialog shared by every click branch; each branch assigns a new one before use, and
	 * the worker thread dismisses whichever one the field holds when it finishes.
	 */
	ProgressDialog dialog;
	ConfigurationParameter m_config;
	ExpandableHeightListView list;
	/**
	 * SOAP client used for the location fetch, both by the worker thread and by the Getlocation
	 * task.
	 */
	CallSOAP cs = new CallSOAP();
	ImageView imageViewLogo;
	RadioButton radioCopporateHR, radioTPA;
	Button btnSubmit;
	RadioGroup loginGroup;
	/**
	 * Context for dialogs shown from inside the anonymous listener, where this would refer to the
	 * listener instead of the activity.
	 */
	Context cont=this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_broker_login_menu);

		// Obtained through getInstance, a static call even though it goes through the field;
		// fields written on it here are read back by other screens.
		m_config = m_config.getInstance();

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Permits every operation on this thread under StrictMode, so no policy violation is
		// raised for work done on it.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		// Labels double as routing keys: the click handler compares the clicked item's text with
		// these literal strings, so renaming one here means renaming its branch below.
		String listViewMenuContent[] = { "Pre Enrolment Login",
				"Help and Support" };
		// Icons pair with labels by index, so both arrays must keep the same length and order.
		Integer[] listViewMenuImageId = { R.drawable.corpemp,
				R.drawable.helpandsupportnewicon, };
		CustomMenuListview adapter = new CustomMenuListview(this,
				listViewMenuContent, listViewMenuImageId);
		list = (ExpandableHeightListView) findViewById(R.id.listviewcase);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int i, long id) {
				String listItemName = a.getItemAtPosition(i).toString();
				// Each branch is a separate if, not else-if; only the branch whose label equals
				// the clicked text runs, and an unmatched label does nothing.
				if (listItemName.equals("Pre Enrolment Login")) {
					dialog = ProgressDialog.show(cont, "","Please Wait...");
					dialog.setCancelable(true);

					Intent myIntent = new Intent(
							BrokerLoginMenuActivity.this,
							health.india.BrokerCorporateEmpActivity.class);
					startActivity(myIntent);
					dialog.dismiss();
				}

				if (listItemName.equals("Corporate Dashboard")) {
					dialog = ProgressDialog.show(cont, "","Please Wait...");
					dialog.setCancelable(true);
					m_config.homeflag = "Broker";
					Intent myIntent = new Intent(
							BrokerLoginMenuActivity.this,
							health.india.CorporateLoginActivity.class);
					startActivity(myIntent);
					dialog.dismiss();
				}
				if (listItemName.equals("Broker Dashboard")) {
					dialog = ProgressDialog.show(cont, "","Please Wait...");
					dialog.setCancelable(true);
					m_config.brokerHomeFlag = "Broker Dashboard";
					m_config.homeflag = "BrokerDashBoard";
					Intent myIntent = new Intent(
							BrokerLoginMenuActivity.this,
							BrokerLoginActivity.class);
					startActivity(myIntent);
					dialog.dismiss();
				}
				if (listItemName.equals("Help and Support")) {
					dialog = ProgressDialog.show(cont, "","Please Wait...");
					dialog.setCancelable(true);
					// Set before the fetch starts, so viewfrom already holds "Broker" when AboutUs
					// is launched.
					m_config.viewfrom = "Broker";

					// The SOAP call and both parses run off the UI thread; only the dialog
					// dismissal and navigation are posted back through runOnUiThread.
					new Thread(new Runnable() {
					public void run() {
					String result;

					try {
						// Every "&amp;" becomes "and" before parsing, so the text extracted below
						// carries no bare ampersand from that entity into the second parse.
						result = cs.Getlocation().replaceAll("&amp;",
								"and");
						DocumentBuilderFactory dbf = DocumentBuilderFactory
								.newInstance();
						// Using factory get an instance of document builder
						DocumentBuilder db = dbf.newDocumentBuilder();
						// parse using builder to get DOM representation of the
						// XML file
						InputStream is = new ByteArrayInputStream(
								result.getBytes());
						// First parse covers the outer reply only; the document that holds the
						// locations sits as a string inside its first child.
						org.w3c.dom.Document dom = db.parse(is);
						DocumentBuilderFactory dbfAuth = DocumentBuilderFactory
								.newInstance();
						DocumentBuilder dbAuth = dbfAuth.newDocumentBuilder();
						InputSource isAuth = new InputSource();
						// getTextContent decodes the outer escaping, turning the embedded payload
						// back into markup that the second parser can read.
						String srtXML = dom.getFirstChild().getTextContent();
						isAuth.setCharacterStream(new StringReader(srtXML));
						org.w3c.dom.Document docAuth = dbAuth.parse(isAuth);

						// Matches location elements at any depth; each contributes the first City
						// element found beneath it.
						NodeList nodes = docAuth
								.getElementsByTagName("location");

						for (int index = 0; index < nodes.getLength(); index++) {

							Element ele = (Element) nodes.item(index);
							NodeList location = ele
									.getElementsByTagName("City");
							Element line = (Element) location.item(0);
							// Merges adjacent text nodes so the first child read by
							// getCharacterDataFromElement holds the whole city name.
							line.normalize();

							// The array is allocated at the first node and sized to the node
							// count: 3 location nodes give a new String[3], filled at indexes 0, 1
							// and 2. With zero nodes the loop never runs and addressCity keeps
							// whatever it held before.
							if (index == 0) {
								m_config.addressCity = new String[nodes
										.getLength()];
								m_config.addressCity[index] = getCharacterDataFromElement(line);

							} else {
								m_config.addressCity[index] = getCharacterDataFromElement(line);

							}
						}

					} catch (Exception e) {
						// Any failure, including a location with no City child (line is then
						// null), is only logged; entries not yet filled stay null and the flow
						// still goes on to AboutUs.
						Log.i("Exception", e.toString());
					}
					// Reached on success and on failure alike, so AboutUs opens after every fetch
					// attempt.
					runOnUiThread(new Runnable() {
					public void run() {
					dialog.dismiss();
					Intent myIntent2 = new Intent(
							BrokerLoginMenuActivity.this,
							health.india.AboutUs.class);
					startActivity(myIntent2);
					}
					});
					}
					}).start();
				}

			}

			
		});

	}
	/**
	 * Performs the same fetch and parse as the Help and Support thread, filling addressCity inside
	 * doInBackground; onPreExecute and onPostExecute do nothing.
	 */
	private class Getlocation extends AsyncTask<Void, Void, String> {
		String result;

		protected void onPreExecute() {
		}

		protected String doInBackground(Void... urls) {
			
			try {
				String response = cs.Getlocation().replaceAll("&amp;",
						"and");
				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				// Using factory get an instance of document builder
				DocumentBuilder db = dbf.newDocumentBuilder();
				// parse using builder to get DOM representation of the
				// XML file
				InputStream is = new ByteArrayInputStream(
						response.getBytes());
				org.w3c.dom.Document dom = db.parse(is);
				DocumentBuilderFactory dbfAuth = DocumentBuilderFactory
						.newInstance();
				DocumentBuilder dbAuth = dbfAuth.newDocumentBuilder();
				InputSource isAuth = new InputSource();
				String srtXML = dom.getFirstChild().getTextContent();
				isAuth.setCharacterStream(new StringReader(srtXML));
				org.w3c.dom.Document docAuth = dbAuth.parse(isAuth);

				NodeList nodes = docAuth
						.getElementsByTagName("location");

				for (int i = 0; i < nodes.getLength(); i++) {

					Element ele = (Element) nodes.item(i);
					NodeList location = ele
							.getElementsByTagName("City");
					Element line = (Element) location.item(0);
					line.normalize();

					if (i == 0) {
						m_config.addressCity = new String[nodes
								.getLength()];
						m_config.addressCity[i] = getCharacterDataFromElement(line);

					} else {
						m_config.addressCity[i] = getCharacterDataFromElement(line);

					}
				}

			} catch (Exception e) {
				Log.i("Exception", e.toString());
			}
			
			String strReturn = result;

			return strReturn;
		}

		protected void onPostExecute(String result) {

		}
	}
	
	/**
	 * Returns the data of the element's first child when that child is a text or CDATA node; an
	 * element with no children, or whose first child is an element, yields "".
	 */
	public static String getCharacterDataFromElement(Element e) {
		Node child = e.getFirstChild();
		if (child instanceof CharacterData) {
			CharacterData cd = (CharacterData) child;
			return cd.getData();
		}
		return "";
	}

	// actionbar

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The action_search item opens the exit confirmation; any other item falls through to the
	 * default handling.
	 */
	@Override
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

	public void closeApp() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// setCancelable(false) means only Yes or No can close the dialog; back and outside taps
		// are ignored.
		builder.setMessage("Are you sure to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// NEW_TASK together with CLEAR_TASK empties the existing task before
						// FinishActivity starts, so no earlier screen remains beneath it; finish()
						// ends this activity as well.
						Intent intent = new Intent(getApplicationContext(),
								FinishActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						BrokerLoginMenuActivity.this.finish();
						startActivity(intent);
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	
	}

}
