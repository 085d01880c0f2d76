/*
 * Handles controlTeacherMike from a web page by muting or unmuting the live room's video plugin.
 */
package com.syronix.airclass.live.h5.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.yike.screen.LiveRoomActivity;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "controlTeacherMike")
public class ControlTeacherMikeAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionCallback bridge) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, bridge}, this,
                changeQuickRedirect, false, 17398,
                new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        LiveRoomActivity.L.e("controlTeacherMike", " params [ " + jsonObject + " ] ");
        // getInt throws JSONException when mike is missing or not numeric, and the exception
        // leaves onAction before anything changes. A value of 0 mutes through setMuteState(true);
        // 1 or any other number unmutes.
        final int mike = jsonObject.getInt("mike");
        // In any other activity the request is only logged.
        if (activity instanceof LiveRoomActivity) {
            ((LiveRoomActivity) activity).presenter.getVideoPlugin().setMuteState(mike == 0);
        }
    }
}
