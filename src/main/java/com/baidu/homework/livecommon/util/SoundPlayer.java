package com.baidu.homework.livecommon.util;

import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.baidu.homework.base.AppContext;

/** Plays the room's short effect sounds (raw resources), each once, as soon as it is loaded. */
public final class SoundPlayer {
    private static SoundPlayer instance;
    private final SoundPool pool;
    /** rawId -> sample id already loaded (or loading) in the pool. */
    private final SparseIntArray samples = new SparseIntArray();

    private SoundPlayer() {
        pool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).build()).build();
        pool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
            if (status == 0) {
                soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
            } else {
                synchronized (samples) {
                    int index = samples.indexOfValue(sampleId);
                    if (index >= 0) {
                        samples.removeAt(index);
                    }
                }
            }
        });
    }

    public static synchronized SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    public void play(int rawId) {
        synchronized (samples) {
            int sampleId = samples.get(rawId, 0);
            if (sampleId != 0) {
                pool.play(sampleId, 1f, 1f, 1, 0, 1f);
            } else {
                samples.put(rawId, pool.load(AppContext.getContext(), rawId, 1));
            }
        }
    }

    /** Frees the pool; the next getInstance makes a new one. */
    public void release() {
        pool.release();
        synchronized (SoundPlayer.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
