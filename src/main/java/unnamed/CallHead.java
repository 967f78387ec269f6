/*
 * Builds a round green TextView once per instance and adds it as an overlay window, or removes it,
 * through the WindowManager. runOnMain routes every view change to the main thread, so show, hide
 * and setStatusText may be called from any thread. The shown flag stops show from adding the view
 * twice and hide from removing a view that is not attached. release also drops the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * The floating call bubble shown over other apps while a call screen is left: it shows the call's
 * status or duration, and a tap hands back to the call screen through the listener. It needs the
 * draw-over-other-apps permission; without it show() does nothing.
 */
public class CallHead {

    public interface CallHeadListener {
        void relaunch();
    }

    private final Context appContext;
    private final WindowManager windowManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView bubble;
    private CallHeadListener listener;
    private boolean shown;

    public CallHead(Activity activity) {
        // Holding the application context keeps the bubble and window manager from retaining the
        // activity passed in.
        appContext = activity.getApplicationContext();
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        bubble = new TextView(appContext);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor("#2E7D32"));
        bubble.setBackground(background);
        bubble.setTextColor(Color.WHITE);
        bubble.setGravity(Gravity.CENTER);
        // 64 dp in pixels: on a density-2.0 screen the bubble is at least 128 px wide and tall.
        int size = (int) (64 * appContext.getResources().getDisplayMetrics().density);
        bubble.setMinWidth(size);
        bubble.setMinHeight(size);
        bubble.setOnClickListener(v -> {
            if (listener != null) {
                listener.relaunch();
            }
        });
    }

    public void setListener(CallHeadListener listener) {
        this.listener = listener;
    }

    public void setStatusText(String text) {
        runOnMain(() -> bubble.setText(text));
    }

    public void show() {
        runOnMain(() -> {
            // A failed permission check returns without setting shown, so a later show, after
            // permission is granted, adds the view.
            if (shown || (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(appContext))) {
                return;
            }
            // Apps may not use TYPE_PHONE for overlays from API 26 on, hence
            // TYPE_APPLICATION_OVERLAY there.
            int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.END;
            params.y = (int) (120 * appContext.getResources().getDisplayMetrics().density);
            windowManager.addView(bubble, params);
            shown = true;
        });
    }

    public void hide() {
        runOnMain(() -> {
            if (shown) {
                windowManager.removeView(bubble);
                shown = false;
            }
        });
    }

    public void release() {
        hide();
        listener = null;
    }

    /**
     * On the main thread the action runs at once, so shown is updated before the caller returns.
     * From other threads it is posted, and posted actions keep their order.
     */
    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
