package com.baidu.homework.livecommon.baseroom.flow.cache;

import com.baidu.homework.livecommon.baseroom.model.TeachingPreloading;

import java.util.HashMap;
import java.util.Map;

/** The room's preloaded data of each course and lesson. */
public class PreloadingCache {
    private static final PreloadingCache INSTANCE = new PreloadingCache();
    private final Map<String, TeachingPreloading> values = new HashMap<>();

    public static PreloadingCache getInstance() {
        return INSTANCE;
    }

    public void putValue(long courseId, long lessonId, TeachingPreloading value) {
        values.put(courseId + "_" + lessonId, value);
    }

    public TeachingPreloading getValue(long courseId, long lessonId) {
        return values.get(courseId + "_" + lessonId);
    }

    /** The lesson's preloaded data, an empty one (kept) where none was preloaded. */
    public TeachingPreloading getValueForce(long courseId, long lessonId) {
        return values.computeIfAbsent(courseId + "_" + lessonId, k -> new TeachingPreloading());
    }
}
