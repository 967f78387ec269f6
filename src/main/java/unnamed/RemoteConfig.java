/*
 * Every getter returns the same static feedUrl, read at call time, so assigning that field once
 * retargets the base, server, themes, live wallpaper and API lookups together. The Context given
 * to the constructor is not kept.
 */
package unnamed;

import android.content.Context;

/**
 * Where the theme feed (one JSON object: img_baseurl, video_baseurl, base_url, Live_Wallpaper,
 * theme_category_cnt, theme_category_url, Caller_Images) is fetched from. The source names no
 * server: the address is this setting, which the start and the tests point at a local server
 * (system property "theme.feed.url" or the field itself).
 */
public class RemoteConfig {
    /**
     * Read once when the class loads, so the system property must be set before first use; after
     * that, only direct assignment changes it.
     */
    public static String feedUrl = System.getProperty("theme.feed.url", "http://localhost:8080/feed.json");

    public RemoteConfig(Context context) {
    }

    public String getBaseUrl() {
        return feedUrl;
    }

    public String getServerUrl() {
        return feedUrl;
    }

    public String getThemesUrl() {
        return feedUrl;
    }

    public String getLiveWallpaperUrl() {
        return feedUrl;
    }

    public String getApiUrl() {
        return feedUrl;
    }
}
