/*
 * Exercises the member home (DrawerMainActivity) and the screens reached from it and from the
 * broker menu. Results are checked in views, in the "HPPref" SharedPreferences, in StubServer's
 * database, and in documents fetched from the e-card links. signIn and signInChoosing produce the
 * home, and choosePolicy taps a policy row by its text. drawer fires a menu item and drains the
 * looper. opened takes the next ACTION_VIEW intent, and fetch downloads what it points to. Tests
 * that change server rows (release notes, member status, password) restore them in finally, so the
 * seeded data stays as the other tests expect.
 */
package health.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The member's home after sign-in: policy, members, sum insured, e-cards, profile, policy switch and the drawer. */
public class MemberHomeTest extends AppRun {

    /**
     * The base of the e-card links. Each expected link adds the policy number and a card file
     * name, a member id or a family id.
     */
    private static final String ECARDS = "https://software.claims-hub.example/ecard/";

    private static final String ILGI = "Indus Lighting and Glass Industries Ltd";
    private static final String KAVERI = "Kaveri Software Pvt Ltd";

    /**
     * Casts to DrawerMainActivity, so the employee must land directly on the home and not on a
     * policy list.
     */
    private static DrawerMainActivity signIn(String employee, String corporate, String password) {
        return (DrawerMainActivity) signInEmployee(employee, corporate, password);
    }

    /** An employee with several policies signs in and picks one of them in the list that opens. */
    private static DrawerMainActivity signInChoosing(String employee, String corporate, String policy) {
        // Fills the employee form without submitting. The click below then opens the policy list,
        // because this employee holds several policies.
        Activity form = employeeForm(employee, corporate);
        form.findViewById(R.id.btnGetCRN).performClick();
        return choosePolicy(next(form), policy);
    }

    private static DrawerMainActivity choosePolicy(Activity policies, String policy) {
        ListView list = policies.findViewById(R.id.list_view);
        // Scans rows until one view's texts contain the policy. The policy must be listed, because
        // nothing stops the scan at the end of the adapter.
        int row = 0;
        while (!texts(list.getAdapter().getView(row, null, list)).contains(policy)) {
            row++;
        }
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return (DrawerMainActivity) next(policies);
    }

