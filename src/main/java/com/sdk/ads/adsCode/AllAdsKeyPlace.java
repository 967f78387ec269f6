/*
 * Thin static forwarders to IntertitialAdsEvent and AppOpenManager. The two splash methods first
 * copy this class's Strcheckad into IntertitialAdsEvent, so a value set here takes effect only at
 * the next splash call; the other methods never copy it.
 */
package com.sdk.ads.adsCode;

import android.app.Activity;
import android.content.Intent;

import com.sdk.ads.ads.AppOpenManager;
import com.sdk.ads.ads.IntertitialAdsEvent;

/**
 * The older name of the interstitial and app-open entry points; each call goes to com.sdk.ads.ads.
 * The String flags are "True" to show an ad on the way.
 */
public class AllAdsKeyPlace {

    /**
     * The older flow's copy of IntertitialAdsEvent.Strcheckad ("StrOpen" / "StrClosed"); the two
     * splash calls below hand it over before they run.
     */
    public static String Strcheckad = "StrClosed";

    public static void LoadInterstitialAds(Activity activity) {
        IntertitialAdsEvent.CallInterstitial(activity);
    }

    public static void ShowInterstitialAdsOnCreate(Activity activity) {
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(activity);
    }

    /** Always ends with activity.finish(), after the ad when one is shown. */
    public static void CloseActivityWithAds(Activity activity, String withAds) {
        // equalsIgnoreCase on the literal accepts "true" in any letter case. Null or any other
        // string counts as no ad, so finish runs at once.
        if ("True".equalsIgnoreCase(withAds)) {
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(activity);
        } else {
            activity.finish();
        }
    }

    public static void LoadSplashBetaAds(Activity activity) {
        IntertitialAdsEvent.Strcheckad = Strcheckad;
        AppOpenManager.fetchAds(activity);
    }

    /** Shows the app-open ad when one is ready, then starts destination and finishes activity. */
    public static void ChangeActivityWithBetaAds(Activity activity, Class destination, String withAds) {
        IntertitialAdsEvent.Strcheckad = Strcheckad;
        if ("True".equalsIgnoreCase(withAds)) {
            // Starting the destination and finishing wait for this callback, so they run only when
            // AppOpenManager invokes it.
            AppOpenManager.showAdIfAvailableAds(activity, () -> {
                activity.startActivity(new Intent(activity, destination));
                activity.finish();
            });
        } else {
            activity.startActivity(new Intent(activity, destination));
            activity.finish();
        }
    }
}
