package com.open.whatsappchatstyle;

import static org.junit.Assert.assertEquals;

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
        AppDriver.waitUntil(() -> !Snaptube_MyApplication.xnsvideo_data.isEmpty());
        assertEquals(mode, Snaptube_MyApplication.xnsvideo_data.get(0).tatostartmode);
        start.findViewById(R.id.lin_start).performClick();
        Snaptube_Start_ActivityTWO two = AppDriver.follow(Snaptube_Start_ActivityTWO.class);
        two.findViewById(R.id.lin_start1).performClick();
        CS_MainActivity main = AppDriver.follow(CS_MainActivity.class);

        TextFragment2 styles = (TextFragment2) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_pager + ":0");
        RecyclerView rows = styles.getView().findViewById(R.id.rv_styles);
        AppDriver.waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.btn_whats).performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        styles.getView().findViewById(R.id.btn_start_bubble).performClick();
        AppDriver.follow(CS_BubbleActivity.class);
        row.performClick();
        CS_TextContentActivity detail = AppDriver.follow(CS_TextContentActivity.class);
        ShadowToast.reset();
        detail.findViewById(R.id.btn_whats).performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());

        start.onBackPressed();
        Snaptube_AdViewExit exit = AppDriver.follow(Snaptube_AdViewExit.class);
        exit.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        AppDriver.follow(Snaptube_ThankyouActivity.class);
    }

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
