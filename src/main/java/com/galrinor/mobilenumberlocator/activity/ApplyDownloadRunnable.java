/*
 * Last stage of the delayed download chain. It reads the url, folder, file name and row holder
 * kept by the first DownloadStartRunnable, reached through AnimateDownloadRunnable, and passes
 * them to the activity's startDownload.
 */
package com.galrinor.mobilenumberlocator.activity;

public class ApplyDownloadRunnable implements Runnable {
    public final AnimateDownloadRunnable animateDownload;

    public ApplyDownloadRunnable(AnimateDownloadRunnable animateDownloadRunnable) {
        animateDownload = animateDownloadRunnable;
    }

    @Override
    public void run() {
        DownloadStartRunnable downloadStartRunnable = animateDownload.downloadStart;
        downloadStartRunnable.activity.startDownload(downloadStartRunnable.url, downloadStartRunnable.folderName, downloadStartRunnable.fileName, downloadStartRunnable.holder);
    }
}
