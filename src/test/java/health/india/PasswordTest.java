/*
 * Exercises the member's password screens and checks their effect directly in StubServer's
 * database, reading the newest OTP sent and the stored password with SQL. Member IL1002 has no
 * password, so signing in opens UpdatePassword; the OTP is generated, read from the database,
 * verified, and only then does the new-password section appear. Tests that change a password
 * restore the seeded row in a finally block, so later sign-ins as that member find the same state
 * whatever order tests run in. Also covered are forgot password from the sign-in dialog and the
 * older RegistrationStepNext and LoginSecond screens, which read the member from the
 * ConfigurationParameter singleton.
 */
package health.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** A member's passwords: first-login update with an OTP, and forgot password. */
public class PasswordTest extends AppRun {

    /**
     * Corporate name exactly as the employee form lists it, used for every employee sign-in in
     * this class.
     */
    private static final String ILGI = "Indus Lighting and Glass Industries Ltd";

    private static void type(Activity a, int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
    }

    /** Sneha Pillai has no password yet: her sign-in opens UpdatePassword, where she has an OTP sent. */
    private static Activity updatePasswordWithOtpSent() {
        // Because IL1002 has no password, btnGetCRN starts UpdatePassword instead of asking for
        // one; the wait is for that started intent.
        Activity form = employeeForm("IL1002", ILGI);
        form.findViewById(R.id.btnGetCRN).performClick();
        waitUntil("update password", () -> shadowOf(form).peekNextStartedActivity() != null);
        Activity update = follow(form);
        assertEquals(UpdatePassword.class, update.getClass());
        update.findViewById(R.id.btnGenerateOTP).performClick();
        // The expected toast keeps the app's own spelling.
        waitForToast("Otp Genertated Successfully.");
        return update;
    }

    /**
     * Types the OTP, then clicks verify, so an empty string checks the blank-OTP path.
     */
    private static void verify(Activity update, String otp) {
        type(update, R.id.edit_Otp, otp);
        update.findViewById(R.id.btnVerifyOTP).performClick();
    }

    /**
     * Several tests each generate an OTP for IL1002, so the query orders by otp_id descending to
     * take the code sent most recently; result maps key columns in upper case.
     */
    private static String sentOtp() {
        return (String) StubServer.start().db.one("SELECT otp FROM otps WHERE employee_code = ? ORDER BY otp_id DESC", "IL1002").get("OTP");
    }

    /**
     * Both fields are typed before the click, so empty strings test the required-field check.
     */
    private static void newPassword(Activity update, String password, String confirm) {
        type(update, R.id.password, password);
        type(update, R.id.confirmPassword, confirm);
        update.findViewById(R.id.btnUpdate).performClick();
    }

