package com.syronix.page.listener;

import com.syronix.common.web.WebView;
import com.syronix.widget.CacheHybridWebView;

/** Told of each URL that a container's web view starts to load. */
public class UrlLoadListenerDelegate implements CacheHybridWebView.UrlLoadListener {
    @Override
    public void onStart(WebView webView, String url) {
    }
}
