package com.baidu.homework.activity.live.web.provider;

import com.syronix.page.provider.LoadingProvider;

/** The live page's loading views: a retry reloads the page, and the page may close the loading view itself. */
public class LiveLoadingProvider extends LoadingProvider {
    @Override
    public void onRequestReload() {
        super.onRequestReload();
        if (webView != null) {
            webView.reload();
        }
    }

    /** The page has drawn its content: the loading view goes. */
    public void closePrimarySwitchView() {
        showMainView();
    }
}
