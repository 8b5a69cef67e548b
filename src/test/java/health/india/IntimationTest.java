/*
 * Robolectric tests drive the app's claim-intimation and claim-submission screens through their
 * widgets, then check the rows that the test server's database holds. Helpers sign a member in,
 * open a form from the drawer or the grid menu, pick items from list dialogs and spinners, set
 * dates and fill fields. Each test then reads back the intimations row, either by the CCN shown in
 * the success message or as the newest row. Several tests set fields on the shared
 * ConfigurationParameter instance before they open a screen. The tests of the older screens call
 * loadMembersAndStates first, so those screens find the members and states already loaded.
 */
package health.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import server.StubServer;

/** Claim intimation from the member's screens, and a claim submitted with its documents, against the stand-in server. */
@Config(shadows = { IntimationTest.RealTabHost.class, IntimationTest.RealTabSpec.class })
public class IntimationTest extends AppRun {

	/** The framework's own TabHost and TabSpec, which the claim form's tabs need (Robolectric's stand-ins keep no tab views). */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** The device's media scanner, which a camera request for a file asks the file's address of; it keeps the file. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		/**
		 * Returning true reports the provider as loaded, so Robolectric can attach it under an
		 * authority.
		 */
		@Override
		public boolean onCreate() {
			return true;
		}

		/**
		 * Gives no rows; getType, insert, delete and update likewise report null or zero, because
		 * only call answers anything.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Rohan Joshi, an ILGI employee, signed in through the login-choice screen; the member home, once it has loaded. */
	private static FragmentActivity signIn() {
		// Signs in with an employee code, a company name and a password through the login-choice
		// screen.
		FragmentActivity home = (FragmentActivity) signInEmployee("IL1001", "Indus Lighting and Glass Industries Ltd", "Rohan@2026");
		// The && chain checks each step in turn: that the "policy" fragment exists, that it has a
		// view, and that its list has an adapter. Because of short-circuiting, none of the later
		// lookups runs on a null.
		waitUntil("member home", () -> home.getSupportFragmentManager().findFragmentByTag("policy") != null
				&& home.getSupportFragmentManager().findFragmentByTag("policy").getView() != null
				&& ((ListView) home.getSupportFragmentManager().findFragmentByTag("policy").getView().findViewById(R.id.listview)).getAdapter() != null);
		return home;
	}

