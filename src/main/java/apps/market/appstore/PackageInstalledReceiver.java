package apps.market.appstore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonNetRequest;
import unnamed.NetError;
import unnamed.NetQueueFactory;
import unnamed.NetResponse;
import unnamed.NetRetryPolicy;

/**
 * Reports package installs to a stats endpoint. The receiver must be registered for PACKAGE_ADDED
 * with the package data scheme.
 */
public class PackageInstalledReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    String package_name ;
    // For package broadcasts the data is "package:<name>", and the scheme-specific part is the
    // bare name. This runs before the action check, so every delivered intent must carry data.
    package_name=intent.getData().getEncodedSchemeSpecificPart();
    // PACKAGE_ADDED also fires when an installed package is updated, and those updates are
    // reported as downloads too.
    if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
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

    JsonNetRequest jsObjRequest = new JsonNetRequest(1, "http://stats.example/www/AppStore/download_count.php", jsonBody,
        new NetResponse.Listener<JSONObject>() {
          @Override
          public void onResponse(JSONObject response) {
            Log.i("res==>", "send successfully...");
          }
        }, new NetResponse.ErrorListener() {
      @Override
      public void onErrorResponse(NetError error) {
        Log.i("e==>", " --error-- ");

      }
    });
    jsObjRequest.setRetryPolicy(new NetRetryPolicy(500000, 1, 1.0f));
    // A new queue is built for each broadcast, and the request is sent after onReceive has
    // returned.
    NetQueueFactory.newRequestQueue(context).add(jsObjRequest);
  }

}
