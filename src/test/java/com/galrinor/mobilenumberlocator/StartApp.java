/*
 * A single Robolectric run that walks the real startup chain from the splash screen to the home
 * hub. ApiClient.baseUrl and RemoteConfig.feedUrl are static, so they are pointed at the two local
 * servers before the first activity is built. Each later screen is built from the intent its
 * predecessor started; waitForScreen advances the main looper until such an intent appears, and
 * writePng renders the final screen. The finally block stops both servers even when a screen never
 * appears.
 */
package com.galrinor.mobilenumberlocator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.galrinor.mobilenumberlocator.activity.ActivityAllOption_Four;
import com.galrinor.mobilenumberlocator.activity.FourActivitySplash;
import com.galrinor.mobilenumberlocator.activity.TH_TeamsAndCondition_Act;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import themeserver.ThemeServer;
import unnamed.ApiClient;
import unnamed.RemoteConfig;

/**
 * The app's start (README): launches FourActivitySplash under Robolectric with the ads-config server on a local
 * MockWebServer and the theme feed on the local theme server, lets the main looper run, follows every screen the app
 * opens (accepting the terms on the way) up to the home hub, prints each one, and writes the hub as
 * target/start-screen.png. Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MockWebServer adsConfig = new MockWebServer();
        // Only one response is queued, so only the first request to this server receives the
        // config.
        adsConfig.enqueue(new MockResponse().setBody("{\"frontPressCounter\":1,\"backPressCounter\":2,\"adsFlag\":\"off\","
                + "\"forcefullyDownload\":\"off\",\"versionList\":[\"24.0\"],\"appOpenKey\":\"\",\"nativeKey\":\"\","
                + "\"bannerKey\":\"\",\"interstitialKey\":\"\",\"rewardKey\":\"\",\"rewardInterstitialKey\":\"\"}"));
        adsConfig.start();
        ThemeServer themes = ThemeServer.start(Paths.get("stubs/themeserver"));
        ApiClient.baseUrl = adsConfig.url("/").toString();
        RemoteConfig.feedUrl = themes.feedUrl();
        System.out.println("ads-config server: " + ApiClient.baseUrl + ", theme feed: " + RemoteConfig.feedUrl);
        try {
            Activity screen = Robolectric.buildActivity(FourActivitySplash.class).setup().get();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            // The loop ends only when the hub is reached; every pass must yield a new in-app
            // intent, or waitForScreen throws.
            while (!(screen instanceof ActivityAllOption_Four)) {
                if (screen instanceof TH_TeamsAndCondition_Act) {
                    System.out.println("  (accepting the terms)");
                    // A click on tvText accepts the terms; without it this screen would start
                    // nothing and the wait would time out.
                    screen.findViewById(R.id.tvText).performClick();
                }
                Intent next = waitForScreen(screen);
                // The class is loaded by name from the intent's component, and the intent itself
                // is handed to the controller so the next screen sees the extras it was given.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                System.out.println("Screen: " + screen.getClass().getSimpleName());
            }
            // Two seconds of looper time let delayed main-thread work finish before the screen is
            // drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            writePng(screen.getWindow().getDecorView(), new File("target/start-screen.png"));
        } finally {
            themes.stop();
            adsConfig.shutdown();
        }
    }

    /** Runs the main looper until the screen starts an activity of the app; other intents are printed and skipped. */
    private static Intent waitForScreen(Activity screen) throws InterruptedException {
        // At most 600 rounds, each advancing the looper clock by 500 ms and sleeping 20 ms of real
        // time, so up to 300 s of simulated time. Every round drains all pending started intents;
        // those without a component or from another package are printed and dropped.
        for (int i = 0; i < 600; i++) {
            Intent intent;
            while ((intent = shadowOf(screen).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(screen.getPackageName())) {
                    return intent;
                }
                System.out.println("  (outside the app: " + intent.getAction() + ")");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The real sleep gives background threads time to post their results to the main
            // looper before the next idle.
            Thread.sleep(20);
        }
        throw new AssertionError(screen.getClass().getSimpleName() + " opened no screen");
    }

    private static void writePng(View view, File file) {
        try {
            // createBitmap rejects zero sizes, so an unmeasured view still gets at least a 1x1
            // bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture of the screen: " + file.getPath());
        } catch (Exception | LinkageError e) {
            System.out.println("No picture of the screen: " + e);
        }
    }
}
