/*
 * Drives the launcher screens in Robolectric. A MockWebServer started for each test serves the
 * ads-settings JSON that the splash fetches through the static ApiClient.baseUrl and
 * RemoteConfig.feedUrl, and the tests then read back what AppPreference stored and which screen
 * the splash opened. The hub, tools, lookup, thanks and start screens are built directly and
 * clicked. The helpers started, classOf and drain read each shadow's queue of started activities,
 * so every assertion sees only the intent its own click produced. Because the URLs are static,
 * setUp must repoint them before any splash is built, and a test that changes them must restore
 * them.
 */
package com.galrinor.mobilenumberlocator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galrinor.mobilenumberlocator.CallerAnnouncer.HomeScreenActivity_Four;
import com.galrinor.mobilenumberlocator.DashBoardActivity;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.HomeBannerActivity_Four;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.PhotoCallerScreen_SettingsActivity_Four;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.PhotoPhoneDialer_SettingActivity_Four;
import com.galrinor.mobilenumberlocator.Four_Livelocation.DashboardActivity_Four;
import com.galrinor.mobilenumberlocator.Four_eb.activity.MainActivity;
import com.galrinor.mobilenumberlocator.R;
import com.google.android.material.navigation.NavigationView;
import com.sdk.ads.ads.AppPreference;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.Service.DailyService;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.RemoteConfig;

/** The splash and its ads-config server, terms, home hub, tools hub, number lookup, thanks and start screens. */
@RunWith(RobolectricTestRunner.class)
public class LauncherHubTest {
    /**
     * JUnit makes a fresh instance for each test, so every test starts and shuts down its own
     * server on its own port.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // These fields are static, so every splash built later in the test calls this server until
        // a test reassigns them.
        ApiClient.baseUrl = server.url("/").toString();
        RemoteConfig.feedUrl = server.url("/feed.json").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 300 times. Each round advances the main looper's clock by 500 ms so that delayed
     * posts fire, then sleeps 20 ms of real time so the request on its worker thread can finish
     * and post back. That allows about 150 s of looper time and 6 s of sleeping; if the condition
     * still fails, the test fails with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static Intent runSplash() throws InterruptedException {
        FourActivitySplash splash = Robolectric.buildActivity(FourActivitySplash.class).setup().get();
        // Peeking leaves the intent queued so that it can be returned below. The wait is needed
        // because the splash moves on only after the network answers or fails.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        // getNextStartedActivity removes the intent from the queue, so a second read on the same
        // splash would give null.
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Builds the settings body with front and back counters 3 and 4, the given adsFlag and a
     * versionList holding only the given version; the first test expects exactly these values back
     * from AppPreference.
     */
    private static String settings(String flag, String version) {
        return "{\"frontPressCounter\":3,\"backPressCounter\":4,\"adsFlag\":\"" + flag + "\",\"forcefullyDownload\":\"off\","
                + "\"versionList\":[\"" + version + "\"],\"appOpenKey\":\"open-1\",\"nativeKey\":\"native-1\",\"bannerKey\":\"banner-1\","
                + "\"interstitialKey\":\"inter-1\",\"rewardKey\":\"reward-1\",\"rewardInterstitialKey\":\"rinter-1\"}";
    }

