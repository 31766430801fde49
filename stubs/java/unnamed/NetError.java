package unnamed;

import com.android.volley.VolleyError;

/** Stand-in for the app's HTTP library: a failed request (Volley's error). */
public class NetError extends VolleyError {

    NetError(VolleyError cause) {
        super(cause);
    }
}
