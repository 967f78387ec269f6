/*
 * Lists ten dialpad button styles in a two-column grid through DialpadAdapter, with an
 * interstitial ad on open and a native banner in adsContainer. Back presses go through the
 * interstitial-on-back call.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.DialpadAdapter;
import unnamed.DialpadItem;

public class PhotoPhoneDialer_ButtonActivity_Four extends BaseActivity {
    public List<DialpadItem> items;
    public RecyclerView recyclerView;
    public DialpadAdapter adapter;
    /**
     * Holds the same ten drawables, in the same order, that addDialpadItems() adds.
     */
    public static Integer dialpadIcons[] = {
            R.drawable.dialpad_1,
            R.drawable.dialpad_2,
            R.drawable.dialpad_3,
            R.drawable.dialpad_4,
            R.drawable.dialpad_5,
            R.drawable.dialpad_6,
            R.drawable.dialpad_7,
            R.drawable.dialpad_8,
            R.drawable.dialpad_9,
            R.drawable.dialpad_10
    };
    public ImageView backButton;

    @Override
    public void initViews(Bundle savedInstanceState) {

        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(PhotoPhoneDialer_ButtonActivity_Four.this);

        ViewGroup viewgroup = findViewById(R.id.adsContainer);
        AllNativeAds.NativeBanner(this, viewgroup);

        // The list is filled before the adapter receives it, so the grid shows all ten entries
        // from the first layout.
        items = new ArrayList<>();
        addDialpadItems();
        recyclerView = findViewById(R.id.btn);
        // Two columns lay the ten items out in five rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new DialpadAdapter(PhotoPhoneDialer_ButtonActivity_Four.this, items);
        recyclerView.setAdapter(adapter);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Add order sets grid position: dialpad_1 is top-left and dialpad_10 bottom-right.
     */
    public final void addDialpadItems() {
        items.add(new DialpadItem(R.drawable.dialpad_1));
        items.add(new DialpadItem(R.drawable.dialpad_2));
        items.add(new DialpadItem(R.drawable.dialpad_3));
        items.add(new DialpadItem(R.drawable.dialpad_4));
        items.add(new DialpadItem(R.drawable.dialpad_5));
        items.add(new DialpadItem(R.drawable.dialpad_6));
        items.add(new DialpadItem(R.drawable.dialpad_7));
        items.add(new DialpadItem(R.drawable.dialpad_8));
        items.add(new DialpadItem(R.drawable.dialpad_9));
        items.add(new DialpadItem(R.drawable.dialpad_10));

    }

    /**
     * Does not call super.onBackPressed(), so leaving the screen is left to
     * ShowInterstitialAdsOnBack().
     */
    @Override
    public void onBackPressed() {
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(PhotoPhoneDialer_ButtonActivity_Four.this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_button_four;
    }
}
