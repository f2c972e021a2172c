// Stand-in for the Google Mobile Ads SDK (not served here): never fills; loadAd posts
// onAdFailedToLoad(3) ("no fill") to the main looper, b() (is loaded) is false and show does
// nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private static final int ERROR_CODE_NO_FILL = 3;

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK may load an ad; here only onAdFailedToLoad(3) fires.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener current = listener;
            if (current != null) {
                current.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    /** Whether an ad is loaded: never. */
    public boolean b() {
        return false;
    }

    public void show() {
    }
}
