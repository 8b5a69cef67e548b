/*
 * Drives the corporate HR flows end to end under Robolectric and checks each screen against rows
 * read straight from StubServer's database. Each test enters through the login-choice screen and
 * moves from screen to screen by clicking views. The helpers build on each other: type feeds
 * loginScreen, and signIn goes one screen further. policySummary and vipScreen build on signIn, so
 * a change to the sign-in path touches almost every test. Some tests also read values back through
 * the ConfigurationParameter singleton, such as POLICY_NO, CorpClaimNumber and ClaimStatusFlag,
 * which the app's screens fill in.
 */
package health.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Corporate HR jobs, from the login-choice screen's "Corporate HR" card, against the stand-in server. */
public class CorporateTest extends AppRun {

    /**
     * Policy number that ILGI's HR picks in most tests. The SQL counts filter on it, so expected
     * numbers follow whatever data the server holds for this policy.
     */
    private static final String ILGI_POLICY = "GHP-ILGI-2026-001";

    /**
     * Returns a single row as a map. Callers read its columns with upper-case keys (for example
     * "CITY" for a column selected as city).
     */
    private static Map<String, Object> one(String sql, Object... args) {
        return StubServer.start().db.one(sql, args);
    }

    /**
     * Callers alias COUNT(*) as n, and the key comes back as "N". Going through Number turns
     * whatever numeric type the row holds into a long.
     */
    private static long count(String sql, Object... args) {
        return ((Number) one(sql, args).get("N")).longValue();
    }

    /**
     * Runs the tasks queued on the main looper, so work posted by a click or a selection takes
     * effect before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a field and types into it. */
    private static void type(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        // Focus is set on the view and also recorded in the activity's shadow, so code that asks
        // the activity for its current focus finds this field.
        field.requestFocus();
        shadowOf(a).setCurrentFocus(field);
        field.setText(text);
    }

    /** Login choice, the "Corporate HR" card, user name and password, "Login". */
    private static Activity loginScreen(String user, String password) {
        Activity choice = open(LoginCheckActivity.class);
        // The card's click starts the login screen, and follow takes that started screen to type
        // into.
        choice.findViewById(R.id.linearlayout_corporateHr).performClick();
        Activity login = follow(choice);
        type(login, R.id.txtUserName, user);
        type(login, R.id.txtPassword, password);
        // The next screen is not taken here, so signInRulesAndHomeLinks can check a failed login
        // and retry on this same activity.
        login.findViewById(R.id.btnlogin).performClick();
        return login;
    }

    /**
     * With right credentials the login starts the corporate home, which next returns. A wrong
     * password starts nothing (see signInRulesAndHomeLinks), so callers pass valid pairs.
     */
    private static Activity signIn(String user, String password) {
        return next(loginScreen(user, password));
    }

