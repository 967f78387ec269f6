/*
 * Wraps the private preferences file SdkPrefrence. Every setter stores a string through put, and
 * each getter falls back to a fixed default when the key was never written.
 */
package com.sdk.ads.sdkData;

import android.content.Context;
import android.content.SharedPreferences;

/** The older ad SDK's settings, stored apart from com.sdk.ads.ads.AppPreference. */
public class AppPrefrence {
    private final SharedPreferences preferences;

    public AppPrefrence(Context context) {
        preferences = context.getSharedPreferences("SdkPrefrence", Context.MODE_PRIVATE);
    }

    /**
     * apply() changes memory at once and writes the file later, so callers never learn whether the
     * disk write succeeded.
     */
    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInstallCount() {
        // No setter here writes InstallCount, so it reads 0 unless an int is stored under the key
        // elsewhere. A value of another type under the key makes getInt throw ClassCastException.
        return preferences.getInt("InstallCount", 0);
    }

    public String getCF() {
        return preferences.getString("CF", "false");
    }

    public void setCF(String cf) {
        put("CF", cf);
    }

    public String getCURL() {
        return preferences.getString("CURL", "");
    }

    public void setCURL(String curl) {
        put("CURL", curl);
    }

    public String getAds_On_Off() {
        // The default off holds until a flag is stored. SDKInitForServerData copies this value
        // into the ad SDK as its ads flag.
        return preferences.getString("Ads_On_Off", "off");
    }

    public void setAds_On_Off(String flag) {
        put("Ads_On_Off", flag);
    }

    public void setAM_FB_Priority(String value) {
        put("AM_FB_Priority", value);
    }

    public void setAM_AppID(String value) {
        put("AM_AppID", value);
    }

    public void setAM_INTERTITIAL(String value) {
        put("AM_INTERTITIAL", value);
    }

    public void setAM_BETA(String value) {
        put("AM_BETA", value);
    }

    public void setAM_NATIVE_BIG_HOME(String value) {
        put("AM_NATIVE_BIG_HOME", value);
    }

    public void setAM_Rewarded_Video(String value) {
        put("AM_Rewarded_Video", value);
    }

    public void setAM_RECT_BIG_HOME(String value) {
        put("AM_RECT_BIG_HOME", value);
    }

    public void setAM_NATIVE_BANNER_HOME(String value) {
        put("AM_NATIVE_BANNER_HOME", value);
    }
}
