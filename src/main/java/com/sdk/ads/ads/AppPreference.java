/*
 * Wraps the private "AdsKeyStore" SharedPreferences file that holds the ad configuration: on/off
 * flags, ad unit keys, show frequencies, a stored app version and first-run markers. Each getter
 * supplies a default when nothing is stored, and each setter writes through the one editor made in
 * the constructor. Callers create a fresh instance for each use, so reads always go to the shared
 * preferences file.
 */
package com.sdk.ads.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

public class AppPreference {

    /**
     * Key names under which values are stored; renaming one leaves values saved under the old name
     * unread.
     */
    private String FirstTime = "FirstTime";

    private String AdsFlag = "AdsFlag";
    private String AdsDesign = "AdsDesign";
    private String forcefullyDownload = "forcefullyDownload";

    private String AppOpenKey = "AppOpenKey";
    private String NativeKey = "NativeKey";
    private String BannerKey = "BannerKey";
    private String InterstitialKey = "InterstitialKey";
    private String InterstitialBackPressKey = "InterstitialBackPressKey";
    private String RewardKey = "RewardKey";
    private String RewardInterstitialKey = "RewardInterstitialKey";

    private String BackPressCounter = "BackPressCounter";
    private String FrontPressCounter = "FrontPressCounter";

    private String AppVersionName = "AppVersionName";

    private String TestDeviceID = "TestDeviceID";

    /**
     * A separate entry from FirstTime, so getFirstTime and getFirst_Time never read the same
     * value.
     */
    public String First_Time = "First_Time";


    private SharedPreferences sharedPreferences;
    /**
     * Reused by every setter; each put is followed at once by apply() or commit(), so no change
     * waits for a later call.
     */
    private SharedPreferences.Editor editor;


    public AppPreference(Context context) {
        sharedPreferences = context.getSharedPreferences("AdsKeyStore", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Checks only the ads flag: true when it equals "on" in any case, and since an unset flag
     * reads as "", ads stay off until a flag is stored.
     */
    public static boolean VersionAndAdsFlagsCheck(AppPreference appPreferences) {
        return appPreferences.getAdsFlag().equalsIgnoreCase("on");
    }

    public boolean getFirstTime() {
        // The false default sends a new install to the terms screen until setFirstTime(true) is
        // stored.
        return sharedPreferences.getBoolean(FirstTime, false);
    }

    public void setFirstTime(boolean flag) {
        editor.putBoolean(FirstTime, flag).apply();
    }

    ////////==================================Ads=================================///////////////

    public String getAdsFlag() {
        return sharedPreferences.getString(AdsFlag, "");
    }

    public void setAdsFlag(String flag) {
        editor.putString(AdsFlag, flag).apply();
    }

    public String getAdsDesign() {
        // Unset design reads as "new" and unset forcefullyDownload as "off", so the update dialog
        // keeps its "No thanks" button by default.
        return sharedPreferences.getString(AdsDesign, "new");
    }

    public void setAdsDesign(String flag) {
        editor.putString(AdsDesign, flag).apply();
    }

    public String getForcefullyDownload() {
        return sharedPreferences.getString(forcefullyDownload, "off");
    }

    public void setForcefullyDownload(String flag) {
        editor.putString(forcefullyDownload, flag).apply();
    }

    ////////==================================AppOpenKey=================================///////////////

    public String getAppOpenKey() {
        // The empty default makes AppOpenManager skip every load until a key is stored.
        return sharedPreferences.getString(AppOpenKey, "");
    }

    public void setAppOpenKey(String key) {
        editor.putString(AppOpenKey, key).apply();
    }

    ////////==================================Ads Key=================================///////////////

    public String getNativeKey() {
        // Unlike the app-open key, these ad keys fall back to a fixed ad unit string when nothing
        // is stored.
        return sharedPreferences.getString(NativeKey, "ca-app-pub-3940256099942544/2247696110");
    }

    public void setNativeKey(String key) {
        editor.putString(NativeKey, key).apply();
    }

    public String getBannerKey() {
        return sharedPreferences.getString(BannerKey, "ca-app-pub-3940256099942544/6300978111");
    }

    public void setBannerKey(String key) {
        editor.putString(BannerKey, key).apply();
    }

    public String getInterstitialKey() {
        return sharedPreferences.getString(InterstitialKey, "ca-app-pub-3940256099942544/1033173712");
    }

    public void setInterstitialKey(String key) {
        editor.putString(InterstitialKey, key).apply();
    }


    public String getInterstitialBackPressKey() {
        return sharedPreferences.getString(InterstitialBackPressKey, "ca-app-pub-3940256099942544/1033173712");
    }

    public void setInterstitialBackPressKey(String key) {
        editor.putString(InterstitialBackPressKey, key).apply();
    }

    public String getRewardKey() {
        return sharedPreferences.getString(RewardKey, "ca-app-pub-3940256099942544/5224354917");
    }

    public void setRewardKey(String key) {
        editor.putString(RewardKey, key).apply();
    }

    public String getRewardInterstitialKey() {
        return sharedPreferences.getString(RewardInterstitialKey, "ca-app-pub-3940256099942544/5354046379");
    }

    public void setRewardInterstitialKey(String key) {
        editor.putString(RewardInterstitialKey, key).apply();
    }


    ////////==================================Ads Counter=================================///////////////

    public int getBackPressCounter() {
        // Used by IntertitialAdsEvent as the modulus over back presses: with the default 2, every
        // second back press shows an ad, and 0 turns back-press ads off.
        return sharedPreferences.getInt(BackPressCounter, 2);
    }

    public void setBackPressCounter(int back) {
        editor.putInt(BackPressCounter, back).apply();
    }

    public int getFrontPressCounter() {
        // Modulus over forward events: the default 1 shows an ad on every eligible event; 0 turns
        // them off, and callers test for above zero before the division.
        return sharedPreferences.getInt(FrontPressCounter, 1);
    }

    public void setFrontPressCounter(int front) {
        editor.putInt(FrontPressCounter, front).apply();
    }

    ////////==================================OtherSetting=================================///////////////

    public String getAppVersionName() {
        // The "0.0" default reads as a version, so the version comparison in SplashBetaAds works
        // before any version is stored.
        return sharedPreferences.getString(AppVersionName, "0.0");
    }

    public void setAppVersionName(String versionName) {
        editor.putString(AppVersionName, versionName).apply();
    }

    public String getFirst_Time() {
        return sharedPreferences.getString(First_Time, "Yes");
    }

    public void setFirst_Time(String value) {
        // commit() writes synchronously, so the value is on disk before this returns, unlike the
        // apply() setters.
        editor.putString(First_Time, value).commit();
    }

    public List<String> getTestDeviceID() {
        // Returns a one-element list holding the whole stored string with no splitting; an unset
        // value gives a list containing one empty string.
        return Arrays.asList(sharedPreferences.getString(TestDeviceID, ""));
    }

    public void setTestDeviceID(String testDeviceId) {
        editor.putString(TestDeviceID, testDeviceId).apply();
    }


}
