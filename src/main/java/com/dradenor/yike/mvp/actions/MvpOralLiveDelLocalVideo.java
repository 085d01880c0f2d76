package com.dradenor.yike.mvp.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.baseroom.PortDataProvider;
import com.baidu.homework.livecommon.baseroom.model.RoomData;
import com.dradenor.annotation.FeAction;
import com.dradenor.yike.mvp.util.videorecord.VideoRecordHelper;

import org.json.JSONObject;

/** Bridge action "app_zbk_deleteLocalVideoRecord": drops the video answer kept for the interaction (interactId). */
@FeAction(name = "app_zbk_deleteLocalVideoRecord")
public class MvpOralLiveDelLocalVideo extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback callback) {
        RoomData room = activity instanceof PortDataProvider ? ((PortDataProvider) activity).getPortData() : null;
        if (room == null) {
            return;
        }
        VideoRecordHelper.deleteSavedVideo(activity, room.lessonId, params.optLong("interactId"));
        if (callback != null) {
            callback.call(buildCallbackResult(0));
        }
    }
}
