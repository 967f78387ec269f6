/*
 * Previews one downloaded caller video picked by an index from the launching intent, plays it in a
 * loop, and lets the user toggle the flash and ring settings or save the video as the caller
 * video. All the work is in onCreate. The stored settings choose the first icons, the index builds
 * the file path, and every click listener reads and writes the same AppSettings2 instance. Each
 * toggle flips the stored value and then redraws its icon from the value it just saved.
 */
package com.galrinor.mobilenumberlocator.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;

import java.io.File;

import unnamed.AppSettings2;
import unnamed.BindingActivity;
import unnamed.PreviewNewFourBinding;

public class Dashboard_PreviewActivity_Four extends BindingActivity<PreviewNewFourBinding> {

    public File videofile;
    public int pos;
    public AppSettings2 appSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindView(R.layout.preview_new_four);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        appSettings = new AppSettings2(this);

        if (appSettings.isFlashOn()) {
            binding.flashButton.setImageResource(R.drawable.ic_flashon);
        } else {
            binding.flashButton.setImageResource(R.drawable.ic_flashoff);
        }

        if (appSettings.isRingOn()) {
            binding.ringButton.setImageResource(R.drawable.ic_phone);
        } else {
            binding.ringButton.setImageResource(R.drawable.ic_phonevibration);
        }
        // A missing "pos" extra falls back to 0; with pos 3 the path ends in My_Video/video3.mp4
        // under the public downloads directory.
        pos = getIntent().getIntExtra("pos", 0);
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "My_Video/video" + pos + ".mp4";
        videofile = new File(filePath);
        // The setter, flash and ring controls are shown and the video loaded only when the file
        // exists; otherwise those views keep the visibility the layout gives them.
        if (videofile.exists()) {
            binding.setCallerButton.setVisibility(View.VISIBLE);
            binding.flashButton.setVisibility(View.VISIBLE);
            binding.ringButton.setVisibility(View.VISIBLE);
            binding.noVideoView.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);

            binding.videoView.setVideoPath(videofile.getAbsolutePath());
            // Restarting the player when playback completes makes the preview loop, and the
            // prepared listener below starts the first run.
            binding.videoView.setOnCompletionListener(mediaPlayer -> mediaPlayer.start());
            binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
        }

        // Both close views run the same animation object, so they move together.
        Animation animationvideo = AnimationUtils.loadAnimation(
            getApplicationContext(),
            R.anim.vibration
        );
        binding.closeIcon.startAnimation(animationvideo);
        binding.closeLabel.startAnimation(animationvideo);

        binding.closeIcon.setOnClickListener(view -> finish());
        // The animated label closes the activity as well
        binding.closeLabel.setOnClickListener(view -> finish());
        binding.ringButton.setOnClickListener(view -> {
            // Flips the stored ring flag, then reads it back to pick the icon, so the icon follows
            // the saved value rather than a local copy.
            appSettings.setRingEnabled(!appSettings.isRingEnabled());
            binding.ringButton.setImageResource(appSettings.isRingEnabled() ?
                    R.drawable.ic_phone :
                    R.drawable.ic_phonevibration);
        });
        binding.flashButton.setOnClickListener(view -> {
            appSettings.setFlashOn(!appSettings.isFlashOn());
            binding.flashButton.setImageResource(appSettings.isFlashOn() ?
                    R.drawable.ic_flashon :
                    R.drawable.ic_flashoff);
        });

        binding.setCallerButton.setOnClickListener(view ->  {
            // Clears the random flag, if set, before saving this file's absolute path as the
            // caller video path.
            if (appSettings.isRandomEnabled()) {
                appSettings.setRandomEnabled(false);
            }
            appSettings.setCallerVideoPath(videofile.getAbsolutePath());
            Toast.makeText(this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
        });

    }
}
