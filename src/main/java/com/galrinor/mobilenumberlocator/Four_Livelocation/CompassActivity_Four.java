/*
 * Shows a compass needle and a direction text driven by CompassSensor readings, plus the device's
 * latitude and longitude from a single fused-location fix. initViews finds the views, reads
 * display settings and asks for location and camera permissions. It then shows a loading spinner,
 * creates the sensor and requests location updates. The first location result fills the coordinate
 * texts, dismisses the spinner and stops the updates. The sensor starts in onStart and onResume
 * and stops in onPause and onStop. A long press on the location area shares a maps link to the
 * last fix.
 */
package com.galrinor.mobilenumberlocator.Four_Livelocation;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;

import unnamed.AppSettings;
import unnamed.AzimuthFormatter;
import unnamed.BaseActivity;
import unnamed.CompassSensor;

public class CompassActivity_Four extends BaseActivity implements View.OnLongClickListener{

    /**
     * Read from the AppSettings key "switch_Value". A value of 0 or 1 shows the coordinate texts,
     * 2 hides them, and any other value leaves the visibility set by the layout.
     */
    public int switchValue;
    public int locationSwitch;
    public int angleSwitch;
    public int settingValue;
    /**
     * This field is static, so the value from loadCompassSetting is shared across instances and
     * stays after the activity ends.
     */
    public static boolean valueSwitch;
    public final PopupWindow popupWindow = null;
    public AppSettings settings;
    public ImageView compassView;
    public TextView northText, latText, longText;
    public RelativeLayout locationLayout;
    public FusedLocationProviderClient locationClient;
    public LocationCallback locationCallback;
    public LocationRequest locationRequest;
    public ProgressDialog loadingDialog;
    /**
     * Set once the unsupported dialog has been shown. Both the check and the set run on the UI
     * thread, so repeated unavailable callbacks show the dialog only once.
     */
    public boolean unsupported=false;
    public boolean isStarted = false;
    public boolean isStopped = false;
    /**
     * Null until the first location result arrives. Until then a long press shares nothing.
     */
    public Location lastLocation = null;
    public AzimuthFormatter formatter;
    public ImageView compassImage;
    public TextView directionText;
    public CompassSensor compassSensor;

