package com.baidu.homework.activity.live.web.action;

import android.app.Activity;

import com.baidu.homework.activity.live.web.PrimarySwitchListener;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONObject;

/** "loadingTypeClose": the page has drawn itself and closes the live page's loading view. */
public class LiveCloseGradeLoadingAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.Callback2 callback) {
        if (activity instanceof PrimarySwitchListener) {
            ((PrimarySwitchListener) activity).closePrimarySwitch();
        }
        callback.call(new JSONObject());
    }
}
