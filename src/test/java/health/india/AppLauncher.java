package health.india;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here (run by the README's start command, not by `mvn test`):
 * launches the manifest's launcher, follows it to the screen it opens, and prints what that screen shows.
 * -Dactivity=ClassName opens another declared screen instead; -Dscreenshot=file.png saves a picture of it.
 */
public class AppLauncher extends AppRun {

    @Test
    public void start() throws Exception {
        Activity screen;
        String other = System.getProperty("activity");
        if (other != null && !other.isEmpty()) {
            screen = open(Class.forName("health.india." + other).asSubclass(Activity.class));
        } else {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("health.india");
            Activity splash = open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            screen = follow(splash);
        }
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + screen.getClass().getSimpleName() + " shows:");
        System.out.println(shows(screen));
        String picture = System.getProperty("screenshot");
        if (picture != null && !picture.isEmpty()) {
            View root = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(picture)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture saved in " + picture);
        }
    }
}
