/*
 * Each test gets a new ThemeFeedServer through the rule, so the online screens load their feed
 * from it and downloads land in its Downloads folder. Offline tests seed that folder with write()
 * instead. Because the feed arrives asynchronously, the helpers wait until the grid's first row
 * exists before using it. On an online row, cnsWatch downloads on the first press; once the file
 * exists, a press starts setting the caller, which needs the dialer role or the
 * change-default-dialer answer.
 */
package com.galrinor.mobilenumberlocator.activity;

import static com.galrinor.mobilenumberlocator.ThemeFeedServer.MEDIA;
import static com.galrinor.mobilenumberlocator.ThemeFeedServer.grantDialerRole;
import static com.galrinor.mobilenumberlocator.ThemeFeedServer.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrinor.mobilenumberlocator.Four_CallerScreen.OfflinePreviewActivity_Four;
import com.galrinor.mobilenumberlocator.R;
import com.galrinor.mobilenumberlocator.ThemeFeedServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSettings2;

/** Online theme screens (feed, reward-ad path, download, set), the offline lists and the video preview. */
@RunWith(RobolectricTestRunner.class)
public class CallerThemesTest {
    @Rule
    public final ThemeFeedServer feed = new ThemeFeedServer();

    @Test
    public void callerImageDownloadsThroughAdPathAndIsSet() throws Exception {
        // The file is saved under the feed's name "Blue" with .jpeg in My_Wallpaper; the fetch
        // path joins img/, the folder, "themeImage" and the image name.
        downloadAndSet(OnlineAbstract_Activity_Four.class, "My_Wallpaper/Blue.jpeg", "/img/abstract/themeImage/blue.png");
    }

    @Test
    public void liveWallpaperDownloadsItsVideoAndIsSet() throws Exception {
        // The video is saved under its display name with .mp4 and fetched as video/ plus the
        // folder plus video_url.
        downloadAndSet(OnlineLiveWallpaper_Activity_Four.class, "My_Video/Falling Stars.mp4", "/video/stars/stars.mp4");
    }

    @Test
    public void themeDownloadsNumberedWebpAndIsSet() throws Exception {
        // With category URL "themes/", the first row maps to number 1: it is fetched as
        // /img/themes/1.webp and saved as 1.webp.
        downloadAndSet(OnlineTheme_Activity_Four.class, "My_Wallpaper/1.webp", "/img/themes/1.webp");
    }

    @Test
    public void failedFeedShowsNoDataText() {
        // Set before the screen is built so that the first feed request already gets a 500.
        feed.feedFails = true;
        Activity activity = Robolectric.buildActivity(OnlineTheme_Activity_Four.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.txtNodta).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.differentCallerRecyclerview).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void offlineListsOpenPreviewOfTheSavedFile() throws Exception {
        // My_Wallpaper holds one .webp and one .jpeg. The theme list shows 1 row, the webp, while
        // the abstract list shows both (2 rows), so its first row's path is not checked.
        File webp = feed.write("My_Wallpaper/2.webp");
        feed.write("My_Wallpaper/Blue.jpeg");
        File video = feed.write("My_Video/Waves.mp4");
        assertEquals(1, openFirst(OfflineTheme_Activity_Four.class, webp, "ImageUrl"));
        assertEquals(2, openFirst(OfflineAbstract_Activity_Four.class, null, "ImageUrl"));
        assertEquals(1, openFirst(OfflineLivewallpaper_Activity_Four.class, video, "VideoUrl"));
    }

