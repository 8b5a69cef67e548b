/*
 * Robolectric tests of the broker login, the broker dashboard's claim and cashless counts, the
 * lists those counts open, and the corporate profile, checklist and V.I.P. screens. Expected
 * numbers are not fixed in the tests but counted from the StubServer database with the same
 * conditions the screens are checked against. brokerLogin starts a login without waiting for it;
 * signIn waits for the dashboard; choosePolicy must run before any count is read, because the
 * counts only reflect a policy after its refresh has finished. The dashboard, the
 * ConfigurationParameter singleton and the stub database are shared across these steps.
 */
package health.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Brokers: sign-in, the dashboard's counts, claim and cashless lists of a policy. */
public class BrokerTest extends AppRun {

    /** Login choice, the "Broker" card, the broker's code and password. */
    private static BrokerLoginActivity brokerLogin(String code, String password) {
        Activity choice = open(LoginCheckActivity.class);
        // Tapping the broker card on the login choice screen starts BrokerLoginActivity.
        choice.findViewById(R.id.linearlayout_broker).performClick();
        BrokerLoginActivity login = (BrokerLoginActivity) follow(choice);
        ((EditText) login.findViewById(R.id.txtUserName)).setText(code);
        ((EditText) login.findViewById(R.id.txtPassword)).setText(password);
        login.findViewById(R.id.btnlogin).performClick();
        // Returns without waiting, so callers can test both refusals and successful logins.
        return login;
    }

    private static BrokerDashboardActivity signIn(String code, String password) {
        BrokerLoginActivity login = brokerLogin(code, password);
        waitUntil("dashboard", () -> shadowOf(login).peekNextStartedActivity() != null);
        return (BrokerDashboardActivity) follow(login);
    }

    /** Picks the policy in the dashboard's list and refreshes the counts until the claims outstanding show. */
    private static void choosePolicy(BrokerDashboardActivity dash, String policy) {
        Spinner spinner = dash.findViewById(R.id.spinnerPolicy);
        // The spinner position is the policy's index in the singleton's BROKERPolicy_No array,
        // which the dashboard fills when it loads.
        spinner.setSelection(Arrays.asList(ConfigurationParameter.getInstance().BROKERPolicy_No).indexOf(policy));
        // The selection has taken effect once the policy text box shows the chosen policy number.
        waitUntil("policy chosen", () -> policy.equals(((EditText) dash.findViewById(R.id.editPolicyList)).getText().toString()));
        dash.findViewById(R.id.BtnRefresh).performClick();
        // The outstanding count covers open claims whose type id is neither 0 nor 1; it is read
        // from the database before waiting, so the wait compares against a fixed value.
        String os = count("NOT c.claim_type_id IN (0, 1) AND c.open_closed = 'Open'", policy);
        // Waiting for the dialog to close, as well as for the count, keeps later reads from racing
        // the rest of the refresh.
        waitUntil("counts", () -> os.equals(text(dash, R.id.txtClaimTrackOSClaims)) && !dash.dialog.isShowing());
    }

