/*
 * Thank-you screen that shows an interstitial and a native ad as it opens. "Yes" finishes every
 * activity in the task. "No" goes back to ActivityAllOption_Four through the interstitial helper.
 * Share and rate open app links. The back key finishes the task and then calls System.exit(0).
 */
package com.galrinor.mobilenumberlocator.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;

import unnamed.AppLinks;
import unnamed.BaseActivity;

public class Act_ThanksActi_Four extends BaseActivity {

    @Override
    public void onBackPressed() {
        finishAffinity();
        // System.exit(0) ends the whole Java process straight after finishAffinity, which goes
        // further than the "yes" button, which only finishes the activities.
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_thankyou_four);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        AllNativeAds.NativeAds(this, findViewById(R.id.adsContainer));
        LinearLayout llyes = findViewById(R.id.llYes);
        LinearLayout llno = findViewById(R.id.llNo);

        llyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });

        llno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The destination class is passed to the interstitial helper instead of being
                // started directly here.
                IntertitialAdsEvent.ShowInterstitialAdsWithDestination(Act_ThanksActi_Four.this,ActivityAllOption_Four.class);

            }
        });
        findViewById(R.id.thshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLinks.shareApp(Act_ThanksActi_Four.this);
            }
        });

        findViewById(R.id.thrate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLinks.rateApp(Act_ThanksActi_Four.this);
            }
        });
    }
}
