/*
 * On interaction_pk_topic_open from a page in the live room, sets the shared PKTopicManager topic
 * status to 1.
 */
package com.syronix.airclass.live.h5.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.live.h5.PKTopicManager;
import com.dradenor.annotation.FeAction;
import com.dradenor.yike.screen.LiveRoomActivity;

import org.json.JSONObject;

@FeAction(name = "interaction_pk_topic_open")
public class InteractionPKTopicOpenAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this,
                changeQuickRedirect, false, 17399,
                new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        String TAG = "smallClass";
        // Outside a LiveRoomActivity the action is ignored without logging. The JSON is only
        // logged; no value in it is read.
        if (activity instanceof LiveRoomActivity) {
            LiveRoomActivity.L.e(TAG, "interaction_pk_topic_open" + jsonObject.toString());
            PKTopicManager.getInstance().setTopicStatus(1);
        }
    }



}
