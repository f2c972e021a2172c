// Stand-in for the Appnext SDK (not served here): called when an interstitial is clicked.
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
