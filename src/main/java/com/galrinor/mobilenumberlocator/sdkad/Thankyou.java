/*
 * Final screen after the exit is confirmed. It shows an interstitial on creation and a native ad,
 * then offers to leave the app or go back. Yes and back both call finishAffinity, while no reopens
 * the start screen. The gift area only works online. It is hidden at start when offline. A tap
 * opens an SDK dialog ad when the stored flag is "on", and MoreActivity otherwise.
 */
package com.galrinor.mobilenumberlocator.sdkad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.ads.SingleClickListener;
import com.sdk.ads.adsCode.AllAdsKeyPlace;
import com.sdk.ads.adsCode.AllCommonAds;
import com.sdk.ads.adsCode.AllOnlySDKAds;
import com.sdk.ads.sdkData.AppPrefrence;
import com.galrinor.mobilenumberlocator.R;
import com.galrinor.mobilenumberlocator.activity.Act_StartAct_Four;
import com.galrinor.mobilenumberlocator.sdkData.Common;

public class Thankyou extends AppCompatActivity {
    TextView yes, no;
    RelativeLayout giftthank;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        giftthank = findViewById(R.id.giftthank);
        AllAdsKeyPlace.LoadInterstitialAds(Thankyou.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(Thankyou.this);
        AllCommonAds.NativeAd(Thankyou.this, findViewById(R.id.adsContainer));

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this activity and every activity below it in the task that shares its
                // affinity.
                finishAffinity();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "No" returns to the start screen with the same true flag used by the home buttons.
                startActivity(new Intent(getApplicationContext(), Act_StartAct_Four.class).putExtra("my_boolean_key", true));
            }
        });
        giftthank.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View v) {
                // A tap while offline does nothing.
                if (Common.isNetworkConnected(Thankyou.this)) {
                    // The comparison ignores case, so "ON" also counts.
                    if (new AppPrefrence(Thankyou.this).getAds_On_Off().equalsIgnoreCase("on")) {
                        AllOnlySDKAds.SdkDialogAds(Thankyou.this, R.drawable.blur_banner);
                    } else {
                        startActivity(new Intent(Thankyou.this, MoreActivity.class));
                    }
                }
            }
        });
        if (!Common.isNetworkConnected(this)) {
            // INVISIBLE keeps the area's space in the layout. The check runs once, so the tap
            // check above covers going offline later.
            giftthank.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        finishAffinity();
    }

}
