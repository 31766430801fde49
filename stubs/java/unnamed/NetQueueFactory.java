package unnamed;

import android.content.Context;

import com.android.volley.toolbox.Volley;

/** Stand-in for the app's HTTP library: builds a started Volley request queue. */
public final class NetQueueFactory {

    private NetQueueFactory() {
    }

    public static NetRequestQueue newRequestQueue(Context context) {
        return new NetRequestQueue(Volley.newRequestQueue(context));
    }
}