    /** The number of the policy's claims that meet the condition, as the server holds them. */
    private static String count(String condition, String policy) {
        // The condition is joined into the query text, and COUNT aliased as n comes back under key
        // "N"; COUNT always yields one row, and a count of 2 becomes "2" for comparison with
        // TextView text.
        return String.valueOf(StubServer.start().db.one("SELECT COUNT(*) AS n FROM claims c WHERE c.policy_no = ? AND " + condition, policy)
                .get("N"));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a count of the dashboard and opens the list it leads to. */
    private static Activity openList(BrokerDashboardActivity dash, int countView) {
        dash.findViewById(countView).performClick();
        // The list screen is started after the count's click handler has run, so the test waits
        // for it.
        waitUntil("list", () -> shadowOf(dash).peekNextStartedActivity() != null);
        return follow(dash);
    }

    @Test
    public void brokerSignsInToDashboardOfItsPolicies() {
        BrokerDashboardActivity dash = signIn("BRK001", "Suvidha@123");
        assertEquals("Suvidha Insurance Brokers Pvt Ltd", text(dash, R.id.txthead));
        // A successful login must not leave a stored password under that preference key.
        assertEquals(null, dash.getSharedPreferences("MyPRE", 0).getString("BorkerPass", null));
        Spinner spinner = dash.findViewById(R.id.spinnerPolicy);
        // This broker has three policies, and the first entry is its policy whose number starts
        // with GHP-ILGI.
        assertEquals(3, spinner.getCount());
        assertEquals(StubServer.start().db.one("SELECT policy_no FROM broker_policies WHERE broker_code = 'BRK001' AND policy_no LIKE 'GHP-ILGI%'")
                .get("POLICY_NO"), spinner.getItemAtPosition(0));
    }

    @Test
    public void wrongPasswordIsRefusedAndLoginScreenOffersLocateFormsHelp() {
        BrokerLoginActivity login = brokerLogin("BRK001", "Suvidha@124");
        // A wrong password gets the server's refusal toast, and no screen is started.
        waitForToast("Invalid Username and Password ");
        assertNull(shadowOf(login).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.txtPassword)).setText("");
        login.findViewById(R.id.btnlogin).performClick();
        // A blank field is refused before any server call, so the toast can be read at once
        // without waiting.
        assertEquals("Blank Values Are Not Allowed", ShadowToast.getTextOfLatestToast());

        int[] links = { R.id.linearlayout_locate, R.id.linearlayout_download, R.id.linearlayout_help };
        Class<?>[] screens = { LocateHosp.class, DownloadIncForm.class, AboutUs.class };
        for (int i = 0; i < links.length; i++) {
            // These links start their screens synchronously, and each intent is removed as it is
            // checked.
            login.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void dashboardCountsClaimsAndCashlessCasesOfChosenPolicy() {
        BrokerDashboardActivity dash = signIn("BRK001", "Suvidha@123");
        String policy = "GHP-ILGI-2026-001";
        choosePolicy(dash, policy);
        String open = "c.open_closed = 'Open'";
        // Cashless cases are open claims of type id 1; the deficient, priority and V.I.P. counts
        // narrow this set further.
        String cashless = "c.claim_type_id = 1 AND " + open;
        assertEquals(count(cashless, policy), text(dash, R.id.txtCashlessTrackInProcess));
        assertEquals(count(cashless + " AND c.claim_status = 'Query Raised'", policy), text(dash, R.id.txtCashlessTrackDeficient));
        assertEquals(count(cashless + " AND c.priority IS NOT NULL", policy), text(dash, R.id.txtCashlessTrackPriority));
        // A claim counts as V.I.P. when its family has a member on the same policy marked vip 'Y'.
        String vip = " AND c.family_code IN (SELECT family_code FROM members WHERE policy_no = c.policy_no AND vip = 'Y')";
        assertEquals(count(cashless + vip, policy), text(dash, R.id.txtCashlessTrackVIP));
        assertEquals(count("c.claim_type_id = 2 AND " + open + vip, policy), text(dash, R.id.txtClaimTrackVIP));
        // This policy has no deficient claims in its claim track, so the expected value is fixed
        // at "0".
        assertEquals("0", text(dash, R.id.txtClaimTrackDeficient));
    }

    @Test
    public void claimListsByCategoryAndOneClaimsDetails() {
        BrokerDashboardActivity dash = signIn("BRK002", "Konkan@123");
        choosePolicy(dash, "GHP-MAER-2026-401");
        int[] counts = { R.id.txtClaimTrackOSClaims, R.id.txtClaimTrackDeficient, R.id.txtClaimTrackPriority };
        String[] headings = { "Claim Track - O/S  Claims", "Claim Track - Deficient", "Claim Track - Priority" };
        Activity list = null;
        for (int i = 0; i < counts.length; i++) {
            // For this policy one claim falls in every category, so the same claim appears in each
            // list.
            assertEquals("1", text(dash, counts[i]));
            // Only the last list opened, the priority list, is kept and used further down to open
            // a claim's details.
            list = openList(dash, counts[i]);
            assertEquals(headings[i], text(list, R.id.txtheading));
            assertTrue(shows(list).contains("CCN2640101"));
            assertTrue(shows(list).contains("Anjali Nair"));
        }
        // a V.I.P count opens the claims of the policy's V.I.P. families; a count of 0 opens nothing
        String vip = count("c.claim_type_id = 2 AND c.open_closed = 'Open' AND c.family_code IN"
                + " (SELECT family_code FROM members WHERE policy_no = c.policy_no AND vip = 'Y')", "GHP-MAER-2026-401");
        assertEquals(vip, text(dash, R.id.txtClaimTrackVIP));
        // A count of 0 opens nothing; otherwise the V.I.P. list has exactly as many rows as the
        // count shows.
        if (vip.equals("0")) {
            dash.findViewById(R.id.txtClaimTrackVIP).performClick();
            assertNull(shadowOf(dash).getNextStartedActivity());
        } else {
            assertEquals(Integer.parseInt(vip), ((ListView) openList(dash, R.id.txtClaimTrackVIP).findViewById(R.id.listviewClaim)).getCount());
        }

        ListView rows = list.findViewById(R.id.listviewClaim);
        // The first child view is passed along, as the list's item handler may read that row's
        // view.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity claim = follow(list);
        assertEquals("Claim @ Lifeline Multispeciality Hospital", text(claim, R.id.txtMYPolicy));
        assertEquals("Vivek Nair", text(claim, R.id.txtInsuredName));
        assertEquals("Priority Medium", text(claim, R.id.txtSubStatus));
        assertEquals("42000", text(claim, R.id.txtClaimedAmt));
    }

    @Test
    public void cashlessListsByCategoryAndOneCasesDetails() {
        BrokerDashboardActivity dash = signIn("BRK001", "Suvidha@123");
        choosePolicy(dash, "GHP-ILGI-2026-001");
        Activity inProcess = openList(dash, R.id.txtCashlessTrackInProcess);
        assertEquals("Cashless Track - In Process", text(inProcess, R.id.txtheading));
        ListView rows = inProcess.findViewById(R.id.listviewClaim);
        // The in-process list holds exactly as many rows as the dashboard counts.
        assertEquals(Integer.parseInt(text(dash, R.id.txtCashlessTrackInProcess)), rows.getCount());
        assertTrue(shows(inProcess).contains("CCN2600104"));
        assertTrue(shows(inProcess).contains("CCN2600111"));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity details = follow(inProcess);
        assertEquals("Claim @ Sahyadri Care Hospital", text(details, R.id.txtMYPolicy));
        assertEquals("CCN2600104-0", text(details, R.id.textReqNo));
        assertEquals("Cashless Approved", text(details, R.id.txtPreAuthStatus));

        int[] counts = { R.id.txtCashlessTrackDeficient, R.id.txtCashlessTrackPriority, R.id.txtCashlessTrackVIP };
        // Each list opened from these counts is expected to contain the claim given at the same
        // index.
        String[] cases = { "CCN2600111", "CCN2600111", "CCN2600104" };
        for (int i = 0; i < counts.length; i++) {
            Activity list = openList(dash, counts[i]);
            assertTrue(shows(list).contains(cases[i]));
            assertEquals(Integer.parseInt(text(dash, counts[i])), ((ListView) list.findViewById(R.id.listviewClaim)).getCount());
        }
    }

    @Test
    public void corporateProfileChecklistAndVipOfChosenPolicy() {
        BrokerDashboardActivity dash = signIn("BRK001", "Suvidha@123");
        String policy = "GHP-MFS-2026-201";
        choosePolicy(dash, policy);
        dash.findViewById(R.id.btnGo).performClick();
        waitUntil("profile", () -> shadowOf(dash).peekNextStartedActivity() != null);
        Activity profile = follow(dash);
        assertEquals(CorporateProfileActivity.class, profile.getClass());
        // The screen text is used as the assertion message, so a failure shows which field printed
        // "null".
        assertFalse(shows(profile), shows(profile).contains("null"));
        // The address block stays hidden on this profile.
        assertEquals(View.GONE, profile.findViewById(R.id.linearAddress).getVisibility());
        Object active = StubServer.start().db.one("SELECT COUNT(*) AS n FROM members WHERE policy_no = ? AND status = 'Active'", policy).get("N");
        assertEquals("Active Members : " + active, text(profile, R.id.txtActiveMember));
        assertTrue(shows(profile).contains("Outstanding Claims : " + count("c.claim_type_id = 2 AND c.open_closed = 'Open'", policy)));
        assertEquals(StubServer.start().db.one("SELECT cover_info FROM policies WHERE policy_no = ?", policy).get("COVER_INFO"),
                ConfigurationParameter.getInstance().coverinformation);

        GridView grid = dash.findViewById(R.id.grid);
        grid.performItemClick(null, 1, 1);
        // Grid item 1 shows the dashboard's loading dialog first; the checklist screen starts only
        // after its data has loaded.
        assertTrue(dash.dialog.isShowing());
        waitUntil("checklist", () -> shadowOf(dash).peekNextStartedActivity() != null);
        assertEquals(DocumentRequired.class.getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
        // The loaded checklist holds more than one document group.
        assertTrue(ConfigurationParameter.getInstance().docgroup.length > 1);

        grid.performItemClick(null, 3, 3);
        // Grid item 3 starts the V.I.P. screen synchronously, so it is followed without waiting.
        Activity vip = follow(dash);
        // The V.I.P. screen starts with the dashboard's chosen policy already filled in.
        assertEquals(policy, text(vip, R.id.editPolicyList));
        EditText employee = vip.findViewById(R.id.txtEmpCode);
        employee.requestFocus();
        // Focus is set both on the view and through the shadow, so that the activity reports the
        // employee field as its current focus when search runs.
        shadowOf(vip).setCurrentFocus(employee);
        employee.setText("MF3001");
        vip.findViewById(R.id.btnSearch).performClick();
        // The employee block only becomes visible once the search result has arrived.
        waitUntil("employee", () -> vip.findViewById(R.id.LinearVIP).getVisibility() == View.VISIBLE);
        assertEquals("Kiran Desai", text(vip, R.id.txtEmployeeName));
        vip.findViewById(R.id.btnSetVIP).performClick();
        // Setting V.I.P. asks for confirmation, and the positive button sends the change.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("Employee set as V.I.P");
        // The flag is stored on the employee's own member row, the one with relation 'Self'.
        assertEquals("Y", StubServer.start().db.one("SELECT vip FROM members WHERE policy_no = ? AND employee_code = ? AND relation = 'Self'",
                policy, "MF3001").get("VIP"));
    }
    @Test
    public void corporateScreenLoadsCorporateAndOpensPolicysProfile() {
        // The corporate screen is opened directly, so the singleton fields it reads are set here
        // rather than through a login.
        ConfigurationParameter m_config = ConfigurationParameter.getInstance();
        m_config.Group_Code = "KSPL01";
        m_config.DBType = "SQL";
        m_config.flag = "";
        // Clearing SelectPolicyNo ensures the later wait only passes once this test's selection
        // has stored the policy.
        m_config.SelectPolicyNo = null;
        Activity corporate = open(BrokerCorporateActivity.class);
        Map<String, Object> row = StubServer.start().db.one("SELECT address FROM corporates WHERE group_code = ?", "KSPL01");
        Spinner policies = corporate.findViewById(R.id.txtPolicyList);
        waitUntil("policies", () -> policies.getCount() > 1);
        assertEquals(row.get("ADDRESS"), text(corporate, R.id.txtAddress));
        // The spinner holds one extra entry beyond the group's policies, so its count is the
        // policy count plus 1.
        assertEquals(StubServer.start().db.query("SELECT policy_no FROM policies WHERE group_code = ?", "KSPL01").size() + 1, policies.getCount());

        // The search starts at 1 because position 0 is that extra entry rather than a policy.
        int at = 1;
        while (!"GHP-KSPL-2026-101".equals(policies.getItemAtPosition(at))) {
            at++;
        }
        policies.setSelection(at);
        // The spinner's selection stores the chosen policy in SelectPolicyNo, which the Go button
        // then uses to open the profile.
        waitUntil("policy chosen", () -> "GHP-KSPL-2026-101".equals(m_config.SelectPolicyNo));
        corporate.findViewById(R.id.btnGo).performClick();
        waitUntil("profile", () -> shadowOf(corporate).peekNextStartedActivity() != null);
        Activity profile = follow(corporate);
        Object active = StubServer.start().db.one("SELECT COUNT(*) AS n FROM members WHERE policy_no = ? AND status = 'Active'",
                "GHP-KSPL-2026-101").get("N");
        assertEquals("Active Members : " + active, text(profile, R.id.txtActiveMember));
    }
}
