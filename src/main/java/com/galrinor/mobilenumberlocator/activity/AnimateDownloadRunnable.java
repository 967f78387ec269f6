/*
 * Second stage of the delayed download chain. It plays the lock-icon preview animation on the row
 * held by the DownloadStartRunnable, then posts ApplyDownloadRunnable to run 2000 ms later, which
 * starts the actual download.
 */
package com.galrinor.mobilenumberlocator.activity;

import android.os.Handler;

public class AnimateDownloadRunnable implements Runnable {
    public final DownloadStartRunnable downloadStart;

    public AnimateDownloadRunnable(DownloadStartRunnable downloadStartRunnable) {
        this.downloadStart = downloadStartRunnable;
    }

    @Override
    public void run() {
        DownloadStartRunnable downloadStartRunnable = this.downloadStart;
        downloadStartRunnable.activity.animatePreview(downloadStartRunnable.holder.lockIcon, downloadStartRunnable.holder.watchButtonLayout, downloadStartRunnable.holder.watchLayout);
        Handler handler = new Handler();
        Runnable r = new ApplyDownloadRunnable(this);
        handler.postDelayed(r, 2000);
    }
}
