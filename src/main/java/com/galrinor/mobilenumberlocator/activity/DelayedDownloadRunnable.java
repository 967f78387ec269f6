package com.galrinor.mobilenumberlocator.activity;

public class DelayedDownloadRunnable implements Runnable {
    public final AnimateThenDelayRunnable animateThenDelay;

    public void run() {
        DownloadStartRunnable runnable = this.animateThenDelay.downloadStart;
        // fileName carries the folder and extension carries the file name, as delayedDownload
        // filled them; startDownload expects that order.
        runnable.activity.startDownload(runnable.url, runnable.fileName, runnable.extension, runnable.holder);
    }

    public DelayedDownloadRunnable(AnimateThenDelayRunnable animateThenDelayRunnable) {
        this.animateThenDelay = animateThenDelayRunnable;
    }
}
