/*
 * Declares a WebAction subclass with a hot-patch hook. Its onAction receives the activity, the
 * request JSON and a callback, and its body is empty.
 */
package com.dradenor.yk.js.files;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

public final class DownloadFileAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject data, HybridWebView.Callback2 callback) {

    }

}
