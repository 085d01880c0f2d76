package com.baidu.homework.livecommon.baseroom.enterroom.statistics;

import com.baidu.homework.livecommon.event.EventReporter;

/** Reports room entries. */
public final class EnterRoomStatistics {
    public static final String ENTER_ROOM = "ENTER_ROOM";

    private EnterRoomStatistics() {
    }

    public static void trackEnter(long courseId, long lessonId, String roomType) {
        EventReporter.reportWithParams(ENTER_ROOM, "courseId", String.valueOf(courseId), "lessonId", String.valueOf(lessonId), "type", roomType);
    }
}
