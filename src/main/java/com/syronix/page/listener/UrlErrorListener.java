package com.syronix.page.listener;

import com.syronix.common.web.WebView;

import java.io.IOException;

/** Told of each URL that a page's web view starts to load, and of a URL that could not be loaded. */
public class UrlErrorListener extends UrlLoadListenerDelegate {
    public void onError(WebView view, IOException exception, String url) {
    }
}
