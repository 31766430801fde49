package unnamed;

import com.android.volley.Response;

/** Stand-in for the app's HTTP library: the callbacks of a request (Volley's Response). */
public final class NetResponse {

    private NetResponse() {
    }

    public interface Listener<T> extends Response.Listener<T> {
    }

    public interface ErrorListener {
        void onErrorResponse(NetError error);
    }
}
