/*
 * Handles "openWxMicroprogram" by launching a WeChat mini program through the WeChat open SDK. The
 * request's appId creates the API object, and userName, an optional page and type build the launch
 * request. Nothing is sent back to the page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syronix.suyang.AppLog;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用微信小程序
 *
 */
@FeAction(name = "openWxMicroprogram")
public class OpenWxMicroprogramAction extends WebAction {

    private static final String INPUT_WX_TYPE = "type";
    private static final String KEY_APP_ID = "appId";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_PATH = "page";
    private static final String TAG = "OpenWxMicroprogramAction";

    @Override
    public void onAction(Activity mActivity, JSONObject jsonObject, HybridWebView.ReturnCallback callbackContext) throws JSONException {
        // A null activity or request ends the action silently.
        if (null == mActivity || null == jsonObject) {
            return;
        }
        // getString, unlike optString, throws JSONException when appId or userName is missing, so
        // the action fails before any SDK call.
        String appId = jsonObject.getString(KEY_APP_ID);
        String userName = jsonObject.getString(KEY_USER_NAME);
        String path = jsonObject.optString(KEY_PATH);

        AppLog.infoFor(getClass(), "jsonObject : " + jsonObject);

        IWXAPI wxAPI = WXAPIFactory.createWXAPI(mActivity, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        // An empty or missing page leaves req.path at its default.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        // 1-测试版，2-体验版，0-正式版
        req.miniprogramType = jsonObject.optInt(INPUT_WX_TYPE,0);
        // When type is absent, optInt gives 0, the release-version value in the note above.
        wxAPI.sendReq(req);
    }
}
