/*
 * Top-level Gson model. Absent keys leave fields null, so a list getter can return null as well as
 * an empty list.
 */
package com.sdk.ads.sdkData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The promo server's answer (Displayrecord.php): the ads flag, the settings block and three app lists. */
public class SdkMainModel {
    @SerializedName("ads_show_flag")
    private String adsShowFlag;
    @SerializedName("JsonData")
    private JsonData jsonData;
    /**
     * All three lists share the AllHotlink element type, so the same field mapping parses each of
     * them.
     */
    @SerializedName("All_hotlink")
    private List<AllHotlink> allHotlink;
    @SerializedName("Cross_platform_data")
    private List<AllHotlink> crossPlatformData;
    @SerializedName("Accountwise_App")
    private List<AllHotlink> accountwiseApp;

    public String getAdsShowFlag() {
        return adsShowFlag;
    }

    public JsonData getJsonData() {
        return jsonData;
    }

    /** The ad unit ids that SDKInitForServerData hands to the ad SDK: the settings block. */
    public JsonData getAds() {
        return jsonData;
    }

    public List<AllHotlink> getAllHotlink() {
        return allHotlink;
    }

    public List<AllHotlink> getCrossPlatformData() {
        return crossPlatformData;
    }

    public List<AllHotlink> getAccountwiseApp() {
        return accountwiseApp;
    }
}
