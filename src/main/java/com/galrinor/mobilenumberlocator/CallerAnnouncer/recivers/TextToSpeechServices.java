/*
 * Speaks an incoming caller's or message sender's name aloud through the platform text-to-speech
 * engine. The service is started with the name, a "call" or "message" kind and, for messages, the
 * body as intent extras. onStartCommand saves the ring and media volumes, raises media to maximum
 * and creates the engine, whose init callback, onInit, speaks a message once or schedules the
 * first call announcement. The done listener reschedules the name for calls until repeatCount runs
 * out, then stops the service. onDestroy shuts the engine down and puts both saved volumes back.
 */
package com.galrinor.mobilenumberlocator.CallerAnnouncer.recivers;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import androidx.core.app.NotificationCompat;

import com.galrinor.mobilenumberlocator.CallAnnouncer.utils.MySharedPrefrence;
import com.galrinor.mobilenumberlocator.CallerAnnouncer.BlankActivity_Four;
import com.galrinor.mobilenumberlocator.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class TextToSpeechServices extends Service implements TextToSpeech.OnInitListener {

    /**
     * Filled from the start intent's extras; isMessageOrCall selects the one-shot message path or
     * the repeating call path, and body is read only for messages.
     */
    public String callerName,isMessageOrCall,body;
    public TextToSpeech tts;
    public AudioManager audioManager;
    /**
     * The two saved volumes are what onDestroy and the done listeners restore; repeatCount is the
     * number of call announcements still to be spoken, counted down in onInit and onDone.
     */
    public int savedMusicVolume,savedRingVolume,repeatCount;
    public Handler handler = new Handler();
    public Runnable stopRunnable;
    /**
     * Set on the first successful init and never cleared, so for the life of this service instance
     * only one onInit call starts speaking.
     */
    public boolean initialSpeechDone;
    public NotificationManager notificationManager;
    /**
     * Passed with every speak call so that the done listeners are notified when each utterance
     * finishes.
     */
    public String utteranceId = "my utterance id";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // The engine exists only when a start carried a caller name.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        // Puts ring and media back to the levels captured on the first start; without this the
        // ring could stay at 2 and media at maximum after the announcement.
        audioManager.setStreamVolume(AudioManager.STREAM_RING, savedRingVolume, AudioManager.FLAG_ALLOW_RINGER_MODES | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedMusicVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        if (handler != null){
            handler.removeCallbacks(stopRunnable);
        }
        // Set only by showNotification; id 0 matches the one posted there.
        if (notificationManager != null){
            notificationManager.cancel(0);
        }
        super.onDestroy();
    }

    @Override
    public void onInit(final int status) {
        // status can be either TextToSpeech.SUCCESS or TextToSpeech.ERROR.
        if (status == TextToSpeech.SUCCESS) {
            // isLanguageAvailable returns a non-negative code when the locale is supported and a
            // negative one when it is missing or unsupported, so US English is applied only when
            // the engine can use it.
            if (tts.isLanguageAvailable(Locale.US) >= 0) {
                tts.setLanguage(Locale.US);
            }
            if (!initialSpeechDone) {
                initialSpeechDone = true;
                HashMap<String, String> params = new HashMap();
                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, this.utteranceId);

                // For messages, when the key-press stop preference is on, a notification is posted
                // whose tap opens BlankActivity_Four.
                if (isMessageOrCall != null && isMessageOrCall.equals("message")) {
                    if ((boolean) MySharedPrefrence.getValue(getApplicationContext(), "stop_speaking_on_Key_press")){
                        showNotification();

                    }
                }


                // Messages are spoken at once, as "before phrase, name, after phrase." followed by
                // the body when reading content is enabled; the done listener then stops the
                // service because the kind is "message".
                if (isMessageOrCall != null && isMessageOrCall.equals("message")) {
                    if ((boolean) MySharedPrefrence.getValue(getApplicationContext(), "read_sms_content")){
                        tts.speak((String) MySharedPrefrence.getValue(getApplicationContext(), "before_sender_name")+" "+  callerName +" " + (String) MySharedPrefrence.getValue(getApplicationContext(), "after_sender_name") + ". " + body, TextToSpeech.QUEUE_FLUSH, params);
                    }else {
                        tts.speak((String) MySharedPrefrence.getValue(getApplicationContext(), "before_sender_name")+" "+  callerName +" " + (String) MySharedPrefrence.getValue(getApplicationContext(), "after_sender_name") + ". ", TextToSpeech.QUEUE_FLUSH, params);
                    }

                } else if (isMessageOrCall != null  && isMessageOrCall.equals("call")) {
                      // The first call announcement uses up one repeat before it is spoken.
                      // Example with repeat_Caller_name 2: onStartCommand sets 2, this makes 1,
                      // the first onDone takes it to 0 and schedules another announcement 3
                      // seconds later, and the second onDone finds 0 and stops the service, so the
                      // name is heard twice.
                      repeatCount--;

                    int time = 0;
                    if (isMessageOrCall != null  &&isMessageOrCall.equalsIgnoreCase("message")) {
                        time = (Integer) MySharedPrefrence.getValue(getApplicationContext(), "sms_initial_time_delay");
                    }else {
                        time = (Integer) MySharedPrefrence.getValue(getApplicationContext(), "call_initial_time_delay");
                    }

                    // The stored delay is in seconds; scheduleSpeech turns it into milliseconds.
                    scheduleSpeech(time);
                }
            }
        }

    }

    /**
     * Keeps the manager in notificationManager so onDestroy can cancel id 0; FLAG_CANCEL_CURRENT
     * replaces any earlier pending intent with request code 0 for this activity, and auto-cancel
     * removes the notification when tapped.
     */
    public final void showNotification(){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setSmallIcon(R.drawable.logo);
        builder.setContentTitle("Caller Name Speaker");
        builder.setContentText("Tap To Stop Speeking");
        builder.setAutoCancel(true);
        builder.setOngoing(true);

        Intent intent = new Intent(getApplicationContext(), BlankActivity_Four.class);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        builder.setContentIntent(resultPendingIntent);
        notificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, builder.build());
    }


    /**
     * Each call creates a new Timer whose task runs once on that timer's own background thread
     * after seconds × 1000 ms, so 3 waits 3000 ms; the engine is called from that thread.
     */
    public void scheduleSpeech(int seconds) {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // The stored value is cast and unboxed; a missing key reads as its default, true.
                boolean isLowerVolumeOn =  (boolean) MySharedPrefrence.getValue(getApplicationContext(), "lower_ringtone_volume");

                // Turn the ringtone down while the caller name is spoken
                if (isLowerVolumeOn  && savedRingVolume > 2) {
                    // The ring is lowered to level 2 only when it was above 2, so a quieter ring
                    // is never raised; the done listeners restore it after each utterance.
                    audioManager.setStreamVolume(AudioManager.STREAM_RING, 2, AudioManager.FLAG_ALLOW_RINGER_MODES | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }

                // The spoken text is "before phrase, name, after phrase"; QUEUE_FLUSH drops
                // anything still queued.
                HashMap<String, String> params = new HashMap();
                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
                // Map to store the speech parameters and utterance id

                tts.speak((String) MySharedPrefrence.getValue(getApplicationContext(), "before_Caller_name")+" "+  callerName +" " + (String) MySharedPrefrence.getValue(getApplicationContext(), "after_Caller_name") , TextToSpeech.QUEUE_FLUSH, params);
            }
        }, seconds * 1000);
    }

    @Override
    @SuppressLint("NewApi")
    public int onStartCommand(Intent intent, int flags, int startId) {

       // Reset on every start from the stored repeat count.
       repeatCount = (Integer) MySharedPrefrence.getValue(getApplicationContext(), "repeat_Caller_name");
        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
       // Captured on the first start only, before the timer can lower the ring volume, so the
       // user's level is what gets restored.
       if (startId == 1) savedRingVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
       // Each start overwrites the extras held from the previous one.
       callerName = intent.getStringExtra("callerName");
        isMessageOrCall = intent.getStringExtra("isMessageOrCall");
        if (isMessageOrCall != null  &&isMessageOrCall.equalsIgnoreCase("message")) {
            body = intent.getStringExtra("messageBody");
        }
        // Must be read on the first start, before the next line raises media to maximum; a later
        // start would read that maximum and make onDestroy restore it.
        if (startId == 1) savedMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Raised to maximum on every start; media is the engine's default output stream.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

        // Create object of TextToSpeech class
        if (callerName != null) {
            // The engine initialises asynchronously and then calls onInit on this service. With no
            // caller name no engine or listener is created, so neither onInit nor the done
            // listeners run.
            tts = new TextToSpeech(getApplicationContext(), this);
            // Rate and pitch are stored as floats and applied before init completes.
            tts.setSpeechRate((float) MySharedPrefrence.getValue(getApplicationContext(), "audio_speed"));
            tts.setPitch((float) MySharedPrefrence.getValue(getApplicationContext(), "audio_pitch"));

        // Below API 15 the older completion listener is used; from 15 on,
        // UtteranceProgressListener, whose onDone follows the same steps.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {

            tts.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
                @Override
                public void onUtteranceCompleted(String utteranceId) {
                    if (isMessageOrCall.equals("call") && repeatCount > 0){
                        repeatCount--;
                        scheduleSpeech(3);
                    }else if (isMessageOrCall.equals("message") || repeatCount == 0){
                        stopService(new Intent(getApplicationContext(), TextToSpeechServices.class));
                    }
                    audioManager.setStreamVolume(AudioManager.STREAM_RING, savedRingVolume, AudioManager.FLAG_ALLOW_RINGER_MODES | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

                }
            });
        } else {
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onDone(String utteranceId) {
                    // While repeats remain, one is used and the name is spoken again 3 seconds
                    // later; a message, or a count of 0, stops the service, which runs onDestroy.
                    // The ring is restored after every utterance, so it is back up during each
                    // pause.
                    if (isMessageOrCall != null  && isMessageOrCall.equals("call") && repeatCount > 0){
                        repeatCount--;
                        scheduleSpeech(3);
                    }else if ((isMessageOrCall  != null  && isMessageOrCall.equals("message") )|| repeatCount == 0){
                        stopService(new Intent(getApplicationContext(), TextToSpeechServices.class));
                    }
                    audioManager.setStreamVolume(AudioManager.STREAM_RING, savedRingVolume, AudioManager.FLAG_ALLOW_RINGER_MODES | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

                }

                @Override
                public void onError(String utteranceId) {

                }

                @Override
                public void onStart(String utteranceId) {

                }
            });
        }

        }
        // If the process is killed, the system does not recreate the service unless start intents
        // are still pending, so an interrupted announcement is dropped.
        return START_NOT_STICKY;
    }
}
