package com.syronix.airclass.live.plugin.questioncard.statistics;

import com.baidu.homework.common.statistics.StatisticsLogger;
import com.syronix.airclass.live.plugin.base.BaseLivePlugin;

/** The question cards' events. */
public final class CardStatistics {
    private CardStatistics() {
    }

    public static void logExpand(BaseLivePlugin card, boolean expanded) {
        StatisticsLogger.logEvent(expanded ? "LIVE_QUESTION_CARD_EXPAND" : "LIVE_QUESTION_CARD_FOLD",
                "lessonId", String.valueOf(card.mLessonId));
    }
}
