/*
 * Exercises the ad helpers from plain Activities with ads switched on in AppPreference; no ad ever
 * loads, so every call must still run its continuation, finish or navigate. The interstitial,
 * back-press, native and reward helpers are called through their static methods. AppOpenManager's
 * static fields are set directly to force a loaded ad whose show fails. The update prompt is
 * driven by calling the version task's onPostExecute with a chosen online version.
 */
package com.sdk.ads.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.sdk.ads.R;
import com.sdk.ads.SdkAppController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The ad facade with the never-filling ad stand-in: every call reaches its no-ad path. */
@RunWith(RobolectricTestRunner.class)
public class AdFacadeTest {
    private Activity activity;
    private AppPreference preference;

    @Before
    public void setUp() {
        // Each test gets a fresh activity, and these preference values are stored before any
        // helper reads them.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        preference = new AppPreference(activity);
        preference.setAdsFlag("on");
        preference.setFrontPressCounter(1);
        preference.setBackPressCounter(2);
    }

    @Test
    public void interstitialCallsBackAtOnceWhenNoAdLoaded() {
        List<String> calls = new ArrayList<>();
        IntertitialAdsEvent.CallInterstitial(activity);
        // Lets the failed load report back before showing is attempted.
        ShadowLooper.idleMainLooper();
        // With no loaded ad, the listener runs at once and exactly one time.
        IntertitialAdsEvent.ShowInterstitialAdsOnListener(activity, () -> calls.add("closed"));
        assertEquals(1, calls.size());

        // The destination class is started even though no ad shows.
        IntertitialAdsEvent.ShowInterstitialAdsWithDestination(activity, Activity.class);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backPressFinishesWithOrWithoutAdTurn() {
        // Two activities make two back presses, and each must finish its activity whether or not
        // the back counter picks that press for an ad.
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(activity);
        assertTrue(activity.isFinishing());
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(second);
        assertTrue(second.isFinishing());
    }

    @Test
    public void adsOffOnlyUnlessFlagIsOn() {
        // Only the flag "on" gives true; both "off" and an empty flag give false.
        assertTrue(AppPreference.VersionAndAdsFlagsCheck(preference));
        preference.setAdsFlag("off");
        assertFalse(AppPreference.VersionAndAdsFlagsCheck(preference));
        preference.setAdsFlag("");
        assertFalse(AppPreference.VersionAndAdsFlagsCheck(preference));
    }

    @Test
    public void nativeSlotKeepsItsPlaceholderWhenNothingFills() {
        FrameLayout container = new FrameLayout(activity);
        AllNativeAds.NativeAds(activity, container);
        ShadowLooper.idleMainLooper();
        // The container's single child is still there after both calls, so a slot that never fills
        // neither adds nor removes views.
        assertEquals(1, container.getChildCount());
        AllNativeAds.NativeBanner(activity, container);
        ShadowLooper.idleMainLooper();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void rewardReportsFailureSoCallerGoesOn() {
        List<String> calls = new ArrayList<>();
        AllRewardAds.loadRewardAds(activity, new onRewardAdsLoadListner() {
            @Override
            public void onAdLoadeds() {
                calls.add("loaded");
            }

            @Override
            public void onAdFailedToLoads() {
                calls.add("load failed");
            }
        });
        ShadowLooper.idleMainLooper();
        AllRewardAds.ShowRewardAdsWithListner(activity, new onRewardAllListener() {
            @Override
            public void onUserEarnedRewards(boolean rewarded) {
                calls.add("earned");
            }

            @Override
            public void onAdShowedFullScreenContents() {
                calls.add("showed");
            }

            @Override
            public void onAdFailedToShowFullScreenContents() {
                calls.add("show failed");
            }

            @Override
            public void onAdDismissedFullScreenContents(boolean rewarded) {
                calls.add("dismissed");
            }
        });
        // Only the failure callbacks run, load before show, so a caller waiting on either can move
        // on; earned, showed and dismissed never fire.
        assertEquals(List.of("load failed", "show failed"), calls);
    }

    @Test
    public void applicationWatchesStartsAndKeepsTheCurrentActivity() {
        // Robolectric builds the app's own Application class, which must be the AppController that
        // watches process and activity lifecycles.
        assertTrue(RuntimeEnvironment.getApplication() instanceof com.galrinor.mobilenumberlocator.AppController);
        assertTrue(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED));
        Activity shown = Robolectric.buildActivity(Activity.class).setup().get();
        // Setting up an activity makes it AppOpenManager.currentActivity.
        assertEquals(shown, AppOpenManager.currentActivity);
        List<String> calls = new ArrayList<>();
        // With no ad available, the continuation runs exactly once.
        AppOpenManager.showAdIfAvailableAds(shown, () -> calls.add("next"));
        assertEquals(List.of("next"), calls);
    }

    /** A loaded app-open ad whose show fails at once, as a broken ad would. */
    private static AppOpenAd adThatFailsToShow() {
        // show reports failure through whichever callback was set, so the code under test must set
        // the callback before it calls show.
        return new AppOpenAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "not shown"));
            }
        };
    }

    @Test
    public void appOpenAdThatFailsToShowIsDroppedOnSplashAndOnStart() {
        List<String> calls = new ArrayList<>();
        // These static values let showAdIfAvailableAds treat the ad as showable; the failed show
        // must still run the continuation and clear the ad.
        IntertitialAdsEvent.Strcheckad = "StrClosed";
        AppOpenManager.isShowingAd = false;
        AppOpenManager.appOpenAd = adThatFailsToShow();
        AppOpenManager.showAdIfAvailableAds(activity, () -> calls.add("next"));
        assertEquals(List.of("next"), calls);
        assertFalse(AppOpenManager.isAdAvailable());

        AppOpenManager.appOpenAd = adThatFailsToShow();
        // The cast requires the running application to be an SdkAppController, and onStart must
        // likewise drop an ad whose show fails.
        new AppOpenManager((SdkAppController) RuntimeEnvironment.getApplication()).onStart();
        assertFalse(AppOpenManager.isAdAvailable());
    }

    @Test
    public void updatePromptComparesVersionsPartByPart() {
        preference.setAppVersionName("1.9");
        // Calling onPostExecute directly feeds in an online version without any fetch. Compared
        // part by part, 10 beats 9, so 1.10 is newer than 1.9: the update dialog shows and no
        // screen is started.
        new SplashBetaAds.GetVersionCode(preference, activity, Activity.class, Activity.class).onPostExecute("1.10");
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.update));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // An older 1.8.5 and non-numeric text both let the splash move on and finish.
        for (String online : new String[]{"1.8.5", "Varies with device"}) {
            Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
            new SplashBetaAds.GetVersionCode(preference, splash, Activity.class, Activity.class).onPostExecute(online);
            assertTrue(splash.isFinishing());
        }
    }
}
