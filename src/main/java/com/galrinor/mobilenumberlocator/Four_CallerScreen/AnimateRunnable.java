/*
 * Second step of the timed download chain. It plays the lock animation on the card held by the
 * wrapped DownloadRunnable, then posts CallerSetRunnable two seconds later.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import android.os.Handler;

public class AnimateRunnable implements Runnable {
    public final DownloadRunnable downloadRunnable;

    public AnimateRunnable(DownloadRunnable downloadRunnable) {
        this.downloadRunnable = downloadRunnable;
    }

    @Override
    public void run() {
        downloadRunnable.activity.animateView(downloadRunnable.imageView, downloadRunnable.statusText, downloadRunnable.layout);

        Handler handler = new Handler();
        handler.postDelayed(new CallerSetRunnable(this), 2000);
    }
}
