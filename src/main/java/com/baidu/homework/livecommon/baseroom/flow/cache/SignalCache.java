package com.baidu.homework.livecommon.baseroom.flow.cache;

import java.util.HashMap;
import java.util.Map;

/** The room's restored signal state (its Signalrestore) per course and lesson, kept while the app runs. */
public final class SignalCache {
    private static final SignalCache INSTANCE = new SignalCache();
    private final Map<String, Object> values = new HashMap<>();

    public static SignalCache getInstance() {
        return INSTANCE;
    }

    public synchronized void putValue(long courseId, long lessonId, Object value) {
        values.put(courseId + "_" + lessonId, value);
    }

    public synchronized Object getValue(long courseId, long lessonId) {
        return values.get(courseId + "_" + lessonId);
    }
}
