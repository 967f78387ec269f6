/*
 * Carries one card's views and download target from delayedDownload through the timed chain.
 * AnimateRunnable and CallerSetRunnable read these public final fields instead of taking their own
 * arguments. Running it marks the card as downloading and posts the animation step one second
 * later.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

public class DownloadRunnable implements Runnable {
    public final NewImageShowActivity_Four activity;
    public final TextView statusText;
    public final ImageView imageView;
    public final ConstraintLayout layout;
    public final String url;
    public final String directory;
    public final String fileName;
    public final CircularProgressIndicator progress;
    public final CircularProgressIndicator progress1;

    public DownloadRunnable(NewImageShowActivity_Four activity, TextView statusText, ImageView imageView,
                            ConstraintLayout layout, String url, String directory, String fileName,
                            CircularProgressIndicator progress, CircularProgressIndicator progress1) {
        this.activity = activity;
        this.statusText = statusText;
        this.imageView = imageView;
        this.layout = layout;
        this.url = url;
        this.directory = directory;
        this.fileName = fileName;
        this.progress = progress;
        this.progress1 = progress1;
    }

    @Override
    public void run() {
        statusText.setText("Downloading.");
        // A Handler created without arguments uses the current thread's looper, so AnimateRunnable
        // runs on the same thread as this step, which is the thread delayedDownload was called on.
        Handler handler = new Handler();
        handler.postDelayed(new AnimateRunnable(this), 1000);
    }
}
