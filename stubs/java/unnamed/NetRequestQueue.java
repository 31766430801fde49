package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/** Stand-in for the app's HTTP library: a request queue that hands each request on to Volley. */
public class NetRequestQueue {

    private final RequestQueue queue;

    NetRequestQueue(RequestQueue queue) {
        this.queue = queue;
    }

    public void add(NetRequest<?> request) {
        queue.add((Request<?>) request);
    }
}
