package com.baidu.homework.hybrids.constraint;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.widget.CacheHybridWebView;

/** A screen that hosts a hybrid page. */
public interface HybridContainer {

    void detachWebView(WebViewCache cacheManager);

    void attachWebView(WebViewCache cacheManager);

    /** A callback to answer the page with when the container is resumed. */
    void setResumeCallback(HybridWebView.ReturnCallback callback);

    CacheHybridWebView getContainerWebView();

    void closeContainer();

    /** The route that opened the container, or "". */
    String getSourceRouter();

    /** The key the container is registered under while it lives. */
    default String getContainerKey() {
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}
