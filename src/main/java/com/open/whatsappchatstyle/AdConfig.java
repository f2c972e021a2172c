package com.open.whatsappchatstyle;

/**
 * App-wide ad settings: the ids of the first remote config entry and the switches that the
 * screens read.
 */
public class AdConfig {
    /**
     * Every field starts null or false until something assigns it; the screens read these statics
     * directly.
     */
    public static String ADMOB_APP_ID;
    public static String ADMOB_INTER_AD;
    public static String ADMOB_BANNER_AD;
    public static String ADMOB_NATIVE_AD;
    public static String MOREAPPS;
    public static String PRIVACY_POLICY;
    /** Set once the remote config has filled the ids above. */
    public static boolean ADMOB_FETCH_IDS;
    /** Turns the ads and the game button on. */
    public static boolean isActive_adMob;

    /**
     * The ad service's base address: the system property adserver.url when set, else the given
     * default.
     */
    public static String server(String defaultAddress) {
        // The property is read on every call, so setting adserver.url later takes effect on the
        // next request.
        return System.getProperty("adserver.url", defaultAddress);
    }
}
