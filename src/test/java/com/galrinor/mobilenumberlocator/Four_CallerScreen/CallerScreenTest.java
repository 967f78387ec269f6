/*
 * Drives the caller-screen activities under Robolectric against a ThemeFeedServer rule that serves
 * the theme feed and media and owns a downloads folder. Each test builds an activity and triggers
 * clicks or onActivityResult calls directly. It waits with waitFor for asynchronous loads, then
 * checks started intents, adapter counts, toasts, files on disk and the background path stored in
 * AppSettings2. Several tests seed shared state before an activity is built: the static
 * SelectedImages list and position, the "CUSTOM" shared preferences, or files written with
 * feed.write. Setting a caller is followed by grantDialerRole or declineThenAccept, and only then
 * is the stored path read.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import static com.galrinor.mobilenumberlocator.ThemeFeedServer.MEDIA;
import static com.galrinor.mobilenumberlocator.ThemeFeedServer.declineThenAccept;
import static com.galrinor.mobilenumberlocator.ThemeFeedServer.grantDialerRole;
import static com.galrinor.mobilenumberlocator.ThemeFeedServer.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galrinor.mobilenumberlocator.R;
import com.galrinor.mobilenumberlocator.ThemeFeedServer;
import com.galrinor.mobilenumberlocator.activity.OnlineAbstract_Activity_Four;
import com.galrinor.mobilenumberlocator.activity.OnlineLiveWallpaper_Activity_Four;
import com.galrinor.mobilenumberlocator.activity.OnlineTheme_Activity_Four;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import unnamed.AppSettings2;
import unnamed.CallerItem;
import unnamed.PreferenceStore2;
import unnamed.SelectedImages;

/** Personalize menu, themes hub, card pager, previews and the downloaded-callers grid. */
@RunWith(RobolectricTestRunner.class)
public class CallerScreenTest {
    /**
     * JUnit makes a new test-class instance per test, so each test gets its own ThemeFeedServer
     * and a flag such as feedFails set in one test is not carried into the next.
     */
    @Rule
    public final ThemeFeedServer feed = new ThemeFeedServer();

