package com.galrinor.mobilenumberlocator.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrinor.mobilenumberlocator.Four_CallerScreen.OfflinePreviewActivity_Four;
import com.galrinor.mobilenumberlocator.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSettings2;
import unnamed.RemoteConfig;

/** Online theme screens (feed, reward-ad path, download, set), the offline lists and the video preview. */
@RunWith(RobolectricTestRunner.class)
public class CallerThemesTest {
    private static final byte[] MEDIA = "media-bytes".getBytes();
    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private volatile boolean feedFails;
    private File downloads;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getMethod() + " " + request.getPath());
                if (!request.getPath().equals("/feed.json")) {
                    return new MockResponse().setBody(new Buffer().write(MEDIA));
                }
                if (feedFails) {
                    return new MockResponse().setResponseCode(500);
                }
                String base = server.url("/").toString();
                return new MockResponse().setBody("{\"img_baseurl\":\"" + base + "img/\",\"video_baseurl\":\"" + base
                        + "video/\",\"base_url\":\"" + base + "img/\",\"theme_category_cnt\":2,\"theme_category_url\":\"themes/\","
                        + "\"Caller_Images\":[{\"folder_name\":\"abstract\",\"thumbnail\":\"t.png\",\"themeImage\":\"blue.png\",\"name\":\"Blue\",\"contentType\":\"image\"}],"
                        + "\"Live_Wallpaper\":[{\"folder_name\":\"stars\",\"thumbnail\":\"t.png\",\"themeImage\":\"s.png\",\"name\":\"Falling Stars\",\"contentType\":\"video\",\"video_url\":\"stars.mp4\"}]}");
            }
        });
        server.start();
        RemoteConfig.feedUrl = server.url("/feed.json").toString();
        downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void callerImageDownloadsThroughAdPathAndIsSet() throws Exception {
        downloadAndSet(OnlineAbstract_Activity_Four.class, "My_Wallpaper/Blue.jpeg", "/img/abstract/themeImage/blue.png");
    }

    @Test
    public void liveWallpaperDownloadsItsVideoAndIsSet() throws Exception {
        downloadAndSet(OnlineLiveWallpaper_Activity_Four.class, "My_Video/Falling Stars.mp4", "/video/stars/stars.mp4");
    }

    @Test
    public void themeDownloadsNumberedWebpAndIsSet() throws Exception {
        downloadAndSet(OnlineTheme_Activity_Four.class, "My_Wallpaper/1.webp", "/img/themes/1.webp");
    }

    @Test
    public void failedFeedShowsNoDataText() {
        feedFails = true;
        Activity activity = Robolectric.buildActivity(OnlineTheme_Activity_Four.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.txtNodta).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.differentCallerRecyclerview).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void offlineListsOpenPreviewOfTheSavedFile() throws Exception {
        File webp = write("My_Wallpaper/2.webp");
        write("My_Wallpaper/Blue.jpeg");
        File video = write("My_Video/Waves.mp4");
        assertEquals(1, openFirst(OfflineTheme_Activity_Four.class, webp, "ImageUrl"));
        assertEquals(2, openFirst(OfflineAbstract_Activity_Four.class, null, "ImageUrl"));
        assertEquals(1, openFirst(OfflineLivewallpaper_Activity_Four.class, video, "VideoUrl"));
    }

    @Test
    public void dashboardPreviewTogglesFlashAndSetsVideo() throws Exception {
        File video = write("My_Video/video1.mp4");
        Activity activity = Robolectric.buildActivity(Dashboard_PreviewActivity_Four.class,
                new Intent().putExtra("pos", 1)).setup().get();
        AppSettings2 settings = new AppSettings2(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.backgroundVideo).getVisibility());
        activity.findViewById(R.id.flashButton).performClick();
        assertTrue(settings.isFlashOn());
        activity.findViewById(R.id.setCallerButton).performClick();
        assertEquals(video.getAbsolutePath(), settings.getCallerPath());
        assertEquals("Successfull Set Caller", ShadowToast.getTextOfLatestToast());
    }

    private void downloadAndSet(Class<? extends Activity> screen, String relPath, String mediaPath) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        Activity activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.differentCallerRecyclerview);
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        View watch = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cnsWatch);
        File file = new File(downloads, relPath);
        watch.performClick();
        waitFor(() -> file.exists() && "Download Successful".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(paths.contains("POST /feed.json"));
        assertTrue(paths.contains("GET " + mediaPath));
        assertArrayEquals(MEDIA, Files.readAllBytes(file.toPath()));

        watch.performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(320, request.requestCode);
        shadowOf(activity.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
        shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(file.getAbsolutePath(), new AppSettings2(activity).getCallerPath());
        assertEquals("Successfull Set Caller", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the screen, waits for its grid, taps the first row; returns the row count. */
    private int openFirst(Class<? extends Activity> screen, File expected, String type) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView grid = activity.findViewById(R.id.differentCallerRecyclerview);
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ddd).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfflinePreviewActivity_Four.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getStringExtra("type"));
        if (expected != null) {
            assertEquals(expected.getAbsolutePath(), next.getStringExtra("name"));
        }
        return grid.getAdapter().getItemCount();
    }

    private File write(String relPath) throws Exception {
        File file = new File(downloads, relPath);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), MEDIA);
        return file;
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 10 s of real time. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
