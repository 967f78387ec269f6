// Stand-in for PRDownloader's PRDownloaderConfig (com.mindorks.android:prdownloader is not served).
package com.downloader;

/** The stand-in keeps no download database, so the setting is not kept. */
public class PRDownloaderConfig {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig();
        }
    }
}
