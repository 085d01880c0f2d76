package com.syronix.page;

import com.syronix.widget.CacheHybridWebView;

/** Loads a hybrid page's URL into its web view. */
public class UrlLoader {
    public void loadUrl(CacheHybridWebView webView, String url) {
        webView.loadPage(url);
    }
}
