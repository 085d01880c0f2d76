/*
 * Handles the page's callFastLogin request by asking UserManager for a fast login and answering
 * once with a JSON object built from the result. The reply is sent from inside the login callback,
 * so the page hears back only after the login attempt finishes, not when onAction returns.
 */
package com.syronix.suyang.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.Callback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.suyang.login.UserManager;
import com.syronix.suyang.login.bean.SuyanResult;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "callFastLogin")
public class CallFastLoginAction extends WebAction {
    @Override
    public void onAction(final Activity activity, JSONObject jsonObject, final HybridWebView.ReturnCallback returnCallback)
            throws JSONException {
        // Created outside the callback so the inner handler can fill it and pass that same object
        // to returnCallback.
        final JSONObject json = new JSONObject();
        UserManager.getInstance()
                .callFastLogin(activity, new Callback() {
                    @Override
                    public void callback(Object object) {
                        SuyanResult suyanResult =(SuyanResult)object;
                        handleResult(suyanResult);
                    }

                    public void handleResult(SuyanResult result) {
                        // An errorCode of 0 is reported as status 0 with only the message; any
                        // other code gives status 1 plus the phone number, verify token and
                        // message.
                        if (result.getErrorCode() == 0) {
                            try {
                                json.put("status", 0);
                                json.put("errMsg", result.getMessage());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                json.put("status", 1);
                                json.put("phone", result.getPhone_num());
                                json.put("token", result.getVerifyToken());
                                json.put("errMsg", result.getMessage());
                            } catch (JSONException e) {
                            }
                        }
                        // Runs after either branch, so the page gets a reply even if a put failed
                        // and the object is only partly filled.
                        returnCallback.call(json);

                    }

                }, "");
    }
}
