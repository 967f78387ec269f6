/*
 * Drives the location-tools screens under Robolectric and checks what each one shows, starts or
 * dismisses. Two shadows replace services: FixedGeocoder applies to every test, while
 * RecordingLocationClient is switched on only for the one test that counts live location
 * callbacks. Tests put fixes in by calling the screens' callbacks directly, then idle the main
 * looper, sometimes polling, because geocoding and weather fetches finish on other threads. The
 * weather tests point OpenWeatherMapClient.BASE_URL at a local MockWebServer, check the outgoing
 * request, and then read the rendered views.
 */
package com.galrinor.mobilenumberlocator.Four_Livelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrinor.mobilenumberlocator.LiveLocAddressActivity_Four;
import com.galrinor.mobilenumberlocator.R;
import com.galrinor.mobilenumberlocator.Weather.WeatherActivity_Four;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.kwabenaberko.openweathermaplib.network.OpenWeatherMapClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Location dashboard, compass, find address, live location and weather. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationToolsTest.FixedGeocoder.class)
public class LocationToolsTest {

    /** The platform geocoder answers one two-line address for any valid point, and notes its thread. */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * Written on whichever thread runs the lookup and read on the test thread, so it is
         * volatile so the test sees the latest write; it holds only the most recent caller.
         */
        static volatile Thread lookupThread;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            lookupThread = Thread.currentThread();
            // Only the latitude is range-checked, so a latitude of 95 takes the failure path while
            // any longitude is accepted.
            if (latitude < -90 || latitude > 90) throw new IllegalArgumentException("latitude == " + latitude);
            Address address = new Address(Locale.ENGLISH);
            address.setAddressLine(0, "Ring Road, Surat");
            // The second line echoes the queried point, so a test can tell which coordinates were
            // looked up; 21.17, 72.83 gives "Gujarat 21.17,72.83".
            address.setAddressLine(1, "Gujarat " + latitude + "," + longitude);
            return Collections.singletonList(address);
        }
    }

    /** The fused location client keeps the callbacks it runs, in place of Play services. */
    @Implements(FusedLocationProviderClient.class)
    public static class RecordingLocationClient {
        /**
         * Static and shared across tests, so a test must clear it before use; being a set,
         * registering the same callback twice still leaves one entry.
         */
        static final Set<LocationCallback> running = new HashSet<>();

        /**
         * Records the callback instead of delivering fixes and returns an already-completed task,
         * so success listeners on the caller's side can run at once.
         */
        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            running.add(callback);
            return Tasks.forResult(null);
        }

        /**
         * Removing a callback that was never added leaves the set unchanged, so an extra removal
         * does not fail.
         */
        @Implementation
        protected Task<Void> removeLocationUpdates(LocationCallback callback) {
            running.remove(callback);
            return Tasks.forResult(null);
        }
    }

    /**
     * Robolectric sets up a fresh application for each test, and this is the context used to grant
     * permissions and reach system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only provider, latitude and longitude are set; accuracy, time and the other fields keep
     * their defaults.
     */
    private static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void dashboardOpensTheFourTools() {
        DashboardActivity_Four dashboard = Robolectric.buildActivity(DashboardActivity_Four.class).setup().get();
        int[] tiles = {R.id.iv_livelocation, R.id.iv_compass, R.id.iv_findaddress, R.id.iv_liveweather};
        Class<?>[] screens = {LiveLocAddressActivity_Four.class, CompassActivity_Four.class,
                FindAddressActivity_Four.class, WeatherActivity_Four.class};
        // Tile i must open screen i; getNextStartedActivity removes the intent it returns, so each
        // pass sees only the start caused by its own click.
        for (int i = 0; i < tiles.length; i++) {
            dashboard.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void compassTurnsWithTheSensorsAndShowsTheFirstFix() {
        // Granting everything up front lets the screen start sensors and location without going
        // through a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        CompassActivity_Four compass = Robolectric.buildActivity(CompassActivity_Four.class).setup().get();

        // Lying flat with magnetic north to the left: the phone points east.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.81f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{-30f, 0f, -40f}).build());
        // Gravity straight down plus a field along negative x should give a heading of 90°, and
        // the image turns by the negative heading, so -90° keeps the dial's north pointing at
        // magnetic north.
        assertEquals(-90f, compass.compassImage.getRotation(), 0.5f);
        assertEquals("90° E", compass.directionText.getText().toString());

        // The loading dialog stays up until the first fix arrives.
        assertTrue(compass.loadingDialog.isShowing());
        // Calls the screen's own callback as if the location client had delivered one fix.
        compass.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(location(12.5, 77.25))));
        assertEquals("12.5", compass.latText.getText().toString());
        assertEquals("77.25", compass.longText.getText().toString());
        assertFalse(compass.loadingDialog.isShowing());

        // A long press shares the current point; the started intent wraps the real share intent in
        // EXTRA_INTENT, and its text is a maps link built from "latitude,longitude".
        compass.locationLayout.performLongClick();
        Intent share = shadowOf(compass).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://maps.google.com/maps?daddr=12.5,77.25", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @Config(shadows = RecordingLocationClient.class, instrumentedPackages = "com.google.android.gms.location")
    public void compassLeavesNoLocationUpdatesRunning() {
        // Cleared first because the static set may still hold callbacks from an earlier test in
        // the same process.
        RecordingLocationClient.running.clear();
        // Location granted before the screen opens, camera granted at its request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        CompassActivity_Four compass = Robolectric.buildActivity(CompassActivity_Four.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Request code 1 and three zeros, where zero is PackageManager.PERMISSION_GRANTED, replay
        // the answer to the screen's permission request.
        compass.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA}, new int[]{0, 0, 0});
        compass.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(location(12.5, 77.25))));
        // After the first fix the screen must have removed every callback it registered.
        assertTrue(RecordingLocationClient.running.isEmpty());

        // Leaving before the first fix.
        Robolectric.buildActivity(CompassActivity_Four.class).setup().pause().stop().destroy();
        // Also covers a screen destroyed before any fix: its registration must be undone in
        // teardown.
        assertTrue(RecordingLocationClient.running.isEmpty());
    }

    @Test
    public void compassWithoutSensorsSaysSoOnce() {
        // No sensors are added here, so the screen finds neither accelerometer nor magnetometer.
        CompassActivity_Four compass = Robolectric.buildActivity(CompassActivity_Four.class).setup().get();
        // Without Play services the location client adds its own dialog; the compass's is shown once.
        List<Dialog> shown = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && "Your Device Dosen't Support the compass".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())))
                .collect(Collectors.toList());
        // Matching on the message filters out other dialogs, and exactly one match shows the
        // notice was not raised twice.
        assertEquals(1, shown.size());
        ((AlertDialog) shown.get(0)).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the dismissal posted by the negative button run before the loading dialog is
        // checked.
        assertFalse(compass.loadingDialog.isShowing());
    }

    @Test
    public void headingTextRoundsToTheNearestOfEightPoints() {
        unnamed.AzimuthFormatter formatter = new unnamed.AzimuthFormatter(app);
        // The eight points are 45° wide and centred on their headings, so N starts at 337.5°;
        // 337.2 is shown as 337 but is still NW.
        assertEquals("337° NW", formatter.format(337.2f));
        // At 338 the reading is past 337.5, so it falls in N.
        assertEquals("338° N", formatter.format(338f));
        // 359.6 rounds to 360, which wraps and prints as 0 within N.
        assertEquals("0° N", formatter.format(359.6f));
        assertEquals("225° SW", formatter.format(225f));
    }

    @Test
    public void findAddressLooksUpTheTypedPoint() {
        FindAddressActivity_Four screen = Robolectric.buildActivity(FindAddressActivity_Four.class).setup().get();
        screen.latitudeInput.setText("21.17");
        screen.longitudeInput.setText("72.83");
        screen.getAddressButton.performClick();
        // Each address line is followed by a newline, including the last, which is why the text
        // ends with "\n".
        assertEquals("Ring Road, Surat\nGujarat 21.17,72.83\n", screen.addressView.getText().toString());
    }

    @Test
    public void findAddressOutOfRangeSaysNoAddressInsteadOfTheLastOne() {
        FindAddressActivity_Four screen = Robolectric.buildActivity(FindAddressActivity_Four.class).setup().get();
        screen.latitudeInput.setText("21.17");
        screen.longitudeInput.setText("72.83");
        screen.getAddressButton.performClick();
        // A latitude of 95 makes FixedGeocoder throw, so the earlier Surat result must be cleared
        // rather than left on screen.
        screen.latitudeInput.setText("95");
        screen.getAddressButton.performClick();
        assertEquals("", screen.addressView.getText().toString());
        assertEquals("No Address Found for this Latitude and Longitude", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void findAddressRefusesEmptyAndBadFields() {
        FindAddressActivity_Four screen = Robolectric.buildActivity(FindAddressActivity_Four.class).setup().get();
        // Fields are checked in order, latitude first, so the longitude error shows only once
        // latitude is filled.
        screen.getAddressButton.performClick();
        assertEquals("Enter a Valid Value", screen.latitudeInput.getError().toString());
        screen.latitudeInput.setText("21.17");
        screen.getAddressButton.performClick();
        assertEquals("Enter a Valid Value", screen.longitudeInput.getError().toString());
        // Text that does not parse as a number gets a toast instead of a field error and leaves
        // the address empty.
        screen.longitudeInput.setText("east");
        screen.getAddressButton.performClick();
        assertEquals("Please Enter Valide Latitude or Longitude", ShadowToast.getTextOfLatestToast());
        assertEquals("", screen.addressView.getText().toString());
    }

    @Test
    public void liveLocationShowsTheDevicePositionAndAddress() throws Exception {
        // GPS on keeps the screen from raising its enable-GPS dialog.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LiveLocAddressActivity_Four screen = Robolectric.buildActivity(LiveLocAddressActivity_Four.class).setup().get();
        // A fix is fed straight into the screen's listener; the address then arrives from a
        // background lookup.
        screen.onLocationChanged(location(21.17, 72.83));
        // Polls up to 200 times at 10 ms, about two seconds, idling the main looper so the posted
        // address update can run.
        for (int i = 0; i < 200 && ((TextView) screen.findViewById(R.id.fieldAddressLine)).length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The geocoder must have run off the main thread; FixedGeocoder recorded the thread that
        // called it.
        assertNotSame(Looper.getMainLooper().getThread(), FixedGeocoder.lookupThread);
        assertEquals("21.17", ((TextView) screen.findViewById(R.id.latitude)).getText().toString());
        assertEquals("72.83", ((TextView) screen.findViewById(R.id.longitude)).getText().toString());
        assertEquals("Ring Road, Surat", ((TextView) screen.findViewById(R.id.fieldAddressLine)).getText().toString());
        assertEquals(21.17, screen.latLng.latitude, 0);
    }

    @Test
    public void liveLocationWithGpsOffAsksToTurnItOn() {
        // GPS off makes the screen prompt the user at startup.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        LiveLocAddressActivity_Four screen = Robolectric.buildActivity(LiveLocAddressActivity_Four.class).setup().get();
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof androidx.appcompat.app.AlertDialog
                && "Your GPS seems to be disabled, do you want to enable it?".equals(
                ((TextView) d.findViewById(android.R.id.message)).getText().toString())).findFirst().get();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the button's click handling before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    /**
     * The server can only be started once, so each call needs a fresh MockWebServer and serves
     * just the one queued answer.
     */
    private WeatherActivity_Four openWeather(MockWebServer server, MockResponse answer) throws Exception {
        server.enqueue(answer);
        server.start();
        // Static, so the URL set here holds for every client created afterwards in this process.
        OpenWeatherMapClient.BASE_URL = server.url("/").toString();
        WeatherActivity_Four screen = Robolectric.buildActivity(WeatherActivity_Four.class).setup().get();
        Glide.with(screen).pauseAllRequests(); // the icon host is not called from tests
        // Waits up to five seconds for the screen's fetch; the checks show the city is Surat, the
        // units are imperial and the key comes from resources.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/data/2.5/weather", request.getRequestUrl().encodedPath());
        assertEquals("Surat", request.getRequestUrl().queryParameter("q"));
        assertEquals("imperial", request.getRequestUrl().queryParameter("units"));
        assertEquals(app.getString(R.string.OPEN_WEATHER_MAP_API_KEY), request.getRequestUrl().queryParameter("appId"));
        // Stops once the progress dialog closes or the screen logs under its tag, which covers
        // both the success and the error path, giving up after about two seconds.
        for (int i = 0; i < 200 && screen.progressDialog.isShowing() && !ShadowLog.getLogsForTag(WeatherActivity_Four.TAG).iterator().hasNext(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    /**
     * A fixed current-weather answer for Surat with temperatures in °F, matching the imperial
     * units requested.
     */
    private static final String SURAT_WEATHER = "{\"coord\":{\"lat\":21.17,\"lon\":72.83},"
            + "\"weather\":[{\"description\":\"haze\",\"icon\":\"50d\"}],\"main\":{\"temp_max\":95,\"feels_like\":104,"
            + "\"pressure\":1006,\"humidity\":55},\"visibility\":3000,\"wind\":{\"speed\":6.9},\"clouds\":{\"all\":40},"
            + "\"dt\":1700000000,\"sys\":{\"country\":\"IN\",\"sunrise\":1699923600,\"sunset\":1699964100},\"name\":\"Surat\"}";

    @Test
    public void weatherShowsTheCitysCurrentWeather() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            WeatherActivity_Four screen = openWeather(server, new MockResponse().setBody(SURAT_WEATHER));
            assertFalse(screen.progressDialog.isShowing());
            // 95 °F becomes (95 − 32) × 5 / 9 = 35 °C, and 104 °F gives 40 °C for feels-like.
            assertEquals("35 °C", screen.tempreture.getText().toString());
            assertEquals("40 °C", screen.feelslike.getText().toString());
            assertEquals("haze", screen.smoke.getText().toString());
            // Humidity and pressure are shown as decimals, so 55 becomes "55.0 %" and 1006 becomes
            // "1006.0 hPa".
            assertEquals("55.0 %", screen.humidity.getText().toString());
            assertEquals("6.9 miles/hour", screen.wind.getText().toString());
            assertEquals("1006.0 hPa", screen.pressure.getText().toString());
            assertEquals("Surat, IN", screen.citycountry.getText().toString());
            assertEquals("6:30 AM", screen.sunrise.getText().toString());
            assertEquals("5:45 PM", screen.sunset.getText().toString());
            // Glide requests are paused, but a tagged view target shows the screen still asked
            // Glide to load the icon.
            assertTrue(screen.icon.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null);
        }
    }

    @Test
    public void weatherErrorAnswerTakesTheErrorPath() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            WeatherActivity_Four screen = openWeather(server, new MockResponse().setResponseCode(404)
                    .setBody("{\"cod\":\"404\",\"message\":\"city not found\"}"));
            // The error body's message is what gets logged, and the progress dialog must still be
            // dismissed.
            assertEquals("city not found", ShadowLog.getLogsForTag(WeatherActivity_Four.TAG).get(0).msg);
            assertFalse(screen.progressDialog.isShowing());
            assertEquals("Weather could not be loaded", ShadowToast.getTextOfLatestToast());
            assertEquals("", screen.tempreture.getText().toString());
        }
    }

    @Test
    public void weatherArrivingAfterTheScreenIsDestroyedIsDropped() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // The one-second body delay means the answer arrives only after the screen is already
            // destroyed.
            server.enqueue(new MockResponse().setBody(SURAT_WEATHER).setBodyDelay(1, TimeUnit.SECONDS));
            server.start();
            OpenWeatherMapClient.BASE_URL = server.url("/").toString();
            // Turning the phone destroys the screen while the weather is still on its way.
            WeatherActivity_Four screen = Robolectric.buildActivity(WeatherActivity_Four.class).setup().pause().stop().destroy().get();
            server.takeRequest(5, TimeUnit.SECONDS);
            // About two seconds of idling is longer than the body delay, so any late callback
            // would have run by now.
            for (int i = 0; i < 200; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // An empty field shows the late answer was dropped rather than written to the
            // destroyed screen.
            assertEquals("", screen.tempreture.getText().toString());
        }
    }

    @Test
    public void weatherBelowApi26ShowsAllButTheSunTimes() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to API 25, one below 26, so the screen takes its branch for older
        // versions.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try (MockWebServer server = new MockWebServer()) {
            WeatherActivity_Four screen = openWeather(server, new MockResponse().setBody(SURAT_WEATHER));
            assertFalse(screen.progressDialog.isShowing());
            assertEquals("35 °C", screen.tempreture.getText().toString());
            // Below API 26 sunrise and sunset stay empty while the other values still appear.
            assertEquals("", screen.sunrise.getText().toString());
        } finally {
            // Restored in finally because the static field outlives this test and would change the
            // API level seen by later tests.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
