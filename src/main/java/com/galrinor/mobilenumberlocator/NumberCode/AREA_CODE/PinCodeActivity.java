/*
 * Shows the zip code, country and city of a place the user picks from the suggestions or types and
 * then searches. onCreate loads the entry list once from PinDetailClass. The same list backs the
 * suggestion adapter, the selection listener and the search button. Choosing a suggestion fills
 * the three fields by position. Tapping search clears them, scans for a city that equals the typed
 * text, and hides the keyboard. init must run before generateDataList, because the search listener
 * is attached to the view that init finds.
 */
package com.galrinor.mobilenumberlocator.NumberCode.AREA_CODE;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.sdk.ads.adsCode.AllAdsKeyPlace;
import com.sdk.ads.adsCode.AllCommonAds;
import com.galrinor.mobilenumberlocator.CommonClasses.Classes.PinDetailClass;
import com.galrinor.mobilenumberlocator.CommonClasses.Model.ZipModelClass;
import com.galrinor.mobilenumberlocator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the entry whose city matches the typed text. It shows that entry's zip code, country and
 * city.
 */
public class PinCodeActivity extends AppCompatActivity {
    /**
     * These views are looked up in init, so they stay null until init has run in onCreate.
     */
    TextView pinCodeText, countryText, cityText;
    ImageView search;
    String textcity;
    List<ZipModelClass> pinCodesModelClassList;
    PinDetailClass pinDetailClass;
    /**
     * Becomes 1 when a search breaks on a match and 0 after each city that did not match; an empty
     * list leaves it unchanged.
     */
    int flag = 0;
    AutoCompleteTextView pinCodeSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_code);

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        AllCommonAds.NativeBanner(this, findViewById(R.id.adsContainer),findViewById(R.id.bannerLayout));
        pinDetailClass = new PinDetailClass(this);
        pinCodesModelClassList = new ArrayList<>();
        // The list from loadPlaces replaces the empty one. Its order is also the suggestion
        // order, so one position indexes both.
        pinCodesModelClassList = pinDetailClass.loadPlaces();
        // This must come first: generateDataList calls search.setOnClickListener, and search is
        // only assigned inside init.
        init();
        generateDataList(pinCodesModelClassList);

        // The search listener reads this field only when clicked, so assigning it after
        // generateDataList still works.
        pinCodeSpinner = findViewById(R.id.PinCodeSpinner);
        loadSpinnerData();
        // On this text field, setSelection(0) puts the cursor at the start of the text; it does
        // not choose a suggestion.
        pinCodeSpinner.setSelection(0);
        pinCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.main_text));
                Typeface typeface = ResourcesCompat.getFont(PinCodeActivity.this, R.font.poppins_regular);
                ((TextView) parent.getChildAt(0)).setTypeface(typeface);
                pinCodeText.setText(pinCodesModelClassList.get(position).getZipCode());
                countryText.setText(pinCodesModelClassList.get(position).getCountry());
                cityText.setText(pinCodesModelClassList.get(position).getCity());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void init() {
        pinCodeText = findViewById(R.id.pincodetv);
        search = findViewById(R.id.pinsearchbtn);
        countryText = findViewById(R.id.countrypintv);
        cityText = findViewById(R.id.citypintv);

        findViewById(R.id.back_press_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Adds one city string per entry, in list order, so suggestion i belongs to entry i; a city
     * that appears twice gives two suggestions.
     */
    private void loadSpinnerData() {
        ArrayList<String> spinnerArraylist = new ArrayList<>();

        for (int i = 0; i < pinCodesModelClassList.size(); i++) {
            spinnerArraylist.add(pinCodesModelClassList.get(i).getCity());
        }
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(this, R.layout.custom_spinner_item, spinnerArraylist);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pinCodeSpinner.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void generateDataList(final List<ZipModelClass> list) {
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so whatever is in the field, whether picked or
                // typed, is used.
                textcity = pinCodeSpinner.getText().toString();
                // Clearing first means a search with no match leaves all three fields blank
                // instead of showing the previous result.
                pinCodeText.setText("");
                countryText.setText("");
                cityText.setText("");
                for (int i = 0; i <= list.size() - 1; i++) {
                    if (textcity != null) {
                        // The match is whole-text and case-insensitive, and the break keeps the
                        // first hit: "paris" matches "Paris", but "Par" matches nothing.
                        if (list.get(i).getCity().equalsIgnoreCase(textcity)) {
                            pinCodeText.setText(list.get(i).getZipCode());
                            countryText.setText(list.get(i).getCountry());
                            cityText.setText(list.get(i).getCity());
                            flag = 1;
                            break;
                        } else {
                            flag = 0;
                        }
                    }
                }
                // Any exception while hiding the keyboard is swallowed, so the search result
                // already shown stays on screen.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; closing is handed to the ad helper, and the header
        // back icon goes through the same path.
        AllAdsKeyPlace.CloseActivityWithAds(this, "True");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
