/*
 * Incoming-call screen. On creation it starts a repeating vibration and the default ringtone, and
 * it shows the caller's name and number from the intent extras "callerName" and "callerNumber".
 * Decline disconnects the call held in IncomingCallService.ringingCall and Accept answers it
 * audio-only. Either button then stops the sound and vibration and closes the screen. The ringtone
 * is static, so it is shared between instances of this activity.
 */
package com.galrinor.mobilenumberlocator.CallAnnouncer;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.telecom.VideoProfile;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galrinor.mobilenumberlocator.R;

public class CustomCallerScreenActivity extends AppCompatActivity implements View.OnClickListener {

    TextView caller_name, caller_number;
    ImageView caller_accept, caller_decline;
    /**
     * Static, so it outlives this activity instance. A later instance reuses it instead of
     * creating another.
     */
    private static Ringtone ringtone;
    private Vibrator vibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_caller_screen);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern alternates 1000 ms off and 1000 ms on. Repeat index 0 restarts it from the
        // beginning, so the phone keeps vibrating until vibrator.cancel() is called in onClick.
        vibrator.vibrate(new long[]{1000, 1000, 1000, 1000, 1000}, 0);
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // Only the first instance creates the ringtone and turns on looping. Later instances
        // restart the shared ringtone only if it is not already playing, and looping is already
        // set on it.
        if (ringtone == null) {
            ringtone = RingtoneManager.getRingtone(getApplicationContext(), uri);
            if (!ringtone.isPlaying()) {
                ringtone.play();
                ringtone.setLooping(true);
            }
        } else {
            if (!ringtone.isPlaying()) {
                ringtone.play();
            }
        }
        caller_name = findViewById(R.id.caller_name);
        caller_number = findViewById(R.id.caller_number);
        caller_decline = findViewById(R.id.caller_decline);
        caller_accept = findViewById(R.id.caller_accept);
        caller_name.setText(getIntent().getStringExtra("callerName"));
        caller_number.setText(getIntent().getStringExtra("callerNumber"));
        caller_decline.setOnClickListener(this);
        caller_accept.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.caller_decline:
                try {
                    IncomingCallService.ringingCall.disconnect();
                    ringtone.stop();
                    vibrator.cancel();
                    // The ringtone and vibration are stopped first, then this screen closes.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.caller_accept:
                try {
                    // Answers with VideoProfile.STATE_AUDIO_ONLY, so the call is accepted as a
                    // voice call without video.
                    IncomingCallService.ringingCall.answer(VideoProfile.STATE_AUDIO_ONLY);
                    ringtone.stop();
                    vibrator.cancel();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }
}
