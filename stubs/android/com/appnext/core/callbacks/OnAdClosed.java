// Stand-in for the Appnext SDK (not served here): called when an interstitial closes.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
