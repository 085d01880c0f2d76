package com.syronix.airclass.live.common.statistics;

import com.baidu.homework.livecommon.log.ErrorLogger;
import com.syronix.airclass.live.plugin.base.BaseLivePlugin;

/** The class-room plugins' record of what became of each signal they got (handled, or why not). */
public final class ExamStatistics {
    private ExamStatistics() {
    }

    public static void reportMessageHandled(BaseLivePlugin plugin, int cmd, long messageTime) {
        ErrorLogger.log("signal " + cmd + " handled, lesson " + lessonOf(plugin) + ", sent at " + messageTime);
    }

    public static void reportMessageFailed(BaseLivePlugin plugin, int cmd, long messageTime, String reason) {
        ErrorLogger.log("signal " + cmd + " not handled, lesson " + lessonOf(plugin) + ", sent at " + messageTime + " " + reason);
    }

    private static long lessonOf(BaseLivePlugin plugin) {
        return plugin == null ? 0 : plugin.mLessonId;
    }
}
