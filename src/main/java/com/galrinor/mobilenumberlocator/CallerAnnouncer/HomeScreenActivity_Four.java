/*
 * Provides the caller announcer's home screen: a master switch for the caller_name_speaker setting
 * and two rows that open the call and audio settings screens. The switch starts from the stored
 * value. Flipping it calls setCallerNameSpeaker, which on API 23 and up first sends the user to
 * the Do Not Disturb access screen if access is missing. onActivityResult then saves the switch's
 * current position once access has been granted.
 */
package com.galrinor.mobilenumberlocator.CallerAnnouncer;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.thekhaeng.pushdownanim.PushDownAnim;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;
import com.galrinor.mobilenumberlocator.CallAnnouncer.utils.MySharedPrefrence;

import unnamed.BaseActivity;

public class HomeScreenActivity_Four extends BaseActivity {
    /**
     * Read again in onActivityResult to save whatever position the switch holds when the user
     * comes back from the access screen.
     */
    public SwitchCompat switchOnOff;
    public RelativeLayout callSettingLayout, audioSettingLayout;

    @Override
    public void initViews(Bundle savedInstanceState) {
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        AllNativeAds.NativeAds(this, (ViewGroup) findViewById(R.id.adsContainer));

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        switchOnOff = findViewById(R.id.switchOnOff);
        // getValue's Object is cast to Boolean. setChecked runs before the listener is attached,
        // so loading the stored state neither saves it nor triggers the access check.
        switchOnOff.setChecked((Boolean) MySharedPrefrence.getValue(this, "caller_name_speaker"));
        switchOnOff.setOnCheckedChangeListener((buttonView, isChecked) -> setCallerNameSpeaker(buttonView, isChecked));

        callSettingLayout = findViewById(R.id.callsetting);
        audioSettingLayout = findViewById(R.id.audiosetting);
        // One listener serves both rows and branches on the view id. The rows shrink by 8 dp over
        // 50 ms on press and return over 125 ms on release.
        PushDownAnim.setPushDownAnimTo(callSettingLayout, audioSettingLayout).setScale(PushDownAnim.MODE_STATIC_DP, 8f).
                setDurationPush(50L).
                setDurationRelease(125L).
                setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).
                setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.callsetting)
                            HomeScreenActivity_Four.this.openCallSettings();
                        else if (view.getId() == R.id.audiosetting)
                            HomeScreenActivity_Four.this.openAudioSettings();
                    }
                });


    }


    /**
     * When access is missing, the switch keeps its new position but nothing is stored; the retry
     * happens in onActivityResult for request code 1000.
     */
    private void setCallerNameSpeaker(CompoundButton buttonView, boolean isChecked) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Do Not Disturb access is requested first; the setting is only saved once it is granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !notificationManager.isNotificationPolicyAccessGranted()) {
            Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            // Code 1000 ties this launch to the check in onActivityResult.
            startActivityForResult(intent, 1000);
        } else {
            MySharedPrefrence.setValue(this, "caller_name_speaker", isChecked);
            Toast.makeText(this, isChecked ? "On" : "Off", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the access screen's request code 1000 is acted on here. Every other code returns
        // after the super call.
        if (requestCode != 1000) {
            return;
        }
        // The settings screen sets no result; once access is granted the switch's position is saved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted()) {
            // Calls back into setCallerNameSpeaker; because access is now granted, it takes the
            // save branch and shows the toast.
            setCallerNameSpeaker(switchOnOff, switchOnOff.isChecked());
        }
    }

    @Override
    public void onBackPressed() {
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_homemain_four;
    }

    /**
     * Each row opens its settings screen on top of this one, leaving this screen in place for the
     * return.
     */
    public void openAudioSettings() {
        startActivity(new Intent(this, AudioSettingActivity_Four.class));
    }

    public void openCallSettings() {
        startActivity(new Intent(this, CallSettingActivity_Four.class));
    }
}
