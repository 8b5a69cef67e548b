/*
 * Tests the member services menu in DrawerMainActivity's navigation drawer. A test signs in, opens
 * the "servicerequest" fragment's list, clicks a row by its label, follows the started activity or
 * dialog, and compares what is shown with rows read straight from StubServer's database. The
 * static DrawerMainActivity.ProcessDoc_arrayList and the ConfigurationParameter singleton are
 * shared state that tests wait on before acting. The complaint tests register through the form and
 * take the complaint number from the success toast. The call-back screen is reached through the
 * broker menu's employee login, and share is tested by registering a resolver so the chooser has a
 * target.
 */
package health.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The member's services menu: checklist, complaints, call back, SPOC, process documents, forms, help and share. */
public class ServicesTest extends AppRun {

    /**
     * Policy and member of employee KS2002, used to fill forms and to filter server rows.
     */
    private static final String POLICY = "GHP-KSPL-2026-101";
    private static final String MEMBER = "CW2610111";

    /** Neha Gowda signs in as a corporate employee; the member home opens. */
    private static DrawerMainActivity signIn() {
        // Each call signs in afresh, so a test that registers a complaint and then checks its
        // status signs in twice.
        return (DrawerMainActivity) signInEmployee("KS2002", "Kaveri Software Pvt Ltd", null);
    }

    /** The drawer's "service request" item, once the home has its process documents. */
    private static ListView services(DrawerMainActivity home) {
        // The list is filled after the home screen opens; the menu opens only once it holds
        // entries, because the Process Document row builds its dialog from it.
        waitUntil("process documents", () -> DrawerMainActivity.ProcessDoc_arrayList != null
                && !DrawerMainActivity.ProcessDoc_arrayList.isEmpty());
        return menu(home);
    }

