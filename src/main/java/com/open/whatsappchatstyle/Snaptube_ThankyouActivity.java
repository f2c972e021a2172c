package com.open.whatsappchatstyle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * The closing screen: tells both start screens to close, shows its thanks, then closes every
 * screen of the app that is still open.
 */
public class Snaptube_ThankyouActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.snaptube_activity_thankyou);
        // Sent at once, so the start screens close before the delay runs.
        sendBroadcast(new Intent(Snaptube_Start_Activity.ACTION_CLOSE));
        // After 2000 ms of showing the thanks, finishAffinity closes the rest of this task's
        // screens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAffinity();
            }
        }, 2000);
    }
}
