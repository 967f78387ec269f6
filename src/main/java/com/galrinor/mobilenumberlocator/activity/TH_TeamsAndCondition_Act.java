/*
 * Full-screen terms screen that loads ads when it is created and offers two ways out: the accept
 * button calls the interstitial helper with ActivityAllOption_Four as the destination, while the
 * close button and the back key both end the whole app.
 */
package com.galrinor.mobilenumberlocator.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;

import unnamed.BaseActivity;

public class TH_TeamsAndCondition_Act  extends BaseActivity {

    public RelativeLayout closeButton,acceptButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Sets full-screen before setContentView, so the layout is drawn without the status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.th_dialog_termcon);

//      Ads Code
        IntertitialAdsEvent.CallInterstitial(this);
        AllNativeAds.NativeAdsLoad(this);

        closeButton = this.findViewById(R.id.iv_close);
        acceptButton = this.findViewById(R.id.tvText);

        closeButton.setOnClickListener(view -> onCloseClicked(view));
        acceptButton.setOnClickListener(view -> IntertitialAdsEvent.ShowInterstitialAdsWithDestination(TH_TeamsAndCondition_Act.this,ActivityAllOption_Four.class));
    }


    private void onCloseClicked(View view) {
        onBackPressed();

    }


    @Override
    public void onBackPressed() {

        // finishAffinity closes this activity and those below it in the task, then System.exit
        // stops the process, so back quits the app rather than returning to an earlier screen.
        finishAffinity();
        System.exit(0);

    }



}
