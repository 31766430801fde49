/*
 * Shows two lists of apps fetched as JSON through Volley from a base URL that CipherUtil.decrypt
 * yields, plus path constants. The top apps appear in a horizontal RecyclerView through the inner
 * AppAdapter, and the others appear in a GridView whose clicks index the static AppItem.getApps().
 * Tapping an app opens its market page and then posts a click log. Share, refresh, add and back
 * first show an interstitial ad when one is loaded: the action then runs in onAdClosed, which also
 * starts loading the next ad. Without a loaded ad, the action runs at once. Adding an app emits
 * "checkforapp" on a static Socket.IO socket, and the "checkforappResponse" listener registered in
 * onCreate reports the outcome and reloads the grid on success.
 */
package apps.market.appstore;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppGridAdapter;
import unnamed.AppItem;
import unnamed.CipherUtil;
import unnamed.SocketClientFactory;

public class MainActivity extends AppCompatActivity {

    /**
     * The grid's data source is AppItem.getApps(), not gridApps; AppGridAdapter receives no list,
     * and the click handler indexes the static list.
     */
    GridView gridView;
    AppGridAdapter gridAdapter;
    /**
     * Replaced by parseGridApps on every reply and then passed to AppItem.setApps.
     */
    ArrayList<AppItem> gridApps = new ArrayList<>();

    RecyclerView topRecyclerView;
    AppAdapter topAdapter;
    /**
     * Reset by fetchTopApps before each request; the response listener appends to whatever list
     * this field holds when the reply arrives.
     */
    ArrayList<AppItem> topApps = new ArrayList<>();

    /**
     * Static and reassigned in each instance's initializer, so onCreate and the dialog handlers
     * use the socket of the most recently constructed MainActivity.
     */
    public static Socket socket;
    /**
     * Null until the first onResume calls loadInterstitialAd. onResume runs after onCreate and
     * before the user can press anything, so the handlers that call isLoaded find an object.
     */
    InterstitialAd interstitialAd = null;

