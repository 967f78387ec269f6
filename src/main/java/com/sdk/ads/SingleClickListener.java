/*
 * Each instance keeps its own last time. With taps at 5000 and 5600 ms elapsed, the gap of 600 is
 * under 1000, so the second is dropped; a tap at 6100 passes, because dropped taps don't reset the
 * time.
 */
package com.sdk.ads;

import android.os.SystemClock;
import android.view.View;

/** A click listener that ignores a second tap within one second of the last one it accepted. */
public abstract class SingleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000;
    private long lastClickTime;

    public abstract void performClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        performClick(v);
    }
}