    @Test
    public void dashboardPreviewTogglesFlashAndSetsVideo() throws Exception {
        File video = feed.write("My_Video/video1.mp4");
        // At position 1 the preview resolves to My_Video/video1.mp4, as the saved caller path
        // below confirms.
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

    @Test
    public void declinedChangeDialerScreenSetsNoCallerBelowQ() throws Exception {
        // Each file is written before its screen opens, so the first row already counts as
        // downloaded and a click goes straight to the dialer request.
        declineThenAccept(OnlineAbstract_Activity_Four.class, feed.write("My_Wallpaper/Blue.jpeg"));
        declineThenAccept(OnlineLiveWallpaper_Activity_Four.class, feed.write("My_Video/Falling Stars.mp4"));
        declineThenAccept(OnlineTheme_Activity_Four.class, feed.write("My_Wallpaper/1.webp"));
    }

    @Test
    public void failedDownloadSaysSoAndOffersItAgain() {
        // The original dispatcher is kept so the feed is still served while every media request
        // fails with 500.
        Dispatcher feedOnly = feed.server.getDispatcher();
        feed.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return request.getPath().equals("/feed.json") ? feedOnly.dispatch(request) : new MockResponse().setResponseCode(500);
            }
        });
        for (Class<? extends Activity> screen : List.of(OnlineAbstract_Activity_Four.class,
                OnlineLiveWallpaper_Activity_Four.class, OnlineTheme_Activity_Four.class)) {
            View row = firstRow(Robolectric.buildActivity(screen).setup().get());
            row.findViewById(R.id.cnsWatch).performClick();
            waitFor(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
            // After the failure the progress is hidden and the label returns to "Watch AD", so the
            // row offers the download again.
            assertEquals(View.GONE, row.findViewById(R.id.circularProgress).getVisibility());
            assertEquals("Watch AD", ((TextView) row.findViewById(R.id.txtWatch)).getText().toString());
            // The toast is reset so that the next screen's wait cannot match this screen's toast.
            ShadowToast.reset();
        }
    }

    /** Waits for the screen's first grid row. */
    private static View firstRow(Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.differentCallerRecyclerview);
        // The holder is fetched again after the wait, because it only exists once the adapter has
        // bound the feed.
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        return grid.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Taps the downloaded first row's set button as on Android P, where the change-default-dialer
     * screen answers: first declined (nothing is saved), then accepted (the file is saved).
     */
    private static void declineThenAccept(Class<? extends Activity> screen, File file) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ThemeFeedServer.declineThenAccept(activity, firstRow(activity).findViewById(R.id.cnsWatch), file.getAbsolutePath());
    }

    private void downloadAndSet(Class<? extends Activity> screen, String relPath, String mediaPath) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        Activity activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.differentCallerRecyclerview);
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        View watch = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cnsWatch);
        File file = new File(feed.downloads, relPath);
        watch.performClick();
        // The wait needs both the file and the success toast.
        waitFor(() -> file.exists() && "Download Successful".equals(ShadowToast.getTextOfLatestToast()));
        // The feed is fetched with POST, while media is fetched with GET.
        assertTrue(feed.paths.contains("POST /feed.json"));
        assertTrue(feed.paths.contains("GET " + mediaPath));
        assertArrayEquals(MEDIA, Files.readAllBytes(file.toPath()));

        // A second click on the now-downloaded row starts the dialer-role request, which
        // grantDialerRole answers before the saved caller path is checked.
        watch.performClick();
        grantDialerRole(activity);
        assertEquals(file.getAbsolutePath(), new AppSettings2(activity).getCallerPath());
        assertEquals("Successfull Set Caller", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the screen, waits for its grid, taps the first row; returns the row count. */
    private int openFirst(Class<? extends Activity> screen, File expected, String type) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView grid = activity.findViewById(R.id.differentCallerRecyclerview);
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // Tapping ddd opens the preview screen; the intent's "type" extra names the kind of media,
        // and "name" carries the file path.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ddd).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfflinePreviewActivity_Four.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getStringExtra("type"));
        if (expected != null) {
            assertEquals(expected.getAbsolutePath(), next.getStringExtra("name"));
        }
        // The count is read after the wait, so it reflects the files the screen found.
        return grid.getAdapter().getItemCount();
    }
}
