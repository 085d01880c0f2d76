package com.baidu.homework.common.camera.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the device angle (0..359, 0 upright, clockwise) from the accelerometer of the given
 * sensor manager, or -1 while the device lies flat.
 */
public abstract class OrientationListener implements SensorEventListener {
    private final SensorManager sensorManager;
    private final Sensor sensor;
    private boolean enabled;

    public OrientationListener(Context context, SensorManager sensorManager) {
        this.sensorManager = sensorManager != null ? sensorManager
                : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensor = this.sensorManager == null ? null : this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public abstract void onOrientationChanged(int orientation);

    public void enable() {
        if (sensor != null && !enabled) {
            enabled = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void disable() {
        if (enabled) {
            sensorManager.unregisterListener(this);
            enabled = false;
        }
    }

    /** The angle for a gravity reading; -1 when the device is too flat to tell. */
    private static int angleOf(float x, float y, float z) {
        float magnitude = x * x + y * y;
        if (magnitude * 4 < z * z) {
            return -1;
        }
        int angle = 90 - (int) Math.round(Math.toDegrees(Math.atan2(-y, x)));
        while (angle >= 360) {
            angle -= 360;
        }
        while (angle < 0) {
            angle += 360;
        }
        return angle;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        onOrientationChanged(angleOf(-event.values[0], -event.values[1], -event.values[2]));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
