/*
 * Handles the homeworkAndFinalExamLogin web action. It passes the activity, the request's JSON
 * parameters and the web view's reply callback unchanged to the LoginController service's
 * parseRoomData, so any reply to the page comes from there.
 */
package com.baidu.homework.activity.live.lesson.detail.finalexam;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.EFs.api.live.LoginController;
import com.syronix.EFs.services.ServiceProvider;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "homeworkAndFinalExamLogin")
@Deprecated
public class HomeworkAndFinalExamLoginAction extends WebAction {
    /**
     * Read by every PatchProxy.proxy call in this class; no code here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback callback) throws JSONException {
        // When the patch redirect reports isSupported, the body is skipped; otherwise room-data
        // parsing goes to LoginController with the same callback.
        if (!PatchProxy.proxy(new Object[]{activity, params, callback}, this, changeQuickRedirect, false, 1209, new Class[]{Activity.class, JSONObject.class, HybridWebView.ReturnCallback.class}, Void.TYPE).isSupported) {
            // The controller is looked up from ServiceProvider on each call rather than kept in a
            // field.
            ServiceProvider.getService(LoginController.class).parseRoomData(activity, params, callback);
        }
    }
}
