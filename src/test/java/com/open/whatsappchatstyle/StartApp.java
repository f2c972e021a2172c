package com.open.whatsappchatstyle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * The README's start (mvn test -Dtest=StartApp): plays Android's part under Robolectric and no
 * more. It launches the manifest's launcher activity, grants the permissions that the app asks
 * for, runs the main looper and brings each activity that the app starts to the front, printing
 * each screen; it stops once no new screen has come for 10 s.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppDriver.start();
        System.out.println("ad server: " + System.getProperty("adserver.url") + ", log " + AppDriver.LOG);
        // Starts from the activity that the manifest marks as launcher.
        Intent next = AppDriver.app().getPackageManager().getLaunchIntentForPackage(AppDriver.app().getPackageName());
        Activity front = null;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 10000) {
            if (next != null) {
                String name = next.getComponent() == null ? null : next.getComponent().getClassName();
                // Only this app's own activities are built. Any other intent is just printed as a
                // request to the system.
                if (name != null && name.startsWith(AppDriver.app().getPackageName())) {
                    front = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).setup().get();
                    System.out.println("front: " + front.getClass().getSimpleName());
                } else {
                    System.out.println("asks the system to open: " + next);
                }
                // Each new screen restarts the 10 s quiet period.
                quietSince = System.currentTimeMillis();
            }
            if (front != null) {
                ShadowActivity.PermissionsRequest asked = shadowOf(front).getLastRequestedPermission();
                // Answers only while the first asked permission is still ungranted, so the same
                // request is never answered twice.
                if (asked != null && AppDriver.app().checkSelfPermission(asked.requestedPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    System.out.println("user allows: " + Arrays.toString(asked.requestedPermissions));
                    shadowOf(AppDriver.app()).grantPermissions(asked.requestedPermissions);
                    // A new int array is all zeros, and 0 is PERMISSION_GRANTED.
                    int[] granted = new int[asked.requestedPermissions.length];
                    front.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                }
            }
            Intent[] started = new Intent[1];
            // Polls for a started activity for at most 100 ms per loop.
            long step = System.currentTimeMillis() + 100;
            AppDriver.waitUntil(() -> (started[0] = shadowOf(AppDriver.app()).getNextStartedActivity()) != null
                    || System.currentTimeMillis() > step);
            next = started[0];
        }
    }
}
