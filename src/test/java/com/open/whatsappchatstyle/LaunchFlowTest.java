package com.open.whatsappchatstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    @Before
    public void setUp() throws Exception {
        AppDriver.start();
    }

    @Test
    public void splashFetchesConfigThenOpensStartScreen() throws Exception {
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(Snaptube_SplashScreen.class).setup();
        AppDriver.follow(Snaptube_Start_Activity.class);
        assertEquals("fb", Snaptube_SplashScreen.xnsvideo_data.get(0).splashmode);
    }
}
