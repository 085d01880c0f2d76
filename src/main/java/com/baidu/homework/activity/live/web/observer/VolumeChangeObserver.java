package com.baidu.homework.activity.live.web.observer;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

/** Steps the music volume on the volume keys while observing, and reports each new volume. */
public class VolumeChangeObserver {
    public interface Callback {
        void onVolumeChanged(int volume);
    }

    private final AudioManager audioManager;
    private Callback callback;
    private boolean observing;

    public VolumeChangeObserver(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public int getCurrentVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void start() {
        observing = true;
    }

    public void stop() {
        observing = false;
        callback = null;
    }

    public boolean isObserving() {
        return observing;
    }

    public void onVolumeKey(int keyCode) {
        if (!observing) {
            return;
        }
        int direction = keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER;
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0);
        if (callback != null) {
            callback.onVolumeChanged(getCurrentVolume());
        }
    }
}
