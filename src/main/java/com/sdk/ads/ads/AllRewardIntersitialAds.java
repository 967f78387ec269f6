/*
 * Loads and shows one rewarded interstitial ad held in a static field, in the same way as the
 * rewarded ad class but with the rewarded interstitial key. LoadRewardAds starts a load and
 * returns a flag straight away, and loadRewardAds reports the load result through a listener.
 * ShowRewardAdsWithListner needs a held ad, Strcheckad at StrClosed and passing flag checks, then
 * forwards show, reward, failure and dismissal to the listener. Every show outcome clears the held
 * ad, and the reward, failure and dismiss callbacks reload through LoadRewardAds.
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
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class AllRewardIntersitialAds {

    /**
     * Cleared before each show and set by the reward callback; the dismiss callback passes it on
     * so callers learn if this show earned anything.
     */
    public static boolean gotReward;
    private static RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Set true or false only by the load callbacks of LoadRewardAds, and read as the return value
     * of both LoadRewardAds and a successful show.
     */
    public static boolean[] loaded = new boolean[1];


    public static boolean LoadRewardAds(Context context) {
        AppPreference preference = new AppPreference(context);
        // Example: with an ad still held, the condition fails and the call logs and returns true
        // without any network request.
        if (rewardedInterstitialAd == null && AppPreference.VersionAndAdsFlagsCheck(preference)) {
            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                    .setTestDeviceIds(preference.getTestDeviceID())
                    .build();
            // Sets the SDK-wide request configuration, so the test device IDs affect every later
            // ad request, not only this one.
            MobileAds.setRequestConfiguration(requestConfiguration);
            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedInterstitialAd.load(context, preference.getRewardInterstitialKey(), adRequest, new RewardedInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedInterstitialAd ad) {
                    rewardedInterstitialAd = ad;
                    Log.d("TAG", "RewardAds was loaded.");
                    loaded[0] = true;

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d("TAGError", "Rewarded: " + loadAdError.toString());
                    rewardedInterstitialAd = null;
                    loaded[0] = false;
                }

            });
            // The load finishes later, so this value comes from the previous load callback, and it
            // stays false if no load has completed yet.
            return loaded[0];
        } else {
            Log.e("TAG", "RewardAds Already Loaded");
        }
        // Returned for both skip cases: an ad already held or failed flag checks.
        return true;
    }

    public static Boolean ShowRewardAdsWithListner(Context context, onRewardAllListener listener) {
        boolean allowShow = rewardedInterstitialAd != null && IntertitialAdsEvent.Strcheckad.equalsIgnoreCase("StrClosed");
        // The flag checks run only after the ad and Strcheckad tests pass, and a context that is
        // not an Activity fails at the cast below.
        if (allowShow && AppPreference.VersionAndAdsFlagsCheck(new AppPreference(context))) {
            gotReward = false;
            rewardedInterstitialAd.show((Activity) context, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {

                    Log.d("TAG", "The user earned the reward.");
                    int rewardAmount = rewardItem.getAmount();
                    rewardItem.getType();
                    // The held ad was cleared on show, so a new load starts while the current ad
                    // is still on screen.
                    LoadRewardAds(context);
                    // Any amount above zero counts as a reward; an amount of 0 leaves gotReward
                    // false.
                    gotReward = rewardAmount > 0;
                    listener.onUserEarnedRewards(gotReward);
                }


            });
            rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                public void onAdShowedFullScreenContent() {
                    // Called when rewarded ad is shown.
                    Log.d("TAG", "RewardAds was shown.");
                    IntertitialAdsEvent.Strcheckad = "StrOpen";
                    // Dropped on show because each ad object can be shown once; the next one comes
                    // from a reload.
                    rewardedInterstitialAd = null;
                    listener.onAdShowedFullScreenContents();
                }

                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when rewarded ad fails to show.
                    Log.d("TAGError", "Rewarded: " + adError.toString());
                    IntertitialAdsEvent.Strcheckad = "StrClosed";
                    rewardedInterstitialAd = null;
                    // Reloads on failure so a later show request has an ad, unless one was stored
                    // by an earlier reload.
                    LoadRewardAds(context);
                    listener.onAdFailedToShowFullScreenContents();
                }

                public void onAdDismissedFullScreenContent() {

                    // Called when rewarded ad is dismissed.
                    Log.d("TAG", "RewardAds was dismissed.");
                    IntertitialAdsEvent.Strcheckad = "StrClosed";
                    rewardedInterstitialAd = null;
                    LoadRewardAds(context);
                    // Hands over gotReward from this show, which stays false if the reward
                    // callback never ran.
                    listener.onAdDismissedFullScreenContents(gotReward);

                }
            });
            // Reports the last load flag, not whether the ad appeared; show events come later
            // through the listener.
            return loaded[0];
        } else {
            Log.e("TAG", "RewardAds Not Load");
            // The caller hears of the failure before the method returns false.
            listener.onAdFailedToShowFullScreenContents();
        }
        return false;
    }

    /**
     * Reports the load outcome through the listener and leaves the loaded flag untouched.
     */
    public static void loadRewardAds(Context context, onRewardAdsLoadListner adsListner) {
        AppPreference preference = new AppPreference(context);
        if (rewardedInterstitialAd == null && AppPreference.VersionAndAdsFlagsCheck(preference)) {
            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                    .setTestDeviceIds(preference.getTestDeviceID())
                    .build();
            MobileAds.setRequestConfiguration(requestConfiguration);
            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedInterstitialAd.load(context, preference.getRewardInterstitialKey(), adRequest, new RewardedInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedInterstitialAd ad) {
                    // RewardedInterstitialAd object is returned
                    rewardedInterstitialAd = ad;
                    Log.d("TAG", "RewardAds was loaded.");
                    adsListner.onAdLoadeds();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                    Log.d("TAGError", "Rewarded: " + loadAdError.toString());
                    rewardedInterstitialAd = null;

                    adsListner.onAdFailedToLoads();
                }

            });
        } else {
            // Also runs when the flag checks fail, so the listener gets onAdFailedToLoads whether
            // an ad is held or ads are off.
            adsListner.onAdFailedToLoads();
            Log.e("TAG", "RewardAds Already Loaded");
        }


    }

}
