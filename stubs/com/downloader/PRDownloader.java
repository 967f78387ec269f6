// Stand-in for PRDownloader (com.mindorks.android:prdownloader is not served): real HTTP downloads, see DownloadRequest.
package com.downloader;

import android.content.Context;

public final class PRDownloader {
    private PRDownloader() {
    }

    /**
     * Ignores both arguments here, whereas the library keeps the context and config for later
     * downloads.
     */
    public static void initialize(Context context, PRDownloaderConfig config) {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** Resumes a paused download; a download of this stand-in runs from start() to the end, so a running one goes on. */
    public static void resume(int downloadId) {
    }
}
