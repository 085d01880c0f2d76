// Stand-in for the Weibo open SDK (com.sina.weibo.sdk), which no registry serves: keeps the login token in the app's preferences.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;

public final class AccessTokenHelper {
    private static final String PREFS = "com_weibo_sdk_android";

    private AccessTokenHelper() {
    }

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("access_token", token.accessToken).putLong("expires_in", token.expiresTime).apply();
    }

    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.accessToken = prefs.getString("access_token", "");
        token.expiresTime = prefs.getLong("expires_in", 0);
        return token;
    }
}
