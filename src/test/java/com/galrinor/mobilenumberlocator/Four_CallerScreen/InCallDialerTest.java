package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.ContactsContract;
import android.telecom.CallAudioState;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.Service.AlarmReceiver;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.Service.DailyService;
import com.karumi.dexter.DexterActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowInCallService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import java.time.Duration;
import unnamed.PreferenceStore2;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.InCallAdapter;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.content.ComponentName;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;

import com.android.internal.telecom.IInCallAdapter;
import com.galrinor.mobilenumberlocator.CallAnnouncer.utils.MySharedPrefrence;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.newService.CallActivity;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.newService.CallService;
import com.galrinor.mobilenumberlocator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowCall;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings2;
import unnamed.CallController;
import unnamed.CallLogDatabase;

/** In-call service and screen, SIM choice, dialer reminder and the themed dialers (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class InCallDialerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** Telecom requests the app's calls made, by method name (answerCall, disconnectCall ...). */
    private final List<String> telecom = new ArrayList<>();
    private final List<org.robolectric.android.controller.ActivityController<CallActivity>> screens = new ArrayList<>();

    @org.junit.After
    public void closeScreens() {
        for (org.robolectric.android.controller.ActivityController<CallActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    @Before
    public void reset() {
        CallActivity.callItems = null;
        CallActivity.callHead = null;
        CallActivity.mergeRequested = false;
        CallActivity.answerPressed = false;
        CallActivity.ringtone = null;
        CallService.instance = null;
        MySharedPrefrence.setValue(app, MySharedPrefrence.FLASHLIGHT_KEY, false);
    }

    private Call call(String number, int state) {
        IInCallAdapter binder = (IInCallAdapter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> {
                    telecom.add(method.getName());
                    return null;
                });
        InCallAdapter adapter = ReflectionHelpers.callConstructor(InCallAdapter.class,
                ReflectionHelpers.ClassParameter.from(IInCallAdapter.class, binder));
        Call call = ReflectionHelpers.callConstructor(Call.class, ReflectionHelpers.ClassParameter.from(android.telecom.Phone.class, null),
                ReflectionHelpers.ClassParameter.from(String.class, "call" + number),
                ReflectionHelpers.ClassParameter.from(InCallAdapter.class, adapter),
                ReflectionHelpers.ClassParameter.from(String.class, app.getPackageName()),
                ReflectionHelpers.ClassParameter.from(int.class, 29));
        ShadowCall shadow = Shadow.extract(call);
        shadow.setDetails(CallDetailsBuilder.newBuilder().setHandle(Uri.parse("tel:" + number)).setState(state).build());
        shadow.setState(state);
        return call;
    }

    private CallService service() {
        return Robolectric.setupService(CallService.class);
    }

    private CallActivity screen(Call call) {
        CallController controller = new CallController();
        controller.setCall(call);
        CallActivity.startCallScreen(app, call, controller);
        shadowOf(app).getNextStartedActivity();
        screens.add(Robolectric.buildActivity(CallActivity.class).setup());
        return screens.get(screens.size() - 1).get();
    }

    /** The call time the screen shows, in seconds ("m:ss"). */
    private int seconds(CallActivity activity) {
        String[] shown = ((TextView) activity.findViewById(R.id.txtstate)).getText().toString().split(":");
        return Integer.parseInt(shown[0]) * 60 + Integer.parseInt(shown[1]);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Job 1: a blacklisted caller is logged and cut; any other call opens the call screen.
    @Test
    public void incomingCallIsBlockedOrShown() {
        CallLogDatabase db = new CallLogDatabase(app).open();
        db.insertBlacklist("9876543210", "Spam");
        db.close();
        CallService service = service();
        service.onCallAdded(call("+91 98765 43210", Call.STATE_RINGING));
        assertTrue(telecom.contains("disconnectCall"));
        db.open();
        assertEquals(1, db.getCallLogCursor().getCount());
        db.close();
        assertNull(shadowOf(app).getNextStartedActivity());

        service.onCallAdded(call("12345", Call.STATE_RINGING));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("12345", CallActivity.currentNumber);
    }

    // The manifest makes the app eligible for the dialer role: a DIAL handler and the in-call UI service.
    @Test
    public void manifestOffersDialerRole() {
        android.content.pm.PackageManager pm = app.getPackageManager();
        assertEquals(PhotoPhoneDialerNewActivity_Four.class.getName(),
                pm.resolveActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:1")), 0).activityInfo.name);
        assertEquals(PhotoPhoneDialerNewActivity_Four.class.getName(), pm.resolveActivity(new Intent(Intent.ACTION_DIAL), 0).activityInfo.name);
        android.content.pm.ResolveInfo inCall = pm.resolveService(new Intent("android.telecom.InCallService").setPackage(app.getPackageName()),
                android.content.pm.PackageManager.GET_META_DATA);
        assertEquals(CallService.class.getName(), inCall.serviceInfo.name);
        assertEquals(Manifest.permission.BIND_INCALL_SERVICE, inCall.serviceInfo.permission);
        assertTrue(inCall.serviceInfo.metaData.getBoolean("android.telecom.IN_CALL_SERVICE_UI"));
    }

    // Job 2: caller, default background video, vibration and the name announcer; accept/reject.
    @Test
    public void callScreenShowsCallerAnnouncesAndAnswers() {
        android.app.ActivityManager.RunningServiceInfo other = new android.app.ActivityManager.RunningServiceInfo();
        other.service = new ComponentName("x", "x.Other");
        List<android.app.ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        running.add(other);
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setServices(running);
        CallActivity activity = screen(call("12345", Call.STATE_RINGING));
        assertEquals("Unknown", ((TextView) activity.findViewById(R.id.username)).getText().toString());
        assertEquals("12345", ((TextView) activity.findViewById(R.id.usernumber)).getText().toString());
        VideoView video = activity.findViewById(R.id.andExoPlayerView);
        assertEquals("android.resource://" + app.getPackageName() + "/" + R.raw.bg_video_one, shadowOf(video).getVideoPath());
        assertTrue(shadowOf((android.os.Vibrator) app.getSystemService(android.content.Context.VIBRATOR_SERVICE)).isVibrating());
        Intent announcer = shadowOf(app).getNextStartedService();
        assertEquals("1 2 3 4 5", announcer.getStringExtra("callerName"));
        assertEquals("call", announcer.getStringExtra("isMessageOrCall"));

        activity.findViewById(R.id.accept).performClick();
        assertTrue(telecom.contains("answerCall"));
        activity.findViewById(R.id.reject).performClick();
        assertTrue(telecom.contains("disconnectCall"));
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void sendNotificationAction(String prefix) {
        for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            String action = wrapper.getIntentFilter().countActions() > 0 ? wrapper.getIntentFilter().getAction(0) : "";
            if (action.startsWith(prefix)) {
                app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
            }
        }
        idle();
    }

    private PhoneAccountHandle[] twoSims() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelecomManager telecomManager = app.getSystemService(TelecomManager.class);
        PhoneAccountHandle[] sims = {new PhoneAccountHandle(new ComponentName(app, "Sim"), "1"), new PhoneAccountHandle(new ComponentName(app, "Sim"), "2")};
        for (PhoneAccountHandle sim : sims) {
            telecomManager.registerPhoneAccount(PhoneAccount.builder(sim, "SIM" + sim.getId()).setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).build());
            shadowOf(telecomManager).enablePhoneAccount(sim, true);
        }
        return sims;
    }

    // The chosen caller background: a video plays, an image shows, and random video falls back to art.
    @Test
    public void chosenCallerBackgroundIsShown() {
        AppSettings2 settings = new AppSettings2(app);
        settings.setCallerBackground("/sdcard/caller.mp4");
        CallActivity activity = screen(call("12345", Call.STATE_RINGING));
        assertEquals("/sdcard/caller.mp4", shadowOf((VideoView) activity.findViewById(R.id.andExoPlayerView)).getVideoPath());
        settings.setCallerBackground("/sdcard/caller.jpg");
        activity.init();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.backgroundimage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.andExoPlayerView).getVisibility());
        settings.setRandomEnabled(true);
        activity.init();
        assertEquals(R.drawable.one, shadowOf(((ImageView) activity.findViewById(R.id.backgroundimage)).getDrawable()).getCreatedFromResId());
    }

    // Leaving a live call shows the floating call head; tapping it brings the call screen back.
    @Test
    public void callHeadBringsScreenBack() {
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        screen(call("555", Call.STATE_ACTIVE));
        screens.get(0).pause();
        List<View> shown = ((org.robolectric.shadows.ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        View bubble = shown.get(shown.size() - 1);
        assertTrue(bubble instanceof TextView);
        bubble.performClick();
        assertEquals(CallActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(screens.get(0).get().isFinishing());
    }

    // Job 3: speaker, mute, hold, keypad tones, add call, the timer and the notification's buttons.
    @Test
    public void inCallControlsActOnTheCall() {
        CallService service = service();
        CallActivity activity = screen(call("555", Call.STATE_ACTIVE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        int counted = seconds(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(counted + 2, seconds(activity));
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0));

        activity.findViewById(R.id.speaker).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(CallAudioState.ROUTE_SPEAKER, service.getCallAudioState().getRoute());
        activity.findViewById(R.id.mic_mute).performClick();
        assertTrue(service.getCallAudioState().isMuted());
        sendNotificationAction("ACTION_MUTE_CALL.");
        assertFalse(service.getCallAudioState().isMuted());
        activity.findViewById(R.id.callhold).performClick();
        activity.findViewById(R.id.callhold).performClick();
        assertTrue(telecom.contains("holdCall") && telecom.contains("unholdCall"));

        activity.findViewById(R.id.dialpad).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.KeyboardLayout).getVisibility());
        activity.findViewById(R.id.btn5).performClick();
        assertTrue(telecom.contains("playDtmfTone"));
        assertEquals("5", ((EditText) activity.findViewById(R.id.textDigit)).getText().toString());
        assertFalse(activity.findViewById(R.id.mergecall).isEnabled());
        activity.findViewById(R.id.addcall).performClick();
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getBooleanExtra("add_call_mode", false));

        sendNotificationAction("ACTION_REJECT_CALL.");
        assertTrue(telecom.contains("disconnectCall"));
    }

    // Job 4: when the call is gone, the summary shows name, number and duration.
    @Test
    public void endedCallOpensSummary() {
        Call call = call("555", Call.STATE_ACTIVE);
        CallActivity activity = screen(call);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        String shown = ((TextView) activity.findViewById(R.id.txtstate)).getText().toString();
        assertTrue(shown.matches("\\d+:\\d\\d"));
        ((ShadowCall) Shadow.extract(call)).triggerCallDestroyed();
        idle();
        Intent summary = next();
        assertEquals(trueCallerScreen.class.getName(), summary.getComponent().getClassName());
        assertNull(CallActivity.callItems);
        trueCallerScreen screen = Robolectric.buildActivity(trueCallerScreen.class, summary).setup().get();
        assertEquals("Unknown", ((TextView) screen.findViewById(R.id.txtName)).getText().toString());
        assertEquals("555", ((TextView) screen.findViewById(R.id.txtNumber)).getText().toString());
        assertEquals("Duration " + shown, ((TextView) screen.findViewById(R.id.txtDuration)).getText().toString());
        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
    }

    // A DISCONNECTED state closes the screen; a call waiting behind the shown one only notifies.
    @Test
    public void disconnectClosesScreenAndSecondCallOnlyNotifies() {
        Call call = call("555", Call.STATE_ACTIVE);
        CallActivity activity = screen(call);
        CallActivity.startCallScreen(app, call("777", Call.STATE_RINGING), new CallController());
        assertNull(next());
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1));
        ((ShadowCall) Shadow.extract(call)).triggerStateChanged(Call.STATE_DISCONNECTED);
        idle();
        assertTrue(activity.isFinishing());
    }

    // Job 5: a call waiting for an account opens the chooser; the chosen SIM completes it.
    @Test
    public void chosenSimCompletesTheWaitingCall() {
        PhoneAccountHandle[] sims = twoSims();
        CallService service = service();
        Call waiting = call("777", Call.STATE_SELECT_PHONE_ACCOUNT);
        ((ShadowInCallService) Shadow.extract(service)).addCall(waiting);
        service.onCallAdded(waiting);
        Intent chooser = next();
        assertEquals(SimChooseActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals("tel:777", chooser.getStringExtra("uri"));
        SimChooseActivity activity = Robolectric.buildActivity(SimChooseActivity.class, chooser).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        tap(list, 1);
        assertTrue(telecom.contains("phoneAccountSelected"));
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(app.getSystemService(TelecomManager.class)).getAllOutgoingCalls().isEmpty());
    }

    // With no call waiting, the chosen SIM places a new call through that account.
    @Test
    public void chosenSimPlacesNewCall() {
        PhoneAccountHandle[] sims = twoSims();
        SimChooseActivity activity = Robolectric.buildActivity(SimChooseActivity.class,
                new Intent(app, SimChooseActivity.class).putExtra("uri", "tel:12345")).setup().get();
        tap(activity.findViewById(R.id.list), 0);
        org.robolectric.shadows.ShadowTelecomManager.OutgoingCallRecord placed = shadowOf(app.getSystemService(TelecomManager.class)).getLastOutgoingCall();
        assertEquals("tel:12345", placed.address.toString());
        assertEquals(sims[0], placed.extras.getParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE));
    }

    // Job 6: DailyService arms the reminder; in a listed hour it posts once, opening the dialer home.
    @Test
    public void reminderIsArmedAndNotifiesOncePerHour() {
        Robolectric.setupService(DailyService.class);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        Intent armed = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), armed.getComponent().getClassName());
        AlarmReceiver inHour = new AlarmReceiver() {
            @Override
            public boolean isScheduledHour(int currentHour) {
                return true;
            }
        };
        inHour.onReceive(app, armed);
        inHour.onReceive(app, armed);
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(PhotoPhoneDialer_HomeActivity_Four.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        assertNotNull(alarms.getNextScheduledAlarm());
        new AlarmReceiver() {
            @Override
            public boolean isScheduledHour(int currentHour) {
                return false;
            }
        }.onReceive(app, armed);
        assertFalse(new PreferenceStore2(app).getBoolean("daily"));
        AlarmReceiver receiver = new AlarmReceiver();
        receiver.hours = "10,19".split(",");
        assertTrue(receiver.isScheduledHour(19));
        assertFalse(receiver.isScheduledHour(9));
    }

    // Job 7: dialer home opens the pickers; the chosen background and key style show in the dialer.
    @Test
    public void chosenBackgroundAndKeyStyleShowInDialer() {
        PhotoPhoneDialer_HomeActivity_Four home = Robolectric.buildActivity(PhotoPhoneDialer_HomeActivity_Four.class).setup().get();
        home.findViewById(R.id.defaultBG).performClick();
        assertEquals(PhotoPhoneDialer_DefaultBGActivity_Four.class.getName(), next().getComponent().getClassName());
        home.findViewById(R.id.chooseBtn).performClick();
        assertEquals(PhotoPhoneDialer_ButtonActivity_Four.class.getName(), next().getComponent().getClassName());
        home.findViewById(R.id.dialpad).performClick();
        assertEquals("direct", next().getStringExtra("type"));

        PhotoPhoneDialer_DefaultBGActivity_Four backgrounds = Robolectric.buildActivity(PhotoPhoneDialer_DefaultBGActivity_Four.class).setup().get();
        tap(backgrounds.findViewById(R.id.recycler), 3);
        assertTrue(backgrounds.isFinishing());
        PhotoPhoneDialer_ButtonActivity_Four keys = Robolectric.buildActivity(PhotoPhoneDialer_ButtonActivity_Four.class).setup().get();
        tap(keys.findViewById(R.id.btn), 2);

        PhotoPhoneDialerNewActivity_Four dialer = Robolectric.buildActivity(PhotoPhoneDialerNewActivity_Four.class).setup().get();
        assertEquals(R.drawable.photo4, shadowOf(((ImageView) dialer.findViewById(R.id.imgBg)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.key_3_selector, shadowOf(((ImageView) dialer.findViewById(R.id.btn1)).getDrawable()).getCreatedFromResId());
    }

    // Job 7: the dialer settings switches store key sound and vibration.
    @Test
    public void dialerSettingsAreStored() {
        PhotoPhoneDialer_SettingActivity_Four settings = Robolectric.buildActivity(PhotoPhoneDialer_SettingActivity_Four.class).setup().get();
        ((SwitchCompat) settings.findViewById(R.id.switchOnOff)).setChecked(true);
        assertEquals("On", ShadowToast.getTextOfLatestToast());
        ((SwitchCompat) settings.findViewById(R.id.vswitchOnOff)).setChecked(true);
        assertTrue(new AppSettings2(app).isKeySoundEnabled());
        assertTrue(new AppSettings2(app).isVibrationEnabled());
    }

    // Job 8: keypad digits build the number; the call key calls or asks for a SIM; contacts list and search.
    @Test
    public void themedDialerCallsAndSearchesContacts() {
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PhotoPhoneDialerNewActivity_Four dialer = Robolectric.buildActivity(PhotoPhoneDialerNewActivity_Four.class).setup().get();
        Robolectric.buildActivity(DexterActivity.class, next()).setup();
        idle();
        assertEquals(2, dialer.adapter.getItemCount());
        dialer.searchView.setQuery("ali", false);
        for (int i = 0; i < 200 && dialer.adapter.getItemCount() != 1; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
            idle();
        }
        assertEquals(1, dialer.adapter.getItemCount());

        dialer.findViewById(R.id.ll_dialpad).performClick();
        dialer.findViewById(R.id.btn1).performClick();
        dialer.findViewById(R.id.btn2).performClick();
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
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        NewPhotoPhoneDilerActivity_Four dialer = Robolectric.buildActivity(NewPhotoPhoneDilerActivity_Four.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("tel:+91555"))).setup().get();
        idle();
        ViewPager pager = dialer.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("555", ((EditText) dialer.findViewById(R.id.textDigit)).getText().toString());
    }

    /** A contacts provider with two phone rows. */
    public static class FakeContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : new String[][]{{"Alice", "98765 43210"}, {"Bob", "12345"}}) {
                MatrixCursor.RowBuilder builder = cursor.newRow();
                for (String column : projection) {
                    builder.add(column.equals(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ? row[0]
                            : column.equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? row[1]
                            : column.equals(ContactsContract.CommonDataKinds.Phone.PHOTO_ID) ? (Object) 0L : null);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
