package com.open.whatsappchatstyle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Holds a loaded native ad in the layouts' my_mid_template slot.
 */
public class Snaptube_TemplateView extends FrameLayout {
    private UnifiedNativeAd nativeAd;

    public Snaptube_TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * styles must not be null. A null background keeps the view's current one.
     */
    public void setStyles(TemplateStyle styles) {
        // The background may be null: the screens never set one.
        if (styles.getMainBackgroundColor() != null) {
            setBackground(styles.getMainBackgroundColor());
        }
    }

    /**
     * Only stores the ad; this method changes nothing on screen.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
