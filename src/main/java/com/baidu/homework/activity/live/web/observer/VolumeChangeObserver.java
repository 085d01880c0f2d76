package com.baidu.homework.activity.live.web.observer;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

/**
 * Keeps its own volume level, set from the music volume on start(), steps it by one on the volume
 * keys while observing (within 0 and the stream maximum), and reports each new level. The system
 * volume is left unchanged.
 */
public class VolumeChangeObserver {
    public interface Callback {
        void onVolumeChanged(int volume);
    }

    private final AudioManager audioManager;
    private Callback callback;
    private boolean observing;
    private int level;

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
        level = getCurrentVolume();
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
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            level = Math.min(level + 1, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        } else {
            level = Math.max(level - 1, 0);
        }
        if (callback != null) {
            callback.onVolumeChanged(level);
        }
    }
}
