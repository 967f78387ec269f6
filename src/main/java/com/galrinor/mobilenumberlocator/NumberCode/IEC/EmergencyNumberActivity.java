/*
 * Shows the police, ambulance and fire numbers for a country chosen in a spinner and starts a call
 * to one of them. onCreate loads the country list from pincodeDetailClass and builds the spinner
 * labels in the same order. Selecting a country only stores its three numbers in fields, and the
 * search button copies them into the text views. Each call button reads its text view back,
 * normalises it through checknumber and passes it to the presenter's makeCall. A call therefore
 * uses the numbers that search last displayed, not the current selection.
 */
package com.galrinor.mobilenumberlocator.NumberCode.IEC;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.sdk.ads.adsCode.AllAdsKeyPlace;
import com.sdk.ads.adsCode.AllCommonAds;
import com.galrinor.mobilenumberlocator.CommonClasses.Classes.pincodeDetailClass;
import com.galrinor.mobilenumberlocator.CommonClasses.Model.PinCodeModelClasses;
import com.galrinor.mobilenumberlocator.CommonClasses.Presenters.PinCodeOperationsPresenter;
import com.galrinor.mobilenumberlocator.R;

import java.util.ArrayList;
import java.util.List;

public class EmergencyNumberActivity extends AppCompatActivity implements View.OnClickListener {
    Spinner pinCodeSpinner;
    TextView policenum, ambulancenum, firebirgadenum;
    ImageView search, callpolice, callambulance, callfirebirgade;
    PinCodeOperationsPresenter operationsPresenter;
    List<PinCodeModelClasses> pinCodesModelClassList;
    pincodeDetailClass pinDetailClass;
    String countryname;
    /**
     * These hold the numbers of the most recently selected country until search shows them. They
     * stay null until onItemSelected has run.
     */
    String countryPoliceNum, countryAmbulanceNum, countryfireNum;
    /**
     * This field is shared by every checknumber call and holds only the most recent result.
     */
    String message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_number);
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        AllCommonAds.NativeBanner(this, findViewById(R.id.adsContainer),findViewById(R.id.bannerLayout));
        // It runs before setSelection and the listeners below, because pinCodeSpinner and the
        // buttons are assigned there.
        init();
        operationsPresenter = new PinCodeOperationsPresenter(this);
        pinDetailClass = new pincodeDetailClass(this);
        pinCodesModelClassList = new ArrayList<>();
        pinCodesModelClassList = pinDetailClass.loadpinCodes();
        loadSpinnerData();
        pinCodeSpinner.setSelection(0);
        pinCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any exception in restyling or lookup is swallowed, which leaves the previously
                // stored numbers in place.
                try {
                    ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.main_text));
                    Typeface typeface = ResourcesCompat.getFont(EmergencyNumberActivity.this, R.font.poppins_regular);
                    ((TextView) parent.getChildAt(0)).setTypeface(typeface);
                    String country_name = parent.getItemAtPosition(position).toString();
                    // The spinner position indexes the list directly, which relies on
                    // loadSpinnerData adding labels in list order.
                    countryPoliceNum = pinCodesModelClassList.get(position).getPolicenumber();
                    countryAmbulanceNum = pinCodesModelClassList.get(position).getAmbulance();
                    countryfireNum = pinCodesModelClassList.get(position).getFirebirgade();
                    countryname = country_name;
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        findViewById(R.id.back_press_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    private void init() {
        pinCodeSpinner = findViewById(R.id.PinCodeSpinner);
        policenum = findViewById(R.id.police_text);
        ambulancenum = findViewById(R.id.ambulance_text);
        firebirgadenum = findViewById(R.id.fire_text);

        search = findViewById(R.id.searchbtn);

        callpolice = findViewById(R.id.policecall);
        callambulance = findViewById(R.id.ambulance_call);
        callfirebirgade = findViewById(R.id.firebirgade_call);

        search.setOnClickListener(this);
        callpolice.setOnClickListener(this);
        callambulance.setOnClickListener(this);
        callfirebirgade.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == search) {
            // Only the search button moves the stored numbers onto the screen; the call buttons
            // below never read the fields directly.
            policenum.setText(this.countryPoliceNum);
            ambulancenum.setText(this.countryAmbulanceNum);
            firebirgadenum.setText(this.countryfireNum);
        }

        if (v == callpolice) {
            // The "N.A" check comes before the empty check. Empty text passes through checknumber
            // unchanged, so a blank field shows "Enter Phone number" rather than "Number Not
            // Available".
            String ph = checknumber(policenum.getText().toString());
            if (ph.equals("not available")) {
                Toast.makeText(this, "Number Not Available", Toast.LENGTH_LONG).show();
            } else if (policenum.getText().toString().equals("")) {
                Toast.makeText(EmergencyNumberActivity.this, "Enter Phone number", Toast.LENGTH_LONG).show();
            } else {

                // This receives the normalised number, for example "100 OR 112" becomes "100 ",
                // with its trailing space kept.
                operationsPresenter.makeCall(ph);
            }
        }

        if (v == callambulance) {
            // The same normalise-then-check sequence as the police button, applied to the
            // ambulance text.
            String ph = checknumber(ambulancenum.getText().toString());
            if (ph.equals("not available")) {
                Toast.makeText(this, "Number Not Available", Toast.LENGTH_LONG).show();
            } else if (ambulancenum.getText().toString().equals("")) {
                Toast.makeText(EmergencyNumberActivity.this, "Enter Phone number", Toast.LENGTH_LONG).show();
            } else {

                operationsPresenter.makeCall(ph);
            }
        }

        if (v == callfirebirgade) {
            // The same sequence again, applied to the fire number text.
            String ph = checknumber(firebirgadenum.getText().toString());
            if (ph.equals("not available")) {
                Toast.makeText(this, "Number Not Available", Toast.LENGTH_LONG).show();
            } else if (firebirgadenum.getText().toString().equals("")) {
                Toast.makeText(EmergencyNumberActivity.this, "Enter Phone number", Toast.LENGTH_LONG).show();
            } else {

                operationsPresenter.makeCall(ph);
            }
        }
    }

    // Maps "N.A" to "not available" and keeps only the first of several "OR"-separated numbers.
    private String checknumber(String number) {
        // contains is case-sensitive, so "or" in lower case is never split. A text with both "N.A"
        // and "OR" counts as not available.
        if (number.contains("N.A")) {
            message = "not available";
        } else if (number.contains("OR")) {
            // split treats "OR" as a pattern and keeps the text before the first match untrimmed;
            // "OR 112" gives an empty string.
            String[] nums = number.split("OR");
            message = nums[0];
        } else {
            message = number;
        }
        return message;
    }

    private void loadSpinnerData() {
        // If anything fails here, the exception is swallowed and the spinner is left without an
        // adapter.
        try {
            ArrayList<String> spinnerArraylist = new ArrayList<>();

            for (int i = 0; i < pinCodesModelClassList.size(); i++) {
                // Adds one label per entry, in list order, so spinner position i maps to list
                // index i in onItemSelected.
                spinnerArraylist.add(pinCodesModelClassList.get(i).getPinCountryName());
            }
            ArrayAdapter<String> adapter =
                    new ArrayAdapter<>(this, R.layout.custom_spinner_item, spinnerArraylist);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            pinCodeSpinner.setAdapter(adapter);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // As elsewhere in these screens, back is handed to the ad helper instead of
        // super.onBackPressed, and the header icon uses the same route.
        AllAdsKeyPlace.CloseActivityWithAds(this, "True");
    }
}
