package com.syronix.airclass.live.plugin.ligutre.model;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.Exercise_submitenglishexercise;
import com.syronix.airclass.live.plugin.ligutre.model.params.ExerciseData;

/** Sends a matching question's answers to the server and tells the listener how it went. */
public class DragNetModel {
    private final ExerciseData params;
    private final DragNetListener listener;

    public DragNetModel(ExerciseData params, DragNetListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void submit(String answers) {
        RequestSender.send(params.mActivity, Exercise_submitenglishexercise.Input.buildInput(params.mCourseId,
                        params.mLessonId, params.getExerciseItem().exerciseId, answers),
                new RequestSender.ResponseListener<Exercise_submitenglishexercise>() {
                    @Override
                    public void onResponse(Exercise_submitenglishexercise response) {
                        listener.onSubmitSuccess(response);
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        listener.onSubmitError(error);
                    }
                });
    }

    public interface DragNetListener {
        void onSubmitSuccess(Exercise_submitenglishexercise response);

        void onSubmitError(ApiResponse error);
    }
}
