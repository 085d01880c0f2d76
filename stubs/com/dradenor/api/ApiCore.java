// Stand-in for the app maker's native API library (libApiCore), which encrypts values such as the
// phone number for the login API with a key inside the native code. That library can't be had: the
// value goes Base64-encoded (UTF-8), and the replacement server reads it back the same way.
package com.dradenor.api;

import java.nio.charset.StandardCharsets;

public final class ApiCore {
    private static final ApiCore INSTANCE = new ApiCore();

    private ApiCore() {
    }

    public static ApiCore getInstance() {
        return INSTANCE;
    }

    public String encryptString(String value) {
        return value == null ? "" : CustomBase64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The update check: asks the app's upgrade endpoint and answers the newer version (with the
     * package url the server names) or an empty one; errors answer the empty one too.
     */
    public void checkAppUpdate(android.content.Context context, String model, int type,
                               final com.baidu.homework.base.Callback<com.dradenor.api.entity.CheckAppUpdateStatus> callback,
                               Object unused) {
        com.baidu.homework.common.net.RequestSender.send(context,
                new com.baidu.homework.activity.live.update.AppRequestUpdateInfo.Input("app", com.baidu.homework.base.BaseApplication.getVersionName()),
                new com.baidu.homework.common.net.RequestSender.ResponseListener<com.baidu.homework.activity.live.update.AppRequestUpdateInfo.UpgradeInfo>() {
                    @Override
                    public void onResponse(com.baidu.homework.activity.live.update.AppRequestUpdateInfo.UpgradeInfo info) {
                        com.dradenor.api.entity.CheckAppUpdateStatus status = new com.dradenor.api.entity.CheckAppUpdateStatus();
                        if (info != null && info.hasUpgrade == 1) {
                            status.apkUrl = info.apkUrl;
                            status.forceUp = info.forceUp;
                            status.version = info.version;
                            status.desc = info.desc;
                        }
                        callback.callback(status);
                    }
                }, new com.baidu.homework.common.net.RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.baidu.homework.common.net.ApiResponse error) {
                        callback.callback(new com.dradenor.api.entity.CheckAppUpdateStatus());
                    }
                });
    }

    /** Asks the login API to send a code for the phone (type 1: login). */
    public com.android.volley.Request<com.dradenor.api.entity.TokenLoginGetTokenStatus> tokenLoginGetToken(android.content.Context context,
            String phone, int type, String extra, com.baidu.homework.base.Callback callback, com.baidu.homework.common.net.Net.ErrorListener error) {
        return send(context, com.dradenor.api.entity.TokenLoginGetTokenStatus.class, "/session/submit/tokengettoken", callback, error,
                "phone", phone, "type", String.valueOf(type), "extra", extra);
    }

    /** Asks whether the user's own SMS with the code has arrived. */
    public com.android.volley.Request<com.dradenor.api.entity.TokenCheckStatus> tokenCheck(android.content.Context context, String phone,
            com.baidu.homework.base.Callback callback, com.baidu.homework.common.net.Net.ErrorListener error) {
        return send(context, com.dradenor.api.entity.TokenCheckStatus.class, "/session/submit/tokencheck", callback, error, "phone", phone);
    }

    /** Logs in (registering a new phone) with the code; the invite code and the last phone go along. */
    public com.android.volley.Request<com.dradenor.api.entity.TokenLoginStatus> tokenLogin(android.content.Context context, String phone,
            String code, int type, String inviteCode, String lastPhone, com.baidu.homework.base.Callback callback,
            com.baidu.homework.common.net.Net.ErrorListener error) {
        return send(context, com.dradenor.api.entity.TokenLoginStatus.class, "/session/submit/tokenlogin", callback, error,
                "phone", phone, "code", code, "type", String.valueOf(type), "inviteCode", inviteCode, "lastPhone", lastPhone);
    }

    /** What the phone number is to the login API (CheckPhoneStatus). */
    public com.android.volley.Request<com.dradenor.api.entity.CheckPhoneStatus> checkPhoneStatus(android.content.Context context, String phone,
            com.baidu.homework.base.Callback<com.dradenor.api.entity.CheckPhoneStatus> callback, com.baidu.homework.common.net.Net.ErrorListener error) {
        return send(context, com.dradenor.api.entity.CheckPhoneStatus.class, "/session/submit/checkphone", callback, error, "phone", phone);
    }

    /** Logs in with the phone and the password's hash; the answer's result is the user. */
    public com.android.volley.Request<com.syronix.suyang.login.bean.UserInfo> sessionLogin(android.content.Context context, String phone,
            String passwordHash, final com.baidu.homework.base.Callback<com.dradenor.api.entity.CommonStatus> callback,
            com.baidu.homework.common.net.Net.ErrorListener error) {
        return send(context, com.syronix.suyang.login.bean.UserInfo.class, "/session/submit/login", data -> {
            com.dradenor.api.entity.CommonStatus status = new com.dradenor.api.entity.CommonStatus();
            status.result = (com.syronix.suyang.login.bean.UserInfo) data;
            callback.callback(status);
        }, error, "phone", phone, "password", passwordHash);
    }

    /** A third-party login (type weixin or qq) with its code or token. */
    public com.android.volley.Request<com.dradenor.api.entity.SetAccessTokenStatus> setAccessToken(android.content.Context context,
            String weChatCode, String qqAccessToken, String qqOpenId, String weChatUnionId, long qqExpireTime, String type,
            com.baidu.homework.base.Callback callback, com.baidu.homework.common.net.Net.ErrorListener error) {
        return send(context, com.dradenor.api.entity.SetAccessTokenStatus.class, "/session/submit/setaccesstoken", callback, error,
                "type", type, "code", weChatCode, "accessToken", qqAccessToken, "openId", qqOpenId, "unionId", weChatUnionId,
                "expireTime", String.valueOf(qqExpireTime));
    }

    @SuppressWarnings("unchecked")
    private static <T> com.android.volley.Request<T> send(android.content.Context context, final Class<T> type, final String url,
            final com.baidu.homework.base.Callback callback, com.baidu.homework.common.net.Net.ErrorListener error, final String... params) {
        com.baidu.homework.common.net.model.v1.common.InputBase input = new com.baidu.homework.common.net.model.v1.common.InputBase() {
            {
                __aClass = type;
                __url = url;
                __method = METHOD_POST;
            }

            @Override
            public java.util.Map<String, Object> getParams() {
                java.util.Map<String, Object> map = new java.util.HashMap<>();
                for (int i = 0; i + 1 < params.length; i += 2) {
                    map.put(params[i], params[i + 1] == null ? "" : params[i + 1]);
                }
                return map;
            }
        };
        return com.baidu.homework.common.net.Net.post(context, input, new com.baidu.homework.common.net.Net.SuccessListener<T>() {
            @Override
            public void onResponse(T response) {
                callback.callback(response);
            }
        }, error);
    }
}
