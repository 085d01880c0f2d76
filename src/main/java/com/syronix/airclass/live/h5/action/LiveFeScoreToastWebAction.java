/*
 * On liveCourseAnswerResult, plays the coin animation for the page's score over the activity's
 * content view.
 */
package com.syronix.airclass.live.h5.action;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.live.common.teachingui.CoinAnimManager;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "liveCourseAnswerResult")
public class LiveFeScoreToastWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Content view of the first activity that reaches this action instance; it is looked up once
     * and reused by later calls.
     */
    private ViewGroup content;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this,
                changeQuickRedirect, false, 17404,
                new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            ErrorLogger.log(" LiveFeScoreToastWebAction data: " + jsonObject);
            if (activity == null) {
                return;
            }
            // A payload without score is ignored. A non-numeric score makes getInt throw, and the
            // catch below logs it.
            if (!jsonObject.has("score")) {
                return;
            }

            int score = jsonObject.getInt("score");

            if (content == null) {
                content = (ViewGroup) activity.findViewById(android.R.id.content);
            }

            CoinAnimManager.getInstance().show(activity, content, score);

        } catch (Exception e) {
            // Any failure here, including a null payload or an error from the animation, is logged
            // with its stack trace and never reaches the caller.
            ErrorLogger.log(" LiveFeScoreToastWebAction error: " + Log.getStackTraceString(e));
        }

    }

}
