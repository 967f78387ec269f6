/*
 * Shows a screen with a switch whose on/off state is kept in the "caller_name_speaker" boolean
 * preference, plus buttons that open the call settings and audio settings screens. Ads are loaded
 * and shown as the screen is created, and back navigation goes through the ad helper. Static
 * helpers find the device's built-in dialer and ask the system to make it the default dialer,
 * after a confirmation dialog.
 */
package com.galrinor.mobilenumberlocator.CallAnnouncer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.sdk.ads.adsCode.AllAdsKeyPlace;
import com.sdk.ads.adsCode.AllCommonAds;
import com.galrinor.mobilenumberlocator.CallAnnouncer.utils.MySharedPrefrence;
import com.galrinor.mobilenumberlocator.R;

import java.util.List;

public class AnnouncerActivity extends Activity {

    /**
     * onActivityResult shows its toast only for a result with this request code and RESULT_OK.
     */
    private static final int REQUEST_ID = 1;
    // Request Code to determine who the result is from.
    public static final int SYSTEM_DIALER_REQ = 321;

    /**
     * Bound in onCreate; its checked state always mirrors the stored preference.
     */
    Switch callerAnnouncer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcer);

        AllAdsKeyPlace.LoadInterstitialAds(AnnouncerActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(AnnouncerActivity.this);
        AllCommonAds.NativeAd(AnnouncerActivity.this, (ViewGroup) findViewById(R.id.adsContainer));

        findViewById(R.id.back_press_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        callerAnnouncer = (Switch) findViewById(R.id.callannouncer);

        // The cast unboxes the stored value, so the switch shows the saved setting each time the
        // screen opens.
        callerAnnouncer.setChecked((Boolean) MySharedPrefrence.getValue(AnnouncerActivity.this, "caller_name_speaker"));
        callerAnnouncer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Writes the new state, then reads it back into the switch so the control
                    // shows what was actually stored.
                    MySharedPrefrence.setValue(AnnouncerActivity.this, "caller_name_speaker", true);
                    callerAnnouncer.setChecked((Boolean) MySharedPrefrence.getValue(AnnouncerActivity.this, "caller_name_speaker"));
                } else {
                    MySharedPrefrence.setValue(AnnouncerActivity.this, "caller_name_speaker", false);
                    callerAnnouncer.setChecked((Boolean) MySharedPrefrence.getValue(AnnouncerActivity.this, "caller_name_speaker"));

                }
            }
        });
    }

    /**
     * Acts only on Android M or later, and the context must be an Activity because the request is
     * started for a result. On older versions nothing happens, and any exception, including a
     * failed cast, is printed and swallowed.
     */
    public static void setSystemDailer(Context context) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                Intent intent = new Intent();
                intent.setAction(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
                intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getSystemDialer(context));
                ((Activity) context).startActivityForResult(intent, SYSTEM_DIALER_REQ);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the package of the first ACTION_DIAL handler flagged as a system app, in the order
     * PackageManager lists them, or null when none matches.
     */
    public static String getSystemDialer(Context context) {
        Intent i = new Intent(Intent.ACTION_DIAL);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(i, 0);
        for (ResolveInfo ri : list) {
            ActivityInfo ai = ri.activityInfo;
            if ((ai.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                Log.d("Dialer", "onStart: " + ai.packageName);
                return ai.packageName;
            }
        }
        return null;
    }

    /**
     * Back and outside taps cannot close the dialog. Only the button continues: it calls
     * setSystemDailer and then dismisses the dialog.
     */
    public static void showDialogToSetSystemApp(final Context context) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage("Click OK to change Dialer on next Pop up");
        dialog.setCancelable(false);
        dialog.setPositiveButton("Got it", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setSystemDailer(context);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and results are ignored, and super is not called.
        if (requestCode == REQUEST_ID && resultCode == Activity.RESULT_OK) {

            Toast.makeText(this, "Your app is now the default dialer app", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Takes a View to fit the click-handler signature; opens CallSettingActivity on top of this
     * screen.
     */
    public void callSettings(View view) {
        startActivity(new Intent(AnnouncerActivity.this, CallSettingActivity.class));
    }

    public void audioSettings(View view) {
        startActivity(new Intent(AnnouncerActivity.this, AudioSettingActivity.class));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so closing the screen is left to CloseActivityWithAds.
        AllAdsKeyPlace.CloseActivityWithAds(AnnouncerActivity.this, "True");
    }
}
