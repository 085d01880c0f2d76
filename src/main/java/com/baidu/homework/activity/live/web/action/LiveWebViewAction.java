package com.baidu.homework.activity.live.web.action;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

/** "requestDataFromNative": answers the page with the values it was opened with (title, dialog texts ...). */
public class LiveWebViewAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.Callback2 callback) throws JSONException {
        JSONObject data = new JSONObject();
        Bundle extras = activity == null ? null : activity.getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                    data.put(key, value);
                }
            }
        }
        callback.call(data);
    }
}
