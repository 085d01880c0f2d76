// Stand-in for the Weibo open SDK (com.sina.weibo.sdk), which no registry serves: a login token, valid while it has a token string and has not expired.
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

public class Oauth2AccessToken {
    public String accessToken;
    public long expiresTime;

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(accessToken) && System.currentTimeMillis() < expiresTime;
    }
}
