package com.dradenor.yike.mvp.plugin.ppt.action;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.yike.mvp.plugin.ppt.view.LectureView;

import org.json.JSONObject;

/** The courseware page's state calls: each shows one state on the room's lecture view. */
abstract class PPTStatusAction extends WebAction {
    private final int status;

    PPTStatusAction(int status) {
        this.status = status;
    }

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback callback) {
        LectureView lecture = find(activity.getWindow().getDecorView());
        if (lecture != null) {
            lecture.getPPTStatusView().showPPTStatusView(status);
        }
    }

    private static LectureView find(View view) {
        if (view instanceof LectureView) {
            return (LectureView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LectureView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
