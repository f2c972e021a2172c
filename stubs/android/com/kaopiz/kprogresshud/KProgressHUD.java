// Stand-in for the KProgressHUD library (not served here): a small dialog, built in code, that
// shows a spinning ProgressBar above an optional label.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    /**
     * The library also has pie, annular and bar determinate styles.
     */
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog dialog;
    private final TextView label;

    private KProgressHUD(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(16 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(0xB0, 0, 0, 0));
        background.setCornerRadius(10 * density);
        content.setBackground(background);

        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        content.addView(spinner);

        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, padding / 2, 0, 0);
        label.setVisibility(View.GONE);
        content.addView(label);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** Only the spinning style exists; the spinner is always shown. */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    /** Sets the label under the spinner; null or empty hides it. */
    public KProgressHUD a(String text) {
        label.setText(text);
        label.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    /** Whether back/outside taps may cancel the dialog. */
    public KProgressHUD a(boolean cancellable) {
        dialog.setCancelable(cancellable);
        dialog.setCanceledOnTouchOutside(cancellable);
        return this;
    }

    /** Shows the HUD. */
    public void c() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** Dismisses the HUD. */
    public void a() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
