package com.baidu.homework.livecommon.baseroom.aienterroom.data.cache;

import com.baidu.homework.livecommon.baseroom.aienterroom.data.net.LiveAiRoomInfo;

import java.util.HashMap;
import java.util.Map;

/** The AI rooms' info as entering a room fetched it, per course and lesson. */
public final class AiRoomInfoCache {
    public static final AiRoomInfoCache INSTANCE = new AiRoomInfoCache();
    private final Map<String, LiveAiRoomInfo> rooms = new HashMap<>();

    private AiRoomInfoCache() {
    }

    public synchronized void putRoomInfo(long courseId, long lessonId, LiveAiRoomInfo info) {
        rooms.put(courseId + "_" + lessonId, info);
    }

    /** The lesson's room info; a room not entered yet has an empty one. */
    public synchronized LiveAiRoomInfo getRoomInfo(long courseId, long lessonId) {
        LiveAiRoomInfo info = rooms.get(courseId + "_" + lessonId);
        return info != null ? info : new LiveAiRoomInfo();
    }
}
