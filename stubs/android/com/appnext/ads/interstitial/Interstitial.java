// Stand-in for the Appnext SDK (not served here): never fills; loadAd posts the error callback
// to the main looper, isAdLoaded is false and showAd does nothing.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {
    private OnAdError onAdError;

    public Interstitial(Context context, String placementId) {
    }

    /**
     * The SDK requests an ad; this stub always reports "No Ads".
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            OnAdError current = onAdError;
            if (current != null) {
                current.adError("No Ads");
            }
        });
    }

    public void showAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        this.onAdError = callback;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
    }
}
