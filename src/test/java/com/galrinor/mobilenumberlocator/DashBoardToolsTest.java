/*
 * Builds each hub tool screen with Robolectric and checks which activity intents it starts, which
 * texts it shows and which values it stores. FakeContacts stands in for the contacts provider, so
 * the contact list and the name lookup on the caller screen both see one known contact. The
 * telephony, camera, media player and telecom shadows supply the SIM details, torch state,
 * ringtone and call actions. Telecom calls are recorded through a dynamic proxy so that answering
 * and declining can be asserted. Static state that a test sets, such as the flash flag, is reset
 * at the end of that test.
 */
package com.galrinor.mobilenumberlocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.telecom.Call;
import android.telecom.InCallAdapter;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.internal.telecom.IInCallAdapter;
import com.galrinor.mobilenumberlocator.CallAnnouncer.AnnouncerActivity;
import com.galrinor.mobilenumberlocator.CallAnnouncer.AudioSettingActivity;
import com.galrinor.mobilenumberlocator.CallAnnouncer.CallSettingActivity;
import com.galrinor.mobilenumberlocator.CallAnnouncer.CustomCallerScreenActivity;
import com.galrinor.mobilenumberlocator.CallAnnouncer.IncomingCallService;
import com.galrinor.mobilenumberlocator.CallAnnouncer.recivers.MyPhoneStateReciver;
import com.galrinor.mobilenumberlocator.CallAnnouncer.utils.MySharedPrefrence;
import com.galrinor.mobilenumberlocator.CommonClasses.Classes.DatabaseHelper;
import com.galrinor.mobilenumberlocator.Contacts.ContactsActivity;
import com.galrinor.mobilenumberlocator.FlashLight.FlashLightActivity;
import com.galrinor.mobilenumberlocator.FlashLight.PhoneStateReceiver;
import com.galrinor.mobilenumberlocator.MyLocation.MyLocationActivity;
import com.galrinor.mobilenumberlocator.NumberCode.AREA_CODE.PinCodeActivity;
import com.galrinor.mobilenumberlocator.NumberCode.IEC.EmergencyNumberActivity;
import com.galrinor.mobilenumberlocator.NumberCode.NumberAndCodeActivity;
import com.galrinor.mobilenumberlocator.NumberCode.SIM.SimDetailsActivity;
import com.galrinor.mobilenumberlocator.NumberCode.STD_ISD.ISDCodesList_Activity;
import com.galrinor.mobilenumberlocator.NumberCode.STD_ISD.STDCodesList_Acvtivity;
import com.galrinor.mobilenumberlocator.NumberLocator.NumberLocateActivity;
import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/** The older DashBoardActivity hub and the tools it opens. */
@RunWith(RobolectricTestRunner.class)
public class DashBoardToolsTest {

