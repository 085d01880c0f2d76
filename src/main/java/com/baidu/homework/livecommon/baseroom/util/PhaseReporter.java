package com.baidu.homework.livecommon.baseroom.util;

import com.baidu.homework.livecommon.event.EventReporter;

/** Reports a lesson's entry flow reaching a phase. */
public final class PhaseReporter {
    public static final String ENTER_ROOM_PHASE = "ENTER_ROOM_PHASE";

    private PhaseReporter() {
    }

    public static void report(long lessonId, EnterRoomPhase phase) {
        EventReporter.reportWithParams(ENTER_ROOM_PHASE, "lessonId", String.valueOf(lessonId), "phase", phase.name());
    }
}