    /**
     * Returns false at the first permission that is not granted. A null context, a null array or
     * an empty array all return true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Each callback posts its work through runOnUiThread, so the view updates run on the UI thread
     * whichever thread CompassSensor calls from.
     */
    public final CompassSensor.CompassSensorListener createSensorListener() {

        return new CompassSensor.CompassSensorListener() {

            @Override
            public void onSensorUnavailable() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!unsupported)
                            showUnsupportedDialog();

                    }
                });
            }

            @Override
            public void onAzimuthChanged(final float azimuth) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rotateNeedle(azimuth);
                        showDirectionText(azimuth);
                    }
                });
            }

            @Override
            public void onAxisChanged(final float[] axis) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        roundValues(axis);
                    }
                });
            }
        };


    }

    /**
     * The dialog cannot be cancelled, so Close is the only way out. Close also cancels the loading
     * spinner shown by initViews.
     */
    public final void showUnsupportedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CompassActivity_Four.this);
        builder.setMessage("Your Device Dosen't Support the compass")
                .setCancelable(false)
                .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // initViews creates loadingDialog before it creates the sensor, so the
                        // dialog exists by the time a sensor callback can lead here.
                        loadingDialog.cancel();
                    }
                })
                .show();
        unsupported = true;

    }

    /**
     * Asks for all three permissions at once with request code 1, which onRequestPermissionsResult
     * checks. Nothing is asked when all of them are already granted.
     */
    public void requestLocationPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA};
        if (!hasPermissions(this, permissions)) {
            if (!hasPermissions(this, permissions)) {
                ActivityCompat.requestPermissions(this, permissions, 1);
            }
        }
    }

    /**
     * Creates the sensor and attaches the listener. The lifecycle methods below start and stop it,
     * and each of them skips a null sensor.
     */
    public final void startCompassSensor() {
        compassSensor = new CompassSensor(this);
        compassSensor.setListener(createSensorListener());
    }

    /**
     * Closing settings is skipped when initViews never created it.
     */
    @Override
    public void finish() {
        super.finish();
        if (settings != null) {
            settings.close();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_compass_four;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Portrait is locked, so the layout is never rebuilt by a rotation while the dialogs and
        // location updates are pending.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AllNativeAds.NativeBanner(this, findViewById(R.id.adsContainer));
        this.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        formatter = new AzimuthFormatter(this);
        compassImage = this.findViewById(R.id.img_compass);
        directionText = this.findViewById(R.id.txt_north);

        locationLayout = findViewById(R.id.comp_activity_location_linearLayout);
        locationLayout.setOnLongClickListener(this);
        compassView = findViewById(R.id.img_compass);
        northText = findViewById(R.id.txt_north);
        latText = findViewById(R.id.txt_lat);
        longText = findViewById(R.id.txt_long);

        settings = new AppSettings(CompassActivity_Four.this);

        // Each value comes from AppSettings by key. Only switchValue affects the views in this
        // class.
        switchValue = settings.getInt("switch_Value");
        locationSwitch = settings.getInt("Switch_location");
        angleSwitch = settings.getInt("Switch_angle");
        settingValue = settings.getInt("setting_value");

        if (switchValue == 0 || switchValue == 1) {
            latText.setVisibility(View.VISIBLE);
            longText.setVisibility(View.VISIBLE);

        } else if (switchValue == 2) {
            latText.setVisibility(View.INVISIBLE);
            longText.setVisibility(View.INVISIBLE);
        }

        loadCompassSetting();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            requestLocationPermissions();
        }


        // The spinner cannot be cancelled, so it stays until the first location result dismisses
        // it or Close on the unsupported dialog cancels it.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Loading");
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setProgress(0);
        loadingDialog.show();

        startCompassSensor();

        locationClient = LocationServices.getFusedLocationProviderClient(this);
        buildLocationRequest();

        // The callback must exist before requestLocationUpdates reads it below.
        createLocationCallback(this);

        // Updates start only when both location permissions are granted. Otherwise permission is
        // asked for again, and onRequestPermissionsResult starts the updates once all three
        // permissions, CAMERA included, are granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED)
        ) {
            locationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    null);
        } else {
            requestLocationPermissions();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1000 is handled. With a non-empty provider list and at least one
        // location permission granted, updates are requested. With an empty or missing list, the
        // request and callback are rebuilt but no updates start.
        if (requestCode == 1000) {
            String providers = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (providers != null && !providers.equals("")) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                locationClient.requestLocationUpdates(
                        locationRequest,
                        locationCallback,
                        null);
            } else {
                buildLocationRequest();

                createLocationCallback(this);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If any of the three permissions is missing, CAMERA included, the method shows a toast
        // and starts no updates.
        if (requestCode == 1) {
            if (!hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION
                    , Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA)) {
                Toast.makeText(this, "Permission not granted", Toast.LENGTH_SHORT).show();
                return;

            } else {

                // Removes any updates initViews already requested, then replaces the client
                // before updates are requested again.
                locationClient.removeLocationUpdates(locationCallback);
                locationClient = LocationServices.getFusedLocationProviderClient(this);
                buildLocationRequest();

                createLocationCallback(this);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                        == PackageManager.PERMISSION_GRANTED)
                ) {
                    locationClient.requestLocationUpdates(
                            locationRequest,
                            locationCallback,
                            null);
                } else {
                    requestLocationPermissions();
                }
            }
        }
    }

    /**
     * The image is turned against the heading. An azimuth of 90 sets a rotation of -90, a quarter
     * turn counter-clockwise.
     */
    public final void rotateNeedle(float azimuth) {
        compassImage.setRotation(-azimuth);
    }

    public final void roundValues(float[] axisCopy) {
        Math.round(axisCopy[0]);
        Math.round(axisCopy[1]);
        Math.round(axisCopy[2]);
    }

    /**
     * The text for the azimuth comes from AzimuthFormatter, which initViews creates before the
     * sensor exists.
     */
    public final void showDirectionText(float azimuth) {
        directionText.setText(formatter.format(azimuth));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Updates still run here when no fix arrived before the screen closed.
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }


    /**
     * Reads "value_switch" from the private "SharedPref" file into the static valueSwitch. The
     * value is false when the key is absent.
     */
    public final void loadCompassSetting() {
        SharedPreferences pref = getSharedPreferences("SharedPref", Context.MODE_PRIVATE);
        valueSwitch = pref.getBoolean("value_switch", false);
    }

    @Override
    public boolean onLongClick(View view) {

        // Returns true in every case, so the long press is always consumed. Without a fix there is
        // nothing to share.
        if (view.getId() == R.id.comp_activity_location_linearLayout) {
            if (lastLocation == null) return true;
            // Builds a directions link from latitude and longitude joined by a comma. For example,
            // 12.97 and 77.59 give daddr=12.97,77.59.
            String uri = "http://maps.google.com/maps?daddr=" + lastLocation.getLatitude() + "," + lastLocation.getLongitude();
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Location");
                share.putExtra(Intent.EXTRA_TEXT, uri);
                // A chooser lets the user pick the receiving app. Any failure to start it is
                // swallowed by the empty catch.
                startActivity(Intent.createChooser(share, "choose one"));
            } catch (Exception e) {

            }

        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (compassSensor != null) {
            compassSensor.stop();
        }
    }

    /**
     * super is not called, so a back press does not finish the activity here. Only the
     * interstitial helper is invoked.
     */
    @Override
    public void onBackPressed() {
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(CompassActivity_Four.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (compassSensor != null) {
            compassSensor.start();
        }
    }


    /**
     * onStart and onResume both call start, and onPause and onStop both call stop. When the
     * activity comes to the front, start runs twice in a row.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.d("CompassActivity", "start compass");
        if (compassSensor != null) {
            compassSensor.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (compassSensor != null) {
            compassSensor.stop();
        }
    }

    /**
     * Replaces locationCallback with one that reads lastLocation, the coordinate texts,
     * loadingDialog and locationClient from the activity.
     */
    public final void createLocationCallback(final Context context) {
        locationCallback = new LocationCallback() {

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // getLastLocation gives the newest fix in the delivered batch.
                Location location = locationResult.getLastLocation();
                lastLocation = location;

                Log.i("CompassActivity", "Location " + location.toString());
                latText.setText(location.getLatitude() + "");
                longText.setText(location.getLongitude() + "");

                Log.i("CompActivity", location.toString());
                try {
                    // Any exception from dismiss is printed, and the callback still goes on to
                    // remove updates.
                    loadingDialog.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the first location is needed, so updates stop here
                if (locationClient != null) {
                    locationClient.removeLocationUpdates(locationCallback);
                }
            }
        };
    }

    /**
     * Builds a fresh request each time. It must run before requestLocationUpdates, which reads
     * locationRequest.
     */
    public void buildLocationRequest() {
        // The intervals are in milliseconds. Asking for 2 ms, with 1 ms as the fastest and no
        // minimum distance, requests fixes as often as the provider allows, and the callback stops
        // after the first one.
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(2L);
        locationRequest.setFastestInterval(1L);
        locationRequest.setSmallestDisplacement(0);
    }

}
