/*
 * Exercises the in-call service and CallActivity, the SIM chooser, the daily dialer reminder and
 * the themed dialer screens under Robolectric. call() builds a real android.telecom.Call wired to
 * a proxy adapter that records the method name of every telecom request in the telecom list, so
 * tests assert on what the app asked telecom to do. CallActivity keeps static state (call list,
 * call head, merge and answer flags) and CallService a static instance; reset() clears these
 * before each test. closeScreens() pauses, stops and destroys every screen added to screens.
 * Looper time is advanced explicitly with idle().
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallAdapter;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.internal.telecom.IInCallAdapter;
import com.galrinor.mobilenumberlocator.CallAnnouncer.utils.MySharedPrefrence;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.Service.AlarmReceiver;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.Service.DailyService;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.newService.CallActivity;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.newService.CallService;
import com.galrinor.mobilenumberlocator.R;
import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowCall;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowInCallService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppSettings2;
import unnamed.CallController;
import unnamed.CallLogDatabase;
import unnamed.PreferenceStore2;

/** In-call service and screen, SIM choice, dialer reminder and the themed dialers. */
@RunWith(RobolectricTestRunner.class)
public class InCallDialerTest {
    /**
     * Application used as context for services, preferences and shadows throughout.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** What the app asked telecom to do with its calls, by method name (answerCall, disconnectCall ...). */
    private final List<String> telecom = new ArrayList<>();
    /**
     * Controllers of every CallActivity a test builds, kept so closeScreens can take each through
     * a full teardown.
     */
    private final List<ActivityController<CallActivity>> screens = new ArrayList<>();

    @Before
    public void reset() {
        // These statics can outlive a test in the same JVM, so each test starts with no calls, no
        // call head and no pending merge or answer.
        CallActivity.callItems = null;
        CallActivity.callHead = null;
        CallActivity.mergeRequested = false;
        CallActivity.answerPressed = false;
        CallService.instance = null;
        // The flashlight preference is forced to false before each test.
        MySharedPrefrence.setValue(app, MySharedPrefrence.FLASHLIGHT_KEY, false);
    }

