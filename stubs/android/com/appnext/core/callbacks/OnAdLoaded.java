// Stand-in for the Appnext SDK (not served here): called when an interstitial loads.
package com.appnext.core.callbacks;

import com.appnext.core.AppnextAdCreativeType;

public interface OnAdLoaded {
    void adLoaded(String placementId, AppnextAdCreativeType type);
}
