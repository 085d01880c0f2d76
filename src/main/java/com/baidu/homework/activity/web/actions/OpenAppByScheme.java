/*
 * Handles "openAppByScheme" by turning the page's url into an ACTION_VIEW intent and checking
 * whether any installed activity can handle it. It replies errcode 1 when nothing resolves, and
 * otherwise errcode 0 after handing the launch to ThirdPartyAppGuard.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "openAppByScheme")
public class OpenAppByScheme extends WebAction {

    @Override
    public void onAction(Activity mActivity, JSONObject jsonObject, HybridWebView.ReturnCallback callbackContext) throws JSONException {
        String url = jsonObject.optString("url");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ComponentName componentName = intent.resolveActivity(mActivity.getPackageManager());
        JSONObject res = new JSONObject();
        if (componentName == null) {
            res.put("errcode", 1);
        } else {
            // The start is passed as a lambda, so ThirdPartyAppGuard controls whether and when it
            // runs; errcode 0 is sent straight after and does not confirm the app opened.
            com.baidu.homework.activity.index.compliance.ThirdPartyAppGuard.Companion.open(mActivity, url,
                    () -> mActivity.startActivity(intent));
            res.put("errcode", 0);
        }
        callbackContext.call(res);
    }
}
