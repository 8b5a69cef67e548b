/*
 * Robolectric tests drive the hospital-locator screen and compare what it shows with queries on
 * the test server's database, so the expected lists come from the data and are not written out.
 * Helpers open the locator from the login-choice card, or after signing in as a policy holder or a
 * corporate HR user. They then pick an insurer, search by PIN or by state and cities, and read the
 * hospital rows from the RecyclerView's child views. The tall screen qualifier lets the
 * RecyclerView lay out every row, which shownHospitals and row depend on, since they read only
 * laid-out children.
 */
package health.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Locate a network hospital from the login-choice screen's card: insurers, hospitals by PIN or by state and cities. */
@Config(qualifiers = "w400dp-h2400dp")
public class LocateTest extends AppRun {

	private static final String TPA_INSURER = "Suraksha Health Insurance Ltd.";
	private static final String GIPSA_INSURER = "Sagar General Insurance Co. Ltd.";
	/**
	 * Ends with a space so that callers can append "AND ..." conditions. It selects an insurer's
	 * hospitals through the hospital_insurers join on hosp_code.
	 */
	private static final String HOSPITALS = "SELECT h.hosp_name, h.address, h.city, h.state_name, h.pincode, h.website FROM hospitals h"
			+ " JOIN hospital_insurers hi ON hi.hosp_code = h.hosp_code WHERE hi.ic_name = ? ";

	/**
	 * Takes the first value of each row, which only makes sense for single-column queries;
	 * String.valueOf turns a null into "null".
	 */
	private static List<String> column(String sql, Object... args) {
		List<String> out = new ArrayList<String>();
		for (Map<String, Object> row : StubServer.start().db.query(sql, args)) {
			out.add(String.valueOf(row.values().iterator().next()));
		}
		return out;
	}

	private static void settle() {
		// Advancing the main looper's clock by 200 ms also runs tasks posted with a short delay,
		// not only those due now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	/**
	 * The view must exist; a click listener on it is used as the sign that its data has loaded.
	 */
	private static boolean hasClickListener(Activity a, int id) {
		View v = a.findViewById(id);
		return shadowOf(v).getOnClickListener() != null;
	}

	private static List<String> items(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// City rows are CityDataModel objects and are read by name; the other rows use
			// toString.
			out.add(item instanceof CityDataModel ? ((CityDataModel) item).getName() : item.toString());
		}
		return out;
	}

	/** The login-choice screen's Locate card, with the TPA network's insurers loaded. */
	private static LocateHosp openLocate() {
		ConfigurationParameter m = ConfigurationParameter.getInstance();
		Activity choice = open(LoginCheckActivity.class);
		choice.findViewById(R.id.linearlayout_locate).performClick();
		LocateHosp locate = (LocateHosp) follow(choice);
		EditText type = locate.findViewById(R.id.editHospitalType);
		// Waits until the network insurers are loaded, the hospital type is shown and the insurer
		// spinner is ready.
		waitUntil("insurers", () -> m.insCompanylist_N != null && type.length() > 0 && hasClickListener(locate, R.id.SpinnerInsuranceCompany));
		settle();
		return locate;
	}

	/** Opens the insurer picker, checks it offers the expected insurers and picks one. */
	private static void chooseInsurer(LocateHosp locate, List<String> offered, String insurer) {
		locate.findViewById(R.id.editInsuranceCompany).performClick();
		// The insurer picker must list exactly the expected insurers, in the same order.
		ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		assertEquals(offered, items(list));
		// Uses the insurer's position as both the position and the id; the field must then show
		// that insurer.
		list.performItemClick(null, offered.indexOf(insurer), offered.indexOf(insurer));
		settle();
		assertEquals(insurer, ((TextView) locate.findViewById(R.id.editInsuranceCompany)).getText().toString());
	}

	/** "Network (TPA)" offers every active insurer, "GIPSA Network (PPN)" the GIPSA ones. */
	private static List<String> networkInsurers() {
		return column("SELECT ic_name FROM insurers WHERE status = 'Active' ORDER BY ic_name");
	}

	/**
	 * A GIPSA insurer must also be active to be offered.
	 */
	private static List<String> gipsaInsurers() {
		return column("SELECT ic_name FROM insurers WHERE network_type = 'GIPSA' AND status = 'Active' ORDER BY ic_name");
	}

