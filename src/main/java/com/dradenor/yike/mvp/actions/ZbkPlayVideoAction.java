package com.dradenor.yike.mvp.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.player.ZbkPlayVideoActivity;

import org.json.JSONObject;

/** "zbkPlayVideo": plays a lesson file full screen; appFileUrl is the JSON array of its play urls. */
public class ZbkPlayVideoAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.JsCallback callback) {
        activity.startActivity(ZbkPlayVideoActivity.createIntent(activity, params.optString("appFileUrl"),
                params.optString("title"), params.optString("lessonId"), params.optString("courseId"),
                params.optString("fileType")));
    }
}
