package com.syronix.airclass.live.common.report;

import com.syronix.airclass.live.common.statistics.ExamStatistics;
import com.syronix.airclass.live.plugin.base.BaseLivePlugin;

/** The red packet's record under the name the newer animation uses; the same log as ExamStatistics. */
public final class RedBagReporter {
    private RedBagReporter() {
    }

    public static void reportShow(BaseLivePlugin plugin, int type, long redBagId) {
        ExamStatistics.logShow(plugin, type, redBagId);
    }

    public static void reportOpenClick(BaseLivePlugin plugin, int type, long redBagId) {
        ExamStatistics.logOpenClick(plugin, type, redBagId);
    }

    public static void reportClose(BaseLivePlugin plugin, int type, long redBagId, int how, String by) {
        ExamStatistics.logClose(plugin, type, redBagId, how, by);
    }

    public static void reportShowError(BaseLivePlugin plugin, int type, long redBagId, String reason, boolean fatal) {
        ExamStatistics.logShowError(plugin, type, redBagId, reason, fatal);
    }
}
