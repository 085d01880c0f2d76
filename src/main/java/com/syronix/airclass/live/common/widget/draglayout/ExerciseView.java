package com.syronix.airclass.live.common.widget.draglayout;

import com.baidu.homework.livecommon.model.CourseExerciseModel;

import java.util.List;

/** An exercise the student answers in place: given its data, it shows the student's answer and whether it is right. */
public interface ExerciseView<T> {
    /** from: where the exercise shows (1 and 2 pick the result style). */
    void setTestData(CourseExerciseModel data, int from);

    void showResult();

    void setEnable(boolean enable);

    List<T> getResult();

    void setResultListener(ResultListener listener);

    void setExerciseViewBeignListener(ExerciseBeginListener listener);

    /** Told each time the student changes the answer. */
    interface ResultListener {
        void onResult();
    }

    /** Told when the student starts changing the answer. */
    interface ExerciseBeginListener {
        void onBegin();

        /** The same as onBegin (the name the word exercise calls). */
        default void onExerciseBegin() {
            onBegin();
        }
    }

    /** Told whether the answer was right once the result shows. */
    interface AnswerFinishListener {
        void onFinish(boolean right);

        /** The same as onFinish (the name the word exercise calls). */
        default void onAnswerFinish(boolean right) {
            onFinish(right);
        }
    }
}
