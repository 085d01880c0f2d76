/*
 * Adds an over-scroll listener to CacheHybridWebView. The web view supplies its own callback
 * client, which first runs the default over-scroll handling. It then passes each event, with the
 * same arguments, to the OverScrollCallback set through setHybridWebviewCallback. Only one
 * listener is held: a new one replaces the old, and null stops the forwarding.
 */
package com.baidu.homework.hybrids.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.WebViewCallbackClient;
import com.syronix.common.web.WebView;
import com.syronix.widget.CacheHybridWebView;

public class KidCacheHybridWebView
        extends CacheHybridWebView {
    OverScrollCallback callback;

    public KidCacheHybridWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public KidCacheHybridWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public KidCacheHybridWebView(Context context, boolean flag) {
        super(context, flag);
    }

    public KidCacheHybridWebView(Context context) {
        super(context);
    }

    @Override
    protected WebViewCallbackClient createCallbackClient() {
        return new WebView.DefaultCallbackClient() {
            @Override
            public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
                super.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
                // The field is read on each event, not captured when the client is built, so a
                // listener set later still receives every later over-scroll.
                if (KidCacheHybridWebView.this.callback != null) {
                    KidCacheHybridWebView.this.callback.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
                }
            }
        };
    }

    public void setHybridWebviewCallback(OverScrollCallback callback) {
        this.callback = callback;
    }

    public static abstract interface OverScrollCallback {
        public abstract void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view);
    }
}