    @Test
    public void firstLoginSetsPasswordWithOtpAndSignsInWithIt() {
        // The finally block puts back a NULL password and pwd_flag 'A' even when an assertion
        // fails; that restored state is what makes updatePasswordWithOtpSent open UpdatePassword
        // again.
        try {
            Activity update = updatePasswordWithOtpSent();
            verify(update, sentOtp());
            // The new-password section is shown only after the server accepts the OTP.
            waitUntil("new password fields", () -> update.findViewById(R.id.linear_newpassword).getVisibility() == View.VISIBLE);
            newPassword(update, "Sneha@2026", "Sneha@2026");
            // The update ends in a dialog whose txtClick closes UpdatePassword, so both the dialog
            // and that view are waited for.
            waitUntil("confirmation", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.txtClick) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.txtClick).performClick();
            assertTrue(update.isFinishing());
            // The server row must now hold the password exactly as it was typed.
            assertEquals("Sneha@2026", StubServer.start().db.one(
                    "SELECT password FROM members WHERE employee_code = ? AND relation = 'Self'", "IL1002").get("PASSWORD"));

            Activity form = employeeForm("IL1002", ILGI);
            form.findViewById(R.id.btnGetCRN).performClick();
            // Signing in again proves the new password is the one checked: any other answer gives
            // the toast, and the new one reaches home.
            answerPassword(R.id.txtPassword, "Sneha@2025");
            waitForToast("Invalid Password");
            answerPassword(R.id.txtPassword, "Sneha@2026");
            Activity home = home(form);
            assertEquals("Sneha Pillai", home.getSharedPreferences("HPPref", 0).getString("uname", null));
        } finally {
            StubServer.start().db.update("UPDATE members SET password = NULL, pwd_flag = 'A' WHERE employee_code = ? AND relation = 'Self'",
                    "IL1002");
        }
    }

    @Test
    public void updatePasswordChecksOtpAndNewPassword() {
        Activity update = updatePasswordWithOtpSent();
        // Each check below runs in this order, and a failing one leaves the new-password section
        // open for the next attempt.
        update.findViewById(R.id.btnVerifyOTP).performClick();
        waitForToast("Enter a otp.");
        verify(update, "12345");
        waitForToast("Please enter correct otp.");
        verify(update, sentOtp());
        waitUntil("new password fields", () -> update.findViewById(R.id.linear_newpassword).getVisibility() == View.VISIBLE);

        newPassword(update, "", "");
        waitForToast("All fields are required.");
        // Four characters fail the length rule before the complexity rule is checked.
        newPassword(update, "Ab@1", "Ab@1");
        waitForToast("Password cannot be less than 8 characters!");
        newPassword(update, "sneha@2026", "sneha@2026");
        waitForToast("Password contain at least one uppercase letter, a number, and a special character.");
        newPassword(update, "Sneha@2026", "Sneha@2027");
        waitForToast("Password Not matching");
        // A trailing space brings back the complexity message although the value has an uppercase
        // letter, a digit and a special character, so spaces count against the rule.
        newPassword(update, "Sneha@2026 ", "Sneha@2026 ");
        waitForToast("Password contain at least one uppercase letter, a number, and a special character.");
        // No attempt was accepted, so the stored password is still NULL and this test needs no
        // cleanup.
        assertEquals(null, StubServer.start().db.one(
                "SELECT password FROM members WHERE employee_code = ? AND relation = 'Self'", "IL1002").get("PASSWORD"));
    }

    @Test
    public void forgotPasswordFromThePasswordDialog() {
        // IL1001 already has a password, so btnGetCRN opens the password dialog, which carries the
        // txt_forgotpass link.
        Activity form = employeeForm("IL1001", ILGI);
        form.findViewById(R.id.btnGetCRN).performClick();
        waitUntil("password dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_forgotpass) != null);
        View forgot = ShadowDialog.getLatestDialog().findViewById(R.id.txt_forgotpass);
        assertEquals(View.VISIBLE, forgot.getVisibility());
        forgot.performClick();
        // The dialog belongs to the form, so the Forgotpassword screen is started from the form
        // activity.
        Activity screen = follow(form);
        assertEquals(Forgotpassword.class, screen.getClass());
        screen.findViewById(R.id.txtSend).performClick();
        waitForToast("Password send Successfully.");
        assertTrue(screen.isFinishing());
    }

    /**
     * Depth-first search that returns the first EditText in a view tree, or null when there is
     * none; the AlertDialog's input is found this way because its id is not known here.
     */
    private static EditText field(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = field(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void olderScreensStoreAPasswordAndSignInWithIt() {
        // what a policy holder's login leaves in m_config (RegistrationTest.LoginAuthenticate)
        ConfigurationParameter c = ConfigurationParameter.getInstance();
        // These singleton fields are what RegistrationStepNext and LoginSecond read as the
        // signed-in member; poutype "I" marks the retail policy holder.
        c.enname = "Farah Khan";
        c.enpolicyno = "IHP-2026-5002";
        c.dbname = "SQL";
        c.enfamcode = "F-5002";
        c.enmemid = "CW5002001";
        c.mailid = "farah.khan@mail.example";
        c.insurancename = "Prakash General Insurance Ltd.";
        c.poutype = "I";
        // The finally block puts back the member's seeded password, which other tests use to sign
        // in as this policy holder.
        try {
            Activity step = open(RegistrationStepNext.class);
            type(step, R.id.login_password, "Farah@27");
            type(step, R.id.re_password, "Farah@28");
            type(step, R.id.usermobno, "9876500007");
            // Mismatched passwords stop at the toast; the mobile number stays filled for the
            // retry.
            step.findViewById(R.id.btnGetPassword).performClick();
            waitForToast("Enter same password");
            type(step, R.id.login_password, "Farah@27");
            type(step, R.id.re_password, "Farah@27");
            step.findViewById(R.id.btnGetPassword).performClick();
            waitUntil("password login", () -> shadowOf(step).peekNextStartedActivity() != null);
            assertEquals("Farah@27", StubServer.start().db.one(
                    "SELECT password FROM members WHERE member_id = ?", "CW5002001").get("PASSWORD"));
            // The new password goes to the server row only; nothing is saved under the "pass"
            // preference key.
            assertEquals(null, step.getSharedPreferences("HPPref", 0).getString("pass", null));

            Activity login = follow(step);
            assertEquals(LoginSecond.class, login.getClass());
            type(login, R.id.pass_s_login, "Farah@26");
            login.findViewById(R.id.btn_s_login).performClick();
            // A wrong password gives the toast and starts no activity.
            waitForToast("Invalid Login Credentials!");
            assertEquals(null, shadowOf(login).peekNextStartedActivity());

            // Forgot password asks for the policy number in an AlertDialog; its positive button
            // sends the request.
            login.findViewById(R.id.forgotpass).performClick();
            android.app.AlertDialog ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            field(ask.getWindow().getDecorView()).setText("IHP-2026-5002");
            ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            waitForToast("Check Your Inbox for Health India Mobile Application Password");

            type(login, R.id.pass_s_login, "Farah@27");
            login.findViewById(R.id.btn_s_login).performClick();
            // The stored password then signs in and opens DrawerMainActivity.
            waitUntil("member home", () -> shadowOf(login).peekNextStartedActivity() != null);
            assertEquals(DrawerMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        } finally {
            StubServer.start().db.update("UPDATE members SET password = ? WHERE member_id = ?", "Farah@2026", "CW5002001");
        }
    }
}
