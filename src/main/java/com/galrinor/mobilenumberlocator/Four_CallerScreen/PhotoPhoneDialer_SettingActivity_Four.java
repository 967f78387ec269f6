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

/**
 * Settings for the caller screen switch and vibration. Both values are read from and written to
 * AppSettings2 directly, with no separate save step.
 */
public class PhotoPhoneDialer_SettingActivity_Four extends BaseActivity {
    public AppSettings2 sharedPref;

    public SwitchCompat onOffSwitch;
    public SwitchCompat vibrationSwitch;

    @Override
    public void initViews(Bundle savedInstanceState) {
        sharedPref = new AppSettings2(this);

        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);

        ViewGroup currentNativeAdView = findViewById(R.id.adsContainer); //ads container
        AllNativeAds.NativeAds(PhotoPhoneDialer_SettingActivity_Four.this, currentNativeAdView);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        onOffSwitch = (SwitchCompat) findViewById(R.id.switchOnOff);
        // The checked state is set before the listener is attached, so loading the stored value
        // does not write it back or show a toast.
        onOffSwitch.setChecked(sharedPref.isCallerScreenEnabled());
        onOffSwitch.setOnCheckedChangeListener((compoundButton, aBoolean) -> {
            setOnOffSetting(compoundButton, aBoolean);
        });

        vibrationSwitch = findViewById(R.id.vswitchOnOff);
        vibrationSwitch.setChecked(sharedPref.isVibrationEnabled());
        vibrationSwitch.setOnCheckedChangeListener((aBoolean, aBoolean2) -> {
            setVibrationSetting(aBoolean, aBoolean2);
        });
    }

    private void setOnOffSetting(CompoundButton aBoolean, boolean aBoolean2) {
        sharedPref.setCallerScreenEnabled(aBoolean2);
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, aBoolean2 ? "On" : "Off", 0).show();
    }

    private void setVibrationSetting(CompoundButton aBoolean, boolean aBoolean2) {
        sharedPref.setVibrationEnabled(aBoolean2);
        Toast.makeText(this, aBoolean2 ? "On" : "Off", 0).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_setting_four;
    }

    /**
     * super.onBackPressed() is not called, so leaving this screen depends on
     * ShowInterstitialAdsOnBack. The back arrow also comes through here.
     */
    @Override
    public void onBackPressed() {
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
    }
}
