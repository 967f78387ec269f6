/*
 * Shows a settings screen with two switches: one for the caller screen and one for vibration. Each
 * switch starts from the value read from AppSettings2, and each change is written back with a
 * short On/Off toast. Opening the screen triggers the interstitial and native ad calls. Back, from
 * either the toolbar button or the system, goes only to the ad library's back handler.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;

import unnamed.AppSettings2;
import unnamed.BaseActivity;

public class PhotoPhoneDialer_SettingActivity_Four extends BaseActivity {
    public AppSettings2 sharedPref;

    public SwitchCompat onOffSwitch;
    public SwitchCompat vibrationSwitch;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Both switches below read from and write to this one settings object, so it must be
        // created before they are set up.
        sharedPref = new AppSettings2(this);

        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);

        // The native ad is placed into this container view from the layout.
        ViewGroup currentNativeAdView = findViewById(R.id.adsContainer); //ads container
        AllNativeAds.NativeAds(PhotoPhoneDialer_SettingActivity_Four.this, currentNativeAdView);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        onOffSwitch = findViewById(R.id.switchOnOff);
        // The stored value is applied before the listener is attached, so setting the initial
        // state does not write it back or show a toast.
        onOffSwitch.setChecked(sharedPref.isCallerScreenEnabled());
        onOffSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setOnOffSetting(buttonView, isChecked);
        });

        vibrationSwitch = findViewById(R.id.vswitchOnOff);
        // Same ordering as the caller switch: state first, listener second, so opening the screen
        // triggers no toast.
        vibrationSwitch.setChecked(sharedPref.isVibrationEnabled());
        vibrationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setVibrationSetting(buttonView, isChecked);
        });
    }

    /**
     * Writes the new checked state straight through to settings; the toast text shows the new
     * state, for example "Off" when unchecked.
     */
    private void setOnOffSetting(CompoundButton buttonView, boolean isChecked) {
        sharedPref.setCallerScreenEnabled(isChecked);
        Toast.makeText(this, isChecked ? "On" : "Off", Toast.LENGTH_SHORT).show();
    }

    private void setVibrationSetting(CompoundButton buttonView, boolean isChecked) {
        sharedPref.setVibrationEnabled(isChecked);
        Toast.makeText(this, isChecked ? "On" : "Off", Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_setting_four;
    }

    /**
     * Super is not called, so whether the screen closes depends on what the interstitial back
     * handler does.
     */
    @Override
    public void onBackPressed() {
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
    }
}
