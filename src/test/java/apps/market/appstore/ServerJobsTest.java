/*
 * Tests MainActivity against the local StandInBackend, started fresh for each test with its socket
 * URL written into BaseApplication.serverUrl before the activity is built, so the screen's socket
 * connects there. The HTTP lists are fetched by invoking the activity's private fetch methods by
 * reflection, and results made on other threads are awaited by polling. Teardown stops the server
 * and resets the static URL and app list.
 */
package apps.market.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import unnamed.AppConfig;
import unnamed.AppItem;

/**
 * The jobs that talk to the server, against the stand-in backend. They begin behind the hidden
 * addresses: the socket URL is set before the screen is built, and the lists are fetched through
 * MainActivity's own fetch methods with the stand-in's base URL.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    private StandInBackend server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = new StandInBackend("stubs/server/seed.json");
        BaseApplication.serverUrl = server.socketUrl();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopServer() {
        server.close();
        BaseApplication.serverUrl = "";
        AppItem.setApps(null);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to ten seconds: each round sleeps 20 ms so network threads can progress,
        // then runs main-looper tasks due within the next 20 ms so posted UI updates land; an
        // answer ready after 300 ms passes in about 15 rounds.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private void fetch(String method, String path) throws Exception {
        // getDeclaredMethod finds the method on MainActivity itself, private ones included, and
        // setAccessible permits the call; a renamed method fails with NoSuchMethodException, and
        // anything it throws arrives wrapped in InvocationTargetException.
        Method fetch = MainActivity.class.getDeclaredMethod(method, String.class);
        fetch.setAccessible(true);
        fetch.invoke(activity, server.baseUrl() + path);
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    private void fetchBothLists() throws Exception {
        fetch("fetchTopApps", AppConfig.TOP_APPS_PATH);
        fetch("fetchGridApps", AppConfig.APP_LIST_PATH);
        RecyclerView top = activity.findViewById(R.id.top_list);
        GridView grid = activity.findViewById(R.id.grid);
        // Child counts are rows already laid out, so this waits until both answers are parsed and
        // shown: three top apps and four apps in all.
        await(() -> top.getChildCount() == 3 && grid.getChildCount() == 4);
    }

    @Test
    public void listsFillFromTheServerAndANewScreenReusesTheGrid() throws Exception {
        fetchBothLists();
        RecyclerView top = activity.findViewById(R.id.top_list);
        GridView grid = activity.findViewById(R.id.grid);
        assertEquals("Weather", title(top.getChildAt(0)));
        assertEquals("Chess", title(grid.getChildAt(2)));
        // The backend answers icon files with 404, but it records each name before replying, which
        // is all this checks.
        await(() -> server.requests.contains("icons/com.example.weather.png")
                && server.requests.contains("icons/com.example.chess.png"));

        // A screen built now shows four apps though nothing was fetched for it, so it reads
        // AppItem's static list; a single app_list request means only the test's own fetch reached
        // the server.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(4, ((GridView) again.findViewById(R.id.grid)).getAdapter().getCount());
        assertEquals(1, Collections.frequency(server.requests, AppConfig.APP_LIST_PATH));
    }

    @Test
    public void tappingAnAppOpensItsStorePage() throws Exception {
        fetchBothLists();
        GridView grid = activity.findViewById(R.id.grid);
        // Position 1 of the full list is Weather while row 1 of the top list is Recipes, since the
        // top list is ordered by downloads.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("market://details?id=com.example.weather", shadowOf(activity).getNextStartedActivity().getDataString());
        ((RecyclerView) activity.findViewById(R.id.top_list)).getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.recipes", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private String add(String packageName) throws InterruptedException {
        // Cleared first so await waits for this add's toast, not one left by an earlier call.
        ShadowToast.reset();
        MainScreenTest.press(activity, "Add");
        AlertDialog dialog = MainScreenTest.latestDialog();
        ((EditText) dialog.findViewById(R.id.add_edit)).setText(packageName);
        MainScreenTest.click(dialog, DialogInterface.BUTTON_POSITIVE);
        await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void addingAnAppShowsTheServersAnswer() throws Exception {
        // One toast per checkforapp status: success for a new package, exist for a seeded one, err
        // for an empty name.
        assertEquals("successfully inserted...", add("com.example.newapp"));
        assertNotNull(server.find("com.example.newapp"));
        assertEquals("already exist app...", add("com.example.notes"));
        assertEquals("err occures...", add(""));
    }

    @Test
    public void aRecreatedScreenLeavesOneConnection() throws Exception {
        // Waits until the first socket has connected; after recreate an add still works and the
        // count settles back at one, so the old screen's connection was closed.
        await(() -> server.clients() == 1);
        activity = controller.recreate().get();
        assertEquals("already exist app...", add("com.example.notes"));
        await(() -> server.clients() == 1);
    }

    @Test
    public void anInstallIsReportedAsADownload() throws Exception {
        // Java's default proxy selector reads these properties, so plain http requests go to the
        // backend's port; finally clears them so later tests connect directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.httpPort()));
        try {
            // The host registers a manifest receiver with its actions only, so it is looked up by
            // the action and handed the broadcast with its package data.
            Application app = RuntimeEnvironment.getApplication();
            BroadcastReceiver receiver = shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_PACKAGE_ADDED)).get(0);
            receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.x")));
            await(() -> !server.reports.isEmpty());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        // The posted body names the installed package, the store's own package and the status.
        JSONObject report = server.reports.get(0);
        assertEquals("com.example.x", report.getString("PackageName"));
        assertEquals("apps.market.appstore", report.getString("AppPackageName"));
        assertEquals("download", report.getString("Status"));
    }
}
