/*
 * Holds the state the activities share for the whole process. onCreate first stores the
 * Application in a static field, then runs StartupInitializer, then fills serverUrl from
 * CipherUtil.decrypt. getRequestQueue builds one Volley queue lazily, and addToRequestQueue feeds
 * that queue. MainActivity reads serverUrl when it is constructed, so this onCreate must run
 * first; Android ensures this by creating the Application before any activity.
 */
package apps.market.appstore;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import unnamed.AppConfig;
import unnamed.CipherUtil;
import unnamed.StartupInitializer;

public class BaseApplication extends Application {

    public static final String TAG = BaseApplication.class.getSimpleName();
    /**
     * Stays empty if decryption throws, because the catch only prints the exception.
     */
    public static String serverUrl = "";
    private RequestQueue requestQueue;

    /**
     * Null until onCreate runs; getInstance returns whatever this field holds at that moment.
     */
    private static BaseApplication instance;


    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        StartupInitializer.with(this).initialize();

        try {
            serverUrl = CipherUtil.decrypt(AppConfig.getCipherKey(getApplicationContext()),AppConfig.ENCRYPTED_SOCKET_URL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Created on the first call and reused afterwards, so every caller that goes through this
     * method shares one queue.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {

        // Every request added here gets the same TAG, so Volley's cancelAll(TAG) on this queue
        // would cancel all of them together.
        req.setTag(TAG);

        getRequestQueue().add(req);
    }


}
