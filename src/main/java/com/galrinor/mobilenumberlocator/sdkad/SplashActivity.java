/*
 * Fetches promo and ad settings from the server, fills AppController's shared lists and the
 * AppPrefrence store, then leaves after a delay. With a network, one Retrofit call is queued. Its
 * response fills the lists that Skip, Exit and More display, saves ad ids and flags, and starts
 * the ad SDK. Success, a thrown exception, a failed call and no network all end in MoveToNext. The
 * one exception is a CF value of "true", which opens the maintenance dialog instead. MoveToNext
 * picks SkipActivity or the start screen depending on whether the exit/skip list is empty.
 */
package com.galrinor.mobilenumberlocator.sdkad;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.ads.SDKInitForServerData;
import com.sdk.ads.Shared;
import com.sdk.ads.adsCode.AllAdsKeyPlace;
import com.sdk.ads.sdkData.AppPrefrence;
import com.sdk.ads.sdkData.JsonData;
import com.sdk.ads.sdkData.SdkMainModel;
import com.galrinor.mobilenumberlocator.R;
import com.galrinor.mobilenumberlocator.activity.Act_StartAct_Four;
import com.galrinor.mobilenumberlocator.sdkData.APIClient;
import com.galrinor.mobilenumberlocator.sdkData.APIInterface;
import com.galrinor.mobilenumberlocator.sdkData.AppController;
import com.galrinor.mobilenumberlocator.sdkData.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    AppPrefrence appPrefrence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        appPrefrence = new AppPrefrence(SplashActivity.this);
        // Marks the splash ad state as open. MoveToNext sets it to closed just before leaving.
        AllAdsKeyPlace.Strcheckad = "StrOpen";

        if (Common.isNetworkConnected(SplashActivity.this)) {
            APIInterface apiService = APIClient.getClient().create(APIInterface.class);
            // The query carries the app's package, a fixed DAId and the stored install count as
            // RCOUNT.
            Call<SdkMainModel> call = apiService.doGetListResources("prelax_sdk/SDK-2/Web-services/Displayrecord.php?PackageName=com.galrinor.mobilenumberlocator&&DAId=13&&DebugF=release&&RCOUNT=" + appPrefrence.getInstallCount());

            // Retrofit on Android delivers these callbacks on the main thread, so the UI and ad
            // calls below run there.
            call.enqueue(new Callback<SdkMainModel>() {
                @Override
                public void onResponse(Call<SdkMainModel> call, Response<SdkMainModel> response) {
                    try {
                        // Clears the stored dashboard data and package name before the new
                        // response is applied.
                        new Shared(SplashActivity.this).setDashboardAPIData("");
                        new Shared(SplashActivity.this).setPackageName("");
                        // Appends without clearing, so the hotlinks come before any cross-platform
                        // copies. A null body throws here and lands in the catch block.
                        AppController.getInstance().skip_exitsdkdatashowing.addAll(response.body().getAllHotlink());

                        Log.e("@@crossPlatform", "" + response.body().getCrossPlatformData().size());


                        // Smaller cross-platform lists are repeated more times in the exit/skip
                        // list. For example, 8 entries give 5 copies (40 rows), 15 give 4 (60), 25
                        // give 2 (50), and 30 or more give one.
                        if (response.body().getCrossPlatformData() != null && response.body().getCrossPlatformData().size() != 0) {
                            if (response.body().getCrossPlatformData().size() <= 10) {
                                addCrossPlatformData(5, response);
                            } else if (response.body().getCrossPlatformData().size() > 10 && response.body().getCrossPlatformData().size() < 20) {
                                addCrossPlatformData(4, response);
                            } else if (response.body().getCrossPlatformData().size() >= 20 && response.body().getCrossPlatformData().size() < 30) {
                                addCrossPlatformData(2, response);
                            } else if (response.body().getCrossPlatformData().size() >= 30) {
                                addCrossPlatformData(1, response);
                            }
                        }
                        // The start-screen list gets every hotlink and a single copy of the
                        // cross-platform data, with no account-wise apps.
                        AppController.getInstance().startactivitysdkdatashowing.addAll(response.body().getAllHotlink());
                        AppController.getInstance().startactivitysdkdatashowing.addAll(response.body().getCrossPlatformData());

                        JsonData jsonData = response.body().getJsonData();


                        appPrefrence.setCF(jsonData.getCf());
                        appPrefrence.setCURL(jsonData.getCurl());

                        appPrefrence.setAds_On_Off(response.body().getAdsShowFlag());
                        appPrefrence.setAM_FB_Priority(jsonData.getAMFBPriority());

                        if (!jsonData.getAmAppId().equals("")) {
                            appPrefrence.setAM_AppID(jsonData.getAmAppId());
                        }
                        appPrefrence.setAM_AppID(jsonData.getAmAppId());
                        appPrefrence.setAM_INTERTITIAL(jsonData.getAmInterstitial());
                        appPrefrence.setAM_BETA(jsonData.getAmAppOpen());
                        appPrefrence.setAM_NATIVE_BIG_HOME(jsonData.getAmNative());
                        appPrefrence.setAM_Rewarded_Video(jsonData.getAmRVideo());
                        appPrefrence.setAM_RECT_BIG_HOME(jsonData.getAmRectangle());
                        appPrefrence.setAM_NATIVE_BANNER_HOME(jsonData.getAmNativeBanner());

                        // Runs after every preference above is saved. The interstitial and splash
                        // ads start loading right after.
                        new SDKInitForServerData(SplashActivity.this, response.body().getAds(), "com.galrinor.mobilenumberlocator", 2);
                        AllAdsKeyPlace.LoadInterstitialAds(SplashActivity.this);
                        AllAdsKeyPlace.LoadSplashBetaAds(SplashActivity.this);

                        // matches needs the whole string to be exactly true, so "True" moves on
                        // normally.
                        if (appPrefrence.getCF() != null && appPrefrence.getCF().matches("true")) {
                            AppController.MaintenanceDialog(SplashActivity.this);
                        } else {
                            MoveToNext();
                        }

                    } catch (Exception e) {
                        // The lists keep whatever was added before the throw, and the user still
                        // leaves the splash.
                        e.printStackTrace();
                        MoveToNext();
                    }
                }

                @Override
                public void onFailure(Call<SdkMainModel> call, Throwable t) {

                    t.printStackTrace();
                    MoveToNext();
                }

            });
        } else {
            MoveToNext();
        }
    }

    /**
     * Appends times copies of the cross-platform list, then one copy of the account-wise apps. For
     * example, times 4 with 15 entries and 3 account-wise apps adds 63 rows.
     */
    void addCrossPlatformData(int times, Response<SdkMainModel> response) {
        for (int i = 0; i < times; i++) {
            AppController.getInstance().skip_exitsdkdatashowing.addAll(response.body().getCrossPlatformData());
        }

        AppController.getInstance().skip_exitsdkdatashowing.addAll(response.body().getAccountwiseApp());
    }

    private void MoveToNext() {
        // The no-argument Handler posts to the calling thread's looper. Both callers run on the
        // main thread, so run executes there.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                AllAdsKeyPlace.Strcheckad = "StrClosed";
                // An empty promo list goes straight to the start screen. Otherwise SkipActivity shows
                // the list first.
                if (AppController.getInstance().skip_exitsdkdatashowing == null || AppController.getInstance().skip_exitsdkdatashowing.size() == 0) {
                    AllAdsKeyPlace.ChangeActivityWithBetaAds(SplashActivity.this, Act_StartAct_Four.class, "True");
                } else {
                    AllAdsKeyPlace.ChangeActivityWithBetaAds(SplashActivity.this, SkipActivity.class, "True");
                }
            }
        }, Common.isNetworkConnected(SplashActivity.this) ? 4000 : 2000);
    }
}
