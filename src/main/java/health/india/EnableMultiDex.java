package health.india;

import android.app.Application;
import android.content.Context;

/**
 * The application class named in the manifest. It keeps the application context in a static
 * field for code that has no Activity at hand (CityList starts BrAddrCity from it).
 */
public class EnableMultiDex extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