    /** The contacts provider: one contact, for the phone list and the phone lookup alike. */
    public static class FakeContacts extends ContentProvider {
        /**
         * Returning true marks the provider as loaded so that Robolectric will serve queries from
         * it.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection and selection and always returns the same single row, so
         * every contacts query matches Alice.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Column names follow the contacts data table: display_name for the name, data1 for
            // the number and data4 for the normalized number.
            MatrixCursor c = new MatrixCursor(new String[]{"display_name", "data1", "data4", "data7", "data10"});
            c.addRow(new Object[]{"Alice", "5551234", "+15551234", null, null});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static Application app() { return RuntimeEnvironment.getApplication(); }

    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    private static Intent clickAndGetStarted(Activity a, int id) {
        a.findViewById(id).performClick();
        // Pops the next recorded intent; it returns null when the click started nothing, which
        // lets tests assert that nothing was started.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void hubOpensSixToolsAsksForDialerRoleAndClosesOnBack() {
        DashBoardActivity hub = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        List<String> asked = new ArrayList<>();
        // Drains every intent started during creation, so the hub's permission and role requests
        // can be checked in any order.
        for (Intent i; (i = shadowOf(hub).getNextStartedActivity()) != null; ) asked.add(i.getAction());
        assertTrue(asked.contains(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
        // Passing the list as the message shows which actions were actually started if the role
        // request is missing.
        assertTrue(asked.toString(), asked.contains("android.app.role.action.REQUEST_ROLE"));

        // ids and tools are parallel arrays; entry i of each must refer to the same tool.
        int[] ids = {R.id.number_locator_ic, R.id.number_code_ic, R.id.my_location_ic, R.id.contacts_ic,
                R.id.call_announcer_ic, R.id.incomming_flash_ic};
        Class<?>[] tools = {NumberLocateActivity.class, NumberAndCodeActivity.class, MyLocationActivity.class,
                ContactsActivity.class, AnnouncerActivity.class, FlashLightActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(tools[i].getName(), clickAndGetStarted(hub, ids[i]).getComponent().getClassName());
        }
        hub.findViewById(R.id.back_press_ic).performClick();
        // The back icon finishes the hub itself instead of starting another screen.
        assertTrue(hub.isFinishing());
    }

    @Test
    public void declinedDialerRoleIsNotAskedAgainAsThePromptCloses() {
        ActivityController<DashBoardActivity> controller = Robolectric.buildActivity(DashBoardActivity.class).setup();
        DashBoardActivity hub = controller.get();
        // Keeps only the last role request among the drained intents; it stays null if none was
        // started.
        Intent prompt = null;
        for (Intent i; (i = shadowOf(hub).getNextStartedActivity()) != null; ) {
            if ("android.app.role.action.REQUEST_ROLE".equals(i.getAction())) prompt = i;
        }
        controller.pause();
        // The result arrives while paused, as it would while the system prompt covers the hub.
        shadowOf(hub).receiveResult(prompt, Activity.RESULT_CANCELED, null);
        controller.resume();
        // Resuming after a decline starts nothing, so the role is not requested again.
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void numberLocatorShowsOperatorCountryAndNumber() {
        NumberLocateActivity a = Robolectric.buildActivity(NumberLocateActivity.class).setup().get();
        ((CountryCodePicker) a.findViewById(R.id.ccp)).setCountryForNameCode("PK");
        EditText number = a.findViewById(R.id.phone_number_edittext);
        a.findViewById(R.id.search_imageview).performClick();
        // Searching with an empty field only shows a toast.
        assertEquals("Enter Phone Number", ShadowToast.getTextOfLatestToast());
        number.setText("300123");
        a.findViewById(R.id.search_imageview).performClick();
        // Six digits are rejected; ten digits are required.
        assertEquals("Enter 10 Digit Phone Number", ShadowToast.getTextOfLatestToast());

        // "+92300" is the first PK row: the panel must show at once.
        number.setText("3001234567");
        a.findViewById(R.id.search_imageview).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.information_view).getVisibility());
        assertEquals("JAZZ", text(a, R.id.locate_network));
        assertEquals("Pakistan", text(a, R.id.locate_location));
        assertEquals("+923001234567", text(a, R.id.locate_number));

        Intent sms = clickAndGetStarted(a, R.id.locate_sms_ic);
        // The sms URI encodes the plus sign as %2B, while the tel URI keeps it literally.
        assertEquals("sms:%2B923001234567", sms.getData().toString());
        Intent call = clickAndGetStarted(a, R.id.locate_call_ic);
        // ACTION_CALL dials directly, not through the dialer UI.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+923001234567", call.getData().toString());
    }

    @Test
    public void numberAndCodesMenuOpensFiveScreens() {
        NumberAndCodeActivity a = Robolectric.buildActivity(NumberAndCodeActivity.class).setup().get();
        int[] ids = {R.id.area_code_ic, R.id.iec_number_ic, R.id.std_codes_ic, R.id.isd_codes_ic, R.id.sim_info_ic};
        Class<?>[] screens = {PinCodeActivity.class, EmergencyNumberActivity.class, STDCodesList_Acvtivity.class,
                ISDCodesList_Activity.class, SimDetailsActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), clickAndGetStarted(a, ids[i]).getComponent().getClassName());
        }
    }

    @Test
    public void pinCodeFindsCityAndBlanksUnknownOne() {
        PinCodeActivity a = Robolectric.buildActivity(PinCodeActivity.class).setup().get();
        EditText city = a.findViewById(R.id.PinCodeSpinner);
        city.setText("LAHORE");
        a.findViewById(R.id.pinsearchbtn).performClick();
        assertEquals("54000", text(a, R.id.pincodetv));
        assertEquals("Pakistan", text(a, R.id.countrypintv));
        assertEquals("Lahore", text(a, R.id.citypintv));
        city.setText("Atlantis");
        a.findViewById(R.id.pinsearchbtn).performClick();
        // The three texts are joined so that one assertion proves all of them were cleared for an
        // unknown city.
        assertEquals("", text(a, R.id.pincodetv) + text(a, R.id.countrypintv) + text(a, R.id.citypintv));
    }

    private static void selectCountry(EmergencyNumberActivity a, String country) {
        Spinner spinner = a.findViewById(R.id.PinCodeSpinner);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Scans every entry and selects the match; if the country is absent, the previous
            // selection stays.
            if (country.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        // Delivers the spinner's onItemSelected before the search reads the selection.
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.searchbtn).performClick();
    }

    @Test
    public void emergencyNumbersShowAndDialTheFirstNumber() {
        EmergencyNumberActivity a = Robolectric.buildActivity(EmergencyNumberActivity.class).setup().get();
        selectCountry(a, "Austria");
        // A field may list several numbers; dialing uses only the first, so "112 OR 133" calls
        // 112.
        assertEquals("112 OR 133", text(a, R.id.police_text));
        assertEquals("144", text(a, R.id.ambulance_text));
        assertEquals("122", text(a, R.id.fire_text));
        Intent dial = clickAndGetStarted(a, R.id.policecall);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:112", dial.getData().toString());
        assertEquals("tel:122", clickAndGetStarted(a, R.id.firebirgade_call).getData().toString());

        selectCountry(a, "North Korea");
        // Null means no intent was started, because no number is available and a toast is shown
        // instead.
        assertEquals(null, clickAndGetStarted(a, R.id.ambulance_call));
        assertEquals("Number Not Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stdAndIsdListsShowTheirRows() {
        ListView isd = Robolectric.buildActivity(ISDCodesList_Activity.class).setup().get().findViewById(R.id.codes_list);
        assertEquals("Afghanistan (AF / AFG)   +93", isd.getAdapter().getItem(0));
        // More than 200 rows proves the whole table is loaded, not just a sample.
        assertTrue(isd.getAdapter().getCount() > 200);
        ListView std = Robolectric.buildActivity(STDCodesList_Acvtivity.class).setup().get().findViewById(R.id.codes_list);
        assertEquals("Abbottabad, Pakistan   992", std.getAdapter().getItem(0));
        // The STD list keeps its table order rather than sorting, with Abbottabad first and Attock
        // second.
        assertEquals("Attock, Pakistan   57", std.getAdapter().getItem(1));
    }

    @Test
    public void countryTablesGiveEachCountryItsOwnCodesAndPlace() {
        List<Object> isd = new ArrayList<>();
        ListView list = Robolectric.buildActivity(ISDCodesList_Activity.class).setup().get().findViewById(R.id.codes_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) isd.add(list.getAdapter().getItem(i));
        // Rows are compared as whole strings, so their spacing must match the table exactly.
        assertTrue(isd.contains("Maldives (MV / MDV )   +960"));
        // Checks that this specific pairing of country and code is not in the list.
        assertFalse(isd.contains("Puerto Rico (PR / PRI)   +242"));

        // picker country, then the matched entry's two coordinates in the table's order
        Object[][] places = {{"LU", 6.1296, 49.8153}, {"TZ", 34.8888, 6.3690}, {"MX", 102.5528, 23.6345}, {"BO", 63.5887, 16.2902}};
        NumberLocateActivity a = Robolectric.buildActivity(NumberLocateActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.phone_number_edittext)).setText("7123456789");
        for (Object[] place : places) {
            ((CountryCodePicker) a.findViewById(R.id.ccp)).setCountryForNameCode((String) place[0]);
            a.findViewById(R.id.search_imageview).performClick();
            // A flag of 1 means the typed number matched a prefix row for that country.
            assertEquals(place[0] + " prefix", 1, (int) ReflectionHelpers.getField(a, "flag"));
            // lat and longg are compared as boxed Double values through equals, so the table
            // values must match exactly.
            assertEquals(place[1], ReflectionHelpers.getField(a, "lat"));
            assertEquals(place[2], ReflectionHelpers.getField(a, "longg"));
        }
    }

    @Test
    public void simDetailsComeFromTelephonyManager() {
        // Granted before the activity is built, because the activity reads the telephony values
        // while it is being created.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE);
        TelephonyManager tm = app().getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimOperatorName("Jazz");
        shadowOf(tm).setSimCountryIso("pk");
        shadowOf(tm).setIsNetworkRoaming(true);
        shadowOf(tm).setNetworkOperatorName("Zong");
        shadowOf(tm).setNetworkCountryIso("pk");
        shadowOf(tm).setNetworkOperator("41004");
        SimDetailsActivity a = Robolectric.buildActivity(SimDetailsActivity.class).setup().get();
        // The six fields are joined with "|" so one assertion checks them all and shows every
        // value if it fails.
        assertEquals("Jazz|pk|YES|Zong|pk|41004", text(a, R.id.simOperator) + "|" + text(a, R.id.simCountry) + "|"
                + text(a, R.id.simRoaming) + "|" + text(a, R.id.operatorName) + "|" + text(a, R.id.networkCountry)
                + "|" + text(a, R.id.operatorID));
        // a cancelled permission request delivers no results
        a.onRequestPermissionsResult(0, new String[0], new int[0]);
        // The empty result leaves the texts already shown unchanged.
        assertEquals("Jazz", text(a, R.id.simOperator));
    }

    @Test
    public void myLocationOpensMapsForTypedAddress() {
        MyLocationActivity a = Robolectric.buildActivity(MyLocationActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.add_address)).setText("Eiffel Tower");
        Intent maps = clickAndGetStarted(a, R.id.find_addre);
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The typed address is placed in the q parameter with its space encoded as %20.
        assertEquals("http://maps.google.co.in/maps?q=Eiffel%20Tower", maps.getData().toString());
    }

    @Test
    public void contactsAreListedAndAddResultToasts() throws Exception {
        // Registers FakeContacts under the contacts authority so the activity's queries reach it.
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
        // Runs AsyncTask work synchronously on the calling thread, so the contact load finishes
        // without any real waiting.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ContactsActivity a = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        // Runs the main-thread steps that were posted once the load finished, which fill the
        // adapter.
        ShadowLooper.idleMainLooper();
        RecyclerView list = a.findViewById(R.id.contacts_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        // A RecyclerView creates no child views until it is measured and laid out; without this
        // step getChildAt(0) would be null.
        list.layout(0, 0, 480, 800);
        assertEquals("Alice", ((TextView) list.getChildAt(0).findViewById(R.id.contact_name_tv)).getText().toString());

        Intent add = clickAndGetStarted(a, R.id.fab);
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        assertEquals(ContactsContract.RawContacts.CONTENT_TYPE, add.getType());
        // The screen toasts by result code, and each result is handled separately.
        shadowOf(a).receiveResult(add, Activity.RESULT_OK, null);
        assertEquals("Added Contact", ShadowToast.getTextOfLatestToast());
        shadowOf(a).receiveResult(add, Activity.RESULT_CANCELED, null);
        assertEquals("Cancelled Added Contact", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void announcerSettingsAreSavedAndAudioIsSpoken() {
        AnnouncerActivity a = Robolectric.buildActivity(AnnouncerActivity.class).setup().get();
        Switch announce = a.findViewById(R.id.callannouncer);
        assertTrue(announce.isChecked());
        // The switch starts on, and one click stores false under the master key.
        announce.performClick();
        assertEquals(false, MySharedPrefrence.getValue(a, MySharedPrefrence.MAIN_CALLER_NAME_SPEAKER_KEY));
        assertEquals(CallSettingActivity.class.getName(),
                clickAndGetStarted(a, R.id.announcer_call_settings).getComponent().getClassName());

        CallSettingActivity settings = Robolectric.buildActivity(CallSettingActivity.class).setup().get();
        // The flashlight option starts on, and one click stores false.
        settings.findViewById(R.id.callSettingflashlight).performClick();
        assertEquals(false, MySharedPrefrence.getValue(a, MySharedPrefrence.FLASHLIGHT_KEY));
        settings.findViewById(R.id.callSettingRepeatCallerNameLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fiveTimesLayout).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(5, MySharedPrefrence.getValue(a, MySharedPrefrence.REPEAT_CALLER_NAME_KEY));
        assertEquals("5 Times", text(settings, R.id.callSettingRepeatCallerNameTextView));

        ActivityController<AudioSettingActivity> audioScreen = Robolectric.buildActivity(AudioSettingActivity.class).setup();
        AudioSettingActivity audio = audioScreen.get();
        audio.findViewById(R.id.voiceSpeedLayout01).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fastLayout).performClick();
        ShadowLooper.idleMainLooper();
        // The choice is read back through the same key class that the announcer screen uses.
        assertEquals(1.5f, MySharedPrefrence.getValue(a, MySharedPrefrence.AUDIO_SPEED));
        assertEquals("Fast", text(audio, R.id.voiceSpeedTextView03));
        // the engine comes up after the stored voice was applied: the test still speaks at the stored speed
        shadowOf(audio.speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ((EditText) audio.findViewById(R.id.audioSettingEditText1)).setText("hello caller");
        audio.findViewById(R.id.audioSettingVoiceTestButtonTextView1).performClick();
        // Takes the most recently created engine, which is the audio screen's own engine.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("hello caller", shadowOf(tts).getLastSpokenText());
        // Speed 1.5 is stored by TextToSpeech as 150.
        assertEquals(150, ((Bundle) ReflectionHelpers.getField(tts, "mParams")).getInt("rate"));
        audioScreen.destroy();
        // Destroying the screen shuts down its engine.
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void announcerCallListenerEndsWithTheCall() {
        TelephonyManager phone = app().getSystemService(TelephonyManager.class);
        // An off-hook state with a number begins a call that the receiver follows.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "5551234");
        MyPhoneStateReciver receiver = new MyPhoneStateReciver();
        receiver.onReceive(app(), new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK));
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        // The call has gone idle, and a new number rings afterwards.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "5559876");
        // The listener stopped with the first call, so the later ringing never sets callerName.
        assertNull(receiver.callerName);
    }

    @Test
    public void flashBlinksWhileRingingAndStopsAfter() {
        CameraManager cameras = app().getSystemService(CameraManager.class);
        // Registers camera "0" so the torch can be switched on and its state read back.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        FlashLightActivity a = Robolectric.buildActivity(FlashLightActivity.class).setup().get();
        a.findViewById(R.id.switch1).performClick();
        // Turning the switch on sets a static flag that outlives the activity, which the reopened
        // screen and the receiver both read.
        assertTrue(FlashLightActivity.flashStatus);
        FlashLightActivity reopened = Robolectric.buildActivity(FlashLightActivity.class).setup().get();
        assertTrue(((Switch) reopened.findViewById(R.id.switch1)).isChecked());

        new PhoneStateReceiver().onReceive(app(), new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        // Ringing turns the torch on at once.
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The torch then toggles every second: off after one second and on again after two.
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shadowOf(cameras).getTorchMode("0"));

        new PhoneStateReceiver().onReceive(app(), new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        // After idle, five seconds of queued tasks leave the torch off, so the blinking has
        // stopped.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        // Resets the static flag that the switch set, so it does not carry into other tests.
        FlashLightActivity.flashStatus = false;
    }

    @Test
    public void ringingCallOpensCallerScreenWhichAnswersOrDeclines() {
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
        List<String> telecom = new ArrayList<>();
        // Every method called on the in-call adapter is recorded by name and returns null, so
        // answer and decline can be asserted without a real telecom service.
        IInCallAdapter adapter = (IInCallAdapter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (p, m, args) -> { telecom.add(m.getName()); return null; });
        // Creates a Call without running its constructor so the shadow can set its state and
        // details.
        Call call = Shadow.newInstanceOf(Call.class);
        shadowOf(call).setState(Call.STATE_RINGING);
        shadowOf(call).setDetails(CallDetailsBuilder.newBuilder().setHandle(Uri.parse("tel:5551234")).build());
        shadowOf(call).setInCallAdapter(new InCallAdapter(adapter));

        // Gives the default ringtone a known duration so the shadow media player accepts it as a
        // data source when the service plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Settings.System.DEFAULT_RINGTONE_URI),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Adding a ringing call makes the service start the caller screen from the application
        // context.
        Robolectric.setupService(IncomingCallService.class).onCallAdded(call);
        Intent screen = shadowOf(app()).getNextStartedActivity();
        assertEquals(CustomCallerScreenActivity.class.getName(), screen.getComponent().getClassName());
        // The screen is built with the same intent that the service started.
        CustomCallerScreenActivity a = Robolectric.buildActivity(CustomCallerScreenActivity.class, screen).setup().get();
        // The name comes from the FakeContacts lookup of the call's number.
        assertEquals("Alice", text(a, R.id.caller_name));
        assertEquals("5551234", text(a, R.id.caller_number));
        a.findViewById(R.id.caller_accept).performClick();
        assertTrue(telecom.contains("answerCall"));
        // Answering also closes the screen.
        assertTrue(a.isFinishing());

        // A second screen from the same intent tests declining separately from answering.
        CustomCallerScreenActivity b = Robolectric.buildActivity(CustomCallerScreenActivity.class, screen).setup().get();
        b.findViewById(R.id.caller_decline).performClick();
        assertTrue(telecom.contains("disconnectCall"));
    }

    @Test
    public void announcerLeavesOutgoingCallsAndCallsWhileSwitchedOff() {
        Call outgoing = Shadow.newInstanceOf(Call.class);
        shadowOf(outgoing).setState(Call.STATE_DIALING);
        IncomingCallService service = Robolectric.setupService(IncomingCallService.class);
        // A dialing call is outgoing and starts nothing.
        service.onCallAdded(outgoing);
        // With the master switch off, even a ringing call is ignored.
        MySharedPrefrence.setValue(app(), MySharedPrefrence.MAIN_CALLER_NAME_SPEAKER_KEY, false);
        Call ringing = Shadow.newInstanceOf(Call.class);
        shadowOf(ringing).setState(Call.STATE_RINGING);
        service.onCallAdded(ringing);
        // Nothing was started for either call.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void blockingAKnownNumberAgainUpdatesItsRow() {
        DatabaseHelper db = new DatabaseHelper(app());
        // Both calls return 1: the first inserts row 1, and the second updates the same row
        // because the number already exists.
        assertEquals(1L, db.addOrUpdateBlockContact("Bob", "5551234"));
        assertEquals(1L, db.addOrUpdateBlockContact("Robert", "5551234"));
        assertEquals(1, db.getItemsCount());
        // The update replaced the stored name without adding a row.
        assertEquals("Robert", db.getBlockList().get(0).getName());
    }
}
