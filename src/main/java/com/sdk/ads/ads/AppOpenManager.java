/*
 * Loads and shows a full-screen app-open ad through the Google Mobile Ads library, keeping the
 * loaded ad and its showing state in static fields shared by the instance path and the static
 * path. The instance registers itself with the process lifecycle, so each time the app comes to
 * the foreground onStart tries to show the held ad, or schedules a fetch 2 seconds later when it
 * cannot. The static pair fetchAds and showAdIfAvailableAds serve screens that need a callback
 * once the ad is gone or skipped. Both paths require the stored ads flag to be "on", and both show
 * methods require IntertitialAdsEvent.Strcheckad to read "StrClosed" and display on the static
 * currentActivity field.
 */
package com.sdk.ads.ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.sdk.ads.SdkAppController;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements LifecycleObserver {

    /**
     * The one loaded ad shared by both load paths; non-null is exactly what isAdAvailable()
     * reports, and dismissal or a failed show puts it back to null.
     */
    public static AppOpenAd appOpenAd = null;
    /**
     * Each fetch replaces this with a new callback, so it always refers to the most recently
     * started load.
     */
    public static AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Set in onAdShowedFullScreenContent and cleared on dismissal; while true, neither show method
     * starts a second ad.
     */
    public static boolean isShowingAd = false;
    public static Activity currentActivity;

    /**
     * Application context used by the instance path for preferences, the connectivity check and
     * the ad load.
     */
    private final SdkAppController myApplication;

    public AppOpenManager(SdkAppController myApplication) {
        this.myApplication = myApplication;
        // Observing the process lifecycle rather than an activity means ON_START fires when the
        // app as a whole returns to the foreground, not on every screen change.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Resets the shared static state; a load already in flight is not cancelled, so its onAdLoaded
     * can still set appOpenAd afterwards.
     */
    public static void clearInstance() {
        appOpenAd = null;
        currentActivity = null;
        isShowingAd = false;
    }

    /**
     * Starts an asynchronous load only when no ad is held, the ads flag is on, the device is
     * connected and an app-open key is stored; otherwise it returns without doing anything. The
     * outcome arrives later in the callback, which stores the ad or clears the field on failure.
     */
    private void fetchAd() {
        AppPreference appPreferences = new AppPreference(myApplication);

        Log.e("@@AppOpenManager1", appPreferences.VersionAndAdsFlagsCheck(appPreferences) + " - " + !appPreferences.getAppOpenKey().isEmpty());

        if (!isAdAvailable() && appPreferences.VersionAndAdsFlagsCheck(appPreferences)
                && SdkAppController.isConnected(myApplication)
                && !appPreferences.getAppOpenKey().isEmpty()) {

            Log.e("@@AppOpenManager2", " - " + appPreferences.getAppOpenKey());

            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            Log.e("@@AppOpenManager", "Loaded");
                            appOpenAd = ad;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.e("@@AppOpenManager", "Error: " + loadAdError.toString());
                            appOpenAd = null;
                        }
                    };

            AdRequest request = new AdRequest.Builder().build();

            AppOpenAd.load(
                    myApplication,
                    appPreferences.getAppOpenKey(),
                    request,
                    1,
                    loadCallback);
        }
    }

    /**
     * Same gate and load as fetchAd, but static and using the given activity as context, so
     * screens can trigger a load without the manager instance; here a failed load only logs.
     */
    public static void fetchAds(Activity activity) {
        AppPreference appPreferences = new AppPreference(activity);
        Log.e("@@AppOpenManager3", "" + appPreferences.VersionAndAdsFlagsCheck(appPreferences));

        if (!isAdAvailable() && appPreferences.VersionAndAdsFlagsCheck(appPreferences)
                && SdkAppController.isConnected(activity)
                && !appPreferences.getAppOpenKey().isEmpty()) {

            Log.e("@@AppOpenManager4", "" + appPreferences.VersionAndAdsFlagsCheck(appPreferences));
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            Log.e("@@AppOpenManager", "Loaded");

                            appOpenAd = ad;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.e("@@AppOpenManager", "Error: " + loadAdError.toString());
                        }
                    };

            AdRequest request = new AdRequest.Builder().build();

            AppOpenAd.load(
                    activity,
                    appPreferences.getAppOpenKey(),
                    request,
                    1,
                    loadCallback);
        }
    }

    /**
     * True only while a loaded ad is held. Dismissal or a failed show nulls it, so each loaded ad
     * is shown at most once.
     */
    public static boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * Shows the held ad when no other full-screen ad is open, none is showing and ads are on; in
     * every other case it posts fetchAd 2000 ms later on a Handler tied to the calling thread's
     * looper. When an ad is held but another is open, that fetch does nothing because
     * isAdAvailable() is still true.
     */
    private void showAdIfAvailable() {

        if (IntertitialAdsEvent.Strcheckad.equalsIgnoreCase("StrClosed") && !isShowingAd && isAdAvailable()
                && AppPreference.VersionAndAdsFlagsCheck(new AppPreference(myApplication))) {

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null, so isAdAvailable() returns false.

                            Log.e("@@AppOpenManager", "AdDismissedFullScreenContent");

                            appOpenAd = null;
                            isShowingAd = false;

                            // The field is nulled first because fetchAd skips loading while
                            // isAdAvailable() is true; reloading here means the next foreground
                            // can find a fresh ad.
                            fetchAd();

                            // Marks full-screen content closed again, which both show methods here
                            // and IntertitialAdsEvent rely on.
                            IntertitialAdsEvent.Strcheckad = "StrClosed";
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                            Log.e("@@AppOpenManager", "AdFailedToShowFullScreenContent" + adError.toString());
                            // The ad that failed is dropped, so the next start fetches a new one.
                            appOpenAd = null;
                            IntertitialAdsEvent.Strcheckad = "StrClosed";
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.e("@@AppOpenManager", "AdShowedFullScreenContent");
                            // "StrOpen" blocks every other show here until this ad is dismissed or
                            // fails.
                            IntertitialAdsEvent.Strcheckad = "StrOpen";

                            isShowingAd = true;
                        }
                    };
            // The callback is attached before show so that the show, dismiss and failure events
            // reach it.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);

            appOpenAd.show(currentActivity);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("@@SplashBeta", " - " + "fetchAd going");
                    fetchAd();
                }
            }, 2000);
        }

    }

    /**
     * backCallBack is called on dismissal, on a failed show, or straight away when no ad can be
     * shown, so the caller always gets to continue.
     */
    public static void showAdIfAvailableAds(Activity activity, onInterCloseCallBack backCallBack) {

        if (IntertitialAdsEvent.Strcheckad.equalsIgnoreCase("StrClosed") && !isShowingAd && isAdAvailable()
                && AppPreference.VersionAndAdsFlagsCheck(new AppPreference(activity))) {

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null, so isAdAvailable() returns false.
                            Log.e("@@AppOpenManager", "AdDismissedFullScreenContent");
                            appOpenAd = null;
                            isShowingAd = false;

                            // The reload uses the activity captured by this call as its context.
                            fetchAds(activity);
                            IntertitialAdsEvent.Strcheckad = "StrClosed";

                            backCallBack.onAdsClose();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.e("@@AppOpenManager", "AdFailedToShowFullScreenContent" + adError.toString());

                            // The ad that failed is dropped, so a later fetch can load a new one.
                            appOpenAd = null;

                            IntertitialAdsEvent.Strcheckad = "StrClosed";

                            backCallBack.onAdsClose();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.e("@@AppOpenManager", "AdShowedFullScreenContent");

                            IntertitialAdsEvent.Strcheckad = "StrOpen";
                            isShowingAd = true;
                        }
                    };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            // The callback runs before the load starts, so the caller moves on without waiting for
            // the fetch.
            backCallBack.onAdsClose();
            fetchAds(activity);
        }
    }

    /**
     * Invoked on each process ON_START through the generated adapter below.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }

}
