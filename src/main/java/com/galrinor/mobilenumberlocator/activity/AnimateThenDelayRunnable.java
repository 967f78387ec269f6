/*
 * The second step of the delayed download chain. It enlarges the row's lock icon and slides its
 * watch button out. After 2000 ms it passes the same DownloadStartRunnable data to
 * StartDownloadRunnable, which begins the download.
 */
package com.galrinor.mobilenumberlocator.activity;

import android.os.Handler;

import com.galrinor.mobilenumberlocator.activity.OnlineLiveWallpaper_Activity_Four.DownloadStartRunnable;

public class AnimateThenDelayRunnable implements Runnable {
    public final DownloadStartRunnable downloadStart;

    public AnimateThenDelayRunnable(DownloadStartRunnable downloadStart) {
        this.downloadStart = downloadStart;
    }

    @Override
    public void run() {
        downloadStart.activity.animateSelectedItem(downloadStart.holder.lockIcon,
                downloadStart.holder.watchButtonLayout, downloadStart.holder.watchLayout);
        new Handler().postDelayed(new StartDownloadRunnable(this), 2000);
    }
}
