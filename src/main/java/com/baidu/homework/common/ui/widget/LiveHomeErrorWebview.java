package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A subject's H5 page: the web view with a loading mark that hides once the page answers. */
public class LiveHomeErrorWebview extends FrameLayout {
    public interface WebViewCreateListener {
        void onWebViewCreated();
    }

    /** Whether the page takes the new url form (the common parameters are added by the page itself). */
    public boolean useNew = false;
    private final HybridWebView webView;
    private final ProgressBar loadingView;

    public LiveHomeErrorWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new HybridWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    public HybridWebView getWebView() {
        return webView;
    }

    public void setWebViewCreateListener(WebViewCreateListener listener) {
        if (listener != null) {
            listener.onWebViewCreated();
        }
    }

    public void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    public void onResume() {
        webView.onResume();
    }
}
