/*
 * Shows the device's SIM and current network details in a fullscreen screen that also loads and
 * shows ads. On API 23 and above, onCreate checks READ_PHONE_STATE and ACCESS_NETWORK_STATE in
 * turn: a granted permission fills its section at once through simInfo or networkInfo, and a
 * missing one is requested. Both requests use request code 0, so onRequestPermissionsResult cannot
 * tell them apart and fills both sections on a grant. The back icon and the system back action
 * both leave through the ad helper.
 */
package com.galrinor.mobilenumberlocator.NumberCode.SIM;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.ads.adsCode.AllAdsKeyPlace;
import com.sdk.ads.adsCode.AllCommonAds;
import com.galrinor.mobilenumberlocator.R;

public class SimDetailsActivity extends AppCompatActivity {

    /**
     * Only filled by findViewById inside simInfo and networkInfo, so each stays null until its
     * method has run.
     */
    TextView networkCountry,operatorID,operatorName,networkType,dataConnection,simOperator,simCountry,simRoaming;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_details_);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AllAdsKeyPlace.LoadInterstitialAds(SimDetailsActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(SimDetailsActivity.this);
        AllCommonAds.NativeBanner(SimDetailsActivity.this,findViewById(R.id.adsContainer),findViewById(R.id.bannerLayout));

        // Runtime permissions exist only from API 23; below that neither section is filled here.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 0 is shared with the network request below, and
                // onRequestPermissionsResult relies on that code.
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
            } else {
                simInfo();
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_NETWORK_STATE}, 0);
            } else {
                networkInfo();
            }
        }

        findViewById(R.id.back_press_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request asks for one permission, so grantResults[0] is that permission's result. A
        // grant for either request runs both simInfo and this networkInfo call.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            simInfo();
        }
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            networkInfo();
        }
    }


    /**
     * Reads the SIM operator name, the SIM country ISO code and the roaming state from
     * TelephonyManager, showing roaming as "YES" or "NO".
     */
    private void simInfo() {
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        String roaming = telephonyManager.isNetworkRoaming() ? "YES" : "NO";
        simOperator = findViewById(R.id.simOperator);
        simCountry = findViewById(R.id.simCountry);
        simRoaming = findViewById(R.id.simRoaming);
        simOperator.setText(telephonyManager.getSimOperatorName());
        simCountry.setText(telephonyManager.getSimCountryIso());
        simRoaming.setText(roaming);

    }

    /**
     * Fills the network operator name, the network country ISO code and the operator ID, which
     * TelephonyManager returns as the MCC and MNC digits joined.
     */
    private void networkInfo() {
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        networkType = findViewById(R.id.networkType);
        dataConnection = findViewById(R.id.dataConnection);
        networkCountry = findViewById(R.id.networkCountry);
        operatorID = findViewById(R.id.operatorID);
        operatorName = findViewById(R.id.operatorName);
        operatorName.setText(telephonyManager.getNetworkOperatorName());
        networkCountry.setText(telephonyManager.getNetworkCountryIso());
        operatorID.setText(telephonyManager.getNetworkOperator());
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so closing this screen is left to the ad helper.
        AllAdsKeyPlace.CloseActivityWithAds(SimDetailsActivity.this,"True");
    }
}