    private static void drawer(DrawerMainActivity home, int item) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
        // Drains the looper after the action, so the fragment change it starts has run before the
        // page is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The link that the screen opened in a viewer. */
    private static String opened(Activity from) {
        // Waits without consuming, then takes the intent, so later calls see only starts that come
        // after this one.
        waitUntil("viewer", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent view = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    /** The document that the server serves at the link. */
    private static String fetch(String link) throws Exception {
        try (InputStream in = new URL(link).openStream()) {
            // ISO-8859-1 maps each byte to one char, so binary PDF content decodes without errors
            // and plain text such as "Name: ..." stays searchable.
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    private static SharedPreferences prefs(Context c) {
        // Mode 0 is Context.MODE_PRIVATE, the same file the app reads and writes.
        return c.getSharedPreferences("HPPref", 0);
    }

    /** The showing dialog that holds the view, or null. */
    private static Dialog dialogWith(int id) {
        // ShadowDialog.getShownDialogs can include dialogs already dismissed, so only dialogs
        // still showing and holding the view count.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    // --- 1. home ---

    @Test
    public void homeOpensWithMemberNameDocumentsAndNoUpdateForSameVersion() {
        // Seeds the update-prompt count to 2, so the later wait for 0 proves the release check
        // reset it rather than passing on a default.
        prefs(RuntimeEnvironment.getApplication()).edit().putInt(ConfigurationParameter.updatAppCount, 2).commit();
        DrawerMainActivity home = signIn("KS2002", KAVERI, null);

        NavigationView nav = home.findViewById(R.id.nav_view);
        assertEquals("Neha Gowda", ((TextView) nav.getHeaderView(0).findViewById(R.id.name)).getText().toString());
        waitUntil("policy page", () -> shows(home).contains("GHP-KSPL-2026-101"));

        // The expected documents are the group's documents with no policy, plus those of this
        // policy, in doc_id order.
        List<Map<String, Object>> docs = StubServer.start().db.query("SELECT title FROM corporate_documents"
                + " WHERE group_code = ? AND (policy_no IS NULL OR policy_no = ?) ORDER BY doc_id", "KSPL01", "GHP-KSPL-2026-101");
        // ProcessDoc_arrayList is a static list on DrawerMainActivity. It must reach the same
        // size, and its titles must match the rows in the same order.
        waitUntil("process documents", () -> DrawerMainActivity.ProcessDoc_arrayList.size() == docs.size());
        for (int i = 0; i < docs.size(); i++) {
            assertEquals(docs.get(i).get("TITLE"), DrawerMainActivity.ProcessDoc_arrayList.get(i).get("DocumentTitle"));
        }
        // the server's newest release is this app's version: the count of update prompts is reset, no dialog
        waitUntil("release note checked", () -> prefs(home).getInt(ConfigurationParameter.updatAppCount, -1) == 0);
        // No update dialog is open once the check has finished.
        assertNull(dialogWith(R.id.txt_notesmessage));
    }

    @Test
    public void newerReleaseShowsUpdateDialogWithItsNotes() {
        // Inserts a release newer than the app, so the release check finds it. The finally block
        // deletes it so the other tests see no newer release.
        StubServer.start().db.update("INSERT INTO release_notes (app_name, version_code, version_name, msg_note, update_priority)"
                + " VALUES ('ReleaseNoteHITPA', 81, '6.1', 'Family e-card download#Bug fixes', 'Normal')");
        try {
            DrawerMainActivity home = signIn("KS2002", KAVERI, null);
            waitUntil("update dialog", () -> dialogWith(R.id.txt_notesmessage) != null);
            Dialog update = dialogWith(R.id.txt_notesmessage);
            TextView notes = update.findViewById(R.id.txt_notesmessage);
            // The notes are hidden until the release-notes link is tapped.
            assertEquals(View.GONE, notes.getVisibility());
            update.findViewById(R.id.txt_release_notes).performClick();
            assertEquals(View.VISIBLE, notes.getVisibility());
            // The '#' in msg_note splits the notes, and the parts are joined with the platform
            // line separator.
            assertEquals("Family e-card download" + System.lineSeparator() + "Bug fixes", notes.getText().toString());
            // Showing the prompt raised the stored count to 1.
            assertEquals(1, prefs(home).getInt(ConfigurationParameter.updatAppCount, 0));
            // "Later" closes the dialog.
            update.findViewById(R.id.txtLater).performClick();
            assertFalse(update.isShowing());
        } finally {
            StubServer.start().db.update("DELETE FROM release_notes WHERE version_code = 81");
        }
    }

    // --- 2. policy details ---

    @Test
    public void policyPageShowsSummaryCoverMembersProfileSumInsuredAndMemberEcard() throws Exception {
        // This employee's policy has three members, a cover text and a floater sum insured.
        DrawerMainActivity home = signIn("IL1001", ILGI, "Rohan@2026");
        ListView members = home.findViewById(R.id.listview);
        // Waits for all three members before reading the page, because the list fills
        // asynchronously.
        waitUntil("members", () -> members.getAdapter() != null && members.getAdapter().getCount() == 3);
        waitUntil("profile", () -> "Rohan Joshi".equals(((TextView) home.findViewById(R.id.txtEmpname)).getText().toString()));
        String page = shows(home);
        // Each value must appear somewhere in the page text: policy, dates, corporate, insurer,
        // employee and family details.
        for (String s : new String[] { "GHP-ILGI-2026-001", "01/04/2026", "31/03/2027", ILGI,
                "Sagar General Insurance Co. Ltd.", "IL1001", "14/05/1986", "02/06/2014", "Priya Joshi", "CW2610003" }) {
            assertTrue(s + " in\n" + page, page.contains(s));
        }

        TextView cover = home.findViewById(R.id.policycover);
        // The cover link is shown only after the cover data has loaded.
        waitUntil("cover link", () -> cover.getVisibility() == View.VISIBLE);
        cover.performClick();
        String coverText = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(coverText, coverText.contains("Maternity cover up to Rs 50000)"));
        ShadowDialog.getLatestDialog().dismiss();

        // Tapping member row 1 opens that member's e-card. The link is ECARDS plus the policy
        // number and the member id, and the fetched PDF names the member.
        members.performItemClick(members.getAdapter().getView(1, null, members), 1, 1);
        String link = opened(home);
        assertEquals(ECARDS + "GHP-ILGI-2026-001/CW2610002.pdf", link);
        assertTrue(fetch(link).contains("Name: Priya Joshi"));

        // Tapping the sum-insured block swaps in a page whose views do not exist until it loads,
        // hence the null check in the wait.
        home.findViewById(R.id.linearlayout_sumInsurance).performClick();
        waitUntil("sum insured page", () -> home.findViewById(R.id.txtFloaterSumInsured) != null);
        assertEquals("500000", ((TextView) home.findViewById(R.id.txtFloaterSumInsured)).getText().toString());
        assertEquals("50000", ((TextView) home.findViewById(R.id.txtFloaterCbAmt)).getText().toString());
        assertEquals("412000", ((TextView) home.findViewById(R.id.txtFloaterBalanceSI)).getText().toString());
    }

    // --- 3. e-cards ---

    @Test
    public void ecardPageListsFamilyAndOpensMemberAndFamilyCards() throws Exception {
        DrawerMainActivity home = signIn("IL1001", ILGI, "Rohan@2026");
        waitUntil("policy page", () -> shows(home).contains("GHP-ILGI-2026-001"));
        // The policy page must have loaded before the e-card item is used.
        drawer(home, R.id.nav_ecard);
        waitUntil("e-cards", () -> {
            ListView l = home.findViewById(R.id.listviewMcard);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() == 3;
        });
        ListView cards = home.findViewById(R.id.listviewMcard);
        // The third card row belongs to the family's third member.
        assertTrue(texts(cards.getAdapter().getView(2, null, cards)).contains("Aarav Joshi"));

        cards.performItemClick(cards.getAdapter().getView(2, null, cards), 2, 2);
        String member = opened(home);
        assertEquals(ECARDS + "GHP-ILGI-2026-001/CW2610003.pdf", member);
        assertTrue(fetch(member).contains("Name: Aarav Joshi"));

        // the page opened again, after a member's card: "download" gives the family's card
        drawer(home, R.id.nav_policydetails);
        // Reopening the e-card page, after a detour through the policy page, gives a fresh
        // fragment tagged "ecard".
        drawer(home, R.id.nav_ecard);
        waitUntil("e-card page again", () -> home.getSupportFragmentManager().findFragmentByTag("ecard") != null);
        home.findViewById(R.id.btnDownload).performClick();
        String family = opened(home);
        assertEquals(ECARDS + "GHP-ILGI-2026-001/F-ILGI-1001.pdf", family);
        String pdf = fetch(family);
        // The family card is a single PDF that names all three members.
        assertTrue(pdf.contains("Name: Rohan Joshi") && pdf.contains("Name: Priya Joshi") && pdf.contains("Name: Aarav Joshi"));
    }

    // --- 4. the older policy and e-card screens of the broker menu ---

    /** An employee of a broker's corporate signs in through the broker menu's "Pre Enrolment Login" and taps a home menu item. */
    private static Activity brokerMenu(String item) {
        // Goes through the broker menu's login instead of the employee form, with this corporate's
        // fixed credentials, then opens the chosen home item.
        Activity menu = open(BrokerLoginMenuActivity.class);
        tap(menu.findViewById(R.id.listviewcase), "Pre Enrolment Login");
        Activity login = follow(menu);
        ((EditText) login.findViewById(R.id.txtUserName)).setText("MR4001@MAER");
        ((EditText) login.findViewById(R.id.txtPassword)).setText("Vivek@2026");
        login.findViewById(R.id.btnlogin).performClick();
        Activity home = next(login);
        tap(home.findViewById(R.id.listviewcase), item);
        return next(home);
    }

    private static void tap(ListView list, String item) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Compares items with equals, so only items equal to the String match, unlike
            // MemberClaimsTest.row, which compares String.valueOf of each item.
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // A missing item fails the test.
        throw new AssertionError("no " + item);
    }

    @Test
    public void brokerPolicyPageListsMembersAndShowsMemberEcard() throws Exception {
        Activity policy = brokerMenu("Policy Details");
        assertEquals(ViewMyPolicy.class, policy.getClass());
        ListView members = policy.findViewById(R.id.listview);
        // This corporate policy lists two members.
        waitUntil("members", () -> members.getAdapter() != null && members.getAdapter().getCount() == 2);
        String page = shows(policy);
        assertTrue(page, page.contains("GHP-MAER-2026-401") && page.contains("Anjali Nair"));

        // a member no longer active on the server has no e-card: a message, and no e-card screen
        StubServer.start().db.update("UPDATE members SET status = 'Inactive' WHERE member_id = ?", "CW2640101");
        // Marks the member inactive only for the tap below. The finally block makes the member
        // active again even if the checks fail.
        try {
            members.performItemClick(members.getAdapter().getView(0, null, members), 0, 0);
            waitForToast("Please Try Again");
            // No e-card activity was queued for the inactive member.
            assertNull(shadowOf(policy).peekNextStartedActivity());
        } finally {
            StubServer.start().db.update("UPDATE members SET status = 'Active' WHERE member_id = ?", "CW2640101");
        }

        members.performItemClick(members.getAdapter().getView(1, null, members), 1, 1);
        // A dialog shows right after the tap, before the e-card screen is followed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Activity ecard = next(policy);
        assertEquals(MyECard.class, ecard.getClass());
        // MyECard loads the PDF link in its WebView, and the test reads the last URL the WebView
        // loaded.
        String link = shadowOf((android.webkit.WebView) ecard.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(ECARDS + "GHP-MAER-2026-401/CW2640102.pdf", link);
        assertTrue(fetch(link).contains("Name: Anjali Nair"));
    }

    @Test
    public void brokerEcardPageMailsChosenCard() {
        Activity cards = brokerMenu("Ecard");
        assertEquals(ViewMCards.class, cards.getClass());
        ListView list = cards.findViewById(R.id.listviewMcard);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Tapping a card opens an AlertDialog that asks for a mail address.
        android.app.AlertDialog mail = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) mail.findViewById(R.id.txtEmail)).setText("anjali.nair@mail.example");
        mail.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("Email has been sent Successfully");
        // The newest mail to that address. Its subject names the chosen member's id.
        Map<String, Object> sent = StubServer.start().db.one("SELECT subject, body FROM mail_log WHERE mail_to = ? ORDER BY mail_id DESC",
                "anjali.nair@mail.example");
        assertTrue(String.valueOf(sent), sent.get("SUBJECT").toString().contains("CW2640102"));
    }

    // --- 5. profile ---

    /** The profile that the drawer header's "My Profile" opens. */
    private static Activity profile(DrawerMainActivity home) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        // The profile opens from a link in the drawer header, not from a menu item.
        nav.getHeaderView(0).findViewById(R.id.txtMyProfile).performClick();
        Activity profile = follow(home);
        assertEquals(MyProfile.class, profile.getClass());
        return profile;
    }

    private static Dialog changePassword(DrawerMainActivity home) {
        profile(home).findViewById(R.id.linear_ChangePassword).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fills both fields and taps Update. The dialog checks the fields before anything is sent.
     */
    private static void update(Dialog d, String password, String confirm) {
        ((EditText) d.findViewById(R.id.password)).setText(password);
        ((EditText) d.findViewById(R.id.confirmPassword)).setText(confirm);
        d.findViewById(R.id.btnUpdate).performClick();
    }

    @Test
    public void profileShowsMemberAndChangesPassword() {
        Activity profile = profile(signIn("IL1001", ILGI, "Rohan@2026"));
        String shown = shows(profile);
        for (String s : new String[] { "Rohan Joshi", "CW2610001", "rohan.joshi@mail.example", "9876500001", "GHP-ILGI-2026-001",
                "IL1001", "Sagar General Insurance Co. Ltd." }) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }
        // The finally block sets the server's password back, so later tests can still sign in with
        // the original one.
        try {
            profile.findViewById(R.id.linear_ChangePassword).performClick();
            update(ShadowDialog.getLatestDialog(), "Rohan@2027", "Rohan@2027");
            waitForToast("Password Updated Sucessfully.");
            assertEquals("Rohan@2027", StubServer.start().db.one("SELECT password FROM members WHERE member_id = ?", "CW2610001").get("PASSWORD"));
        } finally {
            StubServer.start().db.update("UPDATE members SET password = 'Rohan@2026' WHERE member_id = 'CW2610001'");
        }
    }

    @Test
    public void changePasswordChecksFieldsBeforeSending() {
        Dialog d = changePassword(signIn("IL1001", ILGI, "Rohan@2026"));
        // The checks run in order: empty fields, length under 8, missing character classes, then
        // mismatch. Each input below fails only its own check.
        update(d, "", "");
        assertEquals("All fields are required.", ShadowToast.getTextOfLatestToast());
        // "Ab@1" has all the character classes but only 4 characters, so the length check rejects
        // it first.
        update(d, "Ab@1", "Ab@1");
        assertEquals("Password cannot be less than 8 characters!", ShadowToast.getTextOfLatestToast());
        // "rohan@2027" is long enough but has no uppercase letter.
        update(d, "rohan@2027", "rohan@2027");
        assertEquals("Password contain at least one uppercase letter, a number, and a special character.", ShadowToast.getTextOfLatestToast());
        update(d, "Rohan@2027", "Rohan@2028");
        assertEquals("Password Not matching", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts changed the stored password.
        assertEquals("Rohan@2026", StubServer.start().db.one("SELECT password FROM members WHERE member_id = ?", "CW2610001").get("PASSWORD"));
    }

    @Test
    public void profileOffersNoPasswordChangeWithoutMobilePassword() {
        Activity profile = profile(signIn("KS2002", KAVERI, null));
        // A member signed in without a password gets no password-change option.
        assertEquals(View.GONE, profile.findViewById(R.id.linear_ChangePassword).getVisibility());
    }

    // --- 6. switch policy ---

    @Test
    public void switchPolicyReopensHomeOnChosenPolicy() {
        // This employee holds two policies and picks one of them at sign-in.
        DrawerMainActivity home = signInChoosing("KS2001", KAVERI, "GHP-KSPL-2026-101");
        waitUntil("policy page", () -> shows(home).contains("GHP-KSPL-2026-101"));
        NavigationView nav = home.findViewById(R.id.nav_view);
        // The switch-policy item is shown for this employee.
        assertTrue(nav.getMenu().findItem(R.id.nav_policyNumber).isVisible());

        drawer(home, R.id.nav_policyNumber);
        Activity policies = follow(home);
        ListView list = policies.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        // the new home, as in a new process, loads the policies he can switch between
        RegistrationTest.Policy_arrayList = null;
        DrawerMainActivity switched = choosePolicy(policies, "GHP-KSPL-2025-101");
        waitUntil("policy list", () -> RegistrationTest.Policy_arrayList != null && RegistrationTest.Policy_arrayList.size() == 2);
        waitUntil("policy page", () -> shows(switched).contains("GHP-KSPL-2025-101"));
        // The switch also stores the chosen policy and its member id in the preferences.
        assertEquals("GHP-KSPL-2025-101", prefs(switched).getString("policyno", ""));
        assertEquals("CW2510101", prefs(switched).getString("memid", ""));
        // The page then shows a member of the 2025 policy.
        waitUntil("members of the 2025 policy", () -> shows(switched).contains("Divya Rao"));
    }

    // --- 7. drawer: rate, help, locate, forms, log out ---

    @Test
    public void drawerRatesHelpsLocatesFormsAndLogsOut() {
        DrawerMainActivity home = signIn("KS2002", KAVERI, null);
        drawer(home, R.id.nav_feedback);
        // The rate item opens the app's store page.
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=health.india", market.getDataString());

        // The two arrays are paired by index: tapping each panel must start the screen at the same
        // index. getNextStartedActivity consumes each start, so each check sees only its own
        // panel's start.
        int[] panels = { R.id.linearlayout_help, R.id.linearlayout_locate, R.id.linearlayout_download };
        Class<?>[] screens = { AboutUs.class, LocateHosp.class, DownloadIncForm.class };
        for (int i = 0; i < panels.length; i++) {
            home.findViewById(panels[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // Logging out asks for confirmation first, in an AlertDialog.
        drawer(home, R.id.nav_logout);
        android.app.AlertDialog sure = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        sure.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        // Logging out clears the stored policy number and the signed-in flag.
        assertNull(prefs(home).getString("policyno", null));
        assertFalse(prefs(home).getBoolean("allreadyLogin", true));
        Activity splash = follow(home);
        assertEquals(FinishActivity.class, splash.getClass());
        // Moves the looper clock 3 seconds ahead, so FinishActivity's delayed start of
        // LoginCheckActivity runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginCheckActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    // --- 8. screens nothing opens ---

    @Test
    public void coverInformationShowsPolicyCoverAndReleaseUpdatesOpens() {
        DrawerMainActivity home = signIn("IL1001", ILGI, "Rohan@2026");
        // Waits for the cover link, taking it as the sign that the home has loaded the policy,
        // before CoverInformation is opened on its own.
        waitUntil("cover link", () -> home.findViewById(R.id.policycover).getVisibility() == View.VISIBLE);
        Activity cover = open(CoverInformation.class);
        // The screen shows exactly the cover_info column of the policy.
        assertEquals(StubServer.start().db.one("SELECT cover_info FROM policies WHERE policy_no = ?", "GHP-ILGI-2026-001").get("COVER_INFO"),
                ((TextView) cover.findViewById(R.id.txtcoverinfo)).getText().toString());
        // ReleaseUpdatesActivity only has to open and have a content view.
        assertNotNull(open(ReleaseUpdatesActivity.class).findViewById(android.R.id.content));
    }
}
