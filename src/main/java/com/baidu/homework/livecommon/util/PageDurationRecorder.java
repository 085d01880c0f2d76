package com.baidu.homework.livecommon.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/** Measures how long a page stays open: start and stop with the same key. */
public final class PageDurationRecorder {
    private static final PageDurationRecorder INSTANCE = new PageDurationRecorder();
    private final Map<String, Long> starts = new HashMap<>();

    public static PageDurationRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void start(String key) {
        starts.put(key, SystemClock.elapsedRealtime());
    }

    /** The milliseconds since start(key), or 0 when key was not started. */
    public synchronized long stop(String key) {
        Long start = starts.remove(key);
        return start == null ? 0 : SystemClock.elapsedRealtime() - start;
    }
}
