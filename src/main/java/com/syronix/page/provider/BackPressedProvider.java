package com.syronix.page.provider;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;

/** The back key on a hybrid page: the web view's history first. */
public class BackPressedProvider {
    /** Whether the back key was used up here; else the page closes. */
    public boolean onBackPressed(Activity activity, HybridWebView webView) {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
