package com.dradenor.approve;

import android.content.Context;

import com.baidu.sapi2.social.config.Sex;

/**
 * The app's one-key endpoints for an SDK that hands over a carrier token instead of the phone
 * number: the token goes as the verify token, with no phone (the server reads it from the token).
 * The app id names the SDK's app to the carrier, not to these endpoints, so it is not sent.
 */
public final class NetworkHelper {
    private NetworkHelper() {
    }

    public static void tokenLogin(Context context, String token, String appId, JiguangCallback callback, String from) {
        LaunchUtil.sessionLogin(context, "", token, callback, from);
    }

    public static void userBindPhone(Context context, String token, String appId, JiguangBindCallback callback) {
        LaunchUtil.bindSession2(context, "", token, callback);
    }

    public static void thirdAccountRegister(Context context, String openid, String token, String appId, String avatar, String uname, Sex sex, JiguangBindCallback callback) {
        LaunchUtil.bindSession(context, "", openid, token, avatar, uname, sex, callback);
    }
}