	private static HospitalAddressList searchByPin(LocateHosp locate, String pin) {
		((EditText) locate.findViewById(R.id.txtPincode)).setText(pin);
		locate.findViewById(R.id.btngetHosp).performClick();
		// The search starts the hospital list screen; follow returns that screen.
		waitUntil("hospital list", () -> shadowOf(locate).peekNextStartedActivity() != null);
		HospitalAddressList list = (HospitalAddressList) follow(locate);
		settle();
		return list;
	}

	/** Switches to "Search By State & City", picks the state and opens the city dialog. */
	private static Dialog openCities(LocateHosp locate, String state) {
		((Spinner) locate.findViewById(R.id.SpinnerSearchHospital)).setSelection(1);
		settle();
		assertEquals(1, locate.getTabHost().getCurrentTab());
		waitUntil("states", () -> hasClickListener(locate, R.id.hospstatelc));
		locate.findViewById(R.id.editState).performClick();
		ListView states = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// The states are compared in alphabetical order, as the screen is expected to list them.
		assertEquals(column("SELECT state_name FROM states ORDER BY state_name"), items(states));
		int i = items(states).indexOf(state);
		states.performItemClick(null, i, i);
		// The city button is ready once it has a listener and is enabled.
		waitUntil("cities", () -> hasClickListener(locate, R.id.hospcitylc) && locate.findViewById(R.id.hospcitylc).isEnabled());
		settle();
		locate.findViewById(R.id.editCity).performClick();
		Dialog cities = ShadowDialog.getLatestDialog();
		// The dialog must list exactly that state's cities, sorted by name.
		assertEquals(column("SELECT city_name FROM cities WHERE state_name = ? ORDER BY city_name", state),
				items(cities.findViewById(R.id.citylistView)));
		return cities;
	}

	private static void tick(Dialog cities, String city) {
		ListView list = cities.findViewById(R.id.citylistView);
		// Finds the city by name in the list as it is now shown, which matters while a search
		// filter is active.
		int i = items(list).indexOf(city);
		list.performItemClick(null, i, i);
		settle();
	}

	private static List<String> shownHospitals(HospitalAddressList list) {
		RecyclerView rv = list.findViewById(R.id.recyclerView);
		List<String> names = new ArrayList<String>();
		// Only rows that are laid out appear, in their on-screen order.
		for (int i = 0; i < rv.getChildCount(); i++) {
			names.add(((TextView) rv.getChildAt(i).findViewById(R.id.txtHospName)).getText().toString());
		}
		return names;
	}

	private static View row(HospitalAddressList list, String hospital) {
		RecyclerView rv = list.findViewById(R.id.recyclerView);
		for (int i = 0; i < rv.getChildCount(); i++) {
			if (hospital.equals(((TextView) rv.getChildAt(i).findViewById(R.id.txtHospName)).getText().toString())) {
				return rv.getChildAt(i);
			}
		}
		// Fails the test when the hospital isn't among the laid-out rows.
		throw new AssertionError(hospital + " not shown");
	}

	/** Signs in through the login-choice screen's Corporate HR card; the HR home once it has the corporate's policies. */
	private static Activity corporateHome(String user, String password) {
		Activity choice = open(LoginCheckActivity.class);
		choice.findViewById(R.id.linearlayout_corporateHr).performClick();
		Activity login = follow(choice);
		((EditText) login.findViewById(R.id.txtUserName)).setText(user);
		((EditText) login.findViewById(R.id.txtPassword)).setText(password);
		login.findViewById(R.id.btnlogin).performClick();
		waitUntil("HR home", () -> shadowOf(login).peekNextStartedActivity() != null);
		Activity home = follow(login);
		Spinner policies = home.findViewById(R.id.txtPolicyList);
		// Waits for the policy spinner's adapter, so that the home screen has the corporate's
		// policies.
		waitUntil("policies", () -> policies.getAdapter() != null);
		return home;
	}

