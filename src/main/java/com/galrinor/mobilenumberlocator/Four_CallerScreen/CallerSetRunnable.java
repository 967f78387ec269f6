/*
 * Final step of the chain started by delayedDownload. It unpacks every argument stored in the
 * DownloadRunnable reachable through AnimateRunnable and hands them to startDownload, so the
 * download begins about four seconds after the ad flow ended.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

public class CallerSetRunnable implements Runnable {
    public final AnimateRunnable animateRunnable;

    public CallerSetRunnable(AnimateRunnable animateRunnable) {
        this.animateRunnable = animateRunnable;
    }

    @Override
    public void run() {
        DownloadRunnable downloadRunnable = animateRunnable.downloadRunnable;
        downloadRunnable.activity.startDownload(
                downloadRunnable.url,
                downloadRunnable.directory,
                downloadRunnable.fileName,
                downloadRunnable.statusText,
                downloadRunnable.layout,
                downloadRunnable.progress,
                downloadRunnable.progress1,
                downloadRunnable.imageView);
    }
}
