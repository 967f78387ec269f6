package com.galrinor.mobilenumberlocator.NumberCode.STD_ISD;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.ads.adsCode.AllAdsKeyPlace;
import com.sdk.ads.adsCode.AllCommonAds;
import com.galrinor.mobilenumberlocator.CommonClasses.Classes.PinDetailClass;
import com.galrinor.mobilenumberlocator.CommonClasses.Model.ZipModelClass;
import com.galrinor.mobilenumberlocator.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the cities of PinDetailClass with their country and STD area code.
 */
public class STDCodesList_Acvtivity extends AppCompatActivity {

    ListView codesList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codes_list);

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        AllCommonAds.NativeBanner(this, (ViewGroup) findViewById(R.id.adsContainer), (ViewGroup) findViewById(R.id.bannerLayout));

        ((TextView) findViewById(R.id.codes_title)).setText("STD Codes");
        findViewById(R.id.back_press_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Most cities stand twice in the table (capitalised and lower case); each is listed once.
        List<ZipModelClass> places = new PinDetailClass(this).loadCountryCodes();
        Set<String> seen = new HashSet<>();
        List<String> rows = new ArrayList<>();
        for (ZipModelClass place : places) {
            if (seen.add((place.getName() + "|" + place.getPhoneNumber()).trim().toLowerCase())) {
                rows.add(place.getPhoneNumber().trim() + ", " + place.getName() + "   " + place.getStdCode());
            }
        }
        codesList = findViewById(R.id.codes_list);
        codesList.setAdapter(new ArrayAdapter<>(this, R.layout.custom_spinner_item, rows));
    }

    @Override
    public void onBackPressed() {
        AllAdsKeyPlace.CloseActivityWithAds(this, "True");
    }
}
