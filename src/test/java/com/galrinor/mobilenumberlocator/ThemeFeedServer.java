/*
 * A JUnit rule plus static helpers shared by the caller-theme tests. before() installs the
 * dispatcher, starts the server, points RemoteConfig.feedUrl at it and resolves the Downloads
 * folder; after() shuts the server down. write() seeds files for the offline screens, while
 * grantDialerRole, waitFor and declineThenAccept drive the asynchronous screens through the main
 * looper. The dispatcher runs on the server's threads, which is why paths is a copy-on-write list
 * and feedFails is volatile.
 */
package com.galrinor.mobilenumberlocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.role.RoleManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.IOException;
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

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppSettings2;
import unnamed.RemoteConfig;

/**
 * The caller-theme tests' theme feed: a local MockWebServer that RemoteConfig points at. /feed.json
 * holds one caller image and one live wallpaper (or fails with 500 while feedFails is set); every
 * other path answers MEDIA. Each request is kept in paths as "METHOD path".
 */
public class ThemeFeedServer extends ExternalResource {
    /**
     * Every non-feed response and every file from write() carry these same bytes, so tests can
     * compare a downloaded file with MEDIA byte for byte.
     */
    public static final byte[] MEDIA = "media-bytes".getBytes();
    public final MockWebServer server = new MockWebServer();
    public final List<String> paths = new CopyOnWriteArrayList<>();
    public volatile boolean feedFails;
    /**
     * Set in before(), so it stays null until the rule has run.
     */
    public File downloads;

    @Override
    protected void before() throws IOException {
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
                // The base URL comes from the server's own address, so the media URLs the app
                // builds from this feed lead back here. For example, folder "abstract" with
                // themeImage "blue.png" is expected to be fetched as
                // /img/abstract/themeImage/blue.png.
                String base = server.url("/").toString();
                return new MockResponse().setBody("{\"img_baseurl\":\"" + base + "img/\",\"video_baseurl\":\"" + base
                        + "video/\",\"base_url\":\"" + base + "img/\",\"theme_category_cnt\":2,\"theme_category_url\":\"themes/\","
                        + "\"Caller_Images\":[{\"folder_name\":\"abstract\",\"thumbnail\":\"t.png\",\"themeImage\":\"blue.png\",\"name\":\"Blue\",\"contentType\":\"image\"}],"
                        + "\"Live_Wallpaper\":[{\"folder_name\":\"stars\",\"thumbnail\":\"t.png\",\"themeImage\":\"s.png\",\"name\":\"Falling Stars\",\"contentType\":\"video\",\"video_url\":\"stars.mp4\"}]}");
            }
        });
        server.start();
        // The feed URL is set only after start(), because url() needs the bound port.
        RemoteConfig.feedUrl = server.url("/feed.json").toString();
        downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    @Override
    protected void after() {
        try {
            server.shutdown();
        } catch (IOException e) {
            // after() cannot throw checked exceptions, so a failed shutdown is rethrown as an
            // AssertionError.
            throw new AssertionError(e);
        }
    }

    /** Writes MEDIA to relPath under the public Downloads folder. */
    public File write(String relPath) throws IOException {
        // relPath may hold subfolders; mkdirs creates them, and an existing file is overwritten.
        File file = new File(downloads, relPath);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), MEDIA);
        return file;
    }

    /** Answers the screen's dialer-role request with the role held. */
    public static void grantDialerRole(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(320, request.requestCode);
        // The role is recorded as held before the result is delivered, so the screen sees it when
        // it handles the result.
        shadowOf(activity.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
        shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 10 s of real time. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is in real time, and the condition is checked first, so a condition that
        // already holds returns at once. Each round advances the looper clock 100 ms and sleeps 10
        // ms so background downloads can post back.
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

    /**
     * Taps the set button as on Android P, where the change-default-dialer screen answers: first
     * declined (nothing is saved), then accepted (expected is saved).
     */
    public static void declineThenAccept(Activity activity, View setButton, String expected) {
        ShadowToast.reset();
        AppSettings2 settings = new AppSettings2(activity);
        // The earlier path is kept so the declined round can be shown to have changed nothing.
        String before = settings.getBackgroundPath();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to P through reflection so the screen takes its older-platform branch;
        // the finally block restores it so later tests in the same JVM see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            // Declined comes first, then accepted; each click must start a fresh for-result
            // request with code 197.
            for (int resultCode : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
                setButton.performClick();
                ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
                assertEquals(197, request.requestCode);
                shadowOf(activity).receiveResult(request.intent, resultCode, null);
                if (resultCode == Activity.RESULT_CANCELED) {
                    assertEquals(before, settings.getBackgroundPath());
                    assertNotEquals("Successfull Set Caller", ShadowToast.getTextOfLatestToast());
                }
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(expected, settings.getBackgroundPath());
        assertEquals("Successfull Set Caller", ShadowToast.getTextOfLatestToast());
    }
}
