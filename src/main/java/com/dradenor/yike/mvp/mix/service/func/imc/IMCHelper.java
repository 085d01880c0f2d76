package com.dradenor.yike.mvp.mix.service.func.imc;

import android.app.Activity;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.Submitmessage;
import com.baidu.homework.livecommon.request.SwitchRequestHelper;
import com.baidu.homework.livecommon.util.ToastUtil2;

/**
 * The chat's hands-up: raises the hand in the class chat, as a message of type MSG_TYPE_HANDS_UP
 * (its number, 4, is chosen for this build) with the lesson's path info.
 */
public class IMCHelper {
    public static final int MSG_TYPE_HANDS_UP = 4;
    private final Activity activity;

    public IMCHelper(Activity activity) {
        this.activity = activity;
    }

    public void showHandsUp(long lessonId, long liveRoomId, long courseId, String pathInfo, long uid) {
        SwitchRequestHelper.send(activity, Submitmessage.Input.buildInput(lessonId, courseId, liveRoomId, uid, "举手",
                        MSG_TYPE_HANDS_UP, 0, 0, 0, 0, pathInfo),
                new RequestSender.ResponseListener<Submitmessage>() {
                    @Override
                    public void onResponse(Submitmessage response) {
                        ToastUtil2.showToast("已举手");
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        ToastUtil2.showToast("举手失败");
                    }
                });
    }
}
