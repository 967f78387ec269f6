/*
 * Mirrors the priority-one interstitial loader with its own static ad, pending flag and listener,
 * so each class holds one ad on its own. Showing an ad here starts a priority-one load, and the
 * priority-one class starts a load here, so show requests alternate between the two. Both classes
 * read and write the shared Strcheckad flag, which keeps either from showing while an ad from any
 * ad class is open.
 */
package com.sdk.ads.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

public class AllInterstitialAdPriorityTwo {

    /**
     * Same scheme as the priority-one class, but with its own state. adPending stays true while a
     * load runs or a loaded ad waits, so loads never stack.
     */
    private static InterstitialAd AMInterstitial;
    private static boolean adPending;
    /**
     * Replaced on each ShowInterstitialAd call; the dismiss and fail callbacks call whichever
     * listener was stored last.
     */
    private static onInterCloseCallBack adsListener2;

    /**
     * Each outcome clears the reference and adPending. The ad object is used once, and a new one
     * needs a fresh load.
     */
    private static void AMCallBack() {
        AMInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.e("@@InterstitialAd", "AdDismissedFullScreenContent: 2");
                IntertitialAdsEvent.Strcheckad="StrClosed";
                AMInterstitial = null;
                adPending = false;
                // Called after the state is reset, so a listener that calls LoadInterstitialAd at
                // once gets a fresh load.
                adsListener2.onAdsClose();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Log.e("@@InterstitialAd", "AdFailedToShowFullScreenContent: 2");
                IntertitialAdsEvent.Strcheckad="StrClosed";
                adPending = false;
                AMInterstitial = null;
                adsListener2.onAdsClose();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.e("@@InterstitialAd", "AdShowedFullScreenContent: 2");
                // Reset on show rather than on dismissal, so this class may begin loading its next
                // ad while the current one is still open.
                adPending = false;
                AMInterstitial = null;
                IntertitialAdsEvent.Strcheckad="StrOpen";
            }
        });
    }

    public static void LoadInterstitialAd(Context context) {
        AppPreference preference = new AppPreference(context);
        // isloaded and adPending both have to be clear, so calls made while an ad is loading or
        // waiting do nothing.
        if (!isloaded() && !adPending && AppPreference.VersionAndAdsFlagsCheck(preference)) {
            adPending = true;
            try {
                AdRequest adRequest = new AdRequest.Builder().build();

                InterstitialAd.load(context, preference.getInterstitialKey(), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Handle the error
                                super.onAdFailedToLoad(loadAdError);
                                Log.e("@@InterstitialAd", "AdFailedToLoad: 2");
                                AMInterstitial = null;
                                adPending = false;
                            }

                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                super.onAdLoaded(interstitialAd);
                                Log.e("@@InterstitialAd", "AdLoaded: 2");
                                AMInterstitial = interstitialAd;
                                // A loaded ad keeps adPending true, which together with isloaded
                                // makes further load calls return early until the ad is used.
                                adPending = true;
                                AMCallBack();
                            }
                        });
            } catch (Exception e) {
                // Covers only exceptions thrown while the request is built or started; load
                // failures reach onAdFailedToLoad.
                e.printStackTrace();
            }
        }
    }

    public static void ShowInterstitialAd(Context activity, onInterCloseCallBack closeListener) {
        adsListener2 = closeListener;
        Log.e("@@InterstitialAd", "Show: 2");
        // The ad shows only when one is held and no ad from any ad class is marked open; the
        // context has to be an Activity for the cast.
        if (AMInterstitial != null && IntertitialAdsEvent.Strcheckad.equalsIgnoreCase("StrClosed")) {
            AMInterstitial.show((Activity) activity);
            // The priority-one class reloads while this ad is on screen, so the next show request
            // has a ready ad there.
            AllInterstitialAdPriorityOne.LoadInterstitialAd(activity);
        } else {
            // The listener is called straight away when nothing is shown. The flag checks are
            // repeated before asking priority-one to load.
            adsListener2.onAdsClose();
            if (AppPreference.VersionAndAdsFlagsCheck(new AppPreference(activity))) {
                if (!AllInterstitialAdPriorityOne.isloaded()) {
                    AllInterstitialAdPriorityOne.LoadInterstitialAd(activity);
                }
            }
        }
    }

    public static boolean isloaded() {
        return AMInterstitial != null;
    }

}