    @After
    public void closeScreens() {
        for (ActivityController<CallActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    private Call call(String number, int state) {
        // Every IInCallAdapter method the Call invokes lands here: its name is appended to telecom
        // and the proxy returns null.
        IInCallAdapter binder = (IInCallAdapter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> telecom.add(method.getName()) ? null : null);
        // InCallAdapter and Call have hidden constructors, so they are reached by reflection. The
        // Call gets no Phone, the id "c" plus the number, this package as caller, and target SDK
        // 29.
        InCallAdapter adapter = ReflectionHelpers.callConstructor(InCallAdapter.class, from(IInCallAdapter.class, binder));
        Call call = ReflectionHelpers.callConstructor(Call.class, from(android.telecom.Phone.class, null), from(String.class, "c" + number),
                from(InCallAdapter.class, adapter), from(String.class, app.getPackageName()), from(int.class, 29));
        ShadowCall shadow = Shadow.extract(call);
        // A null number yields a null handle, which stands for a withheld caller; otherwise the
        // handle is tel:<number>. The state is set in both the details and the shadow so the two
        // agree.
        shadow.setDetails(CallDetailsBuilder.newBuilder().setHandle(number == null ? null : Uri.parse("tel:" + number)).setState(state).build());
        shadow.setState(state);
        return call;
    }

    /** A content provider under authority whose every query answers rows. */
    private static void provider(String authority, Cursor rows) {
        // Registering directly needs no manifest entry, so any authority can be faked. The same
        // Cursor is returned to every query, which lets a test check afterwards that it was
        // closed.
        ShadowContentResolver.registerProviderInternal(authority, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return rows; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    private CallService service() {
        // Creates the service so onCallAdded can be called on it directly.
        return Robolectric.setupService(CallService.class);
    }

    /**
     * Starts the call screen the way the app does, then builds the activity separately and
     * registers its controller for teardown.
     */
    private CallActivity screen(Call call) {
        CallController controller = new CallController();
        controller.setCall(call);
        CallActivity.startCallScreen(app, call, controller);
        // Consumes the launch intent; otherwise a later next() in the test would see this launch
        // instead of the one it checks.
        next();
        screens.add(Robolectric.buildActivity(CallActivity.class).setup());
        return screens.get(screens.size() - 1).get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int drawableOf(android.app.Activity activity, int id) {
        // Returns the resource id the ImageView's drawable was created from.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The call time the screen shows, in seconds ("m:ss"). */
    private static int seconds(CallActivity activity) {
        // For "1:05" this gives 1*60+5 = 65; text without a colon makes shown[1] throw.
        String[] shown = text(activity, R.id.txtstate).split(":");
        return Integer.parseInt(shown[0]) * 60 + Integer.parseInt(shown[1]);
    }

    private Intent next() {
        // Pops the oldest unread started-activity intent, or null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private void idle(long millis) {
        // Advances the paused main looper's clock, running every task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void tap(RecyclerView list, int position) {
        // Forces a measure and layout at a fixed 1080x4000, so view holders exist for the tapped
        // position; without a layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Presses a button of the ongoing-call notification (its broadcast action starts with prefix). */
    private void notificationButton(String prefix) {
        // Matches on the first action of each receiver's filter by prefix, so the test can reach
        // an action whose full name has a suffix it does not build. That exact action is then
        // broadcast to this package only.
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.getIntentFilter().countActions() > 0 && receiver.getIntentFilter().getAction(0).startsWith(prefix)) {
                app.sendBroadcast(new Intent(receiver.getIntentFilter().getAction(0)).setPackage(app.getPackageName()));
            }
        }
        // The broadcast is delivered through the main looper, so it is drained here before the
        // caller asserts.
        idle(0);
    }

    private PhoneAccountHandle[] twoSims() {
        // READ_PHONE_STATE is granted so the app may read the registered phone accounts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelecomManager telecomManager = app.getSystemService(TelecomManager.class);
        PhoneAccountHandle[] sims = {new PhoneAccountHandle(new ComponentName(app, "Sim"), "1"), new PhoneAccountHandle(new ComponentName(app, "Sim"), "2")};
        for (PhoneAccountHandle sim : sims) {
            // Each handle becomes a call-provider account ("SIM1", "SIM2") and is enabled; the
            // handles are returned so tests can compare the chosen one.
            telecomManager.registerPhoneAccount(PhoneAccount.builder(sim, "SIM" + sim.getId()).setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).build());
            shadowOf(telecomManager).enablePhoneAccount(sim, true);
        }
        return sims;
    }

    // A blacklisted caller is logged and cut; any other call opens the call screen.
    @Test
    public void incomingCallIsBlockedOrShown() {
        // The blacklist stores 9876543210 while the incoming handle is "+91 98765 43210", so the
        // match must ignore the +91 prefix and the spaces.
        CallLogDatabase db = new CallLogDatabase(app).open();
        db.insertBlacklist("9876543210", "Spam");
        CallService service = service();
        service.onCallAdded(call("+91 98765 43210", Call.STATE_RINGING));
        // The blocked call is disconnected, logged once and opens no screen.
        assertTrue(telecom.contains("disconnectCall"));
        assertEquals(1, db.open().getCallLogCursor().getCount());
        assertNull(next());

        // An unlisted number starts CallActivity and is published in the static currentNumber.
        service.onCallAdded(call("12345", Call.STATE_RINGING));
        assertEquals(CallActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("12345", CallActivity.currentNumber);
    }

    // A withheld number (no handle) opens the call screen as an unknown caller that can be answered.
    @Test
    public void withheldCallerIsShownAndAnswered() {
        service().onCallAdded(call(null, Call.STATE_RINGING));
        assertEquals(CallActivity.class.getName(), next().getComponent().getClassName());
        // With no handle, currentNumber is an empty string.
        assertEquals("", CallActivity.currentNumber);
        screens.add(Robolectric.buildActivity(CallActivity.class).setup());
        CallActivity activity = screens.get(0).get();
        assertEquals("Unknown", text(activity, R.id.username));
        activity.findViewById(R.id.accept).performClick();
        assertTrue(telecom.contains("answerCall"));
    }

    // The manifest makes the app eligible for the dialer role: a DIAL handler and the in-call UI service.
    @Test
    public void manifestOffersDialerRole() {
        // DIAL must resolve to PhotoPhoneDialerNewActivity_Four both with and without a tel: uri;
        // the InCallService is found by action within this package, with its meta-data loaded.
        PackageManager pm = app.getPackageManager();
        assertEquals(PhotoPhoneDialerNewActivity_Four.class.getName(), pm.resolveActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:1")), 0).activityInfo.name);
        assertEquals(PhotoPhoneDialerNewActivity_Four.class.getName(), pm.resolveActivity(new Intent(Intent.ACTION_DIAL), 0).activityInfo.name);
        ResolveInfo inCall = pm.resolveService(new Intent("android.telecom.InCallService").setPackage(app.getPackageName()), PackageManager.GET_META_DATA);
        assertEquals(CallService.class.getName(), inCall.serviceInfo.name);
        assertEquals(Manifest.permission.BIND_INCALL_SERVICE, inCall.serviceInfo.permission);
        assertTrue(inCall.serviceInfo.metaData.getBoolean("android.telecom.IN_CALL_SERVICE_UI"));
    }

    // Caller, default background video, vibration and the name announcer; accept/reject.
    @Test
    public void callScreenShowsCallerAnnouncesAndAnswers() {
        // The running-service list is replaced with a single foreign entry before the screen
        // starts; the test then expects the announcer to be started.
        ActivityManager.RunningServiceInfo other = new ActivityManager.RunningServiceInfo();
        other.service = new ComponentName("x", "x.Other");
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(other));
        CallActivity activity = screen(call("12345", Call.STATE_RINGING));
        assertEquals("Unknown", text(activity, R.id.username));
        assertEquals("12345", text(activity, R.id.usernumber));
        // With no chosen background, the raw video bg_video_one plays through an android.resource
        // uri.
        assertEquals("android.resource://" + app.getPackageName() + "/" + R.raw.bg_video_one,
                shadowOf((VideoView) activity.findViewById(R.id.andExoPlayerView)).getVideoPath());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        Intent announcer = shadowOf(app).getNextStartedService();
        // The announcer gets the number spelled out with spaces as the caller name, "12345" to "1
        // 2 3 4 5", tagged as a call.
        assertEquals("1 2 3 4 5", announcer.getStringExtra("callerName"));
        assertEquals("call", announcer.getStringExtra("isMessageOrCall"));

        activity.findViewById(R.id.accept).performClick();
        assertTrue(telecom.contains("answerCall"));
        activity.findViewById(R.id.reject).performClick();
        assertTrue(telecom.contains("disconnectCall"));
    }

    // The chosen caller background: a video plays, an image or a stored drawable name shows, and random
    // video falls back to art.
    @Test
    public void chosenCallerBackgroundIsShown() {
        AppSettings2 settings = new AppSettings2(app);
        // init() re-reads the setting on the live screen. A .mp4 path plays in the video view; a
        // .jpg shows the image view and hides the video; "R.drawable.wallpaper1" shows that
        // resource; with random on, R.drawable.one is shown.
        settings.setCallerBackground("/sdcard/caller.mp4");
        CallActivity activity = screen(call("12345", Call.STATE_RINGING));
        assertEquals("/sdcard/caller.mp4", shadowOf((VideoView) activity.findViewById(R.id.andExoPlayerView)).getVideoPath());
        settings.setCallerBackground("/sdcard/caller.jpg");
        activity.init();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.backgroundimage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.andExoPlayerView).getVisibility());
        settings.setCallerBackground("R.drawable.wallpaper1");
        activity.init();
        assertEquals(R.drawable.wallpaper1, drawableOf(activity, R.id.backgroundimage));
        settings.setRandomEnabled(true);
        activity.init();
        assertEquals(R.drawable.one, drawableOf(activity, R.id.backgroundimage));
    }

    // Speaker, mute, hold, keypad tones, add call, the timer and the notification's buttons.
    @Test
    public void inCallControlsActOnTheCall() {
        CallService service = service();
        CallActivity activity = screen(call("555", Call.STATE_ACTIVE));
        // The 600 ms lead keeps the reading away from the timer's whole-second updates, so the
        // next 2000 ms add exactly two, e.g. 0:01 to 0:03.
        idle(600);
        int counted = seconds(activity);
        idle(2000);
        assertEquals(counted + 2, seconds(activity));
        // An ongoing-call notification with id 0 is posted while the call is active.
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0));

        activity.findViewById(R.id.speaker).performClick();
        // The speaker route is read back from the service's audio state after 500 ms of looper
        // time.
        idle(500);
        assertEquals(CallAudioState.ROUTE_SPEAKER, service.getCallAudioState().getRoute());
        activity.findViewById(R.id.mic_mute).performClick();
        assertTrue(service.getCallAudioState().isMuted());
        // The notification's mute button turns mute back off, so screen and notification act on
        // one mute state.
        notificationButton("ACTION_MUTE_CALL.");
        assertFalse(service.getCallAudioState().isMuted());
        // Two taps on hold send holdCall and then unholdCall.
        activity.findViewById(R.id.callhold).performClick();
        activity.findViewById(R.id.callhold).performClick();
        assertTrue(telecom.contains("holdCall") && telecom.contains("unholdCall"));

        activity.findViewById(R.id.dialpad).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.KeyboardLayout).getVisibility());
        activity.findViewById(R.id.btn5).performClick();
        assertTrue(telecom.contains("playDtmfTone"));
        assertEquals("5", text(activity, R.id.textDigit));
        // With one call there is nothing to merge, so mergecall stays disabled. addcall then
        // launches DIAL with add_call_mode true.
        assertFalse(activity.findViewById(R.id.mergecall).isEnabled());
        activity.findViewById(R.id.addcall).performClick();
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getBooleanExtra("add_call_mode", false));

        // The notification's reject button disconnects the call.
        notificationButton("ACTION_REJECT_CALL.");
        assertTrue(telecom.contains("disconnectCall"));
    }

    // Leaving a live call shows the floating call head; tapping it brings the call screen back.
    @Test
    public void callHeadBringsScreenBack() {
        // Overlay permission is granted so the call head can be added to the window manager.
        ShadowSettings.setCanDrawOverlays(true);
        screen(call("555", Call.STATE_ACTIVE));
        screens.get(0).pause();
        List<View> shown = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // The head is the last view added, a TextView. Tapping it starts a new CallActivity and
        // finishes the paused one.
        View bubble = shown.get(shown.size() - 1);
        assertTrue(bubble instanceof TextView);
        bubble.performClick();
        assertEquals(CallActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(screens.get(0).get().isFinishing());
    }

    // A screen resumed again follows its call once; the proximity lock takes the place of the held one.
    @Test
    public void resumedScreenFollowsCallOnceAndSwapsWakeLock() {
        Call call = call("555", Call.STATE_ACTIVE);
        CallActivity activity = screen(call);
        // Keeps the first CompositeDisposable, and counts the Call's registered callbacks through
        // its private mCallbackRecords list.
        CompositeDisposable first = activity.disposables;
        List<?> callbacks = ReflectionHelpers.getField(call, "mCallbackRecords");
        int followers = callbacks.size();
        // Two pause/resume rounds must dispose the first set and leave the callback count
        // unchanged, so callbacks are not stacked on each resume.
        screens.get(0).pause().resume().pause().resume();
        assertTrue(first.isDisposed());
        assertEquals(followers, callbacks.size());

        // The wake lock held while the screen is up is released when onAccuracyChanged is called
        // with value 3, and activity.wakeLock then refers to a newly held lock.
        PowerManager.WakeLock full = activity.wakeLock;
        assertTrue(full.isHeld());
        activity.onAccuracyChanged(null, 3);
        assertFalse(full.isHeld());
        assertTrue(activity.wakeLock.isHeld());
    }

    // When the call is gone, the summary shows name, number and duration.
    @Test
    public void endedCallOpensSummary() {
        Call call = call("555", Call.STATE_ACTIVE);
        CallActivity activity = screen(call);
        // 3600 ms gives a time such as 0:03. It is captured before the call is destroyed and must
        // reappear on the summary as "Duration " plus that text.
        idle(3600);
        String shown = text(activity, R.id.txtstate);
        assertTrue(shown.matches("\\d+:\\d\\d"));
        ((ShadowCall) Shadow.extract(call)).triggerCallDestroyed();
        // Runs the destroy callback, which starts trueCallerScreen and clears callItems.
        idle(0);
        Intent summary = next();
        assertEquals(trueCallerScreen.class.getName(), summary.getComponent().getClassName());
        assertNull(CallActivity.callItems);
        trueCallerScreen screen = Robolectric.buildActivity(trueCallerScreen.class, summary).setup().get();
        assertEquals("Unknown", text(screen, R.id.txtName));
        assertEquals("555", text(screen, R.id.txtNumber));
        assertEquals("Duration " + shown, text(screen, R.id.txtDuration));
        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
    }

    // A DISCONNECTED state closes the screen; a call waiting behind the shown one only notifies.
    @Test
    public void disconnectClosesScreenAndSecondCallOnlyNotifies() {
        Call call = call("555", Call.STATE_ACTIVE);
        CallActivity activity = screen(call);
        // A second ringing call arriving while a screen is shown starts no activity and posts
        // notification id 1 instead.
        CallActivity.startCallScreen(app, call("777", Call.STATE_RINGING), new CallController());
        assertNull(next());
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1));
        ((ShadowCall) Shadow.extract(call)).triggerStateChanged(Call.STATE_DISCONNECTED);
        // Runs the state callback, after which the first screen must be finishing.
        idle(0);
        assertTrue(activity.isFinishing());
    }

    // A call waiting for an account opens the chooser; the chosen SIM completes it.
    @Test
    public void chosenSimCompletesTheWaitingCall() {
        twoSims();
        CallService service = service();
        // STATE_SELECT_PHONE_ACCOUNT marks a dialled call waiting for a SIM. It is added to the
        // shadow service's call list as well as delivered through onCallAdded.
        Call waiting = call("777", Call.STATE_SELECT_PHONE_ACCOUNT);
        ((ShadowInCallService) Shadow.extract(service)).addCall(waiting);
        service.onCallAdded(waiting);
        Intent chooser = next();
        assertEquals(SimChooseActivity.class.getName(), chooser.getComponent().getClassName());
        // The chooser receives the call's handle as the "uri" string extra.
        assertEquals("tel:777", chooser.getStringExtra("uri"));
        SimChooseActivity activity = Robolectric.buildActivity(SimChooseActivity.class, chooser).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping the second SIM answers the waiting call through phoneAccountSelected, finishes
        // the chooser and places no new outgoing call.
        tap(list, 1);
        assertTrue(telecom.contains("phoneAccountSelected"));
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(app.getSystemService(TelecomManager.class)).getAllOutgoingCalls().isEmpty());
    }

    // With no call waiting, the chosen SIM places a new call through that account.
    @Test
    public void chosenSimPlacesNewCall() {
        PhoneAccountHandle[] sims = twoSims();
        // Opened with only a uri and no waiting call. Tapping the first SIM places tel:12345
        // through TelecomManager, with that SIM's handle in EXTRA_PHONE_ACCOUNT_HANDLE.
        SimChooseActivity activity = Robolectric.buildActivity(SimChooseActivity.class,
                new Intent(app, SimChooseActivity.class).putExtra("uri", "tel:12345")).setup().get();
        tap(activity.findViewById(R.id.list), 0);
        ShadowTelecomManager.OutgoingCallRecord placed = shadowOf(app.getSystemService(TelecomManager.class)).getLastOutgoingCall();
        assertEquals("tel:12345", placed.address.toString());
        assertEquals(sims[0], placed.extras.getParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE));
    }

    /** The reminder receiver as it runs inside (or outside) one of its listed hours. */
    private static AlarmReceiver receiverAt(boolean listedHour) {
        // isScheduledHour is overridden to a fixed answer, so the test does not depend on the wall
        // clock.
        return new AlarmReceiver() {
            @Override
            public boolean isScheduledHour(int currentHour) {
                return listedHour;
            }
        };
    }

    // DailyService arms the reminder; in a listed hour it posts once, opening the dialer home.
    @Test
    public void reminderIsArmedAndNotifiesOncePerHour() {
        // Starting DailyService schedules an alarm whose PendingIntent targets AlarmReceiver; its
        // saved intent is replayed into receivers directly.
        Robolectric.setupService(DailyService.class);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        Intent armed = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), armed.getComponent().getClassName());
        // Two deliveries in a listed hour post just one notification, whose content intent opens
        // the dialer home; an alarm is still scheduled afterwards.
        receiverAt(true).onReceive(app, armed);
        receiverAt(true).onReceive(app, armed);
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(PhotoPhoneDialer_HomeActivity_Four.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        assertNotNull(alarms.getNextScheduledAlarm());
        // Delivered outside a listed hour, the "daily" flag in PreferenceStore2 ends up false.
        receiverAt(false).onReceive(app, armed);
        assertFalse(new PreferenceStore2(app).getBoolean("daily"));
        AlarmReceiver receiver = new AlarmReceiver();
        // The hour is checked against the hours strings: 19 is in {"10","19"}, 9 is not.
        receiver.hours = "10,19".split(",");
        assertTrue(receiver.isScheduledHour(19));
        assertFalse(receiver.isScheduledHour(9));
    }

    // Dialer home opens the pickers; the chosen background and key style show in the dialer.
    @Test
    public void chosenBackgroundAndKeyStyleShowInDialer() {
        PhotoPhoneDialer_HomeActivity_Four home = Robolectric.buildActivity(PhotoPhoneDialer_HomeActivity_Four.class).setup().get();
        home.findViewById(R.id.defaultBG).performClick();
        assertEquals(PhotoPhoneDialer_DefaultBGActivity_Four.class.getName(), next().getComponent().getClassName());
        home.findViewById(R.id.chooseBtn).performClick();
        assertEquals(PhotoPhoneDialer_ButtonActivity_Four.class.getName(), next().getComponent().getClassName());
        home.findViewById(R.id.dialpad).performClick();
        // The dialpad button starts a screen with type "direct".
        assertEquals("direct", next().getStringExtra("type"));

        PhotoPhoneDialer_DefaultBGActivity_Four backgrounds = Robolectric.buildActivity(PhotoPhoneDialer_DefaultBGActivity_Four.class).setup().get();
        // Tapping background 3 closes the picker and tapping key style 2 stores it. The dialer
        // then shows photo4 and key_3_selector, so each chosen name carries the tapped position
        // plus one.
        tap(backgrounds.findViewById(R.id.recycler), 3);
        assertTrue(backgrounds.isFinishing());
        PhotoPhoneDialer_ButtonActivity_Four keys = Robolectric.buildActivity(PhotoPhoneDialer_ButtonActivity_Four.class).setup().get();
        tap(keys.findViewById(R.id.btn), 2);

        PhotoPhoneDialerNewActivity_Four dialer = Robolectric.buildActivity(PhotoPhoneDialerNewActivity_Four.class).setup().get();
        assertEquals(R.drawable.photo4, drawableOf(dialer, R.id.imgBg));
        assertEquals(R.drawable.key_3_selector, drawableOf(dialer, R.id.btn1));
        // With the other app absent, ll_inapp only toasts and the dialer stays open.
        dialer.findViewById(R.id.ll_inapp).performClick();
        assertEquals("Caller Name app is not installed", ShadowToast.getTextOfLatestToast());
        assertFalse(dialer.isFinishing());
    }

    // A picked image whose provider gives no file path selects nothing and says so.
    @Test
    public void pickedImageWithoutPathIsNotSelected() {
        // The "media" provider answers the picked uri with one row whose _data is null. The home
        // must toast, store no "path" in sharedPrefs, and close that cursor.
        MatrixCursor rows = new MatrixCursor(new String[]{"_data"});
        rows.addRow(new Object[]{null});
        provider("media", rows);
        PhotoPhoneDialer_HomeActivity_Four home = Robolectric.buildActivity(PhotoPhoneDialer_HomeActivity_Four.class).setup().get();
        home.onActivityResult(1, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals("Could not read the selected image", ShadowToast.getTextOfLatestToast());
        assertNull(app.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getString("path", null));
        assertTrue(rows.isClosed());
    }

    // The dialer settings switches store key sound and vibration.
    @Test
    public void dialerSettingsAreStored() {
        // Checking switchOnOff toasts "On"; with vswitchOnOff also checked, key sound and
        // vibration both read back true.
        PhotoPhoneDialer_SettingActivity_Four settings = Robolectric.buildActivity(PhotoPhoneDialer_SettingActivity_Four.class).setup().get();
        ((SwitchCompat) settings.findViewById(R.id.switchOnOff)).setChecked(true);
        assertEquals("On", ShadowToast.getTextOfLatestToast());
        ((SwitchCompat) settings.findViewById(R.id.vswitchOnOff)).setChecked(true);
        assertTrue(new AppSettings2(app).isKeySoundEnabled());
        assertTrue(new AppSettings2(app).isVibrationEnabled());
    }

    // Keypad digits build the number; the call key calls or asks for a SIM; contacts list and search.
    @Test
    public void themedDialerCallsAndSearchesContacts() throws InterruptedException {
        // Two contact rows are served; READ_CONTACTS is granted so the list can load.
        MatrixCursor contacts = new MatrixCursor(new String[]{"display_name", "photo_uri", "data1", "photo_id"});
        contacts.addRow(new Object[]{"Alice", null, "98765 43210", 0L});
        contacts.addRow(new Object[]{"Bob", null, "12345", 0L});
        provider(ContactsContract.AUTHORITY, contacts);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        List<Runnable> loads = new ArrayList<>();
        // AsyncTask work is collected in loads instead of running, so the test decides when the
        // background load runs.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        PhotoPhoneDialerNewActivity_Four dialer = Robolectric.buildActivity(PhotoPhoneDialerNewActivity_Four.class).setup().get();
        // The next started intent is Dexter's permission activity; it is built so the dialer's
        // permission request gets processed.
        Robolectric.buildActivity(DexterActivity.class, next()).setup();
        loads.forEach(Runnable::run);
        // The background load leaves the adapter's list alone; it changes on the UI thread.
        assertEquals(0, dialer.adapter.getItemCount());
        // Draining the looper runs the UI-thread update that fills the adapter with both contacts.
        idle(0);
        assertEquals(2, dialer.adapter.getItemCount());
        dialer.searchView.setQuery("ali", false);
        // The filter result arrives asynchronously. The loop sleeps 10 ms and drains the looper,
        // up to 200 rounds (about 2 s), until only the contact matching "ali" remains.
        for (int i = 0; i < 200 && dialer.adapter.getItemCount() != 1; i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertEquals(1, dialer.adapter.getItemCount());

        // Keys 1 and 2 build "12". The first press on call lacks CALL_PHONE, so it requests it,
        // and next() drops whatever that request started.
        dialer.findViewById(R.id.ll_dialpad).performClick();
        dialer.findViewById(R.id.btn1).performClick();
        dialer.findViewById(R.id.btn2).performClick();
        dialer.findViewById(R.id.btnCall).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(dialer).getLastRequestedPermission().requestedPermissions[0]);
        next();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // With the permission, the call key starts ACTION_CALL to tel:12; once two SIMs are
        // registered, the same key opens the SIM chooser instead.
        dialer.findViewById(R.id.btnCall).performClick();
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:12", call.getDataString());
        twoSims();
        dialer.findViewById(R.id.btnCall).performClick();
        assertEquals(SimChooseActivity.class.getName(), next().getComponent().getClassName());
    }

    // The two-tab dialer opened with a number shows it on the keypad tab once permissions are granted.
    @Test
    public void twoTabDialerOpensKeypadWithNumber() {
        // Every permission the screen asks for is granted up front, so setup does not stop at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // A VIEW intent with tel:+91555 opens tab 1 of both the pager and the tab layout and shows
        // "555", so the +91 prefix is dropped.
        NewPhotoPhoneDilerActivity_Four dialer = Robolectric.buildActivity(NewPhotoPhoneDilerActivity_Four.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("tel:+91555"))).setup().get();
        idle(0);
        assertEquals(1, ((ViewPager) dialer.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(1, ((TabLayout) dialer.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        assertEquals("555", text(dialer, R.id.textDigit));

        // Below M the permissions come with the install, and the pager gets its pages as well.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a global static, so it is lowered by reflection only for this build and
        // restored in finally for the tests that follow.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            NewPhotoPhoneDilerActivity_Four older = Robolectric.buildActivity(NewPhotoPhoneDilerActivity_Four.class).setup().get();
            assertNotNull(((ViewPager) older.findViewById(R.id.viewPager)).getAdapter());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
