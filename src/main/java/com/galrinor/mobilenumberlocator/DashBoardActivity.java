/*
 * Hub screen whose icons each start one feature screen, with ads loaded on creation. On M and
 * later it checks notification policy access. If access is missing, it opens that system settings
 * screen and shows the interstitial only if access is granted on return; otherwise the
 * interstitial is shown at once. On each resume it checks whether the app is the default dialer.
 * If not, it asks through RoleManager on Q and later or TelecomManager on M to P, and
 * dialerPromptOpen skips one check after a prompt.
 */
package com.galrinor.mobilenumberlocator;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.ads.adsCode.AllAdsKeyPlace;
import com.sdk.ads.adsCode.AllCommonAds;
import com.galrinor.mobilenumberlocator.CallAnnouncer.AnnouncerActivity;
import com.galrinor.mobilenumberlocator.Contacts.ContactsActivity;
import com.galrinor.mobilenumberlocator.FlashLight.FlashLightActivity;
import com.galrinor.mobilenumberlocator.MyLocation.MyLocationActivity;
import com.galrinor.mobilenumberlocator.NumberCode.NumberAndCodeActivity;
import com.galrinor.mobilenumberlocator.NumberLocator.NumberLocateActivity;

public class DashBoardActivity extends AppCompatActivity {

    /**
     * Request code for the dialer role request on Q and later; onActivityResult takes no action on
     * it.
     */
    static final int DEFAULT_APP_REQ = 320;
    /**
     * Request code for the TelecomManager change-dialer prompt; onActivityResult takes no action
     * on its result either.
     */
    private static final int SETAS_DEFAULT_DIALER = 197;
    /** Set while the default dialer prompt is open, so the resume after it does not reopen it. */
    private boolean dialerPromptOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        AllAdsKeyPlace.LoadInterstitialAds(DashBoardActivity.this);
        AllCommonAds.NativeAd(DashBoardActivity.this, findViewById(R.id.adsContainer));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!notificationManager.isNotificationPolicyAccessGranted()) {
                Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                // The interstitial is not shown here; it waits for this settings screen to return.
                startActivityForResult(intent, 12);
            } else {
                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(DashBoardActivity.this);
            }
        } else {
            AllAdsKeyPlace.ShowInterstitialAdsOnCreate(DashBoardActivity.this);
        }

        findViewById(R.id.back_press_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.number_locator_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashBoardActivity.this, NumberLocateActivity.class));
            }
        });
        findViewById(R.id.number_code_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashBoardActivity.this, NumberAndCodeActivity.class));
            }
        });
        findViewById(R.id.my_location_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashBoardActivity.this, MyLocationActivity.class));
            }
        });
        findViewById(R.id.contacts_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashBoardActivity.this, ContactsActivity.class));
            }
        });
        findViewById(R.id.call_announcer_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashBoardActivity.this, AnnouncerActivity.class));
            }
        });
        findViewById(R.id.incomming_flash_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashBoardActivity.this, FlashLightActivity.class));
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The ad is shown only when the notification policy settings screen (request code 12)
        // returns with the access granted.
        if (((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted()) {
            if (requestCode == 12) {
                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(DashBoardActivity.this);
            }
        }
    }

    @Override
    public void onBackPressed() {
        AllAdsKeyPlace.CloseActivityWithAds(DashBoardActivity.this, "True");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume. While the app is not the default dialer, the prompt comes
        // back each time the screen returns to the foreground, but not right after the prompt
        // itself closes, so declining it does not reopen it at once.
        if (dialerPromptOpen) {
            dialerPromptOpen = false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RoleManager and ROLE_DIALER exist only from Q, which is why the version check above
            // is needed.
            RoleManager roleManager = (RoleManager) getSystemService(Context.ROLE_SERVICE);
            // check if the app is having permission to be as default Dialer app
            boolean isAlreadyDefaultDialer = roleManager.isRoleHeld(RoleManager.ROLE_DIALER);
            if (!isAlreadyDefaultDialer) {
                // start select default dailer
                openDefaultAppDialog(this);
                // Set after the request starts; the prompt pauses this activity, and its closing
                // causes the resume that this flag skips.
                dialerPromptOpen = true;
            }
        } else {
            TelecomManager telecomManager = null;
            // telecomManager stays null below LOLLIPOP, but it is only used under the M check that
            // follows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // If this app's package already equals the default dialer package, there is
                // nothing to ask.
                if (!getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                    Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
                    startActivityForResult(intent, SETAS_DEFAULT_DIALER);
                    dialerPromptOpen = true;
                }
            }
        }
    }

    /**
     * Chooses the request by version: the role request on Q and later, otherwise the
     * TelecomManager prompt, shown only when the app is not already the default. On Q the context
     * must be an Activity, since the request is started for a result. Any exception is caught and
     * ignored, leaving the screen as it was.
     */
    public void openDefaultAppDialog(Context context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                if (!getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                    Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
                    startActivityForResult(intent, SETAS_DEFAULT_DIALER);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    RoleManager roleManager = (RoleManager) context.getSystemService(Context.ROLE_SERVICE);
                    // ask the user to make this app the default Dialer app
                    Intent roleRequestIntent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                    ((Activity) context).startActivityForResult(roleRequestIntent, DEFAULT_APP_REQ);
                } else {
                    TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                    if (!getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                        Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
                        startActivityForResult(intent, SETAS_DEFAULT_DIALER);
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
