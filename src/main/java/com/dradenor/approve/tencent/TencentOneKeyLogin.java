/*
 * Connects a carrier one-tap login SDK, reached through OneKeyLoginManager.getInstance(), to the
 * OneKeyLoginFlowAdapter contract used by the rest of the login flow. initSDKManager should run
 * first: it applies the debug flag and the stored pre-login timeout, records the app key in mAppId
 * and starts SDK initialization. Each asynchronous step (phone prefetch, token fetch, login, phone
 * binding, third-party registration) registers a listener. That listener logs the raw code and
 * result, emits stats events and, for the timed steps, APM values under LOGIN_APM_LOG, then turns
 * the SDK's code and JSON string into a VerifyResult or JGOauthregisterStatus for the caller.
 * Login, binding and registration hand the extracted token plus mAppId to NetworkHelper, which
 * reports the final outcome to the caller.
 */
package com.dradenor.approve.tencent;

import android.content.Context;

import com.baidu.homework.base.DebugConfig;
import com.baidu.homework.common.log.CommonLog;
import com.baidu.homework.common.stats.StatsLogger;
import com.baidu.homework.uba.api.IUBAService;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.tendinsv.OneKeyLoginManager;
import com.tencent.tendinsv.listener.GetPhoneInfoListener;
import com.tencent.tendinsv.listener.InitListener;
import com.tencent.tendinsv.listener.LoginAuthListener;
import com.dradenor.approve.JGOauthregisterStatus;
import com.dradenor.approve.JiguangBindCallback;
import com.dradenor.approve.JiguangCallback;
import com.dradenor.approve.JiguangRequestCallback;
import com.dradenor.approve.NetworkHelper;
import com.dradenor.approve.OneKeyLoginFlowAdapter;
import com.dradenor.approve.VerifyResult;
import com.dradenor.approve.YKLog;
import com.dradenor.router.ServiceFactory;

import org.json.JSONObject;

public class TencentOneKeyLogin extends OneKeyLoginFlowAdapter {

    /**
     * Each callback writes to this tagged logger last, after the caller has been notified, with a
     * step name, the raw SDK code and the raw result string.
     */
    private static final CommonLog mLog = CommonLog.getLog("TencentOneKey");

    /**
     * Checked at the top of every method: when PatchProxy reports isSupported for the method's
     * index, the call is answered by the redirect and the body is skipped. Methods that return a
     * value unbox and return the redirected result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pre-login timeout handed to the SDK. It starts at 4 and is replaced by
     * setTimeOutForPreLogin. initSDKManager reapplies it, so a value set before init survives
     * initialization.
     */
    private int mDefaultTimeOut = 4;
    /**
     * App key captured by initSDKManager and sent with every token to NetworkHelper; before init
     * it is null, and that null is what gets sent.
     */
    private String mAppId;

    /**
     * Event name shared by every APM report. The second reportApm argument selects the metric: 1
     * init duration, 2 prefetch duration, 3 prefetch outcome, 4 token duration, 5 token outcome.
     */
    public static final String LOGIN_APM_LOG = "onekey_login_apm";

    // 电信
    private static final String CTCC = "CTCC";
    // 联通
    private static final String CUCC = "CUCC";
    // 移动
    private static final String CMCC = "CMCC";

    /**
     * Success code of the loginAuth listener, checked by preGetToken, loginAuth,
     * userBindOneKeyPhone and thirdAccountRegister; it differs from RESULT_CODE_SUCCESS, so the
     * two are not interchangeable.
     */
    public static final int TOKEN_CODE_SUCCESS = 1000;
    /**
     * Success code of the init and phone-info listeners; both translate it to 0 before reaching
     * their callers.
     */
    public static final int RESULT_CODE_SUCCESS = 1022;

