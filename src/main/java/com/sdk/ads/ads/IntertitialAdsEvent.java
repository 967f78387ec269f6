/*
 * Decides when interstitial ads show on back presses and forward navigation, using stored
 * frequencies and in-process static counters. Each show method checks that the relevant stored
 * counter is above zero and the ads flag is on, then shows an ad only when its running count is a
 * multiple of that counter, alternating between the two interstitial providers through
 * classSelection. The follow-up action (finishing, a callback or starting an activity) runs either
 * as the ad's close action or immediately. Strcheckad is the shared marker AppOpenManager reads to
 * tell whether a full-screen ad is open.
 */
package com.sdk.ads.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IntertitialAdsEvent {

    /**
     * 0 picks AllInterstitialAdPriorityOne, 1 picks AllInterstitialAdPriorityTwo; it flips after
     * each ad request and is shared by every show method.
     */
    private static int classSelection = 0;
    /**
     * Makes CallInterstitial act only once per process.
     */
    private static boolean checkDone = false;
    /**
     * Incremented before the modulus test, so with a counter of 2 the first press finishes and the
     * second shows an ad.
     */
    private static int backPressCounters = 0;
    /**
     * Shared by all forward methods and incremented after the test, so the first qualifying event
     * (count 0) always shows an ad.
     */
    private static int intertitialCounters = 0;
    /**
     * Either "StrClosed" or "StrOpen"; AppOpenManager shows its ad only while this reads
     * "StrClosed".
     */
    public static String Strcheckad = "StrClosed";

    public static void CallInterstitial(Context context) {
        if (checkDone) return;

        AppPreference appPreferences = new AppPreference(context);

        if (appPreferences.getFrontPressCounter() > 0
                || appPreferences.getBackPressCounter() > 0) {

            if (appPreferences.VersionAndAdsFlagsCheck(appPreferences)) {
                AllInterstitialAdPriorityOne.LoadInterstitialAd(context);
            }

        }
        // Set even when counters or the flag prevented a load, so a flag turned on later in the
        // same process does not trigger a load from here.
        checkDone = true;
    }

    /**
     * Every branch ends by finishing the activity, either directly or as the ad's close action.
     * With BackPressCounter 3, presses 1 and 2 finish at once and press 3 shows an ad first.
     */
    public static void ShowInterstitialAdsOnBack(Activity activity) {
        AppPreference appPreferences = new AppPreference(activity);

        if (appPreferences.getBackPressCounter() > 0) {

            if (appPreferences.VersionAndAdsFlagsCheck(appPreferences)) {

                backPressCounters++;

                if (classSelection == 0) {
                    if (backPressCounters % appPreferences.getBackPressCounter() == 0) {

                        // Passing activity::finish as the close action keeps the activity open
                        // until the ad is gone.
                        AllInterstitialAdPriorityOne.ShowInterstitialAd(activity, activity::finish);

                        classSelection = 1;
                    } else {
                        activity.finish();
                    }
                } else if (classSelection == 1) {
                    if (backPressCounters % appPreferences.getBackPressCounter() == 0) {


                        AllInterstitialAdPriorityTwo.ShowInterstitialAd(activity, activity::finish);


                        classSelection = 0;
                    } else {
                        activity.finish();
                    }
                }

            } else {
                activity.finish();
            }
        } else {
            activity.finish();
        }
    }

    /**
     * Shows an ad with no follow-up action. With FrontPressCounter 3 the counts run 0 show, 1
     * skip, 2 skip, 3 show; calls from the other forward methods advance the same count.
     */
    public static void ShowInterstitialAdsOnCreate(Context context) {
        AppPreference appPreferences = new AppPreference(context);

        if (appPreferences.getFrontPressCounter() > 0) {

            if (appPreferences.VersionAndAdsFlagsCheck(appPreferences)) {


                if (classSelection == 0) {
                    if (intertitialCounters % appPreferences.getFrontPressCounter() == 0) {

                        AllInterstitialAdPriorityOne.ShowInterstitialAd(context, () -> {

                        });

                        classSelection = 1;
                    }
                } else if (classSelection == 1) {
                    if (intertitialCounters % appPreferences.getFrontPressCounter() == 0) {
                        AllInterstitialAdPriorityTwo.ShowInterstitialAd(context, () -> {

                        });

                        classSelection = 0;
                    }
                }

                // Only advanced when the counter is positive and ads are on, so skipped calls do
                // not count.
                intertitialCounters++;
            }
        }
    }

    /**
     * backListener.onAdsClose is either handed to the provider as the close action or called
     * directly in every other branch.
     */
    public static void ShowInterstitialAdsOnListener(Activity activity, onInterCloseCallBack backListener) {
        AppPreference appPreferences = new AppPreference(activity);

        if (appPreferences.getFrontPressCounter() > 0) {

            if (appPreferences.VersionAndAdsFlagsCheck(appPreferences)) {

                if (classSelection == 0) {
                    if (intertitialCounters % appPreferences.getFrontPressCounter() == 0) {

                        AllInterstitialAdPriorityOne.ShowInterstitialAd(activity, backListener::onAdsClose);

                        classSelection = 1;
                    } else {
                        backListener.onAdsClose();
                    }
                } else if (classSelection == 1) {
                    if (intertitialCounters % appPreferences.getFrontPressCounter() == 0) {
                        AllInterstitialAdPriorityTwo.ShowInterstitialAd(activity, backListener::onAdsClose);

                        classSelection = 0;
                    } else {
                        backListener.onAdsClose();
                    }
                }

                // Advanced on every gated call whether or not an ad was requested, which is what
                // spaces ads by the stored frequency.
                intertitialCounters++;
            } else {
                backListener.onAdsClose();
            }
        } else {
            backListener.onAdsClose();
        }
    }

    /**
     * The destination activity starts after the ad closes, or at once when no ad is due or ads are
     * off.
     */
    public static void ShowInterstitialAdsWithDestination(Activity activity, Class destination) {
        AppPreference appPreferences = new AppPreference(activity);

        if (appPreferences.getFrontPressCounter() > 0) {

            if (appPreferences.VersionAndAdsFlagsCheck(appPreferences)) {

                if (classSelection == 0) {
                    if (intertitialCounters % appPreferences.getFrontPressCounter() == 0) {

                        AllInterstitialAdPriorityOne.ShowInterstitialAd(activity, () -> {

                            activity.startActivity(new Intent(activity, destination));

                        });

                        classSelection = 1;
                    } else {
                        activity.startActivity(new Intent(activity, destination));
                    }
                } else if (classSelection == 1) {
                    if (intertitialCounters % appPreferences.getFrontPressCounter() == 0) {
                        AllInterstitialAdPriorityTwo.ShowInterstitialAd(activity, () -> {

                            activity.startActivity(new Intent(activity, destination));

                        });

                        classSelection = 0;
                    } else {
                        activity.startActivity(new Intent(activity, destination));
                    }
                }

                intertitialCounters++;
            } else {
                activity.startActivity(new Intent(activity, destination));
            }
        } else {
            activity.startActivity(new Intent(activity, destination));
        }
    }

    /**
     * Same schedule as ShowInterstitialAdsWithDestination but starts a caller-built intent, so its
     * extras and flags are kept.
     */
    public static void ShowInterstitialAdsWithDestinationIntent(Activity activity, Intent intent) {
        AppPreference appPreferences = new AppPreference(activity);

        if (appPreferences.getFrontPressCounter() > 0) {

            if (appPreferences.VersionAndAdsFlagsCheck(appPreferences)) {

                if (classSelection == 0) {
                    if (intertitialCounters % appPreferences.getFrontPressCounter() == 0) {

                        AllInterstitialAdPriorityOne.ShowInterstitialAd(activity, () -> {

                            activity.startActivity(intent);

                        });

                        classSelection = 1;
                    } else {
                        activity.startActivity(intent);
                    }
                } else if (classSelection == 1) {
                    if (intertitialCounters % appPreferences.getFrontPressCounter() == 0) {
                        AllInterstitialAdPriorityTwo.ShowInterstitialAd(activity, () -> {

                            activity.startActivity(intent);

                        });

                        classSelection = 0;
                    } else {
                        activity.startActivity(intent);
                    }
                }

                intertitialCounters++;
            } else {
                activity.startActivity(intent);
            }
        } else {
            activity.startActivity(intent);
        }
    }

}
