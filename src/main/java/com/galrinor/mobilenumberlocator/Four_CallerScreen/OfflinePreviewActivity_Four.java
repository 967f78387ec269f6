/*
 * Full-screen preview of an incoming-call design, built from an image or looping video path passed
 * in the intent. Its decline and accept buttons shake and simply close the screen. The flash and
 * vibration buttons flip flags in AppSettings2 and swap their icons. The set-caller button asks
 * for this app to become the default dialer through RoleManager or TelecomManager; once that
 * holds, the path is saved with saveCallerFile and a toast confirms, with onActivityResult picking
 * the outcome by request code.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;

import unnamed.AppSettings2;
import unnamed.BindingActivity;
import unnamed.PreviewNewFourBinding;

public class OfflinePreviewActivity_Four extends BindingActivity<PreviewNewFourBinding> {
    /**
     * Request codes: 320 for the RoleManager dialer-role request on Q and later, 197 for the
     * TelecomManager change-default-dialer screen; onActivityResult branches on them.
     */
    public static final int DEFAULT_APP_REQ = 320;
    private static final int SETAS_DEFAULT_DIALER = 197;
    public AppSettings2 sharedPref;
    public PreviewNewFourBinding offlinepreviewBinding;

    /**
     * Image or video path from the name extra; it is shown here and saved as the caller file once
     * the default dialer is confirmed.
     */
    public String fileName;


    /**
     * On Q and later the outcome comes from isRoleHeld, not resultCode, so a role that is already
     * held also leads to a save. Both branches clear the callerSet flag before saving.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DEFAULT_APP_REQ && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (((RoleManager) getSystemService(Context.ROLE_SERVICE)).isRoleHeld(RoleManager.ROLE_DIALER)) {
                if (sharedPref.isCallerSet()) {
                    sharedPref.setCallerSet(false);
                }
                sharedPref.saveCallerFile(this.fileName);
                Toast.makeText(this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
            }
        }
        // Below Q, saves only when the change-default-dialer screen returns RESULT_OK.
        if (requestCode == SETAS_DEFAULT_DIALER && resultCode == RESULT_OK) {
            if (sharedPref.isCallerSet()) {
                sharedPref.setCallerSet(false);
            }
            if (sharedPref.isCallerSet()) {
                sharedPref.setCallerSet(false);
            }
            sharedPref.saveCallerFile(this.fileName);
            Toast.makeText(this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // offlinepreviewBinding is taken from binding only after bindView for this layout.
        bindView(R.layout.preview_new_four);
        offlinepreviewBinding = binding;
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        this.sharedPref = new AppSettings2(this);
        this.offlinepreviewBinding.flashButton.setImageResource(this.sharedPref.isFlashOn() ? R.drawable.ic_flashon : R.drawable.ic_flashoff);
        this.offlinepreviewBinding.vibrationButton.setImageResource(this.sharedPref.isRingEnabled() ? R.drawable.ic_phone : R.drawable.ic_phonevibration);
        this.fileName = getIntent().getStringExtra("name");

        this.offlinepreviewBinding.setCallerButton.setVisibility(View.VISIBLE);
        this.offlinepreviewBinding.flashButton.setVisibility(View.VISIBLE);
        this.offlinepreviewBinding.vibrationButton.setVisibility(View.VISIBLE);

        // type picks the preview: ImageUrl loads the path into the image with Glide, and VideoUrl
        // plays it in the video view. Any other value leaves the visibility of both views as the
        // layout sets it.
        if (getIntent().getStringExtra("type").equalsIgnoreCase("ImageUrl")) {
            this.offlinepreviewBinding.previewImage.setVisibility(View.VISIBLE);
            this.offlinepreviewBinding.previewVideo.setVisibility(View.GONE);

            Glide.with(this).load(this.fileName).into(this.offlinepreviewBinding.previewImage);
        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("VideoUrl")) {
            this.offlinepreviewBinding.previewImage.setVisibility(View.GONE);
            this.offlinepreviewBinding.previewVideo.setVisibility(View.VISIBLE);
            this.offlinepreviewBinding.previewVideo.setVideoPath(this.fileName);

            // The restart on completion plus the start on prepare make the video play at once and
            // loop.
            this.offlinepreviewBinding.previewVideo.setOnCompletionListener(mp -> mp.start());
            this.offlinepreviewBinding.previewVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
        }
        // One vibration animation instance drives both buttons.
        Animation vibration = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.vibration);
        this.offlinepreviewBinding.declineButton.startAnimation(vibration);
        this.offlinepreviewBinding.acceptButton.startAnimation(vibration);
        this.offlinepreviewBinding.declineButton.setOnClickListener(v -> finish());
        this.offlinepreviewBinding.acceptButton.setOnClickListener(v -> finish());
        // Each toggle writes the flipped flag first, then reads it back to choose the icon.
        this.offlinepreviewBinding.vibrationButton.setOnClickListener(v -> {
            this.sharedPref.setVibrationEnabled(!this.sharedPref.isVibrationEnabled());
            this.offlinepreviewBinding.vibrationButton.setImageResource(this.sharedPref.isVibrationEnabled() ? R.drawable.ic_phone : R.drawable.ic_phonevibration);
        });
        this.offlinepreviewBinding.flashButton.setOnClickListener(v -> {
            this.sharedPref.setFlashOn(!this.sharedPref.isFlashOn());
            this.offlinepreviewBinding.flashButton.setImageResource(this.sharedPref.isFlashOn() ? R.drawable.ic_flashon : R.drawable.ic_flashoff);
        });
        // Passes this activity, which the Q-and-later branch casts to Activity.
        this.offlinepreviewBinding.setCallerButton.setOnClickListener(v -> openDefaultAppDialog(this));
    }

    /**
     * Below Q, this uses TelecomManager's change-default-dialer intent and saves at once if the
     * app is already the default. On Q and later, it requests the dialer role. Any exception, or
     * the missing getDefaultDialerPackage below API 23, is swallowed, leaving nothing saved and no
     * message.
     */
    public void openDefaultAppDialog(Context context) {
        // context must be an Activity for the Q-and-later branch, which casts it; a
        // ClassCastException there is swallowed by the catch.
        try {
            // Both TelecomManager branches work alike. If another app is the default dialer, the
            // system change screen opens under code 197; if this app already is, the file is saved
            // right away.
            if (Build.VERSION.SDK_INT < 23) {
                TelecomManager tm = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                if (!getPackageName().equals(tm.getDefaultDialerPackage())) {
                    startActivityForResult(new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName()), SETAS_DEFAULT_DIALER);
                } else {
                    if (this.sharedPref.isCallerSet()) {
                        this.sharedPref.setCallerSet(false);
                    }
                    this.sharedPref.saveCallerFile(this.fileName);
                    Toast.makeText(this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ((Activity) context).startActivityForResult(((RoleManager) context.getSystemService(Context.ROLE_SERVICE)).createRequestRoleIntent(RoleManager.ROLE_DIALER), DEFAULT_APP_REQ);
            } else {
                TelecomManager tm = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                if (!getPackageName().equals(tm.getDefaultDialerPackage())) {
                    startActivityForResult(new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName()), SETAS_DEFAULT_DIALER);
                } else {
                    if (this.sharedPref.isCallerSet()) {
                        this.sharedPref.setCallerSet(false);
                    }
                    this.sharedPref.saveCallerFile(this.fileName);
                    Toast.makeText(this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception | NoSuchMethodError e) {
        }
    }
}
