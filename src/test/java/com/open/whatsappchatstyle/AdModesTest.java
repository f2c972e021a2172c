package com.open.whatsappchatstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.open.whatsappchatstyle.fragment.TextFragment2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** With ads on and every ad step set to one network, each screen still goes on past its ads. */
@RunWith(RobolectricTestRunner.class)
public class AdModesTest {
    @Before
    public void setUp() throws Exception {
        AppDriver.start();
        AdConfig.isActive_adMob = true;
    }

    private static void walk(String mode) throws Exception {
        AppDriver.serveMode(mode);
        Snaptube_Start_Activity start = AppDriver.toStartScreen();
        // The splash fills this list in the background; the wait runs the main looper until it
        // does, and the next line confirms the served mode arrived.
        AppDriver.waitUntil(() -> !Snaptube_MyApplication.xnsvideo_data.isEmpty());
        assertEquals(mode, Snaptube_MyApplication.xnsvideo_data.get(0).tatostartmode);
        start.findViewById(R.id.lin_start).performClick();
        Snaptube_Start_ActivityTWO two = AppDriver.follow(Snaptube_Start_ActivityTWO.class);
        two.findViewById(R.id.lin_start1).performClick();
        CS_MainActivity main = AppDriver.follow(CS_MainActivity.class);

        // This is FragmentPagerAdapter's tag for page 0, the styles tab.
        TextFragment2 styles = (TextFragment2) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_pager + ":0");
        RecyclerView rows = styles.getView().findViewById(R.id.rv_styles);
        // Rows are bound only after layout passes run on the main looper.
        AppDriver.waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.btn_whats).performClick();
        // Robolectric has no WhatsApp installed, so this button shows the toast.
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        styles.getView().findViewById(R.id.btn_start_bubble).performClick();
        AppDriver.follow(CS_BubbleActivity.class);
        row.performClick();
        CS_TextContentActivity detail = AppDriver.follow(CS_TextContentActivity.class);
        // The reset is needed because the list row's toast has the same text; without it, the next
        // assertion could pass even if the detail screen showed nothing.
        ShadowToast.reset();
        detail.findViewById(R.id.btn_whats).performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());

        // Back on the start screen opens the exit screen. Back there shows a dialog, and its yes
        // button leads to the thank-you screen.
        start.onBackPressed();
        Snaptube_AdViewExit exit = AppDriver.follow(Snaptube_AdViewExit.class);
        exit.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        AppDriver.follow(Snaptube_ThankyouActivity.class);
    }

    /** Turns the network that the app's isNetworkAvailable reads on or off. */
    private static void network(boolean on) {
        ConnectivityManager connectivity = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The first call is always network(false), so the default network is captured before it is
        // cleared, and later calls with true can restore it.
        if (online == null) {
            online = connectivity.getActiveNetworkInfo();
        }
        // A null active network is how the shadow reports being offline.
        shadowOf(connectivity).setActiveNetworkInfo(on ? online : null);
    }

    private static NetworkInfo online;

    /** Each screen is created offline, so it sets up no ad; back online, its buttons still go on. */
    private static void walkCreatedOffline(String mode) throws Exception {
        AppDriver.serveMode(mode);
        network(false);
        Snaptube_Start_Activity start = AppDriver.toStartScreen();
        AppDriver.waitUntil(() -> !Snaptube_MyApplication.xnsvideo_data.isEmpty());
        // Each screen is created while offline; the network comes back on just before the tap, so
        // the tap itself runs while online.
        network(true);
        start.findViewById(R.id.lin_start).performClick();
        network(false);
        Snaptube_Start_ActivityTWO two = AppDriver.follow(Snaptube_Start_ActivityTWO.class);
        network(true);
        two.findViewById(R.id.lin_start1).performClick();
        network(false);
        CS_MainActivity main = AppDriver.follow(CS_MainActivity.class);
        TextFragment2 styles = (TextFragment2) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_pager + ":0");
        RecyclerView rows = styles.getView().findViewById(R.id.rv_styles);
        AppDriver.waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        network(true);
        ShadowToast.reset();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_whats).performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        styles.getView().findViewById(R.id.btn_start_bubble).performClick();
        AppDriver.follow(CS_BubbleActivity.class);
        start.onBackPressed();
        AppDriver.follow(Snaptube_AdViewExit.class);
    }

    @Test
    public void admobScreensCreatedOfflineStillGoOn() throws Exception {
        walkCreatedOffline("admob");
    }

    @Test
    public void appnextScreensCreatedOfflineStillGoOn() throws Exception {
        walkCreatedOffline("appnext");
    }

    /** The start screen's own config answers with an error page: its ads are set up from the splash's config all the same. */
    @Test
    public void startScreenSetsUpItsAdsWhenItsOwnConfigAnswersAnErrorPage() throws Exception {
        AppDriver.serveMode("admob");
        assertTrue(Snaptube_Start_Activity.HOST_URL.startsWith(System.getProperty("adserver.url")));
        shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(Snaptube_SplashScreen.class).setup();
        // adserver.url is repointed to the error server only after the splash has fetched its
        // config and started the next screen.
        Intent intent = AppDriver.nextStarted();
        com.sun.net.httpserver.HttpServer broken = AppDriver.errorPageServer();
        try {
            Snaptube_Start_Activity start = Robolectric.buildActivity(Snaptube_Start_Activity.class, intent).setup().get();
            // The test passes only once both interstitials are set, which shows the ads were set
            // up despite the 500 page.
            AppDriver.waitUntil(() -> start.mInterstitialAd != null && start.mInterstitialAd_back != null);
        } finally {
            // The server is stopped in finally so it shuts down even when the wait times out.
            broken.stop(0);
        }
    }

    /**
     * "fb" is already the config's own value, so serveMode leaves the served file unchanged here.
     */
    @Test
    public void facebookAdsNeverStopTheWay() throws Exception {
        walk("fb");
    }

    @Test
    public void admobAdsNeverStopTheWay() throws Exception {
        walk("admob");
    }

    @Test
    public void appnextAdsNeverStopTheWay() throws Exception {
        walk("appnext");
    }
}
