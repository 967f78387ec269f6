/*
 * Shows a full-screen screen for telecom calls that rings or announces the caller and drives
 * answer, hang-up, hold, mute, speaker and DTMF through the static CallController. startCallScreen
 * records the first call in the static callItems list and launches the activity; a call that
 * arrives while that list exists only gets a call-waiting notification. initViews binds the views
 * and starts ringing, then onResume calls showCallAtIndex, which picks the newest item, fills in
 * the caller details, builds the ongoing notification and subscribes to CallController.state so
 * that each state code runs updateCallState. An ACTIVE state starts a one-second timer that writes
 * the duration to the screen, the notification and the call head, and a destroyed last call makes
 * endCallAndReturn clear the shared static state and open trueCallerScreen. Leaving the screen
 * during a live call shows a CallHead overlay, and resuming hides it again.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen.newService;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import com.skyfishjy.library.RippleBackground;
import com.galrinor.mobilenumberlocator.CallAnnouncer.utils.MySharedPrefrence;
import com.galrinor.mobilenumberlocator.CallerAnnouncer.recivers.TextToSpeechServices;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.Service.NLService;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.trueCallerScreen;
import com.galrinor.mobilenumberlocator.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import unnamed.AppSettings2;
import unnamed.BaseActivity;
import unnamed.CallController;
import unnamed.CallHead;
import unnamed.CallItem;
import unnamed.CountryEntry;
import unnamed.PreferenceStore2;

/**
 * As click listener it handles the twelve keypad keys and the merge button; as sensor listener it
 * is registered for the proximity sensor only between onResume and onPause; getOrCreateCallHead
 * sets it as the CallHead's listener. Most call state lives in static fields, so it outlives one
 * instance and is shared with the next screen until endCallAndReturn clears it.
 */
