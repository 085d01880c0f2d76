package com.syronix.kid.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syronix.widget.CacheHybridWebView;

/** The kid pages' web view: it tells its callback where it is scrolled, so pull refresh starts only at the top. */
public class KidCacheHybridWebView extends CacheHybridWebView {
    public interface HybridWebviewCallback {
        void onWebViewScroll(int webviewType, int scrollTop, boolean canPull, boolean canPullPlus, View webviewRea);
    }

    private HybridWebviewCallback callback;

    public KidCacheHybridWebView(Context context) {
        super(context);
    }

    public KidCacheHybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHybridWebviewCallback(HybridWebviewCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback != null) {
            callback.onWebViewScroll(0, t, t == 0, t == 0, this);
        }
    }
}
