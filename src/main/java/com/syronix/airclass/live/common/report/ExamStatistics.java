package com.syronix.airclass.live.common.report;

import com.baidu.homework.livecommon.log.ErrorLogger;
import com.syronix.airclass.live.plugin.base.BaseLivePlugin;

/** What became of a class-room card of a lesson (its signal and the signal's time): errors and events. */
public final class ExamStatistics {
    private ExamStatistics() {
    }

    public static void reportError(BaseLivePlugin lesson, int signo, long msgTime, String reason) {
        ErrorLogger.log("card error, lesson " + lessonOf(lesson) + ", signal " + signo + "/" + msgTime + " " + reason);
    }

    public static void reportEvent(BaseLivePlugin lesson, int signo, long msgTime, String event) {
        ErrorLogger.log("card event, lesson " + lessonOf(lesson) + ", signal " + signo + "/" + msgTime + " " + event);
    }

    /** A mic request that could not go out (fatal: the hand is taken back). */
    public static void report(BaseLivePlugin lesson, int signo, long msgId, String reason, boolean fatal) {
        ErrorLogger.log("mic error" + (fatal ? " (fatal)" : "") + ", lesson " + lessonOf(lesson) + ", signal " + signo + "/" + msgId + " " + reason);
    }

    private static long lessonOf(BaseLivePlugin lesson) {
        return lesson == null ? 0 : lesson.mLessonId;
    }
}
