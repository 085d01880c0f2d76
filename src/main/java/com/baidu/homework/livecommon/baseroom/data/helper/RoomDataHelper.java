package com.baidu.homework.livecommon.baseroom.data.helper;

import com.baidu.homework.livecommon.baseroom.data.room.RoomData;

import java.util.HashMap;
import java.util.Map;

/** The room data of each lesson entered, one per course and lesson. */
public final class RoomDataHelper {
    private static final Map<String, RoomData> ROOMS = new HashMap<>();

    private RoomDataHelper() {
    }

    public static synchronized RoomData get(long courseId, long lessonId) {
        return ROOMS.computeIfAbsent(courseId + "_" + lessonId, key -> new RoomData(courseId, lessonId));
    }
}
