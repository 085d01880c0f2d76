/*
 * Answers the page's checkFastLogin request in two stages: it first initialises fast login through
 * UserManager, and only when that reports code 0 does it ask for the verify result. Both paths end
 * by sending responseJson to the callback saved in onAction. A failure gives status 0 with an
 * error message. A successful verify gives status 1 with the secure number, operator and message.
 */
package com.syronix.suyang.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.suyang.AppLog;
import com.syronix.suyang.login.UserManager;
import com.syronix.suyang.login.bean.VerifyExtResult;
import com.dradenor.annotation.FeAction;
import com.dradenor.approve.JiguangRequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "checkFastLogin")
public class CheckFastLoginAction extends WebAction {

    /**
     * Kept on the instance so the nested callbacks, including the one in verifyFastLogin, can
     * reply; each onAction replaces both fields.
     */
    HybridWebView.ReturnCallback callback;
    JSONObject responseJson;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject,
            HybridWebView.ReturnCallback callback)
            throws JSONException {

        this.callback = callback;
        responseJson = new JSONObject();
        // 初始化认证权限, 失败返回错误码和错误原因
        UserManager.getInstance().initFastLogin(activity.getApplicationContext(), new JiguangRequestCallback() {
            @Override
            public void onResult(int code, String msg) {
                AppLog.info("CheckFastLoginAction", "UserManager.getInstance().initFastLogin" + " code = " + " " + code + " " + "msg:" + msg);
                // Code 0 means init succeeded, so control moves to the verify step, which sends
                // the reply itself; any other code replies here with status 0 and the init
                // message.
                if (code == 0) {
                    verifyFastLogin();
                } else {
                    try {
                        responseJson.put("status", 0);
                        responseJson.put("errMsg", msg);
                    }catch (JSONException e){
                    }
                    CheckFastLoginAction.this.callback.call(responseJson);
                }

            }
        });
    }

    /**
     * Second stage, called here only after a successful init; it reads callback and responseJson,
     * so onAction must have set them first.
     */
    public void verifyFastLogin() {
        UserManager.getInstance().getVerifyExt(new com.baidu.homework.base.Callback() {
            @Override
            public void callback(Object object) {
                VerifyExtResult verifyExtResult =(VerifyExtResult )object;
                handleVerifyResult(verifyExtResult);
            }

            public void handleVerifyResult(VerifyExtResult verifyExtResult) {
                // Only a verify code of 0 yields status 1; every other code becomes status 0 with
                // the verify error message.
                if (verifyExtResult.getCode() == 0) {
                    if (responseJson != null) {
                        try {
                            responseJson.put("status", 1);
                            responseJson.put("phone", verifyExtResult.getSecureNum());
                            responseJson.put("operator", verifyExtResult.getOperator());
                            responseJson.put("errMsg", verifyExtResult.getErrMsg());
                        } catch (JSONException e) {
                        }
                    }
                } else {
                    try {
                        responseJson.put("status", 0);
                        responseJson.put("errMsg", verifyExtResult.getErrMsg());
                    } catch (JSONException e) {
                    }
                }
                callback.call(responseJson);
            }
        });
    }
}
