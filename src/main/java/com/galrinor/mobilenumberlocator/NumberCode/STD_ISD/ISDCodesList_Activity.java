/*
 * onCreate sets the layout, starts the interstitial load and the on-create ad, puts a small native
 * ad into adsContainer, then fills the title and the ListView from title() and rows(). A subclass
 * overrides those two package-private methods to list other data on the same layout, and back
 * presses go through the ad close path.
 */
package com.galrinor.mobilenumberlocator.NumberCode.STD_ISD;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.ads.adsCode.AllAdsKeyPlace;
import com.sdk.ads.adsCode.AllCommonAds;
import com.galrinor.mobilenumberlocator.CommonClasses.Classes.ContactsDetailClass;
import com.galrinor.mobilenumberlocator.CommonClasses.Model.CountryCodesModelClass;
import com.galrinor.mobilenumberlocator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every country of ContactsDetailClass with its ISO codes and ISD dialling code. The STD list
 * is this screen with its own title and rows.
 */
public class ISDCodesList_Activity extends AppCompatActivity {

    ListView codesList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codes_list);

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        AllCommonAds.NativeBanner(this, findViewById(R.id.adsContainer), findViewById(R.id.bannerLayout));

        ((TextView) findViewById(R.id.codes_title)).setText(title());
        findViewById(R.id.back_press_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        codesList = findViewById(R.id.codes_list);
        // rows() runs here on the main thread inside onCreate, so the whole table is built before
        // the screen first draws.
        codesList.setAdapter(new ArrayAdapter<>(this, R.layout.custom_spinner_item, rows()));
    }

    String title() {
        return "ISD Codes";
    }

    List<String> rows() {
        // Row 0 of the table is blank, so it is skipped.
        List<CountryCodesModelClass> countries = new ContactsDetailClass(this).loadCountryCodes();
        List<String> rows = new ArrayList<>();
        // Starting at 1 skips the blank row: a four-entry table gives three rows, and an empty or
        // one-entry table gives none.
        for (int i = 1; i < countries.size(); i++) {
            CountryCodesModelClass country = countries.get(i);
            // A line reads, for example, France (FR / FRA)   +33, with three spaces before the
            // dial code.
            rows.add(country.getCountryName() + " (" + country.getIsoCodes() + ")   " + country.getDialCode());
        }
        return rows;
    }

    @Override
    public void onBackPressed() {
        // Passing "True" shows the back interstitial, and AllAdsKeyPlace finishes the screen
        // either way.
        AllAdsKeyPlace.CloseActivityWithAds(this, "True");
    }
}
