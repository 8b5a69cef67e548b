/*
 * Drives the member login screens under Robolectric and checks each outcome in the private
 * "HPPref" preferences, where a successful sign-in leaves the policy number, member ID, name and
 * family or group code. A test opens a login card or form through AppRun's helpers, clicks
 * btnGetCRN, answers any password prompt, and follows the started activity to the home screen
 * before reading the session. Rejected answers are checked three ways: a toast, no started
 * activity and no policy number in the session. Members or employees with two policies pass
 * through the ChangePolicyNo list, where the tests pick the second row.
 */
package health.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

/** Policy holders and corporate employees sign in from the login-choice screen's cards, against the stand-in server. */
public class MemberSignInTest extends AppRun {

    /**
     * Returns the preferences file the app writes its session into; a key the app never wrote
     * reads back as the null default that every assertion passes to getString.
     */
    private static SharedPreferences session(Activity a) {
        return a.getSharedPreferences("HPPref", Context.MODE_PRIVATE);
    }

    /**
     * A field id missing from the current layout makes findViewById return null and this setText
     * throw, so the id must belong to the form that is on screen.
     */
    private static void type(Activity a, int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
    }

    @Test
    public void policyHolderSignsInByPolicyNumber() {
        // The session must hold the policy number that was typed, plus the holder's name and
        // member ID that the server returns for that policy.
        Activity home = signInPolicyHolder("Prakash General Insurance Ltd.", "IHP-2026-5002", null);
        assertEquals("IHP-2026-5002", session(home).getString("policyno", null));
        assertEquals("Farah Khan", session(home).getString("uname", null));
        assertEquals("CW5002001", session(home).getString("memid", null));
    }

    @Test
    public void policyHolderSecondFactorKeepsOutAWrongAnswer() {
        // Login option 1 takes a policy number, and clicking btnGetCRN then asks for the Carewell
        // ID as a second factor.
        Activity form = policyHolderForm("Suraksha Health Insurance Ltd.", 1, "IHP-2026-5001");
        form.findViewById(R.id.btnGetCRN).performClick();
        // An ID that does not belong to this policy must give the toast and must neither start an
        // activity nor write a session.
        answerPassword(R.id.edit_Password, "CW5009999");
        waitForToast("Invalid Carewell ID");
        assertNull(shadowOf(form).peekNextStartedActivity());
        assertNull(session(form).getString("policyno", null));

        // The prompt still accepts an answer after a failed one, so the correct ID on the same
        // form reaches the home screen.
        answerPassword(R.id.edit_Password, "CW5001001");
        Activity home = home(form);
        assertEquals("IHP-2026-5001", session(home).getString("policyno", null));
        assertEquals("Sanjay Mehta", session(home).getString("uname", null));
    }

    @Test
    public void policyHolderByCarewellIdChoosesOneOfHisPolicies() {
        // Option 2 signs in by Carewell ID; because this member holds two policies, the app starts
        // ChangePolicyNo instead of the home screen.
        Activity form = policyHolderForm("Suraksha Health Insurance Ltd.", 2, "CW5001001");
        form.findViewById(R.id.btnGetCRN).performClick();
        waitUntil("policy list", () -> shadowOf(form).peekNextStartedActivity() != null);
        Activity policies = follow(form);
        assertEquals(ChangePolicyNo.class, policies.getClass());
        ListView list = policies.findViewById(R.id.list_view);
        assertEquals(2, list.getCount());
        // Position 1 is the second row, whose policy is the one asserted below; the Carewell ID is
        // still asked for after the choice.
        list.performItemClick(null, 1, 1);
        answerPassword(R.id.edit_Password, "CW5001001");
        Activity home = home(policies);
        assertEquals("IHP-2025-5001", session(home).getString("policyno", null));
    }

