package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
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
        return Robolectric.buildActivity(CallActivity.class).setup().get();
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
}
