/*
 * Reports installs of packages: onReceive takes the package name from the broadcast's data URI.
 * For ACTION_PACKAGE_ADDED, sendDownloadLog posts PackageName, AppPackageName and Status
 * "download" to a fixed endpoint. The post uses a new Volley queue built from the receiver's
 * context rather than BaseApplication's shared queue, and it has the same long retry policy as
 * MainActivity's click log. A success or failure is only logged.
 */
package apps.market.appstore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageInstalledReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    String package_name ;
    // Package broadcasts carry a package: URI, so the scheme-specific part is the bare name, e.g.
    // package:com.example.app gives com.example.app.
    package_name=intent.getData().getEncodedSchemeSpecificPart();
    if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
      sendDownloadLog(package_name, context);
    }

 
  }
  private void sendDownloadLog(final String appPackageName, final Context context) {
    JSONObject jsonBody = new JSONObject();
    try {
      jsonBody.put("PackageName", appPackageName);
      jsonBody.put("AppPackageName", context.getPackageName());
      jsonBody.put("Status", "download");
    } catch (JSONException e) {
      e.printStackTrace();

    }

    // The body mirrors sendClickLog in MainActivity, except that Status is "download" instead of
    // "click".
    JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, "http://stats.example/www/AppStore/download_count.php", jsonBody,
        new Response.Listener<JSONObject>() {
          @Override
          public void onResponse(JSONObject response) {
            Log.i("res==>", "send successfully...");
          }
        }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        Log.i("e==>", " --error-- ");

      }
    });
    jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    // Builds a new queue from the given context for this single request, independent of
    // BaseApplication.getInstance().
    Volley.newRequestQueue(context).add(jsObjRequest);
  }

}
