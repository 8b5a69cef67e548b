/*
 * Drives the claim screens under Robolectric against StubServer and checks them by reading views
 * and the server's database. Each test starts with a sign-in through the AppRun helpers.
 * openClaims fires the drawer's claims item and waits for the list adapter, and claimNumbers reads
 * the rows. openRow taps a row by claim number and follows the details activity it starts.
 * openClaim chains sign-in, ticking the closed-claims box and openRow. Tests that make the app
 * write to the server first wait for the confirming toast, then read the newest matching row.
 */
package health.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** A member's claims: list, details, cashless breakup, deductions, location and feedback, against the stand-in server. */
public class MemberClaimsTest extends AppRun {

    /** Farah Khan: retail, no second factor; claims CCN2600602 (open) and CCN2600601 (closed, no breakup, no deductions). */
    private static final String FARAH = "IHP-2026-5002";
    /** Sanjay Mehta: retail with a second factor; claims CCN2600502 (open) and CCN2600501 (closed, cashless, paid). */
    private static final String SANJAY = "IHP-2026-5001";

    /** Signs the policy holder in through the login screens (second factor: the Carewell ID, where asked); the member home. */
    private static AppCompatActivity signIn(String policyNo, String carewellId) {
        // The ternary picks the insurer that signInPolicyHolder is given: FARAH's policy gets the
        // first name, and every other policy number gets the second. A new policy constant with a
        // different insurer would need its own case here.
        return (AppCompatActivity) signInPolicyHolder(policyNo.equals(FARAH) ? "Prakash General Insurance Ltd." : "Suraksha Health Insurance Ltd.",
                policyNo, carewellId);
    }

