package com.baidu.homework.livecommon.baseroom.flow.cache;

import com.baidu.homework.livecommon.baseroom.model.TeachingInitroom;

import java.util.HashMap;
import java.util.Map;

/** The room init data of each course and lesson. */
public class InitRoomCache {
    private static final InitRoomCache INSTANCE = new InitRoomCache();
    private final Map<String, TeachingInitroom> values = new HashMap<>();

    public static InitRoomCache getInstance() {
        return INSTANCE;
    }

    public void putValue(long courseId, long lessonId, TeachingInitroom value) {
        values.put(courseId + "_" + lessonId, value);
    }

    public TeachingInitroom getValue(long courseId, long lessonId) {
        return values.get(courseId + "_" + lessonId);
    }

    public TeachingInitroom getTeachingInitroom(long courseId, long lessonId) {
        return getValue(courseId, lessonId);
    }

    public TeachingInitroom getLessonValue(long courseId, long lessonId) {
        return getValue(courseId, lessonId);
    }
}
