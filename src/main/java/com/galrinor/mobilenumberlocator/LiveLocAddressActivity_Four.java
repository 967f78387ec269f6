/*
 * Shows the device's current latitude, longitude and first address line, refreshed through fused
 * location updates from Google Play services. initViews shows ads, offers a GPS settings dialog
 * once the interstitial closes if GPS is off, checks Play services, and builds the API client and
 * location request. onStart connects the client, onConnected starts updates when a location
 * permission is granted, and each onLocationChanged stores the fix and calls updateUi. updateUi
 * reverse-geocodes on a background thread and writes the views on the UI thread. onPause stops
 * updates and onStop disconnects, so updates run only while the activity is visible.
 */
package com.galrinor.mobilenumberlocator;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.sdk.ads.ads.onInterCloseCallBack;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.BaseActivity;

public class LiveLocAddressActivity_Four extends BaseActivity implements LocationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {


    /**
     * Created in initViews and connected in onStart; starting and stopping updates both go through
     * it while it is connected.
     */
    public GoogleApiClient apiClient;
    /**
     * Looked up in onResume only while GPS is enabled; until then they stay null and updateUi
     * leaves them untouched.
     */
    public TextView latitudeView, longitudeView, addressView;
    /**
     * Latest fix from onLocationChanged; while it is null, updateUi does nothing and
     * geocodeLocation returns null.
     */
    public Location lastLocation;
    public LatLng latLng;
    public Geocoder geocoder;
    /**
     * Geocoder results for the latest fix, written by geocodeLocation on the worker thread and
     * again on the UI thread by updateUi.
     */
    public List<Address> addressList;
    /**
     * Asks the geocoder for at most one address, which is all formatFirstAddressLine reads.
     */
    public int maxResults = 1;
    public String lastUpdateTime;
    public LocationManager locationManager;
    // Location update intervals in milliseconds
    private static final long UPDATE_INTERVAL = 60000L;
    /**
     * With the fastest interval equal to the normal one, this activity receives fixes at most once
     * a minute, even when other apps request faster ones.
     */
    private static final long FASTEST_INTERVAL = 60000L;

    public LocationRequest locationRequest;
    public boolean updatesStarted = false;
    public boolean paused = false;


    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("LocationDetails", "Connection failed: " + connectionResult.toString());
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_livelocaddress_four;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        AllNativeAds.NativeAds(LiveLocAddressActivity_Four.this, findViewById(R.id.adsContainer));
        // The GPS check runs only once the interstitial closes, so the enable-GPS dialog appears
        // after the ad rather than over it.
        IntertitialAdsEvent.ShowInterstitialAdsOnListener(LiveLocAddressActivity_Four.this, new onInterCloseCallBack() {
            @Override
            public void onAdsClose() {
                final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                    promptEnableGps(LiveLocAddressActivity_Four.this);

                }
            }

        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        checkPlayServices();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Building the GoogleApi client
            apiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }

