package com.dradenor.yike.mvp.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.baseroom.PortDataProvider;
import com.baidu.homework.livecommon.baseroom.model.RoomData;
import com.dradenor.annotation.FeAction;
import com.dradenor.yike.mvp.util.videorecord.VideoRecordHelper;

import org.json.JSONObject;

import kotlin.Pair;

/**
 * Bridge action "app_zbk_checkLocalVideoRecord": whether a video answer closed in the new version
 * is kept for the interaction (interactId) of the room's lesson: {"code":0,"data":{"exist":1,"duration":s}}.
 */
@FeAction(name = "app_zbk_checkLocalVideoRecord")
public class MvpOralLiveCheckLocalVideo extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback callback) {
        RoomData room = activity instanceof PortDataProvider ? ((PortDataProvider) activity).getPortData() : null;
        if (room == null || callback == null) {
            return;
        }
        JSONObject saved = VideoRecordHelper.getSavedVideoInfo(activity, room.lessonId, params.optLong("interactId"));
        callback.call(buildCallbackResult(0, new Pair<>("exist", saved == null ? 0 : 1),
                new Pair<>("duration", saved == null ? 0 : saved.optInt("duration"))));
    }
}
