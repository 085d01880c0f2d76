package com.syronix.common.web;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's web view base: the system WebView (the build carries no other web engine).
 */
public class WebView extends android.webkit.WebView {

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
}
