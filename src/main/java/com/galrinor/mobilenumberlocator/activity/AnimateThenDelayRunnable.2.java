package com.galrinor.mobilenumberlocator.activity;

import android.os.Handler;

public class AnimateThenDelayRunnable implements Runnable {
    public final DownloadStartRunnable downloadStart;


    /**
     * Animates the lock icon and watch layout, then waits 2000 ms before the download starts.
     */
    public void run() {
        DownloadStartRunnable runnable = this.downloadStart;
        runnable.activity.animateView(runnable.holder.lockIcon, runnable.holder.watchLayout, runnable.holder.watchContainer);

        new Handler().postDelayed(new DelayedDownloadRunnable(this), 2000);
    }

    public AnimateThenDelayRunnable(DownloadStartRunnable downloadStartRunnable) {
        this.downloadStart = downloadStartRunnable;
    }
}
