package health.india;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;

/** Policy holders and corporate employees sign in from the login-choice screen's cards, against the stand-in server. */
public class MemberSignInTest extends AppRun {

    private static SharedPreferences session(Activity a) {
        return a.getSharedPreferences("HPPref", Context.MODE_PRIVATE);
    }

    @Test
    public void policyHolderSignsInByPolicyNumber() {
        Activity home = signInPolicyHolder("Prakash General Insurance Ltd.", "IHP-2026-5002", null);
        assertEquals("IHP-2026-5002", session(home).getString("policyno", null));
        assertEquals("Farah Khan", session(home).getString("uname", null));
        assertEquals("CW5002001", session(home).getString("memid", null));
    }

    @Test
    public void employeeSignsInByEmployeeIdWithMobilePassword() {
        Activity home = signInEmployee("IL1001", "Indus Lighting and Glass Industries Ltd", "Rohan@2026");
        assertEquals("GHP-ILGI-2026-001", session(home).getString("policyno", null));
        assertEquals("Rohan Joshi", session(home).getString("uname", null));
        assertEquals("F-ILGI-1001", session(home).getString("famcode", null));
    }
}