    @Test
    public void employeeSignsInByEmployeeIdWithMobilePassword() {
        // Employee ID plus corporate name; the password is asked for after btnGetCRN, in the
        // txtPassword field.
        Activity form = employeeForm("IL1001", "Indus Lighting and Glass Industries Ltd");
        form.findViewById(R.id.btnGetCRN).performClick();
        // A wrong password keeps the form in place with no session, and the retry below succeeds
        // on the same form.
        answerPassword(R.id.txtPassword, "Rohan@2025");
        waitForToast("Invalid Password");
        assertNull(shadowOf(form).peekNextStartedActivity());
        assertNull(session(form).getString("policyno", null));

        answerPassword(R.id.txtPassword, "Rohan@2026");
        Activity home = home(form);
        assertEquals("GHP-ILGI-2026-001", session(home).getString("policyno", null));
        assertEquals("Rohan Joshi", session(home).getString("uname", null));
        assertEquals("F-ILGI-1001", session(home).getString("famcode", null));
    }

    @Test
    public void employeeWithTwoPolicyYearsChoosesOne() {
        // This employee has two policy years, so a list opens; unlike the policy-holder list, no
        // password is answered before home is reached.
        Activity form = employeeForm("KS2001", "Kaveri Software Pvt Ltd");
        form.findViewById(R.id.btnGetCRN).performClick();
        waitUntil("policy list", () -> shadowOf(form).peekNextStartedActivity() != null);
        Activity policies = follow(form);
        ListView list = policies.findViewById(R.id.list_view);
        assertEquals(2, list.getCount());
        list.performItemClick(null, 1, 1);
        Activity home = home(policies);
        assertEquals("GHP-KSPL-2025-101", session(home).getString("policyno", null));
        assertEquals("CW2510101", session(home).getString("memid", null));
    }

    @Test
    public void employeeSignsInByGroupCodeWithMemberAndEmployeeCodes() {
        Activity form = openLoginCard(R.id.linearlayout_corporateEmp);
        // Option 3 hides the employee ID field and uses the group code with member and employee
        // codes, so fields are filled by their own ids rather than through employeeForm.
        selectOption(form.findViewById(R.id.spinner_loginOption), 3);
        type(form, R.id.txtGroupCode, "KSPL01");
        type(form, R.id.rmemid, "CW2610111");
        type(form, R.id.rempid, "KS2002");
        form.findViewById(R.id.btnGetCRN).performClick();
        Activity home = home(form);
        assertEquals("GHP-KSPL-2026-101", session(home).getString("policyno", null));
        // Only this path is asserted to store the group code in the session.
        assertEquals("KSPL01", session(home).getString("groupCode", null));
        assertEquals("Neha Gowda", session(home).getString("uname", null));
    }

    @Test
    public void loginFormsCheckTheirFields() {
        Activity retail = openLoginCard(R.id.linearlayout_policyHolder);
        // Option 1 with no insurer chosen stops at the insurer check before any server call.
        selectOption(retail.findViewById(R.id.spinner_loginPolicyHolder), 1);
        retail.findViewById(R.id.btnGetCRN).performClick();
        waitForToast("Select Insurance Company");

        Activity corporate = openLoginCard(R.id.linearlayout_corporateEmp);
        selectOption(corporate.findViewById(R.id.spinner_loginOption), 2);
        // Clicking the corporate name field runs the login ID check: first an empty ID, then one
        // the server does not know.
        corporate.findViewById(R.id.txtCorporateName).performClick();
        waitForToast("Enter a Login ID");
        type(corporate, R.id.txtEmployeeID, "ZZ9999");
        corporate.findViewById(R.id.txtCorporateName).performClick();
        waitForToast("Enter correct Login ID");
        // Clicking the get button with no corporate selected gives a separate message from the
        // field click.
        corporate.findViewById(R.id.btnGetCRN).performClick();
        waitForToast("Please Select Corporate Name");

        // With a group code but neither an employee code nor a Carewell ID, the form refuses to
        // submit.
        selectOption(corporate.findViewById(R.id.spinner_loginOption), 3);
        type(corporate, R.id.txtGroupCode, "KSPL01");
        corporate.findViewById(R.id.btnGetCRN).performClick();
        waitForToast("Enter Employee code or Carewell ID");
    }
}
