package com.galrinor.mobilenumberlocator.activity;

import android.os.Handler;

/**
 * First step of the delayed download chain. It holds the arguments read by the later steps, shows
 * "Downloading." and schedules AnimateDownloadRunnable one second later.
 */
public class DownloadStartRunnable implements Runnable {
    public final String                                          url;
    public final OnlineAbstract_Activity_Four.CallerGridAdapter.CallerViewHolder holder;
    public final OnlineAbstract_Activity_Four                   activity;
    public final String                                          folderName;
    public final String                                          fileName;

    public DownloadStartRunnable(OnlineAbstract_Activity_Four activity_Four, OnlineAbstract_Activity_Four.CallerGridAdapter.CallerViewHolder viewHolder, String str, String str2, String str3) {
        activity = activity_Four;
        holder = viewHolder;
        url = str;
        folderName = str2;
        fileName = str3;
    }

    @Override
    public void run() {
        holder.watchText.setText("Downloading.");
        Handler handler = new Handler();
        Runnable r = new AnimateDownloadRunnable(this);
        handler.postDelayed(r, 1000);
    }
}
