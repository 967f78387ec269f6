/*
 * Runs the splash flow: waits up to 10 seconds for the app-open ad, shows it if ready, then checks
 * the app's Play Store page for a newer version before opening the terms or start screen.
 * ShowInterstitialAd starts a CountDownTimer when ads are on and the device is connected, and
 * otherwise waits 2 seconds. Either way GetVersionCode runs next: it fetches the store page on a
 * background thread, and onPostExecute compares the result with the stored version, showing the
 * update dialog when it is newer. moveNext runs directly or after "No thanks", starting the next
 * screen and finishing the splash.
 */
package com.sdk.ads.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.ads.R;
import com.sdk.ads.SdkAppController;

import org.jsoup.Jsoup;

public class SplashBetaAds {

    /**
     * Counts timer ticks across all calls and is never reset, so the native-ad load at tick 10 can
     * happen at most once per process.
     */
    private static int counter = 0;


    public static void ShowInterstitialAd(Activity activity, Class termsScreen, Class startScreen) {

        AppPreference appPreferences = new AppPreference(activity);

        if (appPreferences.VersionAndAdsFlagsCheck(appPreferences) && SdkAppController.isConnected(activity)) {

            // A 10-second limit with one-second ticks; the tick check lets an ad that loads early
            // end the wait.
            new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    counter++;

                    Log.e("@@SplashBeta", " - " + AppOpenManager.isAdAvailable());

                    if (AppOpenManager.isAdAvailable()) {
                        // Cancelling and calling onFinish directly moves on as soon as the ad is
                        // loaded instead of waiting out the full 10 seconds.
                        cancel();
                        onFinish();
                    }

                    Log.e("@@SplashBeta", "For Native - " + counter + " - " + (counter == 10 && !AppOpenManager.isAdAvailable()));

                    // When no app-open ad has arrived by the tenth tick, a native ad load is
                    // started instead.
                    if (counter == 10 && !AppOpenManager.isAdAvailable()) {
                        AllNativeAds.NativeAdsLoad(activity);
                    }
                }

                @Override
                public void onFinish() {
                    // The version check is deferred until the ad closes, so the next screen never
                    // opens beneath a visible ad.
                    if (!AppOpenManager.isShowingAd && AppOpenManager.isAdAvailable()) {
                        AppOpenManager.showAdIfAvailableAds(activity, new onInterCloseCallBack() {
                            @Override
                            public void onAdsClose() {

                                new GetVersionCode(appPreferences, activity, termsScreen, startScreen).execute();

                            }
                        });
                    } else {

                        new GetVersionCode(appPreferences, activity, termsScreen, startScreen).execute();

                    }

                }
            }.start();

        } else {
            // Without ads or a connection, the splash still stays on screen 2 seconds before the
            // version check.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new GetVersionCode(appPreferences, activity, termsScreen, startScreen).execute();
                }
            }, 2000);

        }

    }

    /**
     * getFirstTime() defaults to false, so the user goes to termsScreen until
     * setFirstTime(true) is stored.
     */
    private static void moveNext(AppPreference appPreferences, Activity activity, Class termsScreen, Class startScreen) {
        Intent intent;

        if (!appPreferences.getFirstTime()) {
            intent = new Intent(activity, termsScreen);
        } else {
            intent = new Intent(activity, startScreen);
        }

        activity.startActivity(intent);
        // Finishing removes the splash from the back stack, so back from the next screen does not
        // return to it.
        activity.finish();
    }

    /**
     * Shows a non-cancelable full-screen update dialog. When forcefullyDownload is "on", "No
     * thanks" is disabled and greyed, so the dialog cannot be dismissed and backCallBack is never
     * reached. Tapping update opens the store page without dismissing the dialog.
     */
    public static void ForcefullyUpdate(Activity activity, AppPreference appPreferences, onInterCloseCallBack backCallBack) {

        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.update_app_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (appPreferences.getForcefullyDownload().equalsIgnoreCase("on")) {
            dialog.findViewById(R.id.nothanks).setEnabled(false);
            TextView nothanks = dialog.findViewById(R.id.nothanks);
            nothanks.setTextColor(activity.getResources().getColor(android.R.color.darker_gray));
        }

        dialog.findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String uri = String.format("%s?id=%s", "https://play.google.com/store/apps/details", activity.getPackageName());

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                // The store page opens in its own task that is not kept in history.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                activity.startActivity(intent);
            }
        });

        dialog.findViewById(R.id.nothanks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                backCallBack.onAdsClose();
            }
        });

        dialog.show();
    }

    /**
     * Carries everything moveNext needs, so the routing can run on the main thread in
     * onPostExecute after the network read.
     */
    public static class GetVersionCode extends AsyncTask<Void, String, String> {

        public AppPreference appPreferences;
        public Activity activity;
        public Class termsScreen;
        public Class startScreen;

        public GetVersionCode(AppPreference appPreferences, Activity activity, Class termsScreen, Class startScreen) {
            this.appPreferences = appPreferences;
            this.activity = activity;
            this.termsScreen = termsScreen;
            this.startScreen = startScreen;
        }

        @Override
        public String doInBackground(Void... voids) {

            // Stays null on any failure, which onPostExecute treats as "no update" and routes on.
            String newVersion = null;
            try {
                // Reads the version shown on the app's Play Store page
                newVersion = Jsoup.connect("https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "&hl=it")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select(".hAyfc .htlgb").get(7).ownText();
                return newVersion;
            } catch (Exception e) {
                return newVersion;
            }

        }

        @Override
        public void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);

            Log.e("@@","Current version "+appPreferences.getAppVersionName()+" Playstore version: "+onlineVersion);

            // A null or empty result skips the comparison and routes straight on.
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                // Versions are compared part by part as numbers, so "1.10" counts as higher than
                // "1.9".
                if (isNewer(onlineVersion, appPreferences.getAppVersionName())) {
                    ForcefullyUpdate(activity, appPreferences, new onInterCloseCallBack() {
                        @Override
                        public void onAdsClose() {
                            moveNext(appPreferences, activity, termsScreen, startScreen);
                        }
                    });
                } else {
                    moveNext(appPreferences, activity, termsScreen, startScreen);
                }
            } else {
                moveNext(appPreferences, activity, termsScreen, startScreen);
            }

        }

        /**
         * True when the dotted version online is above the current one, a missing part counting as
         * 0. A part that is not a number (e.g. "Varies with device") ends it as not newer.
         */
        private static boolean isNewer(String online, String current) {
            // Example: "1.10" against "1.9" splits to [1,10] and [1,9]; part 0 ties, part 1 gives
            // 10 > 9, so true. "2.0" against "2" ties on every part and returns false.
            String[] onlineParts = online.trim().split("\\."), currentParts = current.trim().split("\\.");
            try {
                for (int i = 0; i < Math.max(onlineParts.length, currentParts.length); i++) {
                    int diff = Long.compare(i < onlineParts.length ? Long.parseLong(onlineParts[i]) : 0, i < currentParts.length ? Long.parseLong(currentParts[i]) : 0);
                    if (diff != 0) {
                        return diff > 0;
                    }
                }
            } catch (NumberFormatException e) {
                return false;
            }
            // Every part tied, so the online version is the same, not newer.
            return false;
        }
    }

}
