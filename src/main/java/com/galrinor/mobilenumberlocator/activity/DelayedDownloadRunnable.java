/*
 * Final step of the posted download chain: two seconds after AnimateThenDelayRunnable runs, it
 * reads the request stored in the wrapped DownloadStartRunnable and starts the download on that
 * activity.
 */
package com.galrinor.mobilenumberlocator.activity;

import com.galrinor.mobilenumberlocator.activity.OnlineTheme_Activity_Four.AnimateThenDelayRunnable;
import com.galrinor.mobilenumberlocator.activity.OnlineTheme_Activity_Four.DownloadStartRunnable;

public class DelayedDownloadRunnable implements Runnable {
    public final AnimateThenDelayRunnable animateThenDelay;

    public void run() {
        DownloadStartRunnable runnable = this.animateThenDelay.downloadStart;
        // Uses the URL, folder, file name and row captured when delayedDownload began the chain.
        runnable.activity.startDownload(runnable.url, runnable.folderPath, runnable.fileName, runnable.holder);
    }

    public DelayedDownloadRunnable(AnimateThenDelayRunnable animateThenDelayRunnable) {
        this.animateThenDelay = animateThenDelayRunnable;
    }
}
