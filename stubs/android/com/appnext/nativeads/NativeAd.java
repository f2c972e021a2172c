// Stand-in for the Appnext SDK (not served here): never fills; loadAd posts onError to the main
// looper, the getters answer null and the view methods do nothing.
package com.appnext.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.appnext.core.AppnextError;

public class NativeAd {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setPrivacyPolicyColor(int color) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK fetches an ad over the network; here onError always follows.
     */
    public void loadAd(NativeAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeAdListener current = listener;
            if (current != null) {
                current.onError(this, new AppnextError("No Ads"));
            }
        });
    }

    public void downloadAndDisplayImage(Context context, ImageView imageView, String url) {
    }

    public String getIconURL() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public String getStoreRating() {
        return null;
    }

    public String getAdDescription() {
        return null;
    }

    public void setMediaView(MediaView mediaView) {
    }

    public void registerClickableViews(View view) {
    }

    public void setNativeAdView(NativeAdView nativeAdView) {
    }
}
