/*
 * Handles the "showToast" web action by passing the page's content, duration and type fields to
 * ToastUtils; a missing content becomes "", a missing number becomes 0, and the page gets no
 * callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.suyang.widget.ToastUtils;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "showToast")
public class ShowToastAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) throws JSONException {
        ToastUtils.showToast(activity, jsonObject.optString("content", ""), jsonObject.optInt("duration"), jsonObject.optInt("type"));
    }

}