	/** Signs in a retail policy holder by policy number through the login-choice screen's Policy Holder card. */
	private static Activity memberHome(String insurer, String policyNo) {
		Activity choice = open(LoginCheckActivity.class);
		choice.findViewById(R.id.linearlayout_policyHolder).performClick();
		Activity login = follow(choice);
		waitUntil("insurers", () -> hasClickListener(login, R.id.SpinnerInsuranceCompany));
		login.findViewById(R.id.editInsuranceCompany).performClick();
		ListView insurers = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// Clicks the insurer row with an id of 0.
		insurers.performItemClick(null, items(insurers).indexOf(insurer), 0);
		((Spinner) login.findViewById(R.id.spinner_loginPolicyHolder)).setSelection(1);
		settle();
		((EditText) login.findViewById(R.id.rpolicyno)).setText(policyNo);
		login.findViewById(R.id.btnGetCRN).performClick();
		waitUntil("member home", () -> shadowOf(login).peekNextStartedActivity() != null);
		Activity home = follow(login);
		settle();
		return home;
	}

	@Test
	public void networkTypeOffersTheServersInsurers() {
		LocateHosp locate = openLocate();
		chooseInsurer(locate, networkInsurers(), TPA_INSURER);
		// Choosing an insurer shows the search frame.
		assertEquals(View.VISIBLE, locate.findViewById(R.id.frm_searchHosp).getVisibility());

		ConfigurationParameter m = ConfigurationParameter.getInstance();
		((Spinner) locate.findViewById(R.id.SpinnerHospitalType)).setSelection(1);
		waitUntil("GIPSA insurers", () -> m.insCompanylist_G != null);
		settle();
		assertEquals("GIPSA Network (PPN)", ((TextView) locate.findViewById(R.id.editHospitalType)).getText().toString());
		assertEquals("", ((TextView) locate.findViewById(R.id.editInsuranceCompany)).getText().toString());
		chooseInsurer(locate, gipsaInsurers(), GIPSA_INSURER);
		// The chosen insurer is also kept in the shared ConfigurationParameter.
		assertEquals(GIPSA_INSURER, m.SelectedInsCompany);
	}

	@Test
	public void pinCodeListsTheInsurersHospitalsThere() {
		LocateHosp locate = openLocate();
		chooseInsurer(locate, networkInsurers(), TPA_INSURER);
		HospitalAddressList list = searchByPin(locate, "400050");
		List<String> expected = column(HOSPITALS + "AND h.pincode = ? ORDER BY h.hosp_name", TPA_INSURER, "400050");
		// Guards against passing on two empty lists.
		assertFalse(expected.isEmpty());
		assertEquals(expected, shownHospitals(list));
		Map<String, Object> h = StubServer.start().db.query(HOSPITALS + "AND h.pincode = ? ORDER BY h.hosp_name", TPA_INSURER, "400050").get(0);
		// The row's text must contain the first hospital's address and city.
		String shown = texts(row(list, (String) h.get("HOSP_NAME")));
		assertTrue(shown, shown.contains((String) h.get("ADDRESS")) && shown.contains((String) h.get("CITY")));
	}

	@Test
	public void memberSearchesTheirOwnInsurersNetwork() {
		// The member's own insurer is read from the policy, so the locator must preset it and hide
		// the hospital-type frame.
		String own = (String) StubServer.start().db.one("SELECT ic_name FROM policies WHERE policy_no = ?", "IHP-2026-5002").get("IC_NAME");
		Activity home = memberHome(own, "IHP-2026-5002");
		home.findViewById(R.id.linearlayout_locate).performClick();
		LocateHosp locate = (LocateHosp) follow(home);
		assertEquals(own, ((TextView) locate.findViewById(R.id.editInsuranceCompany)).getText().toString());
		assertEquals(View.GONE, locate.findViewById(R.id.frm_HospitalType).getVisibility());
		HospitalAddressList list = searchByPin(locate, "560034");
		List<String> expected = column(HOSPITALS + "AND h.pincode = ? ORDER BY h.hosp_name", own, "560034");
		assertFalse(expected.isEmpty());
		assertEquals(expected, shownHospitals(list));
	}

	@Test
	public void corporateUserSearchesTheirOwnInsurersNetwork() {
		Activity home = corporateHome("ilgi.hr", "Ilgi@123");
		home.findViewById(R.id.linearlayout_locate).performClick();
		LocateHosp locate = (LocateHosp) follow(home);
		List<String> own = column("SELECT DISTINCT ic_name FROM policies WHERE group_code = ?", "ILGI");
		// The corporate's policies must name exactly one insurer, so there is one insurer to
		// preset.
		assertEquals(1, own.size());
		assertEquals(own.get(0), ((TextView) locate.findViewById(R.id.editInsuranceCompany)).getText().toString());
		assertEquals(View.GONE, locate.findViewById(R.id.frm_HospitalType).getVisibility());
		HospitalAddressList list = searchByPin(locate, "400050");
		assertEquals(column(HOSPITALS + "AND h.pincode = ? ORDER BY h.hosp_name", own.get(0), "400050"), shownHospitals(list));
	}

