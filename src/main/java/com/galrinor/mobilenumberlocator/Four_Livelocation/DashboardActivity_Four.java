/*
 * A hub screen with four push-animated buttons that open the live location, compass, find-address
 * and weather screens. One click listener picks the target by view id. The compass opens through
 * the interstitial ad helper, which is given its class, and the other three open with
 * startActivity. An interstitial is requested when the screen is created, and a back press goes to
 * the ad helper instead of the default handling.
 */
package com.galrinor.mobilenumberlocator.Four_Livelocation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.LiveLocAddressActivity_Four;
import com.galrinor.mobilenumberlocator.R;
import com.galrinor.mobilenumberlocator.Weather.WeatherActivity_Four;
import com.thekhaeng.pushdownanim.PushDownAnim;

import unnamed.BaseActivity;

public class DashboardActivity_Four extends BaseActivity{

    public RelativeLayout liveLocationButton, compassButton, findAddressButton, liveWeatherButton;

    @Override
    public int getLayoutId() {
        return R.layout.act_dashboard_four;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // An interstitial is requested each time this screen is created, before the views are set
        // up.
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(DashboardActivity_Four.this);
        AllNativeAds.NativeBanner(this, findViewById(R.id.adsContainer));
        this.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        liveLocationButton = findViewById(R.id.iv_livelocation);
        compassButton = findViewById(R.id.iv_compass);
        findAddressButton = findViewById(R.id.iv_findaddress);
        liveWeatherButton = findViewById(R.id.iv_liveweather);

        // Each button shrinks by 8 dp over 50 ms when pressed and comes back over 125 ms. The
        // click listener is attached through the animation helper, so one listener serves all four
        // buttons.
        PushDownAnim.setPushDownAnimTo(liveLocationButton, compassButton, findAddressButton, liveWeatherButton)
                .setScale(PushDownAnim.MODE_STATIC_DP, 8f)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(getClickListener());
    }

    /**
     * Compares the clicked view's id with each button in turn. A view whose id matches none of the
     * four does nothing.
     */
    public final View.OnClickListener getClickListener() {
        return v -> {
            if (v.getId() == R.id.iv_livelocation) {
                openLiveLocation();
            } else if (v.getId() == R.id.iv_compass) {
                openCompass();
            } else if (v.getId() == R.id.iv_findaddress) {
                openFindAddress();
            } else if (v.getId() == R.id.iv_liveweather) {
                openWeather();
            }
        };
    }

    /**
     * super is not called, so a back press does not finish the activity here. Only the
     * interstitial helper is invoked.
     */
    @Override
    public void onBackPressed() {
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(DashboardActivity_Four.this);
    }

    public final void openLiveLocation() {
        Intent intent = new Intent(DashboardActivity_Four.this, LiveLocAddressActivity_Four.class);
        startActivity(intent);
    }

    /**
     * Unlike the other three targets, the compass start is handed to the ad helper together with
     * its destination class.
     */
    public final void openCompass() {
        IntertitialAdsEvent.ShowInterstitialAdsWithDestination(DashboardActivity_Four.this, CompassActivity_Four.class);
    }

    public final void openFindAddress() {
        Intent intent = new Intent(DashboardActivity_Four.this, FindAddressActivity_Four.class);
        startActivity(intent);
    }

    public final void openWeather() {
        Intent intent = new Intent(DashboardActivity_Four.this, WeatherActivity_Four.class);
        startActivity(intent);
    }
}
