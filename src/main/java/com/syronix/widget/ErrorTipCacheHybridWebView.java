package com.syronix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A page with an error tip: the page's web view, and a tip over it shown when the page fails to
 * load (a tap on it loads the page again).
 */
public class ErrorTipCacheHybridWebView extends FrameLayout {
    private CacheHybridWebView webView;

    public ErrorTipCacheHybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new CacheHybridWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView tip = new TextView(context);
        tip.setText("加载失败，点击重试");
        tip.setVisibility(View.GONE);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        tip.setOnClickListener(v -> {
            tip.setVisibility(View.GONE);
            webView.reload();
        });
        webView.setPageStatusListener(new com.baidu.homework.common.ui.widget.HybridWebView.PageStatusListener() {
            @Override
            public void onReceivedError(com.syronix.common.web.WebView view, int errorCode, String description, String failingUrl) {
                tip.setVisibility(View.VISIBLE);
            }
        });
    }

    public CacheHybridWebView getWebView() {
        return webView;
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        webView = null;
    }
}