	/** The drawer's "Intimate Claim" form, once it has the policy's members and the states. */
	private static View intimateFromDrawer() {
		// performIdentifierAction runs the drawer item's handler the way a tap would; a flag of 0
		// asks for no special behaviour.
		FragmentActivity home = signIn();
		((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_intimateclaim, 0);
		waitUntil("intimation form", () -> home.getSupportFragmentManager().findFragmentByTag("intimate") != null
				&& home.getSupportFragmentManager().findFragmentByTag("intimate").getView() != null);
		return home.getSupportFragmentManager().findFragmentByTag("intimate").getView();
	}

	// Column keys come back upper-case, which is why the tests read "OPERATION", "MEMBER_ID" and
	// so on.
	private static Map<String, Object> intimation(String ccn) {
		return StubServer.start().db.one("SELECT * FROM intimations WHERE ccn = ?", ccn);
	}

	private static long intimations() {
		// The alias n is read back as key "N"; the value is cast to Number because the exact
		// numeric type is left to the database. The tests compare this count before and after a
		// submit to show that nothing was stored.
		return ((Number) StubServer.start().db.one("SELECT COUNT(*) AS n FROM intimations").get("N")).longValue();
	}

	/**
	 * Taps the button that opens a list dialog (again, until the list it shows holds the item: its data loads in the background),
	 * types filter (if any) into the dialog's search box, and taps the item's row.
	 */
	private static void choose(View button, String filter, String item) {
		// On each check, if no dialog list is showing or the item isn't in it yet, the button is
		// tapped again and the main looper is idled so the new dialog appears. The condition holds
		// once the showing list contains the item.
		waitUntil("list with " + item, () -> {
			if (dialogList() == null || rowOf(dialogList(), item) < 0) {
				button.performClick();
				shadowOf(Looper.getMainLooper()).idle();
			}
			return dialogList() != null && rowOf(dialogList(), item) >= 0;
		});
		ListView list = dialogList();
		// The filter must remove at least one row; if it matches every row, the count never drops
		// and the condition never holds.
		if (filter != null) {
			int all = list.getAdapter().getCount();
			((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.txtsearchcity)).setText(filter);
			waitUntil("filtered list", () -> list.getAdapter().getCount() < all);
		}
		int i = rowOf(list, item);
		// Clicks the row with a null view, passing its position and the adapter's id for that
		// position, then idles so that whatever the click posted runs.
		list.performItemClick(null, i, list.getItemIdAtPosition(i));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ListView dialogList() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Returns null when there is no dialog or the latest one has been dismissed; otherwise it
		// returns the first ListView in the dialog's window.
		return d == null || !d.isShowing() ? null : first(d.getWindow().getDecorView(), ListView.class);
	}

	/** The first view of this class in the tree. */
	private static <T extends View> T first(View v, Class<T> type) {
		// A depth-first, pre-order search: v itself is tested before its children, and the first
		// match found in child order is returned.
		if (type.isInstance(v)) {
			return type.cast(v);
		}
		// The instanceof test in the loop condition stops leaf views from being treated as groups,
		// so a leaf that doesn't match yields null.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = first(((ViewGroup) v).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static int rowOf(AdapterView<?> list, String item) {
		// Items are matched by String.valueOf, so an item's toString must equal the text exactly.
		// A missing adapter or a missing item gives -1.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
				return i;
			}
		}
		return -1;
	}

	private static void select(View spinner, String item) {
		// Waits until the spinner's adapter holds the item, since it may fill later, then selects
		// that row and idles so the selection's callbacks run.
		waitUntil(item, () -> rowOf((Spinner) spinner, item) >= 0);
		((Spinner) spinner).setSelection(rowOf((Spinner) spinner, item));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the date picker with this view and sets the day (month 1-12). */
	private static void pickDate(View opener, int day, int month, int year) {
		// The opener's click must show a DatePickerDialog as the latest dialog; the cast fails
		// otherwise.
		opener.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so a month argument of 12 becomes 11.
		picker.updateDate(year, month - 1, day);
		// Pressing the positive button passes the date to the form's listener.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The field must be an EditText; AutoCompleteTextView qualifies, because it extends EditText.
	private static void type(View form, int field, String text) {
		((EditText) form.findViewById(field)).setText(text);
	}

	/** Fills amount, ailment, e-mail and mobile. */
	private static void details(View form, String amount, String ailment, String email, String mobile) {
		// These are the newer forms' field ids; olderDetails fills the older forms, which use
		// other ids.
		type(form, R.id.txtIntimationAmount, amount);
		type(form, R.id.txtAilment, ailment);
		type(form, R.id.txtEmail, email);
		type(form, R.id.txtContactno, mobile);
	}

	/** Finds the hospital by state and city as a user does, typing filter into the hospital search. */
	private static void stateCityHospital(View form, String state, String city, String filter, String hospital) {
		// Done in this order because each later list is expected to fill only after the earlier
		// pick. choose keeps re-tapping the button until the list holds the wanted item.
		choose(form.findViewById(R.id.SpinnerState), null, state);
		choose(form.findViewById(R.id.SpinnerCity), null, city);
		choose(form.findViewById(R.id.SpinnerHospitalName), filter, hospital);
	}

	/** Opens a row of the grid menu (GridMenuPageTest, started by its host for the signed-in member) and the screen it starts. */
	private static Activity fromGridMenu(String row) {
		// Signs in first, so the grid menu opens for a signed-in member.
		signIn();
		Activity grid = open(GridMenuPageTest.class);
		ListView menu = grid.findViewById(R.id.listviewcase);
		// If the row isn't found, i is -1 and the click below goes to position -1.
		int i = rowOf(menu, row);
		menu.performItemClick(null, i, menu.getItemIdAtPosition(i));
		// Waits until the tapped row has started an activity; follow then returns that activity as
		// the open screen.
		waitUntil(row, () -> shadowOf(grid).peekNextStartedActivity() != null);
		return follow(grid);
	}

	/** The intimation number that the success message shows. */
	private static String registeredCcn() {
		// Waits for a showing dialog that contains the message view; the lookup runs again on each
		// check, because a progress dialog may be the latest one first.
		waitUntil("intimation registered", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.txtIntimateMsg) != null);
		String msg = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtIntimateMsg)).getText().toString();
		assertTrue(msg, msg.startsWith("Claim Intimation is successfully registered. CCN Number is : CCN"));
		// Takes the text after the last space. For example, "...CCN Number is : CCN42" gives
		// "CCN42", which is the key intimation() looks up.
		return msg.substring(msg.lastIndexOf(' ') + 1);
	}

	@Test
	public void memberIntimatesFromDrawerFindingHospitalByStateAndCity() {
		View form = intimateFromDrawer();
		select(form.findViewById(R.id.SpinnerMember), "Priya Joshi");
		stateCityHospital(form, "Maharashtra", "Mumbai", "Sea", "Seaside Heart Institute");
		// On this form the address joins street, city and state with ", " and appends "-PIN.", a
		// different format from the claim form's.
		assertEquals("201 Linking Road, Khar West, Mumbai, Maharashtra-400050.",
				((TextView) form.findViewById(R.id.txtHospitalAddress)).getText().toString());
		pickDate(form.findViewById(R.id.editDate), 15, 12, 2026);
		details(form, "45000", "Chest pain", "rohan.joshi@mail.example", "9876500001");
		form.findViewById(R.id.btnsubmit).performClick();

		Map<String, Object> row = intimation(registeredCcn());
		assertEquals("ClaimIntimation", row.get("OPERATION"));
		assertEquals("GHP-ILGI-2026-001", row.get("POLICY_NO"));
		assertEquals("CW2610002", row.get("MEMBER_ID"));
		assertEquals("H0002", row.get("HOSP_CODE"));
		assertEquals("Mumbai", row.get("HOSP_CITY"));
		// The picked date is stored as zero-padded day/month/year.
		assertEquals("15/12/2026", row.get("ADMISSION_DATE"));
		assertEquals("45000", row.get("INTIMATED_AMOUNT"));
		assertEquals("Chest pain", row.get("AILMENT"));
		assertEquals("9876500001", row.get("MOBILE"));
	}

	@Test
	public void memberIntimatesFromGridMenuFindingHospitalByPin() {
		Activity form = fromGridMenu("Intimate Claim");
		View v = form.getWindow().getDecorView();
		select(form.findViewById(R.id.SpinnerMember), "Aarav Joshi");
		form.findViewById(R.id.RadByPin).performClick();
		// The PIN dialog is the latest dialog right after the radio button is clicked.
		Dialog pin = ShadowDialog.getLatestDialog();
		((EditText) pin.findViewById(R.id.editPincode)).setText("400050");
		pin.findViewById(R.id.btnsubmit).performClick();
		choose(form.findViewById(R.id.SpinnerHospitalName), null, "Lifeline Multispeciality Hospital");
		// This screen opens its date picker from buttonCalendar, not editDate.
		pickDate(form.findViewById(R.id.buttonCalendar), 2, 1, 2027);
		// form is an Activity here, so the fields are looked up from its window's decor view.
		details(v, "60000", "Appendicitis", "rohan.joshi@mail.example", "9876500001");
		form.findViewById(R.id.btnsubmit).performClick();

		Map<String, Object> row = intimation(registeredCcn());
		assertEquals("CW2610003", row.get("MEMBER_ID"));
		assertEquals("H0001", row.get("HOSP_CODE"));
		assertEquals("Mumbai", row.get("HOSP_CITY"));
		assertEquals("02/01/2027", row.get("ADMISSION_DATE"));
		assertEquals("Appendicitis", row.get("AILMENT"));
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(GridMenuPageTest.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anotherStateOrCityDropsTheCityAndHospitalPickedBefore() {
		Activity form = fromGridMenu("Intimate Claim");
		View v = form.getWindow().getDecorView();
		select(form.findViewById(R.id.SpinnerMember), "Rohan Joshi");
		stateCityHospital(v, "Maharashtra", "Mumbai", "Sea", "Seaside Heart Institute");
		choose(form.findViewById(R.id.SpinnerState), null, "Karnataka");
		// The city button showing "Select City" again means the earlier city was dropped.
		waitUntil("cities of Karnataka", () -> "Select City".equals(((TextView) form.findViewById(R.id.SpinnerCity)).getText().toString()));
		pickDate(form.findViewById(R.id.buttonCalendar), 2, 1, 2027);
		details(v, "60000", "Appendicitis", "rohan.joshi@mail.example", "9876500001");
		// Types the address by hand, because no hospital is picked for the new state.
		type(v, R.id.txtHospitalAddress, "45 80 Feet Road");
		long before = intimations();
		form.findViewById(R.id.btnsubmit).performClick();
		assertEquals("Please Select State and City", ShadowToast.getTextOfLatestToast());
		// The refused submit stored no row.
		assertEquals(before, intimations());

		choose(form.findViewById(R.id.SpinnerCity), null, "Bengaluru");
		type(v, R.id.txtHospitalAddress, "45 80 Feet Road");
		form.findViewById(R.id.btnsubmit).performClick();
		Map<String, Object> row = intimation(registeredCcn());
		assertEquals("Bengaluru", row.get("HOSP_CITY"));
		// The hospital was typed rather than chosen from the list, so no hospital code is stored.
		assertEquals("", row.get("HOSP_CODE"));
	}

	@Test
	public void memberSubmitsClaimWithPhotographedDocument() throws Exception {
		FragmentActivity host = (FragmentActivity) fromGridMenu("Submit Claim");
		// The claim form is the fragment in R.id.frame, looked up again on each check until it has
		// a view.
		waitUntil("claim form", () -> host.getSupportFragmentManager().findFragmentById(R.id.frame).getView() != null);
		View form = host.getSupportFragmentManager().findFragmentById(R.id.frame).getView();
		select(form.findViewById(R.id.SpinnerMember), "Aarav Joshi");
		select(form.findViewById(R.id.SpinnerClaimType), "Cashless");
		stateCityHospital(form, "Maharashtra", "Mumbai", "Sea", "Seaside Heart Institute");
		// This form joins the address with plain commas and ends in the PIN without a dot.
		assertEquals("201 Linking Road, Khar West,Mumbai,Maharashtra,400050",
				((TextView) form.findViewById(R.id.txtHospitalAddress)).getText().toString());
		pickDate(form.findViewById(R.id.buttonCalendar), 10, 12, 2026);
		details(form, "38000", "Fracture of right wrist", "rohan.joshi@mail.example", "9876500001");
		form.findViewById(R.id.btnsubmit).performClick();
		waitUntil("claim registered", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Claim Intimation is successfully"));
		// This screen shows the CCN in txtCCN instead of in a dialog.
		String ccn = ((TextView) form.findViewById(R.id.txtCCN)).getText().toString();
		Map<String, Object> row = intimation(ccn);
		// Claim submission records a different operation than intimation, and also stores the
		// claim mode.
		assertEquals("ClaimIntimationModeWise", row.get("OPERATION"));
		assertEquals("CW2610003", row.get("MEMBER_ID"));
		assertEquals("H0002", row.get("HOSP_CODE"));
		assertEquals("Cashless", row.get("CLAIM_MODE"));

		// Attaches MediaScanner under the MediaStore authority, so the app's calls to that
		// authority reach the call method above.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		// The first click opens the photo dialog; the dialog's own capture button then starts the
		// camera.
		form.findViewById(R.id.btncaptureimg).performClick();
		Dialog photo = ShadowDialog.getLatestDialog();
		photo.findViewById(R.id.btncaptureimg).performClick();
		// The capture was started for a result, so it is read from the started-for-result queue.
		org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The photo's target must be a content Uri from the app's file provider, not a plain file
		// path.
		android.net.Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("content", output.getScheme());
		assertEquals("health.india.fileprovider", output.getAuthority());
		// Writes a 640×480 black JPEG under the cache directory, named by the Uri's last path
		// segment, so the upload has bytes to send.
		File shot = new File(host.getCacheDir(), output.getLastPathSegment());
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(640, 480, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", shot);
		// Delivers RESULT_OK with no data Intent, as a camera does when it has written to
		// EXTRA_OUTPUT.
		shadowOf(host).receiveResult(camera.intent, Activity.RESULT_OK, null);
		photo.findViewById(R.id.btnSaveImage).performClick();
		waitForToast("Document Uploaed Successfully ");
		// LENGTH(content) checks that bytes arrived without reading the bytes themselves.
		Map<String, Object> file = StubServer.start().db.one("SELECT file_name, family_code, LENGTH(content) AS size FROM claim_files WHERE ccn = ?", ccn);
		assertEquals("Doc1", file.get("FILE_NAME"));
		assertEquals("F-ILGI-1001", file.get("FAMILY_CODE"));
		assertTrue(((Number) file.get("SIZE")).intValue() > 0);
	}

	/** The members and states that the app's intimation screen loads, which the older screens read when their host starts them. */
	private static void loadMembersAndStates() {
		Activity form = fromGridMenu("Intimate Claim");
		// A click listener on the state button is taken as the sign that the states have loaded.
		waitUntil("states", () -> form.findViewById(R.id.SpinnerState).hasOnClickListeners());
	}

	/** Answers the "Enter Pin Code" dialog that the screen shows. */
	private static void enterPin(String pin) {
		// Assumes that the latest dialog is the PIN prompt, that it is an AlertDialog, and that
		// its first EditText is the PIN field.
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText input = first(dialog.getWindow().getDecorView(), EditText.class);
		input.setText(pin);
		((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Fills amount, ailment, stay, e-mail and mobile of the older forms. */
	private static void olderDetails(View form, String amount, String ailment, String stay, String email, String mobile) {
		// These ids belong to the older forms; editText1 holds the ailment and edstdur the stay.
		type(form, R.id.edintamt, amount);
		type(form, R.id.editText1, ailment);
		type(form, R.id.edstdur, stay);
		type(form, R.id.txtEmail, email);
		type(form, R.id.txtContactno, mobile);
	}

	private static Map<String, Object> latestIntimation() {
		// TOP 1 with a descending id gives the newest row. It is used where the screen shows no
		// CCN to look up.
		return StubServer.start().db.one("SELECT TOP 1 * FROM intimations ORDER BY intimation_id DESC");
	}

	@Test
	public void olderIntimationFormStoresIntimation() {
		// Runs first, so that the older screen has members and states to offer.
		loadMembersAndStates();
		Activity form = open(NewIntimation.class);
		select(form.findViewById(R.id.spmemname), "Priya Joshi");
		select(form.findViewById(R.id.hospstate), "Maharashtra");
		// Picking a state shows a loading dialog while the cities load; once it closes, the looper
		// is idled so the city list is set.
		Dialog loading = ShadowDialog.getLatestDialog();
		waitUntil("cities", () -> !loading.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		select(form.findViewById(R.id.hospcity), "Pune");
		type(form.getWindow().getDecorView(), R.id.edintamt, "25000");
		type(form.getWindow().getDecorView(), R.id.editText1, "Dengue");
		type(form.getWindow().getDecorView(), R.id.edstdur, "4");
		type(form.getWindow().getDecorView(), R.id.edithospname, "Deccan General Hospital");
		type(form.getWindow().getDecorView(), R.id.edithospaddr, "5 Jangli Maharaj Road");
		pickDate(form.findViewById(R.id.buttonCalendar), 5, 12, 2026);
		form.findViewById(R.id.btnsubmit).performClick();
		// Nothing starts at the moment of the submit; the next screen opens only after the server
		// answers.
		assertNull(shadowOf(form).peekNextStartedActivity());
		waitUntil("member home", () -> shadowOf(form).peekNextStartedActivity() != null);

		Map<String, Object> row = latestIntimation();
		assertEquals("StoreIntimation", row.get("OPERATION"));
		assertEquals("CW2610002", row.get("MEMBER_ID"));
		assertEquals("Deccan General Hospital", row.get("HOSP_NAME"));
		assertEquals("Pune", row.get("HOSP_CITY"));
		assertEquals("Maharashtra", row.get("HOSP_LOCATION"));
		// This form stores the day without a leading zero.
		assertEquals("5/12/2026", row.get("ADMISSION_DATE"));
		assertEquals("4", row.get("STAY_DURATION"));
		// The toast must quote the CCN of the stored row.
		assertTrue(ShadowToast.getTextOfLatestToast().contains(String.valueOf(row.get("CCN"))));
		assertEquals(DrawerMainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void plannedHospitalisationByPinStoresIntimation() {
		loadMembersAndStates();
		Activity form = open(IntimHospTest.class);
		View v = form.getWindow().getDecorView();
		select(form.findViewById(R.id.spmemname), "Aarav Joshi");
		// Choosing search by PIN prompts for the PIN.
		form.findViewById(R.id.bypin).performClick();
		enterPin("560034");
		// The hospital field's adapter appears once the PIN's hospitals have loaded.
		waitUntil("hospitals of the PIN", () -> ((android.widget.AutoCompleteTextView) form.findViewById(R.id.edithospname)).getAdapter() != null);
		type(v, R.id.edithospname, "Koramangala Medical Centre");
		type(v, R.id.edithospaddr, "45 80 Feet Road, Koramangala");
		pickDate(form.findViewById(R.id.buttonCalendar), 20, 12, 2026);
		olderDetails(v, "80000", "Knee replacement", "5", "rohan.joshi@mail.example", "9876500001");
		form.findViewById(R.id.btnsubmit).performClick();

		Map<String, Object> row = intimation(registeredCcn());
		assertEquals("StoreIntimationByPin", row.get("OPERATION"));
		assertEquals("CW2610003", row.get("MEMBER_ID"));
		assertEquals("Koramangala Medical Centre", row.get("HOSP_NAME"));
		// For a PIN search, the PIN is stored in the city column.
		assertEquals("560034", row.get("HOSP_CITY"));
		assertEquals("Sagar General Insurance Co. Ltd.", row.get("IC_NAME"));
		assertEquals("20/12/2026", row.get("ADMISSION_DATE"));
	}

	@Test
	public void plannedHospitalisationOpensWithNoStatesWhenTheyFailToLoad() {
		loadMembersAndStates();
		// Clears the states kept from loadMembersAndStates, so the screen must fetch them from the
		// server.
		ConfigurationParameter.getInstance().statelist = null; // as on the app's first start
		// Renaming the table makes the server's states lookup fail. The finally block restores it
		// for later tests.
		StubServer.start().db.update("ALTER TABLE states RENAME TO states_away");
		try {
			Activity form = open(IntimHospTest.class);
			Spinner states = form.findViewById(R.id.hospstate);
			waitUntil("state list", () -> states.getAdapter() != null);
			// The spinner still gets an adapter, but an empty one.
			assertEquals(0, states.getAdapter().getCount());
		} finally {
			StubServer.start().db.update("ALTER TABLE states_away RENAME TO states");
		}
	}

	@Test
	public void plannedHospitalisationCityWithoutHospitalsListsNoneOfAnEarlierSearch() {
		loadMembersAndStates();
		Activity form = open(IntimHospTest.class);
		android.widget.AutoCompleteTextView hospital = form.findViewById(R.id.edithospname);
		form.findViewById(R.id.bypin).performClick();
		enterPin("560034");
		waitUntil("hospitals of the PIN", () -> hospital.getAdapter() != null && hospital.getAdapter().getCount() > 0);
		// Kept so the test can wait for a different adapter object after the city search.
		android.widget.ListAdapter ofPin = hospital.getAdapter();
		form.findViewById(R.id.byname).performClick();
		select(form.findViewById(R.id.hospstate), "Maharashtra");
		Dialog loading = ShadowDialog.getLatestDialog();
		waitUntil("cities", () -> !loading.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		select(form.findViewById(R.id.hospcity), "Nashik");
		// Compares identity: the test waits for a new adapter, not for a change in the old one's
		// rows.
		waitUntil("hospitals of the city", () -> hospital.getAdapter() != ofPin);
		assertEquals(0, hospital.getAdapter().getCount());
	}

	@Test
	public void corporateIntimatesForEmployeeFamilyByPin() {
		// The corporate screen reads its policy list and database type from the shared
		// ConfigurationParameter, so both are set before it opens.
		ConfigurationParameter m = ConfigurationParameter.getInstance();
		m.POLICY_NO = new String[] { "GHP-KSPL-2026-101", "GHP-ILGI-2026-001" };
		m.DBType = "SQL";
		Activity form = open(CorpIntimationActivity.class);
		View v = form.getWindow().getDecorView();
		select(form.findViewById(R.id.txtPolicyList), "GHP-ILGI-2026-001");
		type(v, R.id.txtFamilyCode, "F-ILGI-1001");
		// Fetches the family's members for the chosen policy and family code.
		form.findViewById(R.id.btnGetMember).performClick();
		select(form.findViewById(R.id.MemberList), "Priya Joshi");
		form.findViewById(R.id.bypin).performClick();
		enterPin("400050");
		select(form.findViewById(R.id.Spinnerhospname), "Seaside Heart Institute");
		assertEquals("201 Linking Road, Khar West,Mumbai,Maharashtra,400050", ((TextView) form.findViewById(R.id.edithospaddr)).getText().toString());
		pickDate(form.findViewById(R.id.buttonCalendar), 11, 12, 2026);
		olderDetails(v, "52000", "Angioplasty", "3", "hr@indus-lighting.example", "9820100100");
		// This screen's submit id is btnSubmit, with a capital S.
		form.findViewById(R.id.btnSubmit).performClick();

		waitUntil("corporate home", () -> shadowOf(form).peekNextStartedActivity() != null);
		assertEquals(CorporateHomeActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		Map<String, Object> row = latestIntimation();
		assertEquals("StoreIntimationByPin", row.get("OPERATION"));
		assertEquals("CW2610002", row.get("MEMBER_ID"));
		assertEquals("Seaside Heart Institute", row.get("HOSP_NAME"));
		assertEquals("400050", row.get("HOSP_CITY"));
		assertEquals("3", row.get("STAY_DURATION"));
	}

	@Test
	public void formChecksStopAnIntimationWithTheirMessages() {
		long before = intimations();
		View form = intimateFromDrawer();
		select(form.findViewById(R.id.SpinnerMember), "Rohan Joshi");
		form.findViewById(R.id.btnsubmit).performClick();
		// Only the member is picked here, so the blank-values check refuses the submit first.
		assertEquals("Blank Values Are Not Allowed", ShadowToast.getTextOfLatestToast());
		type(form, R.id.txtHospitalAddress, "14 Hill Road, Bandra West");
		pickDate(form.findViewById(R.id.editDate), 15, 12, 2026);
		type(form, R.id.txtIntimationAmount, "30000");
		type(form, R.id.txtAilment, "Typhoid");
		form.findViewById(R.id.btnsubmit).performClick();
		// With hospital, date, amount and ailment filled in, the next refusal concerns the missing
		// e-mail and contact number.
		assertEquals("Please Enter Email ID and Contact Number", ShadowToast.getTextOfLatestToast());
		type(form, R.id.txtEmail, "rohan.joshi@mail");
		type(form, R.id.txtContactno, "9876500001");
		form.findViewById(R.id.btnsubmit).performClick();
		assertEquals("InValid Email", ShadowToast.getTextOfLatestToast());
		// a company address with a hyphen passes the e-mail check; the short number still stops the form
		type(form, R.id.txtEmail, "rohan.joshi@indus-lighting.example");
		type(form, R.id.txtContactno, "98765");
		form.findViewById(R.id.btnsubmit).performClick();
		// Only asserts that the e-mail message is gone; the message the short number produces is
		// not named.
		assertNotEquals("InValid Email", ShadowToast.getTextOfLatestToast());

		// A corporate user who has picked no policy is asked for one: nothing is fetched.
		ConfigurationParameter.getInstance().POLICY_NO = new String[] { "GHP-ILGI-2026-001" };
		Activity corp = open(CorpIntimationActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		type(corp.getWindow().getDecorView(), R.id.txtFamilyCode, "F-ILGI-1001");
		corp.findViewById(R.id.btnGetMember).performClick();
		assertEquals("Select Policy Number", ShadowToast.getTextOfLatestToast());

		// Submit Claim: a PIN with no hospital leaves the hospital list closed.
		FragmentActivity host = (FragmentActivity) fromGridMenu("Submit Claim");
		waitUntil("claim form", () -> host.getSupportFragmentManager().findFragmentById(R.id.frame).getView() != null);
		View claim = host.getSupportFragmentManager().findFragmentById(R.id.frame).getView();
		select(claim.findViewById(R.id.SpinnerMember), "Rohan Joshi");
		claim.findViewById(R.id.RadByPin).performClick();
		Dialog pin = ShadowDialog.getLatestDialog();
		((EditText) pin.findViewById(R.id.editPincode)).setText("999999");
		pin.findViewById(R.id.btnsubmit).performClick();
		// The latest dialog after the submit is waited on until it closes; the hospital list must
		// then have no click listener, so it can't open.
		Dialog wait = ShadowDialog.getLatestDialog();
		waitUntil("PIN search", () -> !wait.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(claim.findViewById(R.id.SpinnerHospitalName).hasOnClickListeners());
		// Nothing stored by any step of this test.
		assertEquals(before, intimations());
	}
}
