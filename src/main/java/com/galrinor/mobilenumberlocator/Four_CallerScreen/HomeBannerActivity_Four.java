/*
 * Home screen for the caller-screen section: two tappable layouts and a keyboard image, plus an
 * interstitial on create and a native ad in adsContainer. initViews finds the views and wraps all
 * three in PushDownAnim. PushDownAnim passes their taps to the one listener built by
 * getClickListener, which maps the tapped view's id to the call-screen or phone-dialer home
 * activity. The toolbar back view and the system back key both go through onBackPressed, which
 * hands off to the interstitial helper.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;

import com.thekhaeng.pushdownanim.PushDownAnim;

import unnamed.BaseActivity;

public class HomeBannerActivity_Four extends BaseActivity {

    public RelativeLayout photoPhoneDialerLayout, photoCallMakerLayout;

    public ImageView photoKeyboardImage;

    @Override
    public int getLayoutId() {
        return R.layout.act_dialermain_four;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        photoPhoneDialerLayout = findViewById(R.id.photophonedailer);
        photoCallMakerLayout = findViewById(R.id.photocallmaker);
        photoKeyboardImage = findViewById(R.id.photokeyboard);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        AllNativeAds.NativeAds(this, findViewById(R.id.adsContainer));
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());

        // The three views shrink by a fixed 8 dp in 50 ms when pressed and come back over 125 ms,
        // and they share one click listener.
        PushDownAnim.setPushDownAnimTo(photoPhoneDialerLayout, photoCallMakerLayout, photoKeyboardImage)
                .setScale(PushDownAnim.MODE_STATIC_DP, 8.0F)
                .setDurationPush(50L)
                .setDurationRelease(125L)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(getClickListener());
    }

    public final View.OnClickListener getClickListener() {
        return view -> {
            Intent intent = null;
            switch (view.getId()) {
                case R.id.photocallmaker:
                    intent = new Intent(this, PhotoCallscreen_HomeActivity_Four.class);
                    break;
                case R.id.photophonedailer:
                    intent = new Intent(this, PhotoPhoneDialer_HomeActivity_Four.class);
                    break;
                default:
                    // Other animated views (e.g. the keyboard image) open nothing
                    return;
            }
            startActivity(intent);
        };
    }

    /**
     * super.onBackPressed is not called here, so ShowInterstitialAdsOnBack is the only back action
     * this screen runs.
     */
    @Override
    public void onBackPressed() {
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);

    }
}
