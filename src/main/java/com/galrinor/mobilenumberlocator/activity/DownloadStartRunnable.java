/*
 * First stage of the delayed download chain that the activity's startDownloadDelayed posts. It
 * keeps the activity, row holder and download target, sets the row label to "Downloading.", and
 * posts AnimateDownloadRunnable to run 1000 ms later. The later stages read these fields through
 * their downloadStart reference.
 */
package com.galrinor.mobilenumberlocator.activity;

import android.os.Handler;

public class DownloadStartRunnable implements Runnable {
    public final String                                          url;
    public final OnlineAbstract_Activity_Four.CallerGridAdapter.CallerViewHolder holder;
    public final OnlineAbstract_Activity_Four                   activity;
    public final String                                          folderName;
    public final String                                          fileName;

    public DownloadStartRunnable(OnlineAbstract_Activity_Four activity, OnlineAbstract_Activity_Four.CallerGridAdapter.CallerViewHolder holder, String url, String folderName, String fileName) {
        this.activity = activity;
        this.holder = holder;
        this.url = url;
        this.folderName = folderName;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        holder.watchText.setText("Downloading.");
        // A no-argument Handler binds to the looper of the current thread, so the next stage runs
        // on the same thread as this one.
        Handler handler = new Handler();
        Runnable r = new AnimateDownloadRunnable(this);
        handler.postDelayed(r, 1000);
    }
}
