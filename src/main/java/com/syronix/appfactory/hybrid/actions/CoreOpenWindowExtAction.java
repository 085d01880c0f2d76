package com.syronix.appfactory.hybrid.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.appfactory.activity.web.ZybWebActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** core_openWindow: opens the page's url in a new web screen. */
public class CoreOpenWindowExtAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback callback) throws JSONException {
        String url = params.optString("url");
        if (!TextUtils.isEmpty(url)) {
            activity.startActivity(ZybWebActivity.createIntent(activity, url));
        }
    }
}
