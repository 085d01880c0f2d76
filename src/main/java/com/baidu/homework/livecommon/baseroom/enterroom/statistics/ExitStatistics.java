package com.baidu.homework.livecommon.baseroom.enterroom.statistics;

import com.baidu.homework.livecommon.event.EventReporter;

/** Reports leaving the room's entry flow, with its reason code and label. */
public final class ExitStatistics {
    public static final String EXIT_ROOM = "EXIT_ROOM";

    private ExitStatistics() {
    }

    public static void reportExit(long courseId, long lessonId, int reason, String label) {
        EventReporter.reportWithParams(EXIT_ROOM, "courseId", String.valueOf(courseId), "lessonId",
                String.valueOf(lessonId), "reason", String.valueOf(reason), "label", label);
    }
}
