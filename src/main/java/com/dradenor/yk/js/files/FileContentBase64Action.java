/*
 * Handles the file_getContent web call by reading a path from the request JSON. A missing or empty
 * path gets a 400 response. Otherwise the path and callback go to FileUtil.getContentAsync, which
 * resolves the file, encodes it and answers asynchronously.
 */
package com.dradenor.yk.js.files;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.yk.js.files.impl.FileUtil;
import com.dradenor.yk.js.model.JSResponse;
import com.dradenor.yk.js.util.YiKeJSLog;

import org.json.JSONObject;

@FeAction(name = "file_getContent")
public final class FileContentBase64Action extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = "FileContentBase64Action";
    public static final Companion Companion = new Companion();

    @Override
    public void onAction(Activity activity, JSONObject data, HybridWebView.Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{activity,data,callback}, this, changeQuickRedirect, false, 49780, new Class[]{Activity.class,JSONObject.class, HybridWebView.Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without an activity the call returns silently, and the callback receives nothing.
        if (activity == null) {
            return;
        }
        // optString returns an empty string for an absent key, and null data gives null, so both
        // cases reach the 400 branch below.
        String path = data == null ? null : data.optString("path");
        YiKeJSLog.INSTANCE.getLogger().d(TAG, "获取base64 PATH:" + path);
        if (TextUtils.isEmpty(path)) {
            if (callback != null) {
                JSResponse.Companion.response(callback, 400);
            }
            return;
        }
        FileUtil.INSTANCE.getContentAsync(path, callback);
    }

    /**
     * Holds no members; its single instance is the Companion field above.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
