/*
 * Menu screen for four phone tools: the call announcer, call blocking, dialer settings and caller
 * screen settings. initViews shows an interstitial and a native ad, then gives all four rows a
 * push-down press animation and one shared click listener. That listener picks the screen to open
 * by the clicked view's id. Call blocking and dialer settings are started with
 * FLAG_ACTIVITY_CLEAR_TOP, so an existing copy in the task has the activities above it cleared.
 * Back, including the on-screen arrow, goes through the interstitial helper.
 */
package com.galrinor.mobilenumberlocator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.CallerAnnouncer.HomeScreenActivity_Four;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.PhotoCallerScreen_SettingsActivity_Four;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.PhotoPhoneDialer_SettingActivity_Four;
import com.galrinor.mobilenumberlocator.Four_eb.activity.MainActivity;
import com.galrinor.mobilenumberlocator.R;

import com.thekhaeng.pushdownanim.PushDownAnim;
import unnamed.BaseActivity;

public class Activity_InsideMobileTools_Four extends BaseActivity {
    public RelativeLayout callAnnouncerLayout, callBlockLayout, settingLayout, callerSettingLayout;

    @Override
    public int getLayoutId() {
        return R.layout.act_insidemobiletools_four;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        AllNativeAds.NativeAds(this,findViewById(R.id.adsContainer));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        this.callAnnouncerLayout = findViewById(R.id.callannouncer);
        this.callBlockLayout = findViewById(R.id.callblock);
        this.settingLayout = findViewById(R.id.setting);
        this.callerSettingLayout = findViewById(R.id.callerSetting);
        // All four rows share one animation: they shrink by a fixed 8 dp over 50 ms when pressed
        // and restore over 125 ms on release. They also share the listener from getClickListener.
        PushDownAnim.setPushDownAnimTo(this.callAnnouncerLayout, this.callBlockLayout, this.settingLayout, this.callerSettingLayout).setScale(PushDownAnim.MODE_STATIC_DP, 8.0f).setDurationPush(50L).setDurationRelease(125L).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(getClickListener());
    }

    /**
     * Dispatches on the clicked view's id, and ignores any id other than the four rows. Each call
     * returns a new lambda.
     */
    public final View.OnClickListener getClickListener() {
        return view -> {
            if (view.getId() == R.id.callannouncer) {
                startActivity(new Intent(this, HomeScreenActivity_Four.class));
            } else if (view.getId() == R.id.callblock) {
                openCallBlock();
            } else if (view.getId() == R.id.setting) {
                openSettings();
            } else if (view.getId() == R.id.callerSetting) {
                startActivity(new Intent(this, PhotoCallerScreen_SettingsActivity_Four.class));
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Does not call super; leaving this screen is left to the interstitial helper.
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
    }

    public void openCallBlock() {
        // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities
        // above it are finished instead of stacking another copy on top.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public void openSettings() {
        startActivity(new Intent(this, PhotoPhoneDialer_SettingActivity_Four.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
