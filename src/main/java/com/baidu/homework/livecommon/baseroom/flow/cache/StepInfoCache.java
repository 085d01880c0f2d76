package com.baidu.homework.livecommon.baseroom.flow.cache;

import com.baidu.homework.livecommon.baseroom.flow.StepInfo;

import java.util.HashMap;
import java.util.Map;

/** The last entry of each course and lesson, kept for the repeat-entry check. */
public class StepInfoCache {
    private static final StepInfoCache INSTANCE = new StepInfoCache();
    private final Map<String, StepInfo> values = new HashMap<>();

    public static StepInfoCache getInstance() {
        return INSTANCE;
    }

    public StepInfo getValue(long courseId, long lessonId) {
        return values.get(courseId + "_" + lessonId);
    }

    public void putValue(StepInfo info) {
        values.put(info.courseId + "_" + info.lessonId, info);
    }
}
