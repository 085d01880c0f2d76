// Stand-in for the APM SDK's WebView monitor (com.bytedance.android.monitor.webview), which no
// registry serves: it keeps the last url each monitored page loaded.
package com.bytedance.android.monitor.webview;

import android.webkit.WebView;

import java.util.WeakHashMap;

public final class WebViewMonitorHelper {
    private static final WebViewMonitorHelper INSTANCE = new WebViewMonitorHelper();
    private final WeakHashMap<WebView, String> urls = new WeakHashMap<>();

    public static WebViewMonitorHelper getInstance() {
        return INSTANCE;
    }

    public void onLoadUrl(WebView webView, String url) {
        urls.put(webView, url);
    }

    public String getLoadedUrl(WebView webView) {
        return urls.get(webView);
    }
}
