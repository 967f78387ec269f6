/*
 * Home screen that first asks to become the default dialer: on Android Q and up through
 * RoleManager, on M to P through the change-default-dialer intent. It shows an interstitial on
 * start only when the app already holds that role. It loads theme preferences into the static
 * ThemeSettings fields, shows the caller-id toggle stored under inCall, and routes option-card
 * clicks through one PushDownAnim listener to the preview screen, the different-caller screen or a
 * camera/gallery photo picker. onActivityResult receives every request: camera photos are saved to
 * public Pictures, gallery picks are size-checked, copied to a private temp file and recorded in
 * PreferenceStore2 and AppSettings2, and dialer results set a flag. A handler task reposts itself
 * every minute between onResume and onPause.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import android.Manifest;
import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.thekhaeng.pushdownanim.PushDownAnim;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppSettings2;
import unnamed.BaseActivity;
import unnamed.PreferenceStore2;
import unnamed.SelectedImages;
import unnamed.ThemeSettings;

public class PhotoCallscreen_HomeActivity_Four extends BaseActivity {

    public CardView defaultBgCard;
    public RelativeLayout customCallerLayout, differentLayout, previewLayout;
    public TextView continueButton;
    /**
     * Video or color theme URI from PreferenceStore2, chosen by the alvideo flag; loaded in
     * initViews and again after request 99.
     */
    public String themeUri;
    /**
     * Created anew in every onResume; onPause removes whichever instance is current.
     */
    public Runnable tickTask;
    public Handler handler;

    // Delay in milliseconds before the tick task runs
    public int tickIntervalMs = 60000;

    public AudioManager audioManager;

    /**
     * Holds inCall, vibrate, the theme URIs and the background keys written after a gallery pick.
     */
    public PreferenceStore2 prefs;

    /**
     * Request code for the pre-Q change-default-dialer intent, distinct from the 320 used by
     * openDefaultAppDialog.
     */
    public static int dialerRequestCode = 197;

    /**
     * Checked as a whole by hasAllPermissions; onRequestPermissionsResult asks for the full set
     * again under code 100 while any one is missing.
     */
    public String[] requiredPermissions = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.CAMERA, Manifest.permission.READ_CALL_LOG};

    public ImageView overlayPermissionIcon;
    public ImageView notificationPermissionIcon;
    /**
     * Receives the custom image path from camera and gallery results and the dialer flag from
     * request 320.
     */
    public AppSettings2 callerSettings;

    /**
     * The handler is created at construction, so it binds to the looper of the thread that builds
     * the activity, which for Android activities is the main thread.
     */
    public PhotoCallscreen_HomeActivity_Four() {
        handler = new Handler();
    }


    /**
     * Does nothing below API 23. From Q it requests the dialer role, and on M to P it sends the
     * change-default-dialer intent, both with request code 320. ctx must be an Activity; a failed
     * cast or an unresolvable intent is swallowed by the empty catch.
     */
    public static void openDefaultAppDialog(Context ctx) {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (Build.VERSION.SDK_INT >= 29) {
                    RoleManager roleManager = (RoleManager) ((Activity) ctx).getSystemService(Context.ROLE_SERVICE);
                    Intent intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                    ((Activity) ctx).startActivityForResult(intent, 320);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
                    intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, ctx.getPackageName());
                    ((Activity) ctx).startActivityForResult(intent, 320);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns false at the first permission that is not granted. A null context, a null array or
     * an empty array all give true; for example, hasAllPermissions(null, CAMERA) is true.
     */
    public static boolean hasAllPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean inCall = false;
    public ImageView callerIdImage;

    /**
     * Reads inCall with default true, stores the opposite and swaps the icon, so a first tap with
     * nothing stored turns it off.
     */
    private void toggleInCall(View view) {
        inCall = prefs.getBoolean("inCall", true);
        if (inCall) {
            prefs.putBoolean("inCall", false);
            callerIdImage.setImageResource(R.drawable.toggle_off);
        } else {
            prefs.putBoolean("inCall", true);
            callerIdImage.setImageResource(R.drawable.toggle_on);
        }
    }

    /**
     * Camera uses request code 10 and gallery uses 20, both handled in onActivityResult. The
     * dialog is dismissed only after one of the two known items has started an activity.
     */
    private void onPhotoSourceChosen(CharSequence[] items, DialogInterface dialog, int item) {
        if (items[item].equals("Take Photo")) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, 10);
        } else if (items[item].equals("Choose from Gallery")) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 20);
        } else {
            return;
        }
        dialog.dismiss();
    }


    /**
     * Preview and the different-caller screen are started after the switch. The custom-caller case
     * opens a dialog instead and leaves intent null, as does any other id, such as the default
     * background card's.
     */
    private void onOptionClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.preview:
                intent = new Intent(PhotoCallscreen_HomeActivity_Four.this, PreviewActivityNew_Four.class);
                break;
            case R.id.customcaller:
                final CharSequence[] items = {"Take Photo", "Choose from Gallery"};
                AlertDialog.Builder builder = new AlertDialog.Builder(PhotoCallscreen_HomeActivity_Four.this);
                builder.setTitle("Add Photo!");
                builder.setItems(items, (dialog, item) -> onPhotoSourceChosen(items, dialog, item));
                builder.show();
                break;
            case R.id.different:
                intent = new Intent(PhotoCallscreen_HomeActivity_Four.this, NewDiffernetCallerActivity_Four.class);
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        callerSettings = new AppSettings2(this);
        AllNativeAds.NativeAds(this, (ViewGroup) findViewById(R.id.adsContainer));

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The editor created here is the one saveTempImage later writes bg1 and type through, so
        // this setup has to precede any gallery result.
        ThemeSettings.prefs = getApplicationContext().getSharedPreferences(
                "MyPref", Context.MODE_PRIVATE);
        ThemeSettings.editor = ThemeSettings.prefs.edit();

        // Each of these reads gives an empty string when its key has never been stored.
        ThemeSettings.fileUri = ThemeSettings.prefs.getString("resultUri_image_1", "");
        ThemeSettings.bgUri = ThemeSettings.prefs.getString("bg1", "");
        ThemeSettings.cameraImageUri = ThemeSettings.prefs.getString("resultUri_cameraImage_1", "");


        prefs = new PreferenceStore2(this);

        // Q and up checks the role through RoleManager, and M to P compares the default dialer
        // package; below M neither branch asks. The interstitial is shown only when the app
        // already holds the role.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            RoleManager roleManager = (RoleManager) this.getSystemService(Context.ROLE_SERVICE);
            boolean isDefaultDialer = roleManager.isRoleHeld(RoleManager.ROLE_DIALER);
            if (!isDefaultDialer) {
                // Not the default dialer yet: ask for the dialer role
                Log.e("@@T", "AAIVO");
                openDefaultAppDialog(this);
            } else {

                Log.e("@@F", "AAIVO");
                IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
            }

        } else {
            TelecomManager telecomManager = null;
            if (Build.VERSION.SDK_INT >= 21) {
                telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
            }

            if (Build.VERSION.SDK_INT >= 23) {
                // telecomManager is non-null here, because passing the API 23 check means the API
                // 21 assignment above also ran.
                if (!getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                    Log.e("@@JT", "AAIVO");
                    // App is not default.
                    // Ask the user to make this app the default dialer.
                    Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
                    startActivityForResult(intent, dialerRequestCode);
                } else {
                    Log.e("@@JF", "AAIVO");
                    IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
                }
            }
        }

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        defaultBgCard = (CardView) findViewById(R.id.defaultBG);
        customCallerLayout = (RelativeLayout) findViewById(R.id.customcaller);
        differentLayout = (RelativeLayout) findViewById(R.id.different);
        callerIdImage = (ImageView) findViewById(R.id.callerIdIV);
        previewLayout = findViewById(R.id.preview);

        // Same default of true as toggleInCall, so the icon and the toggle agree when nothing is
        // stored.
        inCall = prefs.getBoolean("inCall", true);

        if (inCall) {
            callerIdImage.setImageResource(R.drawable.toggle_on);
        } else {
            callerIdImage.setImageResource(R.drawable.toggle_off);
        }

        // vibrate is set to true on every start of this screen, whatever was stored before.
        prefs.putBoolean("vibrate", true);

        applyBackgroundTheme();
        if (prefs.getBoolean("alvideo")) {
            themeUri = prefs.getString("videouri");
        } else {
            themeUri = prefs.getString("coloruri");
        }

        Log.d("AAA", "" + themeUri);

        AudioManager volume = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sets media volume to half its maximum on every start, rounded down by integer division;
        // for example, a maximum of 15 gives 7.
        volume.setStreamVolume(AudioManager.STREAM_MUSIC, volume.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);

        callerIdImage.setOnClickListener(view -> toggleInCall(view));
        // All four views share the one listener from getClickListener, and onOptionClicked tells
        // them apart by view id.
        PushDownAnim animator =
                PushDownAnim.setPushDownAnimTo(defaultBgCard, differentLayout, customCallerLayout, previewLayout)
                        .setScale(PushDownAnim.MODE_STATIC_DP, 8.0f)
                        .setDurationPush(50L)
                        .setDurationRelease(125L);

        animator.setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(getClickListener());
    }

    public final View.OnClickListener getClickListener() {
        return view -> onOptionClicked(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1000 is the notification-listener check and 2000 the overlay check. In both, selection
        // is set to the string 0 and the continue button enabled only once the other permission is
        // also present.
        if (requestCode == 1000) {
            if (NotificationManagerCompat.getEnabledListenerPackages(getApplicationContext()).contains(getApplicationContext().getPackageName())) {
                Log.e("true", "Yes");
                notificationPermissionIcon.setImageResource(R.drawable.permission_accept);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean result = Settings.canDrawOverlays(this);
                    if (result) {
                        SelectedImages.selection = "0";
                        continueButton.setEnabled(true);
                        continueButton.setBackgroundResource(R.drawable.blackbutton);
                    }
                }
            }
        } else if (requestCode == 2000) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean result = Settings.canDrawOverlays(this);
                if (result) {
                    overlayPermissionIcon.setImageResource(R.drawable.permission_accept);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && NotificationManagerCompat.getEnabledListenerPackages(getApplicationContext()).contains(getApplicationContext().getPackageName())) {
                        SelectedImages.selection = "0";
                        continueButton.setEnabled(true);
                        continueButton.setBackgroundResource(R.drawable.blackbutton);
                    }
                }
            }
        }

        // Request 99 reloads themeUri the same way initViews does; a failure returns before any
        // later branch runs.
        if (resultCode == Activity.RESULT_OK && requestCode == 99) {
            try {

                if (prefs.getBoolean("alvideo")) {
                    themeUri = prefs.getString("videouri");

                } else {
                    themeUri = prefs.getString("coloruri");
                }
            } catch (Exception ex) {
                return;
            }
        }

        // Runs whatever the result code. Any exception, for example from missing result data or a
        // null file from saveImageToGallery, is swallowed and nothing is stored.
        if (requestCode == 10) {
            try {

                // The capture intent was given no output location, so the photo arrives as the
                // bitmap in the data extra.
                Bitmap photo = (Bitmap) data.getExtras().get("data");



                File saveFile = saveImageToGallery(this, photo);
                callerSettings.setCustomImagePath(saveFile.getAbsolutePath());

                Log.e("CallerScreen", "TakePic" + saveFile.getAbsolutePath());

            } catch (Exception ex) {
            }
        }

        // Request 11 re-applies the stored background theme.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            applyBackgroundTheme();
        }

        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            Uri imgUri = data.getData();
            // Resolves the picked content URI to a file path through the DATA column.
            String[] projection = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver()
                    .query(imgUri, projection, null, null, null);

            String imgPath = "";

            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(projection[0]);
                imgPath = columnIndex < 0 ? null : cursor.getString(columnIndex);
                // A picked entry without a file path (no DATA column, or an empty one) has no file
                // to store.
                if (imgPath == null) {
                    cursor.close();
                    Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
                    return;
                }

                File f = new File(imgPath);
                // Size is in KB, rounded down. The limit of 10000 KB accepts 5,242,880 bytes (5120
                // KB) and rejects 10,485,760 bytes (10240 KB). A file that cannot be read reports
                // length 0 and passes.
                long length = f.length() / 1024;
                long limit = 10000;
                if (length < limit) {
                    callerSettings.setCustomImagePath(imgPath);
                    cursor.close();
                    Bitmap bitmap = BitmapFactory.decodeFile(imgPath);

                    // Copies the decoded bitmap to the private temp file. bgThemePath gets that
                    // path and bgTheme the original content URI, and the two flags mark a custom
                    // background as chosen.
                    pendingImageUri = saveTempImage(this, bitmap);
                    prefs.putString("bgThemePath", String.valueOf(pendingImageUri));
                    prefs.putString("bgTheme", String.valueOf(data.getData()));
                    prefs.putBoolean("boolTheme", Boolean.TRUE);
                    prefs.putBoolean("defaultCheck", Boolean.TRUE);

                    Log.e("CallerScreen", "Gallery" + imgPath);

                    setResult(RESULT_OK);
                } else {
                    Toast.makeText(this, "Select Images size maximum 10 MB", Toast.LENGTH_SHORT).show();
                }
                // Returns whether the pick was accepted or rejected, so the dialer branches below
                // never run for a gallery result.
                return;

            } else {
                // With no cursor, the activity reports cancelled and finishes.
                setResult(RESULT_CANCELED);
                this.finish();
                Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT)
                        .show();
            }
        }

        // Result of openDefaultAppDialog. Only on Q and up is the role checked again, and the
        // dialer flag is set when it is not already set.
        if (requestCode == 320) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                RoleManager roleManager = (RoleManager) getSystemService(Context.ROLE_SERVICE);
                boolean isDefaultDialer = roleManager.isRoleHeld(RoleManager.ROLE_DIALER);
                if (isDefaultDialer) {
                    boolean dialerChecked = callerSettings.isDialerChecked();
                    // Remember that the dialer role was granted
                    if (!dialerChecked) {
                        callerSettings.setDialerFlag(true);
                    }
                }
            }
        }
        if (requestCode == dialerRequestCode) {
            TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
            getPackageName().equals(telecomManager.getDefaultDialerPackage());
        }

    }

    @Override
    public void onBackPressed() {
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
    }

    @Override
    public void onPause() {
        // Removes the pending task so it stops reposting itself while the screen is paused.
        handler.removeCallbacks(tickTask);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Asks for the whole permission set again under the same code whenever any one of them
            // is still missing.
            if (!hasAllPermissions(this, requiredPermissions)) {
                ActivityCompat.requestPermissions(this, requiredPermissions, 100);
            }
        }
    }

    @Override
    public void onResume() {
        // A new task object on each resume. scheduleTick reposts this same field, which is why
        // onPause's removeCallbacks finds it.
        tickTask = () -> scheduleTick();
        handler.postDelayed(tickTask, tickIntervalMs);
        super.onResume();
    }

    // Reposts the tick task so it keeps running until onPause
    private void scheduleTick() {
        handler.postDelayed(tickTask, tickIntervalMs);
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to tempImage.jpg in a private directory named after
     * the app name plus tempSave, replacing any earlier pick. It also stores the path as bg1, with
     * type bg, through ThemeSettings. Write errors are only printed, and the plain absolute path,
     * with no scheme, is returned either way.
     */
    public Uri saveTempImage(Context context, Bitmap bitmap) {
        ContextWrapper cw = new ContextWrapper(PhotoCallscreen_HomeActivity_Four.this);
        File directory = cw.getDir(getResources().getString(R.string.app_name) + "tempSave", Context.MODE_PRIVATE);
        if (!directory.exists())
            directory.mkdirs();
        File myPath = new File(directory, "tempImage.jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ThemeSettings.editor.putString("bg1", String.valueOf(Uri.parse(myPath.getAbsolutePath()))).commit();
            ThemeSettings.editor.putString("type", "bg").commit();
        } catch (Exception e) {
        }
        return Uri.parse(myPath.getAbsolutePath());
    }

    /**
     * Asks the media scanner to index the file; the completion listener switches to the UI thread
     * with runOnUiThread before showing its toast.
     */
    public final void scanSavedImage(Context context, String path) {
        try {
            MediaScannerConnection.scanFile(context, new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(PhotoCallscreen_HomeActivity_Four.this, "Save Image Successfully..", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.i("TAG", "There was an issue scanning gallery.");
        }
    }

    //Save Generated Bitmap to Gallery
    public final File saveImageToGallery(Context context, Bitmap finalBitmap) {

        // Saves into an app-named folder under public Pictures, naming the file with the current
        // time in milliseconds plus .jpg. It returns null only when that folder cannot be created;
        // after a write error the file is still scanned and returned.
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(root, getString(R.string.app_name));

        if (!myDir.exists()) {
            boolean wasSuccessful = myDir.mkdirs();
            if (!wasSuccessful) {
                Log.i("TAG", "Can't create directory to save the image");
                return null;
            }
        }
        String strDirectory = myDir.getPath();
        String timeStamp = String.valueOf(System.currentTimeMillis());

        String fname = strDirectory + File.separator + timeStamp + ".jpg";
        File file = new File(fname);
        try {
            file.createNewFile();
            FileOutputStream out = new FileOutputStream(file);
            BitmapFactory.Options option = new BitmapFactory.Options();
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            Toast.makeText(PhotoCallscreen_HomeActivity_Four.this, "Save Image Successfully..", Toast.LENGTH_SHORT).show();
        } catch (IOException ex) {
            ex.printStackTrace();
            Log.i("TAG", "There was an issue saving the image.");
        }

        scanSavedImage(context, file.getAbsolutePath());
        return file;
    }

    /**
     * URI of the latest temp copy from saveTempImage; the same value is written to bgThemePath.
     */
    public Uri pendingImageUri;

    /**
     * Builds a Glide request for the stored bgThemePath prefixed with the asset folder URI;
     * boolTheme is read but does not affect what is loaded.
     */
    public void applyBackgroundTheme() {
        boolean boolTheme = prefs.getBoolean("boolTheme");
        String bgThemePath = prefs.getString("bgThemePath");
        Uri uri = Uri.parse("file:///android_asset/" + bgThemePath);
        Glide.with(PhotoCallscreen_HomeActivity_Four.this).load(uri);
    }

    @Override
    public int getLayoutId() {
        return R.layout.callerscreen_activity_home;
    }

}
