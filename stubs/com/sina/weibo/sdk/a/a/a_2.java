// Stand-in for the Weibo open SDK (com.sina.weibo.sdk), which no registry serves, under its shipped short name: the
// single-sign-on handler that takes the result of the Weibo login screen.
package com.sina.weibo.sdk.a.a;

import android.content.Intent;

public class a_2 {
    /** Hands on the login screen's result; without a Weibo client there is none to read. */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
