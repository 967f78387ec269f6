/*
 * Stand-in for the PushDownAnim library (com.github.thekhaeng:pushdown-anim-click, not served):
 * a pressed view shrinks, springs back on release, and its click listener runs.
 */
package com.thekhaeng.pushdownanim;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class PushDownAnim {
    public static final int MODE_STATIC_DP = 1;
    public static final TimeInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    private final View[] views;
    /** How many dp the view shrinks by while pressed (every caller uses MODE_STATIC_DP). */
    private float scale;
    private long pushDuration = 50;
    private long releaseDuration = 125;
    private TimeInterpolator pushInterpolator = DEFAULT_INTERPOLATOR;
    private TimeInterpolator releaseInterpolator = DEFAULT_INTERPOLATOR;

    private PushDownAnim(View... views) {
        this.views = views;
        for (View view : views) {
            attach(view);
        }
    }

    public static PushDownAnim setPushDownAnimTo(View... views) {
        return new PushDownAnim(views);
    }

    /**
     * The mode argument is ignored here, so scale is always read as a dp shrink (see
     * pressedScale), unlike PushDownAnim, whose MODE_SCALE takes scale as the pressed view's scale
     * factor.
     */
    public PushDownAnim setScale(int mode, float scale) {
        this.scale = scale;
        return this;
    }

    public PushDownAnim setDurationPush(long duration) {
        this.pushDuration = duration;
        return this;
    }

    public PushDownAnim setDurationRelease(long duration) {
        this.releaseDuration = duration;
        return this;
    }

    public PushDownAnim setInterpolatorPush(TimeInterpolator interpolator) {
        this.pushInterpolator = interpolator;
        return this;
    }

    public PushDownAnim setInterpolatorRelease(TimeInterpolator interpolator) {
        this.releaseInterpolator = interpolator;
        return this;
    }

    public PushDownAnim setOnClickListener(View.OnClickListener listener) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    private float pressedScale(View view) {
        float shrink = scale * view.getResources().getDisplayMetrics().density;
        int width = view.getWidth();
        return width > shrink ? (width - shrink) / width : 1f;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attach(View view) {
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                float s = pressedScale(v);
                v.animate().scaleX(s).scaleY(s).setDuration(pushDuration).setInterpolator(pushInterpolator);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.animate().scaleX(1f).scaleY(1f).setDuration(releaseDuration).setInterpolator(releaseInterpolator);
            }
            return false;
        });
    }
}
