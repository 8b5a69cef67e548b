package health.india;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Runs the app's screens under Robolectric against the stand-in server, started once per test JVM. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** Lets the main looper run, with background work posting back, until the condition holds (at most 20 s). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                Assert.fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClassName("health.india", screen.getName())).setup().get();
    }

    /** The screen that `from` started, opened as the app opens it. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        Assert.assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        try {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that `from` starts, once it starts it (background work may come first). */
    public static Activity next(Activity from) {
        waitUntil("next screen from " + from.getClass().getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    public static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Every text that the view tree shows, one per line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                sb.append(((TextView) v).getText()).append('\n');
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    sb.append(texts(((ViewGroup) v).getChildAt(i)));
                }
            }
        }
        return sb.toString();
    }

    public static String shows(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * Signs a policy holder in from the login-choice screen's "Policy Holder" card, as a user does: picks the insurer,
     * "Policy Number", types the number and taps Get; where the login asks a second factor, answers it with the Carewell ID
     * (null when the login asks none). Returns the member home that opens.
     */
    public static Activity signInPolicyHolder(String insurer, String policyNo, String carewellId) {
        Activity form = policyHolderForm(insurer, 1, policyNo);
        form.findViewById(R.id.btnGetCRN).performClick();
        if (carewellId != null) {
            answerPassword(R.id.edit_Password, carewellId);
        }
        return home(form);
    }

    /**
     * Signs a corporate employee in from the "Corporate Employee" card, as a user does: "Employee ID", types the code, picks
     * the corporate from the list the server gives and taps Get; types the mobile password where the login asks it (null when
     * it asks none). Returns the member home that opens.
     */
    public static Activity signInEmployee(String employeeCode, String corporate, String password) {
        Activity form = employeeForm(employeeCode, corporate);
        form.findViewById(R.id.btnGetCRN).performClick();
        if (password != null) {
            answerPassword(R.id.txtPassword, password);
        }
        return home(form);
    }

    /** The policy holder's login form, insurer picked and option chosen (1 policy number, 2 Carewell ID), the value typed. */
    public static Activity policyHolderForm(String insurer, int option, String value) {
        Activity form = openLoginCard(R.id.linearlayout_policyHolder);
        waitUntil("insurer list", () -> form.findViewById(R.id.editInsuranceCompany).hasOnClickListeners());
        form.findViewById(R.id.SpinnerInsuranceCompany).performClick();
        pick(insurer);
        selectOption(form.findViewById(R.id.spinner_loginPolicyHolder), option);
        ((EditText) form.findViewById(option == 1 ? R.id.rpolicyno : R.id.policyholder_healthid)).setText(value);
        return form;
    }

    /** The corporate employee's login form by "Employee ID", code typed and corporate picked. */
    public static Activity employeeForm(String employeeCode, String corporate) {
        Activity form = openLoginCard(R.id.linearlayout_corporateEmp);
        selectOption(form.findViewById(R.id.spinner_loginOption), 1);
        ((EditText) form.findViewById(R.id.txtEmployeeID)).setText(employeeCode);
        form.findViewById(R.id.txtCorporateName).performClick();
        pick(corporate);
        return form;
    }

    /** The login form (RegistrationTest) that a card of the login-choice screen opens. */
    public static Activity openLoginCard(int card) {
        Activity choice = open(LoginCheckActivity.class);
        choice.findViewById(card).performClick();
        return follow(choice);
    }

    /**
     * Types the password into the password dialog when it shows (edit_Password: the policy holder's second factor, answered
     * by "Carewell ID"; txtPassword: the employee's mobile password) and taps OK.
     */
    public static void answerPassword(int passwordField, String password) {
        waitUntil("password dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(passwordField) != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (passwordField == R.id.edit_Password) {
            selectOption(dialog.findViewById(R.id.spinner_loginPolicyHolder), 1);
        }
        ((EditText) dialog.findViewById(passwordField)).setText(password);
        dialog.findViewById(R.id.txt_ok).performClick();
    }

    /** The member home that the screen starts. */
    public static Activity home(Activity from) {
        waitUntil("member home", () -> shadowOf(from).peekNextStartedActivity() != null);
        Activity home = follow(from);
        Assert.assertEquals(DrawerMainActivity.class, home.getClass());
        return home;
    }

    /** Chooses a spinner's option as a user does. */
    public static void selectOption(View spinner, int position) {
        ((Spinner) spinner).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row with this text in the list of the dialog showing (waits for it to show). */
    public static void pick(String item) {
        waitUntil("list with " + item, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && row(list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), item) >= 0);
        ListView list = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        int i = row(list, item);
        list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView list(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = list(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    private static int row(ListView list, String item) {
        if (list != null && list.getAdapter() != null) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    return i;
                }
            }
        }
        return -1;
    }
}
