/*
 * Drives MainActivity in Robolectric and checks what a user would see and what it starts. The
 * checks cover the grid and banner at launch, the toast and streaming intent on a tap, an
 * interstitial on every third tap, the disclaimer dialog, the rate fallback and the banner's
 * lifecycle. setUp builds a fresh activity for each test. Interstitials are counted from the log
 * lines that InterstitialAd.show() writes.
 */
package alrorel.sawan.cv.com.alrorel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The stream extras expected for cell 0 and for cell 32, the last of the 33 cells.
     */
    private static final String FIRST_URL = "http://94.182.132.11/live-53/53_tv3.stream_high.m3u8?exp=&pid=&key=";
    private static final String LAST_URL = "http://cdn1.live.irib.ir:1935/channel-live/smil:alborz/playlist.m3u8";

    private MainActivity activity;
    private GridView grid;

    @Before
    public void setUp() {
        // The tracker is static, so it outlives each test's activity.
        MainActivity.INTERSTITIAL_TRACKER = 0;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = activity.findViewById(R.id.gvGridView1);
    }

    /**
     * Calls the grid's item click listener directly, with no view and the position as id, so no
     * layout or touch is needed. It is package-visible so VideoStreamingActivityTest can reuse it.
     */
    static void tap(GridView grid, int position) {
        grid.performItemClick(null, position, position);
    }

    private int interstitialsShown() {
        // InterstitialAd.show() writes one entry under this tag, so the size is the number of ads
        // shown so far.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    private void select(int itemId) {
        // A fresh menu is filled by onCreateOptionsMenu so that findItem returns the real item;
        // both calls must report true.
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertTrue(activity.onOptionsItemSelected(menu.findItem(itemId)));
    }

    @Test
    public void launcherStartsTheChannelGridWithNoTitleAndABanner() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity launched = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        GridView launchedGrid = launched.findViewById(R.id.gvGridView1);

        assertTrue(launched.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(33, launchedGrid.getCount());
        assertEquals(" IRIB TV 3  ", ((Item) launchedGrid.getItemAtPosition(0)).getTitle());
        assertEquals(" Alborz TV ", ((Item) launchedGrid.getItemAtPosition(32)).getTitle());
        // A null convertView forces the adapter down its inflate path.
        View cell = launchedGrid.getAdapter().getView(1, null, launchedGrid);
        assertEquals(" IRIB VARZESH TV  ", ((TextView) cell.findViewById(R.id.item_text)).getText().toString());
        BitmapDrawable icon = (BitmapDrawable) ((ImageView) cell.findViewById(R.id.item_image)).getDrawable();
        // The icon passes only if its bitmap was decoded from the varzesh drawable.
        assertEquals(R.drawable.varzesh, shadowOf(icon.getBitmap()).getCreatedFromResId());
        // A non-null request shows that loadAd was called on the banner during setup.
        assertNotNull(((AdView) launched.findViewById(R.id.adView)).request);
    }

    @Test
    public void tappingACellToastsItsTitleAndStreamsItsUrl() {
        tap(grid, 0);
        // The toast is the prefix followed directly by the title, so the title's leading space
        // doubles the gap.
        assertEquals("You are viewing  IRIB TV 3  ", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoStreamingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(FIRST_URL, started.getStringExtra("urlName"));

        // The first getNextStartedActivity consumed cell 0's intent, so the next call returns the
        // one for cell 32.
        tap(grid, 32);
        assertEquals("You are viewing  Alborz TV ", ShadowToast.getTextOfLatestToast());
        assertEquals(LAST_URL, shadowOf(activity).getNextStartedActivity().getStringExtra("urlName"));
    }

    @Test
    public void everyThirdTapShowsTheInterstitialAndClosingItLoadsTheNext() {
        int[] shownAfterTap = new int[6];
        for (int tap = 0; tap < 6; tap++) {
            tap(grid, tap);
            shownAfterTap[tap] = interstitialsShown();
        }
        // Taps 3 and 6 each show one ad. show() clears the loaded flag and then calls onAdClosed,
        // so the sixth tap can show an ad only if the activity loads a new one when the first
        // closes.
        assertArrayEquals(new int[] {0, 0, 1, 1, 1, 2}, shownAfterTap);
    }

    @Test
    public void aThirdTapWithoutALoadedInterstitialOnlyLogsAndStillOpensTheChannel() throws Exception {
        Field interstitial = MainActivity.class.getDeclaredField("interstitialAd");
        interstitial.setAccessible(true);
        // A new InterstitialAd that never had loadAd called reports isLoaded as false.
        interstitial.set(activity, new InterstitialAd(activity));
        MainActivity.INTERSTITIAL_TRACKER = 2;

        tap(grid, 32);

        assertEquals(0, interstitialsShown());
        assertEquals("The interstitial wasn't loaded yet.", ShadowLog.getLogsForTag("MainActivity").get(0).msg);
        assertEquals(LAST_URL, shadowOf(activity).getNextStartedActivity().getStringExtra("urlName"));
    }

    @Test
    public void theTrackerStartsAgainNearItsLimitAndStillShowsTheAd() {
        // Starting near Integer.MAX_VALUE, a single tap must reset the tracker to 0 and still
        // count as an ad tap.
        MainActivity.INTERSTITIAL_TRACKER = Integer.MAX_VALUE - 101;
        tap(grid, 0);
        assertEquals(0, MainActivity.INTERSTITIAL_TRACKER);
        assertEquals(1, interstitialsShown());
    }

    @Test
    public void disclaimerShowsItsTextAt14SpUntilOkDismissesIt() {
        select(R.id.disclaimer_item);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title is the appcompat alertTitle view, because the dialog is the support library's
        // AlertDialog.
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals(activity.getString(R.string.dialog_disclaimer_title), title.getText().toString());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.dialog_disclaimer_text), message.getText().toString());
        float scaledDensity = activity.getResources().getDisplayMetrics().scaledDensity;
        // getTextSize is in pixels and dividing by scaledDensity gives sp. For example, 28 px at a
        // scaledDensity of 2 is 14 sp.
        assertEquals(14f, message.getTextSize() / scaledDensity, 0.01f);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button handler dismisses through a posted message, so the main looper must
        // run before isShowing turns false.
        shadowMainLooper().idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateOpensTheMarketOrElseTheStoresWebPage() {
        // Activity checking is still off here, so startActivity records the market intent even
        // though nothing handles it.
        select(R.id.rate_item);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=alrorel.sawan.cv.com.alrorel", market.getDataString());

        // No app takes the market scheme now, only a browser takes the web page.
        Application app = RuntimeEnvironment.getApplication();
        // From here on, startActivity throws when no activity resolves an intent, which pushes
        // MainActivity to its web fallback.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        // An implicit startActivity resolves only to filters that carry the default category.
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);

        select(R.id.rate_item);
        assertEquals("http://play.google.com/store/apps/details?id=alrorel.sawan.cv.com.alrorel",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannerIsPausedResumedAndDestroyedWithTheActivity() {
        // A separate controller lets the test step through the lifecycle itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AdView banner = controller.get().findViewById(R.id.adView);

        controller.pause();
        assertTrue(banner.paused);
        controller.resume();
        assertFalse(banner.paused);
        controller.pause().stop().destroy();
        assertTrue(banner.destroyed);
    }
}
