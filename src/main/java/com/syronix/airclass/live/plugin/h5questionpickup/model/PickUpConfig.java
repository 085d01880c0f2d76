package com.syronix.airclass.live.plugin.h5questionpickup.model;

import com.syronix.widget.CacheHybridWebView;

/** The pick-up page being shown: its web view. */
public class PickUpConfig {
    /** The page's show mode when nothing else is asked: scaled in over the room. */
    public static final int DEFAULT_MODE = 0;
    private final CacheHybridWebView webView;

    public PickUpConfig(CacheHybridWebView webView) {
        this.webView = webView;
    }

    public CacheHybridWebView getWebView() {
        return webView;
    }
}
