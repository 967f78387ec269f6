/*
 * Turns a free-text address into a maps search by opening a maps search URL with ACTION_VIEW.
 * Either the keyboard's search action or the find icon starts the search, and both build the same
 * encoded URL. Back presses from the hardware key and the toolbar icon both close through
 * CloseActivityWithAds.
 */
package com.galrinor.mobilenumberlocator.MyLocation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.ads.adsCode.AllAdsKeyPlace;
import com.sdk.ads.adsCode.AllCommonAds;
import com.galrinor.mobilenumberlocator.R;

public class MyLocationActivity extends AppCompatActivity implements View.OnClickListener {
EditText add_address;
ImageView find_addre;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_location);


        AllAdsKeyPlace.LoadInterstitialAds(MyLocationActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        AllCommonAds.NativeAd(MyLocationActivity.this ,findViewById(R.id.adsContainer));

         add_address = findViewById(R.id.add_address);
        find_addre=findViewById(R.id.find_addre);


        // The text field shares this listener, but onClick acts only on the find icon's id, so
        // taps on the field just focus it.
        add_address.setOnClickListener(this);
        find_addre.setOnClickListener(this);

      add_address.setOnEditorActionListener(new TextView.OnEditorActionListener() {
          @Override
          public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

              // Only the search action is handled. Returning false for any other action leaves it
              // to the default editor handling.
              if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                  add_address.getText();
                  String key = add_address.getText().toString();
                  Intent intent=new Intent(Intent.ACTION_VIEW,
                          Uri.parse("http://maps.google.co.in/maps?q="+Uri.encode(key)));
                  // startActivity throws ActivityNotFoundException if no installed app handles the
                  // VIEW intent.
                  startActivity(intent);
                  return true;
              }
              return false;
          }
         });

        findViewById(R.id.back_press_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        AllAdsKeyPlace.CloseActivityWithAds(this, "True");


    }

    @Override
    public void onClick(View v) {
        // Compares ids because this single listener serves both the text field and the find icon.
        if(v.getId()==R.id.find_addre) {
            add_address.getText();
            String key = add_address.getText().toString();
            Intent intent=new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.co.in/maps?q="+Uri.encode(key)));
            startActivity(intent);
        }
    }
}
