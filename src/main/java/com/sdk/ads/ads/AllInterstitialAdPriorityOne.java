/*
 * Loads and shows one interstitial ad at a time from static fields, and works in turn with the
 * priority-two class. LoadInterstitialAd loads only when no ad is held or pending and the
 * preference checks pass, and a successful load attaches the show callbacks. ShowInterstitialAd
 * shows the held ad only while the shared IntertitialAdsEvent.Strcheckad reads StrClosed, then
 * starts a priority-two load; otherwise it calls the close listener at once.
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

public class AllInterstitialAdPriorityOne {


    /**
     * Static state shared by every caller. adPending is true from the start of a load until the
     * loaded ad is shown, dismissed or fails, which blocks a second load.
     */
    private static InterstitialAd AMInterstitial;
    private static boolean adPending;
    /**
     * Set by each ShowInterstitialAd call and read by the dismiss and fail callbacks, so only the
     * listener from the latest show call is notified.
     */
    private static onInterCloseCallBack adsListener1;

    /**
     * Attached only after a successful load. Every show outcome drops the single-use ad and clears
     * adPending so LoadInterstitialAd can run again.
     */
    private static void AMCallBack() {
        AMInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.e("@@InterstitialAd", "AdDismissedFullScreenContent: 1");
                IntertitialAdsEvent.Strcheckad="StrClosed";
                adPending = false;
                AMInterstitial = null;
                adsListener1.onAdsClose();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Log.e("@@InterstitialAd", "AdFailedToShowFullScreenContent: 1");
                IntertitialAdsEvent.Strcheckad="StrClosed";
                adPending = false;
                AMInterstitial = null;
                adsListener1.onAdsClose();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // The reference and adPending are cleared here while the ad is still on screen, so
                // a new load can start at once; the listener itself waits for dismissal.
                Log.e("@@InterstitialAd", "AdShowedFullScreenContent: 1");
                IntertitialAdsEvent.Strcheckad="StrOpen";
                AMInterstitial = null;
                adPending = false;
            }
        });
    }

    public static void LoadInterstitialAd(Context context) {
        AppPreference preference = new AppPreference(context);
        // Example: with an ad held, isloaded is true and the call does nothing; once that ad has
        // been shown, both guards are clear and a new load starts.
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
                                Log.e("@@InterstitialAd", "AdFailedToLoad: 1");
                                AMInterstitial = null;
                                adPending = false;
                            }

                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                super.onAdLoaded(interstitialAd);
                                Log.e("@@InterstitialAd", "AdLoaded: 1");
                                AMInterstitial = interstitialAd;
                                adPending = true;
                                AMCallBack();

                            }

                        });
            } catch (Exception e) {
                // Only exceptions thrown while building or starting the request land here; load
                // failures arrive through onAdFailedToLoad instead.
                e.printStackTrace();
            }
        }
    }


    public static void ShowInterstitialAd(Context activity, onInterCloseCallBack closeListener) {
        adsListener1 = closeListener;
        Log.e("@@InterstitialAd", "Show: 1");
        // Strcheckad is shared with the other ad classes; while any of them has an ad open it
        // reads StrOpen and the show is skipped. The context must be an Activity for the cast.
        if (AMInterstitial != null && IntertitialAdsEvent.Strcheckad.equalsIgnoreCase("StrClosed")) {
            AMInterstitial.show((Activity) activity);
            // The priority-two class reloads while this ad is open, so the next show request can
            // be served from there.
            AllInterstitialAdPriorityTwo.LoadInterstitialAd(activity);
        } else {
            // Nothing is shown here, so the listener fires right away and the caller can move on
            // without waiting.
            adsListener1.onAdsClose();
            if (AppPreference.VersionAndAdsFlagsCheck(new AppPreference(activity))) {
                if (!AllInterstitialAdPriorityTwo.isloaded()) {
                    AllInterstitialAdPriorityTwo.LoadInterstitialAd(activity);
                }
            }
        }
    }


    public static boolean isloaded() {
        return AMInterstitial != null;
    }
}
