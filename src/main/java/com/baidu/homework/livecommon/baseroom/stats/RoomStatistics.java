package com.baidu.homework.livecommon.baseroom.stats;

import com.baidu.homework.livecommon.event.EventReporter;

/** Reports steps of a room's entry. */
public final class RoomStatistics {
    public static final String BACK_PRESSED = "ROOM_BACK_PRESSED";

    private RoomStatistics() {
    }

    public static void report(String event, long courseId, long lessonId) {
        EventReporter.reportWithParams(event, "courseId", String.valueOf(courseId), "lessonId", String.valueOf(lessonId));
    }
}
