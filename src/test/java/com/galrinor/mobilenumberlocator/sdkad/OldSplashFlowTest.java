/*
 * Runs the older splash against a MockWebServer reached through the static APIClient.BASE_URL.
 * Each test checks the promo rows the splash copies into the shared
 * AppController.getInstance().skip_exitsdkdatashowing list and the screen it opens next. The skip
 * and exit grids are then built straight from that list. Because the list belongs to a singleton
 * that outlives each test, setUp and every loop case clear it before rows are counted.
 */
package com.galrinor.mobilenumberlocator.sdkad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrinor.mobilenumberlocator.R;
import com.galrinor.mobilenumberlocator.activity.Act_StartAct_Four;
import com.galrinor.mobilenumberlocator.sdkData.APIClient;
import com.galrinor.mobilenumberlocator.sdkData.AppController;
import com.google.gson.Gson;
import com.sdk.ads.sdkData.AllHotlink;
import com.sdk.ads.sdkData.AppPrefrence;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The older splash against a local promo server, and the promo grid screens. */
@RunWith(RobolectricTestRunner.class)
public class OldSplashFlowTest {
    /**
     * Template for one promo app: the name fills both AppName and the PackageName suffix, and Logo
     * is left empty.
     */
    private static final String APP = "{\"AppName\":\"%s\",\"PackageName\":\"pkg.%s\",\"Logo\":\"\"}";
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Rows left over from an earlier test would break the exact size checks.
        AppController.getInstance().skip_exitsdkdatashowing.clear();
        server.start();
        APIClient.BASE_URL = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static String app(String name) {
        return String.format(APP, name, name);
    }

    /** Runs the main looper, 4 s at a time, until the splash has moved on. */
    private static Intent nextScreen(Activity splash) throws InterruptedException {
        // Runs up to 100 rounds, each advancing the main looper by 4 s and then sleeping 50 ms of
        // real time so the network answer can post back. Returns null if the splash never starts a
        // screen.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void serverAnswerIsStoredAndOpensSkipList() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ads_show_flag\":\"off\",\"All_hotlink\":[" + app("hot")
                + "],\"Cross_platform_data\":[" + app("cross") + "],\"Accountwise_App\":[" + app("own")
                + "],\"JsonData\":{\"CF\":\"false\",\"CURL\":\"\",\"AM_AppID\":\"\"}}"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Waits at most 5 s for the request; its path names the service script and carries the
        // app's package name.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath().startsWith("/prelax_sdk/SDK-2/Web-services/Displayrecord.php?PackageName=com.galrinor.mobilenumberlocator"));
        Intent next = nextScreen(splash);

        // A successful answer sends the splash to the skip list.
        assertEquals(SkipActivity.class.getName(), next.getComponent().getClassName());
        // 1 hotlink, a short cross-platform list 5 times, 1 account-wise app
        assertEquals(7, AppController.getInstance().skip_exitsdkdatashowing.size());
        // The ads flag from the answer is stored exactly as sent.
        assertEquals("off", new AppPrefrence(splash).getAds_On_Off());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void crossPlatformListsOfTwentyOrThirtyToFortyAreAdded() throws Exception {
        // entries -> rows: 1 hotlink, 20 entries twice or 35 once, 1 account-wise app
        int[][] cases = {{20, 42}, {35, 37}};
        for (int[] c : cases) {
            // Both cases share the one list, so it is emptied before each run.
            AppController.getInstance().skip_exitsdkdatashowing.clear();
            // Builds c[0] entries named c0 up to c(n-1). The row counts follow as 1 + 20 × 2 + 1 =
            // 42 for twenty entries and 1 + 35 + 1 = 37 for thirty-five.
            StringBuilder cross = new StringBuilder(app("c0"));
            for (int i = 1; i < c[0]; i++) {
                cross.append(',').append(app("c" + i));
            }
            server.enqueue(new MockResponse().setBody("{\"ads_show_flag\":\"off\",\"All_hotlink\":[" + app("hot")
                    + "],\"Cross_platform_data\":[" + cross + "],\"Accountwise_App\":[" + app("own")
                    + "],\"JsonData\":{\"CF\":\"false\",\"CURL\":\"\",\"AM_AppID\":\"\"}}"));
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

            assertEquals(SkipActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
            assertEquals(c[1], AppController.getInstance().skip_exitsdkdatashowing.size());
        }
    }

    @Test
    public void failedRequestStillMovesOnToStartScreen() throws Exception {
        // Shutting the server down before the splash is built makes the request fail; the splash
        // must then open the start screen instead of the skip list.
        server.shutdown();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = nextScreen(splash);

        assertNotNull(next);
        assertEquals(Act_StartAct_Four.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void skipAndExitListsShowStoredPromoRows() {
        Gson gson = new Gson();
        // Two rows are added directly to the shared list, with no server call.
        AppController.getInstance().skip_exitsdkdatashowing.add(gson.fromJson(app("one"), AllHotlink.class));
        AppController.getInstance().skip_exitsdkdatashowing.add(gson.fromJson(app("two"), AllHotlink.class));

        // Both grids read the same list. The second child must show "two", so insertion order is
        // kept, and the no-internet text stays hidden while rows exist.
        for (Class<? extends Activity> screen : new Class[]{SkipActivity.class, ExitActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            RecyclerView grid = activity.findViewById(R.id.recycler_view);
            assertEquals(2, grid.getAdapter().getItemCount());
            assertEquals("two", ((TextView) grid.getChildAt(1).findViewById(R.id.txt_app_name)).getText().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.txt_no_internet).getVisibility());
        }

        Activity skip = Robolectric.buildActivity(SkipActivity.class).setup().get();
        // Skipping leads on to the start screen.
        skip.findViewById(R.id.txt_skip).performClick();
        assertEquals(Act_StartAct_Four.class.getName(), shadowOf(skip).getNextStartedActivity().getComponent().getClassName());
    }
}
