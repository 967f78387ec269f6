package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galrinor.mobilenumberlocator.R;
import com.galrinor.mobilenumberlocator.activity.OnlineAbstract_Activity_Four;
import com.galrinor.mobilenumberlocator.activity.OnlineLiveWallpaper_Activity_Four;
import com.galrinor.mobilenumberlocator.activity.OnlineTheme_Activity_Four;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSettings2;
import unnamed.CallerItem;
import unnamed.RemoteConfig;
import unnamed.SelectedImages;

/** Personalize menu, themes hub, card pager, previews and the downloaded-callers grid. */
@RunWith(RobolectricTestRunner.class)
public class CallerScreenTest {
    private static final byte[] MEDIA = "media-bytes".getBytes();
    private final MockWebServer server = new MockWebServer();
    private volatile boolean feedFails;
    private File downloads;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().equals("/feed.json")) {
                    return new MockResponse().setBody(new Buffer().write(MEDIA));
                }
                if (feedFails) {
                    return new MockResponse().setResponseCode(500);
                }
                String base = server.url("/").toString();
                return new MockResponse().setBody("{\"img_baseurl\":\"" + base + "img/\",\"video_baseurl\":\"" + base
                        + "video/\",\"theme_category_cnt\":2,\"theme_category_url\":\"themes/\","
                        + "\"Caller_Images\":[{\"folder_name\":\"a\",\"thumbnail\":\"t.png\",\"themeImage\":\"b.png\",\"name\":\"Blue\",\"contentType\":\"image\"}],"
                        + "\"Live_Wallpaper\":[{\"folder_name\":\"s\",\"thumbnail\":\"t.png\",\"themeImage\":\"s.png\",\"name\":\"Stars\",\"contentType\":\"video\",\"video_url\":\"s.mp4\"}]}");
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
    public void personalizeMenuOpensPhotoCallerAndPhotoDialer() {
        Activity menu = Robolectric.buildActivity(HomeBannerActivity_Four.class).setup().get();
        menu.findViewById(R.id.photocallmaker).performClick();
        assertEquals(PhotoCallscreen_HomeActivity_Four.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.photophonedailer).performClick();
        assertEquals(PhotoPhoneDialer_HomeActivity_Four.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void themesHubFillsRowsAndOpensMoreScreens() {
        Activity hub = Robolectric.buildActivity(NewDiffernetCallerActivity_Four.class).setup().get();
        waitFor(() -> count(hub, R.id.rvWallpaper) == 1);
        assertEquals(1, count(hub, R.id.rvLiveTheme));
        assertEquals(2, count(hub, R.id.rvTheme));
        assertEquals(1, count(hub, R.id.rvCustom));
        assertEquals(OnlineLiveWallpaper_Activity_Four.class.getName(), clickAndNext(hub, R.id.liveMore));
        assertEquals(OnlineTheme_Activity_Four.class.getName(), clickAndNext(hub, R.id.wallPaperMore));
        assertEquals(OnlineAbstract_Activity_Four.class.getName(), clickAndNext(hub, R.id.callerMore));
        assertEquals(DownloadedCallerActivity_Four.class.getName(), clickAndNext(hub, R.id.imggDownload));
    }

    @Test
    public void failedFeedTakesErrorPathAndLeavesRowsEmpty() {
        feedFails = true;
        Activity hub = Robolectric.buildActivity(NewDiffernetCallerActivity_Four.class).setup().get();
        waitFor(() -> !ShadowLog.getLogsForTag("errorrrrrrr").isEmpty());
        assertEquals(0, count(hub, R.id.rvLiveTheme));
        assertEquals(0, count(hub, R.id.rvTheme));
    }

    @Test
    public void cameraPhotoIsStoredAsCustomCaller() {
        NewDiffernetCallerActivity_Four hub = Robolectric.buildActivity(NewDiffernetCallerActivity_Four.class).setup().get();
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        hub.onActivityResult(10, Activity.RESULT_OK, shot);
        assertEquals(2, hub.getCustomImages().size());
        assertTrue(new File(hub.getCustomImages().get(1).getImagePath()).exists());
        assertEquals(2, count(hub, R.id.rvCustom));
    }

    @Test
    public void cardPagerDownloadsThroughAdPathAndSetsShownItem() throws Exception {
        CallerItem theme = new CallerItem();
        theme.setName("1");
        theme.setThumbnail(server.url("/img/themes/1.webp").toString());
        theme.setThemeImage(server.url("/img/themes/1.webp").toString());
        theme.setVideoUrl(server.url("/img/themes/1.webp").toString());
        SelectedImages.images.clear();
        SelectedImages.images.add(theme);
        SelectedImages.position = 0;
        Activity pager = Robolectric.buildActivity(NewImageShowActivity_Four.class, new Intent().putExtra("type", ".webp")).setup().get();
        ViewPager cards = pager.findViewById(R.id.cardViewPager);
        waitFor(() -> cards.getChildCount() == 1);
        View watch = cards.getChildAt(0).findViewById(R.id.cnsWatch);
        File file = new File(downloads, "My_Wallpaper/1.webp");
        watch.performClick();
        waitFor(() -> file.exists() && "Download Successful".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(MEDIA, Files.readAllBytes(file.toPath()));
        watch.performClick();
        grantDialerRole(pager);
        assertEquals(file.getAbsolutePath(), new AppSettings2(pager).getBackgroundPath());
    }

    @Test
    public void previewDownloadsVideoAndSetsIt() {
        Activity preview = Robolectric.buildActivity(PreviewActivityNew_Four.class, new Intent()
                .putExtra("VideoUrl", server.url("/video/s/s.mp4").toString()).putExtra("name", "Stars")).setup().get();
        File file = new File(downloads, "My_Video/Stars.mp4");
        waitFor(() -> preview.findViewById(R.id.setCallerButton).getVisibility() == View.VISIBLE);
        assertTrue(file.exists());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.backgroundVideo).getVisibility());
        preview.findViewById(R.id.flashButton).performClick();
        preview.findViewById(R.id.setCallerButton).performClick();
        grantDialerRole(preview);
        AppSettings2 settings = new AppSettings2(preview);
        assertEquals(file.getAbsolutePath(), settings.getBackgroundPath());
        assertTrue(settings.isFlashOn());
    }

    @Test
    public void offlinePreviewSetsImageAndTurnsRandomOff() {
        AppSettings2 settings = new AppSettings2(RuntimeEnvironment.getApplication());
        settings.setRandomEnabled(true);
        Activity preview = Robolectric.buildActivity(OfflinePreviewActivity_Four.class, new Intent()
                .putExtra("name", "/sdcard/Download/My_Wallpaper/2.webp").putExtra("type", "ImageUrl")).setup().get();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.backgroundImage).getVisibility());
        preview.findViewById(R.id.setCallerButton).performClick();
        grantDialerRole(preview);
        assertEquals("/sdcard/Download/My_Wallpaper/2.webp", settings.getBackgroundPath());
        assertFalse(settings.isRandomVideoEnabled());
    }

    @Test
    public void downloadedGridListsFilesAndCustomPhotosAndSetsOne() throws Exception {
        write("My_Video/Stars.mp4");
        write("My_Wallpaper/1.webp");
        RuntimeEnvironment.getApplication().getSharedPreferences("CUSTOM", 0).edit()
                .putString("custom", "[{\"name\":\"ADD\"},{\"name\":\"Image\",\"themeImage\":\"/photos/me.jpg\"}]").commit();
        DownloadedCallerActivity_Four grid = Robolectric.buildActivity(DownloadedCallerActivity_Four.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.differentCallerRecyclerview);
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(grid.mediaPaths.contains("/photos/me.jpg"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cnsWatch).performClick();
        grantDialerRole(grid);
        assertEquals(grid.mediaPaths.get(0), new AppSettings2(grid).getBackgroundPath());
        assertEquals("Successfull Set Caller", ShadowToast.getTextOfLatestToast());
    }

    /** Answers the screen's dialer-role request with the role held. */
    private static void grantDialerRole(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(320, request.requestCode);
        shadowOf(activity.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
        shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    private static int count(Activity activity, int recyclerId) {
        RecyclerView row = activity.findViewById(recyclerId);
        return row.getAdapter().getItemCount();
    }

    private static String clickAndNext(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private void write(String relPath) throws Exception {
        File file = new File(downloads, relPath);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), MEDIA);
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
