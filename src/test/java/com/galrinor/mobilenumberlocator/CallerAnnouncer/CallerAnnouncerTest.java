/*
 * Drives the announcer screens and the speaking service under Robolectric and checks the values
 * stored through MySharedPrefrence. Settings are written on one activity instance and then read
 * back by building a fresh one. Speech is checked through ShadowTextToSpeech: the tests trigger
 * onInit by hand, read the spoken text and read the engine's rate and pitch from its private
 * mParams bundle. The service tests wait on real time, because the service speaks on another
 * thread and its repeat comes after a delay.
 */
package com.galrinor.mobilenumberlocator.CallerAnnouncer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.galrinor.mobilenumberlocator.CallAnnouncer.utils.MySharedPrefrence;
import com.galrinor.mobilenumberlocator.CallerAnnouncer.recivers.TextToSpeechServices;
import com.galrinor.mobilenumberlocator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CallerAnnouncerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Returns the stored object as is, so assertions compare against boxed values such as true, 5
     * or 1.5f, and the stored type must match exactly.
     */
    private Object pref(String key) {
        return MySharedPrefrence.getValue(app, key);
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Runs tasks posted to the main looper; dialog choices post their effect, so they are only
     * visible after this call.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void home_masterSwitchWaitsForDndAccessThenSaves() {
        HomeScreenActivity_Four a = Robolectric.buildActivity(HomeScreenActivity_Four.class).setup().get();
        SwitchCompat sw = a.findViewById(R.id.switchOnOff);
        // With nothing stored, the master switch starts on.
        assertTrue(sw.isChecked());

        sw.setChecked(false);
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        // Switching off first sends the user to the do-not-disturb access screen and saves nothing
        // yet.
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, settings.getAction());
        assertEquals(true, pref("caller_name_speaker"));

        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        // The result is handled even when cancelled; what decides the save is whether access is
        // now granted.
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(false, pref("caller_name_speaker"));
        assertEquals("Off", ShadowToast.getTextOfLatestToast());

        HomeScreenActivity_Four again = Robolectric.buildActivity(HomeScreenActivity_Four.class).setup().get();
        // A fresh activity reads the saved off state back from preferences.
        assertFalse(((SwitchCompat) again.findViewById(R.id.switchOnOff)).isChecked());
        again.findViewById(R.id.callsetting).performClick();
        assertEquals(CallSettingActivity_Four.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void home_withoutAccessGrantedNothingIsSaved() {
        HomeScreenActivity_Four a = Robolectric.buildActivity(HomeScreenActivity_Four.class).setup().get();
        ((SwitchCompat) a.findViewById(R.id.switchOnOff)).setChecked(false);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // Access was never granted, so the cancelled result leaves the stored value at its default
        // of true.
        assertEquals(true, pref("caller_name_speaker"));
    }

    @Test
    public void callSettings_savedAndReadBack() {
        CallSettingActivity_Four a = Robolectric.buildActivity(CallSettingActivity_Four.class).setup().get();
        // The default repeat count is three.
        assertEquals("3 Times", text(a, R.id.callSettingRepeatCallerNameTextView));
        a.findViewById(R.id.callSettingSpeakCallerNameLayout).performClick();
        // One click on the layout toggles the stored flag from its default of true to false.
        assertEquals(false, pref("speak_caller_name"));

        a.findViewById(R.id.callSettingRepeatCallerNameLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fiveTimesLayout).performClick();
        idle();
        assertEquals(5, pref("repeat_Caller_name"));

        a.findViewById(R.id.callSettingInitialTimeLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tenSecondsLayout).performClick();
        idle();

        a.findViewById(R.id.callSettingAfterCallerNameLayout).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.stringPickerEditText1)).setText("wants you");
        d.findViewById(R.id.stringPickerOkTextView1).performClick();
        assertEquals("wants you", pref("after_Caller_name"));

        CallSettingActivity_Four again = Robolectric.buildActivity(CallSettingActivity_Four.class).setup().get();
        assertFalse(again.speakCallerName);
        // Each label is rebuilt from the stored value when a new activity is created, which
        // confirms that every setting was saved.
        assertEquals("5 Times", text(again, R.id.callSettingRepeatCallerNameTextView));
        assertEquals("10 Seconds", text(again, R.id.callSettingInitialTiemText));
        assertEquals("wants you", text(again, R.id.callSettingAfterCallerNameText));
    }

    @Test
    public void callSettings_cancelKeepsTheStoredText() {
        CallSettingActivity_Four a = Robolectric.buildActivity(CallSettingActivity_Four.class).setup().get();
        a.findViewById(R.id.callSettingBeforeCallerNameLayout).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.stringPickerEditText1)).setText("Hey");
        d.findViewById(R.id.stringPickerCancelTextView1).performClick();
        // Cancelling the dialog discards the typed text, and the stored value keeps its empty
        // default.
        assertEquals("", pref("before_Caller_name"));
    }

    @Test
    public void voiceSettings_savedReadBackAndTestSpeaks() {
        ActivityController<AudioSettingActivity_Four> screen = Robolectric.buildActivity(AudioSettingActivity_Four.class).setup();
        AudioSettingActivity_Four a = screen.get();
        assertEquals("Slow", text(a, R.id.voiceSpeedTextView03));
        a.findViewById(R.id.voiceSpeedLayout01).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fastLayout).performClick();
        idle();
        a.findViewById(R.id.voicePitchLayout).performClick();
        // Pitch uses the same speed-style choices; "Very Fast" becomes pitch 2.0.
        ShadowDialog.getLatestDialog().findViewById(R.id.veryFastLayout).performClick();
        idle();
        // The "Fast" choice is stored as 1.5f.
        assertEquals(1.5f, pref("audio_speed"));
        assertEquals("Fast", text(a, R.id.voiceSpeedTextView03));
        assertEquals("Very Fast", text(a, R.id.voicePitchText));

        // the engine comes up: it welcomes at normal voice, then the saved voice is used again
        shadowOf(a.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("welcome to the audio settings", shadowOf(a.textToSpeech).getLastSpokenText());
        ((EditText) a.findViewById(R.id.audioSettingEditText1)).setText("testing one two");
        a.findViewById(R.id.audioSettingVoiceTestButtonTextView1).performClick();
        assertEquals("testing one two", shadowOf(a.textToSpeech).getLastSpokenText());
        // TextToSpeech keeps rate and pitch multiplied by 100 in this bundle, so speed 1.5 reads
        // back as 150 and pitch 2.0 as 200.
        Bundle params = ReflectionHelpers.getField(a.textToSpeech, "mParams");
        assertEquals(150, params.getInt("rate"));
        assertEquals(200, params.getInt("pitch"));

        AudioSettingActivity_Four again = Robolectric.buildActivity(AudioSettingActivity_Four.class).setup().get();
        assertEquals("Very Fast", text(again, R.id.voicePitchText));
        screen.destroy();
        // Destroying the screen shuts its engine down.
        assertTrue(shadowOf(a.textToSpeech).isShutdown());
    }

    private TextToSpeechServices startAnnouncer(String name) {
        Intent intent = new Intent(app, TextToSpeechServices.class).putExtra("callerName", name).putExtra("isMessageOrCall", "call");
        // Builds and creates the service and then delivers the intent through onStartCommand, just
        // as a start from the system would.
        return Robolectric.buildService(TextToSpeechServices.class, intent).create().startCommand(0, 1).get();
    }

    private void awaitSpoken(TextToSpeech tts, int count) throws InterruptedException {
        // Polls at most 100 times at 50 ms, so it waits up to about five seconds for the speaking
        // thread.
        for (int i = 0; i < 100 && shadowOf(tts).getSpokenTextList().size() < count; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200); // the speaking thread then posts the utterance's end to the main looper
        assertEquals(count, shadowOf(tts).getSpokenTextList().size());
    }

    @Test
    public void ttsService_speaksCallerWithSavedTextVoiceAndRepeats() throws InterruptedException {
        MySharedPrefrence.setValue(app, "before_Caller_name", "Attention");
        MySharedPrefrence.setValue(app, "after_Caller_name", "is calling");
        MySharedPrefrence.setValue(app, "audio_pitch", 1.5f);
        MySharedPrefrence.setValue(app, "audio_speed", 0.5f);
        // One repeat and no initial delay, so exactly one utterance is expected right away.
        MySharedPrefrence.setValue(app, "repeat_Caller_name", 1);
        MySharedPrefrence.setValue(app, "call_initial_time_delay", 0);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The starting ring volume, used to check that the service lowers it while speaking and
        // puts it back afterwards.
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);

        TextToSpeechServices service = startAnnouncer("Ravi Kumar");
        Bundle params = ReflectionHelpers.getField(service.tts, "mParams");
        // The stored speed 0.5 and pitch 1.5 are applied when the engine is created, giving 50 and
        // 150.
        assertEquals(50, params.getInt("rate"));
        assertEquals(150, params.getInt("pitch"));
        shadowOf(service.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        awaitSpoken(service.tts, 1);
        // The spoken text joins the stored prefix, the caller's name and the stored suffix with
        // single spaces.
        assertEquals("Attention Ravi Kumar is calling", shadowOf(service.tts).getLastSpokenText());
        // The ring stream is turned down from 5 to 2 while the name is spoken.
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));

        idle(); // the utterance ends: ring volume back, and with no repeats left the service stops
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(TextToSpeechServices.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void ttsService_repeatsAfterThreeSeconds() throws InterruptedException {
        MySharedPrefrence.setValue(app, "repeat_Caller_name", 2);
        MySharedPrefrence.setValue(app, "call_initial_time_delay", 0);
        TextToSpeechServices service = startAnnouncer("Mia");
        shadowOf(service.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        awaitSpoken(service.tts, 1);
        idle();
        // One repeat is still owed, so the service has not stopped after the first utterance.
        assertNull(shadowOf(app).getNextStoppedService());
        // Together with the polling in awaitSpoken, this covers the three-second gap before the
        // second utterance.
        Thread.sleep(2800);
        awaitSpoken(service.tts, 2);
        // With no stored prefix, the empty prefix still leaves its separating space, and the
        // default suffix is used.
        assertEquals(" Mia is Calling", shadowOf(service.tts).getLastSpokenText());
        idle();
        assertTrue(shadowOf(app).getNextStoppedService() != null);
    }

    @Test
    public void ttsService_isNotRestartedWithoutItsIntent() {
        TextToSpeechServices service = Robolectric.buildService(TextToSpeechServices.class).create().get();
        Intent call = new Intent(app, TextToSpeechServices.class).putExtra("callerName", "Mia").putExtra("isMessageOrCall", "call");
        // A call without a start intent is not re-run by the system, because the service asks not
        // to be restarted.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(call, 0, 1));
    }

    @Test
    public void ttsService_withoutCallerNameSpeaksNothing() {
        TextToSpeechServices service = startAnnouncer(null);
        // A null name returns before any engine is created, so no TextToSpeech instance exists at
        // all.
        assertNull(service.tts);
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }
}
