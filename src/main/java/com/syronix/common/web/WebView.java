package com.syronix.common.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.sdk.WebViewCallbackClient;

/**
 * The app's web view base: the system WebView (the build carries no other web engine). Its touch
 * and scroll calls go through a callback client, which subclasses replace through
 * {@link #createCallbackClient()}; {@link DefaultCallbackClient} does what the view does by itself.
 */
public class WebView extends android.webkit.WebView {
    private WebViewCallbackClient callbackClient;

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The view that renders the page. */
    public android.webkit.WebView getWebViewImpl() {
        return this;
    }

    /** Runs a javascript: url in the page, on the main thread. */
    public void loadJavascriptUrl(String js) {
        post(() -> loadUrl(js));
    }

    protected WebViewCallbackClient createCallbackClient() {
        return new DefaultCallbackClient();
    }

    private WebViewCallbackClient client() {
        if (callbackClient == null) {
            callbackClient = createCallbackClient();
        }
        return callbackClient;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return client().onTouchEvent(event, this);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return client().overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return client().dispatchTouchEvent(event, this);
    }

    @Override
    public void computeScroll() {
        client().computeScroll(this);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        client().onOverScrolled(scrollX, scrollY, clampedX, clampedY, this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return client().onInterceptTouchEvent(event, this);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        client().onScrollChanged(l, t, oldl, oldt, this);
    }

    /** The view's own handling of each call. */
    public class DefaultCallbackClient implements WebViewCallbackClient {
        @Override
        public boolean onTouchEvent(MotionEvent event, View view) {
            return WebView.super.onTouchEvent(event);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                    int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
            return WebView.super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event, View view) {
            return WebView.super.dispatchTouchEvent(event);
        }

        @Override
        public void computeScroll(View view) {
            WebView.super.computeScroll();
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
            WebView.super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event, View view) {
            return WebView.super.onInterceptTouchEvent(event);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
            WebView.super.onScrollChanged(l, t, oldl, oldt);
        }

        @Override
        public void invalidate() {
            WebView.this.invalidate();
        }
    }
}
