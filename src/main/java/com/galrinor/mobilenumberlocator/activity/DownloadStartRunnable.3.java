package com.galrinor.mobilenumberlocator.activity;

import android.os.Handler;

/**
 * Runs 1000 ms after delayedDownload. It shows "Downloading." and, 1000 ms later, starts the row
 * animation.
 */
public class DownloadStartRunnable implements Runnable {
    public final OnlineTheme_Activity_Four activity;

    public final OnlineTheme_Activity_Four.ThemeAdapter.ThemeViewHolder holder;



    public final String url;


    public final String fileName;


    /**
     * These fields are filled positionally: fileName receives the folder path and extension
     * receives the file name.
     */
    public final String extension;

    public void run() {
        this.holder.watchText.setText("Downloading.");
        new Handler().postDelayed(new AnimateThenDelayRunnable(this), 1000);
    }

    public DownloadStartRunnable(OnlineTheme_Activity_Four activity, OnlineTheme_Activity_Four.ThemeAdapter.ThemeViewHolder themeViewHolder, String url, String fileName, String extension) {
        this.activity = activity;
        this.holder = themeViewHolder;
        this.url = url;
        this.fileName = fileName;
        this.extension = extension;
    }
}
