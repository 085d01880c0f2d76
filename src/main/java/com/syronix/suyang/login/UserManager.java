package com.syronix.suyang.login;

import android.app.Activity;
import android.content.Context;

import com.baidu.homework.base.Callback;
import com.dradenor.approve.JiguangCallback;
import com.dradenor.approve.JiguangRequestCallback;
import com.dradenor.approve.LaunchUtil;
import com.dradenor.approve.VerifyResult;
import com.syronix.suyang.login.bean.SuyanResult;
import com.syronix.suyang.login.bean.VerifyExtResult;

/**
 * The web pages' fast (carrier one-key) login, on LaunchUtil: start the SDK, fetch the masked
 * number, then log in. Only these members: the rest of the shell's user manager is not in this build.
 */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK; code 0 when one-key login can be offered, else the reason. */
    public void initFastLogin(Context context, final JiguangRequestCallback callback) {
        if (!LaunchUtil.checkVerifyEnable(context)) {
            callback.onResult(-1, "当前网络不支持本机号码登录");
            return;
        }
        LaunchUtil.initWithContext(context, callback);
    }

    /** The masked number to show (a VerifyExtResult; code 0 when one-key login can go on). */
    public void getVerifyExt(final Callback callback) {
        LaunchUtil.preLogin(new JiguangCallback() {
            @Override
            public void loginResult(VerifyResult result) {
                String msg = result.getCode() == 0 ? "" : "本机号码获取失败，请使用其他方式登录";
                callback.callback(new VerifyExtResult(result.getCode(), result.getToken(), result.getSecureNum(),
                        result.getOperator(), msg));
            }
        });
    }

    /**
     * Logs in with the carrier-verified number. The answer is a SuyanResult whose errorCode is 1
     * when the session was opened, 0 when it was not (with the reason in message).
     */
    public void callFastLogin(Activity activity, final Callback callback, String fr) {
        LaunchUtil.loginAuth(activity, new JiguangCallback() {
            @Override
            public void loginResult(VerifyResult result) {
                SuyanResult answer = new SuyanResult();
                if (result != null && result.getCode() == 0 && result.getSession().length() > 0) {
                    answer.setErrorCode(1);
                    answer.setVerifyToken(result.getSession());
                    answer.setMessage("");
                } else {
                    answer.setErrorCode(0);
                    answer.setMessage(result == null ? "登录失败" : result.getMessage());
                }
                callback.callback(answer);
            }
        }, fr);
    }

    private static android.content.SharedPreferences prefs() {
        return com.baidu.homework.base.BaseApplication.getApplication().getSharedPreferences("suyang_user", Context.MODE_PRIVATE);
    }

    /** The login token (zybuss) of the user logged in on a web page. */
    public String getZybuss() {
        return prefs().getString("zybuss", "");
    }

    public void setZybuss(String zybuss) {
        prefs().edit().putString("zybuss", zybuss == null ? "" : zybuss).apply();
    }

    /** A page's user info: its uid (when it has one) becomes the app's user. */
    public void updateUserInfo(org.json.JSONObject info) {
        long uid = info == null ? 0 : info.optLong("uid");
        if (uid > 0) {
            com.baidu.homework.common.login.LoginManager.getInstance().setUserId(uid);
        }
    }

    /** A login's answer: its user becomes the app's user. */
    public void saveLoginResult(com.syronix.suyang.login.bean.UserInfo result) {
        if (result != null && result.uid > 0) {
            com.baidu.homework.common.login.LoginManager.getInstance().setUserId(result.uid);
        }
    }
}
