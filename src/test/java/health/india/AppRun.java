package health.india;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
}
