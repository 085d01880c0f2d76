package com.syronix.page.provider;

import android.view.View;

import com.dradenor.yayaxiezi.R;
import com.syronix.page.view.PageViewHelper;
import com.syronix.page.view.StatusViewController;

/** The page's loading and error views, found in the page's root view. */
public class PageStatusProvider {
    private final StatusViewController statusViewController;
    private final PageViewHelper pageViewHelper;

    public PageStatusProvider(View pageRootView) {
        statusViewController = new StatusViewController(pageRootView.findViewById(R.id.hybrid_error));
        pageViewHelper = new PageViewHelper(pageRootView.findViewById(R.id.hybrid_loading));
    }

    public StatusViewController getStatusViewController() {
        return statusViewController;
    }

    public PageViewHelper getPageViewHelper() {
        return pageViewHelper;
    }
}
