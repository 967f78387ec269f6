/*
 * Gson model without SerializedName annotations, so the JSON keys must equal the field names
 * exactly. A missing key leaves the int counters at 0 and the other fields null, so callers check
 * before use.
 */
package unnamed;

import java.util.List;

/** The ads-config server's answer (JSON object with these field names). */
public class AdsSettings {
    /**
     * The counters are plain ints, so a JSON null or a missing value reads as 0.
     */
    private int frontPressCounter;
    private int backPressCounter;
    private String adsFlag;
    private String forcefullyDownload;
    /**
     * versionList is null, not empty, when the key is absent.
     */
    private List<String> versionList;
    private String appOpenKey;
    private String nativeKey;
    private String bannerKey;
    private String interstitialKey;
    private String rewardKey;
    private String rewardInterstitialKey;

    public int getFrontPressCounter() {
        return frontPressCounter;
    }

    public int getBackPressCounter() {
        return backPressCounter;
    }

    public String getAdsFlag() {
        return adsFlag;
    }

    public String getForcefullyDownload() {
        return forcefullyDownload;
    }

    public List<String> getVersionList() {
        return versionList;
    }

    public String getAppOpenKey() {
        return appOpenKey;
    }

    public String getNativeKey() {
        return nativeKey;
    }

    public String getBannerKey() {
        return bannerKey;
    }

    public String getInterstitialKey() {
        return interstitialKey;
    }

    public String getRewardKey() {
        return rewardKey;
    }

    public String getRewardInterstitialKey() {
        return rewardInterstitialKey;
    }
}
