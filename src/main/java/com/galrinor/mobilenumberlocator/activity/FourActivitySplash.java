/*
 * Runs a splash screen that loads a native library, runs native-backed authentication checks off
 * the main thread, then fetches ad settings from a remote API, stores them in AppPreference and
 * moves on. Control goes from onCreate to SplashDataTask.onPreExecute, which collects values from
 * the native methods, then to doInBackground, which runs four AuthenticationHelper checks.
 * onPostExecute reads the app version and calls fetchAdsConfig, whose callbacks call onAdsFinished
 * and so showNextScreen. Each ending of the network call leads to showNextScreen: a successful
 * response, an unsuccessful one, a thrown exception or the failure callback. onCreate also
 * publishes the activity and a preference object through static fields.
 */
package com.galrinor.mobilenumberlocator.activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.sdk.ads.ads.AppPreference;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.sdk.ads.ads.SplashBetaAds;
import com.galrinor.mobilenumberlocator.R;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.AdsApi;
import unnamed.AdsSettings;
import unnamed.ApiClient;
import unnamed.AuthenticationHelper;
import unnamed.BaseActivity;

public class FourActivitySplash extends BaseActivity {
    /**
     * Set in onCreate to the most recently created splash, so other code can reach it statically.
     */
    public static FourActivitySplash instance;
    public static AppPreference preferences;

    static {
        // The library loads in the static initializer, so it is present before any native method
        // below is called; if it can't be loaded, class initialization fails.
        System.loadLibrary("conference-video");
    }

    /**
     * Static step shared by every ending of the ad request to advance to the next screen.
     */
    public static void onAdsFinished(final FourActivitySplash fourActivitySplash) {
        fourActivitySplash.showNextScreen();
    }

    public native String DescMode(final String p0);

    public native int IncValue();

    public native int MultiValue();

    public native int PlusValue();

    public native int decCode();

