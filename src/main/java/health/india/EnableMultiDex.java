package health.india;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application class named in the manifest. It keeps the application context in a static
 * field for code that has no Activity at hand (CityList starts BrAddrCity from it).
 */
public class EnableMultiDex extends Application {

    public static Context context;

    private static RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * The one Volley queue that every screen adds its requests to, made on first use. Volley starts
     * the queue's worker threads as it makes it, so a queue per request or per screen piles them up.
     */
    public static synchronized RequestQueue requestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