    /**
     * Returns null when nothing was started or when the intent is implicit, such as the share
     * chooser, so callers can compare the result against a class with assertEquals.
     */
    private static Class<?> started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // Resolving the name turns a component that names no existing class into an
            // AssertionError instead of a silent mismatch.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Empties the queue of started activities so that the next started call sees the first intent
     * a click produced, not one left from onCreate.
     */
    private static void drain(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop what onCreate started (the dialer-role request)
        }
    }

    // First run, server flag "off" and this version listed -> ads off, keys stored, terms screen.
    @Test
    public void splashStoresServerSettingsAndOpensTermsOnFirstRun() throws Exception {
        server.enqueue(new MockResponse().setBody(settings("off", "24.0")));
        Intent next = runSplash();
        assertEquals(TH_TeamsAndCondition_Act.class.getName(), next.getComponent().getClassName());
        // takeRequest blocks until the splash's request has arrived; its path must carry a key
        // query parameter.
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getPath().startsWith("/ads-settings?key="));
        AppPreference prefs = new AppPreference(RuntimeEnvironment.getApplication());
        // Each value checked here is the one built by settings, so any change to that helper must
        // be mirrored in these checks.
        assertEquals("off", prefs.getAdsFlag());
        assertEquals(3, prefs.getFrontPressCounter());
        assertEquals(4, prefs.getBackPressCounter());
        assertEquals("inter-1", prefs.getInterstitialKey());
        assertEquals("24.0", prefs.getAppVersionName());
    }

    // A version not in the list keeps ads on; a later run goes to the home hub.
    @Test
    public void splashKeepsAdsOnForUnlistedVersionAndOpensHubLater() throws Exception {
        // Marks the app as already run, which is what sends the splash past the terms screen to
        // the hub.
        new AppPreference(RuntimeEnvironment.getApplication()).setFirstTime(true);
        server.enqueue(new MockResponse().setBody(settings("off", "1.0")));
        Intent next = runSplash();
        assertEquals(ActivityAllOption_Four.class.getName(), next.getComponent().getClassName());
        // The server sent "off", yet the stored flag is "on", because 1.0 is not in versionList.
        assertEquals("on", new AppPreference(RuntimeEnvironment.getApplication()).getAdsFlag());
    }

    // A failed request (connection refused, or an error status) still moves on and stores nothing.
    @Test
    public void splashMovesOnWhenTheServerFails() throws Exception {
        // Starting and then shutting down a second server yields a URL whose port no longer
        // listens, so the first splash meets a refused connection.
        MockWebServer closed = new MockWebServer();
        closed.start();
        ApiClient.baseUrl = closed.url("/").toString();
        closed.shutdown();
        assertEquals(TH_TeamsAndCondition_Act.class.getName(), runSplash().getComponent().getClassName());
        // Points back at the live server so the second run gets the queued 500 response.
        ApiClient.baseUrl = server.url("/").toString();
        server.enqueue(new MockResponse().setResponseCode(500));
        assertEquals(TH_TeamsAndCondition_Act.class.getName(), runSplash().getComponent().getClassName());
        // Neither run stored any settings, so the flag reads back empty.
        assertEquals("", new AppPreference(RuntimeEnvironment.getApplication()).getAdsFlag());
    }

    // Accepting the terms opens the hub, and the hub sets the first-run flag.
    @Test
    public void acceptingTermsOpensHubWhichSetsFirstRunFlag() {
        TH_TeamsAndCondition_Act terms = Robolectric.buildActivity(TH_TeamsAndCondition_Act.class).setup().get();
        // Clicking tvText is the accept action; the false check below shows that the terms screen
        // itself does not set the first-run flag.
        terms.findViewById(R.id.tvText).performClick();
        assertEquals(ActivityAllOption_Four.class, started(terms));
        assertFalse(new AppPreference(terms).getFirstTime());
        // Only building the hub turns the flag to true.
        Robolectric.buildActivity(ActivityAllOption_Four.class).setup();
        assertTrue(new AppPreference(terms).getFirstTime());
    }

    // Hub tiles, drawer rows and the exit dialog.
    @Test
    public void hubTilesDrawerAndExitDialog() {
        ActivityAllOption_Four hub = Robolectric.buildActivity(ActivityAllOption_Four.class).setup().get();
        // The hub also starts DailyService on creation; it is read from the separate queue of
        // started services.
        drain(hub);
        assertEquals(DailyService.class.getName(), shadowOf(hub).getNextStartedService().getComponent().getClassName());
        // tiles and screens are parallel arrays: a click on tiles[i] must start screens[i].
        int[] tiles = {R.id.numberlocator, R.id.mobiletools, R.id.rl_personalized, R.id.rl_locationinfo};
        Class<?>[] screens = {DashBoardActivity.class, Activity_InsideMobileTools_Four.class, HomeBannerActivity_Four.class, DashboardActivity_Four.class};
        for (int i = 0; i < tiles.length; i++) {
            hub.findViewById(tiles[i]).performClick();
            assertEquals(screens[i], started(hub));
        }
        ListView drawer = hub.findViewById(R.id.left_drawer);
        // Index 0 is null padding so that rows[row] lines up with the drawer position; rows 1 to 3
        // open activities.
        Class<?>[] rows = {null, HomeBannerActivity_Four.class, DashboardActivity_Four.class, NewNumLocator_Activity_Four.class};
        for (int row = 1; row <= 3; row++) {
            drawer.performItemClick(null, row, row);
            assertEquals(rows[row], started(hub));
        }
        // Row 4 sends an implicit share chooser, which started would report as null, so its action
        // is checked instead.
        drawer.performItemClick(null, 4, 4);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(hub).getNextStartedActivity().getAction());
        // Row 5 opens the app's store page through a market URI.
        drawer.performItemClick(null, 5, 5);
        assertEquals("market://details?id=com.galrinor.mobilenumberlocator", shadowOf(hub).getNextStartedActivity().getDataString());
        // Row 6 opens a dialog holding a web view rather than a screen.
        drawer.performItemClick(null, 6, 6);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.webView));

        // Back does not finish the hub directly; it shows the exit dialog, whose yes button leads
        // to the thanks screen.
        hub.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertNotNull(exit.findViewById(R.id.yes));
        exit.findViewById(R.id.yes).performClick();
        assertEquals(Act_ThanksActi_Four.class, started(hub));
    }

    // The drawer button closes the open drawer.
    @Test
    public void drawerButtonClosesTheOpenDrawer() {
        ActivityAllOption_Four hub = Robolectric.buildActivity(ActivityAllOption_Four.class).setup().get();
        DrawerLayout drawer = hub.findViewById(R.id.drawer_layout);
        // Opening without animation makes the drawer open at once, so only the close has to be run
        // through.
        drawer.openDrawer(Gravity.START, false);
        hub.findViewById(R.id.imgDrawer).performClick();
        // The click starts a closing slide, which needs looper time to advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the frame that ends the slide, which nothing draws here
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    // The tools hub's four tiles and its back button.
    @Test
    public void mobileToolsOpensItsScreens() {
        // Each tile must start the screen at the same index in screens, while the back button
        // finishes the tools hub instead of starting a screen.
        Activity_InsideMobileTools_Four tools = Robolectric.buildActivity(Activity_InsideMobileTools_Four.class).setup().get();
        int[] tiles = {R.id.callannouncer, R.id.callblock, R.id.callerSetting, R.id.setting};
        Class<?>[] screens = {HomeScreenActivity_Four.class, MainActivity.class, PhotoCallerScreen_SettingsActivity_Four.class, PhotoPhoneDialer_SettingActivity_Four.class};
        for (int i = 0; i < tiles.length; i++) {
            tools.findViewById(tiles[i]).performClick();
            assertEquals(screens[i], started(tools));
        }
        tools.findViewById(R.id.back).performClick();
        assertTrue(tools.isFinishing());
    }

    // Lookup from the bundled data, unknown prefix, bad input, and the number's actions.
    @Test
    public void numberLookupShowsOperatorAndActsOnTheNumber() {
        NewNumLocator_Activity_Four lookup = Robolectric.buildActivity(NewNumLocator_Activity_Four.class).setup().get();
        // Drains the start made in onCreate so that the call icon's intent is the next one read.
        drain(lookup);
        TextView input = lookup.findViewById(R.id.mobile_number);
        TextView details = lookup.findViewById(R.id.txtDetails);
        input.setText("9876543210");
        // The keyboard's search action runs the lookup; with no country picked, the number gets
        // the +91 prefix.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("+91-9876543210", ((TextView) lookup.findViewById(R.id.txtNumber)).getText().toString());
        assertEquals("India", ((TextView) lookup.findViewById(R.id.txtCountry)).getText().toString());
        // The operator and circle come from the app's bundled data for the number's prefix, with
        // no server request.
        assertEquals("Airtel-Punjab", details.getText().toString());

        lookup.findViewById(R.id.call_icon).performClick();
        Intent call = shadowOf(lookup).getNextStartedActivity();
        // ACTION_CALL places the call directly rather than opening a dialer.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+91-9876543210", call.getDataString());
        lookup.findViewById(R.id.message_icon).performClick();
        // The SMS intent arrives wrapped in a chooser, so the inner intent is read from
        // EXTRA_INTENT.
        Intent sms = shadowOf(lookup).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("sms:+91-9876543210", sms.getDataString());
        lookup.findViewById(R.id.wttsapp_icon).performClick();
        // The WhatsApp icon starts nothing in this environment.
        assertNull(shadowOf(lookup).getNextStartedActivity());
        lookup.findViewById(R.id.block_icon).performClick();
        assertEquals("+91-9876543210 blocked", ShadowToast.getTextOfLatestToast());
        // A second click on the same number must report it as already blocked, so the first block
        // is remembered.
        lookup.findViewById(R.id.block_icon).performClick();
        assertEquals("+91-9876543210 is already blocked", ShadowToast.getTextOfLatestToast());

        // A new search overwrites the details in the same text view.
        input.setText("7000123456");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Reliance Jio-Madhya Pradesh", details.getText().toString());
        input.setText("1234567890");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A prefix with no data shows this text and hides the row of actions for the number.
        assertEquals("No details Available", details.getText().toString());
        assertEquals(View.GONE, lookup.findViewById(R.id.morOption).getVisibility());

        // An empty number shows an alert dialog instead of searching.
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Please enter a valid mobile Number", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    // A country picked in the dialog gives the number its own calling code.
    @Test
    public void countryDialogGivesThePickedCountrysCallingCode() {
        NewNumLocator_Activity_Four lookup = Robolectric.buildActivity(NewNumLocator_Activity_Four.class).setup().get();
        // Opens the picker dialog, which is reached through the activity's countryDialog field.
        lookup.findViewById(R.id.country_code).performClick();
        RecyclerView countries = lookup.countryDialog.findViewById(R.id.countryRv);
        RecyclerView.Adapter adapter = countries.getAdapter();
        // Binds each position into a fresh view holder by hand and clicks textView1 on the row
        // whose country text is Uganda; the loop does not stop at the match.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(countries, 0);
            adapter.bindViewHolder(row, i);
            if ("Uganda".equals(((TextView) row.itemView.findViewById(R.id.txtCountry)).getText().toString())) {
                row.itemView.findViewById(R.id.textView1).performClick();
            }
        }
        TextView input = lookup.findViewById(R.id.mobile_number);
        input.setText("7712345678");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The picked country's code 256 replaces the default 91.
        assertEquals("+256-7712345678", ((TextView) lookup.findViewById(R.id.txtNumber)).getText().toString());
        assertEquals("Uganda", ((TextView) lookup.findViewById(R.id.txtCountry)).getText().toString());
    }

    // Thanks screen buttons.
    @Test
    public void thanksScreenButtons() {
        Act_ThanksActi_Four thanks = Robolectric.buildActivity(Act_ThanksActi_Four.class).setup().get();
        // llNo returns to the hub, share and rate send implicit intents that are checked by action
        // and data, and llYes finishes the thanks screen.
        thanks.findViewById(R.id.llNo).performClick();
        assertEquals(ActivityAllOption_Four.class, started(thanks));
        thanks.findViewById(R.id.thshare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(thanks).getNextStartedActivity().getAction());
        thanks.findViewById(R.id.thrate).performClick();
        assertEquals("market://details?id=com.galrinor.mobilenumberlocator", shadowOf(thanks).getNextStartedActivity().getDataString());
        thanks.findViewById(R.id.llYes).performClick();
        assertTrue(thanks.isFinishing());
    }

    // The start screen asks for overlay, then permissions, then opens the hub; drawer and exit dialog.
    @Test
    public void startScreenNeedsOverlayAndPermissionsBeforeHub() {
        Act_StartAct_Four start = Robolectric.buildActivity(Act_StartAct_Four.class).setup().get();
        // With the overlay permission missing, start opens the overlay settings screen and goes no
        // further.
        ShadowSettings.setCanDrawOverlays(false);
        start.findViewById(R.id.start).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(start).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        start.findViewById(R.id.start).performClick();
        // Once overlays are granted, the second click asks for runtime permissions with request
        // code 1.
        assertEquals(1, shadowOf(start).getLastRequestedPermission().requestCode);
        // Answering that code with a granted result (0) is what opens the hub.
        start.onRequestPermissionsResult(1, new String[]{"android.permission.READ_CONTACTS"}, new int[]{0});
        assertEquals(ActivityAllOption_Four.class, started(start));

        NavigationView nav = start.findViewById(R.id.nav_view);
        // The privacy menu item opens the policy page by its URL.
        nav.getMenu().performIdentifierAction(R.id.privacy, 0);
        assertEquals("http://policy.example/privacypolicy.html", shadowOf(start).getNextStartedActivity().getDataString());

        // Back shows an exit dialog, and its yes button finishes the start screen.
        start.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(start.isFinishing());
    }
}
