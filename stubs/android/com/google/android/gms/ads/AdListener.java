// Stand-in for the Google Mobile Ads SDK (not served here): ad callbacks, all empty by default.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    /** The ad was closed. */
    public void J() {
    }

    /** The user left the application. */
    public void L() {
    }

    /** The ad loaded. */
    public void M() {
    }

    /** The ad opened. */
    public void N() {
    }
}
