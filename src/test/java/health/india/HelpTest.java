/*
 * Checks the branch data the app loads against the branches table: the cities the login-choice
 * screen loads, the Mumbai address and e-mail on the help screen, and the path from the branch
 * button through a city grid to one branch.
 */
package health.india;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import server.StubServer;

/** Help and branch addresses, from the server's branches. */
public class HelpTest extends AppRun {

    /**
     * Branch cities sorted by name, matching the sorted copy the first test compares them with.
     */
    private static String[] branchCities() {
        List<Map<String, Object>> rows = StubServer.start().db.query("SELECT city FROM branches ORDER BY city");
        String[] cities = new String[rows.size()];
        for (int i = 0; i < cities.length; i++) {
            cities[i] = (String) rows.get(i).get("CITY");
        }
        return cities;
    }

    @Test
    public void loginChoiceLoadsBranchCities() {
        // Cleared first, so the wait below is satisfied by this screen's load and not by a value
        // left from an earlier test.
        ConfigurationParameter.getInstance().addressCity = null;
        open(LoginCheckActivity.class);
        waitUntil("branch cities", () -> ConfigurationParameter.getInstance().addressCity != null);
        // A copy is sorted, so the singleton's own order, which gives grid positions in the branch
        // test, stays as loaded.
        String[] loaded = ConfigurationParameter.getInstance().addressCity.clone();
        Arrays.sort(loaded);
        assertArrayEquals(branchCities(), loaded);
    }

    @Test
    public void helpShowsHeadOfficeAddress() {
        // The help screen is expected to show the Mumbai branch's first address line and e-mail.
        Map<String, Object> office = StubServer.start().db.one("SELECT add_1, email FROM branches WHERE city = ?", "Mumbai");
        Activity help = open(AboutUs.class);
        TextView address = help.findViewById(R.id.txtaddr1);
        waitUntil("head office", () -> address.getText().toString().contains((String) office.get("ADD_1")));
        assertEquals(office.get("EMAIL"), ((TextView) help.findViewById(R.id.txtmail)).getText().toString());
        help.findViewById(R.id.txtTollFree).performClick();
        assertEquals("tel://18002001234", org.robolectric.Shadows.shadowOf(help).getNextStartedActivity().getDataString());
    }

    @Test
    public void branchButtonListsCitiesAndShowsChosenBranch() {
        Activity help = open(AboutUs.class);
        help.findViewById(R.id.linearlayout_branch).performClick();
        // A dialog shows while the cities load, and then the city screen is started.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        waitUntil("city list", () -> org.robolectric.Shadows.shadowOf(help).peekNextStartedActivity() != null);
        Activity cities = follow(help);
        GridView grid = cities.findViewById(R.id.gridView1);
        assertEquals(branchCities().length, grid.getCount());
        // The grid follows addressCity's order, so Pune's index there is its grid position.
        int pune = Arrays.asList(ConfigurationParameter.getInstance().addressCity).indexOf("Pune");
        grid.performItemClick(null, pune, pune);
        waitUntil("branch address", () -> org.robolectric.Shadows.shadowOf(cities).peekNextStartedActivity() != null);
        Activity branch = follow(cities);
        Map<String, Object> row = StubServer.start().db.one("SELECT email FROM branches WHERE city = ?", "Pune");
        assertEquals(row.get("EMAIL"), ((TextView) branch.findViewById(R.id.txtEmail)).getText().toString());
        assertTrue(shows(branch).contains("Pune"));
    }
}
