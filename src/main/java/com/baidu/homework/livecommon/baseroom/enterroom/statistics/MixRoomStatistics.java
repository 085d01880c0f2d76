package com.baidu.homework.livecommon.baseroom.enterroom.statistics;

import com.baidu.homework.livecommon.event.EventReporter;

/** Reports steps of a mixed room's entry. */
public final class MixRoomStatistics {
    public static final String BACK_PRESSED = "MIX_ROOM_BACK_PRESSED";

    private MixRoomStatistics() {
    }

    public static void report(String event, long courseId, long lessonId) {
        EventReporter.reportWithParams(event, "courseId", String.valueOf(courseId), "lessonId", String.valueOf(lessonId));
    }
}
