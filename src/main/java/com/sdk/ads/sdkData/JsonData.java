/*
 * Gson model filled by the SerializedName keys; a key absent from the answer leaves its field
 * null. The getters only return fields, so callers null-check, as SDKInitForServerData does for
 * each unit id.
 */
package com.sdk.ads.sdkData;

import com.google.gson.annotations.SerializedName;

/** The promo server's settings block: maintenance flag and link, and the AdMob unit ids. */
public class JsonData {
    @SerializedName("CF")
    private String cf;
    @SerializedName("CURL")
    private String curl;
    @SerializedName("AM_FB_Priority")
    private String amFbPriority;
    @SerializedName("AM_AppID")
    private String amAppId;
    /**
     * Keys are case-sensitive and differ from the AppPrefrence keys, for example AM_Interstitial
     * here and AM_INTERTITIAL there. Values therefore move across one setter at a time, not by
     * matching keys.
     */
    @SerializedName("AM_Interstitial")
    private String amInterstitial;
    @SerializedName("AM_AppOpen")
    private String amAppOpen;
    @SerializedName("AM_Native")
    private String amNative;
    @SerializedName("AM_RVideo")
    private String amRVideo;
    @SerializedName("AM_Rectangle")
    private String amRectangle;
    @SerializedName("AM_NativeBanner")
    private String amNativeBanner;

    public String getCf() {
        return cf;
    }

    public String getCurl() {
        return curl;
    }

    public String getAMFBPriority() {
        return amFbPriority;
    }

    public String getAmAppId() {
        return amAppId;
    }

    public String getAmInterstitial() {
        return amInterstitial;
    }

    public String getAmAppOpen() {
        return amAppOpen;
    }

    public String getAmNative() {
        return amNative;
    }

    public String getAmRVideo() {
        return amRVideo;
    }

    public String getAmRectangle() {
        return amRectangle;
    }

    public String getAmNativeBanner() {
        return amNativeBanner;
    }
}
