/*
 * The work happens in the constructor. It always copies the stored ads flag and the package name,
 * then writes each AdMob unit id from ads that is non-null. An id missing from the answer keeps
 * its earlier stored value.
 */
package com.sdk.ads;

import android.app.Activity;

import com.sdk.ads.ads.AppPreference;
import com.sdk.ads.sdkData.AppPrefrence;
import com.sdk.ads.sdkData.JsonData;

/**
 * Hands the promo server's ad settings to the ad SDK (com.sdk.ads.ads.AppPreference): the ads
 * flag the splash stored, and each AdMob unit id the server sent.
 */
public class SDKInitForServerData {

    public SDKInitForServerData(Activity activity, JsonData ads, String packageName, int sdkVersion) {
        AppPreference preference = new AppPreference(activity);
        preference.setAdsFlag(new AppPrefrence(activity).getAds_On_Off());
        new Shared(activity).setPackageName(packageName);
        // With no settings block, the flag and the package name are still saved, but no ad key
        // changes.
        if (ads == null) {
            return;
        }
        if (ads.getAmAppOpen() != null) {
            preference.setAppOpenKey(ads.getAmAppOpen());
        }
        if (ads.getAmInterstitial() != null) {
            preference.setInterstitialKey(ads.getAmInterstitial());
        }
        if (ads.getAmNative() != null) {
            preference.setNativeKey(ads.getAmNative());
        }
        if (ads.getAmNativeBanner() != null) {
            // The server's native banner id is stored as the SDK's banner key.
            preference.setBannerKey(ads.getAmNativeBanner());
        }
        if (ads.getAmRVideo() != null) {
            preference.setRewardKey(ads.getAmRVideo());
        }
    }
}
