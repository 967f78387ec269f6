/*
 * Offers twenty built-in background photos in a two-column grid through PhotoAdapter, with an
 * interstitial ad on open and a native banner in adsContainer. The back arrow and system back both
 * go through the interstitial-on-back call.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.PhotoAdapter;
import unnamed.PhotoItem;

public class PhotoPhoneDialer_DefaultBGActivity_Four extends BaseActivity {
    public List<PhotoItem> items;
    public RecyclerView recyclerView;
    public PhotoAdapter adapter;
    /**
     * The same twenty drawables, in the same order, that addPhotoItems() adds to the grid.
     */
    public static Integer[] photoIds = {
            R.drawable.photo1,
            R.drawable.photo2,
            R.drawable.photo3,
            R.drawable.photo4,
            R.drawable.photo5,
            R.drawable.photo6,
            R.drawable.photo7,
            R.drawable.photo8,
            R.drawable.photo9,
            R.drawable.photo10,
            R.drawable.photo11,
            R.drawable.photo12,
            R.drawable.photo13,
            R.drawable.photo14,
            R.drawable.photo15,
            R.drawable.photo16,
            R.drawable.photo17,
            R.drawable.photo18,
            R.drawable.photo19,
            R.drawable.photo20
    };

    @Override
    public void initViews(Bundle savedInstanceState) {

        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(PhotoPhoneDialer_DefaultBGActivity_Four.this);

        ViewGroup viewgroup = findViewById(R.id.adsContainer);
        AllNativeAds.NativeBanner(this, viewgroup);

        // The back arrow goes through the overridden onBackPressed(), so the arrow and the system
        // back act the same.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The list must exist before addPhotoItems() fills it and before PhotoAdapter receives it.
        items = new ArrayList<>();
        addPhotoItems();
        recyclerView = findViewById(R.id.recycler);
        // Two columns lay the twenty items out in ten rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new PhotoAdapter(PhotoPhoneDialer_DefaultBGActivity_Four.this, items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Add order sets grid position: photo1 and photo2 fill the first row and photo19 and photo20
     * the last. Keep it in step with photoIds when adding or removing a photo.
     */
    public final void addPhotoItems() {
        items.add(new PhotoItem(R.drawable.photo1));
        items.add(new PhotoItem(R.drawable.photo2));
        items.add(new PhotoItem(R.drawable.photo3));
        items.add(new PhotoItem(R.drawable.photo4));
        items.add(new PhotoItem(R.drawable.photo5));
        items.add(new PhotoItem(R.drawable.photo6));
        items.add(new PhotoItem(R.drawable.photo7));
        items.add(new PhotoItem(R.drawable.photo8));
        items.add(new PhotoItem(R.drawable.photo9));
        items.add(new PhotoItem(R.drawable.photo10));
        items.add(new PhotoItem(R.drawable.photo11));
        items.add(new PhotoItem(R.drawable.photo12));
        items.add(new PhotoItem(R.drawable.photo13));
        items.add(new PhotoItem(R.drawable.photo14));
        items.add(new PhotoItem(R.drawable.photo15));
        items.add(new PhotoItem(R.drawable.photo16));
        items.add(new PhotoItem(R.drawable.photo17));
        items.add(new PhotoItem(R.drawable.photo18));
        items.add(new PhotoItem(R.drawable.photo19));
        items.add(new PhotoItem(R.drawable.photo20));

    }

    /**
     * Does not call super.onBackPressed(), so leaving the screen is left to
     * ShowInterstitialAdsOnBack().
     */
    @Override
    public void onBackPressed() {
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(PhotoPhoneDialer_DefaultBGActivity_Four.this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_defaultbg_four;
    }
}
