/*
 * Sets whether incoming calls blink the torch. The switch's state is kept in the static
 * flashStatus, which the phone-state receiver reads when a call rings. The switch is set from the
 * flag on each creation, and the flag lasts only while the process lives.
 */
package com.galrinor.mobilenumberlocator.FlashLight;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.ads.adsCode.AllAdsKeyPlace;
import com.sdk.ads.adsCode.AllCommonAds;
import com.galrinor.mobilenumberlocator.R;

public class FlashLightActivity extends AppCompatActivity {
    Switch flashSwitch;
    /**
     * Public and static so the phone-state receiver can read it without this activity running. It
     * starts false in each new process.
     */
    public static boolean flashStatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_light);

        AllAdsKeyPlace.LoadInterstitialAds(FlashLightActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        AllCommonAds.NativeAd(FlashLightActivity.this ,findViewById(R.id.adsContainer));


        flashSwitch = findViewById(R.id.switch1);
        // This runs before the listener is attached, and setChecked does not fire a click listener
        // anyway.
        flashSwitch.setChecked(flashStatus);


        findViewById(R.id.back_press_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Reads isChecked in a click listener, so only user taps change the flag. By then the tap
        // has already toggled the switch.
        flashSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flashSwitch.isChecked()) {
                    flashStatus = true;

                } else {
                    flashStatus = false;
                }
            }
        });


    }

    @Override
    public void onBackPressed() {
        AllAdsKeyPlace.CloseActivityWithAds(this, "True");


    }
}
