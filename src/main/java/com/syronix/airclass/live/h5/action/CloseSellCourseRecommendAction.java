/*
 * Handles the page's closeSellCourseRecommend action by asking the live room presenter to close
 * the lesson recommendation; the JSON and the callback are not read.
 */
package com.syronix.airclass.live.h5.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.yike.screen.LiveRoomPresenter;
import com.dradenor.yike.screen.RoomCompatibleUtil;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "closeSellCourseRecommend")
public class CloseSellCourseRecommendAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionCallback bridge) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, bridge}, this,
                changeQuickRedirect, false, 17397,
                new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The presenter is resolved from the hosting activity. When there is none, the request is
        // dropped and the page gets no answer.
        LiveRoomPresenter presenter = RoomCompatibleUtil.getRoomPresenter(activity);
        if (presenter == null) {
            return;
        }
        presenter.closeLessonRecommend();
    }

}