	@Test
	public void pinCodeMustHaveSixDigitsAndHospitalsForTheInsurer() {
		LocateHosp locate = openLocate();
		chooseInsurer(locate, networkInsurers(), TPA_INSURER);
		((EditText) locate.findViewById(R.id.txtPincode)).setText("40005");
		locate.findViewById(R.id.btngetHosp).performClick();
		settle();
		assertEquals("Invalid Pin Code.", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertNull(shadowOf(locate).getNextStartedActivity());

		// 411004 has a network hospital, but not one of this insurer's
		assertEquals(Arrays.asList(), column(HOSPITALS + "AND h.pincode = ?", TPA_INSURER, "411004"));
		assertFalse(column("SELECT hosp_name FROM hospitals WHERE pincode = ?", "411004").isEmpty());
		((EditText) locate.findViewById(R.id.txtPincode)).setText("411004");
		locate.findViewById(R.id.btngetHosp).performClick();
		waitForToast("Hospital Not Available for this Pin Code.");
		assertNull(shadowOf(locate).getNextStartedActivity());
	}

	@Test
	public void stateAndCitiesListTheirHospitalsAndTheChosenOneOpensTheMap() {
		LocateHosp locate = openLocate();
		chooseInsurer(locate, networkInsurers(), TPA_INSURER);
		Dialog cities = openCities(locate, "Maharashtra");
		ListView list = cities.findViewById(R.id.citylistView);
		((EditText) cities.findViewById(R.id.txtsearchcity)).setText("pun");
		waitUntil("search", () -> items(list).equals(Arrays.asList("Pune")));
		tick(cities, "Pune");
		((EditText) cities.findViewById(R.id.txtsearchcity)).setText("");
		waitUntil("all cities", () -> list.getAdapter().getCount() > 1);
		tick(cities, "Mumbai");
		cities.findViewById(R.id.txtdone).performClick();
		waitUntil("hospital list", () -> shadowOf(locate).peekNextStartedActivity() != null);
		// The chosen cities are joined with ", " in the order they were ticked.
		assertEquals("Pune, Mumbai", ((TextView) locate.findViewById(R.id.editCity)).getText().toString());
		HospitalAddressList found = (HospitalAddressList) follow(locate);
		settle();
		// Sorted by city, then by name, as the list is expected to show them; the order of the IN
		// arguments doesn't matter.
		String sql = HOSPITALS + "AND h.state_name = ? AND h.city IN (?, ?) ORDER BY h.city, h.hosp_name";
		assertEquals(column(sql, TPA_INSURER, "Maharashtra", "Mumbai", "Pune"), shownHospitals(found));

		// back on the search screen, the hospital picker gives the chosen hospital's address and its map
		Map<String, Object> h = StubServer.start().db.query(sql, TPA_INSURER, "Maharashtra", "Mumbai", "Pune").get(1);
		locate.findViewById(R.id.edhospname).performClick();
		ListView hospitals = ShadowDialog.getLatestDialog().findViewById(R.id.citylistView);
		hospitals.performItemClick(null, 1, 1);
		settle();
		// The address shown is the street, then ", Maharashtra-", the PIN and a dot.
		String address = h.get("ADDRESS") + ", Maharashtra-" + h.get("PINCODE") + ".";
		assertEquals(address, ((TextView) locate.findViewById(R.id.txthpaddr)).getText().toString());
		locate.findViewById(R.id.btnshowmap).performClick();
		assertEquals("Redirect to Google Map", ShadowToast.getTextOfLatestToast());
		Intent map = shadowOf(locate).getNextStartedActivity();
		// The navigation Uri carries the encoded address and is sent to the maps app's package.
		assertEquals("google.navigation:q=" + Uri.encode(address), map.getDataString());
		assertEquals("com.google.android.apps.maps", map.getPackage());
	}

	@Test
	public void cityPickerNeedsOneToSixCities() {
		LocateHosp locate = openLocate();
		chooseInsurer(locate, networkInsurers(), TPA_INSURER);
		Dialog cities = openCities(locate, "Maharashtra");
		// Done with no city ticked only shows a toast and leaves the dialog open.
		cities.findViewById(R.id.txtdone).performClick();
		assertEquals("Select City", ShadowToast.getTextOfLatestToast());
		assertTrue(cities.isShowing());

		ListView list = cities.findViewById(R.id.citylistView);
		List<String> all = items(list);
		assertTrue(all.size() > 6);
		// Ticks the first six cities, the most the picker allows.
		for (int i = 0; i < 6; i++) {
			tick(cities, all.get(i));
		}
		// The seventh tick is refused: row 5 stays ticked and row 6 does not.
		tick(cities, all.get(6));
		assertEquals("Select only 6 City", ShadowToast.getTextOfLatestToast());
		assertTrue(((CityDataModel) list.getAdapter().getItem(5)).isChecked());
		assertFalse(((CityDataModel) list.getAdapter().getItem(6)).isChecked());

		// Cancel drops this dialog's ticks
		cities.findViewById(R.id.txtCancel).performClick();
		settle();
		assertEquals("", ((TextView) locate.findViewById(R.id.editCity)).getText().toString());
		assertNull(shadowOf(locate).getNextStartedActivity());
	}

	@Test
	public void hospitalListFiltersAndOpensWebsiteAndMap() throws Exception {
		LocateHosp locate = openLocate();
		chooseInsurer(locate, networkInsurers(), GIPSA_INSURER);
		HospitalAddressList list = searchByPin(locate, "400050");
		List<Map<String, Object>> rows = StubServer.start().db.query(HOSPITALS + "AND h.pincode = ? ORDER BY h.hosp_name", GIPSA_INSURER, "400050");
		// At least two rows are needed, so that the name filter below can narrow them to one.
		assertTrue(rows.size() > 1);
		assertEquals(rows.size(), shownHospitals(list).size());

		MenuItem search = ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
		search.expandActionView();
		SearchView query = (SearchView) search.getActionView();
		String name = (String) rows.get(1).get("HOSP_NAME");
		// Filters by the first seven letters of the second hospital's name in lower case, so
		// matching must ignore case. The prefix must match only that hospital.
		query.setQuery(name.substring(0, 7).toLowerCase(), false);
		waitUntil("filter by name", () -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
		settle();
		assertEquals(Arrays.asList(name), shownHospitals(list));
		// No hospital of this PIN matches, so the no-data text appears.
		query.setQuery("pune", false);
		waitUntil("no match", () -> list.findViewById(R.id.txtNoData).getVisibility() == View.VISIBLE);
		// Every row of this PIN matches by city, so all of them return and the no-data text hides
		// again.
		query.setQuery("MUMB", false);
		waitUntil("filter by city", () -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == rows.size());
		settle();
		assertEquals(View.GONE, list.findViewById(R.id.txtNoData).getVisibility());

		Map<String, Object> withSite = null;
		// Keeps the last row that has a website.
		for (Map<String, Object> r : rows) {
			if (!((String) r.get("WEBSITE")).isEmpty()) {
				withSite = r;
			}
		}
		// Registers a browser activity for http VIEW intents, so the website link has an activity
		// to resolve to.
		ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
		ShadowPackageManager pm = shadowOf(list.getPackageManager());
		pm.addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		pm.addIntentFilterForActivity(browser, web);
		View hospital = row(list, (String) withSite.get("HOSP_NAME"));
		hospital.findViewById(R.id.txtHosWebsite).performClick();
		Intent site = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://" + withSite.get("WEBSITE"), site.getDataString());

		hospital.findViewById(R.id.txt_showmap).performClick();
		assertEquals("Redirect to Google Map", ShadowToast.getTextOfLatestToast());
		Intent map = shadowOf(list).getNextStartedActivity();
		// The geo query joins the name, address, state and PIN as "name, address, state-PIN."
		assertEquals("geo:0,0?q=" + Uri.encode(withSite.get("HOSP_NAME") + ", " + withSite.get("ADDRESS") + ", " + withSite.get("STATE_NAME") + "-" + withSite.get("PINCODE") + "."),
				map.getDataString());
		assertEquals("com.google.android.apps.maps", map.getPackage());
	}
}
