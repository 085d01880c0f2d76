package com.dradenor.yike.mvp.aidetect;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.model.v1.AiConcernSubmit;
import com.google.gson.Gson;

import java.util.Arrays;

/** Tells the AI attention detection the student's state changes in the room. */
public final class AiModel {
    private AiModel() {
    }

    public static String generateSubmitContent(AiConcernSubmit.Action... actions) {
        return new Gson().toJson(Arrays.asList(actions));
    }

    public static void submitUserStatus(long courseId, long lessonId, long liveRoomId, String content) {
        Net.post(BaseApplication.getApplication(), AiConcernSubmit.Input.buildInput(courseId, lessonId, liveRoomId, content),
                new Net.SuccessListener<AiConcernSubmit>() {
                    @Override
                    public void onResponse(AiConcernSubmit response) {
                    }
                }, new Net.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.baidu.homework.common.net.NetError error) {
                        com.dradenor.yike.mvp.util.L.e("AiModel", "submit failed: " + error);
                    }
                });
    }
}
