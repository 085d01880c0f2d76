package com.baidu.homework.livecommon.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/** How long each player page played: start and stop by the page's key, stop answers the ms between. */
public final class PlayTimeRecorder {
    private static final PlayTimeRecorder INSTANCE = new PlayTimeRecorder();
    private final Map<String, Long> started = new HashMap<>();

    public static PlayTimeRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void start(String key) {
        started.put(key, SystemClock.elapsedRealtime());
    }

    /** The ms since key started, 0 for a key that never started. */
    public synchronized long stop(String key) {
        Long since = started.remove(key);
        return since == null ? 0 : SystemClock.elapsedRealtime() - since;
    }
}
