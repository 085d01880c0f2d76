// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves. No QQ client can be
// reached here, so a share is checked and kept (lastShare) and then answered as the SDK answers
// when QQ is not installed: onError with code -6.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class Tencent {
    public static final int ERROR_NOT_INSTALLED = -6;

    private static Bundle lastShare;
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        send(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        send(params, listener);
    }

    private void send(Bundle params, IUiListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onError(new UiError(-1, "no app id", null));
            return;
        }
        lastShare = new Bundle(params);
        listener.onError(new UiError(ERROR_NOT_INSTALLED, "未安装QQ", null));
    }

    /** The result of a QQ screen comes back only from the QQ client, which is never there. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** What the last share handed to QQ. */
    public static Bundle lastShare() {
        return lastShare;
    }
}