public class CallActivity extends BaseActivity implements View.OnClickListener, SensorEventListener, CallHead.CallHeadListener {
    /**
     * Controller of the call on screen, copied in showCallAtIndex from the newest CallItem;
     * buttons, notification receivers and keypad tones all act through it, and endCallAndReturn
     * sets it to null.
     */
    public static CallController callController;
    public static Call currentCall;
    /**
     * Overlay shared by every instance of the screen; built lazily by getOrCreateCallHead and
     * dropped only by releaseCallHead, so hiding it keeps the same object for the next show.
     */
    public static CallHead callHead;
    public static CallItem currentCallItem;
    /**
     * null while no call screen runs: startCallScreen creates the list for the first call and
     * endCallAndReturn sets it back to null, so the next incoming call launches a fresh screen
     * instead of a waiting notification.
     */
    public static ArrayList<CallItem> callItems;
    public static ArrayList<CallItem> pendingCallItems;
    /**
     * Set by the merge button. While true, onCallDestroyed leaves callItems and the screen
     * untouched; only startCallScreen resets it.
     */
    public static boolean mergeRequested;
    public static boolean isForeground;
    /**
     * While true, the next onCallDestroyed is swallowed and the flag cleared; initViews sets it to
     * false for each new screen.
     */
    public static boolean ignoreNextDestroy;
    /**
     * Limits callCounter to one increase per showCallAtIndex: cleared there and set by the first
     * destroy callback that runs.
     */
    public static boolean callCounted;
    /**
     * Static so a later screen replays the same instance; updateCallState and the volume keys stop
     * it.
     */
    public static Ringtone ringtone;
    /**
     * Set before answering, from the accept button or the notification receiver; updateCallState
     * then swaps to the in-call controls for any non-ringing state, and endCallAndReturn clears
     * it.
     */
    public static boolean answerPressed;
    public static String currentNumber;
    /**
     * Holds only the animator started last; each zoomGlowEffect call replaces it while the earlier
     * animators keep running.
     */
    public static ValueAnimator glowAnimator;
    /**
     * Read by initViews to start in the small float layout; set by onPictureInPictureModeChanged
     * and cleared when the screen is reopened from the notification or the call ends.
     */
    public static boolean inPictureInPicture = false;
    public TextView toolNumberText;
    /**
     * Number of destroyed calls counted by the destroy callback, starting from 0 in initViews.
     */
    public int callCounter;
    public TextView stateText;
    public PowerManager powerManager;
    public TextView connectText;
    public PowerManager.WakeLock wakeLock;
    public TextView initialText;
    public TextView simNumberText;
    public SensorManager sensorManager;
    public TextView detailsText;
    public Sensor proximitySensor;
    public TextView countryText;
    public boolean proximityFlag;
    public AppSettings2 appSettings;
    public ConstraintLayout mainLayout;
    public CompositeDisposable disposables;
    /**
     * The destroy callback that showCallAtIndex registered last, and the call it is registered on.
     */
    public Call.Callback destroyCallback;
    public Call destroyCallbackCall;
    public RelativeLayout floatLayout;
    public String phoneNumber;
    public ArrayList<CountryEntry> countryList;
    public VideoView videoView;
    public View countryDivider;
    public ImageView backgroundImage;
    public long elapsedMillis;
    public ImageView acceptButton;
    /**
     * Uptime the timer counts from, set by startTimer; timerTask takes elapsedMillis as the
     * current uptime minus this value.
     */
    public long resumeUptime;
    public ImageView rejectButton;
    /**
     * Added to elapsedMillis to get totalDuration; it is 0 until assigned.
     */
    public long baseDuration;
    public ImageView rejectButton2;
    public ImageView speakerButton;
    public int seconds;
    public ImageView holdButton;
    public int minutes;
    public ImageView micMuteButton;
    public int millisRemainder;
    public ImageView dialpadButton;
    /**
     * Created anew by each showCallAtIndex; both the timer loop and the delayed startTimer post to
     * it, so clearing its callbacks stops them together.
     */
    public Handler timerHandler;
    public ImageView addCallButton;
    public ImageView smsButton;
    public ImageView shareButton;
    public NotificationCompat.Builder notificationBuilder;
    public ImageView whatsAppButton;
    /**
     * Custom view of the ongoing call notification (id 0); null until createCallNotification and
     * again after endCallAndReturn, which is why the timer and updateCallState check it.
     */
    public RemoteViews notificationViews;
    public ImageView whatsAppBusinessButton;
    /**
     * Intent that starts TextToSpeechServices with the caller name, built in speakCallerName.
     */
    public Intent serviceIntent;
    public ImageView videoCallButton;
    public CameraManager cameraManager;
    public ImageView recordButton;
    public ImageView toolRejectButton;
    public ImageView toolReverseButton;
    public ImageView mergeButton;
    public LinearLayout keyboardLayout;
    public LinearLayout mergeToolbar;
    public String callerName;
    public String contactName;
    public String displayNumber;
    public RelativeLayout key1Layout;
    public RelativeLayout key2Layout;
    public RelativeLayout key3Layout;
    public RelativeLayout key4Layout;
    public RelativeLayout key5Layout;
    public RelativeLayout key6Layout;
    public RelativeLayout key7Layout;
    public RelativeLayout key8Layout;
    public RelativeLayout key9Layout;
    public RelativeLayout key0Layout;
    public RelativeLayout keyStarLayout;
    public RelativeLayout keyHashLayout;
    public Context context;
    public ConstraintLayout incomingLayout;
    public ConstraintLayout answerLayout;
    public ConstraintLayout callControlsLayout;
    public ConstraintLayout optionsLayout;
    public PreferenceStore2 preferences;
    public TextView nameText;
    public EditText digitInput;
    public TextView numberText;
    /**
     * Index in callItems that the destroy callback removes and that the timer writes the item back
     * to.
     */
    public int selectedIndex;
    public TextView toolNameText;
    public Vibrator vibrator;
    public boolean dtmfActive = false;
    public boolean endedByUser = false;
    /**
     * Fallback used when the reflective read in initViews fails.
     */
    public int proximityWakeLockFlag = PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK;
    public long totalDuration = 0L;
    public String durationText = "";
    /**
     * One tick of the call timer: derives the duration from resumeUptime, writes it to the current
     * CallItem, then shows it as m:ss on the state and connect texts, the call head and the
     * notification before posting itself again a second later.
     */
    public Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            try {
                CallActivity activity = CallActivity.this;
                activity.elapsedMillis = SystemClock.uptimeMillis() - activity.resumeUptime;
                activity.totalDuration = activity.baseDuration + activity.elapsedMillis;
                // Example: totalDuration 65,432 ms gives totalSeconds 65, minutes 1, seconds 5 and
                // millisRemainder 432, shown as "1:05"; %02d pads seconds below ten with a zero.
                int totalSeconds = (int) (activity.totalDuration / 1000L);
                activity.seconds = totalSeconds;
                activity.minutes = totalSeconds / 60;
                activity.seconds = totalSeconds % 60;
                activity.millisRemainder = (int) (activity.totalDuration % 1000L);
                // Only elapsedMillis is stored, so startTimer can resume from it after the screen
                // is rebuilt.
                currentCallItem.setDuration(activity.elapsedMillis);
                if (callItems.size() != 0) {
                    // Skipped for an empty list, where set would throw; otherwise puts the updated
                    // item at selectedIndex.
                    callItems.set(activity.selectedIndex, currentCallItem);
                }

                activity.stateText.setText(activity.minutes + ":" + String.format("%02d", activity.seconds));
                activity.connectText.setText(activity.minutes + ":" + String.format("%02d", activity.seconds));
                if (CallActivity.getCallHead() != null) {
                    CallActivity.getCallHead().setStatusText(activity.minutes + ":" + String.format("%02d", activity.seconds));
                }
                if (activity.notificationViews != null) {
                    activity.notificationViews.setTextViewText(R.id.txtDuration, activity.minutes + ":" + String.format("%02d", activity.seconds));
                    NotificationManager mNotificationManager = (NotificationManager) activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    // Re-posting under id 0 updates the existing notification rather than adding
                    // one, and setOnlyAlertOnce keeps each tick silent.
                    mNotificationManager.notify(0, activity.notificationBuilder.build());
                }

                activity.durationText = activity.minutes + ":" + String.format("%02d", activity.seconds);
                // Reposts every second. The loop stops only when timerHandler's callbacks are
                // removed, as onCallDestroyed does.
                activity.timerHandler.postDelayed(this, 1000L);
            } catch (Exception e) {
                // An exception raised before the repost also ends the loop, since postDelayed is
                // then never reached.
                e.printStackTrace();
            }
        }
    };

    /**
     * Sets resumeUptime so that the first tick's elapsedMillis equals the item's saved duration,
     * then runs a tick at once. Example: 30,000 ms saved at uptime 500,000 gives resumeUptime
     * 470,000, so the display continues from 0:30 rather than 0:00.
     */
    private void startTimer() {
        long savedDuration = currentCallItem.getDuration();
        long currentTime = SystemClock.uptimeMillis();
        this.resumeUptime = savedDuration != 0L ? currentTime - currentCallItem.getDuration() : currentTime;
        this.timerTask.run();
    }

    /**
     * Hangs up the call on screen through callController; a failed hangup is only printed. The
     * second reject button uses the identical cutCall.
     */
    private void rejectCall(View view) {
        try {
            callController.hangup();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.endedByUser = false;
    }

    private void cutCall(View view) {
        try {
            callController.hangup();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.endedByUser = false;
    }

    private void onMuteClick(View view) {
        this.toggleMute();
    }

    private void onSpeakerClick(View view) {
        this.toggleSpeaker();
    }

    private void onHoldClick(View view) {
        // The icon stands in for the hold state: an ic_hold icon means the call is not held, so
        // this click holds it and switches the icon; any other icon unholds it.
        if (this.holdButton.getDrawable().getConstantState() == this.getResources().getDrawable(R.drawable.ic_hold).getConstantState()) {
            this.holdButton.setImageResource(R.drawable.ic_un_hold);
            callController.hold();
        } else {
            this.holdButton.setImageResource(R.drawable.ic_hold);
            callController.unhold();
        }
    }

    /**
     * Without the overlay permission only a toast is shown; the dialer opens in either case.
     */
    private void onAddCallClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            showOverlayPermissionError();
        }
        openDialer();
    }

    private void onDialpadClick(View view) {
        // Closing the keypad clears the typed digits and stops any tone still playing; opening it
        // hides the options row while the call controls stay visible.
        if (keyboardLayout.getVisibility() == View.VISIBLE) {
            digitInput.setText("");
            callController.stopDtmfTone();
            keyboardLayout.setVisibility(View.GONE);
            optionsLayout.setVisibility(View.VISIBLE);
            callControlsLayout.setVisibility(View.VISIBLE);
        } else {
            keyboardLayout.setVisibility(View.VISIBLE);
            optionsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Target of the CallController.state subscription; the Consumer that updateCallState returns
     * is ignored.
     */
    private void onStateChanged(Integer state) {
        updateCallState(state);
    }

    public final void showOverlayPermissionError() {
        Toast.makeText(this, "Draw over other app permission not available. Can't start the application without the permission.", Toast.LENGTH_LONG).show();
    }

    /**
     * Launches the screen only for the first call: with no callItems list it stores the call and
     * its controller as a zero-duration item and starts the activity in a new, cleared task. A
     * call arriving while the list exists is not added to it and only raises the call-waiting
     * notification.
     */
    public static void startCallScreen(Context context, Call call, CallController callController) {
        if (callItems == null) {
            callItems = new ArrayList<>();
            pendingCallItems = new ArrayList<>();
            CallItem callItem = new CallItem();
            callItem.setCall(call);
            callItem.setCallController(callController);
            callItem.setDuration(0L);
            callItems.add(callItem);
            // The new item is the only element, so index size - 1 is 0 here.
            currentNumber = callerNumber(callItems.get(callItems.size() - 1).getCall());
            mergeRequested = false;
            context.startActivity((new Intent(context, CallActivity.class)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            showCallWaitingNotification(context, call);
        }

    }

    /**
     * The caller's number without the URI scheme ("tel:12345" gives "12345"), or "" when the call
     * has no handle, as for a withheld or private number.
     */
    public static String callerNumber(Call call) {
        Uri handle = call.getDetails().getHandle();
        return handle == null ? "" : handle.getSchemeSpecificPart();
    }

    /**
     * Posts an informational notification under id 1, apart from the ongoing call notification's
     * id 0, so both can show; the answer and cut buttons are hidden, leaving only the label and
     * the caller's number.
     */
    public static void showCallWaitingNotification(Context context, Call call) {
        RemoteViews notificationLayout = new RemoteViews("com.galrinor.mobilenumberlocator", R.layout.call_waiting_notification);
        Object notificationChannel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists does not add a second one, so this runs
            // for every waiting call.
            notificationChannel = new NotificationChannel("call_channel_02", "Call Notification", NotificationManager.IMPORTANCE_MAX);
        }

        NotificationCompat.Builder notificationBuilder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? (new NotificationCompat.Builder(context)).setAutoCancel(true).setOngoing(true).setChannelId("call_channel_02").setOnlyAlertOnce(true).setSmallIcon(R.drawable.notifcation_logo) : (new NotificationCompat.Builder(context)).setAutoCancel(true).setOngoing(true).setSmallIcon(R.drawable.notifcation_logo).setOnlyAlertOnce(true);
        notificationBuilder.setCustomContentView(notificationLayout);
        notificationLayout.setViewVisibility(R.id.imgAns, View.GONE);
        notificationLayout.setViewVisibility(R.id.imgCut, View.GONE);
        notificationLayout.setTextViewText(R.id.txtName, "Call Waiting");
        notificationLayout.setTextViewText(R.id.txtNum, callerNumber(call));
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel((NotificationChannel) notificationChannel);
        }

        mNotificationManager.notify(1, notificationBuilder.build());
    }

    public static CallHead getCallHead() {
        return callHead;
    }

    /**
     * Pulses the view's scale between its current value and 1.2: each 800 ms run reverses
     * direction and repeats until the animator is cancelled.
     */
    public static void zoomGlowEffect(View view) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.2f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.2f);
        glowAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        glowAnimator.setDuration(800L);
        glowAnimator.setRepeatCount(ValueAnimator.INFINITE);
        glowAnimator.setRepeatMode(ValueAnimator.REVERSE);
        glowAnimator.start();
    }

    /**
     * Binds the views, starts vibration and either the ringtone or the spoken announcement, and
     * reads the caller from the newest item of callItems, so callItems must already hold at least
     * one call, as startCallScreen ensures before launching.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        Log.e("onCreate", "Yes");
        isForeground = true; context = this; callCounter = 0;
        preferences = new PreferenceStore2(this);
        appSettings = new AppSettings2(context);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        try { proximityWakeLockFlag = PowerManager.class.getClass().getField("PROXIMITY_SCREEN_OFF_WAKE_LOCK").getInt(null);
        } catch (Throwable ignored) { }
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Created but not acquired here; onResume acquires it and onPause releases it.
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when it is acquired.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, getLocalClassName());
        // Lets the screen appear over the lock screen, dismiss the keyguard and turn the display
        // on, without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RippleBackground rippleBackground = (RippleBackground) this.findViewById(R.id.content);
        rippleBackground.startRippleAnimation();
        vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        // With repeat index 0 the pattern loops from the start: wait 1 s, vibrate 1 s, wait 1 s,
        // vibrate 1 s, wait 1 s, until updateCallState cancels the vibrator.
        long[] pattern = new long[]{1000L, 1000L, 1000L, 1000L, 1000L};
        vibrator.vibrate(pattern, 0);
        ignoreNextDestroy = false;
        incomingLayout = (ConstraintLayout) findViewById(R.id.incomingLay);
        answerLayout = (ConstraintLayout) findViewById(R.id.test);
        callControlsLayout = (ConstraintLayout) findViewById(R.id.test1);
        optionsLayout = (ConstraintLayout) findViewById(R.id.options);
        videoView = (VideoView) findViewById(R.id.andExoPlayerView);
        nameText = (TextView) this.findViewById(R.id.username);
        initialText = (TextView) this.findViewById(R.id.txtFirst);
        simNumberText = (TextView) this.findViewById(R.id.txtSimNUm);
        detailsText = (TextView) this.findViewById(R.id.txtDetails);
        countryText = (TextView) this.findViewById(R.id.txtCountry);
        countryDivider = this.findViewById(R.id.view);
        numberText = (TextView) this.findViewById(R.id.usernumber);
        backgroundImage = (ImageView) this.findViewById(R.id.backgroundimage);
        rejectButton = (ImageView) this.findViewById(R.id.reject);
        rejectButton2 = (ImageView) this.findViewById(R.id.reject1);
        acceptButton = (ImageView) this.findViewById(R.id.accept);
        whatsAppBusinessButton = (ImageView) this.findViewById(R.id.wttsaapp);
        whatsAppButton = (ImageView) this.findViewById(R.id.whatssapp);
        shareButton = (ImageView) this.findViewById(R.id.share);
        smsButton = (ImageView) this.findViewById(R.id.callsms);
        keyboardLayout = (LinearLayout) findViewById(R.id.KeyboardLayout);
        mainLayout = (ConstraintLayout) findViewById(R.id.mainlayout);
        floatLayout = (RelativeLayout) findViewById(R.id.rlfloat);
        connectText = (TextView) this.findViewById(R.id.txtConnect);
        animationLayout = (RelativeLayout) findViewById(R.id.rlAnim);
        // A screen created while in picture-in-picture shows only the small float layout and hides
        // the call head.
        if (inPictureInPicture) {
            mainLayout.setVisibility(View.GONE);
            floatLayout.setVisibility(View.VISIBLE);
            destroyCallHead(false);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            floatLayout.setVisibility(View.GONE);
        }
        speakerButton = (ImageView) this.findViewById(R.id.speaker);
        holdButton = (ImageView) this.findViewById(R.id.callhold);
        micMuteButton = (ImageView) this.findViewById(R.id.mic_mute);
        dialpadButton = (ImageView) this.findViewById(R.id.dialpad);
        addCallButton = (ImageView) this.findViewById(R.id.addcall);
        videoCallButton = (ImageView) this.findViewById(R.id.videocall);
        recordButton = (ImageView) this.findViewById(R.id.record);
        mergeButton = (ImageView) this.findViewById(R.id.mergecall);
        mergeToolbar = (LinearLayout) this.findViewById(R.id.llMergerToolbar);
        toolRejectButton = (ImageView) this.findViewById(R.id.toolReject);
        toolReverseButton = (ImageView) this.findViewById(R.id.toolImgReverse);
        toolNameText = (TextView) this.findViewById(R.id.tooltxtName);
        toolNumberText = (TextView) this.findViewById(R.id.tooltxtNumber);
        stateText = (TextView) this.findViewById(R.id.txtstate);
        key1Layout = (RelativeLayout) this.findViewById(R.id.btn1);
        key2Layout = (RelativeLayout) this.findViewById(R.id.btn2);
        key3Layout = (RelativeLayout) this.findViewById(R.id.btn3);
        key4Layout = (RelativeLayout) this.findViewById(R.id.btn4);
        key5Layout = (RelativeLayout) this.findViewById(R.id.btn5);
        key6Layout = (RelativeLayout) this.findViewById(R.id.btn6);
        key7Layout = (RelativeLayout) this.findViewById(R.id.btn7);
        key8Layout = (RelativeLayout) this.findViewById(R.id.btn8);
        key9Layout = (RelativeLayout) this.findViewById(R.id.btn9);
        key0Layout = (RelativeLayout) this.findViewById(R.id.btn0);
        keyStarLayout = (RelativeLayout) this.findViewById(R.id.btnStar);
        keyHashLayout = (RelativeLayout) this.findViewById(R.id.btnHash);
        digitInput = (EditText) this.findViewById(R.id.textDigit);
        // The announcer setting replaces the ringtone: with it on, the caller's name is spoken;
        // otherwise the system default ringtone plays.
        if ((Boolean) MySharedPrefrence.getValue(getApplicationContext(), "caller_name_speaker")) {
            Iterator<ActivityManager.RunningServiceInfo> iterator = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE).iterator();

            // Speaks the caller name once the first running service other than the speech service is found
            while (iterator.hasNext()) {
                ActivityManager.RunningServiceInfo runningServiceInfo = iterator.next();
                if (!TextToSpeechServices.class.getName().equals(runningServiceInfo.service.getClassName())) {
                    this.speakCallerName(callItems.get(callItems.size() - 1).getCall());
                    break;
                }
            }
        } else { Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            // The ringtone is created once and kept static, looping until stopped; a later screen
            // only replays it when it is not already playing.
            if (ringtone == null) {
                ringtone = RingtoneManager.getRingtone(getApplicationContext(), ringtoneUri);
                if (!ringtone.isPlaying()) {
                    ringtone.play();
                    ringtone.setLooping(true);
                }
            } else if (!ringtone.isPlaying()) {
                ringtone.play();
            }
        }

        // Read here because createCallNotification, which showCallAtIndex calls later, uses both
        // values; displayNumber is "" for a call without a handle.
        this.contactName = lookupContactName(callerNumber(callItems.get(callItems.size() - 1).getCall()), this);
        this.displayNumber = callerNumber(callItems.get(callItems.size() - 1).getCall());
    }

    public RelativeLayout animationLayout;

    /**
     * The flag is only logged; pause, stop and user-leave all show the call head unless the
     * activity is finishing.
     */
    public final void handlePauseStop(boolean calledFromStop) {
        Log.e("onPauseStopTask", "" + calledFromStop);
        if (!this.isFinishing()) {
            showCallHeadOverlay(this);
        }
    }

    /**
     * Fills the screen for the newest call: the item shown is always the last in callItems, while
     * callIndex is only kept as selectedIndex and used for the merge button and for removal when
     * that call is destroyed. It clears the previous timer, subscription and destroy callback,
     * then rebuilds name, number, SIM slot, country, background, notification and listeners and
     * subscribes to state changes.
     */
    public void showCallAtIndex(int callIndex) {
        Log.e("pos", "" + callIndex);
        this.selectedIndex = callIndex;
        callCounted = false;
        // Merging is offered only with at least two calls and index 0 selected.
        if (callItems.size() > 1 && callIndex == 0) {
            mergeButton.setEnabled(true);
        } else {
            mergeButton.setEnabled(false);
        }
        Log.e("Size", "" + callItems.size());
        currentCallItem = callItems.get(callItems.size() - 1);
        currentCall = currentCallItem.getCall();
        callController = currentCallItem.getCallController();

        // A screen shown again (onResume) drops its previous timer, state subscription and destroy
        // callback first.
        stopTimerAndUpdates();
        this.timerHandler = new Handler();

        try {
            // A call without a handle makes getSchemeSpecificPart throw on null; the catch then
            // shows "Unknown" with an empty number.
            this.callerName = lookupContactName(currentCall.getDetails().getHandle().getSchemeSpecificPart(), this);
            Log.e("name", this.callerName);
            if (this.callerName.equalsIgnoreCase("")) {
                this.callerName = "Unknown";
                this.nameText.setText("Unknown");
                this.initialText.setText("U");
            } else {
                this.nameText.setText(lookupContactName(currentCall.getDetails().getHandle().getSchemeSpecificPart(), this));
                // Only the first letter is shown, upper-cased: "alice" gives "A".
                String first = "" + this.callerName.charAt(0);
                this.initialText.setText(first.toUpperCase());
            }

            this.phoneNumber = currentCall.getDetails().getHandle().getSchemeSpecificPart();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error", e.getMessage());
            this.callerName = "Unknown";
            this.phoneNumber = "";
            this.nameText.setText("Unknown");
        }
        zoomGlowEffect(animationLayout);
        zoomGlowEffect(whatsAppBusinessButton);
        zoomGlowEffect(shareButton);
        // Must run before the state subscription below, because updateCallState writes to
        // notificationViews and notificationBuilder.
        this.createCallNotification();
        this.applyTypeface();
        // Rebuilds the background and re-attaches every click listener; calling it again replaces
        // the listeners instead of adding more.
        this.init();
        showSimSlot();
        this.numberText.setText(this.phoneNumber);
        // Shows the number's detail text from the bundled data files.
        showNumberDetails(this.phoneNumber);
        this.countryText.setVisibility(View.GONE);
        this.countryDivider.setVisibility(View.GONE);

        // Compares the first three characters of the number with each code and, without stopping
        // at a match, shows the country of the last entry that matches. Example: "+919876543210"
        // has prefix "+91", which contains "+91", so "India" is shown; "+14155550100" has prefix
        // "+14", which contains "+1", giving "USA". No match leaves both views hidden.
        for (int i = 0; i < countryList.size(); ++i) {
            if (this.phoneNumber.substring(0, Math.min(3, this.phoneNumber.length())).contains(countryList.get(i).getCode())) {
                this.countryText.setText(countryList.get(i).getName());
                this.countryText.setVisibility(View.VISIBLE);
                this.countryDivider.setVisibility(View.VISIBLE);
            }
        }

        this.stateText.setText(stateToString(currentCall.getState()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runs when telecom destroys the call. The counter rises once per showCallAtIndex.
            // While ignoreNextDestroy is set, exactly one destroy is swallowed and the flag is
            // reset. While mergeRequested is set, nothing is removed. Otherwise the last remaining
            // call ends the screen, and any other call is removed and the newest remaining one is
            // shown. The callback is kept so that stopTimerAndUpdates can remove it again.
            destroyCallbackCall = currentCall;
            currentCall.registerCallback(destroyCallback = new Call.Callback() {
                @Override
                public void onCallDestroyed(Call call) {
                    super.onCallDestroyed(call);
                    try {
                        Log.e("CallBack", "Call");
                        Log.e("state", "" + call.getState());
                        if (!callCounted) {
                            callCounted = true;
                            ++callCounter;
                            Log.e("Counter", "" + callCounter);
                        }

                        if (!ignoreNextDestroy) {
                            if (!mergeRequested) {
                                if (callItems.size() == 1) {
                                    Log.e("Clear", "Yes");
                                    callItems.clear();
                                    endedByUser = false;
                                    endCallAndReturn();
                                } else {
                                    Log.e("Remove", "Yes");
                                    // Pending timer ticks are cleared before switching calls
                                    // (showCallAtIndex clears them too before its fresh handler).
                                    timerHandler.removeCallbacksAndMessages(null);
                                    callItems.remove(selectedIndex);
                                    showCallAtIndex(callItems.size() - 1);
                                }
                            }
                        } else {
                            ignoreNextDestroy = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
        // A fresh container per showCallAtIndex, disposed by stopTimerAndUpdates; every state code
        // the stream emits reaches onStateChanged.
        disposables = new CompositeDisposable();
        disposables.add(CallController.state.subscribe(stateCode -> onStateChanged(stateCode)));
        // Waits for the first DISCONNECTED code, delays it one second on RxJava's computation
        // scheduler and takes that single element; the consumer does nothing, and the subscription
        // is disposed with the others.
        disposables.add(CallController.state.filter(state -> state == Call.STATE_DISCONNECTED).delay(1L, TimeUnit.SECONDS).firstElement().subscribe(hangUpState -> { }));
    }


    /**
     * Picks the call background from AppSettings2 and wires every button. With random mode on, a
     * random file from Downloads/My_Video plays, or the drawable "one" shows when the folder is
     * empty, missing or fails to play. Otherwise a saved ".mp4" path plays as video, a path
     * starting "R." names a drawable, any other path loads through Glide, and no saved path plays
     * the bundled bg_video_one.
     */
    public void init() {
        String path;
        if (appSettings.isRandomEnabled()) {
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "My_Video";
            File directory = new File(path);
            File[] files = directory.listFiles();
            ArrayList<String> filesList = new ArrayList<>();

            // listFiles returns null for a missing or unreadable folder, which leaves the list
            // empty and falls back to the drawable.
            if (files != null) {
                for (int i = 0; i < files.length; ++i) {
                    filesList.add(files[i].getAbsolutePath());
                }
            }
            backgroundImage.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);

            if (filesList.size() > 0) {
                try {
                    // nextInt(size) gives an index from 0 to size - 1: with three files, 0, 1 or
                    // 2.
                    videoView.setVideoPath(filesList.get(new Random().nextInt(filesList.size())));
                    videoView.start();
                    // Restarting the player on completion loops the video for as long as the
                    // screen shows.
                    videoView.setOnCompletionListener((MediaPlayer::start));
                } catch (Exception ignored) {
                    backgroundImage.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    backgroundImage.setImageResource(R.drawable.one);
                }
            } else {
                backgroundImage.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                backgroundImage.setImageResource(R.drawable.one);
            }
        } else {
            if (!appSettings.getBackgroundPath().equals("")) {
                Log.e("@@@@@", "" + appSettings.getBackgroundPath());
                if (appSettings.getBackgroundPath().endsWith(".mp4")) {
                    backgroundImage.setVisibility(View.GONE);
                    Log.e("@@@@@", "" + appSettings.getBackgroundPath());
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setVideoPath(appSettings.getBackgroundPath());
                    videoView.start();
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.start();
                        }
                    });
                } else {
                    // The resource name is the text after the last dot: "R.drawable.one" gives
                    // "one", looked up as a drawable of this package.
                    if (appSettings.getBackgroundPath().startsWith("R.")) {
                        String resource = appSettings.getBackgroundPath();
                        backgroundImage.setImageResource(getResources().getIdentifier(resource.substring(resource.lastIndexOf('.') + 1), "drawable", getPackageName()));
                    } else {
                        Glide.with(this).load(appSettings.getBackgroundPath()).into(backgroundImage);
                    }
                    backgroundImage.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                }
            } else {
                path = "android.resource://" + this.getPackageName() + "/" + R.raw.bg_video_one;
                backgroundImage.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideoPath(path);
                videoView.start();
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.start();
                    }
                });
            }
        }

        this.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // answerPressed is set first; if answer throws, the ringing call is answered
                    // instead by a headset-hook press sent from a background thread.
                    answerPressed = true; callController.answer();
                } catch (Exception e) {
                    e.printStackTrace(); new Thread(new CallActivity.MediaButtonDispatcher(context)).start();
                }
            }
        });
        this.rejectButton.setOnClickListener(this::rejectCall);
        this.whatsAppBusinessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageManager pm = context.getPackageManager();
                Intent waIntent = new Intent("android.intent.action.VIEW");
                String url;
                try {
                    // Builds a WhatsApp chat link for the caller's number with an empty,
                    // URL-encoded message and sends it to the WhatsApp package only; a missing app
                    // or a call without a handle shows the same toast.
                    url = "https://api.whatsapp.com/send?phone=" + currentCall.getDetails().getHandle().getSchemeSpecificPart() + "&text=" + URLEncoder.encode("", "UTF-8");
                    waIntent.setPackage("com.whatsapp");
                    waIntent.setData(Uri.parse(url));
                    if (waIntent.resolveActivity(pm) != null) {
                        context.startActivity(waIntent);
                    } else {
                        Toast.makeText(CallActivity.this, "WhatsApp is not Install!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(CallActivity.this, "WhatsApp is not Install!!", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Opens the same WhatsApp link as the button above.
        this.whatsAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageManager pm = context.getPackageManager();
                Intent waIntent = new Intent("android.intent.action.VIEW");
                String url;
                try {
                    url = "https://api.whatsapp.com/send?phone=" + currentCall.getDetails().getHandle().getSchemeSpecificPart() + "&text=" + URLEncoder.encode("", "UTF-8");
                    waIntent.setPackage("com.whatsapp");
                    waIntent.setData(Uri.parse(url));
                    if (waIntent.resolveActivity(pm) != null) {
                        context.startActivity(waIntent);
                    } else {
                        Toast.makeText(CallActivity.this, "WhatsApp is not Install!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(CallActivity.this, "WhatsApp is not Install!!", Toast.LENGTH_SHORT).show();
                }

            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a chooser for an SMS to the caller; the share and SMS buttons build the
                // same intent.
                Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
                intent.setType("text/plain");
                intent.setData(Uri.parse("sms:" + callerNumber(currentCall)));
                startActivity(Intent.createChooser(intent, "Complete action using"));
            }
        });

        this.smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
                intent.setType("text/plain");
                intent.setData(Uri.parse("sms:" + callerNumber(currentCall)));
                startActivity(Intent.createChooser(intent, "Complete action using"));
            }
        });

        this.rejectButton2.setOnClickListener(this::cutCall);
        if (preferences.getBoolean("alvideo")) {
            preferences.getString("videouri");
        }

        if (preferences.getBoolean("isColor")) {
            preferences.getString("coloruri");
        }

        micMuteButton.setOnClickListener(this::onMuteClick);
        speakerButton.setOnClickListener(this::onSpeakerClick);
        holdButton.setOnClickListener(this::onHoldClick);

        addCallButton.setOnClickListener(this::onAddCallClick);
        dialpadButton.setOnClickListener(this::onDialpadClick);

        // Shakes the accept button with the vibration animation.
        Animation animVibration = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.vibration);
        this.acceptButton.startAnimation(animVibration);

        // All twelve keypad keys and the merge button are routed to onClick, which tells them
        // apart by view id.
        this.key1Layout.setOnClickListener(this);
        this.key2Layout.setOnClickListener(this);
        this.key3Layout.setOnClickListener(this);
        this.key4Layout.setOnClickListener(this);
        this.key5Layout.setOnClickListener(this);
        this.key6Layout.setOnClickListener(this);
        this.key7Layout.setOnClickListener(this);
        this.key8Layout.setOnClickListener(this);
        this.key9Layout.setOnClickListener(this);
        this.key0Layout.setOnClickListener(this);
        this.keyStarLayout.setOnClickListener(this);
        this.keyHashLayout.setOnClickListener(this);
        this.mergeButton.setOnClickListener(this);
    }

    /**
     * Reads a bundled asset line by line as UTF-8 and returns the first line containing
     * searchTerm, or "" when none does or the asset cannot be read.
     */
    public String findLineInAsset(String fileName, String searchTerm) {
        String result = "";

        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(this.getAssets().open(fileName), "UTF-8"));

            String line;
            while (true) {
                if ((line = br.readLine()) == null) {
                    break;
                }

                if (line.contains(searchTerm)) {
                    result = line;
                    break;
                }
            }
        } catch (IOException ignored) {

        }

        return result;
    }

    /**
     * Looks up a detail line for the number's first four characters and shows its third
     * comma-separated field. Example: "+919876543210" loses "+91" to become "9876543210", and the
     * search term is "9876"; data4.txt is searched first and data5.txt only when it has no match.
     * A number shorter than four characters, or a matched line with fewer than three fields,
     * throws and is caught; that, or no match in either file, leaves detailsText unchanged.
     */
    public final void showNumberDetails(String phoneNumber) {
        try {
            String normalizedNumber = phoneNumber.contains("+91") ? phoneNumber.replace("+91", "") : phoneNumber;
            normalizedNumber = normalizedNumber.substring(0, 4);
            Log.d("mobile", normalizedNumber);

            String result = this.findLineInAsset("data4.txt", normalizedNumber);
            Log.e("result", result);
            if (result.equals("")) {
                result = this.findLineInAsset("data5.txt", normalizedNumber);
                if (result.equals("")) {
                    return;
                }
                detailsText.setText(result.split(",")[2]);
            } else {
                detailsText.setText(result.split(",")[2]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilt from scratch on every onResume, before showCallAtIndex reads it; entry order matters
     * because the country loop there keeps the last match.
     */
    public final void populateCountries() {
        this.countryList = new ArrayList<>();
        this.countryList.add(new CountryEntry("India", "+91", R.drawable.flag_in));
        this.countryList.add(new CountryEntry("Iran", "+98", R.drawable.flag_ir));
        this.countryList.add(new CountryEntry("Italy", "+39", R.drawable.flag_it));
        this.countryList.add(new CountryEntry("Pakistan", "+92", R.drawable.flag_pk));
        this.countryList.add(new CountryEntry("UK", "+44", R.drawable.flag_gb));
        this.countryList.add(new CountryEntry("Columbia", "+57", R.drawable.flag_co));
        this.countryList.add(new CountryEntry("Malaysia", "+60", R.drawable.flag_my));
        this.countryList.add(new CountryEntry("New Zealand", "+64", R.drawable.flag_nz));
        this.countryList.add(new CountryEntry("USA", "+1", R.drawable.flag_us));
        this.countryList.add(new CountryEntry("Germany", "+49", R.drawable.flag_de));
        this.countryList.add(new CountryEntry("Japan", "+81", R.drawable.flag_jp));
        this.countryList.add(new CountryEntry("Saudi Arabia", "+966", R.drawable.flag_sa));
        this.countryList.add(new CountryEntry("Australia", "+61", R.drawable.flag_au));
        this.countryList.add(new CountryEntry("Nigeria", "+234", R.drawable.flag_ng));
        this.countryList.add(new CountryEntry("China", "+86", R.drawable.flag_cn));
        this.countryList.add(new CountryEntry("South Africa", "+27", R.drawable.flag_za));
        this.countryList.add(new CountryEntry("Sri Lanka", "+94", R.drawable.flag_lk));
        this.countryList.add(new CountryEntry("Switzerland", "+41", R.drawable.flag_sz));
        this.countryList.add(new CountryEntry("Thailand", "+66", R.drawable.flag_th));
        this.countryList.add(new CountryEntry("Hong Kong", "+852", R.drawable.flag_hk));
        this.countryList.add(new CountryEntry("Indonesia", "+62", R.drawable.flag_id));
        this.countryList.add(new CountryEntry("Poland", "+48", R.drawable.flag_pl));
        this.countryList.add(new CountryEntry("Spain", "+34", R.drawable.flag_es));
        this.countryList.add(new CountryEntry("Uganda", "+246", R.drawable.flag_ug));
        this.countryList.add(new CountryEntry("Sudan", "+249", R.drawable.flag_sd));
        this.countryList.add(new CountryEntry("Zimbabwe", "+263", R.drawable.flag_zw));
        this.countryList.add(new CountryEntry("Argentina", "+54", R.drawable.flag_ar));

    }

    /**
     * Creates the overlay on first use, with this screen as listener and the current call's state
     * as its text, so currentCall must be set by then. Later calls return the existing overlay,
     * keeping its original listener.
     */
    public CallHead getOrCreateCallHead() {
        if (callHead == null) {
            callHead = new CallHead(this);
            callHead.setListener(this);
            callHead.setStatusText(stateToString(currentCall.getState()));
        }

        return callHead;
    }

    /**
     * With relaunch set and an overlay present, hides it on a new thread and returns at once;
     * otherwise hides it on the calling thread. In both cases the overlay object is kept for
     * reuse.
     */
    public void destroyCallHead(boolean relaunch) {
        if (relaunch && callHead != null) {
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    if (getCallHead() != null) {
                        getCallHead().hide();
                    }
                }
            })).start();
            return;
        }
        CallHead head = callHead;
        Log.e("destroycallhead", "yes");
        if (head != null) {
            head.hide();
        }
    }

    /**
     * Shows the overlay, building it first if needed, unless this activity is finishing.
     */
    public void showCallHeadOverlay(Context context) {
        if (!this.isFinishing()) {
            this.getOrCreateCallHead().show();
        }
    }

    /**
     * Queries the contacts phone lookup for the number and returns the first match's display name,
     * or "" when there is no match or the query returns no cursor.
     */
    public String lookupContactName(String number, Context context) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        String[] projection = new String[]{"display_name"};
        Cursor contacts = context.getContentResolver().query(uri, projection, null, null, null);
        String name = "";
        if (contacts != null) {
            if (contacts.moveToFirst()) {
                name = contacts.getString(0);
            }
            contacts.close();
        }
        return name;
    }

    /**
     * Returns null below API 23, or when READ_PHONE_STATE is not granted.
     */
    public List<PhoneAccountHandle> getPhoneAccounts() {
        List<PhoneAccountHandle> simCards;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            simCards = null;
        } else {
            TelecomManager telecomManager = (TelecomManager) this.context.getSystemService(TELECOM_SERVICE);
            if (ContextCompat.checkSelfPermission(this.context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                simCards = null;
            } else {
                simCards = telecomManager.getCallCapablePhoneAccounts();
            }
        }

        return simCards;
    }

    /**
     * Shows which SIM carries the call as a 1-based position among the call-capable accounts: if
     * the call's account matches the second account, the text is "2". Below API 23, without
     * READ_PHONE_STATE, or when an account lookup throws, the text is left as it was.
     */
    public void showSimSlot() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        TelecomManager telecomManager = (TelecomManager) this.getSystemService(TELECOM_SERVICE);
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        List<PhoneAccountHandle> simCards = this.getPhoneAccounts();

        try {
            PhoneAccount phoneAccount = ((TelecomManager) this.getSystemService(TELECOM_SERVICE)).getPhoneAccount(currentCall.getDetails().getAccountHandle());
            String calAccountID = phoneAccount.getAccountHandle().getId().toString();

            // Compares account ids case-insensitively; a later match overwrites an earlier one.
            for (int i = 0; i < simCards.size(); ++i) {
                phoneAccount = telecomManager.getPhoneAccount(simCards.get(i));
                if (phoneAccount.getAccountHandle().getId().toString().equalsIgnoreCase(calAccountID)) {
                    simNumberText.setText("" + (i + 1));
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Names the android.telecom.Call state constants. Codes with no case, such as 5 and 6, give
     * "UNKNOWN".
     */
    public static String stateToString(int state) {
        String stateName;
        switch (state) {
            case Call.STATE_NEW:
                stateName = "NEW";
                break;
            case Call.STATE_DIALING:
                stateName = "DIALING";
                break;
            case Call.STATE_SELECT_PHONE_ACCOUNT:
                stateName = "SELECT_PHONE_ACCOUNT";
                break;
            case Call.STATE_CONNECTING:
                stateName = "CONNECTING";
                break;
            case Call.STATE_DISCONNECTING:
                stateName = "DISCONNECTING";
                break;
            case Call.STATE_RINGING:
                stateName = "RINGING";
                break;
            case Call.STATE_HOLDING:
                stateName = "HOLDING";
                break;
            case Call.STATE_ACTIVE:
                stateName = "ACTIVE";
                break;
            case Call.STATE_DISCONNECTED:
                stateName = "DISCONNECTED";
                break;
            default:
                Log.w("CallActivity", "Unknown state " + state);
                stateName = "UNKNOWN";
        }

        return stateName;
    }

    /**
     * Applies one call state code to the layout, the notification and the alerts. Any state but
     * RINGING stops vibration and the ringtone or announcer, swaps to the in-call controls once
     * answer was pressed or the call is dialing, and switches the notification view unless
     * disconnected. RINGING shows the accept button; ACTIVE starts the timer after 500 ms;
     * DISCONNECTED finishes the activity. It always returns null.
     */
    public Consumer<? super Integer> updateCallState(int state) {
        if (state != Call.STATE_RINGING) {
            if (answerPressed || state == Call.STATE_DIALING) {
                acceptButton.setVisibility(View.GONE);
                answerLayout.setVisibility(View.GONE);
                whatsAppBusinessButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                callControlsLayout.setVisibility(View.VISIBLE);
                optionsLayout.setVisibility(View.VISIBLE);
            }
            // Hides rlMain and shows rlCut and llOption in the notification, then re-posts it
            // under id 0.
            if (state != Call.STATE_DISCONNECTED && this.notificationViews != null) {
                this.notificationViews.setViewVisibility(R.id.rlMain, View.GONE);
                this.notificationViews.setViewVisibility(R.id.rlCut, View.VISIBLE);
                this.notificationViews.setViewVisibility(R.id.llOption, View.VISIBLE);
                NotificationManager mNotificationManager = (NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.notify(0, this.notificationBuilder.build());
            }
            this.vibrator.cancel();
            if ((Boolean) MySharedPrefrence.getValue(getApplicationContext(), "caller_name_speaker")) {
                this.stopService(new Intent(this, TextToSpeechServices.class));
                if ((Boolean) MySharedPrefrence.getValue(getApplicationContext(), "flashlight_key")) {
                    toggleFlashlight(false);
                }
            } else {
                // The ringtone is stopped but kept in the static field, so initViews can play
                // the same instance for the next call.
                ringtone.stop();
            }
        } else {
            this.acceptButton.setVisibility(View.VISIBLE);
            if (this.notificationViews != null) {
                this.notificationViews.setViewVisibility(R.id.imgAns, View.VISIBLE);
                NotificationManager mNotificationManager = (NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.notify(0, this.notificationBuilder.build());
            }
        }
        // Each ACTIVE code posts its own startTimer; the 500 ms delay runs on the handler created
        // in showCallAtIndex.
        if (state == Call.STATE_ACTIVE) {
            this.timerHandler.postDelayed(() -> {
                this.startTimer();
            }, 500L);
        }

        if (isForeground) {
            this.numberText.setText(this.phoneNumber);
        }

        this.stateText.setText(stateToString(state));
        // finish only schedules the close, so the lines below still run for this state.
        if (state == Call.STATE_DISCONNECTED) {
            this.finish();
        }

        this.connectText.setText(stateToString(state));
        // Dialing, ringing and active calls show the reject button; other states leave its
        // visibility as it was.
        Integer[] checkCallState = new Integer[]{Call.STATE_DIALING, Call.STATE_RINGING, Call.STATE_ACTIVE};
        if (Arrays.asList(checkCallState).contains(state)) {
            this.rejectButton.setVisibility(View.VISIBLE);
        }

        return null;
    }

    /**
     * Starts a new instance in a fresh task and finishes this one; the static call state carries
     * over, so the new screen's onResume shows the same call.
     */
    @Override
    public void relaunch() {
        Intent relaunchIntent = new Intent(this, CallActivity.class);
        relaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(relaunchIntent);
        this.finish();
    }

    /**
     * The volume keys also silence the incoming-call alert: they change the volume, stop the
     * announcer and flash or the ringtone, and are consumed so the default key handling does not
     * run. Every other key goes to the superclass.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                ((AudioManager) this.getSystemService(AUDIO_SERVICE)).adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_ALLOW_RINGER_MODES);
                if ((Boolean) MySharedPrefrence.getValue(getApplicationContext(), "caller_name_speaker")) {
                    this.stopService(new Intent(this, TextToSpeechServices.class));
                    if ((Boolean) MySharedPrefrence.getValue(getApplicationContext(), "flashlight_key")) {
                        toggleFlashlight(false);
                    }
                } else {
                    ringtone.stop();
                }

                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ((AudioManager) this.getSystemService(AUDIO_SERVICE)).adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_ALLOW_RINGER_MODES);
                if ((Boolean) MySharedPrefrence.getValue(getApplicationContext(), "caller_name_speaker")) {
                    this.stopService(new Intent(this, TextToSpeechServices.class));
                    if ((Boolean) MySharedPrefrence.getValue(getApplicationContext(), "flashlight_key")) {
                        toggleFlashlight(false);
                    }
                } else {
                    ringtone.stop();
                }

                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Each keypad key plays its DTMF tone on the current call and appends the same character to
     * digitInput; the merge button only sets mergeRequested.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn0:
                callController.playDtmfTone('0');
                this.digitInput.append("0");
                break;
            case R.id.btn1:
                callController.playDtmfTone('1');
                this.digitInput.append("1");
                break;
            case R.id.btn2:
                callController.playDtmfTone('2');
                this.digitInput.append("2");
                break;
            case R.id.btn3:
                callController.playDtmfTone('3');
                this.digitInput.append("3");
                break;
            case R.id.btn4:
                callController.playDtmfTone('4');
                this.digitInput.append("4");
                break;
            case R.id.btn5:
                callController.playDtmfTone('5');
                this.digitInput.append("5");
                break;
            case R.id.btn6:
                callController.playDtmfTone('6');
                this.digitInput.append("6");
                break;
            case R.id.btn7:
                callController.playDtmfTone('7');
                this.digitInput.append("7");
                break;
            case R.id.btn8:
                callController.playDtmfTone('8');
                this.digitInput.append("8");
                break;
            case R.id.btn9:
                callController.playDtmfTone('9');
                this.digitInput.append("9");
                break;
            case R.id.btnHash:
                callController.playDtmfTone('#');
                this.digitInput.append("#");
                break;
            case R.id.btnStar:
                callController.playDtmfTone('*');
                this.digitInput.append("*");
                break;
            // From here on onCallDestroyed no longer removes calls until startCallScreen resets
            // the flag.
            case R.id.mergecall:
                mergeRequested = true;
        }

    }

    /**
     * For a call with a number, starts TextToSpeechServices with the contact name, or the
     * spaced-out digits when there is none, as "callerName" and "call" as "isMessageOrCall"; then
     * stores the looked-up name and blinks the torch when the flashlight setting is on. A call
     * without a number only reports "Unknown Number".
     */
    public final void speakCallerName(Call call) {
        String phoneNumber = callerNumber(call);
        if (!phoneNumber.isEmpty()) {
            Log.e("Num", phoneNumber);
            this.onCallerNameResolved(this.lookupContactName(call.getDetails().getHandle().getSchemeSpecificPart(), this));
            String contactName = this.lookupContactName(call.getDetails().getHandle().getSchemeSpecificPart(), this);
            // Example: with no contact, "12345".replace("", " ") gives " 1 2 3 4 5 ", trimmed to
            // "1 2 3 4 5".
            if (contactName == null || contactName.isEmpty()) {
                // Spaces out the digits so they are read one by one
                contactName = phoneNumber.replace("", " ").trim();
            }

            String announcement = "Call from " + contactName;
            Log.e("Num", contactName);
            this.serviceIntent = new Intent(this, TextToSpeechServices.class);
            this.serviceIntent.putExtra("callerName", contactName);
            this.serviceIntent.putExtra("isMessageOrCall", "call");
            this.context.startService(this.serviceIntent);
            // Passes the looked-up contact name, which is "" when the number is not a contact.
            this.saveCallerNumber(lookupContactName(call.getDetails().getHandle().getSchemeSpecificPart(), this));
            if ((Boolean) MySharedPrefrence.getValue(getApplicationContext(), "flashlight_key")) {
                toggleFlashlight(true);
            }
        } else {
            this.onCallerNameResolved("Unknown Number");
        }

    }

    public final void onCallerNameResolved(String resolvedNumber) {
    }

    /**
     * Writes the value only when "number of caller" holds nothing yet, so the first stored value
     * is kept for later calls.
     */
    public void saveCallerNumber(String number) {
        String caller_prefs = (String) MySharedPrefrence.getValue(context, "number of caller");
        if (caller_prefs == null) {
            MySharedPrefrence.setValue(context, "number of caller", number);
        }

    }

    /**
     * Blinks the first camera's torch four times, switching every 100 ms and ending switched off,
     * which blocks the calling thread for about 800 ms; it returns its argument unchanged. A
     * CameraAccessException skips that step but keeps the timing.
     */
    public final boolean toggleFlashlight(boolean flashlightFlag) {
        this.cameraManager = (CameraManager) this.getSystemService(CAMERA_SERVICE);
        // Blinks the torch: '0' switches it on, '1' switches it off
        String message = "01010101";
        int length = message.length();

        for (int i = 0; i < length; ++i) {
            char ch = message.charAt(i);
            try {
                if (ch == '0') {
                    String cameraId = this.cameraManager.getCameraIdList()[0];
                    this.cameraManager.setTorchMode(cameraId, true);
                } else {
                    String cameraId = this.cameraManager.getCameraIdList()[0];
                    this.cameraManager.setTorchMode(cameraId, false);
                }
            } catch (CameraAccessException ignored) {
            }

            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return flashlightFlag;
    }

    /**
     * Loads Roboto-Medium from the assets on each call and applies it to the name and number.
     */
    public final void applyTypeface() {
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "Roboto-Medium.ttf");
        this.nameText.setTypeface(typeface);
        this.numberText.setTypeface(typeface);
    }

    @Override
    public int getLayoutId() {
        return R.layout.callerscreen_act_preview_four;
    }

    /**
     * Builds the ongoing call notification (id 0) with answer, hang-up, open, speaker and mute
     * buttons. Each button sends a broadcast whose action is made unique by a random suffix, and
     * this method registers a receiver for each of those actions, so each button reaches only this
     * build's receivers. The name falls back to "Unknown" when the contact name is empty or null.
     */
    public void createCallNotification() {
        this.notificationViews = new RemoteViews("com.galrinor.mobilenumberlocator", R.layout.call_notification);
        Object notificationChannel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = new NotificationChannel("call_channel_01", "Call Notification", NotificationManager.IMPORTANCE_DEFAULT);
        }

        // The waiting notification uses call_channel_02 at maximum importance; this one uses
        // call_channel_01 at default importance and stays until cancelled, since it is ongoing and
        // not auto-cancelled.
        NotificationCompat.Builder notificationBuilder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? (new NotificationCompat.Builder(this)).setAutoCancel(false).setOngoing(true).setChannelId("call_channel_01") : (new NotificationCompat.Builder(this)).setAutoCancel(false).setOngoing(true);
        this.notificationBuilder = notificationBuilder.setOnlyAlertOnce(true).setSmallIcon(R.drawable.notifcation_logo).setCustomContentView(this.notificationViews);
        // A new suffix per build keeps two builds from sharing an action, since each build
        // registers its own receivers.
        String actionSuffix = "." + UUID.randomUUID().toString();
        String acceptAction = "ACTION_ACCEPT_CALL" + actionSuffix;
        String rejectAction = "ACTION_REJECT_CALL" + actionSuffix;
        String openScreenAction = "ACTION_OPEN_SCREEN" + actionSuffix;
        String speakerAction = "ACTION_SPEAKER_CALL" + actionSuffix;
        String muteAction = "ACTION_MUTE_CALL" + actionSuffix;
        Intent answerCallIntent = new Intent(acceptAction).setPackage(this.getPackageName());
        Intent disconnectCallIntent = new Intent(rejectAction).setPackage(this.getPackageName());
        Intent openCallScreen = new Intent(openScreenAction).setPackage(this.getPackageName());
        Intent speakerCall = new Intent(speakerAction).setPackage(this.getPackageName());
        Intent buttonCall = new Intent(muteAction).setPackage(this.getPackageName());
        // All PendingIntents use request code 0 yet stay distinct because their actions differ;
        // the hang-up intent backs both imgCut and rlCut.
        this.notificationViews.setOnClickPendingIntent(R.id.imgAns, PendingIntent.getBroadcast(this.context, 0, answerCallIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        this.notificationViews.setOnClickPendingIntent(R.id.imgCut, PendingIntent.getBroadcast(this.context, 0, disconnectCallIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        this.notificationViews.setOnClickPendingIntent(R.id.rlCut, PendingIntent.getBroadcast(this.context, 0, disconnectCallIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        this.notificationViews.setOnClickPendingIntent(R.id.topMain, PendingIntent.getBroadcast(this.context, 0, openCallScreen, PendingIntent.FLAG_UPDATE_CURRENT));
        this.notificationViews.setOnClickPendingIntent(R.id.speaker, PendingIntent.getBroadcast(this.context, 0, speakerCall, PendingIntent.FLAG_UPDATE_CURRENT));
        this.notificationViews.setOnClickPendingIntent(R.id.mic_mute, PendingIntent.getBroadcast(this.context, 0, buttonCall, PendingIntent.FLAG_UPDATE_CURRENT));
        // Same answer path as the accept button: answer through callController, else a
        // headset-hook press on a background thread.
        BroadcastReceiver answerCallReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try { answerPressed = true;
                    callController.answer();
                } catch (Exception e) {
                    e.printStackTrace();
                    (new Thread(new CallActivity.MediaButtonDispatcher(context))).start();
                }
            }
        };
        BroadcastReceiver disconnectCallReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try { callController.hangup();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                endedByUser = false;
            }
        };
        // Closes the notification shade and other system dialogs, clears inPictureInPicture so
        // initViews shows the full layout, and reopens the call screen in a fresh task.
        BroadcastReceiver openScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
                inPictureInPicture = false;
                Intent openIntent = new Intent(CallActivity.this, CallActivity.class);
                openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                CallActivity.this.startActivity(openIntent);
            }
        };
        // The notification's mute and speaker buttons run the same toggles as the on-screen
        // buttons.
        BroadcastReceiver onMuteButtonReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                toggleMute();
            }
        };
        BroadcastReceiver onSpeakerReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                toggleSpeaker();
            }
        };
        // Registered on this activity without a handler, so the receivers run on its main thread.
        context.registerReceiver(answerCallReceiver, new IntentFilter(acceptAction));
        context.registerReceiver(disconnectCallReceiver, new IntentFilter(rejectAction));
        context.registerReceiver(openScreenReceiver, new IntentFilter(openScreenAction));
        context.registerReceiver(onSpeakerReceiver, new IntentFilter(speakerAction));
        context.registerReceiver(onMuteButtonReceiver, new IntentFilter(muteAction));

        try {
            // A null contactName throws here, and the catch also falls back to "Unknown".
            if (this.contactName.equalsIgnoreCase("")) {
                this.contactName = "Unknown";
                this.notificationViews.setTextViewText(R.id.txtName, "Unknown");
                this.notificationViews.setTextViewText(R.id.txtName1, this.contactName);
            } else {
                this.notificationViews.setTextViewText(R.id.txtName, this.contactName);
                this.notificationViews.setTextViewText(R.id.txtName1, this.contactName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error", e.getMessage());
            this.contactName = "Unknown";
            this.notificationViews.setTextViewText(R.id.txtName, "Unknown");
            this.notificationViews.setTextViewText(R.id.txtName1, this.contactName);
        }

        // displayNumber comes from initViews and is "" for a call without a handle.
        this.notificationViews.setTextViewText(R.id.txtNum, this.displayNumber);
        this.notificationViews.setTextViewText(R.id.txtNum1, this.displayNumber);
        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel((NotificationChannel) notificationChannel);
        }

        mNotificationManager.notify(0, this.notificationBuilder.build());
    }

    @Override
    public void onBackPressed() {
        // Back only closes an open keypad, stopping its tone and restoring the option rows; it
        // never leaves the call screen, since the superclass is not called.
        if (keyboardLayout.getVisibility() == View.VISIBLE) {
            callController.stopDtmfTone();
            keyboardLayout.setVisibility(View.GONE);
            optionsLayout.setVisibility(View.VISIBLE);
            callControlsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides and releases the overlay and clears the static field, so the next getOrCreateCallHead
     * builds a new one.
     */
    public final void releaseCallHead() {
        if (callHead != null) {
            destroyCallHead(false);
            callHead.release();
            callHead = null;
        }

    }

    /**
     * Ends the call screen: cancels both notifications, clears the shared static call state so the
     * next call starts a new screen, removes the overlay, then opens trueCallerScreen with state
     * "M", the caller's name, number and last shown duration, and finishes every activity in this
     * task.
     */
    public void endCallAndReturn() {
        NotificationManager mNotificationManager = (NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(0);
        mNotificationManager.cancel(1);
        callItems.clear();
        callItems = null;
        callController = null;
        currentCall = null;
        notificationViews = null;
        isForeground = false;
        answerPressed = false;
        inPictureInPicture = false;
        releaseCallHead();
        Intent intent = new Intent(this.context, trueCallerScreen.class);
        intent.putExtra("State", "M");
        intent.putExtra("UName", this.callerName);
        intent.putExtra("UPhone", this.phoneNumber);
        intent.putExtra("duration", durationText);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.context.startActivity(intent);
        finishAffinity();
    }

    /**
     * Opens the system dialer with an "add_call_mode" extra; a device without a dialer only prints
     * the error.
     */
    public void openDialer() {
        Intent intentDial = new Intent(Intent.ACTION_DIAL);
        intentDial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentDial.putExtra("add_call_mode", true);

        try {
            startActivity(intentDial);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Releases the lock wakeLock holds, then replaces it with a lock using proximityWakeLockFlag and
     * acquires that.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        try {
            this.proximityWakeLockFlag = PowerManager.class.getClass().getField("PROXIMITY_SCREEN_OFF_WAKE_LOCK").getInt(null);
        } catch (Throwable ignored) {
        }

        this.powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
        if (this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
        // Replaces the FULL_WAKE_LOCK from initViews, so later onResume calls acquire this lock
        // instead.
        this.wakeLock = this.powerManager.newWakeLock(proximityWakeLockFlag, this.getLocalClassName());
        if (!this.wakeLock.isHeld()) {
            this.wakeLock.acquire();
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float distance = sensorEvent.values[0];
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The state stream, the timer's item and the call are static: a closed screen must stop
        // following them, or it would act on (and time) the next call too.
        stopTimerAndUpdates();
    }

    /**
     * Removes pending timer ticks, disposes the state subscriptions and unregisters the last
     * destroy callback. Its null checks let the first showCallAtIndex call it before any of these
     * exist.
     */
    private void stopTimerAndUpdates() {
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        if (disposables != null) {
            disposables.dispose();
        }
        if (destroyCallback != null) {
            destroyCallbackCall.unregisterCallback(destroyCallback);
        }
    }

    /**
     * Releases the wake lock and stops proximity updates; outside the lock screen, a call that has
     * not disconnected moves into the call head.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
        sensorManager.unregisterListener(this);
        if (!((KeyguardManager) this.context.getSystemService(KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
            if (currentCall != null && currentCall.getState() != Call.STATE_DISCONNECTED) {
                this.handlePauseStop(false);
            }
        }
    }

    /**
     * Re-acquires the wake lock, hides the call head and sets the incoming or in-call layout from
     * the newest call's state before showCallAtIndex redraws it. Dialing and active calls get the
     * in-call controls, a ringing call gets the answer controls, and other states leave the layout
     * as it was. With no callItems nothing is redrawn.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!this.wakeLock.isHeld()) {
            this.wakeLock.acquire();
        }
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        this.proximityFlag = false;
        this.destroyCallHead(false);
        // Must come before showCallAtIndex, whose country loop reads countryList.
        this.populateCountries();
        if (callItems != null) {
            if (callItems.get(callItems.size() - 1).getCall().getState() == Call.STATE_DIALING || callItems.get(callItems.size() - 1).getCall().getState() == Call.STATE_ACTIVE) {
                acceptButton.setVisibility(View.GONE);
                answerLayout.setVisibility(View.GONE);
                whatsAppBusinessButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                callControlsLayout.setVisibility(View.VISIBLE);
                optionsLayout.setVisibility(View.VISIBLE);
            }
            if (callItems.get(callItems.size() - 1).getCall().getState() == Call.STATE_RINGING) {
                acceptButton.setVisibility(View.VISIBLE);
                answerLayout.setVisibility(View.VISIBLE);
                whatsAppBusinessButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                callControlsLayout.setVisibility(View.GONE);
                optionsLayout.setVisibility(View.GONE);
            }
            this.showCallAtIndex(callItems.size() - 1);
        }

    }

    /**
     * Only mainLayout is toggled here. floatLayout is switched only in initViews.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        inPictureInPicture = isInPictureInPictureMode;
        if (isInPictureInPictureMode) {
            Log.e("picturemode", "true");
            this.mainLayout.setVisibility(View.GONE);
            inPictureInPicture = isInPictureInPictureMode;
        } else {
            Log.e("picturemode", "false");
            this.mainLayout.setVisibility(View.VISIBLE);
        }

        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    /**
     * Covers the lock-screen case that onPause skips: when the keyguard is shown and the call is
     * live, leaving the screen brings up the call head.
     */
    @Override
    public void onUserLeaveHint() {
        if (((KeyguardManager) this.context.getSystemService(KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
            if (currentCall != null && currentCall.getState() != Call.STATE_DISCONNECTED) {
                this.handlePauseStop(false);
            }
        }
    }

    /**
     * Shows the call head whenever the screen stops during a live call, on or off the lock screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (currentCall != null && currentCall.getState() != Call.STATE_DISCONNECTED) {
            this.handlePauseStop(true);
        }

    }

    /**
     * Reads the mute state from CallService.instance and flips it, updating the button and
     * notification icons and re-posting the notification. Below API 23 unmuting changes only the
     * icons. notificationViews and notificationBuilder must already exist.
     */
    public void toggleMute() {
        if (CallService.instance.getCallAudioState().isMuted()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CallService.instance.setMuted(false);
            }
            micMuteButton.setImageResource(R.drawable.ic_mute_microphone);
            notificationViews.setImageViewResource(R.id.mic_mute, R.drawable.ic_mute_microphone);
        } else {
            CallService.instance.setMuted(true);
            micMuteButton.setImageResource(R.drawable.ic_unmute_microphone);
            notificationViews.setImageViewResource(R.id.mic_mute, R.drawable.ic_unmute_microphone);
        }
        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Uses the button icon as the speaker state: an ic_speaker icon switches to the loudspeaker,
     * any other icon back to the wired headset or earpiece. The icons and notification change at
     * once and the audio route 400 ms later, from API 23 through CallService.instance and below it
     * through AudioManager in communication mode.
     */
    public void toggleSpeaker() {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (speakerButton.getDrawable().getConstantState() ==
                getResources().getDrawable(R.drawable.ic_speaker).getConstantState()) {
            speakerButton.setImageResource(R.drawable.ic_un__speaker);
            notificationViews.setImageViewResource(R.id.speaker, R.drawable.ic_un__speaker);
            NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(0, notificationBuilder.build());
            (new Handler()).postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { CallService.instance.setAudioRoute(CallAudioState.ROUTE_SPEAKER);
                            }
                            else { audioManager.setSpeakerphoneOn(true); audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                            }
                        }
                    }, 400L);
        } else {
            speakerButton.setImageResource(R.drawable.ic_speaker);
            notificationViews.setImageViewResource(R.id.speaker, R.drawable.ic_speaker);
            NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(0, notificationBuilder.build());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    CallService.instance.setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE);
                } else {
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    audioManager.setSpeakerphoneOn(false);}
                }
            }, 400L);
        }
    }


    // Answers the ringing call by sending a headset-hook press to the telecom media session
    public class MediaButtonDispatcher implements Runnable {
        /**
         * Context whose services the dispatcher uses: the activity from the accept button, the
         * broadcast's context from the notification receiver.
         */
        public final Context context;

        public MediaButtonDispatcher(Context context) {
            this.context = context;
        }

        /**
         * Sends a headset-hook press, down then up, to the first active media session owned by the
         * telecom package and stops. getActiveSessions needs notification-listener access for
         * NLService; without it the SecurityException is caught and nothing is sent, and with no
         * telecom session nothing is sent either.
         */
        @Override
        public void run() { try { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    for (MediaController mediaController : ((MediaSessionManager) this.context.getSystemService(Context.MEDIA_SESSION_SERVICE))
                            .getActiveSessions(new ComponentName(this.context, NLService.class))) {
                        if ("com.android.server.telecom".equals(mediaController.getPackageName())) {
                            mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                            mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                            return;
                        }
                    }
                }

            } catch (SecurityException e) {
                e.printStackTrace();
            }

        }
    }
}
