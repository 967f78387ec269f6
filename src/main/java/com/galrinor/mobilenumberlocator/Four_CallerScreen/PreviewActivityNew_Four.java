/*
 * Previews an incoming-call screen with a chosen background and lets the user save that background
 * as the caller background once the app is the default dialer. The intent extras pick the source.
 * "ImageUrl" is loaded with Glide. "VideoUrl" is played from Downloads/My_Video/<name>.mp4, and
 * PRDownloader fetches it first if that file is absent. With neither extra, the stored background
 * is shown. The set-caller button calls openDefaultAppDialog, which either saves at once or starts
 * a dialer request whose result onActivityResult handles. For video extras, the save step writes
 * the path held in the file field, which is set in onCreate and replaced when a download
 * completes.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telecom.TelecomManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppSettings2;
import unnamed.BindingActivity;
import unnamed.PreviewNewFourBinding;

public class PreviewActivityNew_Four extends BindingActivity<PreviewNewFourBinding> {
    /**
     * Request code for the TelecomManager change-default-dialer intent, used below Android Q.
     */
    private static final int SETAS_DEFAULT_DIALER = 197;
    /**
     * Request code for the RoleManager dialer-role request, used on Android Q and up.
     */
    public static final int DEFAULT_APP_REQ = 320;

    public AppSettings2 sharedPref;
    public PreviewNewFourBinding previewacBinding;

    /**
     * Holds the "VideoUrl" extra. It is static, so the value is shared by every instance of this
     * activity.
     */
    public static String proxyUrl;
    public String fileName;
    /**
     * Local video file: <Downloads>/My_Video/<name>.mp4. The save step stores its absolute path as
     * the caller background.
     */
    public File file;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RoleManager exists only from Q, hence the version check. The save depends on whether the
        // dialer role is held now, not on resultCode.
        if (requestCode == DEFAULT_APP_REQ && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = (RoleManager) getSystemService(Context.ROLE_SERVICE);
            if (roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {

                // Saving a specific background always turns the random flag off first.
                if (sharedPref.isRandomEnabled()) {
                    sharedPref.setRandomEnabled(false);
                }


                // An image stores its URL as given. A video stores the local file path, which ends
                // in .mp4, so onCreate's fallback branch later plays it as a local video.
                if (getIntent().hasExtra("ImageUrl")) {

                    sharedPref.setCallerBackground(getIntent().getStringExtra("ImageUrl"));

                } else if (getIntent().hasExtra("VideoUrl")){

                    sharedPref.setCallerBackground(file.getAbsolutePath());

                }

                Toast.makeText(this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();

            }
        }

        // Same save as the role branch, when the change-default-dialer request returns RESULT_OK.
        if (requestCode == SETAS_DEFAULT_DIALER && resultCode == RESULT_OK) {
            if (sharedPref.isRandomEnabled()) {
                sharedPref.setRandomEnabled(false);
            }

            if (getIntent().hasExtra("ImageUrl")) {

                sharedPref.setCallerBackground(getIntent().getStringExtra("ImageUrl"));


            } else if (getIntent().hasExtra("VideoUrl")){

                sharedPref.setCallerBackground(file.getAbsolutePath());

            }

            Toast.makeText(this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bindView fills the inherited binding; previewacBinding is the same object under the name
        // used throughout this class.
        bindView(R.layout.preview_new_four);
        previewacBinding = binding;
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);

        sharedPref = new AppSettings2(this);

        // The flash and phone buttons start with icons that match the stored flags.
        previewacBinding.flashButton.setImageResource(sharedPref.isFlashEnabled() ? R.drawable.ic_flashon : R.drawable.ic_flashoff);
        previewacBinding.vibrationButton.setImageResource(sharedPref.isPhoneIconEnabled() ? R.drawable.ic_phone : R.drawable.ic_phonevibration);

        // An image needs no download, so the set-caller button is shown right away.
        if (getIntent().hasExtra("ImageUrl")) {

            Log.e("@@@@@", getIntent().getStringExtra("ImageUrl"));
            Glide.with(this).load(getIntent().getStringExtra("ImageUrl")).into(previewacBinding.backgroundImage);

            previewacBinding.backgroundImage.setVisibility(View.VISIBLE);
            previewacBinding.backgroundVideo.setVisibility(View.GONE);
            previewacBinding.setCallerButton.setVisibility(View.VISIBLE);

        } else if (getIntent().hasExtra("VideoUrl")) {

            Log.e("@@@@@", getIntent().getStringExtra("VideoUrl"));
            proxyUrl = getIntent().getStringExtra("VideoUrl");

            // The "name" extra becomes the file name. For example, "clip" gives
            // <Downloads>/My_Video/clip.mp4.
            fileName = getIntent().getStringExtra("name");

            String rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator+"My_Video/"+fileName+".mp4";
            file = new File(rootDir);
            // If the file is absent, the set-caller, flash and vibration buttons stay hidden until
            // the download finishes. That keeps the save from running before the video exists
            // locally.
            if (!file.exists())
            {
                Log.e("exist","No");
                String dirpath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator+"My_Video";
                String filename = fileName+".mp4";
                previewacBinding.downloadLayout.setVisibility(View.VISIBLE);
                // Enabling the downloader database lets PRDownloader keep download state across
                // sessions.
                PRDownloader.initialize(this,PRDownloaderConfig.newBuilder()
                        .setDatabaseEnabled(true)
                        .build());

                // videoDownload builds and starts the request and returns its id, which is passed
                // to resume.
                PRDownloader.resume(videoDownload(proxyUrl,dirpath,filename));
            }
            else
            {
                // The file already exists, so the controls appear at once and the video plays from
                // the local path.
                Log.e("exist","Yes");
                previewacBinding.setCallerButton.setVisibility(View.VISIBLE);
                previewacBinding.flashButton.setVisibility(View.VISIBLE);
                previewacBinding.vibrationButton.setVisibility(View.VISIBLE);

                previewacBinding.backgroundImage.setVisibility(View.GONE);
                previewacBinding.backgroundVideo.setVisibility(View.VISIBLE);
                previewacBinding.backgroundVideo.setVideoPath(file.getAbsolutePath());
                // Restarting on completion loops the video, and the prepared listener starts the
                // first playback.
                previewacBinding.backgroundVideo.setOnCompletionListener(mediaPlayer -> {
                    mediaPlayer.start();
                });
                previewacBinding.backgroundVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                    }
                });
            }
        } else {

            // The stored background is chosen by its form. .jpg or .png goes to the image loader,
            // and .mp4 plays as a local video. A value starting with "R." names a drawable, such as
            // "R.drawable.wallpaper1". Other non-empty text goes to the image loader, and empty
            // shows wallpaper1. Null plays the bundled raw video.
            if (sharedPref.getCallerBackground() != null) {

                // Checked in order: image extensions first, then .mp4, then the "R." prefix. The
                // first match wins.
                if (sharedPref.getCallerBackground().endsWith(".jpg") || sharedPref.getCallerBackground().endsWith(".png")) {
                    Glide.with(this).load(sharedPref.getCallerBackground()).into(previewacBinding.backgroundImage);
                    previewacBinding.backgroundImage.setVisibility(View.VISIBLE);
                    previewacBinding.backgroundVideo.setVisibility(View.GONE);

                } else if (sharedPref.getCallerBackground().endsWith(".mp4")) {

                    previewacBinding.backgroundImage.setVisibility(View.GONE);
                    previewacBinding.backgroundVideo.setVisibility(View.VISIBLE);
                    previewacBinding.backgroundVideo.setVideoPath(sharedPref.getCallerBackground());
                    previewacBinding.backgroundVideo.setOnCompletionListener(mediaPlayer -> {
                        mediaPlayer.start();
                    });
                    previewacBinding.backgroundVideo.setOnPreparedListener(mediaPlayer -> {
                        mediaPlayer.start();
                    });

                } else if (sharedPref.getCallerBackground().startsWith("R.")) {

                    String resource = sharedPref.getCallerBackground();
                    // For "R.drawable.wallpaper1", the text after the last '.' is "wallpaper1",
                    // which is looked up as a drawable by name. getIdentifier returns 0 when no
                    // drawable has that name.
                    previewacBinding.backgroundImage.setImageResource(getResources().getIdentifier(resource.substring(resource.lastIndexOf('.') + 1), "drawable", getPackageName()));
                    previewacBinding.backgroundImage.setVisibility(View.VISIBLE);
                    previewacBinding.backgroundVideo.setVisibility(View.GONE);

                } else if (!sharedPref.getCallerBackground().isEmpty()) {

                    Glide.with(this).load(sharedPref.getCallerBackground()).into(previewacBinding.backgroundImage);
                    previewacBinding.backgroundImage.setVisibility(View.VISIBLE);
                    previewacBinding.backgroundVideo.setVisibility(View.GONE);

                } else {

                    previewacBinding.backgroundImage.setImageResource(R.drawable.wallpaper1);
                    previewacBinding.backgroundImage.setVisibility(View.VISIBLE);
                    previewacBinding.backgroundVideo.setVisibility(View.GONE);

                }
            } else {
                // Builds an android.resource URI from the package name and the raw resource id, so
                // VideoView can open the bundled clip.
                String uri = "android.resource://" + getPackageName() + "/"
                        + R.raw.bg_video_one;

                previewacBinding.backgroundImage.setVisibility(View.GONE);
                previewacBinding.backgroundVideo.setVisibility(View.VISIBLE);

                previewacBinding.backgroundVideo.setVideoPath(uri);
                // This branch starts playback directly, while the other video branches start from
                // their prepared listeners.
                previewacBinding.backgroundVideo.start();
                previewacBinding.backgroundVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.start();
                    }
                });
            }
        }

        // One shake animation is loaded and run on both call buttons to imitate a ringing screen.
        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.vibration);
        previewacBinding.declineButton.startAnimation(shake);
        previewacBinding.acceptButton.startAnimation(shake);

        // Decline and accept only close the preview; neither one saves anything.
        previewacBinding.declineButton.setOnClickListener(v -> {
            finish();
        });

        previewacBinding.acceptButton.setOnClickListener(v -> {

            finish();

        });

        previewacBinding.vibrationButton.setOnClickListener(view -> {
            // Flips the vibration flag, then reads it back to pick the icon, so the icon matches
            // the stored value.
            sharedPref.setVibrationEnabled(!sharedPref.isVibrationEnabled());
            previewacBinding.vibrationButton.setImageResource(sharedPref.isVibrationEnabled() ? R.drawable.ic_phone : R.drawable.ic_phonevibration);
        });

        previewacBinding.flashButton.setOnClickListener(view -> {
            // Flips the flash flag and updates the icon from the stored result, the same way as
            // the vibration button.
            sharedPref.setFlashEnabled(!sharedPref.isFlashEnabled());
            previewacBinding.flashButton.setImageResource(sharedPref.isFlashEnabled() ? R.drawable.ic_flashon : R.drawable.ic_flashoff);
        });

        previewacBinding.setCallerButton.setOnClickListener(view -> {
            // Passes this activity as the context. The Q branch casts it to Activity to start the
            // role request.
            openDefaultAppDialog(this);
        });
    }

    /**
     * Asks to become the default dialer and saves the previewed background. On Q and up, the role
     * request result arrives in onActivityResult. Below Q, if this app is already the default
     * dialer, the background is saved here with no request. Any exception, or the missing
     * getDefaultDialerPackage below M, ends the call silently.
     */
    public void openDefaultAppDialog(Context context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // when version is less than Android M
                TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                // Only when another package is the default dialer is the change intent launched.
                // Its RESULT_OK is handled by the SETAS_DEFAULT_DIALER branch of onActivityResult.
                if (!getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                    Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                            .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());

                    startActivityForResult(intent, SETAS_DEFAULT_DIALER);
                } else {
                    // This app is already the default dialer, so it saves now with the same steps
                    // as onActivityResult.
                    if (sharedPref.isRandomEnabled()) {
                        sharedPref.setRandomEnabled(false);
                    }

                    if (getIntent().hasExtra("ImageUrl")) {

                        sharedPref.setCallerBackground(getIntent().getStringExtra("ImageUrl"));

                    } else if (getIntent().hasExtra("VideoUrl")){

                        sharedPref.setCallerBackground(file.getAbsolutePath());

                    }
                    Toast.makeText(this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //Android Q +
                RoleManager roleManager = (RoleManager) context.getSystemService(Context.ROLE_SERVICE);
                // The role request always goes through onActivityResult, even if the role is
                // already held. That method then checks isRoleHeld.
                Intent intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                ((Activity) context).startActivityForResult(intent, DEFAULT_APP_REQ);
            } else {  // Android M up to Android P
                // Same flow as the branch below M, for Android M through P.
                TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                if (!getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                    Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                            .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
                    startActivityForResult(intent, SETAS_DEFAULT_DIALER);
                } else {

                    if (sharedPref.isRandomEnabled()) {
                        sharedPref.setRandomEnabled(false);
                    }

                    if (getIntent().hasExtra("ImageUrl")) {

                        sharedPref.setCallerBackground(getIntent().getStringExtra("ImageUrl"));

                    } else if (getIntent().hasExtra("VideoUrl")){

                        sharedPref.setCallerBackground(file.getAbsolutePath());

                    }
                    Toast.makeText(this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception | NoSuchMethodError e) {
        }
    }

    /**
     * Queues a PRDownloader request to save link as dirpath/filename and returns its download id.
     * The start, pause, cancel and error callbacks are empty, so only progress and completion
     * change the screen.
     */
    public int videoDownload(String link,String dirpath,String filename) {

        int downloadId = PRDownloader.download(link,dirpath,filename)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {

                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress downloadProgress) {
                        // Percent done: currentBytes * 100 / totalBytes, in long math. For
                        // example, 2,500,000 of 10,000,000 bytes gives 25. Multiplying before
                        // dividing keeps integer division from truncating small fractions to 0.
                        previewacBinding.downloadProgress.setCurrentProgress(downloadProgress.currentBytes * 100L / downloadProgress.totalBytes);
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // On completion, the progress layout is hidden and the same controls
                        // appear as when the file already exists.
                        previewacBinding.downloadLayout.setVisibility(View.GONE);
                        previewacBinding.setCallerButton.setVisibility(View.VISIBLE);
                        previewacBinding.flashButton.setVisibility(View.VISIBLE);
                        previewacBinding.vibrationButton.setVisibility(View.VISIBLE);
                        previewacBinding.backgroundImage.setVisibility(View.GONE);

                        // filename already ends in .mp4 here, so this path matches the one
                        // onCreate built.
                        String rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator+"My_Video/"+filename;
                        Log.e("rootDir",rootDir);

                        // Replaces the field so that a later save stores this downloaded file's
                        // path.
                        file = new File(rootDir);
                        Log.e("path",file.getAbsolutePath());
                        previewacBinding.backgroundVideo.setVisibility(View.VISIBLE);
                        previewacBinding.backgroundVideo.setVideoPath(file.getAbsolutePath());
                        // Same looping setup as in onCreate: restart on completion and start when
                        // prepared.
                        previewacBinding.backgroundVideo.setOnCompletionListener(mediaPlayer -> {
                            mediaPlayer.start();
                        });
                        previewacBinding.backgroundVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                mediaPlayer.start();
                            }
                        });
                    }

                    @Override
                    public void onError(Error downloadError) {

                    }
                });

        return downloadId;

    }

    /**
     * Copies the response body of imageUrl to Downloads/My_Video/<fileName>.mp4 in 1024-byte
     * chunks. The name comes from the fileName field, not from the argument.
     */
    private void downloadfile(String imageUrl) {
        String timeStamp = new SimpleDateFormat("yymmhh").format(new Date());

        String imagename = fileName+".mp4";

        int len;
        try {
            URL url;

            String dirpath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator+"My_Video";
            // This local variable shadows the file field, so the field keeps its value.
            File file = new File(dirpath);

            // mkdir creates only the last directory level. Its result is ignored, so an existing
            // folder is fine.
            file.mkdir();

            url = new URL(imageUrl);
            HttpURLConnection ucon = (HttpURLConnection)
                    url.openConnection();
            ucon.connect();
            FileOutputStream outStream = new FileOutputStream(new File(file, imagename));
            InputStream is = ucon.getInputStream();
            byte[] buffer = new byte[1024];

            //read bytes in the form of chunk.
            while ((len = is.read(buffer)) > 0) {
                //write byte in chunk.
                outStream.write(buffer, 0, len);
            }
            outStream.close();


        } catch (IOException e) {
            //if there is something wrong with either the URL or the storage.
            Log.d("Error....", e.toString());
        }
    }
}
