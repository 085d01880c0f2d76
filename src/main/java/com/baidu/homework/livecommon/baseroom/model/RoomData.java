package com.baidu.homework.livecommon.baseroom.model;

import java.util.HashMap;
import java.util.Map;

/** The room's global data of one course and lesson (obtain gives the lesson's one instance). */
public class RoomData {
    private static final Map<String, RoomData> ROOMS = new HashMap<>();

    public long courseId;
    public long lessonId;
    public StudentInfo studentInfo;
    /** Set where the room is entered as a mixed (merged) class. */
    public boolean mixRoom;
    public long liveRoomId;
    /** The room's current mode, as the room sets it. */
    public int roomMode;

    public static synchronized RoomData obtain(long courseId, long lessonId) {
        String key = courseId + "_" + lessonId;
        RoomData data = ROOMS.get(key);
        if (data == null) {
            data = new RoomData();
            data.courseId = courseId;
            data.lessonId = lessonId;
            ROOMS.put(key, data);
        }
        return data;
    }

    /** Set where the room is a server-rendered (SSR) one. */
    public boolean ssrType;

    public static synchronized boolean isSsrType(long courseId, long lessonId) {
        RoomData data = ROOMS.get(courseId + "_" + lessonId);
        return data != null && data.ssrType;
    }

    public static synchronized boolean isMixRoom(long courseId, long lessonId) {
        RoomData data = ROOMS.get(courseId + "_" + lessonId);
        return data != null && data.mixRoom;
    }

    /** A foreign-teacher (hx) room's live type. */
    public static final int LIVE_TYPE_HX = 2;

    public static boolean isHxType(int liveType) {
        return liveType == LIVE_TYPE_HX;
    }

    /** The live room id of the lesson's room (0 until the room's data names it). */
    public static long getLiveRoomId(long courseId, long lessonId) {
        return obtain(courseId, lessonId).liveRoomId;
    }

    public static int getCurrentRoomMode(long courseId, long lessonId) {
        return obtain(courseId, lessonId).roomMode;
    }

    public static class StudentInfo {
        public AssistantInfo assistantInfo;
    }

    public static class AssistantInfo {
        public String assistantName;
        public int assistantOnlineStatus;
    }
}
