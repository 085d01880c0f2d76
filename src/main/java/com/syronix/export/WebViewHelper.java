package com.syronix.export;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** The settings every app web view gets: scripts, DOM storage, and pages fitted to the view. */
public final class WebViewHelper {
    private WebViewHelper() {
    }

    /** webViewType 1 is a page inside a small native window; it keeps its own size. */
    /** Sets up a page's web view for its type (the same as setup). */
    public static void attach(WebView view, int webViewType) {
        setup(view, webViewType);
    }

    public static void setup(WebView view, int webViewType) {
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(webViewType != 1);
        settings.setLoadWithOverviewMode(webViewType != 1);
    }

    public static void initWebView(WebView view, int webViewType) {
        setup(view, webViewType);
    }
}
