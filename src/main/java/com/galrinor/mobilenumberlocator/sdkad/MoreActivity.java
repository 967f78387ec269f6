/*
 * Shows the promoted apps from AppController in a three-column grid. When the shared list is null
 * or empty, it shows the no-internet text instead. An interstitial is loaded and then shown during
 * creation, and back goes through AllAdsKeyPlace.CloseActivityWithAds instead of the default
 * finish.
 */
package com.galrinor.mobilenumberlocator.sdkad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.ads.adsCode.AllAdsKeyPlace;
import com.galrinor.mobilenumberlocator.R;
import com.galrinor.mobilenumberlocator.sdkData.AppController;

public class MoreActivity extends Activity {
    private RecyclerView recycler_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        AllAdsKeyPlace.LoadInterstitialAds(this);
        // Runs right after the load call above. Both happen before the grid is set up.
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new GridLayoutManager(MoreActivity.this, 3));

        // The list is read once here, so entries added later only appear on a new visit.
        if (AppController.getInstance().skip_exitsdkdatashowing != null && !AppController.getInstance().skip_exitsdkdatashowing.isEmpty()) {
            AppDataAdapter adapter = new AppDataAdapter(MoreActivity.this, AppController.getInstance().skip_exitsdkdatashowing);
            recycler_view.setAdapter(adapter);
            findViewById(R.id.txt_no_internet).setVisibility(View.GONE);
        } else {
            findViewById(R.id.txt_no_internet).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the ad helper, so the default close never runs here.
        AllAdsKeyPlace.CloseActivityWithAds(MoreActivity.this, "True");
    }
}
