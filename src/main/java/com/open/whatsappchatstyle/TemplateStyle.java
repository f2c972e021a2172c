/*
 * Holds one optional background drawable, which can only be set through the nested Builder. build
 * returns the same instance each time, so a later builder call also changes a style that was
 * already handed out.
 */
package com.open.whatsappchatstyle;

import android.graphics.drawable.ColorDrawable;

/**
 * Look of a Snaptube_TemplateView.
 */
public class TemplateStyle {
    private ColorDrawable mainBackgroundColor;

    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public static class Builder {
        private final TemplateStyle style = new TemplateStyle();

        public Builder withMainBackgroundColor(ColorDrawable mainBackgroundColor) {
            style.mainBackgroundColor = mainBackgroundColor;
            return this;
        }

        public TemplateStyle build() {
            return style;
        }
    }
}
