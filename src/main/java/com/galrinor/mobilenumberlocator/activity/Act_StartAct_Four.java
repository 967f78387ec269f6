/*
 * Start screen with a side drawer, rate, share and privacy links, an exit confirmation dialog, and
 * a Start button that leads to ActivityAllOption_Four. The path through Start goes: overlay
 * permission first, then checkPermissions for ten runtime permissions. If all are granted the next
 * screen opens at once; otherwise the answer arrives in onRequestPermissionsResult with request
 * code 1. onCreate reads the first-time preference before it writes true, so whether an
 * interstitial is requested depends on a value stored by an earlier launch. Back closes an open
 * drawer first, and otherwise asks before quitting.
 */
package com.galrinor.mobilenumberlocator.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.AppPreference;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.AppController;
import com.galrinor.mobilenumberlocator.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLinks;
import unnamed.BaseActivity;

public class Act_StartAct_Four extends BaseActivity {
    public RecyclerView recyclerView;
    public List<String> items = new ArrayList<>();
    public DrawerLayout drawerLayout;
    public LinearLayout appLayout;
    /**
     * activity and context both hold this instance; they are assigned in onCreate, and activity
     * again in onResume.
     */
    public Act_StartAct_Four activity;
    public Context context;
    public NavigationView navigationView;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 101:
                onSettingsReturned();
                break;
        }
    }

    /**
     * Empty hook that runs when a result with request code 101 returns.
     */
    public void onSettingsReturned() {
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first; only with the drawer closed does the exit
        // dialog appear.
        if (this.drawerLayout.isDrawerOpen(Gravity.START)) {
            this.drawerLayout.closeDrawer(Gravity.START);
        } else {
            showDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actstartdrawer_four);
        this.activity = this;
        this.context = this;

        // The flag is read before it is set to true. For example, if it reads true, the
        // interstitial is called, and the flag is then written true either way.
        AppPreference preference=new AppPreference(this);
        if(preference.getFirstTime()){
            Log.e("@@TAG", "StartActivity: Load Inter" );
            IntertitialAdsEvent.CallInterstitial(this);
        }
        preference.setFirstTime(true);

        AllNativeAds.NativeBannerAdLoad(this);
        AllNativeAds.NativeAds(this,findViewById(R.id.adsContainer));
        this.recyclerView = findViewById(R.id.recycler_view);
        this.appLayout = findViewById(R.id.ourmopreapp);
        this.items.clear();

        this.drawerLayout = findViewById(R.id.drawer_layout);
        this.navigationView=findViewById(R.id.nav_view);
        // A null tint list keeps each menu icon's own colours instead of tinting them.
        navigationView.setItemIconTintList(null);
        this.navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.home) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else if (id == R.id.rate) {
                    AppLinks.rateApp(Act_StartAct_Four.this);
                } else if (id == R.id.share) {
                    AppLinks.shareApp(Act_StartAct_Four.this);
                } else if (id == R.id.privacy) {
                    AppLinks.openPrivacy(Act_StartAct_Four.this);
                }
                // Every item, including home, ends by closing the drawer. Returning true marks the
                // item as handled.
                drawerLayout.closeDrawer(Gravity.START);
                return true;
            }
        });
        findViewById(R.id.icn_menu).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });

        // These on-screen buttons repeat the drawer's share, rate and privacy actions.
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppLinks.shareApp(Act_StartAct_Four.this);
            }
        });
        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppLinks.rateApp(Act_StartAct_Four.this);
            }
        });

        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppLinks.openPrivacy(Act_StartAct_Four.this);
            }
        });

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When overlay drawing is already allowed, the ten runtime permissions are checked
                // next. Otherwise the system overlay permission screen opens.
                if (Settings.canDrawOverlays(Act_StartAct_Four.this)) {

                    // checkPermissions returns true only when all ten permissions are already
                    // granted. When it returns false, it has already asked for them, and
                    // onRequestPermissionsResult continues the flow.
                    if(checkPermissions(1)) {
                        startActivity(new Intent(Act_StartAct_Four.this, ActivityAllOption_Four.class));
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(Act_StartAct_Four.this)) {
                    Intent serviceIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    // The package URI points the settings screen at this app's own overlay toggle.
                    serviceIntent.setData(Uri.fromParts("package", Act_StartAct_Four.this.getPackageName(), null));
                    startActivityForResult(serviceIntent,2000);
                    }

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Only the first result is checked. That is READ_CONTACTS, since it comes first in the
            // array requested with code 1, so it alone decides whether the next screen opens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast toast;
                if (requestCode == 1) {
                    startActivity(new Intent(this, ActivityAllOption_Four.class));
                    return;
                }
                toast = Toast.makeText(this, "Please allow storage permission", Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
            // The denial toast uses the application context from AppController rather than this
            // activity.
            Toast.makeText(AppController.getContext(), "Permission is denied !", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.activity = this;
        
    }

    /**
     * Below API 23 this returns true at once, because permissions are granted at install time
     * there. From API 23 on, it returns true only when all ten permissions are granted. If any is
     * missing, it requests all ten, tries a vendor autostart screen, and returns false.
     */
    public boolean checkPermissions(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            }
            Log.v("TAG", "Permission is revoked");
            // Requests the full list, including ones already granted. The answer arrives later, so
            // this method cannot wait for it and returns false below.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
            try {
                // The intent gets a component only for the five listed manufacturers, matched
                // ignoring case. It is started only when the package manager resolves an activity
                // for it, and any exception is logged and ignored.
                Intent intent = new Intent();
                String manufacturer = Build.MANUFACTURER;
                if ("xiaomi".equalsIgnoreCase(manufacturer)) {
                    intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                    intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
                } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                    intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                } else if ("Letv".equalsIgnoreCase(manufacturer)) {
                    intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
                } else if ("Honor".equalsIgnoreCase(manufacturer)) {
                    intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                }
                if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                    startActivity(intent);
                }
            } catch (Exception e) {
                Log.e("exc", String.valueOf(e));
            }
            return false;
        }
        Log.v("TAG", "Permission is granted");
        return true;
    }

    /**
     * Builds the exit confirmation each time it is shown. "No", back or an outside tap only
     * dismisses it, while "yes" also finishes every activity in this task through finishAffinity.
     */
    public void showDialog() {
        Dialog dialog = new Dialog(this);

        dialog.setContentView(R.layout.exit_dialog1);
        dialog.setCancelable(true);
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        AllNativeAds.NativeBanner(this,dialog.findViewById(R.id.adsContainer));

        TextView yes = dialog.findViewById(R.id.yes);
        ImageView homeicon=dialog.findViewById(R.id.home);
        // The shared dialog layout has a home icon, which this screen hides.
        homeicon.setVisibility(View.GONE);
        TextView no = dialog.findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishAffinity();
            }
        });

        dialog.show();
    }
}