    {
        // Runs on every construction, before onCreate, so BaseApplication.serverUrl must already
        // be set; if creation throws, socket keeps its previous value, which is null for the first
        // instance.
        try {
            socket = SocketClientFactory.create(BaseApplication.serverUrl);
            Log.d("try Socket==>","");
        } catch (URISyntaxException e) {
            e.printStackTrace();
            Log.d("catch Socket==>",""+e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the field with a new ad object and starts loading it. Until loading finishes,
     * isLoaded is false, so any action in that window takes the branch without an ad.
     */
    private void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.inst_placement));
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        try {
            Log.i("mDATA 1 : ", CipherUtil.encrypt(AppConfig.getCipherKey(getApplicationContext()), AppConfig.ENCRYPTED_BASE_URL));
            Log.i("mDATA 2 : ", CipherUtil.encrypt(AppConfig.getCipherKey(getApplicationContext()), AppConfig.ENCRYPTED_EXTRA));
            Log.i("mDATA 3 : ", CipherUtil.encrypt(AppConfig.getCipherKey(getApplicationContext()), AppConfig.ENCRYPTED_SOCKET_URL));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Horizontal with reverseLayout false, so the top apps run left to right in the order of
        // the server's app_list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
        topRecyclerView = findViewById(R.id.top_list);
        topRecyclerView.setLayoutManager(mLayoutManager);

        try {
            // The URL is the decrypted base followed by TOP_APPS_PATH; if decryption throws, no
            // request is made and the top list stays empty.
            fetchTopApps(CipherUtil.decrypt(AppConfig.getCipherKey(getApplicationContext()), AppConfig.ENCRYPTED_BASE_URL)+AppConfig.TOP_APPS_PATH);
        } catch (Exception e) {
            e.printStackTrace();
        }

        gridView = findViewById(R.id.grid);
        // AppItem.getApps() is static and outlives this activity, so a non-null list, such as one
        // stored by an earlier parseGridApps, is shown without a new request.
        if (AppItem.getApps() != null) {
            setGridAdapter();
        } else {
            try {
                fetchGridApps(CipherUtil.decrypt(AppConfig.getCipherKey(getApplicationContext()), AppConfig.ENCRYPTED_BASE_URL)+AppConfig.APP_LIST_PATH);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // position indexes AppItem.getApps(). With an ad loaded, the store opens only after the
        // user closes the ad.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Starts loading the next ad before leaving for the store, so a later
                            // action can show one again.
                            loadInterstitialAd();
                            Uri uri = Uri.parse("market://details?id=" + AppItem.getApps().get(position).getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(goToMarket);
                                sendClickLog(AppItem.getApps().get(position).getPackageName(), MainActivity.this);
                            } catch (ActivityNotFoundException ignored) {
                            }

                        }
                    });
                    interstitialAd.show();
                } else {
                    Uri uri = Uri.parse("market://details?id=" + AppItem.getApps().get(position).getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                        sendClickLog(AppItem.getApps().get(position).getPackageName(), MainActivity.this);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }

            }
        });

        // Listeners are registered before socket.connect() so the connect event is not missed.
        // Socket.IO calls them off the main thread, which is why the reply handler moves its work
        // into runOnUiThread.
        socket.on("connect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d("MainAct==>","connected");
            }
        }).on("checkforappResponse", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The first argument is cast to JSONObject. The log line reads app_id before
                // status is checked, so a reply without app_id throws JSONException there, and no
                // toast appears even when status is present.
                final JSONObject reply = (JSONObject) args[0];
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.d("arr==>", reply.getInt("app_id")+"\n"+reply.getString("status"));
                            // status is compared ignoring case. "success" also refetches the grid,
                            // "exist" and "err" only show a toast, and any other value does
                            // nothing.
                            if (reply.getString("status").equalsIgnoreCase("success"))
                            {
                                Toast.makeText(MainActivity.this, "successfully inserted...", Toast.LENGTH_SHORT).show();
                                try {
                                    fetchGridApps(CipherUtil.decrypt(AppConfig.getCipherKey(getApplicationContext()), AppConfig.ENCRYPTED_BASE_URL) + AppConfig.APP_LIST_PATH);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            else if (reply.getString("status").equalsIgnoreCase("exist"))
                            {
                                Toast.makeText(MainActivity.this, "already exist app...", Toast.LENGTH_SHORT).show();
                            }
                            else if (reply.getString("status").equalsIgnoreCase("err"))
                            {
                                Toast.makeText(MainActivity.this, "err occures...", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        })
        .on("disconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d("MainAct==>","disconnected");
            }
        });

        socket.connect();
    }

    public void btnRate(View v) {

        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + getApplicationContext().getPackageName())));
        }
    }

    /**
     * Shares a plain-text message containing this app's store URL through a chooser. Any exception
     * in building or starting the intent is swallowed, so a failure shows nothing.
     */
    public void btnShare(View v) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadInterstitialAd();
                    try {
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        String shareText = "\nPlease try to use this amazing appstore.\n\n";
                        shareText = shareText + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n";
                        i.putExtra(Intent.EXTRA_TEXT, shareText);
                        startActivity(Intent.createChooser(i, "choose one"));
                    } catch (Exception ignored) {
                    }
                }
            });
            interstitialAd.show();
        } else {
            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                String shareText = "\nPlease try to use this amazing appstore.\n\n";
                shareText = shareText + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n";
                i.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(i, "choose one"));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Refetches the grid list; what the grid shows changes only if the reply parses fully in
     * parseGridApps.
     */
    public void btnRefresh(View v) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadInterstitialAd();
                    try {
                        fetchGridApps(CipherUtil.decrypt(AppConfig.getCipherKey(getApplicationContext()), AppConfig.ENCRYPTED_BASE_URL) + AppConfig.APP_LIST_PATH);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            interstitialAd.show();
        } else {
            try {
                fetchGridApps(CipherUtil.decrypt(AppConfig.getCipherKey(getApplicationContext()), AppConfig.ENCRYPTED_BASE_URL) + AppConfig.APP_LIST_PATH);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks for a package name and hands it to checkAppOnServer; the answer arrives later on the
     * "checkforappResponse" listener set in onCreate. setCancelable(false) means back or outside
     * taps don't close the dialog, only OK or Cancel.
     */
    public void btnPlus(View v) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadInterstitialAd();
                    LayoutInflater li = LayoutInflater.from(MainActivity.this);
                    View promptsView = li.inflate(R.layout.add_data, null);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                    alertDialogBuilder.setView(promptsView);
                    final EditText text = promptsView.findViewById(R.id.add_edit);
                    alertDialogBuilder.setTitle("Add Your Application")
                            .setMessage("Please use minimum 10 days old application.")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Concatenating with "" turns the Editable into a String. An
                                    // empty field sends an empty package name, because nothing
                                    // checks the input first.
                                    checkAppOnServer("" + text.getText(), MainActivity.this);
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            });
            interstitialAd.show();
        } else {
            LayoutInflater li = LayoutInflater.from(this);
            View promptsView = li.inflate(R.layout.add_data, null);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setView(promptsView);
            final EditText text = promptsView.findViewById(R.id.add_edit);
            alertDialogBuilder.setTitle("Add Your Application")
                    .setMessage("Please use minimum 10 days old application.")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        // Only this branch calls connect before emitting, which restarts the
                        // socket if it had dropped.
                        public void onClick(DialogInterface dialog, int id) {
                            socket.connect();
                            checkAppOnServer("" + text.getText(), MainActivity.this);
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * Builds a new adapter around the given list reference each time, instead of notifying an
     * existing adapter.
     */
    private void setTopAdapter(ArrayList<AppItem> topApps) {
        this.topAdapter = new AppAdapter(MainActivity.this, topApps);
        topRecyclerView.setAdapter(topAdapter);
    }

    /**
     * parseGridApps fills a new gridApps list when the reply arrives. On error nothing changes, so
     * the grid keeps its previous content.
     */
    private void fetchGridApps(String apps_url) {

        JsonObjectRequest request = null;
        try {

            // Volley delivers onResponse on the main thread, so parseGridApps can replace the grid
            // adapter directly.
            request = new JsonObjectRequest(Request.Method.GET,apps_url,null,
                    new Response.Listener<JSONObject>() {
                         @Override
                         public void onResponse(JSONObject response) {
                            parseGridApps(response.toString());
                         }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Goes through addToRequestQueue, so the request carries BaseApplication.TAG.
        BaseApplication.getInstance().addToRequestQueue(request);


    }
    /**
     * Appends one AppItem per element of app_list and then shows the whole list through
     * setTopAdapter. For example, if the element at index 3 lacks app_icon, getString throws and
     * setTopAdapter is skipped. Items 0 to 2 then sit in topApps but are not displayed.
     */
    private void fetchTopApps(String top_apps_url) {
        this.topApps = new ArrayList<>();
        JsonObjectRequest request = null;

        try {
            request = new JsonObjectRequest(Request.Method.GET,top_apps_url,null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                JSONArray applist = response.getJSONArray("app_list");
                                for (int i = 0; i < applist.length(); i++) {
                                    int id = applist.getJSONObject(i).getInt("id");
                                    String appname = applist.getJSONObject(i).getString("app_name");
                                    String icon_url = applist.getJSONObject(i).getString("app_icon");
                                    String packagename = applist.getJSONObject(i).getString("app_package");
                                    AppItem appItem = new AppItem();
                                    appItem.setId(id);
                                    appItem.setIconUrl(icon_url);
                                    appItem.setName(appname);
                                    appItem.setPackageName(packagename);
                                    topApps.add(appItem);
                                }
                                setTopAdapter(topApps);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

            BaseApplication.getInstance().addToRequestQueue(request);


    }

    /**
     * fetchGridApps passes response.toString(), so the reply is parsed again here from text. For
     * example, if element 5 lacks app_package, the five items already parsed stay only in
     * gridApps. AppItem.setApps and setGridAdapter are skipped in that case.
     */
    private void parseGridApps(String response) {
        // A new list for each reply, so two fetches in flight don't both append to one list.
        gridApps = new ArrayList<>();
        try {
            JSONObject jObj = new JSONObject(response);
            JSONArray applist = jObj.getJSONArray("app_list");
            for (int i = 0; i < applist.length(); i++) {
                int id = applist.getJSONObject(i).getInt("id");
                String appname = applist.getJSONObject(i).getString("app_name");
                String icon_url = applist.getJSONObject(i).getString("app_icon");
                String packagename = applist.getJSONObject(i).getString("app_package");
                AppItem appItem = new AppItem();
                appItem.setId(id);
                appItem.setIconUrl(icon_url);
                appItem.setName(appname);
                appItem.setPackageName(packagename);
                gridApps.add(appItem);

            }
            Log.e("Otherlist.size()+==>", "" + gridApps.size());
            AppItem.setApps(gridApps);
            setGridAdapter();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilt rather than notified, both after each AppItem.setApps and in onCreate when a stored
     * list already exists.
     */
    private void setGridAdapter() {
        gridAdapter = new AppGridAdapter(getApplicationContext());
        gridView.setAdapter(gridAdapter);
    }

    /**
     * PackageName is the app the user tapped, and AppPackageName is this store's own package.
     * PackageInstalledReceiver posts the same three keys with Status set to "download".
     */
    private void sendClickLog(final String appPackageName, final Context context) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("PackageName", appPackageName);
            jsonBody.put("AppPackageName", context.getPackageName());
            jsonBody.put("Status", "click");
        } catch (JSONException e) {
            e.printStackTrace();

        }
        String url = null;
        try {
            url = CipherUtil.decrypt(AppConfig.getCipherKey(getApplicationContext()), AppConfig.ENCRYPTED_BASE_URL)+AppConfig.CLICK_COUNT_PATH;
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,url,jsonBody,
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
        // The timeout is 500000 ms, about 8.3 minutes per attempt, with Volley's default retry
        // count and backoff multiplier.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The shared queue of BaseApplication, added to directly, so this request carries no TAG.
        BaseApplication.getInstance().getRequestQueue().add(jsObjRequest);
    }

    /**
     * Sends {"package_nm": packageName} on the "checkforapp" event without any local validation.
     * The result comes back asynchronously on "checkforappResponse".
     */
    private void checkAppOnServer(String packageName, final Context context) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("package_nm",""+packageName);
            // Inside the try, so if put throws JSONException nothing is emitted.
            socket.emit("checkforapp",jsonBody);
            Log.d("CheckApp==>", ""+jsonBody);

        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("Eroor==>", "erroror");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs on every return to the foreground. The null check keeps an ad that is
        // already loading or loaded instead of replacing it, so only the first onResume creates
        // one.
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    /**
     * The socket is static and the next MainActivity makes its own, so this one's connection is
     * closed and its listeners, which hold this activity, are dropped.
     */
    @Override
    protected void onDestroy() {
        socket.disconnect();
        socket.off();
        super.onDestroy();
    }

    /**
     * super is never called, so back only closes the activity through the Yes button of
     * showExitDialog. With an ad loaded, the dialog appears after the ad is closed.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadInterstitialAd();
                    showExitDialog();
                }
            });
            interstitialAd.show();
        } else {
            showExitDialog();
        }
    }

    /**
     * Yes finishes the activity. No has a null listener, so it only dismisses the dialog.
     */
    private void showExitDialog() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * An inner, non-static class, so its click handler can call MainActivity's startActivity and
     * sendClickLog. It extends the raw RecyclerView.Adapter, so onBindViewHolder casts the holder.
     */
    class AppAdapter extends RecyclerView.Adapter {

        Context context;
        ArrayList<AppItem> apps;

        /**
         * Keeps the list reference it is given; setTopAdapter passes the topApps field itself.
         */
        public AppAdapter(MainActivity context, ArrayList<AppItem> item) {
            this.context =  context;
            this.apps = item;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder returns only ItemViewHolder instances from
            // createItemViewHolder.
            bindItem((ItemViewHolder) holder, position);
        }

        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // inflate the item Layout

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridrow, parent, false);
            return new ItemViewHolder(v); // pass the view to View Holder
        }

        public void bindItem(final ItemViewHolder myViewHolder, final int position) {
            // set the data in items
            myViewHolder.titleView.setText(apps.get(position).getName());

            try {
            // DiskCacheStrategy.NONE stores nothing on disk, so icons not in memory are downloaded
            // again. The launcher icon shows until each icon loads.
            Glide.with(this.context).load(apps.get(position).getIconUrl()
            ).placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(myViewHolder.posterView);
            } catch (Exception e) {
             Log.d("err==>", "" + e.getMessage());
            }
            // A new listener is set on every bind, replacing the one from the row's earlier
            // position when the view is recycled.
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("market://details?id=" + apps.get(position).getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                        sendClickLog(apps.get(position).getPackageName(), MainActivity.this);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the current size of the shared list reference, so items appended later count
            // once the view lays out again.
            return apps.size();
        }

        // inner class to hold a reference to each item of RecyclerView
        class ItemViewHolder extends RecyclerView.ViewHolder {

            /**
             * Looked up once per holder from the gridrow layout, so binding needs no findViewById
             * calls.
             */
            public TextView titleView;
            public ImageView posterView;

            public ItemViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                titleView = itemLayoutView.findViewById(R.id.title);
                posterView = itemLayoutView.findViewById(R.id.poster);
            }
        }

    }
}
