// Stand-in for the floating bubble library (not served here): a service that puts a bubble in
// an overlay window. A tap reports a toggled "expanded" state to the h; a long press removes the
// bubble.
package c.b.a;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public abstract class f extends Service {
    /** The bubble view while it is on screen, else null. */
    View bubble;
    private h listener;
    private boolean expanded;

    /** The bubble's look. */
    public abstract c_2 a();

    /** Whether this start request should show the bubble. */
    public abstract boolean a(Intent intent);

    /** Who hears taps and removal; fetched each time the bubble is shown. */
    public abstract h d();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (a(intent) && bubble == null) {
            showBubble();
        }
        return START_STICKY;
    }

    /** Removes the bubble from the window, if shown, then tells its h through a(). */
    public void f() {
        View view = bubble;
        if (view != null) {
            bubble = null;
            windowManager().removeView(view);
        }
        h current = listener;
        listener = null;
        if (current != null) {
            current.a();
        }
    }

    @Override
    public void onDestroy() {
        if (bubble != null) {
            f();
        }
        super.onDestroy();
    }

    @SuppressWarnings("deprecation") // TYPE_PHONE, for API < 26 (minSdk is 21)
    private void showBubble() {
        c_2 config = a();
        listener = d();
        expanded = false;
        float density = getResources().getDisplayMetrics().density;

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(config.color);
        background.setCornerRadius(config.cornerRadiusDp * density);
        background.setStroke(Math.round(config.borderWidthDp * density), config.borderColor);

        View view = new View(this);
        view.setBackground(background);
        view.setAlpha(config.alpha);
        view.setOnClickListener(v -> {
            expanded = !expanded;
            if (listener != null) {
                listener.a(expanded);
            }
        });
        view.setOnLongClickListener(v -> {
            f();
            return true;
        });

        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                Math.round(config.widthDp * density),
                Math.round(config.heightDp * density),
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;

        windowManager().addView(view, params);
        bubble = view;
    }

    private WindowManager windowManager() {
        return (WindowManager) getSystemService(WINDOW_SERVICE);
    }
}