    @Override
    public void initSDKManager(Context context, String appKey, final JiguangRequestCallback initCallback) {
        if (PatchProxy.proxy(new Object[]{context, appKey, initCallback}, this, changeQuickRedirect, false, 29313, new Class[]{Context.class, String.class, JiguangRequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Debug mode is applied before init, so the SDK already has it when init runs.
        setDebug(DebugConfig.isDebug());
        // Pushes the stored timeout, which is 4 unless setTimeOutForPreLogin changed it earlier.
        OneKeyLoginManager.getInstance().setTimeOutForPreLogin(mDefaultTimeOut);
        mAppId = appKey;

        // Final so the listener can compute elapsed time: a start at 10000 ms and a callback at
        // 10420 ms yields "420" for GHI_001 and APM metric 1.
        final long initStart = System.currentTimeMillis();
        // The application context is passed, so the SDK holds a context that lives as long as the
        // process rather than the caller's screen.
        OneKeyLoginManager.getInstance().init(context.getApplicationContext(), appKey, new InitListener() {
            // Each anonymous listener has its own redirect field and method index, so its callback
            // can be redirected independently of the enclosing method.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getInitStatus(int code, String result) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), result}, this, changeQuickRedirect, false, 29328, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                String log = "code:" + code + ", result:" + result;
                YKLog.i("Onepass", log);
                StatsLogger.logEvent("LOGIN_ONEPASS_INIT_SDK", new String[]{"result", log});
                long now = System.currentTimeMillis();
                StatsLogger.logEvent("GHI_001", new String[]{"initTime", String.valueOf(now - initStart)});
                // The UBA service is looked up on every callback and may be absent; APM reporting
                // is then skipped, but the caller is still notified.
                IUBAService ubaService = ServiceFactory.getService(IUBAService.class);
                if (ubaService != null) {
                    ubaService.reportApm(LOGIN_APM_LOG, 1, String.valueOf(now - initStart));
                }

                // the callback reports 0 on success
                int callbackCode = code == RESULT_CODE_SUCCESS ? 0 : code;
                // A null callback is allowed, and the result is then only logged. With code 1022
                // the caller gets onResult(0, result); any other code, such as 1023, passes
                // through unchanged.
                if (initCallback != null) {
                    initCallback.onResult(callbackCode, result);
                }
                mLog.log("init:" + code + ":" + result);
            }
        });
    }

    @Override
    public void preGetPhoneInfo(final JiguangCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 29314, new Class[]{JiguangCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        final long preGetPhoneStart = System.currentTimeMillis();
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getPhoneInfoStatus(int code, String result) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), result}, this, changeQuickRedirect, false, 29329, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                String log = "code:" + code + ", result:" + result;
                YKLog.i("Onepass", log);
                StatsLogger.logEvent("LOGIN_ONEPASS_PRE_GET_PHONE", new String[]{"result", log});
                long now = System.currentTimeMillis();
                // Defaults for the failure path. carrier is not assigned below, so VerifyResult
                // receives an empty string on both paths; the operator travels in carrierType
                // instead.
                String token = "";
                String carrier = "";
                int carrierType = 0;
                // APM reports 1 on success, else the raw code
                int apmCode;
                // Keeps the raw SDK code for failures; it is rewritten to 0 only on the success
                // branch further down.
                int resultCode = code;
                // On failure, the SDK's inner code is logged first, and the APM outcome becomes
                // the raw code; on success it becomes 1.
                if (code != RESULT_CODE_SUCCESS) {
                    uploadPreGetPhoneInfoInnerCode(code, result);
                    apmCode = code;
                } else {
                    // Logged only on success, so its errorNum is always 1022.
                    StatsLogger.logEvent("GHI_003", new String[]{"errorNum", ""+code});
                    apmCode = 1;
                }
                // Duration is logged on both outcomes, measured from just before getPhoneInfo to
                // this callback.
                StatsLogger.logEvent("GHI_004", new String[]{"initTime", String.valueOf(now - preGetPhoneStart)});
                IUBAService ubaService = ServiceFactory.getService(IUBAService.class);
                if (ubaService != null) {
                    ubaService.reportApm(LOGIN_APM_LOG, 2, String.valueOf(now - preGetPhoneStart));
                    ubaService.reportApm(LOGIN_APM_LOG, 3, String.valueOf(apmCode));
                }
                // Parsing comes after all reports, so stats and APM values go out even when the
                // JSON is malformed.
                if (code == RESULT_CODE_SUCCESS) {
                    resultCode = 0;
                    try {
                        JSONObject object = new JSONObject(result);
                        // The "number" field is what VerifyResult receives as its token; optString
                        // yields an empty string when the field is missing.
                        token = object.optString("number");
                        String tencentCarrier = object.optString("telecom");
                        // A telecom value of "CMCC" gives carrierType 1; an unknown or missing
                        // value gives 0.
                        carrierType = transformOperatorInt(tencentCarrier);
                    } catch (Exception e) {
                        // A parse failure leaves resultCode at 0 with whatever was filled before
                        // the exception, so the caller still sees success.
                        e.printStackTrace();
                    }
                }
                if (callback != null) {
                    callback.loginResult(new VerifyResult(resultCode, carrier, token, carrierType));
                }
                mLog.log("preGetPhone:" + code + ":" + result);
            }
        });
    }

    /**
     * Logs GHI_002 for a failed prefetch, preferring the SDK's innerCode from the result JSON.
     */
    private void uploadPreGetPhoneInfoInnerCode(int responseCode, String result) {
        if (PatchProxy.proxy(new Object[]{new Integer(responseCode), result}, this, changeQuickRedirect, false, 29315, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        int errorCode = responseCode;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A result of {"innerCode":20001} with responseCode 1023 logs 20001; JSON without
            // innerCode logs 1023.
            errorCode = jsonObject.optInt("innerCode", responseCode);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so the event is logged even when the result is not JSON; errorCode then
            // still holds responseCode.
            StatsLogger.logEvent("GHI_002", new String[]{"errorNum", ""+errorCode});
        }
    }

    /**
     * Runs the SDK's loginAuth and returns the token to the caller without contacting the server;
     * loginAuth below makes the same SDK call but exchanges the token through
     * NetworkHelper.tokenLogin.
     */
    @Override
    public void preGetToken(final JiguangCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 29316, new Class[]{JiguangCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        final long getTokenStart = System.currentTimeMillis();
        OneKeyLoginManager.getInstance().loginAuth(new LoginAuthListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getLoginTokenStatus(int code, String result) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), result}, this, changeQuickRedirect, false, 29330, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                String log = "code:" + code + ", result:" + result;
                YKLog.i("Onepass", log);
                StatsLogger.logEvent("LOGIN_ONEPASS_PRE_GET_TOKEN", new String[]{"result", log});
                long now = System.currentTimeMillis();
                // APM reports 1 on success, else the raw code
                int apmCode = 1;
                // With code 1000 the caller gets VerifyResult(0, token). apmCode follows only the
                // SDK code, so a 1000 whose JSON cannot be parsed still reports 1 while the caller
                // receives the raw code.
                if (code == TOKEN_CODE_SUCCESS) {
                    StatsLogger.logEvent("GHI_005", new String[]{"errorNum", ""+code});
                    try {
                        JSONObject obj = new JSONObject(result);
                        // A missing "token" field gives an empty string, which is still delivered
                        // with code 0.
                        String token = obj.optString("token");
                        if (callback != null) {
                            callback.loginResult(new VerifyResult(0, token));
                        }
                    } catch (Exception e) {
                        if (callback != null) {
                            callback.loginResult(new VerifyResult(code, result));
                        }
                    }
                } else {
                    // GHI_005 marks token success and GHI_006 token failure, each with the raw
                    // code; loginAuth uses the same pair.
                    StatsLogger.logEvent("GHI_006", new String[]{"errorNum", ""+code});
                    if (callback != null) {
                        callback.loginResult(new VerifyResult(code, result));
                    }
                    apmCode = code;
                }

                // Uses metrics 4 and 5, the same as loginAuth, so both token paths land in the
                // same APM series.
                IUBAService ubaService = ServiceFactory.getService(IUBAService.class);
                if (ubaService != null) {
                    ubaService.reportApm(LOGIN_APM_LOG, 4, String.valueOf(now - getTokenStart));
                    ubaService.reportApm(LOGIN_APM_LOG, 5, String.valueOf(apmCode));
                }
                mLog.log("preGetToken:" + code + ":" + result);
            }
        });
    }

    /**
     * Obtains a carrier token through the SDK's loginAuth and, on success, logs the user in by
     * passing the token, mAppId and the from tag to NetworkHelper.tokenLogin, which then notifies
     * callback; SDK failures are reported to callback directly.
     */
    @Override
    public void loginAuth(final Context context, final JiguangCallback callback, final String from) {
        if (PatchProxy.proxy(new Object[]{context, callback, from}, this, changeQuickRedirect, false, 29317, new Class[]{Context.class, JiguangCallback.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        final long getTokenStart = System.currentTimeMillis();
        OneKeyLoginManager.getInstance().loginAuth(new LoginAuthListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getLoginTokenStatus(int code, String result) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), result}, this, changeQuickRedirect, false, 29331, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                String log = "code:" + code + ", result:" + result;
                YKLog.i("Onepass", log);
                StatsLogger.logEvent("LOGIN_ONEPASS_LOGIN_AUTH", new String[]{"result", log});
                long now = System.currentTimeMillis();
                // APM reports 1 on success, else the raw code
                int apmCode = 1;
                if (code == TOKEN_CODE_SUCCESS) {
                    StatsLogger.logEvent("GHI_005", new String[]{"errorNum", ""+code});
                    try {
                        JSONObject obj = new JSONObject(result);
                        String token = obj.optString("token");

                        // No callback is made on this path; tokenLogin receives callback and from
                        // and delivers the final result. mAppId must already have been set by
                        // initSDKManager.
                        NetworkHelper.tokenLogin(context, token, mAppId, callback, from);
                    } catch (Exception e) {
                        // An exception from parsing, or one thrown synchronously by tokenLogin,
                        // lands here and is reported with the raw SDK code and result.
                        if (callback != null) {
                            callback.loginResult(new VerifyResult(code, result));
                        }
                    }
                } else {
                    StatsLogger.logEvent("GHI_006", new String[]{"errorNum", ""+code});
                    if (callback != null) {
                        callback.loginResult(new VerifyResult(code, result));
                    }
                    apmCode = code;
                }

                IUBAService ubaService = ServiceFactory.getService(IUBAService.class);
                if (ubaService != null) {
                    ubaService.reportApm(LOGIN_APM_LOG, 4, String.valueOf(now - getTokenStart));
                    ubaService.reportApm(LOGIN_APM_LOG, 5, String.valueOf(apmCode));
                }
                mLog.log("loginAuth:" + code + ":" + result);
            }
        });
    }

    /**
     * Only forwards to the SDK; this class keeps no cache of its own.
     */
    @Override
    public void clearGetPhoneInfoCache(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 29318, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        OneKeyLoginManager.getInstance().clearScripCache(context);
    }

    @Override
    public int getOperatorType(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 29319, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Maps the SDK's operator string through the same table used for the prefetch result.
        return transformOperatorInt(OneKeyLoginManager.getInstance().getOperatorType(context));
    }

    @Override
    public void setDebug(boolean isDebug) {
        if (PatchProxy.proxy(new Object[]{new Byte(isDebug ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29320, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        OneKeyLoginManager.getInstance().setDebug(isDebug);
    }

    @Override
    public void setTimeOutForPreLogin(int timeOut) {
        if (PatchProxy.proxy(new Object[]{new Integer(timeOut)}, this, changeQuickRedirect, false, 29321, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored as well as applied, so a later initSDKManager reapplies this value instead of 4.
        mDefaultTimeOut = timeOut;
        OneKeyLoginManager.getInstance().setTimeOutForPreLogin(timeOut);
    }

    /**
     * Maps the operator string to 1, 2 or 3, else 0. Calling equals on the constants means a null
     * operator returns 0 without throwing; "CUCC", for example, gives 2.
     */
    private int transformOperatorInt(String operator) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{operator}, this, changeQuickRedirect, false, 29322, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // 移动1、联通2、电信3
        if (CMCC.equals(operator)) {
            return 1;
        } else if (CUCC.equals(operator)){
            return 2;
        } else if (CTCC.equals(operator)) {
            return 3;
        } else {
            return 0;
        }
    }

    /**
     * Fetches a carrier token and asks NetworkHelper.userBindPhone to bind that phone to the
     * current account. Unlike the login methods, it records no timing, GHI or APM data, only the
     * LOGIN_ONEPASS_USER_BIND event.
     */
    @Override
    public void userBindOneKeyPhone(final Context context, final JiguangBindCallback bindCallback) {
        if (PatchProxy.proxy(new Object[]{context, bindCallback}, this, changeQuickRedirect, false, 29323, new Class[]{Context.class, JiguangBindCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        OneKeyLoginManager.getInstance().loginAuth(new LoginAuthListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getLoginTokenStatus(int code, String result) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), result}, this, changeQuickRedirect, false, 29332, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                String log = "code:" + code + ", result:" + result;
                YKLog.i("Onepass", log);
                StatsLogger.logEvent("LOGIN_ONEPASS_USER_BIND", new String[]{"result", log});
                // This path's only success code is 1000; any other code fails the bind without a
                // server call.
                if (code == TOKEN_CODE_SUCCESS) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        String token = obj.optString("token");

                        // On success, bindCallback is handed on and receives its result from
                        // userBindPhone, not from this listener.
                        NetworkHelper.userBindPhone(context, token, mAppId, bindCallback);
                    } catch (Exception e) {
                        // A parse error, or an exception from userBindPhone, produces a fixed
                        // user-facing message; errorCode is 1000 here, because only the success
                        // branch reaches this catch.
                        if (bindCallback != null) {
                            JGOauthregisterStatus status = new JGOauthregisterStatus();
                            status.success = false;
                            status.errorCode = code;
                            status.errorInfo = "登录验证失败，请重试";
                            bindCallback.bindResult(status);
                        }
                    }
                } else {
                    // An SDK failure forwards the raw result string as errorInfo and the SDK code
                    // as errorCode.
                    if (bindCallback != null) {
                        JGOauthregisterStatus status = new JGOauthregisterStatus();
                        status.success = false;
                        status.errorCode = code;
                        status.errorInfo = result;
                        bindCallback.bindResult(status);
                    }
                }
                mLog.log("userBindOneKeyPhone:" + code + ":" + result);
            }
        });
    }

    /**
     * Works like userBindOneKeyPhone, but on success registers a third-party account: openid,
     * avatar, uname and sex are captured as finals and forwarded with the token and mAppId.
     */
    @Override
    public void thirdAccountRegister(final Context context, final String openid, final String avatar, final String uname, final Sex sex, final JiguangBindCallback bindCallback) {
        if (PatchProxy.proxy(new Object[]{context, openid, avatar, uname, sex, bindCallback}, this, changeQuickRedirect, false, 29324, new Class[]{Context.class, String.class, String.class, String.class, Sex.class, JiguangBindCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        OneKeyLoginManager.getInstance().loginAuth(new LoginAuthListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getLoginTokenStatus(int code, String result) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), result}, this, changeQuickRedirect, false, 29333, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                String log = "code:" + code + ", result:" + result;
                YKLog.i("Onepass", log);
                StatsLogger.logEvent("LOGIN_ONEPASS_THIRD_REGISTER", new String[]{"result", log});
                if (code == TOKEN_CODE_SUCCESS) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        String token = obj.optString("token");

                        // NetworkHelper receives openid before the token; bindCallback gets its
                        // result from there on this path.
                        NetworkHelper.thirdAccountRegister(context, openid, token, mAppId, avatar, uname, sex, bindCallback);
                    } catch (Exception e) {
                        // As in the bind flow, errorCode is 1000 and a fixed message replaces the
                        // raw result.
                        if (bindCallback != null) {
                            JGOauthregisterStatus status = new JGOauthregisterStatus();
                            status.success = false;
                            status.errorCode = code;
                            status.errorInfo = "登录验证失败，请重试";
                            bindCallback.bindResult(status);
                        }
                    }
                } else {
                    if (bindCallback != null) {
                        JGOauthregisterStatus status = new JGOauthregisterStatus();
                        status.success = false;
                        status.errorCode = code;
                        status.errorInfo = result;
                        bindCallback.bindResult(status);
                    }
                }
                mLog.log("thirdAccountRegister:" + code + ":" + result);
            }
        });
    }

    /**
     * Reports whether the SDK counts at least one SIM.
     */
    @Override
    public boolean haveSimCard(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 29325, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // A count of 0 gives false; 1 or 2 gives true.
        return OneKeyLoginManager.getInstance().currentSimCounts(context) > 0;
    }
}
