package com.baidu.homework.livecommon.sign;

import android.app.Activity;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.LessonAlterVideoSign;
import com.baidu.homework.livecommon.util.ToastUtil2;

/** Deletes one of the student's labels of a lesson (by its id, the label's time); the callback runs once deleted. */
public final class SignRequestHelper {
    private SignRequestHelper() {
    }

    public static void deleteSign(Activity activity, long lessonId, long signId, ResultCallback callback) {
        RequestSender.send(activity, LessonAlterVideoSign.Input.buildInput(lessonId, "[" + signId + "]", "default"),
                new RequestSender.ResponseListener<LessonAlterVideoSign>() {
                    @Override
                    public void onResponse(LessonAlterVideoSign response) {
                        ToastUtil2.show("标记删除成功");
                        if (callback != null) {
                            callback.callback(null);
                        }
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        ToastUtil2.show("网络异常，删除失败");
                    }
                });
    }
}
