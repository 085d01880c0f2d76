/*
 * Answers sqQueryInputContent by asking the KeyBoardPlugin attached to the calling web view to
 * query its input content.
 */
package com.syronix.airclass.live.h5.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.plugin.keyboard.KeyBoardPlugin;
import com.syronix.common.web.WebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "sqQueryInputContent")
public class LiveBaseGetKeyBoardContent extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this,
                changeQuickRedirect, false, 17401,
                new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        ErrorLogger.log("test LiveBaseGetKeyBoardContent  [ jsonObject: " + jsonObject + " ] ");
        // The plugin comes from the show_keyboard_tag that LiveBaseShowKeyBoard sets. If no
        // sqShowKeyBoard call has reached this web view yet, nothing happens. A null web view or
        // null JSON also ends the call silently, and the JSON content is never read.
        WebView webview = callback.getWebview();
        if (webview != null && jsonObject != null) {
            KeyBoardPlugin keyBoardPlugin = (KeyBoardPlugin) webview.getTag(R.id.show_keyboard_tag);
            if (keyBoardPlugin != null) {
                keyBoardPlugin.queryInputContent();
            }
        }
    }
}