    /** Chooses an item of a spinner by its text, as the user does. */
    private static void choose(Spinner spinner, String item) {
        // The spinner's items arrive after sign-in, so the wait comes first. Without it,
        // getAdapter() could still be null on the first pass of the loop.
        waitUntil("spinner items", () -> spinner.getAdapter() != null);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Items match by equals on their text. A missing item leaves the selection as it was.
            // With duplicate items the last match wins, because the loop never breaks.
            if (item.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
            }
        }
        // Lets the selection listener's posted work run, so code that reads the chosen item sees
        // the new one.
        idle();
    }

    /** Signed in as ILGI's HR, the policy chosen and "Go": the policy summary screen. */
    private static Activity policySummary() {
        Activity home = signIn("ilgi.hr", "Ilgi@123");
        // Index 0 of this spinner is a leading entry and not a policy (the home test expects one
        // extra item, with the policy at index 1), so choosing by text skips it.
        choose(home.findViewById(R.id.txtPolicyList), ILGI_POLICY);
        home.findViewById(R.id.btnGo).performClick();
        return next(home);
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text starts with the
     * prefix. For example, "Active Members" matches a row reading "Active Members : 12". Returns
     * null when nothing matches, so a caller that clicks the result fails with a
     * NullPointerException if a label changes.
     */
    private static TextView rowWith(View root, String start) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(start)) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                TextView t = rowWith(((android.view.ViewGroup) root).getChildAt(i), start);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static void clickRow(ListView list, int position) {
        // Waits until a row exists at the position: position 1 needs at least two rows. It then
        // builds that row's view and clicks it, using the position as the id as well.
        waitUntil("list rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void hrSignsInAndHomeShowsCorporatePoliciesAndProfile() {
        Activity home = signIn("ilgi.hr", "Ilgi@123");
        assertEquals(CorporateHomeActivity.class, home.getClass());
        // The login must leave the group code in the "MyPRE" preferences and must not store the
        // password there.
        assertEquals("ILGI", home.getSharedPreferences("MyPRE", 0).getString("GroupCode", null));
        assertEquals(null, home.getSharedPreferences("MyPRE", 0).getString("Pass", null));
        Map<String, Object> corp = one("SELECT corp_name, city, contact_person FROM corporates WHERE group_code = ?", "ILGI");
        TextView address = home.findViewById(R.id.txtAddress);
        // The profile fills in later. Waiting for the city to show in the address lets the name
        // and contact checks below read loaded values.
        waitUntil("profile", () -> address.getText().toString().contains((String) corp.get("CITY")));
        assertEquals(corp.get("CORP_NAME"), ((TextView) home.findViewById(R.id.txtCorporateName)).getText().toString());
        assertEquals(corp.get("CONTACT_PERSON"), ((TextView) home.findViewById(R.id.txtContactPerson)).getText().toString());
        Spinner policies = home.findViewById(R.id.txtPolicyList);
        waitUntil("policies", () -> policies.getAdapter() != null);
        // One more than the policy rows, because index 0 holds a leading entry; the first policy
        // sits at index 1.
        assertEquals(count("SELECT COUNT(*) AS n FROM policies WHERE group_code = ?", "ILGI") + 1, policies.getAdapter().getCount());
        assertEquals(ILGI_POLICY, policies.getAdapter().getItem(1));
    }

    @Test
    public void signInRulesAndHomeLinks() {
        Activity login = loginScreen("ilgi.hr", "wrong");
        // A wrong password only shows a toast; the null check below proves no screen was started.
        waitForToast("Wrong Username Or Password");
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        // Only the password is blanked and the user name stays filled. That is enough for the
        // blank-value rule, whose toast is read right after the click with no wait.
        type(login, R.id.txtPassword, "");
        login.findViewById(R.id.btnlogin).performClick();
        assertEquals("Blank Values Are Not Allowed", ShadowToast.getTextOfLatestToast());

        Intent portal = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tpa-portal.example/Static/ForgotPassword.aspx"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser activity for the forgot-password VIEW intent, so the package manager
        // can resolve it when the link is clicked. The test then compares only the URI that was
        // started.
        shadowOf(login.getPackageManager()).addResolveInfoForIntent(portal, browser);
        login.findViewById(R.id.txt_forgetPassword).performClick();
        assertEquals(portal.getData(), shadowOf(login).getNextStartedActivity().getData());

        // The two arrays pair by index: the card at each position must start the screen class at
        // the same position.
        int[] links = { R.id.linearlayout_locate, R.id.linearlayout_download, R.id.linearlayout_help };
        Class<?>[] screens = { LocateHosp.class, DownloadIncForm.class, AboutUs.class };
        for (int i = 0; i < links.length; i++) {
            login.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        }
        // a location-wise login sees only its own policies
        Activity home = signIn("kaveri.blr", "Kaveri@456");
        Spinner policies = home.findViewById(R.id.txtPolicyList);
        waitUntil("policies", () -> policies.getAdapter() != null);
        // Two items: the leading entry plus the single policy of this location-wise login.
        assertEquals(2, policies.getAdapter().getCount());
        assertEquals("GHP-KSPL-2026-101", policies.getAdapter().getItem(1));
        // "Go" with no policy chosen
        home.findViewById(R.id.btnGo).performClick();
        assertEquals("Select Policy Number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hrChangesPasswordAndSignsInWithTheNewOne() {
        Activity home = signIn("meridian.hr", "Meridian@123");
        // The profile image opens the menu. The test then calls onMenuItemClick directly with a
        // RoboMenuItem carrying the change-password id, instead of tapping the popup.
        home.findViewById(R.id.img_profile).performClick();
        ((CorporateHomeActivity) home).onMenuItemClick(new org.robolectric.fakes.RoboMenuItem(R.id.action_changePassword));
        Activity change = follow(home);
        change.findViewById(R.id.btnUpdate).performClick();
        assertEquals("All fields are required.", ShadowToast.getTextOfLatestToast());
        type(change, R.id.oldPassword, "Meridian@123");
        type(change, R.id.newPassword, "Meridian@456");
        // The confirmation differs from the new password by one character, so only the matching
        // rule can fail here.
        type(change, R.id.confirmPassword, "Meridian@457");
        change.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Password Not matching", ShadowToast.getTextOfLatestToast());
        // All three fields are typed again before the successful update.
        type(change, R.id.oldPassword, "Meridian@123");
        type(change, R.id.newPassword, "Meridian@456");
        type(change, R.id.confirmPassword, "Meridian@456");
        change.findViewById(R.id.btnUpdate).performClick();
        waitForToast("Password updated successfully");
        // The new password is checked both in the database and by a fresh sign-in. The finally
        // block writes the old password back even when an assertion fails, so later sign-ins as
        // meridian.hr still work.
        try {
            assertEquals("Meridian@456", one("SELECT password FROM corporate_users WHERE user_name = ?", "meridian.hr").get("PASSWORD"));
            assertEquals(CorporateHomeActivity.class, signIn("meridian.hr", "Meridian@456").getClass());
        } finally {
            StubServer.start().db.update("UPDATE corporate_users SET password = ? WHERE user_name = ?", "Meridian@123", "meridian.hr");
        }

        // log out: back to the start, session cleared
        ((CorporateHomeActivity) home).logoutLogin();
        // Logout asks for confirmation. The positive button confirms, and idle lets the posted
        // result run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The start screen is read from the application's shadow, not the home activity's.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FinishActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(null, home.getSharedPreferences("MyPRE", 0).getString("GroupCode", null));
    }

    @Test
    public void policySummaryShowsMemberAndClaimCounts() {
        Activity summary = policySummary();
        assertEquals(CorporateProfileActivity.class, summary.getClass());
        String shown = shows(summary);
        long active = count("SELECT COUNT(*) AS n FROM members WHERE policy_no = ? AND status = 'Active'", ILGI_POLICY);
        long deleted = count("SELECT COUNT(*) AS n FROM members WHERE policy_no = ? AND status = 'Deleted'", ILGI_POLICY);
        // Claims received leave out rows whose type is 'Claim Intimation'. Settled claims are any
        // status containing "Settled".
        long claims = count("SELECT COUNT(*) AS n FROM claims WHERE policy_no = ? AND claim_type <> 'Claim Intimation'", ILGI_POLICY);
        long settled = count("SELECT COUNT(*) AS n FROM claims WHERE policy_no = ? AND claim_status LIKE '%Settled%'", ILGI_POLICY);
        assertTrue(shown, shown.contains("Active Members : " + active));
        assertTrue(shown, shown.contains("Deleted Member : " + deleted));
        // The total is the sum of the two counts: 8 active and 2 deleted must show "Total Members
        // : 10".
        assertTrue(shown, shown.contains("Total Members : " + (active + deleted)));
        assertTrue(shown, shown.contains("Claims Received : " + claims));
        assertTrue(shown, shown.contains("Settled Claims : " + settled));
    }

    @Test
    public void activeMemberSearchOpensDetailsAndECard() {
        Activity summary = policySummary();
        rowWith(summary.getWindow().getDecorView(), "Active Members").performClick();
        Activity search = follow(summary);
        search.findViewById(R.id.btnSearch).performClick();
        // The expected toast text starts with a space and must match exactly.
        assertEquals(" Blank Values Are Not Allowed", ShadowToast.getTextOfLatestToast());
        type(search, R.id.txtEmpCode, "IL1001");
        search.findViewById(R.id.btnSearch).performClick();
        ListView list = search.findViewById(R.id.listviewMember);
        // Clicking row 1 waits for at least two rows, so the employee code must match two or more
        // active members. The count check after it ties the list to the query.
        clickRow(list, 1);
        assertEquals(count("SELECT COUNT(*) AS n FROM members WHERE policy_no = ? AND employee_code = ? AND status = 'Active'",
                ILGI_POLICY, "IL1001"), list.getAdapter().getCount());
        Activity detail = follow(search);
        assertEquals("Priya Joshi", ((TextView) detail.findViewById(R.id.txtPatientName)).getText().toString());
        assertEquals("CW2610002", ((TextView) detail.findViewById(R.id.txtHIID)).getText().toString());
        detail.findViewById(R.id.linearCard).performClick();
        // The e-card is opened after a wait, so the test polls for the started intent before
        // taking it.
        waitUntil("e-card", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The card URL ends with /ecard/, then the policy number, then the member id plus ".pdf".
        assertTrue(view.getDataString(), view.getDataString().endsWith("/ecard/" + ILGI_POLICY + "/CW2610002.pdf"));
        detail.findViewById(R.id.linearAllCard).performClick();
        waitUntil("family e-card", () -> shadowOf(detail).peekNextStartedActivity() != null);
        // The family card uses the family code in place of the member id.
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().endsWith("/ecard/" + ILGI_POLICY + "/F-ILGI-1001.pdf"));
    }

    @Test
    public void deletedMemberSearchListsTakenOffMembers() {
        Activity summary = policySummary();
        rowWith(summary.getWindow().getDecorView(), "Deleted Member").performClick();
        Activity search = follow(summary);
        assertEquals(DeleteMemberSearchActivity.class, search.getClass());
        type(search, R.id.txtEmpName, "Sheikh");
        search.findViewById(R.id.btnSearch).performClick();
        ListView list = search.findViewById(R.id.listviewClaim);
        clickRow(list, 0);
        // The LIKE pattern has no trailing %, so it counts only deleted members whose name ends
        // with the typed text.
        assertEquals(count("SELECT COUNT(*) AS n FROM members WHERE policy_no = ? AND name LIKE '%Sheikh' AND status = 'Deleted'",
                ILGI_POLICY), list.getAdapter().getCount());
        Activity detail = follow(search);
        assertEquals("Farhan Sheikh", ((TextView) detail.findViewById(R.id.txtPatientName)).getText().toString());
        assertEquals("Deleted", ((TextView) detail.findViewById(R.id.txtStatus)).getText().toString());
    }

    /** Malabar's HR (V.I.P. and priority allowed) signed in, "Set VIP and Priority Claim" on the home. */
    private static Activity vipScreen() {
        Activity home = signIn("malabar.hr", "Malabar@123");
        // The set-priority card is clicked only after the home screen has put a policy number in
        // ConfigurationParameter.
        waitUntil("policies", () -> ConfigurationParameter.getInstance().POLICY_NO != null);
        home.findViewById(R.id.li_setpriority).performClick();
        return follow(home);
    }

    @Test
    public void vipAndPriorityRules() {
        Activity vip = vipScreen();
        vip.findViewById(R.id.btnSearch).performClick();
        // Validation order: an empty employee code is reported first, then a missing policy, then
        // an unknown employee, found only after the server is asked.
        assertEquals(" Blank Values Are Not Allowed", ShadowToast.getTextOfLatestToast());
        type(vip, R.id.txtEmpCode, "MR4001");
        vip.findViewById(R.id.btnSearch).performClick();
        assertEquals("Select Policy Number", ShadowToast.getTextOfLatestToast());
        choose(vip.findViewById(R.id.txtPolicyList), "GHP-MAER-2026-401");
        type(vip, R.id.txtEmpCode, "MR4999");
        vip.findViewById(R.id.btnSearch).performClick();
        waitForToast("No Policy Detail");

        type(vip, R.id.txtEmpCode, "MR4001");
        vip.findViewById(R.id.btnSearch).performClick();
        ListView claims = vip.findViewById(R.id.listviewActiveMember);
        waitUntil("claims", () -> claims.getAdapter() != null);
        // The claim's index in CorpClaimNumber is used as its list row, so the array and the list
        // are expected in the same order. indexOf gives -1 if the claim is absent.
        int row = java.util.Arrays.asList(ConfigurationParameter.getInstance().CorpClaimNumber).indexOf("CCN2640101");
        claims.getAdapter().getView(row, null, claims).findViewById(R.id.btnSetPriorities).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's spinner is filled by posted work, which idle runs before the buttons are
        // tried.
        idle();
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals("Please Fill the Reason ", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.txtReason)).setText("Second request");
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals("Select Priority Type: ", ShadowToast.getTextOfLatestToast());
        ((Spinner) dialog.findViewById(R.id.txtPriorityType)).setSelection(2);
        idle();
        dialog.findViewById(R.id.btnOk).performClick();
        waitForToast("Priority was already set");
        // The claim already had one request, and the refusal must not add a second row.
        assertEquals(1, count("SELECT COUNT(*) AS n FROM claim_priority_requests WHERE ccn = ?", "CCN2640101"));
    }

    /** The employee's claims that the V.I.P. screen lists for Malabar's employee policy. */
    private static ListView employeeClaims(Activity vip, String employee) {
        choose(vip.findViewById(R.id.txtPolicyList), "GHP-MAER-2026-401");
        type(vip, R.id.txtEmpCode, employee);
        vip.findViewById(R.id.btnSearch).performClick();
        ListView claims = vip.findViewById(R.id.listviewActiveMember);
        waitUntil("claims", () -> claims.getAdapter() != null);
        return claims;
    }

    @Test
    public void claimRowOfMemberNoLongerActiveOpensNoDetails() {
        // nothing in the app takes a member off a policy: the server's data does, for the wife who claimed CCN2640101
        StubServer.start().db.update("UPDATE members SET status = 'Deleted' WHERE member_id = ?", "CW2640102");
        Activity vip = vipScreen();
        ListView claims = employeeClaims(vip, "MR4001");
        clickRow(claims, java.util.Arrays.asList(ConfigurationParameter.getInstance().CorpClaimNumber).indexOf("CCN2640101"));
        // A click on this claim's row starts no screen.
        assertNull(shadowOf(vip).getNextStartedActivity());
    }

    @Test
    public void hrMarksEmployeeVipAndSetsClaimPriority() {
        Activity vip = vipScreen();
        ListView claims = employeeClaims(vip, "MR4001");
        assertEquals("Vivek Nair", ((TextView) vip.findViewById(R.id.txtEmployeeName)).getText().toString());
        assertEquals(count("SELECT COUNT(*) AS n FROM claims WHERE policy_no = ? AND employee_code = ?", "GHP-MAER-2026-401", "MR4001"),
                claims.getAdapter().getCount());

        vip.findViewById(R.id.btnSetVIP).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("Employee set as V.I.P");
        // Setting the employee as V.I.P. writes 'Y' on the member row with id CW2640101.
        assertEquals("Y", one("SELECT vip FROM members WHERE member_id = ?", "CW2640101").get("VIP"));

        // The loop finds the row of CCN2640102 in CorpClaimNumber. The last match wins, and row
        // stays -1 if the claim is missing.
        int row = -1;
        for (int i = 0; i < claims.getAdapter().getCount(); i++) {
            if ("CCN2640102".equals(ConfigurationParameter.getInstance().CorpClaimNumber[i])) {
                row = i;
            }
        }
        View rowView = claims.getAdapter().getView(row, null, claims);
        rowView.findViewById(R.id.btnSetPriorities).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtReason)).setText("Emergency angioplasty");
        Spinner priority = dialog.findViewById(R.id.txtPriorityType);
        priority.setSelection(1);
        idle();
        // Read after idle, so the expected priority is whatever text sits at index 1 of the
        // dialog's spinner.
        String chosen = (String) priority.getSelectedItem();
        dialog.findViewById(R.id.btnOk).performClick();
        // The toast is matched by prefix, because its full text ends with a request number known
        // only after the insert.
        waitUntil("priority set", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Claim Priority Successfully Set"));
        // MAX(req_no) picks the newest request for the claim, the one this click made, and the
        // full toast text must name it.
        Map<String, Object> req = one("SELECT MAX(req_no) AS r FROM claim_priority_requests WHERE ccn = ?", "CCN2640102");
        assertEquals("Claim Priority Successfully Set Request Number is : " + req.get("R"), ShadowToast.getTextOfLatestToast());
        assertEquals(chosen, one("SELECT priority FROM claims WHERE ccn = ?", "CCN2640102").get("PRIORITY"));

        // a claim row opens the details of the member who claimed
        clickRow(claims, row);
        Activity member = follow(vip);
        assertEquals("Vivek Nair", ((TextView) member.findViewById(R.id.txtPatientName)).getText().toString());
    }

    @Test
    public void claimSearchByStatusAndByNumberOpensClaimDetails() {
        Activity summary = policySummary();
        rowWith(summary.getWindow().getDecorView(), "Settled Claims").performClick();
        Activity search = follow(summary);
        // Load All lists every settled claim of the policy, without a search value.
        search.findViewById(R.id.txtLoadAll).performClick();
        ListView list = search.findViewById(R.id.listviewClaim);
        waitUntil("claims", () -> list.getAdapter() != null);
        assertEquals(count("SELECT COUNT(*) AS n FROM claims WHERE policy_no = ? AND claim_status LIKE '%Settled%'", ILGI_POLICY),
                list.getAdapter().getCount());

        search.findViewById(R.id.txtLoadAll).performClick();
        type(search, R.id.txtCCN, "CCN2600101");
        search.findViewById(R.id.btnSearch).performClick();
        // Row 0 is clicked once it exists, and the count check after it confirms the number search
        // found exactly one claim.
        clickRow(list, 0);
        assertEquals(1, list.getAdapter().getCount());
        Activity detail = next(search);
        assertEquals(MyClaimDetails.class, detail.getClass());
        String shown = shows(detail);
        assertTrue(shown, shown.contains("CCN2600101"));
        assertTrue(shown, shown.contains("Lifeline Multispeciality Hospital"));

        // the corporate claim detail screen, started by its host with the same state
        Activity corp = open(CorporateClaimDetailActivity.class);
        assertTrue(shows(corp).contains("Appendicitis"));
        // Tapping the deducted amount shows a dialog, then starts the deduction list.
        corp.findViewById(R.id.textclmddamt).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Activity deductions = next(corp);
        assertEquals(DeducedList.class, deductions.getClass());
        assertTrue(shows(deductions).contains("LMH/26/4471"));

        // a search that finds nothing takes away the rows of the one before
        type(search, R.id.txtCCN, "CCN2699999");
        search.findViewById(R.id.btnSearch).performClick();
        // A search with no result must drop the old adapter, not keep the earlier rows, and must
        // show a toast.
        waitUntil("empty list", () -> list.getAdapter() == null);
        assertEquals("No Details available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void corporateClaimDetailShowsCashlessBreakupAndSetsPriority() {
        Activity summary = policySummary();
        rowWith(summary.getWindow().getDecorView(), "AL Claims").performClick();
        Activity search = follow(summary);
        type(search, R.id.txtCCN, "CCN2600104");
        search.findViewById(R.id.btnSearch).performClick();
        clickRow(search.findViewById(R.id.listviewClaim), 0);
        next(search);

        // Opened directly after the cashless claim's details, so it shows CCN2600104.
        Activity corp = open(CorporateClaimDetailActivity.class);
        corp.findViewById(R.id.cashlessbrkup).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Activity breakup = next(corp);
        assertEquals(ViewCashlessDet.class, breakup.getClass());
        assertTrue(shows(breakup), shows(breakup).contains("CCN2600104"));

        corp.findViewById(R.id.btnSetPriorities).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtReason)).setText("Patient in ICU");
        idle();
        dialog.findViewById(R.id.btnOk).performClick();
        // A reason alone is not enough: with no priority type chosen the OK button only shows a
        // toast.
        assertEquals("Select Priority Type: ", ShadowToast.getTextOfLatestToast());
        Spinner priority = dialog.findViewById(R.id.txtPriorityType);
        priority.setSelection(1);
        idle();
        dialog.findViewById(R.id.btnOk).performClick();
        waitUntil("priority set", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Claim Priority Successfully Set"));
        // The priority is written on the claim row whose ccn_ext is '0'. The request row keeps the
        // reason typed into the dialog.
        assertEquals(priority.getSelectedItem(), one("SELECT priority FROM claims WHERE ccn = ? AND ccn_ext = '0'", "CCN2600104").get("PRIORITY"));
        assertEquals("Patient in ICU", one("SELECT reason FROM claim_priority_requests WHERE ccn = ?", "CCN2600104").get("REASON"));
    }

    @Test
    public void documentChecklistFromHome() {
        Activity home = signIn("ilgi.hr", "Ilgi@123");
        home.findViewById(R.id.li_docchecklist).performClick();
        Activity checklist = follow(home);
        ListView groups = checklist.findViewById(R.id.lvGroups);
        // Each doc_groups row is one entry in the group list.
        assertEquals(count("SELECT COUNT(*) AS n FROM doc_groups"), groups.getAdapter().getCount());
        clickRow(groups, 0);
        ListView docs = checklist.findViewById(R.id.lvDocuments);
        waitUntil("documents", () -> docs.getAdapter() != null);
        // The documents shown for the first group must equal the items joined to that group by its
        // name.
        assertEquals(count("SELECT COUNT(*) AS n FROM doc_group_items i JOIN doc_groups g ON g.group_id = i.group_id WHERE g.group_name = ?",
                groups.getAdapter().getItem(0)), docs.getAdapter().getCount());
    }

    @Test
    public void corporateDashboardRefreshesCountsAndOpensLists() {
        // Signing in first leaves the session that the directly opened dashboard works from.
        signIn("ilgi.hr", "Ilgi@123");
        Activity dash = open(CorporateDashboardActivity.class);
        choose(dash.findViewById(R.id.spinnerPolicy), ILGI_POLICY);
        dash.findViewById(R.id.BtnRefresh).performClick();
        TextView received = dash.findViewById(R.id.txtClaimsReceived);
        // The counts arrive after Refresh; a non-empty "claims received" text marks that they have
        // loaded.
        waitUntil("claim counts", () -> received.getText().length() > 0);
        assertEquals(String.valueOf(count("SELECT COUNT(*) AS n FROM members WHERE policy_no = ? AND vip = 'Y' AND status = 'Active'",
                ILGI_POLICY)), ((TextView) dash.findViewById(R.id.txtVIPMembers)).getText().toString());
        assertEquals(String.valueOf(count("SELECT COUNT(*) AS n FROM claims WHERE policy_no = ? AND claim_type <> 'Claim Intimation'",
                ILGI_POLICY)), received.getText().toString());

        dash.findViewById(R.id.txtEmployees).performClick();
        assertEquals(ActiveMemberSearchActivity.class, follow(dash).getClass());
        dash.findViewById(R.id.txtSettledClaims).performClick();
        Activity claims = follow(dash);
        // The settled-claims link records its status in ConfigurationParameter, and the claim
        // search opened next lists by that status.
        assertEquals("Settled Claims", ConfigurationParameter.getInstance().ClaimStatusFlag);
        claims.findViewById(R.id.txtLoadAll).performClick();
        ListView list = claims.findViewById(R.id.listviewClaim);
        waitUntil("claims", () -> list.getAdapter() != null);
        assertTrue(list.getAdapter().getCount() > 0);
    }

    @Test
    public void corporateECardsListedAndMailed() {
        signIn("ilgi.hr", "Ilgi@123");
        // Waits for the home's policy number before opening the e-card screen directly.
        waitUntil("policies", () -> ConfigurationParameter.getInstance().POLICY_NO != null);
        Activity ecards = open(CorpEcardActivity.class);
        choose(ecards.findViewById(R.id.txtPolicyList), ILGI_POLICY);
        type(ecards, R.id.txtFamilyCode, "F-ILGI-1001");
        ecards.findViewById(R.id.btnEcard).performClick();
        ListView list = ecards.findViewById(R.id.corpPolicyList);
        waitUntil("e-cards", () -> list.getAdapter() != null);
        // Only active members of the family code are listed.
        assertEquals(count("SELECT COUNT(*) AS n FROM members WHERE policy_no = ? AND family_code = ? AND status = 'Active'",
                ILGI_POLICY, "F-ILGI-1001"), list.getAdapter().getCount());
        assertTrue(shows(ecards), shows(ecards).contains("Rohan Joshi"));
        clickRow(list, 0);
        // A row click opens a dialog asking for the address to mail the card to.
        AlertDialog mail = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) mail.findViewById(R.id.txtEmail)).setText("hr.desk@indus-lighting.example");
        mail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("Email has been sent Successfully");
        // A successful send leaves a row in mail_log for that address.
        assertNotNull(one("SELECT subject FROM mail_log WHERE mail_to = ?", "hr.desk@indus-lighting.example"));
    }
}
