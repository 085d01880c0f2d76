package com.syronix.airclass.live.plugin.ligutre.tracker;

import com.baidu.homework.common.statistics.StatisticsLogger;
import com.syronix.airclass.live.plugin.ligutre.model.params.ExerciseData;

/** Records a matching question answered where nothing is sent (playback). */
public final class ExerciseTracker {
    private ExerciseTracker() {
    }

    public static void trackSubmit(ExerciseData params) {
        StatisticsLogger.logEvent("KZ_N13_SUBMIT", "lessonID", "" + params.mLessonId,
                "problemID", "" + params.getExerciseItem().exerciseId, "type", "" + params.mType);
    }
}
