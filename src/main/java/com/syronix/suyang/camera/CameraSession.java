package com.syronix.suyang.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.baidu.homework.common.photo.model.PhotoType;

/**
 * Follows the phone's motion through the accelerometer while the preview runs: a move cancels the
 * focus, the phone held still again starts a new one, and each reading gives the phone's level.
 */
public class CameraSession implements SensorEventListener {
    public interface SessionListener {
        void onFocusCancel();

        void onFocusStart();

        void onPhoneLevelChanged(float rollAngle, float sightAngle, float absRollAngle);
    }

    static final float MOVE_THRESHOLD = 1.2f;
    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private SessionListener listener;
    private float[] last;
    private boolean moving = true;
    private boolean started;

    public CameraSession(Context context, PhotoType type) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void setListener(SessionListener listener) {
        this.listener = listener;
    }

    /** A session follows motion only where the phone has an accelerometer. */
    public boolean isActive() {
        return accelerometer != null;
    }

    public void start() {
        if (started || !isActive()) return;
        started = sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    public void release() {
        if (started) sensorManager.unregisterListener(this);
        started = false;
        listener = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        if (listener == null) return;
        if (last != null) {
            float delta = Math.abs(x - last[0]) + Math.abs(y - last[1]) + Math.abs(z - last[2]);
            if (delta > MOVE_THRESHOLD) {
                if (!moving) listener.onFocusCancel();
                moving = true;
            } else if (moving) {
                moving = false;
                listener.onFocusStart();
            }
        }
        last = new float[]{x, y, z};
        double roll = Math.toDegrees(Math.atan2(x, y));
        double sight = Math.toDegrees(Math.atan2(z, Math.sqrt(x * x + y * y)));
        listener.onPhoneLevelChanged((float) roll, (float) sight, (float) Math.abs(roll));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
