package com.baidu.homework.base;

import com.baidu.homework.common.ui.widget.HybridWebView;

/**
 * Told when the number of hybrid web views changes: those attached to a window, and those alive in
 * memory. Registered with {@link HybridWebView#addWebViewListener}.
 */
public abstract class WebViewListener {
    public void notifyWebViewNumChangeOnAttachedWindow(HybridWebView hybridWebView, int webviewCount, boolean onMain) {
    }

    public void notifyWebViewNumChangeOnMemory(HybridWebView hybridWebView, int webviewCount, boolean onMain) {
    }
}
