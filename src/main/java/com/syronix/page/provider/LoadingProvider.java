package com.syronix.page.provider;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.yayaxiezi.R;

/**
 * The native loading, no-network and retry views over a hybrid page's web view. A tap on the
 * retry view asks for a reload.
 */
public class LoadingProvider {
    protected ViewGroup container;
    protected HybridWebView webView;
    private TextView statusView;

    /** Joins the provider to the web view and the layout that holds it. */
    public void attach(ViewGroup container, HybridWebView webView) {
        if (statusView != null && statusView.getParent() != container) {
            ((ViewGroup) statusView.getParent()).removeView(statusView);
            statusView = null;
        }
        this.container = container;
        this.webView = webView;
    }

    public void showLoadingView() {
        show(R.string.hybrid_loading, false);
    }

    public void showMainView() {
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    public void showNoNetworkView() {
        show(R.string.hybrid_no_network, true);
    }

    public void showLoadingErrorRetry() {
        show(R.string.retry, true);
    }

    /** The user asked to load the page again: the loading view shows. */
    public void onRequestReload() {
        showLoadingView();
    }

    private void show(int text, boolean retry) {
        if (container == null) {
            return;
        }
        if (statusView == null) {
            statusView = new TextView(container.getContext());
            statusView.setGravity(Gravity.CENTER);
            statusView.setBackgroundColor(Color.WHITE);
            statusView.setTextColor(Color.DKGRAY);
            container.addView(statusView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        statusView.setText(text);
        statusView.setVisibility(View.VISIBLE);
        statusView.bringToFront();
        statusView.setOnClickListener(retry ? v -> onRequestReload() : null);
        statusView.setClickable(retry);
    }
}
