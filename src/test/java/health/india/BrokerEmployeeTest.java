/*
 * Robolectric tests that walk a broker's employee through the menu, the employee and pre-enrolment
 * logins, the home page and the dependant screen, checking screen text, the shared
 * ConfigurationParameter singleton and rows in the StubServer database. Navigation helpers chain
 * together: employeeLogin opens the menu row, signIn types credentials and waits for a started
 * activity, and choose finds a menu or drawer row by title before following it. The dialog helpers
 * read Robolectric's latest-dialog tracking, so the dialog being read must be the one most
 * recently shown. idle drains the main looper so that selection and date callbacks have run before
 * a test asserts.
 */
package health.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** A broker's employees: the employee and pre-enrolment logins, the employee's home page and dependants. */
public class BrokerEmployeeTest extends AppRun {

    /** The broker's menu, as its host starts it, and its "Pre Enrolment Login" row. */
    private static Activity employeeLogin() {
        Activity menu = open(BrokerLoginMenuActivity.class);
        ListView rows = menu.findViewById(R.id.listviewcase);
        // Position 0 is passed with a null view and id 0; the list's item listener only needs the
        // position to start the login screen.
        rows.performItemClick(null, 0, 0);
        return follow(menu);
    }

    /** Types the user id and password into a login screen and opens the screen the login leads to. */
    private static Activity signIn(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.txtUserName)).setText(user);
        ((EditText) login.findViewById(R.id.txtPassword)).setText(password);
        login.findViewById(R.id.btnlogin).performClick();
        // The login answers asynchronously, so the test waits until an activity has been started;
        // peek leaves that intent queued so that follow can still open it.
        waitUntil("next screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the index of the row whose title equals the item, or -1 if none does; with no break
     * in the loop, a duplicate title yields the last match.
     */
    private static int position(ListView rows, String item) {
        int position = -1;
        for (int i = 0; i < rows.getCount(); i++) {
            Object row = rows.getItemAtPosition(i);
            // Drawer adapters hold NavDrawerItem rows while the home menu holds plain strings, so
            // the title is compared for the former and the row object itself for the latter.
            if (item.equals(row instanceof NavDrawerItem ? ((NavDrawerItem) row).getTitle() : row)) {
                position = i;
            }
        }
        return position;
    }

    /** Taps a row of a menu list (or of the drawer) and opens the screen it leads to. */
    private static Activity choose(Activity from, ListView rows, String item) {
        int position = position(rows, item);
        // The position doubles as the row id, and no row view is passed.
        rows.performItemClick(null, position, position);
        waitUntil(item, () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    private static void idle() {
        // Runs every task posted to the main looper, such as a spinner's selection listener or a
        // date-set callback, before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the date picker behind the button and sets the date (month 1-12). */
    private static void pickDate(View button, int year, int month, int day) {
        button.performClick();
        // The click is expected to show a DatePickerDialog; the cast fails if the button showed
        // any other kind of dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so June passed as 6 becomes 5 here.
        picker.getDatePicker().updateDate(year, month - 1, day);
        // Pressing the positive button runs the screen's date-set callback, which is where the
        // date checks and their toasts happen.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The "add dependant" dialog, filled with a name and a relation. */
    private static AlertDialog addDialog(Activity screen, String name, String relation) {
        screen.findViewById(R.id.linkAddDependant).performClick();
        // The link click shows the dialog synchronously, so the latest alert dialog is the add
        // dialog.
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) add.findViewById(R.id.txtName)).setText(name);
        ((Spinner) add.findViewById(R.id.spinnerRelation)).setSelection(Arrays.asList(ConfigurationParameter.getInstance().RELATION_NAME)
                .indexOf(relation));
        // The relation's spinner position is looked up in RELATION_NAME, so that array must
        // already be loaded, as waitForMembers ensures; idle lets the selection listener act on
        // it.
        idle();
        return add;
    }

    /** The "add dependant" dialog, filled with a name, a relation and a date of birth. */
    private static AlertDialog addDialog(Activity screen, String name, String relation, int year, int month, int day) {
        // The date is picked after the relation is set, because the date checks depend on the
        // relation (child or adult).
        AlertDialog add = addDialog(screen, name, relation);
        pickDate(add.findViewById(R.id.btnDate), year, month, day);
        return add;
    }

    /** Waits until the member list and the relations it leaves are loaded. */
    private static void waitForMembers(Activity screen, String name) {
        // The wait needs three conditions: the name shown, the relation list loaded, and no dialog
        // still showing from the load.
        waitUntil("member list with " + name, () -> shows(screen).contains(name) && ConfigurationParameter.getInstance().RELATION_NAME != null
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
    }

    /** The edit dialog of the member's row, with only the name changed, and "Update". */
    private static void editName(Activity screen, String name, String newName) {
        ListView rows = screen.findViewById(R.id.listMemberName);
        // The row is found by the name's index in CorpMemberName, so that array's order must match
        // the list adapter's.
        int row = Arrays.asList(ConfigurationParameter.getInstance().CorpMemberName).indexOf(name);
        // The row view is obtained from the adapter rather than from the list's children, and its
        // edit link is clicked to open the edit dialog.
        rows.getAdapter().getView(row, null, rows).findViewById(R.id.txtEdit).performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.txtEditName)).setText(newName);
        edit.findViewById(R.id.btnUpdate).performClick();
        // After Update, the list is reloaded and the new name must appear before any further step.
        waitForMembers(screen, newName);
    }

    private static Map<String, Object> member(String familyCode, String name) {
        // The stub database returns column names in upper case, which is why callers read
        // "RELATION", "IS_ADOPTED", "TOP_UP_SI" and "DOB".
        return StubServer.start().db.one("SELECT relation, is_adopted, top_up_si, dob FROM members WHERE family_code = ? AND name = ?", familyCode, name);
    }

    @Test
    public void brokerMenuOffersHelpAndEmployeeSignsInToHomePage() {
        // Row 1 of this menu shows a dialog at once and then starts the help screen once that
        // dialog's work is done.
        Activity menu = open(BrokerLoginMenuActivity.class);
        ((ListView) menu.findViewById(R.id.listviewcase)).performItemClick(null, 1, 1);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        waitUntil("help", () -> shadowOf(menu).peekNextStartedActivity() != null);
        assertEquals(AboutUs.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        Activity home = signIn(employeeLogin(), "MR4001@MAER", "Vivek@2026");
        assertEquals(BrokerHomePageActivity.class, home.getClass());
        assertEquals("Vivek Nair", ConfigurationParameter.getInstance().Employee_Name);
        // The employee home menu lists "Dependant Details" first.
        assertEquals("Dependant Details", ((ListView) home.findViewById(R.id.listviewcase)).getItemAtPosition(0));
    }

    @Test
    public void preEnrolmentLoginOpensEmployeesDependants() {
        // A pre-enrolment user id leads straight to the dependant screen, not to the home page.
        Activity dependants = signIn(employeeLogin(), "KS2002@KSPL01", "Enrol@2002");
        assertEquals(AddPreEnrolmentDependentActivity.class, dependants.getClass());
        assertEquals("Neha Gowda", text(dependants, R.id.txtEmployeeName));
        assertEquals("GHP-KSPL-2026-101", text(dependants, R.id.txtPolicyNo));
    }

    @Test
    public void preEnrolmentLoginScreenOpensHomePageAndRefusesWrongPassword() {
        Activity login = open(PreEnrolmentLoginActivity.class);
        ((EditText) login.findViewById(R.id.txtUserName)).setText("IL1002@ILGI");
        ((EditText) login.findViewById(R.id.txtPassword)).setText("Enrol@1001");
        login.findViewById(R.id.btnlogin).performClick();
        // The expected toast text includes a trailing space, matching the screen's message
        // exactly.
        waitForToast("Invalid Username and Password ");
        // getNextStartedActivity also removes the queued intent, so the later signIn only sees the
        // intent started by the correct password.
        assertNull(shadowOf(login).getNextStartedActivity());

        // The same login screen is reused; signIn retypes both fields before clicking.
        Activity home = signIn(login, "IL1002@ILGI", "Enrol@1002");
        assertEquals(BrokerHomePageActivity.class, home.getClass());
        Activity dependants = choose(home, home.findViewById(R.id.listviewcase), "Dependant Details");
        assertEquals("Sneha Pillai", text(dependants, R.id.txtEmployeeName));
    }

    @Test
    public void homePageMenuOpensEmployeesPolicyClaimsIntimationCardsAndServices() {
        Activity home = signIn(employeeLogin(), "MR4001@MAER", "Vivek@2026");
        ListView rows = home.findViewById(R.id.listviewcase);

        // Each choose opens one started intent, so the next choose on the same home page waits
        // only for the screen it starts itself.
        Activity policy = choose(home, rows, "Policy Details");
        assertEquals(ViewMyPolicy.class, policy.getClass());
        assertEquals("GHP-MAER-2026-401", ConfigurationParameter.getInstance().policyno[0]);

        Activity claims = choose(home, rows, "Claim Details");
        assertEquals(ViewMyClaims.class, claims.getClass());
        assertTrue(shows(claims).contains("CCN2640101"));

        Activity intimation = choose(home, rows, "Intimate Claim");
        assertEquals(ClaimIntimationActivity.class, intimation.getClass());
        assertTrue(Arrays.asList(ConfigurationParameter.getInstance().memname).contains("Anjali Nair"));

        Activity cards = choose(home, rows, "Ecard");
        assertEquals(ViewMCards.class, cards.getClass());
        assertTrue(shows(cards).contains("Anjali Nair"));
        assertTrue(shows(cards).contains("CW2640102"));

        Activity services = choose(home, rows, "Services Request");
        assertEquals(ServicesRequestActivity.class, services.getClass());
        // The home page's loading dialog must have been dismissed once the services screen is
        // open.
        assertFalse(((BrokerHomePageActivity) home).dialog.isShowing());
        // SpocFlag is expected to be "Yes" exactly when the stub database holds a contact person
        // for the policy, and "No" otherwise.
        assertEquals(StubServer.start().db.one("SELECT name FROM spoc_persons WHERE policy_no = ?", "GHP-MAER-2026-401") == null ? "No"
                : "Yes", ConfigurationParameter.getInstance().SpocFlag);

        String[] items = { "Locate Hospital", "Download Forms" };
        Class<?>[] screens = { LocateHosp.class, DownloadIncForm.class };
        for (int i = 0; i < items.length; i++) {
            // These two rows start their screens synchronously, so no wait is needed;
            // getNextStartedActivity removes each intent, so every loop pass sees only its own.
            rows.performItemClick(null, position(rows, items[i]), 0);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // Reached from the drawer, whose rows are NavDrawerItem objects, the same title opens
        // AddDependantActivity rather than the pre-enrolment screen.
        Activity dependants = choose(home, home.findViewById(R.id.list_slidermenu), "Dependant Details");
        assertEquals(AddDependantActivity.class, dependants.getClass());
        assertEquals("Vivek Nair", text(dependants, R.id.txtEmployeeName));
    }

    @Test
    public void preEnrolmentEmployeeAddsSonAndFather() {
        Activity screen = signIn(employeeLogin(), "KS2002@KSPL01", "Enrol@2002");
        waitForMembers(screen, "Neha Gowda");
        AlertDialog add = addDialog(screen, "Kabir Gowda", "Son", 2016, 6, 10);
        CheckBox adopted = add.findViewById(R.id.chkIsAdopted);
        // Two clicks leave the checkbox unchecked, so the stored IS_ADOPTED value must be "0".
        adopted.performClick();
        adopted.performClick();
        add.findViewById(R.id.btnSubmit).performClick();
        waitForToast("Kabir Gowda added as Son");
        waitForMembers(screen, "Kabir Gowda");
        assertEquals("Son", member("F-KSPL-2002", "Kabir Gowda").get("RELATION"));
        assertEquals("0", member("F-KSPL-2002", "Kabir Gowda").get("IS_ADOPTED"));

        // with a son covered, the screen leaves "Daughter(2)" out of the relations it offers
        waitUntil("relations", () -> !Arrays.asList(ConfigurationParameter.getInstance().RELATION_NAME).contains("Daughter(2)"));
        addDialog(screen, "Mahesh Gowda", "Father", 1962, 1, 20).findViewById(R.id.btnSubmit).performClick();
        waitForToast("Mahesh Gowda added as Father");
        waitForMembers(screen, "Mahesh Gowda");
        assertEquals("Father", member("F-KSPL-2002", "Mahesh Gowda").get("RELATION"));
        editName(screen, "Kabir Gowda", "Kabir N Gowda");
        // Only the name was edited, so the stored date of birth is still the one picked when the
        // son was added.
        assertEquals("2016-06-10", String.valueOf(member("F-KSPL-2002", "Kabir N Gowda").get("DOB")));
        // The age field shows the employee's age as held in BroCorpAge.
        assertEquals(ConfigurationParameter.getInstance().BroCorpAge, text(screen, R.id.txtAge));
    }

    @Test
    public void dependantDatesAreChecked() {
        Activity screen = signIn(employeeLogin(), "IL1002@ILGI", "Enrol@1002");
        waitForMembers(screen, "Sneha Pillai");
        AlertDialog add = addDialog(screen, "", "Son", 1990, 1, 1);
        // The date checks run when a date is picked, before submission: a son born in 1990 is
        // older than the child limit.
        assertEquals("Child age should not be more than 25 years", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.btnSubmit).performClick();
        // Submitting with an empty name is refused even though a date is set.
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        pickDate(add.findViewById(R.id.btnDate), 2030, 1, 1);
        // The toast text, misspelling and leading space included, is compared verbatim.
        assertEquals(" DOB will not be Furture Date", ShadowToast.getTextOfLatestToast());
        ((Spinner) add.findViewById(R.id.spinnerRelation)).setSelection(Arrays.asList(ConfigurationParameter.getInstance().RELATION_NAME)
                .indexOf("Mother"));
        // Switching to an adult relation makes the next date subject to the adult age check
        // instead of the child one.
        idle();
        pickDate(add.findViewById(R.id.btnDate), 2015, 1, 1);
        assertEquals("Adult age should be more than 18 years", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void employeeAddsEditsDependantAndTakesTopUp() {
        Activity home = signIn(employeeLogin(), "MR4001@MAER", "Vivek@2026");
        Activity screen = choose(home, home.findViewById(R.id.listviewcase), "Dependant Details");
        waitForMembers(screen, "Anjali Nair");
        addDialog(screen, "Meera Nair", "Daughter", 2019, 3, 15).findViewById(R.id.btnSubmit).performClick();
        waitForToast("Meera Nair added as Daughter");
        waitForMembers(screen, "Meera Nair");
        assertEquals("Daughter", member("F-MAER-4001", "Meera Nair").get("RELATION"));

        // an edit of the wife's name alone keeps her date of birth (not the date picked for the daughter)
        editName(screen, "Anjali Nair", "Anjali V Nair");
        assertEquals("Wife", member("F-MAER-4001", "Anjali V Nair").get("RELATION"));
        // Without a date picked in the edit dialog, the wife's stored date stays unchanged rather
        // than taking the daughter's date.
        assertEquals("1990-06-23", String.valueOf(member("F-MAER-4001", "Anjali V Nair").get("DOB")));

        // the next dependant needs a date of its own (the wife's, left by the edit, is not sent), and a third son is taken
        AlertDialog add = addDialog(screen, "Ravi Nair", "Son(3)");
        add.findViewById(R.id.btnSubmit).performClick();
        // The screen demands a date for each new dependant instead of reusing one left over from
        // the edit.
        assertEquals("Please Select Date of Birth", ShadowToast.getTextOfLatestToast());
        pickDate(add.findViewById(R.id.btnDate), 2021, 5, 5);
        add.findViewById(R.id.btnSubmit).performClick();
        waitForToast("Ravi Nair added as Son(3)");
        waitForMembers(screen, "Ravi Nair");
        assertEquals("2021-05-05", String.valueOf(member("F-MAER-4001", "Ravi Nair").get("DOB")));

        screen.findViewById(R.id.chkTopUp).performClick();
        Spinner topUp = screen.findViewById(R.id.spinnerTopUp);
        for (int i = 0; i < topUp.getCount(); i++) {
            if ("1 Lakh".equals(topUp.getItemAtPosition(i))) {
                // Selects the spinner entry whose text is "1 Lakh"; the loop keeps the last match
                // if there were several.
                topUp.setSelection(i);
            }
        }
        idle();
        screen.findViewById(R.id.btnAddTopUp).performClick();
        waitForToast("Top up Sum Insured Added Successfully");
        // The top-up amount is shown as the plain number 100000.
        waitUntil("top-up shown", () -> "100000".equals(text(screen, R.id.txtTopSI)));
        // compareTo ignores scale, so a stored value of 100000.00 still equals 100000, where
        // equals would fail.
        assertEquals(0, new java.math.BigDecimal("100000").compareTo((java.math.BigDecimal) member("F-MAER-4001", "Vivek Nair").get("TOP_UP_SI")));
        assertEquals(ConfigurationParameter.getInstance().BroCorpAge, text(screen, R.id.txtAge));
    }

    @Test
    public void gridMenuThatIntimationReturnsToOffersClaims() {
        Activity home = signIn(employeeLogin(), "MR4001@MAER", "Vivek@2026");
        Activity intimation = choose(home, home.findViewById(R.id.listviewcase), "Intimate Claim");
        // Cancelling the intimation screen starts the grid menu rather than simply closing.
        intimation.findViewById(R.id.btnCancel).performClick();
        Activity grid = follow(intimation);
        assertEquals(GridMenuPageTest.class, grid.getClass());
        Activity claims = choose(grid, grid.findViewById(R.id.listviewcase), "Claim Details");
        assertEquals(ViewMyClaims.class, claims.getClass());
        assertTrue(shows(claims).contains("CCN2640101"));
    }
}
