/*
 * Handles the "ShowKeyboard" web action. It sets the window to resize when the keyboard opens and
 * gives focus to the page's web view when the host is a BaseCacheHybridActivity. It then asks for
 * the soft keyboard 300 ms later through the decor view. Status 0 goes back to the page at once,
 * before the delayed request runs, so it confirms the request and not that the keyboard is
 * showing.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.SoftInputUtils;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.annotation.FeAction;
import com.dradenor.ble.util.ExtensionsKt;

import org.json.JSONObject;

@FeAction(name = "ShowKeyboard")
public final class ShowKeyboardAction extends WebAction {
    @Override
    public void onAction(final Activity activity, JSONObject params, HybridWebView.JsCallback callback) {
        if (activity != null) {
            // With adjust-resize the content area shrinks while the keyboard is open, so the
            // focused field in the page can stay visible.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (activity instanceof BaseCacheHybridActivity) {
                CacheHybridWebView webView = ((BaseCacheHybridActivity) activity).getWebView();
                if (webView != null) {
                    webView.requestFocus();
                }
            }
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                Runnable runnable = new Runnable() {
                    @Override
                    public final void run() {
                        SoftInputUtils.showSoftInput(activity);
                    }
                };
                if (decorView != null) {
                    // If the decor view is null the runnable is never posted and no keyboard
                    // opens, yet the callback below still reports 0.
                    decorView.postDelayed(runnable, 300);
                }
            }
            if (callback != null) {
                callback.call(ExtensionsKt.feCallback(0));
            }
        }
    }
}
