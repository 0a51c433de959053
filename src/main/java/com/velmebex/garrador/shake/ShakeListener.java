/*
 * Detects shakes by registering for accelerometer events and comparing how far the reading moved
 * since the last sampled event against a fixed threshold. The constructor calls start, so
 * listening begins at once; stop unregisters, and start can register again afterwards. Each
 * sampled event calls the shake callback when a shake is detected and reports true or false to the
 * state callback, passing the stored Context through.
 */
package com.velmebex.garrador.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeListener implements SensorEventListener {

    private static final int SHAKE_THRESHOLD = 600;
    /**
     * Events that arrive within 300 ms of the last sampled one are dropped, which also caps how
     * often onShake can fire.
     */
    private static final int MIN_INTERVAL_MS = 300;

    private SensorManager sensorManager;
    private boolean registered = false;
    private Sensor sensor;
    private OnShakeListener onShakeListener;
    private ShakeStateListener onShakeStateListener;
    private Context context;

    private long lastUpdateTime;

    private float lastX;
    private float lastY;
    private float lastZ;

    public ShakeListener(Context context) {
        this.context = context;
        start();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastUpdateTime;
        if (timeInterval < MIN_INTERVAL_MS) {
            return;
        }
        lastUpdateTime = currentTime;

        float currentX = sensorEvent.values[SensorManager.DATA_X];
        float currentY = sensorEvent.values[SensorManager.DATA_Y];
        float currentZ = sensorEvent.values[SensorManager.DATA_Z];

        float deltaX = currentX - lastX;
        float deltaY = currentY - lastY;
        float deltaZ = currentZ - lastZ;

        // The previous reading starts at zero, so the first event's delta is the raw reading; but
        // lastUpdateTime also starts at zero, which makes the interval huge and the speed near
        // zero, so in practice the first event does not count as a shake.
        lastX = currentX;
        lastY = currentY;
        lastZ = currentZ;

        // movement per interval, scaled to compare against the threshold
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
        // Example: a change of 20 across a 300 ms interval gives 20 / 300 * 10000 ≈ 667, which
        // meets the 600 threshold; the same change over 400 ms gives 500, which does not.
        if (speed >= SHAKE_THRESHOLD) {
            if (onShakeListener != null) {
                onShakeListener.onShake(context);
            }
            if (onShakeStateListener != null) {
                onShakeStateListener.onShakeStateChanged(context, true);
            }
        } else {
            if (onShakeStateListener != null) {
                onShakeStateListener.onShakeStateChanged(context, false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    public void setOnShakeListener(OnShakeListener onShakeListener) {
        this.onShakeListener = onShakeListener;
    }

    public void setOnShakeListenerInternal(ShakeStateListener onShakeStateListener) {
        this.onShakeStateListener = onShakeStateListener;
    }

    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        // The registered flag keeps repeated start calls from registering this listener twice.
        if (sensor != null && !registered) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            registered = true;
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
        registered = false;
    }

    public interface OnShakeListener {
        void onShake(Context context);
    }

    public interface ShakeStateListener {
        void onShakeStateChanged(Context context, boolean isShake);
    }
}
