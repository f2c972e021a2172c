// Stand-in for the Facebook Audience Network SDK (not served here): never fills; loadAd posts
// onError to the main looper, isAdLoaded is false and show does nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK may load an ad; here only onError fires.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialAdListener current = listener;
            if (current != null) {
                current.onError(this, new AdError(1001, "No Fill"));
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
