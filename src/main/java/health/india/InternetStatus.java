/*
 * Keeps one shared instance and a static application context; getInstance must run first, since
 * isOnline reads that context, and each call replaces it.
 */
package health.india;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, from the ConnectivityManager.
 */
public class InternetStatus {

    static InternetStatus instance = new InternetStatus();
    static Context context;
    ConnectivityManager connectivityManager;

    public static InternetStatus getInstance(Context ctx) {
        context = ctx.getApplicationContext();
        return instance;
    }

    public boolean isOnline() {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network, as with no network at all, counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
