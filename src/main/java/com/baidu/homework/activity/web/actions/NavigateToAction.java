/*
 * Handles "navigateTo" by building a Router request for the page's "url" and navigating from the
 * calling activity with request code -1. A missing url becomes "" through optString, and the page
 * gets no reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.router.Router;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "navigateTo")
public class NavigateToAction  extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback callbackContext) throws JSONException {

        String url = jsonObject.optString("url");

        Router.getInstance().build(url).navigate(activity, -1);
    }
}
