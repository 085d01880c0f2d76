package com.syronix.page.listener;

import android.graphics.Bitmap;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.common.web.WebView;

/** A hybrid page's load events: started, finished and failed. */
public class PageStatusListener extends HybridWebView.PageStatusListener {
    /** Whether the page that loads now has failed. */
    protected boolean isReceivedError;

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        isReceivedError = false;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        isReceivedError = true;
    }

    /** A page resource that had failed loaded on a retry. */
    public void onFeResourceRetrySuccess() {
    }
}
