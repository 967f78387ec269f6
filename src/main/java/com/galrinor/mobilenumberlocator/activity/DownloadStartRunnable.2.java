package com.galrinor.mobilenumberlocator.activity;

import android.os.Handler;

/* Shows the downloading state, then animates the item before the download starts. */
public class DownloadStartRunnable implements Runnable {
    public final OnlineLiveWallpaper_Activity_Four activity;
    public final OnlineLiveWallpaper_Activity_Four.VideoAdapter.VideoViewHolder holder;
    public final String url;
    /**
     * folderPath receives the download directory that callers pass as fileUrl. url receives the
     * raw video URL.
     */
    public final String folderPath;
    public final String fileName;

    public DownloadStartRunnable(OnlineLiveWallpaper_Activity_Four activity,
                                 OnlineLiveWallpaper_Activity_Four.VideoAdapter.VideoViewHolder holder,
                                 String url, String folderPath, String fileName) {
        this.activity = activity;
        this.holder = holder;
        this.url = url;
        this.folderPath = folderPath;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        holder.watchText.setText("Downloading.");
        // This is the second 1000 ms delay; the full chain runs about 4 s before startDownload.
        new Handler().postDelayed(new AnimateThenDelayRunnable(this), 1000);
    }
}