        // The request must exist before onConnected fires, since startLocationUpdates passes it to
        // the fused provider.
        configureLocationRequest();
    }


    @Override
    public void onBackPressed() {
        // Back handling is handed entirely to the interstitial helper; super.onBackPressed is not
        // called here.
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(LiveLocAddressActivity_Four.this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d("LocationDetails", "Firing onLocationChanged..............................................");
        lastLocation = location;
        lastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        updateUi();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Updates can only be removed through a connected client, hence the check; onStop
        // disconnects afterwards.
        if (apiClient.isConnected()) {
            stopLocationUpdates();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // On first launch the connect from onStart is usually still pending here, so updates begin
        // in onConnected instead; this branch restarts them on later resumes while the client
        // stays connected.
        if (apiClient.isConnected()) {
            startLocationUpdates();
            Log.d("LocationDetails", "Location update resumed .....................");
        }
        
        // Views are bound only when GPS is on, so coming back from the settings screen with GPS
        // turned on binds them and later fixes fill them in.
        if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
            latitudeView = findViewById(R.id.latitude);
            longitudeView = findViewById(R.id.longitude);
            addressView = findViewById(R.id.fieldAddressLine);
        }

    }


    @Override
    public void onStart() {
        super.onStart();

        Log.d("LocationDetails", "onStart fired ..............");
        // connect is asynchronous; success arrives in onConnected and failure in
        // onConnectionFailed.
        apiClient.connect();

    }


    @Override
    public void onStop() {
        super.onStop();

        Log.d("LocationDetails", "onStop fired ..............");
        // Paired with connect in onStart, so the client is connected only while the activity is
        // started.
        apiClient.disconnect();
        Log.d("LocationDetails", "isConnected ...............: " + apiClient.isConnected());
    }

    /**
     * Static entry used from the interstitial callback to open the GPS dialog on the given
     * activity.
     */
    public static void promptEnableGps(LiveLocAddressActivity_Four liveLocAddressActivity) {
        liveLocAddressActivity.showGpsDialog();
    }

    public final void showGpsDialog() {
        // The dialog cannot be dismissed by back or outside taps; Yes opens the system location
        // settings and No only closes it.
        new AlertDialog.Builder(this).setMessage(
                "Your GPS seems to be disabled, do you want to enable it?").setCancelable(false).setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(
                                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();

            }
        }).create().show();
    }

    /**
     * Configure the GPS settings using Location Request.
     */
    public void configureLocationRequest() {



        locationRequest = new LocationRequest();
        locationRequest.setInterval(UPDATE_INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);
        // Balanced power accuracy favours battery over precision; together with the one-minute
        // intervals this sets how often and how precisely fixes arrive.
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

    }

    /*** Get the first line for address for the given location*/
    public String formatFirstAddressLine(final Context context) {

        // Returns the first line of the first address, or null when geocoding produced no list or
        // an empty one.
        if (addressList != null && addressList.size() > 0) {
            final Address address = addressList.get(0);

            Log.e("Harlan", "getAddressLine: "+address.getAddressLine(0));

            final StringBuilder fullString = new StringBuilder();
            fullString.append(address.getAddressLine(0));

            return fullString.toString();
        }
        return null;

    }


    /*** Get list of address for the given location*/
    public List<Address> geocodeLocation(final Context context) {

        // Returns null when there is no fix yet or the geocoder throws IOException, such as when
        // its lookup fails; otherwise it returns the geocoder's result for the current fix.
        if (lastLocation != null) {

            try {
                geocoder = new Geocoder(getApplicationContext(),
                        Locale.ENGLISH);
                addressList = geocoder.getFromLocation(
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude(), maxResults);
                Log.d("LocationDetails", "Address in Geocoder" + addressList);
                return addressList;
            } catch (IOException e) {
                Log.e("LocationDetails", "Impossible to connect to Geocoder", e);
                return null;
            }
        }
        return null;
    }


    public final boolean checkPlayServices() {
        // Any code other than SUCCESS shows Play services' own error dialog with request code 0
        // and returns false.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(LiveLocAddressActivity_Four.this);
        Log.d("LocationDetails", "onStart fired .google play .............");
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }
        // showing the dialog to download google play
        GooglePlayServicesUtil.getErrorDialog(resultCode, LiveLocAddressActivity_Four.this, 0).show();

        return false;

    }


    /**
     * Starting the location updates
     */
    public void startLocationUpdates() {

        // Updates are requested if either fine or coarse location permission is granted; with
        // neither, nothing is requested and no permission prompt is shown here.
        if (ContextCompat.checkSelfPermission(LiveLocAddressActivity_Four.this, Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(LiveLocAddressActivity_Four.this, Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED
                ) {
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    apiClient, locationRequest, this);
            Log.d("LocationDetails", "Location update started ..............: ");
        }
    }
    /**
     * Stop the location updates
     */

    public void stopLocationUpdates() {
        // Removes this activity as listener; onPause calls it only while the client is connected.
        LocationServices.FusedLocationApi.removeLocationUpdates(
                apiClient, this);
        Log.d("LocationDetails", "Location update stopped .......................");
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d("LocationDetails", "onConnected - isConnected ...............: " +
                apiClient.isConnected());
        // Starting here covers the first connection after onStart, which onResume misses because
        // connect has not finished yet.
        startLocationUpdates();
    }
    public final void updateUi() {


        Log.d("LocationDetails", "UI update initiated .............");
        if (lastLocation != null) {
            // Coordinates are turned into strings now, from this fix, so the text shown matches
            // the fix even if lastLocation changes before the worker finishes.
            final String latitude = String.valueOf(lastLocation
                    .getLatitude());
            final String longitude = String
                    .valueOf(lastLocation.getLongitude());

            // Every fix triggers a new geocode that overwrites addressList. The geocoder may wait
            // on the network, so it runs on a background thread and the views are set back on the
            // UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<Address> addresses = geocodeLocation(getApplicationContext());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reassigns the field on the UI thread so formatFirstAddressLine reads
                            // this fix's result; for example, a fix at 12.97, 77.59 with one
                            // geocoded address shows "12.97", "77.59" and that address's first
                            // line.
                            addressList = addresses;

                            String address="";
                            // Coordinates are written only together with an address; when
                            // geocoding yields nothing the views keep their previous text.
                            if (addressList != null && addressList.size() > 0) {
                                address = formatFirstAddressLine(LiveLocAddressActivity_Four.this);
                                if (latitudeView != null && longitudeView != null
                                        && addressView != null) {
                                    latitudeView.setText(latitude);
                                    longitudeView.setText(longitude);
                                    addressView.setText(address);
                                }
                            }
                        }
                    });
                }
            }).start();

            latLng = new LatLng(lastLocation.getLatitude(),
                    lastLocation.getLongitude());

        }

    }


}
