// Stand-in for the Weibo open SDK (com.sina.weibo.sdk), which no registry serves, named here by its use: the
// single-sign-on handler that takes the result of the Weibo login screen.
package com.sina.weibo.sdk.auth.sso;

import android.content.Intent;

public class SsoHandler {
    /** Hands on the login screen's result; without a Weibo client there is none to read. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
