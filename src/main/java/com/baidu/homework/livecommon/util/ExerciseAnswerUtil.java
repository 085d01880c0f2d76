package com.baidu.homework.livecommon.util;

import com.baidu.homework.livecommon.model.CourseExerciseModel;

/** Checks an ordering answer ("2,0,1": option indices) against an exercise's answer. */
public final class ExerciseAnswerUtil {
    private ExerciseAnswerUtil() {
    }

    /** Right when the options in the given order read the same as in the answer's order (so equal words may swap). */
    public static boolean isRightAnswer(String indices, CourseExerciseModel model) {
        String given = words(indices, model);
        return given != null && given.equals(words(model.answer, model));
    }

    public static boolean isCorrect(String indices, CourseExerciseModel model) {
        return isRightAnswer(indices, model);
    }

    private static String words(String indices, CourseExerciseModel model) {
        if (indices == null || indices.isEmpty() || model == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String index : indices.split(",")) {
            try {
                sb.append(model.optionList.get(Integer.parseInt(index.trim())).word).append('\u0000');
            } catch (RuntimeException e) {
                return null;
            }
        }
        return sb.toString();
    }
}
