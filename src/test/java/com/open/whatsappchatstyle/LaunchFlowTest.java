/*
 * Robolectric tests that walk the app's launch path: splash, first start screen, second start
 * screen, main screen, exit screen with its dialog, and thank-you screen. Each test reaches a
 * screen by tapping views on the screen before it and then checks the Intent it started, or
 * follows it with AppDriver. The promo grids are checked through tapPromo, which needs both the
 * app list and the click report to go through the ad server named by the adserver.url property.
 * ShadowTaskActivity is registered for the whole class, so finishAffinity finishes every activity
 * in AppDriver.TASK.
 */
package com.open.whatsappchatstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LaunchFlowTest.ShadowTaskActivity.class)
public class LaunchFlowTest {
    /** Android's finishAffinity, which Robolectric's shadow leaves to this screen alone: closes every screen of the task. */
    @Implements(Activity.class)
    public static class ShadowTaskActivity extends ShadowActivity {
        /**
         * Finishes each activity in AppDriver.TASK first, so a screen calling finishAffinity also
         * closes the other open screens; the exit test waits on exactly this for both start
         * screens.
         */
        @Implementation
        protected void finishAffinity() {
            for (Activity screen : AppDriver.TASK) {
                screen.finish();
            }
            // Calling super after the loop keeps Robolectric's own handling for the calling
            // activity.
            super.finishAffinity();
        }
    }

    @Before
    public void setUp() throws Exception {
        // Runs before each test; the tests then rely on the adserver.url property and
        // AppDriver.serverLog.
        AppDriver.start();
    }

    /** Waits for the promo grid, taps its first app and checks the store page and the click report. */
    private static void tapFirstPromo(Activity screen, int gridId) throws Exception {
        // Position 0 must be "Example One" with package com.example.one, so the server's app list
        // has to start with that entry.
        tapPromo(screen, gridId, 0, "Example One", "com.example.one");
    }