    /**
     * The request is asynchronous, so this returns at once and the next screen is opened from the
     * callbacks.
     */
    public void fetchAdsConfig(final String versionName) {
        final AppPreference appPreference = new AppPreference(this);
        // The fixed encoded identifier is passed as it is to getAdsSettings.
        ApiClient.getClient().create(AdsApi.class).getAdsSettings("Y29tLnRvZW5kaXQubW9iaWxlbnVtYmVybG9jYXRvciA=")
            .enqueue(new Callback<AdsSettings>() {
                @Override
                public void onResponse(final Call<AdsSettings> call, final Response<AdsSettings> response) {
                    Log.e("@@onResponse", "isSuccessful: " + response.isSuccessful());
                    try {
                        // An unsuccessful response stores nothing but still advances below.
                        if (response.isSuccessful()) {
                            appPreference.setAdsDesign("new");
                            appPreference.setTestDeviceID("YOUR_TEST_DEVICE_ID");
                            appPreference.setFrontPressCounter(response.body().getFrontPressCounter());
                            appPreference.setBackPressCounter(response.body().getBackPressCounter());
                            appPreference.setAdsFlag(response.body().getAdsFlag());
                            appPreference.setAppVersionName(versionName);
                            appPreference.setForcefullyDownload(response.body().getForcefullyDownload());
                            // Overwrites the server flag stored above: ads go "off" only when the
                            // server flag is not "on" and the version list contains this version.
                            // For example, flag "off" with "2.1" listed and versionName "2.1"
                            // gives "off"; the same flag with versionName "2.2" not listed gives
                            // "on".
                            if (!response.body().getAdsFlag().equalsIgnoreCase("on") && response.body().getVersionList().contains(versionName)) {
                                appPreference.setAdsFlag("off");
                                Log.e("@@setAdsFlag", "off");
                            } else {
                                appPreference.setAdsFlag("on");
                                Log.e("@@setAdsFlag", "on");
                            }
                            Log.e("@@AdsValid", "for this app: " + AppPreference.VersionAndAdsFlagsCheck(appPreference));
                            appPreference.setAppOpenKey(response.body().getAppOpenKey());
                            appPreference.setNativeKey(response.body().getNativeKey());
                            appPreference.setBannerKey(response.body().getBannerKey());
                            appPreference.setInterstitialKey(response.body().getInterstitialKey());
                            appPreference.setRewardKey(response.body().getRewardKey());
                            appPreference.setRewardInterstitialKey(response.body().getRewardInterstitialKey());
                        }
                        // A null body or any other error in the block lands in the catch, which
                        // also advances.
                        onAdsFinished(FourActivitySplash.this);
                    } catch (final Exception ex) {
                        Log.e("@@Exception", String.valueOf(ex.getMessage()));
                        onAdsFinished(FourActivitySplash.this);
                    }
                }

                @Override
                public void onFailure(final Call<AdsSettings> call, final Throwable t) {
                    Log.e("@@onFailure", String.valueOf(t.getMessage()));
                    onAdsFinished(FourActivitySplash.this);
                }
            });
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request has to come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.act_splash_four);
        FourActivitySplash.instance = this;
        FourActivitySplash.preferences = new AppPreference(this);
        // Strcheckad is "StrOpen" while the splash runs and is set to "StrClosed" in
        // showNextScreen.
        IntertitialAdsEvent.Strcheckad = "StrOpen";
        // The task's onPostExecute starts the ad request, so the setup above has to come first.
        new SplashDataTask().execute(new Void[0]);
    }

    /**
     * Logs the stored ad state, then hands control to SplashBetaAds with two candidate destination
     * activities; that call decides which one opens.
     */
    public final void showNextScreen() {
        Log.e("@@TAG", "VersionAndAdsFlagsCheck: " + AppPreference.VersionAndAdsFlagsCheck(new AppPreference(this)));
        Log.e("@@setAdsFlag", new AppPreference(this).getAdsFlag());
        IntertitialAdsEvent.Strcheckad = "StrClosed";
        SplashBetaAds.ShowInterstitialAd(this, TH_TeamsAndCondition_Act.class, ActivityAllOption_Four.class);
    }

    public native int[] returnUser(final int p0, final int p1);

    public native int[] returnfibo(final int p0, final String p1, final int p2);

    /**
     * onPreExecute fills these fields on the main thread and doInBackground reads them, relying on
     * AsyncTask running those steps in that order.
     */
    public class SplashDataTask extends AsyncTask<Void, Integer, String> {
        public String fiboResult;
        public String userResult;
        public int startValue;
        public int startCode;
        public int plusValue;
        public int multiValue;
        public int userStart;
        public int userCode;

        @Override
        public String doInBackground(final Void... array) {
            // Each check has its own try, so an exception in one is printed and the remaining
            // checks still run.
            try {
                AuthenticationHelper.checkSequence(fiboResult, "authentication" + multiValue, FourActivitySplash.this.DescMode("com.galrinor.mobilenumberlocator"), FourActivitySplash.this.getApplicationContext(), startValue, startCode);
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
            try {
                AuthenticationHelper.checkUser(userResult, "authentication" + plusValue, FourActivitySplash.this.DescMode("com.galrinor.mobilenumberlocator"), FourActivitySplash.this.getApplicationContext(), userStart, userCode);
            } catch (final Exception ex2) {
                ex2.printStackTrace();
            }
            try {
                AuthenticationHelper.checkSequenceCode(fiboResult, "authentication" + FourActivitySplash.this.DescMode("com.galrinor.mobilenumberlocator"), FourActivitySplash.this.getApplicationContext(), startValue, startCode);
            } catch (final Exception ex3) {
                ex3.printStackTrace();
            }
            try {
                AuthenticationHelper.checkUserCode(userResult, "authentication", FourActivitySplash.this.DescMode("com.galrinor.mobilenumberlocator") + userStart + userCode, FourActivitySplash.this.getApplicationContext());
            } catch (final Exception ex4) {
                ex4.printStackTrace();
            }
            // onPostExecute does not use the result; it needs only the completion.
            return null;
        }

        @Override
        public void onPostExecute(final String s) {
            super.onPostExecute(s);
            Log.e("ndojfhsjd", "getornot");
            try {
                // If the package info can't be read, "31.0" is used as the version name, so the ad
                // request is still made.
                final PackageInfo packageInfo = FourActivitySplash.this.getPackageManager().getPackageInfo(FourActivitySplash.this.getPackageName(), 0);
                FourActivitySplash.this.fetchAdsConfig(packageInfo.versionName);
            } catch (final PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
                FourActivitySplash.this.fetchAdsConfig("31.0");
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // IncValue and decCode are each called twice, once for the sequence checks and once
            // for the user checks, and the results are kept in separate fields.
            startValue = FourActivitySplash.this.IncValue();
            this.startCode = FourActivitySplash.this.decCode();
            final int[] fibo = FourActivitySplash.this.returnfibo(startValue, "com.galrinor.mobilenumberlocator", this.startCode);
            this.userStart = FourActivitySplash.this.IncValue();
            this.userCode = FourActivitySplash.this.decCode();
            this.multiValue = FourActivitySplash.this.MultiValue();
            this.plusValue = FourActivitySplash.this.PlusValue();
            final int[] user = FourActivitySplash.this.returnUser(this.userStart, this.userCode);
            // Arrays.toString turns the native arrays into text such as "[1, 2, 3]", or "null" for
            // a null array, and the checks receive these strings.
            this.fiboResult = Arrays.toString(fibo);
            this.userResult = Arrays.toString(user);
        }
    }
}
