// Stand-in for PRDownloader's listener of the same name (com.mindorks.android:prdownloader is not served).
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
