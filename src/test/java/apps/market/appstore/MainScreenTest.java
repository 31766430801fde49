/*
 * Robolectric tests of the main screen with no server reachable: buttons are found by their
 * visible text and clicked, dialogs are driven through their buttons, and the checks look at the
 * intents started, the ad object and the grid. The helpers press, latestDialog and click are
 * shared with ServerJobsTest, and the app list is cleared after each test so no list leaks into
 * the next screen.
 */
package apps.market.appstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppItem;

/** The buttons and dialogs of the main screen, with the server addresses hidden as they are. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * JUnit creates a new instance per test, so every test gets its own activity, already created,
     * started and resumed by setup().
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @After
    public void forgetApps() {
        AppItem.setApps(null);
    }

    static void press(MainActivity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view showing the text; no match throws IndexOutOfBoundsException, and
        // the assert fails when the view has no click listener.
        assertTrue(found.get(0).performClick());
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void click(AlertDialog dialog, int button) {
        assertTrue(dialog.getButton(button).performClick());
        // Runs the work the click posted to the main looper, such as the dialog's dismissal,
        // before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateOpensTheStorePageOrElseTheWebPage() {
        press(activity, "Rate");
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=apps.market.appstore", market.getDataString());
        assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_MULTIPLE_TASK) != 0);

        // From here an intent that no registered activity can handle makes startActivity throw, so
        // the second press must fall back to the http link, which the browser registered below
        // resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        press(activity, "Rate");
        assertEquals("http://play.google.com/store/apps/details?id=apps.market.appstore",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOpensAChooserWithTheStoreLinkAfterTheAd() {
        InterstitialAd ad = activity.interstitialAd;
        press(activity, "Share");
        // Only a new InterstitialAd object passes; the stub's show() reports the close at once, so
        // the chooser is already started by now.
        assertNotSame(ad, activity.interstitialAd);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("App Store", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=apps.market.appstore"));
    }

    @Test
    public void refreshShowsTheAdAndKeepsTheGridWhenNoListCanBeFetched() {
        AppItem app = new AppItem();
        app.setName("Notes");
        // Set before the activity is built, so its grid starts with this one app; Refresh then
        // reaches no server and must leave the list in place.
        AppItem.setApps(new ArrayList<>(Collections.singletonList(app)));
        MainActivity withList = Robolectric.buildActivity(MainActivity.class).setup().get();
        InterstitialAd ad = withList.interstitialAd;
        press(withList, "Refresh");
        assertNotSame(ad, withList.interstitialAd);
        assertEquals(1, ((GridView) withList.findViewById(R.id.grid)).getAdapter().getCount());
    }

    @Test
    public void backAsksBeforeExiting() {
        activity.onBackPressed();
        AlertDialog dialog = latestDialog();
        // Cancel must close the dialog and keep the activity; a second back press opens a new
        // dialog whose confirm button finishes it.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addAsksForAPackageAndCancelCloses() {
        press(activity, "Add");
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // isShown needs the field and every ancestor to be visible and attached, so this proves
        // the dialog's own layout is on screen.
        assertTrue(dialog.findViewById(R.id.add_edit).isShown());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
    }
}
