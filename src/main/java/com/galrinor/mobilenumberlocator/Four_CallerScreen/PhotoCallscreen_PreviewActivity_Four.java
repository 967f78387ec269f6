/*
 * Previews an incoming-call screen: it shows bouncing accept and reject images over a stored
 * background, loops the default ringtone, and, when the preferences allow, vibrates and blinks the
 * camera torch. initViews() copies theme preferences into the static ThemeSettings fields, binds
 * the views, and runs init(), which loads images and the background and then sizes the buttons.
 * onResume() starts vibration and blinking. onPause(), onBackPressed() and onDestroy() stop them
 * and release the camera and player. The torch state lives in the shared camera, cameraParameters
 * and flashOn fields, and a Handler reposts the blink runnable.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;

import java.io.FileNotFoundException;
import java.io.InputStream;

import unnamed.AssetPaths;
import unnamed.BaseActivity;
import unnamed.PreferenceStore2;
import unnamed.ThemeSettings;

public class PhotoCallscreen_PreviewActivity_Four extends BaseActivity {

    public ImageView acceptImage;
    public ImageView rejectImage;
    public ImageView backgroundImage;
    public PreferenceStore2 prefs;
    public Handler handler;
    public TextView usernameText;
    public TextView numberText;
    public Context context;
    public String acceptImagePath, rejectImagePath;
    /**
     * Null whenever no camera is held; openCamera() fills it, together with cameraParameters, and
     * releaseCamera() clears it.
     */
    public Camera camera = null;
    /**
     * The torch state as last set by turnFlashOn()/turnFlashOff(); the blink runnable reads it to
     * decide which one to call next.
     */
    public boolean flashOn = false;
    public Camera.Parameters cameraParameters;
    public Boolean enabled = true;
    /**
     * Vibrator timings in milliseconds, alternating wait and buzz: no wait, 200 on, 1000 off, 400
     * on, 1000 off. vibrate() repeats the pattern from index 0 until it is cancelled.
     */
    public long[] vibratePattern = {0, 200, 1000, 400, 1000};
    public MediaPlayer mediaPlayer;
    /**
     * Built afresh by each startFlashing() call; onPause() removes the latest one from the
     * handler.
     */
    public Runnable runnable;
    public Vibrator vibrator;
    public Typeface customtypeface;

    /**
     * Reopens the camera if it was released, and re-reads the parameters every time. flashOn is
     * cleared only after every call succeeds, so a thrown exception leaves it true and the next
     * toggle tries to switch off again.
     */
    public void turnFlashOff() {
        try {
            if (flashOn) {
                Log.i("FlashLight", " :Flash Helper :  Off");
                if (camera == null || cameraParameters == null) {
                    openCamera();
                }
                cameraParameters = camera.getParameters();
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(cameraParameters);
                camera.stopPreview();
                flashOn = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as turnFlashOff() but with torch mode and a started preview; flashOn becomes true
     * only if every call succeeded.
     */
    public void turnFlashOn() {
        try {
            if (!flashOn) {
                Log.i("FlashLight", " :Flash Helper :  On");
                if (camera == null || cameraParameters == null) {
                    openCamera();
                }
                cameraParameters = camera.getParameters();
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(cameraParameters);
                camera.startPreview();
                flashOn = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here: the ThemeSettings fields must be set before init() runs
     * loadBackground(), and bindViews() must set context before init() and the vibrator lookup use
     * it. Missing preference keys leave the URIs empty.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(PhotoCallscreen_PreviewActivity_Four.this);

        ThemeSettings.prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        ThemeSettings.imageUri = ThemeSettings.prefs.getString("resultUri_image_1", "");
        ThemeSettings.cameraImageUri = ThemeSettings.prefs.getString("resultUri_cameraImage_1", "");
        ThemeSettings.bgUri = ThemeSettings.prefs.getString("bg1", "");
        try {
            bindViews();
            setupTypeface();
            init();
            vibrator = (Vibrator) context.getSystemService(VIBRATOR_SERVICE);
            handler = new Handler();
            // If anything above throws, the rest of this block is skipped and mediaPlayer stays
            // null; the lifecycle methods null-check it.
            mediaPlayer = MediaPlayer.create(PhotoCallscreen_PreviewActivity_Four.this, Settings.System.DEFAULT_RINGTONE_URI);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init() {
        try {
            prefs = new PreferenceStore2(this);
            acceptImagePath = "file:///android_asset/" + AssetPaths.assetRoot + "/c" + "1" + "/" + "0.png";
            rejectImagePath = "file:///android_asset/" + AssetPaths.assetRoot + "/c" + "1" + "/" + "1.png";
            String accept = prefs.getString(AssetPaths.acceptKey, acceptImagePath);
            String reject = prefs.getString(AssetPaths.rejectKey, rejectImagePath);
            Glide.with(context).load(Uri.parse(accept)).into(acceptImage);
            Glide.with(context).load(Uri.parse(reject)).into(rejectImage);

            Animation bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_jump);
            // With period 0.2 and frequency 20, t=0 gives 0, and t=1 gives 1 - e^-5·cos(20) ≈ 1 -
            // 0.0067·0.408 ≈ 0.997, so the jump settles after a few decaying swings.
            DampedOscillationInterpolator interpolator = new DampedOscillationInterpolator(0.2, 20);
            bounce.setInterpolator(interpolator);
            acceptImage.startAnimation(bounce);
            rejectImage.startAnimation(bounce);

            // Both buttons only close the preview; onBackPressed() already stops the vibration and
            // releases the camera and ringtone before the two calls after it.
            acceptImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onBackPressed();
                    stopVibration();
                    releaseCamera();
                }
            });
            rejectImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onBackPressed();
                    stopVibration();
                    releaseCamera();
                }
            });
            loadBackground();
            resizeButtons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stop, reset, release and then null the player, so the onPause() and onDestroy() that follow
     * skip it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopVibration();
        releaseCamera();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    /**
     * Releases the player only if onBackPressed() has not already released it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopVibration();
        releaseCamera();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPause() {
        // Blinking, torch, vibration and ringtone stop whenever the screen leaves the
        // foreground. onResume() starts them again.
        super.onPause();
        handler.removeCallbacks(runnable);
        stopVibration();
        releaseCamera();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * Restarts what onPause() stopped; vibrate() and startFlashing() each check their own
     * preference before doing anything.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        vibrate();
        startFlashing();
    }

    @Override
    public int getLayoutId() {
        return R.layout.callerscreen_act_preview_four;
    }


    /**
     * Opens the camera if none is held, so the flash can be forced off before the camera is
     * released. The field is cleared afterwards, so the next toggle opens the camera again. Any
     * exception is swallowed.
     */
    public void releaseCamera() {
        try {
            if (camera == null || cameraParameters == null) {
                openCamera();
            }
            cameraParameters = camera.getParameters();
            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(cameraParameters);
            camera.stopPreview();
            camera.release();
            camera = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * vibrator is null if initViews() failed before looking it up.
     */
    public void stopVibration() {
        try {
            if (vibrator != null) {
                vibrator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * context must be set here before init() and the vibrator lookup use it.
     */
    public final void bindViews() {
        context = this;
        acceptImage = findViewById(R.id.accept);
        rejectImage = findViewById(R.id.reject);
        backgroundImage = findViewById(R.id.backgroundimage);
        usernameText = findViewById(R.id.username);
        numberText = findViewById(R.id.usernumber);
    }

    /**
     * Opens only when no camera is held. If Camera.open() fails, camera stays null and the
     * caller's next call on it throws inside the caller's own try.
     */
    public void openCamera() {
        try {
            if (camera == null) {
                try {
                    camera = Camera.open();
                    cameraParameters = camera.getParameters();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startFlashing() {
        // Toggles the torch every 300 ms while the flash option is on
        runnable = new Runnable() {
            @Override
            public void run() {
                if (flashOn) {
                    turnFlashOff();
                    Log.i("FlashLight", " : OffFlash");
                } else {
                    turnFlashOn();
                    Log.i("FlashLight", " : OnFlash");
                }
                // Reposting keeps the toggle loop running, 300 ms on and 300 ms off, until
                // onPause() removes the callback.
                handler.postDelayed(this, 300);
            }
        };

        // The flash option is read once per resume; when it is off, the runnable is built but
        // never posted.
        boolean flashEnabled = prefs.isEnabled("flash");
        if (flashEnabled) {
            Log.i("FlashLight", " : overlay " + flashEnabled);
            scheduleFlash();
        }
    }

    /**
     * Scales a 218×218 px button designed for a 1080×1920 screen, with width and height scaled
     * separately. For example, on 720×1280: 218·720/1080 = 145 and 218·1280/1920 = 145.
     * Multiplying before dividing keeps integer precision.
     */
    public void resizeButtons() {
        try {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            int width = 218;
            int height = 218;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * screenWidth / 1080, height * screenHeight / 1920);
            acceptImage.setLayoutParams(params);
            rejectImage.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the source from the "type" preference in MyPref. "BG" uses imageUri, "CameraBG" uses
     * cameraImageUri, and "bg" uses a theme path from PreferenceStore2; the match is
     * case-sensitive. Any other value leaves the layout's own background. The first two set the
     * view background and fall back to ic_on1 when the URI cannot be opened.
     */
    public void loadBackground() {
        Drawable bgDrawable;
        if (ThemeSettings.prefs.getString("type", "").equals("BG")) {
            try {
                InputStream inputStream = getContentResolver().openInputStream(Uri.parse(ThemeSettings.imageUri));
                bgDrawable = Drawable.createFromStream(inputStream, ThemeSettings.imageUri);
                backgroundImage.setBackground(bgDrawable);
            } catch (FileNotFoundException e) {
                bgDrawable = getResources().getDrawable(R.drawable.ic_on1);
                backgroundImage.setBackground(bgDrawable);
            }

        } else if (ThemeSettings.prefs.getString("type", "").equals("CameraBG")) {
            try {
                InputStream inputStream = getContentResolver().openInputStream(Uri.parse(ThemeSettings.cameraImageUri));
                bgDrawable = Drawable.createFromStream(inputStream, ThemeSettings.cameraImageUri);
                backgroundImage.setBackground(bgDrawable);
            } catch (FileNotFoundException e) {
                bgDrawable = getResources().getDrawable(R.drawable.ic_on1);
                backgroundImage.setBackground(bgDrawable);
            }
        } else if (ThemeSettings.prefs.getString("type", "").equals("bg")) {
            try {
                boolean status = prefs.getBoolean("defaultCheck", false);
                String path = prefs.getString("bgThemePath", "file:///android_asset/theme/bg2.jpg");
                if (path == null) {
                    return;
                }

                // With defaultCheck true, the path is decoded as a plain file path. Otherwise
                // Glide loads it, which also handles the android_asset default. Either way the
                // result goes into the image content, not the background layer used above.
                if (status) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    backgroundImage.setImageBitmap(bitmap);
                } else {
                    Glide.with(this)
                            .load(path)
                            .into(backgroundImage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * If the font asset cannot be loaded, the exception is caught and both texts keep their
     * default typeface.
     */
    public final void setupTypeface() {
        try {
            customtypeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
            usernameText.setTypeface(customtypeface);
            numberText.setTypeface(customtypeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeat index 0 loops the whole pattern until stopVibration() cancels it. API 26 and later
     * take a VibrationEffect; older versions use the array overload.
     */
    public void vibrate() {
        if (prefs.isEnabled("vibrate")) {
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createWaveform(vibratePattern, 0));
            } else {
                vibrator.vibrate(vibratePattern, 0);
            }
        }
    }


    // Damped cosine oscillation: 1 - e^(-t/period) * cos(frequency * t)
    public class DampedOscillationInterpolator implements Interpolator {
        /**
         * period is the decay time constant and frequency is the angular rate, both per unit of
         * animation input from 0 to 1.
         */
        public double period = 1.0;
        public double frequency = 10;

        public DampedOscillationInterpolator(double p, double f) {
            this.period = p;
            this.frequency = f;
        }

        @Override
        public float getInterpolation(float input) {
            return (float) (-1 * java.lang.Math.pow(Math.E, -input / period) * Math.cos(frequency * input) + 1);
        }
    }

    /**
     * A zero delay still queues the first toggle on the handler's looper, instead of running it
     * inside startFlashing().
     */
    public void scheduleFlash() {
        handler.postDelayed(runnable, 0);
    }

}
