package com.syronix.page.web;

import android.graphics.Bitmap;

import com.syronix.common.web.WebView;

/** What a hybrid fragment hears of its page's loads. */
public class PageWebViewClient {
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
