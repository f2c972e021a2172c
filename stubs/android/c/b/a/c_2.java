// Stand-in for the floating bubble library (not served here): how the bubble looks. Sizes are
// in dp; f converts them to px when it builds the bubble view.
package c.b.a;

import android.graphics.Color;

public class c_2 {
    final int widthDp;
    final int heightDp;
    final int borderWidthDp;
    final int cornerRadiusDp;
    final int color;
    final int borderColor;
    final float alpha;

    private c_2(b_2 builder) {
        widthDp = builder.widthDp;
        heightDp = builder.heightDp;
        borderWidthDp = builder.borderWidthDp;
        cornerRadiusDp = builder.cornerRadiusDp;
        color = builder.color;
        borderColor = builder.borderColor;
        alpha = builder.alpha;
    }

    public static class b_2 {
        private int widthDp = 64;
        private int heightDp = 64;
        private int borderWidthDp = 0;
        private int cornerRadiusDp = 0;
        private int color = Color.BLUE;
        private int borderColor = Color.WHITE;
        private float alpha = 1f;

        /** Bubble width, in dp. */
        public b_2 b(int dp) {
            widthDp = dp;
            return this;
        }

        /** Bubble height, in dp. */
        public b_2 f(int dp) {
            heightDp = dp;
            return this;
        }

        /** Width of the bubble's border, in dp (drawn in the colour set by {@link #g}). */
        public b_2 e(int dp) {
            borderWidthDp = dp;
            return this;
        }

        /** Corner radius of the bubble, in dp. */
        public b_2 a(int dp) {
            cornerRadiusDp = dp;
            return this;
        }

        /** Fill colour of the bubble. */
        public b_2 c(int color) {
            this.color = color;
            return this;
        }

        /** Colour of the bubble's border (its width is set by {@link #e}). */
        public b_2 g(int color) {
            borderColor = color;
            return this;
        }

        /** Opacity of the whole bubble, 0 (invisible) to 1 (opaque). */
        public b_2 a(float alpha) {
            this.alpha = alpha;
            return this;
        }

        /** Builds the config. */
        public c_2 a() {
            return new c_2(this);
        }
    }
}
