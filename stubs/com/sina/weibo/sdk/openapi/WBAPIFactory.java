// Stand-in for the Weibo open SDK (com.sina.weibo.sdk), which no registry serves. No Weibo client nor its web login can be reached here:
// a login answers "not installed", a share is kept (lastMessage) and its result is read back from
// the result intent ("_weibo_resp_errcode": 0 done, 1 cancelled, else failed) as the SDK does.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public final class WBAPIFactory {
    public static final String RESULT_CODE = "_weibo_resp_errcode";

    private static WeiboMultiMessage lastMessage;

    private WBAPIFactory() {
    }

    public static WeiboMultiMessage lastMessage() {
        return lastMessage;
    }

    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            private AuthInfo authInfo;

            @Override
            public void registerApp(Context c, AuthInfo info) {
                authInfo = info;
            }

            @Override
            public void authorize(Activity activity, WbAuthListener listener) {
                listener.onError(new UiError(-1, authInfo == null ? "app not registered" : "Weibo is not installed", null));
            }

            @Override
            public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
            }

            @Override
            public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
                lastMessage = message;
            }

            @Override
            public void doResultIntent(Intent data, WbShareCallback callback) {
                if (data == null || !data.hasExtra(RESULT_CODE)) {
                    return;
                }
                int code = data.getIntExtra(RESULT_CODE, -1);
                if (code == 0) {
                    callback.onComplete();
                } else if (code == 1) {
                    callback.onCancel();
                } else {
                    callback.onError(new UiError(code, data.getStringExtra("_weibo_resp_errstr"), null));
                }
            }
        };
    }
}
