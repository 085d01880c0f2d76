/*
 * On liveAddCourseSheetInClass, hands the course sheet URL sent by the page to the room presenter
 * through setExitWithCourse.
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

@FeAction(name = "liveAddCourseSheetInClass")
public class LiveAddCourseSheetInClass extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this,
                changeQuickRedirect, false, 17400,
                new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // optString does not throw when courseSheetUrl is absent; whatever it returns is passed on
        // unchanged.
        String courseSheetUrl = jsonObject.optString("courseSheetUrl");

        // When the activity has no room presenter, the URL is discarded.
        LiveRoomPresenter presenter = RoomCompatibleUtil.getRoomPresenter(activity);
        if (presenter != null) {
            presenter.setExitWithCourse(courseSheetUrl);
        }
    }


}
