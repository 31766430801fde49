/*
 * Resolves the launch intent from the package manager and builds whatever activity it names, so
 * the test follows the manifest's launcher entry rather than naming MainActivity. With no server
 * URL set, both list adapters stay null, only the fixed texts show and the ad has loaded; the
 * screen is also drawn to a PNG. A second test calls onLowMemory and checks the process survives.
 */
package apps.market.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Process;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

/** The start, as the launcher does it; it prints what the screen shows and saves target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        assertEquals("", BaseApplication.serverUrl);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        CharSequence title = ((AppCompatActivity) activity).getSupportActionBar().getTitle();
        RecyclerView.Adapter<?> top = ((RecyclerView) activity.findViewById(R.id.top_list)).getAdapter();
        GridView grid = activity.findViewById(R.id.grid);
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Action bar: " + title + "\nTexts: " + texts
                + "\nTop apps: " + (top == null ? 0 : top.getItemCount())
                + "\nAll apps: " + (grid.getAdapter() == null ? 0 : grid.getAdapter().getCount()));
        assertEquals("App Store", title);
        assertNull(top);
        assertNull(grid.getAdapter());
        assertTrue(((MainActivity) activity).interstitialAd.isLoaded());
        // Texts are gathered depth first in view-tree order from shown views only: the four
        // buttons, then the action bar title.
        assertEquals("[Rate, Share, Refresh, Add, App Store]", texts.toString());

        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this needs the decor view already laid
        // out; the PNG path is relative to the working directory, whose target folder must exist.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void lowMemoryLeavesTheAppRunning() {
        RuntimeEnvironment.getApplication().onLowMemory();
        // ShadowProcess records kill calls, so this fails if onLowMemory kills the app's own
        // process.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown skips views hidden themselves or under a hidden parent, so only texts on screen
        // are listed; groups are then walked child by child in order.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
