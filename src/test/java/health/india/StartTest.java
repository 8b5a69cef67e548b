/*
 * Starts the app from its launcher intent, lets the splash screen hand over to the login-choice
 * screen, checks that each card starts its own screen, and checks that tapping a wheel item
 * changes the caption and enlarges that item's label.
 */
package health.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The app starts as its host starts it, and the login-choice screen's cards open their screens. */
public class StartTest extends AppRun {

    @Test
    public void launcherReachesLoginChoiceAndEachCardOpensItsScreen() throws Exception {
        // The package manager's launch intent is used so that the first screen is whichever
        // activity the manifest marks as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("health.india");
        Activity splash = open(FinishActivity.class, launch);
        // Advances the main looper's clock by three seconds so that work the splash posts with a
        // delay can run before the next screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity choice = follow(splash);
        assertEquals(LoginCheckActivity.class, choice.getClass());
        ViewGroup slider = choice.findViewById(R.id.vp_slider);
        // The slider loads its image asynchronously, so the cards are clicked only after its first
        // page shows a drawable.
        waitUntil("slider image", () -> slider.getChildCount() > 0 && ((ImageView) slider.getChildAt(0)).getDrawable() != null);

        int[] cards = { R.id.linearlayout_policyHolder, R.id.linearlayout_corporateEmp, R.id.linearlayout_corporateHr,
                R.id.linearlayout_broker, R.id.linearlayout_locate, R.id.linearlayout_download, R.id.linearlayout_help };
        // Pairs with cards by index; the arrays must stay the same length and in the same order.
        Class<?>[] screens = { RegistrationTest.class, RegistrationTest.class, CorporateLoginActivity.class,
                BrokerLoginActivity.class, LocateHosp.class, DownloadIncForm.class, AboutUs.class };
        for (int i = 0; i < cards.length; i++) {
            choice.findViewById(cards[i]).performClick();
            // Started intents are returned in order, so each click is checked against the intent
            // it produced.
            Intent next = shadowOf(choice).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }

        ViewGroup wheel = choice.findViewById(R.id.test_circle_menu_left);
        wheel.getChildAt(4).performClick();
        // Gives the selection a second of main-looper time before the caption and the label scales
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Broker", ((TextView) choice.findViewById(R.id.txt)).getText().toString());
        assertTrue(wheel.getChildAt(4).findViewById(R.id.wheel_menu_item_tv).getScaleX()
                > wheel.getChildAt(0).findViewById(R.id.wheel_menu_item_tv).getScaleX());
    }
}
