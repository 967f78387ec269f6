/*
 * A menu screen: after the ad calls in onCreate, it wires a header back icon and five icons, and
 * each icon opens one tool screen with an explicit Intent. The tools are area code, emergency
 * numbers, STD codes, ISD codes and SIM details. The screen holds no state of its own. Each tool
 * is started on top of it, and this screen is not finished, so pressing back in a tool returns
 * here.
 */
package com.galrinor.mobilenumberlocator.NumberCode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.ads.adsCode.AllAdsKeyPlace;
import com.sdk.ads.adsCode.AllCommonAds;
import com.galrinor.mobilenumberlocator.NumberCode.AREA_CODE.PinCodeActivity;
import com.galrinor.mobilenumberlocator.NumberCode.IEC.EmergencyNumberActivity;
import com.galrinor.mobilenumberlocator.NumberCode.SIM.SimDetailsActivity;
import com.galrinor.mobilenumberlocator.NumberCode.STD_ISD.ISDCodesList_Activity;
import com.galrinor.mobilenumberlocator.NumberCode.STD_ISD.STDCodesList_Acvtivity;
import com.galrinor.mobilenumberlocator.R;

public class NumberAndCodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_and_code);
         // The same interstitial load-then-show pair the tool screens call, made before any
         // listener is set up.
         AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        // Unlike the tool screens, which use NativeBanner with two containers, this screen fills a
        // single container through NativeAd.
        AllCommonAds.NativeAd(this, findViewById(R.id.adsContainer));

        findViewById(R.id.back_press_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // No flags are set and finish is never called, so each tool screen is stacked above this
        // menu.
        findViewById(R.id.area_code_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NumberAndCodeActivity.this, PinCodeActivity.class));
            }
        });
        findViewById(R.id.iec_number_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NumberAndCodeActivity.this, EmergencyNumberActivity.class));
            }
        });
        findViewById(R.id.std_codes_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NumberAndCodeActivity.this, STDCodesList_Acvtivity.class));
            }
        });
        findViewById(R.id.isd_codes_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NumberAndCodeActivity.this, ISDCodesList_Activity.class));
            }
        });

        findViewById(R.id.sim_info_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NumberAndCodeActivity.this, SimDetailsActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes to the ad helper with "True" instead of super.onBackPressed, matching the
        // header back icon.
        AllAdsKeyPlace.CloseActivityWithAds(this, "True");
    }
}
