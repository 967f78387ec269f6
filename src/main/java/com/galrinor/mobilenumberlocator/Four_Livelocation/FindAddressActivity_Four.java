/*
 * Turns a latitude and longitude typed by the user into a postal address shown on screen.
 * initViews wires the views and buttons. The get-address button runs validateInputs, parses both
 * fields as doubles and passes them through the static reverseGeocodeFor to reverseGeocode.
 * reverseGeocode queries the platform Geocoder and writes the lines into addressView itself. Parse
 * failures end in a toast, and a lookup that yields no text clears the address view. The clear
 * button empties only the two inputs and leaves any address already shown.
 */
package com.galrinor.mobilenumberlocator.Four_Livelocation;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;

import java.util.List;
import java.util.Locale;

import unnamed.BaseActivity;

public class FindAddressActivity_Four extends BaseActivity {
    public EditText latitudeInput;
    public EditText longitudeInput;
    public TextView addressView,getAddressButton,clearButton;

    /**
     * Static pass-through to the instance method. The click handler ignores the returned string
     * because reverseGeocode has already updated addressView by the time it returns.
     */
    public static String reverseGeocodeFor(FindAddressActivity_Four activity, double latitude, double longitude) {
        return activity.reverseGeocode(latitude, longitude);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        AllNativeAds.NativeAds(this, findViewById(R.id.adsContainer));


        latitudeInput = findViewById(R.id.edt_latitude);
        longitudeInput = findViewById(R.id.edt_logitude);
        addressView = findViewById(R.id.tv_address);
        getAddressButton = findViewById(R.id.tv_getaddress);
        clearButton = findViewById(R.id.tv_clear);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        getAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty fields stop here with an inline error, so only non-empty text reaches
                // parsing. Text such as "abc" or "12.3.4" still passes validation, throws
                // NumberFormatException in parseDouble and is caught below.
                if (validateInputs()) {
                    try {
                        double latitude = Double.parseDouble(latitudeInput.getText().toString());
                        double longitude = Double.parseDouble(longitudeInput.getText().toString());
                        // Out-of-range numbers are not caught by this block, because
                        // reverseGeocode catches Geocoder's own exceptions and reports them with
                        // its own toast.
                        reverseGeocodeFor(FindAddressActivity_Four.this, latitude, longitude);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(FindAddressActivity_Four.this, "Please Enter Valide Latitude or Longitude", Toast.LENGTH_LONG).show();
                    }

                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the inputs are reset; addressView keeps its last text until the next
                // lookup.
                latitudeInput.setText("");
                longitudeInput.setText("");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so both the system back key and the toolbar arrow end
        // up in the ad helper.
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_findaddress_four;
    }

    /**
     * Returns the first match's lines, or "" when the lookup throws or finds nothing, and then
     * addressView is cleared and a toast says no address was found. A latitude outside -90..90
     * makes Geocoder throw, which is caught here.
     */
    public final String reverseGeocode(double latitude, double longitude) {
        // A new Geocoder is made for each lookup with the device locale, so address lines come
        // back in the user's language where the service supports it.
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        String addressString = "";
        try {

            // maxResults of 1 limits the list to the best match. The call is blocking and runs on
            // the UI thread here.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null) {
                // A non-null but empty list makes get(0) throw. The catch below absorbs that, and
                // the code then falls through to the not-found path.
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");

                // getMaxAddressLineIndex is inclusive, hence the <=. With index 1, two lines are
                // appended, each followed by a newline. A value of -1 means the address has no
                // lines, which leaves the builder empty.
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                addressString = strReturnedAddress.toString();
                addressView.setText(addressString);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One check covers an exception, a null list and an address with no lines, since each of
        // these leaves addressString empty.
        if (addressString.isEmpty()) {
            addressView.setText("");
            Toast.makeText(this, "No Address Found for this Latitude and Longitude", Toast.LENGTH_LONG).show();
        }
        return addressString;
    }

    /**
     * Checks only that each field is non-empty, latitude first. When latitude is empty, the method
     * returns before the longitude error is set or cleared. A field holding only spaces counts as
     * filled.
     */
    public boolean validateInputs() {
        if (latitudeInput.getText().toString().equalsIgnoreCase("")) {
            latitudeInput.setError("Enter a Valid Value");
            return false;
        } else {
            latitudeInput.setError(null);
        }
        if (longitudeInput.getText().toString().equalsIgnoreCase("")) {
            longitudeInput.setError("Enter a Valid Value");
            return false;
        } else {
            longitudeInput.setError(null);
        }
        return true;
    }
}
