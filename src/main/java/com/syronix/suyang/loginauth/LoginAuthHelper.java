package com.syronix.suyang.loginauth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.homework.base.BaseApplication;

/**
 * The third-party login state: the WeChat authorisation answer (code and union id; none until a WeChat app
 * answers) and the QQ token, kept for the login page.
 */
public final class LoginAuthHelper {
    private static String weChatCode = "";
    private static String weChatUnionId = "";

    private LoginAuthHelper() {
    }

    /** A new login attempt: forgets the last WeChat answer. */
    public static void init() {
        weChatCode = "";
        weChatUnionId = "";
    }

    /** Drops a saved QQ token that has expired. */
    public static void prepare() {
        SharedPreferences prefs = prefs();
        if (prefs.getLong("qq_expire", 0) < System.currentTimeMillis()) {
            prefs.edit().remove("qq_open_id").remove("qq_token").remove("qq_expire").apply();
        }
    }


    public static boolean isWeChatAuthFailed() {
        return TextUtils.isEmpty(weChatCode);
    }

    public static String getWeChatCode() {
        return weChatCode;
    }

    public static String getWeChatUnionId() {
        return weChatUnionId;
    }

    public static void saveQQToken(String openId, String token, String expiresIn) {
        prefs().edit().putString("qq_open_id", openId).putString("qq_token", token)
                .putLong("qq_expire", Long.parseLong(toExpireTime(expiresIn))).apply();
    }

    /** The time (ms) a token given for expiresIn seconds runs out; now for an empty or bad value. */
    public static String toExpireTime(String expiresIn) {
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        return String.valueOf(System.currentTimeMillis() + seconds * 1000);
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getApplication().getSharedPreferences("login_auth", Context.MODE_PRIVATE);
    }
}
