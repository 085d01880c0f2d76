/*
 * Drives one-tap phone-number login and binding through the LFSuyanManager singleton, then
 * confirms the outcome with the app server. initWithContext sets the SDK's three endpoints and is
 * the only method here that calls initSDK. preLogin fetches a masked number and token in advance.
 * loginAuth, jGuangOauthReg and userJGuangBind each run the SDK login, read phone_number and
 * verify_token from its JSON message, and pass them to sessionLogin, bindSession or bindSession2,
 * which post the encrypted number with Net.post. Login and bind results reach callers only through
 * the passed callbacks, any of which may be null, and timing and outcome events go to StatEvent
 * along the way.
 */
package com.dradenor.approve;

import android.content.Context;

import cn.linkface.suyansdk.core.AuthInfo;
import cn.linkface.suyansdk.core.LFResultListener;
import cn.linkface.suyansdk.core.LFSuyanManager;
import cn.linkface.suyansdk.core.LogDebug;

import com.baidu.homework.base.AppEnv;
import com.baidu.homework.common.log.CommonLog;
import com.baidu.homework.common.stat.StatEvent;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.Onepassbind;
import com.baidu.homework.common.net.model.v1.Onepasslogin;
import com.baidu.homework.common.net.model.v1.Onepassoauthregister;
import com.baidu.sapi2.social.config.Sex;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.dradenor.api.ApiCore;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchUtil {
    /**
     * Shared logger tagged "linkFace", used by every SDK callback in this class; the login and
     * pre-login callbacks write only the error code to it.
     */
    private static CommonLog log = CommonLog.getLog("linkFace");


    /**
     * sdk 初始化
     */
    public static void initWithContext(Context context, final JiguangRequestCallback callback) {
        // The application context is what the SDK receives, so it does not keep a reference to a
        // passed Activity.
        final Context applicationContext = context.getApplicationContext();
        LogDebug.setDebug(AppEnv.isDebug());

        String get_account_url = "https://quickverify.example" + "/sy/sdk/get_account_info";
        String get_phone_token_url = "https://quickverify.example" + "/sy/sdk/get_phone_token";
        String async_save_info_url = "https://quickverify.example" + "/sy/sdk/async_save_info";

        // The three endpoints are set on the singleton before initSDK runs, so initialization
        // already sees them.
        LFSuyanManager.getInstance().setAccountUrl(get_account_url);
        LFSuyanManager.getInstance().setGetPhoneNumberUrl(get_phone_token_url);
        LFSuyanManager.getInstance().setAsyncUrl(async_save_info_url);
        // The start time is taken right before initSDK and the listener subtracts it, so a start
        // of 1000 and a callback at 1350 report initTime "350" milliseconds.
        final long startTime = System.currentTimeMillis();
        LFSuyanManager.getInstance().initSDK(applicationContext, new LFResultListener() {
            @Override
            public void onResult(int errorCode, String message) {
                long endTime = System.currentTimeMillis();
                long initTime = endTime - startTime;
                StatEvent.onEvent("SUYAN_LOGIN_SDK_INIT_USETIME", new String[]{"initTime", String.valueOf(initTime)});
                log.debug("initWithContext errorCode = " + errorCode + " message = " + message);
                // The SDK error code and message go to the caller unchanged; this method does not
                // interpret them.
                if (callback != null) {
                    callback.onResult(errorCode, message);
                }
            }
        });
    }


    /**
     * Fetches a masked number and token ahead of login. The outcome arrives through callback as a
     * VerifyResult, and an SDK error is reported both as a stat event and in that result's code.
     */
    public static void preLogin(final JiguangCallback callback) {
        final long startTime = System.currentTimeMillis();
        LFSuyanManager.getInstance().preLogin(new LFResultListener() {
            @Override
            public void onResult(int errorCode, String message) {
                long endTime = System.currentTimeMillis();
                long initTime = endTime - startTime;

                if (errorCode != 0) {
                    StatEvent.onEvent("SUYAN_LOGIN_SDK_PREGETPHONE_ERROR", new String[]{"errorNum", "" + errorCode});
                } else {
                    StatEvent.onEvent("SUYAN_LOGIN_SDK_PREGETPHONE_SUCCESS", new String[]{"errorNum", "" + errorCode});
                }
                // Elapsed time is reported on success and on failure alike.
                StatEvent.onEvent("SUYAN_LOGIN_SDK_PREGETPHONE_USETIME", new String[]{"initTime", String.valueOf(initTime)});

                // When AuthInfo cannot be built from the message, the caller still gets the SDK
                // error code, with an empty token and number and service type 0.
                AuthInfo authInfo = AuthInfo.getAuthInfo(message);
                // the message carries the token, so it is not logged
                log.debug("preLogin 掩码获取 errorCode = " + errorCode);
                if (callback != null) {
                    if (authInfo != null) {
                        callback.loginResult(new VerifyResult(errorCode,authInfo.getToken(),authInfo.getFakeNumber(),authInfo.getMobileServiceType()));
                    } else {
                        callback.loginResult(new VerifyResult(errorCode,"","",0));
                    }
                }
            }
        });
    }

    /**
     * Runs the SDK one-tap login and, on success, logs into the app server through sessionLogin,
     * forwarding fr unchanged.
     */
    public static void loginAuth(final Context mContext, final JiguangCallback callback, final String fr) {
        LFSuyanManager.getInstance().login(new LFResultListener() {
            @Override
            public void onResult(int errorCode, String message) {
                // the message carries phone number and verify token, so it is not logged
                log.debug("loginAuth 一键登录 errorCode = " + errorCode);

                try {
                    // The message is parsed in both branches; if it is not valid JSON, the catch
                    // still answers the callback with the SDK error code and a generic failure
                    // text.
                    JSONObject returnObj = new JSONObject(message);
                    if (errorCode == 0) {
                        // optString yields an empty string for a missing key, so a success message
                        // without these fields still posts, with empty values.
                        String phoneNumber = returnObj.optString("phone_number");
                        String verifyToken = returnObj.optString("verify_token");
                        sessionLogin(mContext, phoneNumber, verifyToken, callback, fr);
                    } else {
                        // The SDK's own msg is passed on when present; otherwise a default retry
                        // prompt is used.
                        String msg = returnObj.optString("msg", "校验失败，请重试");
                        if (callback != null) {
                            callback.loginResult(new VerifyResult(errorCode,msg));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.loginResult(new VerifyResult(errorCode,"登录失败"));
                    }
                }
            }
        });
    }

    /**
     * Posts the encrypted phone number, the verify token, an empty third field and fr. Success
     * yields zybuss and isNewUser mapped to a boolean (1 is true, any other value false). A
     * network error passes null, so callbacks must accept a null result.
     */
    public static void sessionLogin(Context context, String phone_number, String verify_token, final JiguangCallback callback, String fr) {
        Net.post(context,
                Onepasslogin.Input.buildInput(
                        ApiCore.getInstance().encryptString(phone_number),
                        verify_token,
                        "", fr),
                new Net.SuccessListener<Onepasslogin>() {
                    @Override
                    public void onResponse(Onepasslogin response) {
                        if (callback != null) {
                            callback.loginResult(new VerifyResult(response.zybuss,response.isNewUser == 1));
                        }
                    }
                }, new Net.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError volleyError) {
                        if (callback != null) {
                            callback.loginResult(null);
                        }
                    }
                });
    }


    /**
     * 一键登录
     */
    public static void jGuangOauthReg(final Context mContext, final String openid, final String avatar,
                                      final String uname, final Sex sex,
                                      final JiguangBindCallback callback) {

        // Same SDK login as loginAuth, but a success registers and binds through bindSession,
        // using the openid, avatar, uname and sex captured from the arguments.
        LFSuyanManager.getInstance().login(new LFResultListener() {
            @Override
            public void onResult(int errorCode, String message) {
                // the message carries phone number and verify token, so it is not logged
                log.debug("jGuangOauthReg 一键绑定 errorCode = " + errorCode);

                try {
                    JSONObject returnObj = new JSONObject(message);
                    if (errorCode == 0) {
                        String phoneNumber = returnObj.optString("phone_number");
                        String verifyToken = returnObj.optString("verify_token");
                        bindSession(mContext, phoneNumber, openid, verifyToken, avatar, uname, sex, callback);
                    } else {
                        String msg = returnObj.optString("msg", "登录校验失败，请重试");
                        if (callback != null) {
                            // Failure statuses carry success false, the SDK error code and the
                            // text to show; zybuss and the other success fields stay unset.
                            JGOauthregisterStatus jGuangOauthregisterStatus = new JGOauthregisterStatus();
                            jGuangOauthregisterStatus.success = false;
                            jGuangOauthregisterStatus.errorCode = errorCode;
                            jGuangOauthregisterStatus.errorInfo = msg;
                            callback.bindResult(jGuangOauthregisterStatus);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        JGOauthregisterStatus jGuangOauthregisterStatus = new JGOauthregisterStatus();
                        jGuangOauthregisterStatus.success = false;
                        jGuangOauthregisterStatus.errorCode = errorCode;
                        jGuangOauthregisterStatus.errorInfo = "登录校验失败，请重试";
                        callback.bindResult(jGuangOauthregisterStatus);
                    }
                }
            }
        });
    }

    /**
     * SDK login for binding a number to the current account; a success goes to bindSession2, which
     * sends no third-party data.
     */
    public static void userJGuangBind(final Context mContext, final JiguangBindCallback callback) {
        LFSuyanManager.getInstance().login(new LFResultListener() {
            @Override
            public void onResult(int errorCode, String message) {
                // the message carries phone number and verify token, so it is not logged
                log.debug("jGuangOauthReg 一键绑定 errorCode = " + errorCode);
                try {
                    JSONObject returnObj = new JSONObject(message);
                    if (errorCode == 0) {
                        String phoneNumber = returnObj.optString("phone_number");
                        String verifyToken = returnObj.optString("verify_token");
                        bindSession2(mContext, phoneNumber, verifyToken, callback);

                    } else {
                        String msg = returnObj.optString("msg", "登录校验失败，请重试");
                        if (callback != null) {
                            JGOauthregisterStatus jgOauthregisterStatus = new JGOauthregisterStatus();
                            jgOauthregisterStatus.success = false;
                            jgOauthregisterStatus.errorCode = errorCode;
                            jgOauthregisterStatus.errorInfo = msg;
                            callback.bindResult(jgOauthregisterStatus);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        JGOauthregisterStatus jgOauthregisterStatus = new JGOauthregisterStatus();
                        jgOauthregisterStatus.success = false;
                        jgOauthregisterStatus.errorCode = errorCode;
                        jgOauthregisterStatus.errorInfo = "登录验证失败，请重试";
                        callback.bindResult(jgOauthregisterStatus);
                    }
                }
            }
        });
    }


    /**
     * 已登录状态绑定
     */
    static void bindSession2(Context context, String phone_number, String verify_token,
                                     final JiguangBindCallback callback) {
        // Posts only the encrypted number and the verify token; a success reports the phone
        // returned by the server.
        Net.post(context,
                Onepassbind.Input.buildInput(
                        ApiCore.getInstance().encryptString(phone_number),
                        verify_token),
                new Net.SuccessListener<Onepassbind>() {
                    @Override
                    public void onResponse(Onepassbind response) {
                        if (callback != null) {

                            JGOauthregisterStatus jGuangOauthregisterStatus = new JGOauthregisterStatus();
                            jGuangOauthregisterStatus.success = true;
                            jGuangOauthregisterStatus.phone = response.phone;
                            callback.bindResult(jGuangOauthregisterStatus);
                        }
                    }
                }, new Net.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError volleyError) {
                        if (callback != null) {
                            JGOauthregisterStatus jGuangOauthregisterStatus = new JGOauthregisterStatus();
                            jGuangOauthregisterStatus.success = false;
                            // Error code and text come from the NetError, not the SDK, so these
                            // codes have a different origin from those set in the login callbacks.
                            jGuangOauthregisterStatus.errorCode = volleyError.getErrorCode().getErrorNo();
                            jGuangOauthregisterStatus.errorInfo = volleyError.getErrorCode().getErrorInfo();
                            callback.bindResult(jGuangOauthregisterStatus);
                        }
                    }
                });
    }


    /**
     * 一键登录后绑定
     * 通过第三方授权信息注册并绑定手机号
     *
     * @param verify_token 验证 token
     * @param avatar       头像
     * @param uname        昵称
     * @param sex          性别
     */
    static void bindSession(Context context, String phone_number, String openid, String verify_token,
                                    String avatar, String uname, Sex sex,
                                    final JiguangBindCallback callback) {
        // The request combines the third-party openid and profile with the encrypted number.
        // Success copies zybuss, passwordExist and isRegistered from the response into the status.
        Net.post(context,
                Onepassoauthregister.Input.buildInput(
                        openid,
                        ApiCore.getInstance().encryptString(phone_number),
                        verify_token,
                        avatar,
                        uname,
                        sex
                ),
                new Net.SuccessListener<Onepassoauthregister>() {
                    @Override
                    public void onResponse(Onepassoauthregister response) {
                        if (callback != null) {
                            JGOauthregisterStatus jGuangOauthregisterStatus = new JGOauthregisterStatus();
                            jGuangOauthregisterStatus.success = true;
                            jGuangOauthregisterStatus.zybuss = response.zybuss;
                            jGuangOauthregisterStatus.passwordExist = response.passwordExist;
                            jGuangOauthregisterStatus.isRegistered = response.isRegistered;
                            callback.bindResult(jGuangOauthregisterStatus);
                        }
                    }
                }, new Net.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetError volleyError) {
                        if (callback != null) {
                            JGOauthregisterStatus jGuangOauthregisterStatus = new JGOauthregisterStatus();
                            jGuangOauthregisterStatus.success = false;
                            jGuangOauthregisterStatus.errorCode = volleyError.getErrorCode().getErrorNo();
                            jGuangOauthregisterStatus.errorInfo = volleyError.getErrorCode().getErrorInfo();
                            callback.bindResult(jGuangOauthregisterStatus);
                        }
                    }
                });
    }

    /**
     * 检查一键验证是否可用，出错时返回 false
     */
    public static boolean checkVerifyEnable(Context context) {
        boolean statu = false;
        try {
            // The catch takes every Exception type, so runtime failures inside CheckVerifyNet also
            // end as false.
            statu = CheckVerifyNet.checkVerifyEnable(context);
        } catch (Exception e) {
        }
        return statu;
    }

    // operator type of the current network, 0 if it cannot be parsed
    public static int getOperateType(Context context) {
        // Returns the parsed operator type of the current network.
        JSONObject networkTypeJsonObject = AuthnHelper.getInstance(context).getNetworkType(context);
        int operateType = 0;
        try {
            // The dereference and the parse both sit inside the try, so a null network-type
            // object, a missing key (empty string) or a non-numeric value all give 0, while "3"
            // gives 3.
            operateType = Integer.parseInt(networkTypeJsonObject.optString("operatortype"));
        } catch (Exception e) {
        }
        return operateType;
    }

}
