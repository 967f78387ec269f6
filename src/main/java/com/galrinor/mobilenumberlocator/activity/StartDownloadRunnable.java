/*
 * The last step of the delayed download chain. It reads the URL, folder, file name and row holder
 * that DownloadStartRunnable captured, reaching them through the AnimateThenDelayRunnable that
 * posted it, and starts the download on the activity.
 */
package com.galrinor.mobilenumberlocator.activity;

import com.galrinor.mobilenumberlocator.activity.OnlineLiveWallpaper_Activity_Four.DownloadStartRunnable;

public class StartDownloadRunnable implements Runnable {
    public final AnimateThenDelayRunnable animateThenDelay;

    public StartDownloadRunnable(AnimateThenDelayRunnable animateThenDelay) {
        this.animateThenDelay = animateThenDelay;
    }

    @Override
    public void run() {
        DownloadStartRunnable start = animateThenDelay.downloadStart;
        start.activity.startDownload(start.url, start.folderPath, start.fileName, start.holder);
    }
}