    /** Waits until the promo at place shows its name and icon, taps it and checks the store page and the click report. */
    private static void tapPromo(Activity screen, int gridId, int place, String name, String packageName) throws Exception {
        RecyclerView grid = screen.findViewById(gridId);
        // Promos arrive asynchronously, so this waits for both an adapter and more than place
        // children; for place 2, at least 3 tiles must be laid out before getChildAt below.
        AppDriver.waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() > place);
        View tile = grid.getChildAt(place);
        // A tile whose right edge passes the grid width would be cut off, so the test fails in
        // that case.
        assertTrue(tile.getRight() <= grid.getWidth());
        assertEquals(name, ((android.widget.TextView) tile.findViewById(R.id.appname)).getText().toString());
        android.widget.ImageView icon = tile.findViewById(R.id.appicon);
        // Only a BitmapDrawable counts as a loaded icon; while the view holds any other drawable
        // type, the wait goes on.
        AppDriver.waitUntil(() -> icon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        tile.performClick();
        // The tap must start a store view Intent whose data is the market details URI built from
        // packageName.
        Intent store = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + packageName, store.getDataString());
        // The click report reaches the server after the tap, so the test waits for a log line
        // carrying clickedpackagename for this package.
        AppDriver.waitUntil(() -> AppDriver.serverLog().stream().anyMatch(l -> l.contains("clickedpackagename=" + packageName)));
    }

    @Test
    public void splashFetchesConfigThenOpensStartScreen() throws Exception {
        AppDriver.toStartScreen();
        // The first config entry the splash keeps must have splashmode "fb", the value the
        // server's config holds.
        assertEquals("fb", Snaptube_SplashScreen.xnsvideo_data.get(0).splashmode);
        // The log line has the server's form "METHOD /path params", so this also checks that the
        // app sent its own package name.
        assertTrue(AppDriver.serverLog().contains("POST /app/config.php packagename=com.open.whatsappchatstyle"));
    }

    @Test
    public void splashAsksForStorageAndClosesWhenRefused() throws Exception {
        Activity splash = Robolectric.buildActivity(Snaptube_SplashScreen.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // Answering request code 1 with denials must make the splash finish itself.
        splash.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensStartScreenAfterItsTimeoutWhenConfigServerIsDown() throws Exception {
        // The start screen's promo address is fixed when its class loads: keep it on the server.
        assertTrue(Snaptube_Start_Activity.HOST_URL.startsWith(System.getProperty("adserver.url")));
        // Port 0 gives a free port, and the socket closes when the try block ends, so the address
        // set here refuses connections and the config fetch fails.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("adserver.url", "http://127.0.0.1:" + closed.getLocalPort());
        }
        long began = System.currentTimeMillis();
        AppDriver.toStartScreen();
        // At least 7000 ms must pass before the start screen appears, which shows the splash
        // waited out its timeout instead of moving on at once.
        assertTrue(System.currentTimeMillis() - began >= 7000);
    }

    @Test
    public void splashFallsBackOnceWhenTheConfigServerAnswersAnErrorPageAndStartStillGoesOn() throws Exception {
        assertTrue(Snaptube_Start_Activity.HOST_URL.startsWith(System.getProperty("adserver.url")));
        com.sun.net.httpserver.HttpServer broken = AppDriver.errorPageServer();
        try {
            Snaptube_Start_Activity start = AppDriver.toStartScreen();
            // Waits 8 s past the fallback; no further activity may have been started by then, so
            // the fallback opened the start screen only once.
            long end = System.currentTimeMillis() + 8000;
            AppDriver.waitUntil(() -> System.currentTimeMillis() > end);
            assertEquals(null, shadowOf(AppDriver.app()).getNextStartedActivity());
            // The start button must still open the second start screen after the failed config
            // fetch.
            start.findViewById(R.id.lin_start).performClick();
            assertEquals(Snaptube_Start_ActivityTWO.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        } finally {
            broken.stop(0);
        }
    }

    @Test
    public void startScreenLoadsConfigShowsPromosAndOpensItsLinks() throws Exception {
        Snaptube_Start_Activity start = AppDriver.toStartScreen();
        // The promo list and config are filled asynchronously; the test waits until the
        // application's list has entries.
        AppDriver.waitUntil(() -> !Snaptube_MyApplication.xnsvideo_data.isEmpty());
        assertEquals("https://example.com/more-apps", AdConfig.MOREAPPS);
        // Opening the start screen must report a download count for this app's own package.
        assertTrue(AppDriver.serverLog().contains("POST /prank_adservice/updatedownloadcount.php packagename=com.open.whatsappchatstyle"));
        tapFirstPromo(start, R.id.ad_recycle_view);

        start.findViewById(R.id.more).performClick();
        assertEquals("https://example.com/more-apps", AppDriver.nextStarted().getDataString());
        start.findViewById(R.id.policy).performClick();
        assertEquals("https://example.com/privacy", AppDriver.nextStarted().getDataString());
        start.findViewById(R.id.lin_start).performClick();
        assertEquals(Snaptube_Start_ActivityTWO.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        // Back on the first start screen opens the exit screen instead of closing it.
        start.onBackPressed();
        assertEquals(Snaptube_AdViewExit.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void secondStartScreenOpensMainScreenAndGoesBack() throws Exception {
        AppDriver.toStartScreen().findViewById(R.id.lin_start).performClick();
        Snaptube_Start_ActivityTWO two = AppDriver.follow(Snaptube_Start_ActivityTWO.class);
        tapFirstPromo(two, R.id.ad_recycle_view);
        // Place 2 checks the third promo, so the grid must lay out more than the first tile.
        tapPromo(two, R.id.ad_recycle_view, 2, "Example Three", "com.example.three");
        two.findViewById(R.id.lin_start1).performClick();
        AppDriver.follow(CS_MainActivity.class);
        // Back on the second start screen starts the first start screen again.
        two.onBackPressed();
        assertEquals(Snaptube_Start_Activity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void exitDialogLeadsToThankYouWhichClosesEveryScreen() throws Exception {
        Snaptube_Start_Activity start = AppDriver.toStartScreen();
        start.findViewById(R.id.lin_start).performClick();
        Snaptube_Start_ActivityTWO two = AppDriver.follow(Snaptube_Start_ActivityTWO.class);
        start.onBackPressed();
        Snaptube_AdViewExit exit = AppDriver.follow(Snaptube_AdViewExit.class);
        tapFirstPromo(exit, R.id.ad_exit_recycle_view);

        exit.onBackPressed();
        // The rate button must open the store page of this app itself.
        ShadowDialog.getLatestDialog().findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.open.whatsappchatstyle", AppDriver.nextStarted().getDataString());
        // The no button returns to the first start screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnno).performClick();
        assertEquals(Snaptube_Start_Activity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());

        exit.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        Activity thanks = AppDriver.follow(Snaptube_ThankyouActivity.class);
        // The yes button opens the thank-you screen; the two start screens finish first, while
        // exit and thanks stay open until the next wait.
        AppDriver.waitUntil(() -> start.isFinishing() && two.isFinishing());
        assertFalse(exit.isFinishing() || thanks.isFinishing());
        AppDriver.waitUntil(() -> exit.isFinishing() && thanks.isFinishing());
    }

    @Test
    public void gameButtonOpensTheConfiguredPageInACustomTab() throws Exception {
        AppDriver.toStartScreen();
        AppDriver.waitUntil(() -> !Snaptube_MyApplication.xnsvideo_data.isEmpty());
        // The flag is set before the exit screen is built so that its game button is shown.
        AdConfig.isActive_adMob = true;
        Snaptube_AdViewExit exit = Robolectric.buildActivity(Snaptube_AdViewExit.class).setup().get();
        View game = exit.findViewById(R.id.gamesope);
        assertEquals(View.VISIBLE, game.getVisibility());
        game.performClick();
        Intent tab = AppDriver.nextStarted();
        // The game page must open as a custom tab: the Intent targets the browser package, carries
        // the configured gamezop_url and has the session extra.
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(Snaptube_MyApplication.xnsvideo_data.get(0).gamezop_url, tab.getDataString());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }
}