    /**
     * Opens the drawer's service request item without waiting for process documents; the retail
     * SPOC test uses this path.
     */
    private static ListView menu(DrawerMainActivity home) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_serviceRequest, 0);
        // The fragment and its view are created later than the menu action, so both are waited for
        // before the list is read.
        waitUntil("services menu", () -> {
            Fragment f = home.getSupportFragmentManager().findFragmentByTag("servicerequest");
            return f != null && f.getView() != null;
        });
        return home.getSupportFragmentManager().findFragmentByTag("servicerequest").getView().findViewById(R.id.list);
    }

    /**
     * Clicks the first row whose toString equals the label, passing its position as the id as
     * well; a missing row fails with the label in the message.
     */
    private static void click(ListView list, String label) {
        for (int i = 0; i < list.getCount(); i++) {
            if (label.equals(list.getItemAtPosition(i).toString())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /**
     * Collects each adapter item's toString in order, so lists on screen compare with query
     * columns in the same order.
     */
    private static List<String> items(android.widget.Adapter adapter) {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i).toString());
        }
        return items;
    }

    /**
     * Casts each row's value to String in row order; a column that is not text throws
     * ClassCastException.
     */
    private static List<String> column(List<Map<String, Object>> rows, String name) {
        List<String> values = new ArrayList<String>();
        for (Map<String, Object> row : rows) {
            values.add((String) row.get(name));
        }
        return values;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Registers a complaint through the services menu and answers the number the toast shows. */
    private static String registerComplaint(String query) {
        DrawerMainActivity home = signIn();
        click(services(home), "Register Complaint");
        Activity form = follow(home);
        Spinner insurers = form.findViewById(R.id.SpinnerInsuranceCompany);
        // Waits for the insurers to load and show, then runs pending main-looper tasks so queued
        // spinner work is finished before the test sets its own selections.
        waitUntil("insurers", () -> insurers.getAdapter() != null);
        waitUntil("insurer shown", () -> insurers.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) form.findViewById(R.id.SpinnerComplaintType)).setSelection(1);
        insurers.setSelection(1);
        ConfigurationParameter m = ConfigurationParameter.getInstance();
        // The spinner choices reach the app through ConfigurationParameter fields, so the form is
        // filled only after both fields hold position 1's values.
        waitUntil("choices", () -> "Claim Settlement".equals(m.SpinnerComplaintType) && m.ICname[1].equals(m.SpinnerInsuranceCompany));
        type(form, R.id.txtSubject, "Claim pending");
        type(form, R.id.txtComplaint, query);
        type(form, R.id.txtPolicyNumber, POLICY);
        type(form, R.id.txtYourName, "Neha Gowda");
        type(form, R.id.txtHealthIndiaID, MEMBER);
        type(form, R.id.txtContactNo, "9876500004");
        type(form, R.id.txtEmailID, "neha.gowda@mail.example");
        // Toasts are cleared so the wait below cannot match the toast from an earlier complaint.
        ShadowToast.reset();
        form.findViewById(R.id.btnSubmit).performClick();
        waitUntil("complaint number", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Your Request number is : "));
        // The number is what follows the prefix; for "Your Request number is : X" the result is
        // "X".
        return ShadowToast.getTextOfLatestToast().substring("Your Request number is : ".length());
    }

    @Test
    public void documentChecklistListsGroupsAndTheChosenGroupsDocuments() {
        DrawerMainActivity home = signIn();
        click(services(home), "Document Checklist");
        Activity checklist = follow(home);
        assertEquals(DocumentRequired.class, checklist.getClass());
        ListView groups = checklist.findViewById(R.id.lvGroups);
        // Groups must appear in group_id order, exactly as the server stores them.
        assertEquals(column(StubServer.start().db.query("SELECT group_name FROM doc_groups ORDER BY group_id"), "GROUP_NAME"),
                items(groups.getAdapter()));

        // Choosing a group loads its documents later, so the adapter is waited for; the documents
        // follow item_no within the group.
        click(groups, "Reimbursement Claim");
        ListView documents = checklist.findViewById(R.id.lvDocuments);
        waitUntil("documents", () -> documents.getAdapter() != null);
        assertEquals(column(StubServer.start().db.query("SELECT i.document FROM doc_group_items i JOIN doc_groups g"
                + " ON g.group_id = i.group_id WHERE g.group_name = ? ORDER BY i.item_no", "Reimbursement Claim"), "DOCUMENT"),
                items(documents.getAdapter()));
        assertEquals("Reimbursement Claim", ((TextView) checklist.findViewById(R.id.txtGroup)).getText().toString());
    }

    @Test
    public void complaintIsStoredWithTheNumberTheScreenShows() {
        String number = registerComplaint("Cashless was refused at the network hospital.");
        // The row is looked up by the number parsed from the toast, which proves the screen shows
        // the stored number.
        Map<String, Object> row = StubServer.start().db.one("SELECT comp_type, ic_name, policy_no, member_id, status FROM complaints"
                + " WHERE complaint_no = ?", number);
        assertEquals("Claim Settlement", row.get("COMP_TYPE"));
        assertEquals(ConfigurationParameter.getInstance().ICname[1], row.get("IC_NAME"));
        assertEquals(POLICY, row.get("POLICY_NO"));
        assertEquals(MEMBER, row.get("MEMBER_ID"));
    }

    @Test
    public void complaintStatusShowsARegisteredComplaint() {
        String number = registerComplaint("My e-card shows the wrong sum insured.");
        DrawerMainActivity home = signIn();
        click(services(home), "Complaint Status");
        Activity status = follow(home);
        type(status, R.id.txtComplaintNo, number);
        status.findViewById(R.id.btnCheckStatus).performClick();
        // The result layout becomes visible only when the server finds the complaint.
        waitUntil("status", () -> status.findViewById(R.id.LinearLayoutMain).getVisibility() == View.VISIBLE);
        Map<String, Object> row = StubServer.start().db.one("SELECT status, query FROM complaints WHERE complaint_no = ?", number);
        // The reply field shows the complaint's status column.
        assertEquals(row.get("STATUS"), ((TextView) status.findViewById(R.id.txtHealthIndiaReply)).getText().toString());
        assertEquals(row.get("QUERY"), ((TextView) status.findViewById(R.id.txtQuery)).getText().toString());
        assertEquals(MEMBER, ((TextView) status.findViewById(R.id.txtHealthIndiaID)).getText().toString());
    }

    @Test
    public void complaintScreensRefuseBlanksAndUnknownNumbers() {
        // Opened directly, without sign-in; with only the complaint text typed, the blank check
        // toasts at once, so no wait is needed.
        Activity form = open(WebComplaintActivity.class);
        type(form, R.id.txtComplaint, "Cashless was refused.");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Blank Values Are Not Allowed", ShadowToast.getTextOfLatestToast());

        Activity status = open(WebComplaintDetailActivity.class);
        status.findViewById(R.id.btnCheckStatus).performClick();
        assertEquals("Blank Values Are Not Allowed", ShadowToast.getTextOfLatestToast());
        // A number the server does not know gives a retry toast and keeps the result layout GONE.
        type(status, R.id.txtComplaintNo, "CMP0001");
        status.findViewById(R.id.btnCheckStatus).performClick();
        waitForToast("Please Try Again");
        assertEquals(View.GONE, status.findViewById(R.id.LinearLayoutMain).getVisibility());
    }

    /**
     * The call request screen as the app reaches it: the broker menu's employee login (Vivek Nair, MR4001@MAER), the home
     * page's "Intimate Claim", Cancel, and the grid menu's "Call Request".
     */
    private static Activity callRequest() {
        Activity menu = open(BrokerLoginMenuActivity.class);
        ((ListView) menu.findViewById(R.id.listviewcase)).performItemClick(null, 0, 0);
        Activity login = follow(menu);
        type(login, R.id.txtUserName, "MR4001@MAER");
        type(login, R.id.txtPassword, "Vivek@2026");
        login.findViewById(R.id.btnlogin).performClick();
        Activity home = next(login);
        click(home.findViewById(R.id.listviewcase), "Intimate Claim");
        Activity intimation = next(home);
        intimation.findViewById(R.id.btnCancel).performClick();
        Activity grid = next(intimation);
        click(grid.findViewById(R.id.listviewcase), "Call Request");
        return next(grid);
    }

    @Test
    public void callBackRequestIsStoredAndListed() {
        Activity call = callRequest();
        Spinner reasons = call.findViewById(R.id.spinnerCallPurpose);
        // The call reasons spinner lists the call_reasons rows in reason_id order.
        assertEquals(column(StubServer.start().db.query("SELECT call_reason FROM call_reasons ORDER BY reason_id"), "CALL_REASON"),
                items(reasons.getAdapter()));
        // Choosing a reason copies its text into editCallPurpose; position 2 is the "Claim Status"
        // row.
        reasons.setSelection(2);
        waitUntil("reason", () -> "Claim Status".equals(((EditText) call.findViewById(R.id.editCallPurpose)).getText().toString()));
        type(call, R.id.editRemark, "Please call about my claim");
        // The contact field comes filled with the signed-in employee's mobile number.
        assertEquals("9876500011", ((EditText) call.findViewById(R.id.txtEmpContact)).getText().toString());
        String sql = "SELECT call_reason, mobile_no FROM call_logs WHERE policy_no = ? AND member_id = ? ORDER BY call_id DESC";
        // Earlier runs may leave call logs for this member, so the count is taken first and the
        // list is awaited at one more.
        int before = StubServer.start().db.query(sql, "GHP-MAER-2026-401", "CW2640101").size();
        call.findViewById(R.id.btnCall).performClick();

        ListView log = call.findViewById(R.id.listviewUpload);
        waitUntil("call log", () -> log.getAdapter() != null && log.getAdapter().getCount() == before + 1);
        // Ordering by call_id descending makes row 0 the call just stored, and the list's first
        // row must show the same call.
        Map<String, Object> stored = StubServer.start().db.query(sql, "GHP-MAER-2026-401", "CW2640101").get(0);
        assertEquals("Claim Status", stored.get("CALL_REASON"));
        assertEquals("9876500011", stored.get("MOBILE_NO"));
        View first = log.getAdapter().getView(0, null, log);
        assertEquals("Claim Status", ((TextView) first.findViewById(R.id.txtCall_reason)).getText().toString());
        assertEquals("9876500011", ((TextView) first.findViewById(R.id.txtMobile_no)).getText().toString());
    }

    @Test
    public void callBackChecksTheNumberAndTheRemark() {
        // Each check toasts synchronously, in the order: empty number, fewer than 10 digits, then
        // a valid number with the remark left blank.
        Activity call = callRequest();
        type(call, R.id.txtEmpContact, "");
        call.findViewById(R.id.btnCall).performClick();
        assertEquals("Please Enter Number", ShadowToast.getTextOfLatestToast());
        type(call, R.id.txtEmpContact, "98765");
        call.findViewById(R.id.btnCall).performClick();
        assertEquals("Please Enter a valid Mobile Number of 10 digits", ShadowToast.getTextOfLatestToast());
        type(call, R.id.txtEmpContact, "9876500011");
        call.findViewById(R.id.btnCall).performClick();
        assertEquals("Please Enter a Specify request type", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void spocPersonOfThePolicy() {
        DrawerMainActivity home = signIn();
        click(services(home), "SPOC Person Details");
        Activity spoc = follow(home);
        // The SPOC row is found by policy number; the name field fills later, so the wait compares
        // against the stored name.
        Map<String, Object> row = StubServer.start().db.one("SELECT name, contact, hit_email FROM spoc_persons WHERE policy_no = ?", POLICY);
        TextView name = spoc.findViewById(R.id.txtSpocName);
        waitUntil("SPOC", () -> row.get("NAME").equals(name.getText().toString()));
        assertEquals(row.get("CONTACT"), ((TextView) spoc.findViewById(R.id.txtSpocContact)).getText().toString());
        assertEquals(row.get("HIT_EMAIL"), ((TextView) spoc.findViewById(R.id.txtHITemail)).getText().toString());
    }

    @Test
    public void retailPolicyHasNoSpocPerson() {
        // A retail policy holder has no SPOC row, so the screen toasts instead of showing details.
        DrawerMainActivity home = (DrawerMainActivity) signInPolicyHolder("Prakash General Insurance Ltd.", "IHP-2026-5002", null);
        click(menu(home), "SPOC Person Details");
        follow(home);
        waitForToast("No SPOC Person");
    }

    @Test
    public void processDocumentOpensItsServedLink() throws Exception {
        DrawerMainActivity home = signIn();
        click(services(home), "Process Document");
        // Process Document shows a dialog rather than starting an activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView docs = dialog.findViewById(R.id.listView);
        // Documents for the group code that apply to every policy (policy_no NULL) or to this one,
        // ordered by doc_id as the dialog lists them.
        List<Map<String, Object>> rows = StubServer.start().db.query("SELECT title FROM corporate_documents WHERE group_code = ?"
                + " AND (policy_no IS NULL OR policy_no = ?) ORDER BY doc_id", "KSPL01", POLICY);
        assertEquals(rows.size(), docs.getAdapter().getCount());
        // Renders the second row and clicks it, which starts an ACTION_VIEW intent for that
        // document's link.
        View second = docs.getAdapter().getView(1, null, docs);
        assertEquals(rows.get(1).get("TITLE"), ((TextView) second.findViewById(R.id.txtDocType)).getText().toString());
        second.performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The link is fetched over HTTP, so the server must be serving it and answer with a PDF.
        HttpURLConnection c = (HttpURLConnection) new URL(view.getDataString()).openConnection();
        assertEquals(200, c.getResponseCode());
        assertEquals("application/pdf", c.getContentType());
    }

    @Test
    public void formsHelpAndShareOpenFromTheMenu() {
        DrawerMainActivity home = signIn();
        ListView menu = services(home);
        click(menu, "Download Forms");
        // getNextStartedActivity removes the intent it returns, so each click's intent is read on
        // its own.
        assertEquals(DownloadIncForm.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(menu, "Help and Support");
        assertEquals(AboutUs.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Without a registered handler for plain-text ACTION_SEND, share would have no target;
        // this fake app gives the app one to address in the chooser.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.whatsapp";
        app.activityInfo.name = "com.whatsapp.ContactPicker";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
        click(menu, "Share Health India App");
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The inner intent sent to the chooser must name that package, and its text must end with
        // the app's store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=health.india"));
    }
}
