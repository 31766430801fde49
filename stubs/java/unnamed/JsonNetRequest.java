package unnamed;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/** Stand-in for the app's HTTP library: Volley's JSON object request. */
public class JsonNetRequest extends JsonObjectRequest implements NetRequest<JSONObject> {

    public JsonNetRequest(int method, String url, JSONObject body, NetResponse.Listener<JSONObject> listener,
                          final NetResponse.ErrorListener errorListener) {
        super(method, url, body, listener, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onErrorResponse(new NetError(error));
            }
        });
    }
}
