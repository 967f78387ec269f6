/*
 * Registers itself for both sensors at game rate. On each event it low-pass filters that sensor's
 * three values into gravity or geomagnetic, and once both have a reading it turns them into a
 * rotation matrix and an azimuth. Magnetometer events also pass their raw, unfiltered values to
 * the listener. The running flag stops start from registering twice and stop from unregistering
 * when nothing is registered.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reads the accelerometer and the magnetometer and reports the heading (azimuth, 0-360 degrees
 * from magnetic north), the magnetometer's three axis values, or that the device lacks a sensor.
 * start() may be called again while running; stop() unregisters.
 */
public class CompassSensor implements SensorEventListener {

    public interface CompassSensorListener {
        void onSensorUnavailable();

        void onAzimuthChanged(float azimuth);

        void onAxisChanged(float[] axis);
    }

    /** Weight of the previous reading in the low-pass filter that steadies the needle. */
    private static final float SMOOTHING = 0.9f;

    private final SensorManager sensorManager;
    /**
     * The listener may be null or set after start; each callback checks it first.
     */
    private CompassSensorListener listener;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private boolean hasGravity, hasGeomagnetic, running;

    public CompassSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setListener(CompassSensorListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (running) {
            return;
        }
        Sensor accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // A missing sensor service or sensor reports onSensorUnavailable once per start call and
        // leaves running false, so a later start tries again.
        if (accelerometer == null || magnetometer == null) {
            if (listener != null) {
                listener.onSensorUnavailable();
            }
            return;
        }
        // Clearing the flags makes the first readings after a restart replace stale filtered
        // values instead of blending with them.
        hasGravity = false;
        hasGeomagnetic = false;
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
        running = true;
    }

    public void stop() {
        if (running) {
            sensorManager.unregisterListener(this);
            running = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            hasGravity = smooth(gravity, event.values, hasGravity);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            hasGeomagnetic = smooth(geomagnetic, event.values, hasGeomagnetic);
            if (listener != null) {
                // A copy is passed because the framework may reuse event.values for later events.
                listener.onAxisChanged(event.values.clone());
            }
        }
        float[] rotation = new float[9];
        if (hasGravity && hasGeomagnetic && listener != null
                && SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            float[] orientation = new float[3];
            SensorManager.getOrientation(rotation, orientation);
            float azimuth = (float) Math.toDegrees(orientation[0]);
            // getOrientation gives radians in -π..π, which is -180..180 degrees; adding 360 and
            // taking % 360 maps -90 to 270 and leaves 90 as 90.
            listener.onAzimuthChanged((azimuth + 360f) % 360f);
        }
    }

    /** The first reading is taken as it is; later ones are blended into the previous value. */
    private static boolean smooth(float[] filtered, float[] values, boolean hasPrevious) {
        for (int i = 0; i < 3; i++) {
            // With SMOOTHING 0.9, each reading moves the value a tenth of the way: a previous
            // value of 10 and a new reading of 20 give 0.9*10 + 0.1*20 = 11.
            filtered[i] = hasPrevious ? SMOOTHING * filtered[i] + (1 - SMOOTHING) * values[i] : values[i];
        }
        return true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
