package com.syronix.airclass.live.h5.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.eventbus.EventBusUtil;
import com.dradenor.annotation.FeAction;

import org.json.JSONObject;

/** Bridge action "submitTestSuccess": the test page has handed in; the test's presenter is told (event 34). */
@FeAction(name = "submitTestSuccess")
public class SubmitTestSuccessAction extends WebAction {
    public static final int SUBMIT_TEST_SUCCESS = 34;

    @Override
    public void onAction(Activity activity, JSONObject param, HybridWebView.Callback2 callback) {
        EventBusUtil.EventBusClient.post(SUBMIT_TEST_SUCCESS);
    }
}
