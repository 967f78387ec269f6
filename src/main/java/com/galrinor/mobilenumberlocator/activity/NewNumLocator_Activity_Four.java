/*
 * Takes a mobile number, looks up its first four digits in bundled text assets, and shows the
 * matching details with a geocoded map marker. It also offers shortcuts to call, text, add as a
 * contact, block or open a chat for the shown number. Setup is split: initViews binds the views
 * and icon listeners, but the country list, the default "91" code, the country-picker click and
 * the map request happen only in setupCountryList, which runs from the interstitial close
 * callback. A search starts from the keyboard's search action in searchNumber, or from the rate
 * dialog's dismiss listener when the stored first-time flag reads "No". Both paths then call
 * findLineInAsset and moveMapToAddress. The static countryCode is written by setupCountryList and
 * the country picker and read when a number is shown, while onMapReady sets map for the location
 * listener and geocoding.
 */
package com.galrinor.mobilenumberlocator.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog.Builder;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.AppPreference;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.sdk.ads.ads.onInterCloseCallBack;
import com.galrinor.mobilenumberlocator.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.CallLogDatabase;
import unnamed.CountryEntry;

/**
 * Implements OnMapReadyCallback so setupCountryList can pass this to getMapAsync, and
 * OnClickListener so all five action icons share one onClick that switches on the view id.
 */