    private static void idle() {
        // Runs every task queued on the Robolectric main looper, so work posted earlier has
        // finished before the next step reads or taps views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens "My Claims" from the drawer; returns the claims fragment once its list shows. */
    private static Fragment openClaims(AppCompatActivity main) {
        // Drains the looper first, so work posted during sign-in has run before the menu action
        // fires.
        idle();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_claimdetails, 0);
        // The list fills asynchronously. The wait passes only once a fragment tagged "claim"
        // exists, has a view, and its list has an adapter. A load that never sets an adapter keeps
        // waiting until waitUntil gives up.
        waitUntil("claims list", () -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("claim");
            return f != null && f.getView() != null && ((ListView) f.getView().findViewById(R.id.listviewclaims)).getAdapter() != null;
        });
        // Looked up again here because the fragment found inside the lambda cannot leave it.
        return main.getSupportFragmentManager().findFragmentByTag("claim");
    }

    /** The claim numbers the list shows, in order. */
    private static String[] claimNumbers(ListView list) {
        // The array is sized from the adapter's count at call time. Calling it again after the
        // adapter changes, for example after the closed box is ticked, gives the new contents.
        String[] ccn = new String[list.getAdapter().getCount()];
        for (int i = 0; i < ccn.length; i++) {
            // getView with a null convertView inflates a fresh row for each position, so rows can
            // be read even when the list has never been laid out on screen.
            ccn[i] = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.claimno)).getText().toString();
        }
        return ccn;
    }

    /** Signs in, lists the claims (closed ones too) and opens the claim's details. */
    private static Activity openClaim(String policyNo, String carewellId, String ccn) {
        AppCompatActivity main = signIn(policyNo, carewellId);
        // Ticking chkClosed before searching puts closed claims in the list too, so openRow can
        // find open and closed claims alike.
        openClaims(main).getView().findViewById(R.id.chkClosed).performClick();
        return openRow(main, ccn);
    }

    /** Taps the claim's row in the claims list that shows, and opens the details screen that follows. */
    private static Activity openRow(AppCompatActivity main, String ccn) {
        ListView list = main.getSupportFragmentManager().findFragmentByTag("claim").getView().findViewById(R.id.listviewclaims);
        // indexOf returns -1 when the number is not shown, so callers must pass a claim that the
        // current list contains.
        int row = Arrays.asList(claimNumbers(list)).indexOf(ccn);
        // The row index is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // peekNextStartedActivity looks without consuming, so follow can still take the same
        // intent and start the details screen.
        waitUntil("claim details", () -> shadowOf(main).peekNextStartedActivity() != null);
        return follow(main);
    }

    /**
     * Casts the view to TextView, so the id must name a TextView on that activity.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void claimsListShowsOpenClaimsThenClosedOnes() {
        // Counts the existing log rows with this action before the test, so the later check
        // measures only this test's increase whatever earlier runs logged.
        int visits = StubServer.start().db.query("SELECT log_id FROM user_log WHERE policy_no = ? AND action = ?", FARAH, "Tile MClm").size();
        AppCompatActivity main = signIn(FARAH, null);
        View claims = openClaims(main).getView();
        ListView list = claims.findViewById(R.id.listviewclaims);
        // Before the closed box is ticked, only the open claim is listed.
        assertEquals(Arrays.asList("CCN2600602"), Arrays.asList(claimNumbers(list)));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Marina Speciality Hospital", ((TextView) row.findViewById(R.id.FirstText)).getText().toString());
        assertEquals("Query Raised", ((TextView) row.findViewById(R.id.clstatus)).getText().toString());

        // Ticking the box refills the same ListView: the open claim stays first and the closed one
        // follows, so claimNumbers is read again from the same list.
        claims.findViewById(R.id.chkClosed).performClick();
        assertEquals(Arrays.asList("CCN2600602", "CCN2600601"), Arrays.asList(claimNumbers(list)));
        View paid = list.getAdapter().getView(1, null, list);
        // Only the closed, paid row is checked for the paid-amount block and its amount.
        assertEquals(View.VISIBLE, paid.findViewById(R.id.linearlayout_paidAmt).getVisibility());
        assertEquals("38000", ((TextView) paid.findViewById(R.id.txtPaidAmt)).getText().toString());
        // Expects exactly two new log rows with this action from this test's steps, compared with
        // the count taken at the start.
        assertEquals(visits + 2, StubServer.start().db.query("SELECT log_id FROM user_log WHERE policy_no = ? AND action = ?",
                FARAH, "Tile MClm").size());
    }

    @Test
    public void claimDetailsShowAmountsDatesHospitalAndStatus() {
        // Opens the closed cashless claim of the member who signs in with a second factor.
        Activity details = openClaim(SANJAY, "CW5001001", "CCN2600501");
        assertEquals(MyClaimDetails.class, details.getClass());
        assertEquals("CCN2600501", text(details, R.id.textclmno));
        assertEquals("Tara Mehta", text(details, R.id.textclmname));
        assertEquals("15/10/2026", text(details, R.id.textclmdate));
        assertEquals("Settled", text(details, R.id.textclmstate));
        assertEquals("Cashless", text(details, R.id.textclmtype));
        assertEquals("Saket City Hospital", text(details, R.id.textclmhname));
        assertEquals("New Delhi", text(details, R.id.textclmhcity));
        assertEquals("17/10/2026", text(details, R.id.textclmdsdate));
        // The three amounts are consistent: claimed 48000 minus deducted 4000 gives the settled
        // 44000 checked two lines below.
        assertEquals("48000", text(details, R.id.textclmlgamt));
        assertEquals("4000", text(details, R.id.textclmddamt));
        assertEquals("44000", text(details, R.id.textclmstamt));
        assertEquals("Tonsillectomy", text(details, R.id.txtdiagnosis));
        assertEquals("NEFT261102005", text(details, R.id.textUtrNo));
        // The feedback link is visible on this claim's details; the feedback tests below start
        // from it.
        assertEquals(View.VISIBLE, details.findViewById(R.id.txtFeedback).getVisibility());
    }

    @Test
    public void cashlessBreakupAndDeductionsOpenTheirLists() {
        // Signs in as an employee of a corporate rather than as a policy holder, with a password.
        AppCompatActivity main = (AppCompatActivity) signInEmployee("IL1001", "Indus Lighting and Glass Industries Ltd", "Rohan@2026");
        openClaims(main).getView().findViewById(R.id.chkClosed).performClick();
        // This row is an authorised cashless claim, and the details relabel the amount fields for
        // it.
        Activity authorised = openRow(main, "CCN2600104");
        assertEquals("Requested Amount", text(authorised, R.id.tvereqamt));
        assertEquals("AL Amount", text(authorised, R.id.tvesetamt));
        assertEquals("75000", text(authorised, R.id.textclmstamt));
        // The breakup link shows for this claim, and tapping it opens the cashless breakup screen.
        assertEquals(View.VISIBLE, authorised.findViewById(R.id.cashlessbrkup).getVisibility());
        authorised.findViewById(R.id.cashlessbrkup).performClick();
        Activity cashless = next(authorised);
        ExpandableListAdapter lines = ((ExpandableListView) cashless.findViewById(R.id.cashexplv)).getExpandableListAdapter();
        // The breakup has one group per extension of the claim, 0 and 1 here. Group 1's first
        // three children carry its intimation date, requested amount and approved amount.
        assertEquals(Arrays.asList("CCN No : CCN2600104    Ext : 0", "CCN No : CCN2600104    Ext : 1"),
                Arrays.asList(lines.getGroup(0), lines.getGroup(1)));
        assertEquals(Arrays.asList("Date of Intimation : 11/12/2026", "Requested Amount : 30000", "Approved Amount : 25000"),
                Arrays.asList(lines.getChild(1, 0), lines.getChild(1, 1), lines.getChild(1, 2)));

        // openRow is reused on the same home: the claims fragment is still there with closed
        // claims listed, so the settled claim can be found without signing in again.
        Activity settled = openRow(main, "CCN2600101");
        // Tapping the deducted amount is what opens the deductions list.
        settled.findViewById(R.id.textclmddamt).performClick();
        Activity deductions = next(settled);
        ListView bills = deductions.findViewById(R.id.lvDeductions);
        assertEquals(2, bills.getAdapter().getCount());
        // Each deduction is a single string with newline-separated fields. In the second bill,
        // 8000 minus the 1500 deducted gives the 6500 payable.
        assertEquals("Bill No : LMH/26/4472\nBill Amount : 8000\nDeducted Amount : 1500\nPayable Amount : 6500"
                + "\nRemark : Consumables not payable under the policy", bills.getAdapter().getItem(1));
    }

    @Test
    public void sendLocationStoresTheClaimAndCoordinates() {
        Activity details = openClaim(SANJAY, "CW5001001", "CCN2600501");
        // Sends the claim's location to the server.
        details.findViewById(R.id.btnLocation).performClick();
        // The request is asynchronous, so the test waits for its success toast before reading the
        // database.
        waitForToast("Send Location Successfully");
        // Newest row first, so rows from earlier runs for the same claim are not read.
        Map<String, Object> sent = StubServer.start().db.one("SELECT ccn_ext, latitude, longitude FROM claim_locations WHERE ccn = ?"
                + " ORDER BY loc_id DESC", "CCN2600501");
        assertNotNull(sent);
        assertEquals("0", sent.get("CCN_EXT"));
        // Coordinates come back as strings. No location is set anywhere in this test.
        assertEquals("0.0", sent.get("LATITUDE"));
        assertEquals("0.0", sent.get("LONGITUDE"));
    }

    /** Clicks the option of every question the way a member taps the radio buttons. */
    private static void answer(ExpandableListView survey, int group, int option) {
        // Clicks one option of one question. The option index is zero-based within the group's
        // children.
        ExpandableListAdapter a = survey.getExpandableListAdapter();
        // getChildView with a null convertView builds a fresh child view, and clicking its
        // lblListItem records the choice for that group, as the stored answers below show.
        a.getChildView(group, option, false, null, survey).findViewById(R.id.lblListItem).performClick();
    }

    @Test
    public void feedbackLoadsQuestionsAndStoresAnswers() {
        Activity details = openClaim(SANJAY, "CW5001001", "CCN2600501");
        details.findViewById(R.id.txtFeedback).performClick();
        Activity feedback = follow(details);
        ExpandableListView survey = feedback.findViewById(R.id.lvExp);
        // Waits until the adapter exists and holds exactly three questions before anything is
        // answered.
        waitUntil("survey questions", () -> survey.getExpandableListAdapter() != null && survey.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals("How would you rate the time taken to settle your claim?", survey.getExpandableListAdapter().getGroup(0));
        answer(survey, 0, 1);
        answer(survey, 1, 0);
        // Option 3 of the third question is the "Others" choice, which needs text. The next
        // statement fills its edit_other field.
        answer(survey, 2, 3);
        ((EditText) survey.getExpandableListAdapter().getChildView(2, 3, false, null, survey).findViewById(R.id.edit_other))
                .setText("Branch visit");
        ((EditText) feedback.findViewById(R.id.edit_suggestions)).setText("Quick settlement");
        // Submits the answers with the suggestion text.
        feedback.findViewById(R.id.btnSubmit).performClick();
        waitForToast("Claim Feedback Submitted Sucessfully");
        // A successful submit finishes the feedback screen.
        assertTrue(feedback.isFinishing());

        // Reads the newest feedback row for this claim, whose id leads to its answers.
        Map<String, Object> stored = StubServer.start().db.one("SELECT feedback_id, ccn_ext, health_id, suggestions FROM survey_feedback"
                + " WHERE ccn = ? ORDER BY feedback_id DESC", "CCN2600501");
        assertEquals("Quick settlement", stored.get("SUGGESTIONS"));
        assertEquals("0", stored.get("CCN_EXT"));
        // The stored health id is the second-factor value used at sign-in.
        assertEquals("CW5001001", stored.get("HEALTH_ID"));
        List<Map<String, Object>> answers = StubServer.start().db.query("SELECT question_id, option_sr, other_text FROM survey_answers"
                + " WHERE feedback_id = ? ORDER BY question_id", stored.get("FEEDBACK_ID"));
        assertEquals(3, answers.size());
        // Stored option numbers are one-based: the zero-based option 1 given to answer(survey, 0,
        // 1) is stored as 2, and option 3 as 4.
        assertEquals(2, answers.get(0).get("OPTION_SR"));
        assertEquals(4, answers.get(2).get("OPTION_SR"));
        assertEquals("Branch visit", answers.get(2).get("OTHER_TEXT"));
    }

    @Test
    public void memberWithoutClaimsIsToldNoClaims() {
        // An employee with no claims, signing in without a password.
        AppCompatActivity main = (AppCompatActivity) signInEmployee("MR4002", "Malabar Agro Exports and Refineries Ltd", null);
        // Drains the looper before the drawer action, as openClaims does.
        idle();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_claimdetails, 0);
        // A member without claims gets only a toast.
        waitForToast("No Claims");
        // No claims fragment is added in that case.
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("claim"));
    }

    @Test
    public void claimWithoutBreakupOrDeductionsAndIncompleteFeedbackAreRefused() {
        // A closed claim with no breakup and no deductions, for the member without a second
        // factor.
        Activity details = openClaim(FARAH, null, "CCN2600601");
        details.findViewById(R.id.cashlessbrkup).performClick();
        waitForToast("Not Available");
        details.findViewById(R.id.textclmddamt).performClick();
        waitForToast("No Deduction Details");
        // Neither refused tap started an activity.
        assertEquals(null, shadowOf(details).getNextStartedActivity());

        details.findViewById(R.id.txtFeedback).performClick();
        Activity feedback = follow(details);
        ExpandableListView survey = feedback.findViewById(R.id.lvExp);
        waitUntil("survey questions", () -> survey.getExpandableListAdapter() != null && survey.getExpandableListAdapter().getGroupCount() == 3);
        // Counts all feedback rows before the attempts, so the final check shows that neither
        // refused submit stored anything.
        int stored = StubServer.start().db.query("SELECT feedback_id FROM survey_feedback").size();
        answer(survey, 0, 0);
        feedback.findViewById(R.id.btnSubmit).performClick();
        // With only the first question answered, submit is refused. The toast is checked right
        // away, with no wait, so this check runs on the device before any request.
        assertEquals("Please select appropriate option for all questions.", ShadowToast.getTextOfLatestToast());
        answer(survey, 1, 0);
        // The "Others" option is chosen but its text is left empty, which triggers the second
        // refusal.
        answer(survey, 2, 3);
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter your comments for the questions where you have selected option Others (Please Specify).",
                ShadowToast.getTextOfLatestToast());
        // A refused submit keeps the screen open.
        assertFalse(feedback.isFinishing());
        assertEquals(stored, StubServer.start().db.query("SELECT feedback_id FROM survey_feedback").size());
    }

    /** The row of a menu list whose label is this text. */
    private static int row(ListView menu, String label) {
        // Compares String.valueOf of each item, so non-String items match by their toString. The
        // first match wins.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(menu.getAdapter().getItem(i)))) {
                return i;
            }
        }
        // A label that is missing fails the test here instead of returning an invalid row.
        throw new AssertionError("no " + label);
    }

    @Test
    public void employeeClaimsFromTheBrokerMenuListAndOpen() {
        // open starts BrokerLoginMenuActivity directly, without a sign-in.
        Activity menu = open(BrokerLoginMenuActivity.class);
        ListView entries = menu.findViewById(R.id.listviewcase);
        // No view is passed, only the position of the "Pre Enrolment Login" entry.
        entries.performItemClick(null, row(entries, "Pre Enrolment Login"), 0);
        Activity login = follow(menu);
        ((EditText) login.findViewById(R.id.txtUserName)).setText("MR4001@MAER");
        ((EditText) login.findViewById(R.id.txtPassword)).setText("Vivek@2026");
        // Logs in with the employee's user name and password.
        login.findViewById(R.id.btnlogin).performClick();
        // Waits for the employee home to be started before following it.
        waitUntil("employee home", () -> shadowOf(login).peekNextStartedActivity() != null);
        Activity home = follow(login);
        ListView tiles = home.findViewById(R.id.listviewcase);
        // The home's "Claim Details" tile opens the claims as a separate ViewMyClaims activity,
        // not the drawer fragment.
        tiles.performItemClick(null, row(tiles, "Claim Details"), 0);
        waitUntil("claims", () -> shadowOf(home).peekNextStartedActivity() != null);
        Activity claims = follow(home);
        assertEquals(ViewMyClaims.class, claims.getClass());
        ListView list = claims.findViewById(R.id.listviewclaims);
        // Rows on this screen carry a "Claim No. : " prefix before the number, unlike the
        // fragment's rows.
        assertEquals(Arrays.asList("Claim No. : CCN2640102", "Claim No. : CCN2640101"), Arrays.asList(claimNumbers(list)));

        // The second row is the older claim, which has a query raised.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Activity details = next(claims);
        assertEquals("Lifeline Multispeciality Hospital", text(details, R.id.textclmhname));
        assertEquals("Query Raised", text(details, R.id.textclmstate));
        assertEquals("42000", text(details, R.id.textclmlgamt));
        // Remarks, the deficient document and the date the deficiency was raised show only on this
        // claim's details.
        assertEquals("Discharge summary awaited", text(details, R.id.txtclmrem));
        assertEquals("Discharge summary signed by the treating doctor", text(details, R.id.deficientdet));
        assertEquals("28/11/2026", text(details, R.id.txtDeficiencyRaisedDate));
    }
}
