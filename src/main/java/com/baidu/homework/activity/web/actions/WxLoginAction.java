/*
 * Starts WeChat login for the "wxLogin" web action. It builds a WeChat API client from the page's
 * appId and reports status -1 at once if WeChat is not installed. Otherwise it registers the app
 * and sends an authorization request for user info. When the request is sent and the host is a
 * ZybWebActivity, the page callback is handed to that activity, which holds it for a later answer;
 * in every other case nothing is sent back from here.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syronix.appfactory.activity.web.ZybWebActivity;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "wxLogin")
public class WxLoginAction extends WebAction {

    // 失败
    private static final int STATUS_NOT_INSTALL = -1; // 未安装
    private static final int STATUS_NOT_SUPPORT = 2; // 版本不支持
    public static final int STATUS_GIVE_UP = 0; // 取消登录
    // 成功
    public static final int STATUS_SUCCESS = 1;


    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) throws JSONException {
        // A null activity or null params ends the action silently, with no callback to the page.
        if (activity == null || jsonObject == null) {
            return;
        }
        String appId = jsonObject.optString("appId");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, false);
        if (!api.isWXAppInstalled()) {
            actionCallback(jsCallback, STATUS_NOT_INSTALL, "");
            return;
        }

        // 将该app注册到微信
        api.registerApp(appId);
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        if (api.sendReq(req) && activity instanceof ZybWebActivity) {
            ZybWebActivity zybWebActivity = (ZybWebActivity) activity;
            zybWebActivity.setResumeCallback(jsCallback);
        }
    }

    /**
     * Builds {"status": status, "code": code}, with a null or empty code turned into ""; a missing
     * WeChat app gives {"status": -1, "code": ""}.
     */
    private void actionCallback(HybridWebView.JsCallback callback, int status, String code) {
        JSONObject callbackJson = new JSONObject();
        try {
            callbackJson.put("status", status);
            callbackJson.put("code", (TextUtils.isEmpty(code) ? "" : code));
            callback.call(callbackJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
