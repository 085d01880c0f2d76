package com.dradenor.yike.mvp.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.baseroom.PortDataProvider;
import com.baidu.homework.livecommon.baseroom.model.RoomData;
import com.dradenor.annotation.FeAction;
import com.dradenor.yike.mvp.plugin.oralvideorecord.OralAnswerUploader;
import com.dradenor.yike.mvp.util.videorecord.VideoRecordHelper;

import org.json.JSONObject;

import java.io.File;

import kotlin.Pair;

/**
 * Bridge action "app_zbk_uploadLocalVideoRecord": uploads and submits the video answer kept for the
 * interaction (interactId), then drops it: {"code":0,"data":{"creditClerk":n}}; code 1 when none is
 * kept or a step failed (the answer stays).
 */
@FeAction(name = "app_zbk_uploadLocalVideoRecord")
public class MvpOralLiveUploadLocalVideo extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback callback) {
        RoomData room = activity instanceof PortDataProvider ? ((PortDataProvider) activity).getPortData() : null;
        if (room == null) {
            return;
        }
        long interactId = params.optLong("interactId");
        JSONObject saved = VideoRecordHelper.getSavedVideoInfo(activity, room.lessonId, interactId);
        if (saved == null) {
            answer(callback, -1);
            return;
        }
        OralAnswerUploader.upload(activity, room.courseId, room.lessonId, interactId, new File(saved.optString("path")),
                saved.optInt("duration"), credits -> {
                    if (credits >= 0) {
                        VideoRecordHelper.deleteSavedVideo(activity, room.lessonId, interactId);
                    }
                    answer(callback, credits);
                });
    }

    private void answer(HybridWebView.ReturnCallback callback, int credits) {
        if (callback != null) {
            callback.call(credits < 0 ? buildCallbackResult(1) : buildCallbackResult(0, new Pair<>("creditClerk", credits)));
        }
    }
}
