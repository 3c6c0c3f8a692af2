/*
 * Watches the accelerometer and calls the listener's onGravityChanged each time the device goes
 * from lying sideways to standing upright. enable registers for readings at UI rate only if an
 * accelerometer exists, disable unregisters, and release also drops the listener. The sideways
 * flag is the only state kept between readings, and reset clears it.
 */
package com.daldevik.player.tools;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 重力监听：手机由横着拿转为竖着拿时通知一次
 */
public class GravityDetector implements SensorEventListener {

    public interface GravityListener {
        void onGravityChanged();

        void onMaxScreenChanged(boolean isInMaxScreen);
    }

    private final SensorManager sensorManager;
    private final Sensor sensor;
    private GravityListener listener;
    private boolean enabled;
    private boolean sideways;

    public GravityDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Stays null when there is no SensorManager or no accelerometer, and then enable returns
        // false.
        sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void setListener(GravityListener listener) {
        this.listener = listener;
    }

    /**
     * @return whether the sensor listens now
     */
    public boolean enable() {
        if (!enabled && sensor != null) {
            // A failed registration leaves enabled false, so a later enable call tries again.
            enabled = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
        return enabled;
    }

    public void disable() {
        if (enabled) {
            sensorManager.unregisterListener(this);
            enabled = false;
        }
    }

    /**
     * Forgets the last reading, so the next upright reading is not taken as a turn.
     */
    public void reset() {
        sideways = false;
    }

    public void release() {
        disable();
        listener = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = Math.abs(event.values[0]);
        float y = Math.abs(event.values[1]);
        // Sideways needs |x| above twice |y|, e.g. x=9.5, y=1; upright needs |y| above twice |x|
        // after a sideways reading, e.g. y=9.5, x=1. Readings in between, such as x=5, y=6, change
        // nothing.
        if (x > y * 2) {
            sideways = true;
        } else if (y > x * 2 && sideways) {
            sideways = false;
            if (listener != null) {
                listener.onGravityChanged();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
