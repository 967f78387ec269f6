/*
 * Loads one rewarded ad into a static field and shows it behind the ad flag checks and the shared
 * Strcheckad state. LoadRewardAds starts a load and returns a flag at once, while loadRewardAds
 * reports the outcome through a listener. ShowRewardAdsWithListner shows the held ad and forwards
 * show, reward, failure and dismissal events to the caller's listener. Each show outcome clears
 * the held ad, and the reward, failure and dismiss callbacks call LoadRewardAds to fetch the next
 * one.
 */
package com.sdk.ads.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AllRewardAds {

    /**
     * Reset to false before each show and set in the reward callback, so the dismiss callback can
     * pass on whether this show paid out.
     */
    public static boolean gotReward;
    private static RewardedAd rewardedAd;
    /**
     * Written only by the load callbacks of LoadRewardAds; loadRewardAds leaves it unchanged.
     */
    public static boolean[] loaded = new boolean[1];


    public static boolean LoadRewardAds(Context context) {
        AppPreference preference = new AppPreference(context);
        boolean result = AppPreference.VersionAndAdsFlagsCheck(preference);
        // A load starts only if the flag checks pass and no ad is held, so a call while an ad
        // waits does nothing.
        if (result && rewardedAd == null) {
            RequestConfiguration requestConfiguration
                    = new RequestConfiguration.Builder()
                    .setTestDeviceIds(preference.getTestDeviceID())
                    .build();
            // Applied to the global ad SDK configuration before the request, so the test device
            // IDs from the preferences apply to this and later requests.
            MobileAds.setRequestConfiguration(requestConfiguration);


            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedAd.load(context, preference.getRewardKey(), adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    rewardedAd = ad;
                    Log.d("TAG", "RewardAds was loaded.");
                    loaded[0] = true;

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d("TAGError", "Rewarded " + loadAdError.toString());
                    rewardedAd = null;
                    loaded[0] = false;
                }

            });
            // The load runs asynchronously, so this returns the flag left by an earlier load
            // callback rather than this load's outcome.
            return loaded[0];
        } else {
            // The message depends only on the ads flag text; when it reads on, the skip is logged
            // as an already loaded ad.
            Log.e("TAG", preference.getAdsFlag().equalsIgnoreCase("on") ? "RewardAds Already Loaded" : "Ads Flag is Off");
        }
        // Both skip cases, held ad or failed flag checks, return true.
        return true;
    }

    public static Boolean ShowRewardAdsWithListner(Context context, onRewardAllListener listener) {

        AppPreference preference = new AppPreference(context);
        boolean result = AppPreference.VersionAndAdsFlagsCheck(preference);
        // Strcheckad must read StrClosed, so a reward ad cannot open while an interstitial or
        // another full-screen ad marked it StrOpen.
        boolean allowShow = result && rewardedAd != null && IntertitialAdsEvent.Strcheckad.equalsIgnoreCase("StrClosed");

        if (allowShow) {
            gotReward = false;
            rewardedAd.show((Activity) context, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {

                    Log.d("TAG", "The user earned the reward.");
                    int rewardAmount = rewardItem.getAmount();
                    rewardItem.getType();
                    // The held ad was cleared on show, so this starts the next load while the
                    // current ad is still open.
                    LoadRewardAds(context);
                    // Example: a reward amount of 5 gives true, while an amount of 0 gives false,
                    // and that value reaches both listener calls.
                    gotReward = rewardAmount > 0;
                    listener.onUserEarnedRewards(gotReward);
                }
            });
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                public void onAdShowedFullScreenContent() {
                    // Called when rewarded ad is shown.
                    Log.d("TAG", "RewardAds was shown.");
                    IntertitialAdsEvent.Strcheckad = "StrOpen";
                    // The ad object is used once, so it is dropped as soon as it appears and a
                    // fresh load is needed.
                    rewardedAd = null;
                    listener.onAdShowedFullScreenContents();
                }

                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when rewarded ad fails to show.
                    Log.d("TAGError", "RewardAds failed to show.");
                    IntertitialAdsEvent.Strcheckad = "StrClosed";
                    rewardedAd = null;
                    // LoadRewardAds skips the request if a load started earlier has already stored
                    // a new ad.
                    LoadRewardAds(context);
                    listener.onAdFailedToShowFullScreenContents();
                }

                public void onAdDismissedFullScreenContent() {

                    // Called when rewarded ad is dismissed.
                    Log.d("TAG", "RewardAds was dismissed.");
                    IntertitialAdsEvent.Strcheckad = "StrClosed";
                    rewardedAd = null;
                    LoadRewardAds(context);
                    // Passes gotReward as set during this show, false when no reward callback ran.
                    listener.onAdDismissedFullScreenContents(gotReward);

                }
            });
            // Returns the load flag rather than the show result, so a shown ad can still yield
            // false if the last load callback failed.
            return loaded[0];
        } else {
            // The listener is told about the failure synchronously before the method returns
            // false.
            listener.onAdFailedToShowFullScreenContents();
            Log.e("TAG", "RewardAds Not Load");
        }

        return false;
    }

    /**
     * Unlike LoadRewardAds, this reports the outcome through the listener and does not touch the
     * loaded flag.
     */
    public static void loadRewardAds(Context context, onRewardAdsLoadListner adsListner) {
        AppPreference preference = new AppPreference(context);
        if (rewardedAd == null && AppPreference.VersionAndAdsFlagsCheck(preference)) {
            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                    .setTestDeviceIds(preference.getTestDeviceID())
                    .build();
            MobileAds.setRequestConfiguration(requestConfiguration);
            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedAd.load(context, preference.getRewardKey(), adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    // RewardedAd object is returned
                    rewardedAd = ad;
                    adsListner.onAdLoadeds();
                    Log.d("TAG", "RewardAds was loaded.");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                    Log.d("TAGError", "Rewarded "+loadAdError.toString());
                    rewardedAd = null;
                    adsListner.onAdFailedToLoads();

                }

            });
        } else {
            // Also reached when the flag checks fail, so the listener gets onAdFailedToLoads for
            // both a held ad and ads switched off.
            adsListner.onAdFailedToLoads();
            Log.e("TAG", "RewardAds Already Loaded");
        }

    }


}
