/*
 * Lets the user set ring and media volume and the vibrate and flash flags, and keeps them in
 * AppSettings2. initViews shows an interstitial ad first. Only when that ad closes does the screen
 * check notification policy access on Android M and up. It then either calls init directly or
 * sends the user to the access settings, and onActivityResult uses that result to choose between
 * init and finishing. init pushes the stored volumes into AudioManager, mirrors the resulting
 * levels into the seek bars, and wires listeners that write each change back to both the system
 * and the store.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.sdk.ads.ads.onInterCloseCallBack;
import com.galrinor.mobilenumberlocator.R;

import unnamed.AppSettings2;
import unnamed.BaseActivity;

public class PhotoCallerScreen_SettingsActivity_Four extends BaseActivity {
    /**
     * Ring (seekBar1) and music (seekBar2) sliders; init sets each range from that stream's
     * maximum, so progress steps map one to one to volume steps.
     */
    public SeekBar ringSeekBar, musicSeekBar;
    public SwitchCompat vibrateSwitch, flashSwitch;
    public AudioManager audioManager;
    /**
     * Assigned only in init, which is also where every listener that uses it gets attached.
     */
    public AppSettings2 settingsStore;

    /**
     * Static entry point so the ad-close callback can run init on the outer activity instance.
     */
    public static void reinit(PhotoCallerScreen_SettingsActivity_Four activity) {
        activity.init();
    }

    /**
     * Persists the new state first, then confirms it with a short On/Off toast; onFlashSwitched
     * follows the same pattern for the flash flag.
     */
    private void onVibrateSwitched(CompoundButton buttonView, boolean isChecked) {
        settingsStore.setVibrate(isChecked);
        Toast.makeText(this, isChecked ? "On" : "Off", Toast.LENGTH_SHORT).show();
    }

    private void onFlashSwitched(CompoundButton buttonView, boolean isChecked) {
        settingsStore.setFlash(isChecked);
        Toast.makeText(this, isChecked ? "On" : "Off", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        AllNativeAds.NativeAds(this, (ViewGroup) findViewById(R.id.adsContainer));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Nothing that reads or writes volume runs until the interstitial closes, because init is
        // reached only from this callback or from onActivityResult.
        IntertitialAdsEvent.ShowInterstitialAdsOnListener(this, new onInterCloseCallBack() {
            @Override
            public void onAdsClose() {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Below M there is no notification policy access to ask for, so init runs straight
                // away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!notificationManager.isNotificationPolicyAccessGranted()) {
                        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        // Request code 1000 must match onActivityResult, which calls init once
                        // access is granted and closes this screen if it was refused.
                        startActivityForResult(intent, 1000);
                    } else {
                        reinit(PhotoCallerScreen_SettingsActivity_Four.this);
                    }
                } else {
                    reinit(PhotoCallerScreen_SettingsActivity_Four.this);
                }
            }


        });
    }

    public final void init() {
        settingsStore = new AppSettings2(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        ringSeekBar = (SeekBar) findViewById(R.id.seekBar1);
        ringSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
        // Restores the stored ring level before reading it back, so the slider shows what the
        // system actually applied rather than the raw stored number.
        audioManager.setStreamVolume(AudioManager.STREAM_RING, (settingsStore.getRingVolume()), 0);
        ringSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_RING));
        // The listener is attached after setProgress, so setting the starting position does not
        // write a value back to the store.
        ringSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                audioManager.setStreamVolume(AudioManager.STREAM_RING, progress, 0);
                // Stores the level read back from AudioManager rather than progress, so the stored
                // value always equals what the system accepted.
                settingsStore.setRingVolume(audioManager.getStreamVolume(AudioManager.STREAM_RING));
            }
        });

        musicSeekBar = (SeekBar) findViewById(R.id.seekBar2);

        // Same restore-then-read-back order as the ring slider; here the volume is applied before
        // setMax, which does not change the result.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, settingsStore.getMusicVolume(), 0);
        musicSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

        musicSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                settingsStore.setMusicVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //Preferences Vibrate
        vibrateSwitch = (SwitchCompat) findViewById(R.id.VswitchOnOff);
        // setChecked runs before the listener is attached, so opening the screen neither rewrites
        // the flag nor shows a toast.
        vibrateSwitch.setChecked(settingsStore.isVibrate());
        vibrateSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onVibrateSwitched(buttonView, isChecked));

        //Preferences Flash
        flashSwitch = (SwitchCompat) findViewById(R.id.FswitchOnOff);
        flashSwitch.setChecked(settingsStore.isFlash());
        flashSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onFlashSwitched(buttonView, isChecked));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the notification policy request is handled; if access is still refused the screen
        // closes without calling init.
        if (requestCode == 1000) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!(notificationManager.isNotificationPolicyAccessGranted())) {
                    finish();
                } else {
                    init();
                }
            } else {
                init();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the ad SDK's back handler; super.onBackPressed is not called here.
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_settingshome_four;
    }
}
