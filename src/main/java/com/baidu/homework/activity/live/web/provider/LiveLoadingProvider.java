package com.baidu.homework.activity.live.web.provider;

import android.app.Activity;
import android.view.View;

import com.syronix.page.provider.LoadingProvider;

/** The live page's loading views: a retry reloads the page, and the page may close the loading view itself. */
public class LiveLoadingProvider extends LoadingProvider {
    private View.OnClickListener refreshListener;

    public LiveLoadingProvider() {
    }

    /** A retry goes to the page's refresh listener instead of reloading the web view. */
    public LiveLoadingProvider(Activity activity, View rootView, View.OnClickListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onRequestReload() {
        super.onRequestReload();
        if (refreshListener != null) {
            refreshListener.onClick(container);
        } else if (webView != null) {
            webView.reload();
        }
    }

    /** The page has drawn its content: the loading view goes. */
    public void closePrimarySwitchView() {
        showMainView();
    }
}
