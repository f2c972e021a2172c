// Stand-in for the Facebook Audience Network SDK (not served here): never fills; loadAd posts
// onError to the main looper, the getters answer null/false and view registration does nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK fetches an ad; this stub always posts onError with 1001.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeAdListener current = listener;
            if (current != null) {
                current.onError(this, new AdError(1001, "No Fill"));
            }
        });
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView iconView,
            List<View> clickableViews) {
    }
}
