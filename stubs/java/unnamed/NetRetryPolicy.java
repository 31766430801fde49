package unnamed;

import com.android.volley.DefaultRetryPolicy;

/** Stand-in for the app's HTTP library: Volley's retry policy (timeout ms, retries, back-off). */
public class NetRetryPolicy extends DefaultRetryPolicy {

    public NetRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