    @Test
    public void personalizeMenuOpensPhotoCallerAndPhotoDialer() {
        // setup() takes the activity through create, start and resume, so its click listeners are
        // bound before performClick.
        Activity menu = Robolectric.buildActivity(HomeBannerActivity_Four.class).setup().get();
        menu.findViewById(R.id.photocallmaker).performClick();
        // getNextStartedActivity pops the oldest unread intent, so the second assertion sees only
        // what the second click started.
        assertEquals(PhotoCallscreen_HomeActivity_Four.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.photophonedailer).performClick();
        assertEquals(PhotoPhoneDialer_HomeActivity_Four.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void themesHubFillsRowsAndOpensMoreScreens() {
        Activity hub = Robolectric.buildActivity(NewDiffernetCallerActivity_Four.class).setup().get();
        // Only rvWallpaper is polled; the other three rows are read right after, so they must
        // already be filled once rvWallpaper holds its one item.
        waitFor(() -> count(hub, R.id.rvWallpaper) == 1);
        assertEquals(1, count(hub, R.id.rvLiveTheme));
        assertEquals(2, count(hub, R.id.rvTheme));
        assertEquals(1, count(hub, R.id.rvCustom));
        // Each clickAndNext consumes the intent it caused, so the four buttons are checked one
        // after another without picking up a stale launch.
        assertEquals(OnlineLiveWallpaper_Activity_Four.class.getName(), clickAndNext(hub, R.id.liveMore));
        assertEquals(OnlineTheme_Activity_Four.class.getName(), clickAndNext(hub, R.id.wallPaperMore));
        assertEquals(OnlineAbstract_Activity_Four.class.getName(), clickAndNext(hub, R.id.callerMore));
        assertEquals(DownloadedCallerActivity_Four.class.getName(), clickAndNext(hub, R.id.imggDownload));
    }

    @Test
    public void failedFeedTakesErrorPathAndLeavesRowsEmpty() {
        // Set before the activity is built, so the very first feed request already fails.
        feed.feedFails = true;
        Activity hub = Robolectric.buildActivity(NewDiffernetCallerActivity_Four.class).setup().get();
        // A log entry under tag "errorrrrrrr" is the sign the error path has run; reading the row
        // counts earlier could pass before any load had finished.
        waitFor(() -> !ShadowLog.getLogsForTag("errorrrrrrr").isEmpty());
        assertEquals(0, count(hub, R.id.rvLiveTheme));
        assertEquals(0, count(hub, R.id.rvTheme));
    }

    @Test
    public void cameraPhotoIsStoredAsCustomCaller() {
        // Typed as the concrete class so onActivityResult and getCustomImages can be called
        // directly.
        NewDiffernetCallerActivity_Four hub = Robolectric.buildActivity(NewDiffernetCallerActivity_Four.class).setup().get();
        // A 4x4 bitmap under the "data" extra is handed in with request code 10, skipping any real
        // started activity.
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        hub.onActivityResult(10, Activity.RESULT_OK, shot);
        // The list goes from one entry to two: the new photo sits at index 1, its image path must
        // name a file written to disk, and rvCustom's adapter shows both.
        assertEquals(2, hub.getCustomImages().size());
        assertTrue(new File(hub.getCustomImages().get(1).getImagePath()).exists());
        assertEquals(2, count(hub, R.id.rvCustom));
    }

    @Test
    public void cardPagerDownloadsThroughAdPathAndSetsShownItem() throws Exception {
        // All three URLs point at the same served .webp, so whichever one the card fetches returns
        // the MEDIA bytes.
        CallerItem theme = new CallerItem();
        theme.setName("1");
        theme.setThumbnail(feed.server.url("/img/themes/1.webp").toString());
        theme.setThemeImage(feed.server.url("/img/themes/1.webp").toString());
        theme.setVideoUrl(feed.server.url("/img/themes/1.webp").toString());
        // SelectedImages is static and shared by every test, so it is cleared and refilled before
        // the pager reads it at creation; position 0 selects the only card.
        SelectedImages.images.clear();
        SelectedImages.images.add(theme);
        SelectedImages.position = 0;
        // The test expects the download at My_Wallpaper/1.webp, which is the item name "1"
        // followed by this type extra.
        Activity pager = Robolectric.buildActivity(NewImageShowActivity_Four.class, new Intent().putExtra("type", ".webp")).setup().get();
        ViewPager cards = pager.findViewById(R.id.cardViewPager);
        waitFor(() -> cards.getChildCount() == 1);
        View watch = cards.getChildAt(0).findViewById(R.id.cnsWatch);
        File file = new File(feed.downloads, "My_Wallpaper/1.webp");
        // The first click downloads. waitFor needs both the file and the success toast, so the
        // byte comparison is not run against a file still being written.
        watch.performClick();
        waitFor(() -> file.exists() && "Download Successful".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(MEDIA, Files.readAllBytes(file.toPath()));
        // The second click, with the file now present, goes on to set it as caller; answering the
        // role request lets the path be saved.
        watch.performClick();
        grantDialerRole(pager);
        assertEquals(file.getAbsolutePath(), new AppSettings2(pager).getBackgroundPath());
    }

    @Test
    public void previewDownloadsVideoAndSetsIt() {
        // The test expects the video saved as My_Video/Stars.mp4, built from the "name" extra.
        Activity preview = Robolectric.buildActivity(PreviewActivityNew_Four.class, new Intent()
                .putExtra("VideoUrl", feed.server.url("/video/s/s.mp4").toString()).putExtra("name", "Stars")).setup().get();
        File file = new File(feed.downloads, "My_Video/Stars.mp4");
        // setCallerButton turning visible is taken as the end of the download, after which the
        // file and the video view are checked.
        waitFor(() -> preview.findViewById(R.id.setCallerButton).getVisibility() == View.VISIBLE);
        assertTrue(file.exists());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.backgroundVideo).getVisibility());
        // Flash is switched on before setting, so isFlashOn is stored true together with the path.
        preview.findViewById(R.id.flashButton).performClick();
        preview.findViewById(R.id.setCallerButton).performClick();
        grantDialerRole(preview);
        AppSettings2 settings = new AppSettings2(preview);
        assertEquals(file.getAbsolutePath(), settings.getBackgroundPath());
        assertTrue(settings.isFlashOn());
    }

    @Test
    public void offlinePreviewSetsImageAndTurnsRandomOff() {
        // Random mode is switched on first so the test can see that setting a caller turns it off.
        AppSettings2 settings = new AppSettings2(RuntimeEnvironment.getApplication());
        settings.setRandomEnabled(true);
        // The path is passed as a plain string, and the test checks that exactly this string ends
        // up as the background path.
        Activity preview = Robolectric.buildActivity(OfflinePreviewActivity_Four.class, new Intent()
                .putExtra("name", "/sdcard/Download/My_Wallpaper/2.webp").putExtra("type", "ImageUrl")).setup().get();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.backgroundImage).getVisibility());
        preview.findViewById(R.id.setCallerButton).performClick();
        grantDialerRole(preview);
        assertEquals("/sdcard/Download/My_Wallpaper/2.webp", settings.getBackgroundPath());
        assertFalse(settings.isRandomEnabled());
    }

    @Test
    public void downloadedGridListsFilesAndCustomPhotosAndSetsOne() throws Exception {
        // feed.write puts files into the downloads folder that the grid scans.
        feed.write("My_Video/Stars.mp4");
        feed.write("My_Wallpaper/1.webp");
        // The ADD entry is not listed, so two files plus one custom photo give the three grid
        // items asserted below.
        RuntimeEnvironment.getApplication().getSharedPreferences("CUSTOM", 0).edit()
                .putString("custom", "[{\"name\":\"ADD\"},{\"name\":\"Image\",\"themeImage\":\"/photos/me.jpg\"}]").commit();
        DownloadedCallerActivity_Four grid = Robolectric.buildActivity(DownloadedCallerActivity_Four.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.differentCallerRecyclerview);
        // Waiting for a view holder at position 0 ensures layout has run, so the click target
        // exists.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(grid.mediaPaths.contains("/photos/me.jpg"));
        // Clicking the first item and granting the role stores mediaPaths[0] as background and
        // shows the success toast.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cnsWatch).performClick();
        grantDialerRole(grid);
        assertEquals(grid.mediaPaths.get(0), new AppSettings2(grid).getBackgroundPath());
        assertEquals("Successfull Set Caller", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadedGridKeepsVideosWhenWallpaperFolderIsMissing() throws Exception {
        File video = feed.write("My_Video/Stars.mp4");
        DownloadedCallerActivity_Four grid = Robolectric.buildActivity(DownloadedCallerActivity_Four.class).setup().get();
        // The progress bar hiding marks the end of the scan. With no My_Wallpaper folder, the list
        // must still hold the video path alone rather than end up empty.
        waitFor(() -> grid.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(List.of(video.getAbsolutePath()), grid.mediaPaths);
    }

    @Test
    public void declinedChangeDialerScreenSetsNoCallerBelowQ() throws Exception {
        feed.write("My_Wallpaper/1.webp");
        DownloadedCallerActivity_Four grid = Robolectric.buildActivity(DownloadedCallerActivity_Four.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.differentCallerRecyclerview);
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        // Each screen is passed to declineThenAccept with its set button and the path it should
        // end up storing: a grid item, the offline preview and the online preview opened with an
        // ImageUrl extra.
        declineThenAccept(grid, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cnsWatch), grid.mediaPaths.get(0));

        Activity offline = Robolectric.buildActivity(OfflinePreviewActivity_Four.class, new Intent()
                .putExtra("name", "/sdcard/Download/My_Wallpaper/2.webp").putExtra("type", "ImageUrl")).setup().get();
        declineThenAccept(offline, offline.findViewById(R.id.setCallerButton), "/sdcard/Download/My_Wallpaper/2.webp");

        Activity preview = Robolectric.buildActivity(PreviewActivityNew_Four.class, new Intent()
                .putExtra("ImageUrl", "http://img.example/blue.png")).setup().get();
        declineThenAccept(preview, preview.findViewById(R.id.setCallerButton), "http://img.example/blue.png");
    }

    @Test
    public void previewShowsStoredDrawableBackground() {
        // The stored value is a resource name, not a file path; the preview must resolve it to
        // R.drawable.wallpaper1, checked through the drawable's source resource id.
        new AppSettings2(RuntimeEnvironment.getApplication()).setCallerBackground("R.drawable.wallpaper1");
        Activity preview = Robolectric.buildActivity(PreviewActivityNew_Four.class).setup().get();
        ImageView background = preview.findViewById(R.id.backgroundImage);
        assertEquals(View.VISIBLE, background.getVisibility());
        assertEquals(R.drawable.wallpaper1, shadowOf(background.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void cardButtonComesBackAfterRefusedDialerOrFailedDownload() throws Exception {
        // Card 0 ("1") already has its file on disk, so its click goes straight to setting. Card 1
        // ("2") has a themeImage that cannot be fetched, so its download fails.
        feed.write("My_Wallpaper/1.webp");
        CallerItem saved = new CallerItem();
        saved.setName("1");
        CallerItem missing = new CallerItem();
        missing.setName("2");
        missing.setThemeImage("http://127.0.0.1:1/2.webp");
        SelectedImages.images.clear();
        SelectedImages.images.add(saved);
        SelectedImages.images.add(missing);
        SelectedImages.position = 0;
        NewImageShowActivity_Four pager = Robolectric.buildActivity(NewImageShowActivity_Four.class, new Intent().putExtra("type", ".webp")).setup().get();
        ViewPager cards = pager.findViewById(R.id.cardViewPager);
        waitFor(() -> cards.getChildCount() == 2);
        View watch = cards.getChildAt(0).findViewById(R.id.cnsWatch);
        watch.performClick();
        // The set step starts an activity for result. Answering it with RESULT_CANCELED stands for
        // a refusal, after which the button must be enabled again.
        ShadowActivity.IntentForResult request = shadowOf(pager).getNextStartedActivityForResult();
        shadowOf(pager).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(watch.isEnabled());
        watch.performClick();
        // A second refusal arrives as a direct onActivityResult with request code 197 and
        // RESULT_CANCELED. The button comes back, and the caller path stays an empty string.
        pager.onActivityResult(197, Activity.RESULT_CANCELED, null);
        assertTrue(watch.isEnabled());
        assertEquals("", new AppSettings2(pager).getCallerPath());

        View failing = cards.getChildAt(1).findViewById(R.id.cnsWatch);
        failing.performClick();
        // A failed download must re-enable the button and restore its label to "Watch AD".
        waitFor(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(failing.isEnabled());
        assertEquals("Watch AD", ((TextView) cards.getChildAt(1).findViewById(R.id.txtWatch)).getText().toString());
    }

    @Test
    public void callPreviewPausesRingAndBlinkWhileAwayAndReleasesAtDestroy() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers a 1000 ms duration with no preparation delay for the default ringtone, so the
        // shadow MediaPlayer can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_RINGTONE_URI), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Flash is on, so blinking runs, and each blink is counted by the entries under log tag
        // "FlashLight".
        new PreferenceStore2(app).putBoolean("flash", true);
        ActivityController<PhotoCallscreen_PreviewActivity_Four> controller = Robolectric.buildActivity(PhotoCallscreen_PreviewActivity_Four.class).setup();
        PhotoCallscreen_PreviewActivity_Four preview = controller.get();
        MediaPlayer ring = preview.mediaPlayer;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.pause();
        assertFalse(ring.isPlaying());
        // Blink count taken while paused; three more seconds of looper time must add no entries,
        // which shows the blinking stops on pause.
        int blinks = ShadowLog.getLogsForTag("FlashLight").size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(blinks, ShadowLog.getLogsForTag("FlashLight").size());

        // After resume the ring plays again and the camera is still held. The full teardown must
        // leave the player in END.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ring.isPlaying());
        assertFalse(shadowOf(preview.camera).isReleased());
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ring).getState());
    }

    @Test
    public void callerSettingsCloseWhenPolicyAccessIsRefused() {
        Activity settings = Robolectric.buildActivity(PhotoCallerScreen_SettingsActivity_Four.class).setup().get();
        // Building the screen immediately requests notification policy access for a result.
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, request.intent.getAction());
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        // After a refusal the screen must not ask again and must be finishing.
        assertNull(shadowOf(settings).getNextStartedActivityForResult());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void randomSwitchTurnsOffWithFewVideos() {
        AppSettings2 settings = new AppSettings2(RuntimeEnvironment.getApplication());
        // With random already on, a click on the switch must leave both the switch and the stored
        // setting off.
        settings.setRandomEnabled(true);
        Activity screen = Robolectric.buildActivity(DifferentCallerActivity_Four.class).setup().get();
        SwitchCompat random = screen.findViewById(R.id.randomSwitch);
        random.performClick();
        assertFalse(random.isChecked());
        assertFalse(settings.isRandomEnabled());
    }

    @Test
    public void fullCustomRowShowsImagesWithoutAddCard() {
        // ADD plus ten image entries. The test expects the first holder to show an image card
        // (mainCard) and hide the add card (customCrd).
        StringBuilder custom = new StringBuilder("[{\"name\":\"ADD\"}");
        for (int i = 0; i < 10; i++) {
            custom.append(",{\"name\":\"Image\",\"themeImage\":\"/photos/").append(i).append(".jpg\"}");
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("CUSTOM", 0).edit().putString("custom", custom + "]").commit();
        Activity hub = Robolectric.buildActivity(NewDiffernetCallerActivity_Four.class).setup().get();
        RecyclerView row = hub.findViewById(R.id.rvCustom);
        waitFor(() -> row.findViewHolderForAdapterPosition(0) != null);
        View first = row.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.mainCard).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.customCrd).getVisibility());
    }

    @Test
    public void galleryPickWithoutFilePathIsRefused() {
        Robolectric.setupContentProvider(NoPathPicker.class, "picker");
        Intent picked = new Intent().setData(Uri.parse("content://picker/1"));
        PhotoCallscreen_HomeActivity_Four photoCaller = Robolectric.buildActivity(PhotoCallscreen_HomeActivity_Four.class).setup().get();
        // Request code 20 with that uri: the photo caller toasts "No image found", and the hub
        // keeps its single existing custom entry.
        photoCaller.onActivityResult(20, Activity.RESULT_OK, picked);
        assertEquals("No image found", ShadowToast.getTextOfLatestToast());
        NewDiffernetCallerActivity_Four hub = Robolectric.buildActivity(NewDiffernetCallerActivity_Four.class).setup().get();
        hub.onActivityResult(20, Activity.RESULT_OK, picked);
        assertEquals(1, hub.getCustomImages().size());
    }

    /** A picker whose entry has no file path in its DATA column. */
    public static class NoPathPicker extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Projection, selection and sort are ignored; every query returns the same one-row shape
         * with a null DATA value.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            c.addRow(new Object[]{null});
            return c;
        }
        /**
         * The remaining provider methods are stubs that return null or zero.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Assumes the adapter is already set; a null adapter throws a NullPointerException.
     */
    private static int count(Activity activity, int recyclerId) {
        RecyclerView row = activity.findViewById(recyclerId);
        return row.getAdapter().getItemCount();
    }

    /**
     * Clicks the view and returns the class name of the activity it started, consuming that
     * intent; it throws if nothing was started.
     */
    private static String clickAndNext(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