public class NewNumLocator_Activity_Four extends BaseActivity implements OnMapReadyCallback, View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.act_newnumloc_four;
    }
    public TextView countryCodeText;
    public EditText mobileInput;
    public GoogleMap map;
    public BottomSheetBehavior<View> sheetBehavior;
    /**
     * Holds the whole typed text until a lookup starts, then is cut to its first four characters.
     * Because it is static, every instance of this screen shares it.
     */
    public static String mobileNumber;
    /**
     * Digits without the leading plus. It stays empty until setupCountryList sets "91", so a
     * lookup before that shows the number as "+-" followed by the digits.
     */
    public static String countryCode = "";
    /**
     * Set by the first location fix and never reset here, so only that fix places a marker and
     * moves the camera.
     */
    public boolean locationFetched = false;
    public ImageView callIcon, messageIcon, blockIcon, addContactIcon;
    public TextView numberText, countryText, detailsText;
    public Dialog countryDialog;
    public Activity activity;
    public Context context;
    public ProgressBar progressBar;
    public WebView webView;
    public ArrayList<CountryEntry> countryList;
    public TextView privacyText;
    public ConstraintLayout detailsLayout;
    public LinearLayout startLayout, detailsContainer;
    /**
     * Static and reassigned each time the country picker opens; the adapter's publishResults
     * toggles it to report an empty filter result.
     */
    public static TextView dataFoundText;
    public AppPreference preferences;
    /**
     * Opened in initActionIcons before any icon can be tapped; the block action writes to it.
     */
    public CallLogDatabase blockDatabase;
    public ImageView whatsappIcon;
    public MarkerOptions marker;
    // region and country names
    public final String[] countryNames = {"Andhra Pradesh", "Madhya Pradesh", "Kerala", "TamilNadu", "WestBengal",
            "Karnataka", "Rajasthan", "Assam", "Punjab", "Gujarat", "Bihar", "NorthEastIndia", "Mumbai", "Haryana", "Delhi",
            "Maharashtra", "Kolkata", "Uttar Pradesh", "Jammu&Kashmir", "Himachal Pradesh", "Chennai", "Orissa", "Iran", "Italy", "Pakistan", "UK",
            "Columbia", "Malaysia", "New Zealand", "USA", "Germany", "Japan", "+Saudi Arabia", "Australia", "Nigeria", "China",
            "South Africa", "Sri Lanka", "Switzerland", "Thailand", "Hong Kong", "Indonesia", "Poland", "Spain", "Uganda", "Sudan",
            "+Zimbabwe", "Argentina"};

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The toolbar back button goes through onBackPressed, so it also collapses an expanded
        // sheet before leaving.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // init has to run first, because initActionIcons sets a listener on whatsappIcon and
        // setupPrivacyLink reads privacyText, and both views are found in init.
        init();
        initActionIcons();
        setupPrivacyLink();
        mobileInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Any other action returns false so the default
                // editor handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard, then runs the lookup on the current text.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    searchNumber();
                    return true;
                }
                return false;
            }
        });

        sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.anchor_panel));
        // With hiding turned off, collapsed is the lowest state the user can drag the sheet to;
        // onBackPressed relies on this to choose between collapsing and leaving.
        sheetBehavior.setHideable(false);

        // Both fields point at this activity; getActivity returns activity when the rationale
        // dialog requests permissions.
        activity = this;
        context = this;

        // Must be set before the first search, since searchNumber reads the first-time flag from
        // it.
        preferences = new AppPreference(this);


        AllNativeAds.NativeAds(this, findViewById(R.id.adsContainer));

        // populateCountries runs only when the interstitial closes. Until then countryList is
        // null, countryCode is empty, the country code label has no click listener and the map has
        // not been requested.
        IntertitialAdsEvent.ShowInterstitialAdsOnListener(this, new onInterCloseCallBack() {
            @Override
            public void onAdsClose() {
                populateCountries(NewNumLocator_Activity_Four.this);
            }
        });

    }
    /**
     * Fills a DisplayMetrics from the default display; the rate and privacy dialogs size
     * themselves from its pixel width and height.
     */
    public static DisplayMetrics getDeviceMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
    /**
     * Only binds views; listeners and data are set up by the later steps in initViews.
     */
    public final void init() {

        countryCodeText = findViewById(R.id.country_code);
        mobileInput = findViewById(R.id.mobile_number);
        numberText = findViewById(R.id.txtNumber);
        countryText = findViewById(R.id.txtCountry);
        detailsText = findViewById(R.id.txtDetails);
        detailsLayout = findViewById(R.id.morOption);
        startLayout = findViewById(R.id.llStart);
        detailsContainer = findViewById(R.id.llDetails);
        privacyText = findViewById(R.id.txtPrivacy);
        whatsappIcon = findViewById(R.id.wttsapp_icon);
    }

    @Override
    public void onBackPressed() {
        // A sheet that is neither collapsed nor hidden is collapsed first, so a back press changes
        // the sheet before it can leave. Only a collapsed or hidden sheet lets back go to the
        // interstitial back handler.
        final int state = sheetBehavior.getState();
        if (state != BottomSheetBehavior.STATE_COLLAPSED && state != BottomSheetBehavior.STATE_HIDDEN) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(NewNumLocator_Activity_Four.this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the call, add-contact and message cases assign intent and break to the shared
        // startActivity. Every other case returns before it.
        Intent intent;
        switch (v.getId()) {

            case R.id.call_icon:
                // ACTION_CALL places the call directly. The URI carries the shown text, for
                // example "tel:+91-9876543210".
                intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + numberText.getText().toString()));
                break;
            case R.id.addcontact_icon:

                // EXTRA_FORCE_CREATE set to true asks the contacts app to go straight to creating
                // a contact for this number.
                intent = new Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, Uri.parse("tel:" + numberText.getText().toString()));
                intent.putExtra(ContactsContract.Intents.EXTRA_FORCE_CREATE, true);
                break;
            case R.id.message_icon:
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                sendIntent.setType("text/plain");
                sendIntent.setData(Uri.parse("sms:" + numberText.getText().toString()));
                intent = Intent.createChooser(sendIntent, "Complete action using");
                break;
            case R.id.block_icon:
                // The shown text, such as "+91-9876543210", is passed as both arguments, so the
                // stored entry includes the plus and the dash.
                String block = String.valueOf(numberText.getText());

                long id = blockDatabase.addBlockedNumber(block, block);

                // A positive id gives the "blocked" message and any other value gives the "already
                // blocked" message. The return skips startActivity.
                if (id > 0) {
                    Toast.makeText(NewNumLocator_Activity_Four.this, numberText.getText() + " " + getString(R.string.blocked), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(NewNumLocator_Activity_Four.this, numberText.getText() + " " + getString(R.string.is_already_blocked), Toast.LENGTH_LONG).show();
                }
                return;
            case R.id.wttsapp_icon:
                PackageManager packageManager = getPackageManager();
                Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
                try {
                    // Encoding an empty string yields an empty string, so the text parameter is
                    // empty and only the phone parameter carries the shown number.
                    String url = "https://api.whatsapp.com/send?phone=" + numberText.getText() + "&text=" + URLEncoder.encode("", "UTF-8");
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.setData(Uri.parse(url));
                    // When no installed app resolves the intent, nothing is started and no message
                    // is shown.
                    if (whatsappIntent.resolveActivity(packageManager) != null) {
                        startActivity(whatsappIntent);
                    }
                } catch (Exception e) {
                    // Covers the checked UnsupportedEncodingException from URLEncoder.encode and
                    // anything else thrown while building or starting the intent.
                    e.printStackTrace();
                }
                return;
            default:
                return;
        }

        startActivity(intent);
    }

    public final void initActionIcons() {

        // Opens the block database once per screen; onClick assumes it is already open.
        blockDatabase = new CallLogDatabase(NewNumLocator_Activity_Four.this);
        blockDatabase.open();

        callIcon = findViewById(R.id.call_icon);
        messageIcon = findViewById(R.id.message_icon);
        blockIcon = findViewById(R.id.block_icon);
        addContactIcon = findViewById(R.id.addcontact_icon);


        // Every icon routes to this activity's onClick, which tells them apart by view id.
        callIcon.setOnClickListener(this);
        messageIcon.setOnClickListener(this);
        blockIcon.setOnClickListener(this);
        addContactIcon.setOnClickListener(this);
        whatsappIcon.setOnClickListener(this);
   }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first because checkLocationPermission returns early, with a toast, while map is
        // null.
        map = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        checkLocationPermission();
        // checkSelfPermission returns 0 when granted and -1 when denied, so the sum is nonzero
        // when either permission is missing. For example, fine 0 plus coarse -1 gives -1, and both
        // are requested.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) + ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
            // The rationale flags are true when the user has declined before without choosing not
            // to be asked again; either one being true shows the explanation dialog first.
            boolean shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, Manifest.permission.ACCESS_FINE_LOCATION);
            boolean shouldProvideRationale1 = ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, Manifest.permission.ACCESS_COARSE_LOCATION);

            // Explain why the permissions are needed before asking again
            if (shouldProvideRationale || shouldProvideRationale1) {
                Builder builder = new Builder(activity);
                builder.setMessage("Location Permission are required to do the task.");
                builder.setTitle("Please grant those permissions");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Requests both permissions with request code 123 once the user taps OK.
                        ActivityCompat.requestPermissions(getActivity(NewNumLocator_Activity_Four.this), new String[]{
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION},
                                123);
                    }
                });
                // Cancel closes the dialog without a request, leaving the map without the
                // my-location layer.
                builder.setNegativeButton("Cancel", null);
                builder.create().show();

            } else {
                // Request the permissions directly
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        123);
            }
        } else {
            // Both permissions granted: turn on the blue-dot layer and listen for the first fix.
            map.setMyLocationEnabled(true);
            map.setOnMyLocationChangeListener(createLocationListener());
        }

    }

    /**
     * This returns at once, with the "map not ready" toast, when map is null. onMapReady() assigns map
     * before calling it, so from there it always continues.
     */
    public final void checkLocationPermission() {
        if (!isMapReady()) {
            return;
        }

        boolean fineLocationGranted = ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarseLocationGranted = ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        // This call comes before the check in onMapReady(). When permission is granted, the later
        // map.setMyLocationEnabled(true) in onMapReady() follows it, so true is the value left in place.
        if (fineLocationGranted || coarseLocationGranted) {
            map.setMyLocationEnabled(false);
        }
    }

    public final GoogleMap.OnMyLocationChangeListener createLocationListener() {
        return new GoogleMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // The flag is set before the map work, so later fixes skip this block even if
                // adding the marker fails.
                if (!locationFetched) {
                    locationFetched = true;
                    LatLng loc = new LatLng(location.getLatitude(), location.getLongitude());
                    marker = new MarkerOptions().position(loc).title("");
                    map.addMarker(marker);
                    // moveCamera centres on the fix at once, then animateCamera zooms to level 10
                    // on the same point.
                    map.moveCamera(CameraUpdateFactory.newLatLng(loc));
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 10.0f));

                }
            }
        };
    }


    /**
     * Shows the "map not ready" toast on the false path, so callers only need to return.
     */
    public final boolean isMapReady() {
        if (map == null) {
            Toast.makeText(this, R.string.map_not_ready, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    public void moveMapToAddress(String placeName) {
        // Uses the device's default locale, and getFromLocationName asks for at most one match.
        Geocoder coder = new Geocoder(this, Locale.getDefault());
        List<Address> address;
        try {
            // May throw an IOException
            address = coder.getFromLocationName(placeName, 1);
            // A null or empty result returns quietly and leaves the map as it was.
            if (address == null || address.size() <= 0) {
                return;
            }
            final Address location = address.get(0);
            Log.e("result", location.getLatitude() + "\n" + location.getLongitude() + "\n");

            LatLng place = new LatLng(location.getLatitude(), location.getLongitude());
            if (map != null) {
                // clear removes every marker, including the one placed by the location listener,
                // so only the looked-up place stays marked.
                map.clear();
                map.addMarker(new MarkerOptions().position(place).title(""));
                map.moveCamera(CameraUpdateFactory.newLatLng(place));
                // The Handler posts to the thread that called this method, the UI thread when
                // reached from a search. It zooms to level 10 500 ms after the instant move.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 10.0f));
                    }
                }, 500);

            }

        } catch (IOException ex) {

            // A geocoder IOException is only logged; the details text has already been set, and
            // the map keeps its previous view.
            ex.printStackTrace();
        }
    }


    /**
     * Validates the typed number, then either shows the rate dialog or runs the lookup directly;
     * both paths end in the same display and lookup steps.
     */
    public void searchNumber() {
        Log.d("TAG", "The interstitial wasn't loaded yet.");
        try {
            mobileNumber = mobileInput.getText().toString();
            // A length of 4 or 10 avoids the invalid-number dialog, and only a length of 10 goes
            // on to the lookup. For example, "98765" (length 5) shows the dialog.
            if (mobileNumber.length() == 4 || mobileNumber.length() == 10) {
                if (mobileNumber.length() == 10) {
                    // When the stored flag reads "No", it is set to "Yes" and the rate dialog is
                    // shown instead. The lookup then runs from that dialog's dismiss listener.
                    if (preferences.getFirst_Time().equalsIgnoreCase("No")) {
                        preferences.setFirst_Time("Yes");
                        showRateDialog();
                    } else {
                        detailsContainer.setVisibility(View.VISIBLE);
                        startLayout.setVisibility(View.GONE);
                        // The full number is shown before mobileNumber is shortened. For example,
                        // code "91" and "9876543210" display as "+91-9876543210".
                        numberText.setText("+" + countryCode + "-" + mobileNumber);
                        setCountryForCode(countryCode);
                        // Keeps the first four characters as the lookup key; for example,
                        // "9876543210" becomes "9876".
                        mobileNumber = mobileNumber.substring(0, 4);
                        Log.d("mobile", "" + mobileNumber);
                        // data4.txt is searched first, and data5.txt only when it has no matching
                        // line.
                        String result = findLineInAsset("data4.txt", mobileNumber);
                        Log.e("result", result);
                        // An empty string means no line contained the key, or the asset could not
                        // be read.
                        if (result.equals("")) {
                            String result1 = findLineInAsset("data5.txt", mobileNumber);
                            if (result1.equals("")) {
                                // With no match in either file, the details layout is hidden and
                                // the fallback text is shown.
                                detailsLayout.setVisibility(View.GONE);

                                detailsText.setText("No details Available");
                            } else {
                                detailsLayout.setVisibility(View.VISIBLE);

                                // Field 1 and field 2 are joined with a dash, and field 2 is
                                // geocoded. For example, the line "9876,Alpha,Beta" shows
                                // "Alpha-Beta" and looks up "Beta". A line with fewer than three
                                // fields throws ArrayIndexOutOfBoundsException, which the catch
                                // below turns into the error toast.
                                detailsText.setText(result1.split(",")[1] + "-" + result1.split(",")[2]);
                                moveMapToAddress(result1.split(",")[2]);
                            }
                        } else {
                            detailsLayout.setVisibility(View.VISIBLE);

                            detailsText.setText(result.split(",")[1] + "-" + result.split(",")[2]);
                            moveMapToAddress(result.split(",")[2]);
                        }
                    }

                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Confirm");
                builder.setMessage("Please enter a valid mobile Number");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alert1 = builder.create();
                alert1.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(NewNumLocator_Activity_Four.this, "Error fetching Details try again after some time", Toast.LENGTH_SHORT).show();
        }
    }

    public void showRateDialog() {
        final Dialog rateDialog;
        // Full-dialog style, widened to 95% of the screen width. For example, 1080 px becomes 1026
        // px.
        rateDialog = new Dialog(this, R.style.fulldialog);
        rateDialog.setContentView(R.layout.rate_dialog_four);

        DisplayMetrics displayMetrics = getDeviceMetrics(this);
        int deviceWidth = displayMetrics.widthPixels;
        rateDialog.getWindow().getAttributes().width = (int) (deviceWidth * 0.95);

        // Both buttons dismiss the dialog, and so does the back key, so the dismiss listener runs
        // the lookup whichever way the dialog closes.
        rateDialog.findViewById(R.id.txtRate).setOnClickListener(v -> openPlayStore(rateDialog, v));

        rateDialog.findViewById(R.id.txtNo).setOnClickListener(v -> rateDialog.dismiss());
        rateDialog.show();
        // Set after show, but it only fires on dismissal, which can only follow a tap or back
        // press made after this line.
        rateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Repeats the lookup steps of searchNumber's direct branch, so a change to one
                // must be made in both.
                try {
                    detailsContainer.setVisibility(View.VISIBLE);
                    startLayout.setVisibility(View.GONE);
                    numberText.setText("+" + countryCode + "-" + mobileNumber);
                    setCountryForCode(countryCode);
                    // Shortens the static number to its first four characters, as in searchNumber.
                    mobileNumber = mobileNumber.substring(0, 4);
                    Log.d("mobile", "" + mobileNumber);
                    String result = findLineInAsset("data4.txt", mobileNumber);

                    if (result.equals("")) {
                        String result1 = findLineInAsset("data5.txt", mobileNumber);
                        if (result1.equals("")) {
                            detailsLayout.setVisibility(View.GONE);
                            detailsText.setText("No details Available");

                        } else {
                            detailsLayout.setVisibility(View.VISIBLE);

                            detailsText.setText(result1.split(",")[1] + "-" + result1.split(",")[2]);
                            moveMapToAddress(result1.split(",")[2]);
                        }
                    } else {
                        detailsLayout.setVisibility(View.VISIBLE);

                        detailsText.setText(result.split(",")[1] + "-" + result.split(",")[2]);
                        moveMapToAddress(result.split(",")[2]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(NewNumLocator_Activity_Four.this, "Error fetching Details try again after some time", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Dismissing first runs the lookup through the rate dialog's dismiss listener, then the store
     * page for this package opens through the market scheme.
     */
    private void openPlayStore(Dialog dialog, View v) {
        dialog.dismiss();
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Devices without an app for the market scheme get a toast instead of a crash.
            Toast.makeText(NewNumLocator_Activity_Four.this, "unable to find app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a new dialog on each call and points the webView and progressBar fields at its views;
     * PrivacyWebViewClient hides whichever progress bar was assigned last.
     */
    public void showPrivacy() {
        Dialog privacyDialog = new Dialog(this);
        privacyDialog.setContentView(R.layout.act_privacy_four);
        privacyDialog.findViewById(R.id.txtClose).setOnClickListener(v -> privacyDialog.dismiss());
        webView = privacyDialog.findViewById(R.id.webView);
        progressBar = privacyDialog.findViewById(R.id.progressBar);
        webView.setWebViewClient(new PrivacyWebViewClient());
        webView.loadUrl("http://privacy.example/privacypolicy.html");

        DisplayMetrics displayMetrics = getDeviceMetrics(this);
        int deviceHeight = displayMetrics.heightPixels;
        int deviceWidth = displayMetrics.widthPixels;
        // Height is 80% and width 90% of the screen. For example, 1920 x 1080 px gives 1536 x 972
        // px.
        privacyDialog.getWindow().getAttributes().height = (int) (deviceHeight * 0.8);
        privacyDialog.getWindow().getAttributes().width = (int) (deviceWidth * 0.90);
        privacyDialog.show();
    }

    /**
     * Turns the privacy string inside privacyText into an underlined accent-coloured link that
     * opens the privacy dialog.
     */
    public final void setupPrivacyLink() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showPrivacy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(getColor(R.color.colorAccent));
            }
        };

        // paths and spans are parallel arrays: spans[i] is applied to the text of paths[i].
        String[] paths = new String[]{getString(R.string.privacy)};
        ClickableSpan[] spans = new ClickableSpan[]{clickableSpan};
        applyClickableSpans(privacyText, paths, spans);
    }

    /**
     * spans must have at least as many entries as paths, because spans[i] is read for every index
     * of paths.
     */
    public void applyClickableSpans(TextView textView, String[] paths, ClickableSpan[] spans) {

        SpannableString ss = new SpannableString(textView.getText());

        for (int i = 0; i < paths.length; i++) {

            ClickableSpan span = spans[i];
            String path = paths[i];
            // Only the first occurrence is linked, and a path not found in the text is skipped.
            // For example, in "Read our Privacy Policy", "Privacy Policy" is found at 9 and spans
            // 9 to 23.
            int n = textView.getText().toString().indexOf(path);

            if (n > -1) {
                ss.setSpan(span, n, n + path.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setHighlightColor(Color.TRANSPARENT);// to prevent change color after touch
        // add ClickMovementMethod for start handling clicks otherwise they
        // not work
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // BufferType.SPANNABLE keeps the spans attached to the text the view shows.
        textView.setText(ss, TextView.BufferType.SPANNABLE);
    }
    /**
     * Keeps navigation inside the privacy dialog's WebView and hides the spinner once a page
     * finishes.
     */
    public class PrivacyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page, including links followed inside the dialog.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps tapped links in this WebView instead
            // of handing them to another app.
            view.loadUrl(url);
            return true;
        }
    }
    /**
     * Reached from the country code label, whose click listener is set in setupCountryList after
     * countryList is built.
     */
    public void showCountryDialog() {
        countryDialog = new Dialog(this, R.style.fulldialog);
        countryDialog.setContentView(R.layout.country_dialog);

        RecyclerView countryRecycler = countryDialog.findViewById(R.id.countryRv);
        countryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        final CountryAdapter adapter = new CountryAdapter(countryList);
        countryRecycler.setAdapter(adapter);
        SearchView searchView = countryDialog.findViewById(R.id.search);
        dataFoundText = countryDialog.findViewById(R.id.datafound);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters on every keystroke; returning false leaves the SearchView's default
                // handling in place.
                adapter.getFilter().filter(s);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });

        countryDialog.show();
    }

    /**
     * Shows the country list in the picker and narrows it by the search text; tapping a row sets
     * the country code and name on the main screen.
     */
    public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> implements Filterable {

        /**
         * countries is what the list shows, and allCountries is the source for filtering. Both
         * start as the same list; filtering replaces countries with a new list and never changes
         * allCountries.
         */
        public ArrayList<CountryEntry> countries, allCountries;
        public Filter filter = new Filter() {

            @Override
            public Filter.FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<CountryEntry> tempList = new ArrayList<>();
                // keep the countries whose name or code contains the typed text
                if (constraint != null && allCountries != null) {
                    int length = allCountries.size();
                    int i = 0;
                    while (i < length) {
                        CountryEntry item = allCountries.get(i);
                        if (item.getName().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                item.getCode().toLowerCase().contains(constraint.toString().toLowerCase()))
                            tempList.add(item);
                        i++;
                    }
                    filterResults.values = tempList;
                    filterResults.count = tempList.size();
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list and redraws it; an empty result shows the "no data" text
                // and a non-empty one hides it.
                countries = (ArrayList<CountryEntry>) results.values;
                notifyDataSetChanged();
                if (countries.size() == 0) {
                    dataFoundText.setVisibility(View.VISIBLE);
                } else {
                    dataFoundText.setVisibility(View.GONE);
                }
            }
        };

        @Override
        public Filter getFilter() {
            return filter;
        }
        /**
         * The given list is used both as the shown list and as the filter source.
         */
        public CountryAdapter(ArrayList<CountryEntry> countries) {
            this.countries = countries;
            this.allCountries = countries;
        }
        public class CountryViewHolder extends RecyclerView.ViewHolder {
            public ImageView flagImage;
            public TextView nameText, codeText;
            public LinearLayout itemContainer;

            public CountryViewHolder(View itemView) {
                super(itemView);
                flagImage = itemView.findViewById(R.id.imgFlag);
                nameText = itemView.findViewById(R.id.txtCountry);
                codeText = itemView.findViewById(R.id.txtCountryCode);
                itemContainer = itemView.findViewById(R.id.textView1);
            }
        }

        @Override
        public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent but not attached, which RecyclerView requires so it can add
            // the row itself.
            View view = LayoutInflater.from(NewNumLocator_Activity_Four.this).inflate(R.layout.spinner_layout, parent, false);
            return new CountryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CountryViewHolder holder, final int position) {

            holder.flagImage.setImageResource(countries.get(position).getFlag());
            holder.nameText.setText(countries.get(position).getName());
            holder.codeText.setText(countries.get(position).getCode());
            // position is the one bound for this row; notifyDataSetChanged after filtering rebinds
            // rows, so the click reads the current filtered entry.
            holder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the picker first, then applies the choice to the main screen.
                    countryDialog.dismiss();
                    Log.e("value", countries.get(position).getCode());
                    // Stores the code without its plus, updates the code label and sets the
                    // country name. Each code in setupCountryList has a case here.
                    switch (countries.get(position).getCode()) {
                        case "+91":
                            countryCode = "91";
                            countryText.setText("India");
                            countryCodeText.setText("+" + countryCode);
                            break;
                        case "+92":
                            countryCode = "92";
                            countryCodeText.setText("+" + countryCode);
                            countryText.setText("Pakistan");
                            break;
                            case "+39":
                            countryCode = "39";
                            countryCodeText.setText("+" + countryCode);
                            countryText.setText("Italy");

                            break;
                        case "+54":
                            countryCode = "54";
                            countryCodeText.setText("+" + countryCode);
                            countryText.setText("Argentina");
                            break;
                        case "+61":
                            countryCode = "61";
                            countryText.setText("Australia");
                            countryCodeText.setText("+" + countryCode);
                            break;
                        case "+60":
                            countryCode = "60";
                            countryCodeText.setText("+" + countryCode);
                            countryText.setText("Malaysia");

                            break;
                        case "+86":
                            countryCode = "86";
                            countryCodeText.setText("+" + countryCode);
                            countryText.setText("China");
                            break;
                        case "+57":
                            countryCode = "57";
                            countryCodeText.setText("+" + countryCode);
                            countryText.setText("Columbia");
                            break;
                        case "+81":
                            countryCode = "81";
                            countryText.setText("Japan");
                            countryCodeText.setText("+" + countryCode);
                            break;
                        case "+41":
                            countryCode = "41";
                            countryCodeText.setText("+" + countryCode);
                            countryText.setText("Switzerland");

                            break;
                        case "+44":
                            countryCode = "44";
                            countryCodeText.setText("+" + countryCode);
                            countryText.setText("UK");

                            break;
                        case "+234":
                            countryCode = "234";
                            countryText.setText("Nigeria");
                            countryCodeText.setText("+" + countryCode);
                            break;
                        case "+1":
                            countryCode = "1";
                            countryCodeText.setText("+" + countryCode);
                            countryText.setText("USA");
                            break;
                        case "+62":
                            countryCode = "62";
                            countryCodeText.setText("+" + countryCode);
                            countryText.setText("Indonesia");
                            break;
                        case "+249":
                            countryCode = "249";
                            countryCodeText.setText("+" + countryCode);
                            countryText.setText("Sudan");
                            break;
                        case "+852":
                            countryCode = "852";
                            countryCodeText.setText("+" + countryCode);
                            countryText.setText("Hong Kong");
                            break;
                        case "+66":
                            countryCode = "66";
                            countryCodeText.setText("+" + countryCode);
                            countryText.setText("Thailand");
                            break;
                        case "+27":
                            countryCode = "27";
                            countryCodeText.setText("+" + countryCode);
                            countryText.setText("South Africa");
                            break;
                        case "+49":
                            countryCode = "49";
                            countryText.setText("Germany");
                            countryCodeText.setText("+" + countryCode);
                            break;
                        case "+256":
                            countryCode = "256";
                            countryCodeText.setText("+" + countryCode);
                            countryText.setText("Uganda");
                            break;
                        case "+263":
                            countryCode = "263";
                            countryCodeText.setText("+" + countryCode);
                            countryText.setText("Zimbabwe");
                            break;
                        case "+966":
                            countryCode = "966";
                            countryText.setText("Saudi Arabia");
                            countryCodeText.setText("+" + countryCode);
                            break;
                        case "+48":
                            countryCode = "48";
                            countryCodeText.setText("+" + countryCode);
                            countryText.setText("Poland");
                            break;
                        case "+64":
                            countryCode = "64";
                            countryCodeText.setText("+" + countryCode);
                            countryText.setText("New Zealand");
                            break;
                        case "+98":
                            countryCode = "98";
                            countryCodeText.setText("+" + countryCode);
                            countryText.setText("Iran");
                            break;
                        case "+94":
                            countryCode = "94";
                            countryCodeText.setText("+" + countryCode);
                            countryText.setText("Sri Lanka");
                            break;
                        case "+34":
                            countryCode = "34";
                            countryCodeText.setText("+" + countryCode);
                            countryText.setText("Spain");
                            break;
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, so the row count follows the last published filter result.
            return countries.size();
        }
    }
    /**
     * Builds the picker's country entries, sets "91" as the default code, enables the picker on
     * the code label and requests the map; it runs from the interstitial close callback.
     */
    public final void setupCountryList() {

        countryList = new ArrayList<>();
        countryList.add(new CountryEntry("India", "+91", R.drawable.flag_in));
        countryList.add(new CountryEntry("Iran", "+98", R.drawable.flag_ir));
        countryList.add(new CountryEntry("Italy", "+39", R.drawable.flag_it));
        countryList.add(new CountryEntry("Pakistan", "+92", R.drawable.flag_pk));
        countryList.add(new CountryEntry("UK", "+44", R.drawable.flag_gb));
        countryList.add(new CountryEntry("Columbia", "+57", R.drawable.flag_co));
        countryList.add(new CountryEntry("Malaysia", "+60", R.drawable.flag_my));
        countryList.add(new CountryEntry("New Zealand", "+64", R.drawable.flag_nz));
        countryList.add(new CountryEntry("USA", "+1", R.drawable.flag_us));
        countryList.add(new CountryEntry("Germany", "+49", R.drawable.flag_de));
        countryList.add(new CountryEntry("Japan", "+81", R.drawable.flag_jp));
        countryList.add(new CountryEntry("Saudi Arabia", "+966", R.drawable.flag_sa));
        countryList.add(new CountryEntry("Australia", "+61", R.drawable.flag_au));
        countryList.add(new CountryEntry("Nigeria", "+234", R.drawable.flag_ng));
        countryList.add(new CountryEntry("China", "+86", R.drawable.flag_cn));
        countryList.add(new CountryEntry("South Africa", "+27", R.drawable.flag_za));
        countryList.add(new CountryEntry("Sri Lanka", "+94", R.drawable.flag_lk));
        countryList.add(new CountryEntry("Switzerland", "+41", R.drawable.flag_sz));
        countryList.add(new CountryEntry("Thailand", "+66", R.drawable.flag_th));
        countryList.add(new CountryEntry("Hong Kong", "+852", R.drawable.flag_hk));
        countryList.add(new CountryEntry("Indonesia", "+62", R.drawable.flag_id));
        countryList.add(new CountryEntry("Poland", "+48", R.drawable.flag_pl));
        countryList.add(new CountryEntry("Spain", "+34", R.drawable.flag_es));
        countryList.add(new CountryEntry("Uganda", "+256", R.drawable.flag_ug));
        countryList.add(new CountryEntry("Sudan", "+249", R.drawable.flag_sd));
        countryList.add(new CountryEntry("Zimbabwe", "+263", R.drawable.flag_zw));
        countryList.add(new CountryEntry("Argentina", "+54", R.drawable.flag_ar));

        // Default code set here and shown with a leading plus.
        countryCode = "91";
        countryCodeText.setText("+" + countryCode);
        countryCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCountryDialog();
            }
        });
        // The fragment with id map is cast to SupportMapFragment. getMapAsync later calls
        // onMapReady on this activity.
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        fragment.getMapAsync(this);

    }

    /**
     * Static entry point used from the interstitial callback, where this refers to the anonymous
     * callback rather than the activity.
     */
    public static void populateCountries(NewNumLocator_Activity_Four newNumLocator_activity_four) {
        newNumLocator_activity_four.setupCountryList();
    }
    /**
     * Sets only the country name for a code without the plus. A code with no case, such as the
     * empty default before setup, leaves countryText unchanged. Each code in setupCountryList has
     * a case.
     */
    public final void setCountryForCode(String code) {

        switch (code) {
            case "91":
                countryText.setText("India");
                break;
            case "92":
                countryText.setText("Pakistan");
                break;
            case "98":
                countryText.setText("Iran");
                break;
            case "1":
                countryText.setText("USA");
                break;
            case "39":
                countryText.setText("Italy");

                break;
            case "234":
                countryText.setText("Nigeria");
                break;
            case "44":
                countryText.setText("UK");
                break;
            case "966":
                countryText.setText("Saudi Arabia");
                break;
            case "27":
                countryText.setText("South Africa");
                break;
            case "81":
                countryText.setText("Japan");
                break;
            case "54":
                countryText.setText("Argentina");

                break;
            case "86":
                countryText.setText("China");

                break;
            case "57":

                countryText.setText("Columbia");

                break;
            case "60":

                countryText.setText("Malaysia");

                break;
            case "64":

                countryText.setText("New Zealand");

                break;
            case "61":
                countryText.setText("Australia");

                break;
            case "62":
                countryText.setText("Indonesia");
                break;
            case "34":
                countryText.setText("Spain");
                break;
            case "66":
                countryText.setText("Thailand");
                break;
            case "49":
                countryText.setText("Germany");
                break;
            case "48":
                countryText.setText("Poland");

                break;


            case "41":
                countryText.setText("Switzerland");
                break;

            case "94":
                countryText.setText("Sri Lanka");
                break;

            case "852":
                countryText.setText("Hong Kong");
                break;

            case "249":
                countryText.setText("Sudan");
                break;

            case "263":
                countryText.setText("Zimbabwe");
                break;

            case "256":
                countryText.setText("Uganda");
                break;

        }

    }

    /**
     * Returns the stored activity field; onMapReady's rationale dialog uses it to request
     * permissions.
     */
    public static Activity getActivity(NewNumLocator_Activity_Four newNumLocator_activity_four) {
        return newNumLocator_activity_four.activity;
    }

    /**
     * Static wrapper that forwards to setCountryForCode on the given instance.
     */
    public static void applyCountryCode(NewNumLocator_Activity_Four newNumLocator_activity_four, String countryCode) {
        newNumLocator_activity_four.setCountryForCode(countryCode);
    }

    /**
     * Reads the named asset as UTF-8 line by line and returns the first line containing the search
     * text. It returns an empty string when no line matches or when an IOException occurs, for
     * example a missing file.
     */
    public String findLineInAsset(String fileName, String search) {
        String returnName = "";
        AssetManager assetManager = getAssets();
        InputStream inputStream = null;
        String line;
        try {
            inputStream = assetManager.open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

            while ((line = reader.readLine()) != null) {

                // contains matches anywhere in the line, not only at its start. "9876" would match
                // "9876,Alpha,Beta" but also any earlier line holding 9876 in another field, and
                // the first such line wins.
                if (line.contains(search)) {
                    returnName = line;
                    return returnName;
                }
            }
        } catch (IOException e) {
        }
        return returnName;
    }
}
