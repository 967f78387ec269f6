/*
 * Looks up a 10-digit phone number for the country chosen in a CountryCodePicker against the
 * operator list from MobileNetworkClass. It then shows a card with the country, the full number
 * and a network name, and lets the user text or call that number. On search, the handler scans
 * every list entry whose country name code matches the picker. It builds the number as the "+code"
 * followed by the typed digits and compares each entry's dial prefix with the same number of
 * leading characters. The first prefix match fills the card and ends the search. Otherwise each
 * same-country entry overwrites the card in turn. The contactNumber field built by the search is
 * what the SMS and call buttons later use.
 */
package com.galrinor.mobilenumberlocator.NumberLocator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hbb20.CountryCodePicker;
import com.sdk.ads.adsCode.AllAdsKeyPlace;
import com.sdk.ads.adsCode.AllCommonAds;
import com.galrinor.mobilenumberlocator.CommonClasses.Classes.MobileNetworkClass;
import com.galrinor.mobilenumberlocator.CommonClasses.Model.OperatorCodeClass;
import com.galrinor.mobilenumberlocator.CommonClasses.Presenters.ContactOperationsPresenter;
import com.galrinor.mobilenumberlocator.R;

import java.util.ArrayList;
import java.util.List;

public class NumberLocateActivity extends AppCompatActivity {


    TextView locate_name,locate_location,locate_number,locate_network;
    ConstraintLayout information_view;
    ImageView locate_sms_ic,locate_call_ic;
    CountryCodePicker ccp;
    ImageView search_imageview;
    EditText phone_number_edittext;
    ContactOperationsPresenter contactOperationsPresenter;
    MobileNetworkClass mobileNetworkClass;
    List<OperatorCodeClass> operatorCodeClassList;
    String contactNumber;
    /**
     * Coordinates copied from whichever list entry last filled the card.
     */
    Double lat,longg;
    private String networkCode;
    private String dialPrefix;
    /**
     * Set to 1 just before a prefix match returns and reset to 0 after each mismatch, so it is
     * always 0 when the fallback check runs.
     */
    int flag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_locate);
        setTitleColor(5776);

        AllAdsKeyPlace.LoadInterstitialAds(NumberLocateActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(NumberLocateActivity.this);
        AllCommonAds.NativeAd(NumberLocateActivity.this,findViewById(R.id.adsContainer));

        contactOperationsPresenter = new ContactOperationsPresenter(this);

        phone_number_edittext = findViewById(R.id.phone_number_edittext);
        search_imageview = findViewById(R.id.search_imageview);
        ccp = findViewById(R.id.ccp);


        information_view = findViewById(R.id.information_view);
        // The result card stays hidden until a search finds at least one entry for the selected
        // country.
        information_view.setVisibility(View.GONE);
        locate_sms_ic = findViewById(R.id.locate_sms_ic);
        locate_call_ic = findViewById(R.id.locate_call_ic);
        locate_name = findViewById(R.id.locate_name);
        locate_location = findViewById(R.id.locate_location);
        locate_number = findViewById(R.id.locate_number);
        locate_network = findViewById(R.id.locate_network);

        findViewById(R.id.back_press_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mobileNetworkClass = new MobileNetworkClass(NumberLocateActivity.this);
        operatorCodeClassList = new ArrayList<>();
        // The search loop scans this list in order, so earlier entries win prefix ties.
        operatorCodeClassList  = mobileNetworkClass.loadCountryCodes();
        loadSpinnerData();


        phone_number_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        search_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The length check counts every character typed, not just digits, and rejects
                // anything other than exactly 10.
                if (phone_number_edittext.getText().toString().equals("")){
                    Toast.makeText(NumberLocateActivity.this, "Enter Phone Number", Toast.LENGTH_SHORT).show();
                }else if (phone_number_edittext.getText().length() != 10){
                    Toast.makeText(NumberLocateActivity.this, "Enter 10 Digit Phone Number", Toast.LENGTH_SHORT).show();
                }else {
                    for (int j=0;j<=operatorCodeClassList.size()-1; j++){
                        // Country codes are compared case-insensitively, and several entries can
                        // share one country.
                        if (operatorCodeClassList.get(j).getCountryNameCode().equalsIgnoreCase(ccp.getSelectedCountryNameCode())){
                            // The empty case was already rejected above, so this branch always
                            // runs here.
                            if (!phone_number_edittext.getText().toString().isEmpty()){
                                // For example, picker "+44" with "7700900123" typed gives
                                // "+447700900123".
                                contactNumber = ccp.getSelectedCountryCodeWithPlus()+phone_number_edittext.getText().toString();
                                dialPrefix=operatorCodeClassList.get(j).getDialPrefix();
                                // Takes as many leading characters of the full number as the
                                // entry's dial prefix has. dialPrefix must be no longer than
                                // contactNumber, or substring throws
                                // StringIndexOutOfBoundsException.
                                networkCode = contactNumber.substring(0,dialPrefix.length());
                                // With that number and a dial prefix "+4477", the first five
                                // characters "+4477" match, so this entry fills the card.
                                // Returning stops the scan and skips the later entries.
                                if (dialPrefix.equalsIgnoreCase(networkCode)){
                                    longg = operatorCodeClassList.get(j).getCountrylong();
                                    lat = operatorCodeClassList.get(j).getCountrylat();

                                    locate_name.setText("Unknown");
                                    locate_location.setText(ccp.getSelectedCountryName());
                                    locate_number.setText(contactNumber);
                                    locate_network.setText(operatorCodeClassList.get(j).getMobilenetwork());
                                    flag=1;
                                    information_view.setVisibility(View.VISIBLE);
                                    return;
                                }
                                flag=0;
                            }
                            // Reached only after a mismatch, so each same-country entry without a
                            // prefix match rewrites the card. When nothing matches, the network of
                            // the last such entry in the list stays shown.
                            if (flag == 0){
                                longg = operatorCodeClassList.get(j).getCountrylong();
                                lat = operatorCodeClassList.get(j).getCountrylat();

                                locate_name.setText("Unknown");
                                locate_location.setText(ccp.getSelectedCountryName());
                                locate_number.setText(contactNumber);
                                locate_network.setText(operatorCodeClassList.get(j).getMobilenetwork());
                            }
                            // If no entry matches the selected country, this line is never reached
                            // and the card keeps its previous state.
                            information_view.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });


        locate_sms_ic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens an SMS view addressed to the number built by the most recent search.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", contactNumber,null)));
            }
        });

        locate_call_ic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials directly and needs the CALL_PHONE permission. Without it,
                // startActivity throws a SecurityException, which is caught here and only logged.
                try {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:"+contactNumber));
                    startActivity(callIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Collects each entry's country name code into a local list, in list order.
     */
    private void loadSpinnerData() {
        List<String> labels = new ArrayList<>();
        for (int i =0;i < operatorCodeClassList.size();i++){
            labels.add(operatorCodeClassList.get(i).getCountryNameCode());
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so leaving this screen is handled by the ad helper.
        AllAdsKeyPlace.CloseActivityWithAds(NumberLocateActivity.this,"True");
    }
}
