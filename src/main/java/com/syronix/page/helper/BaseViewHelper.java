package com.syronix.page.helper;

/** Creates the loading view once, on first use. */
public abstract class BaseViewHelper extends ViewHelper {
    private LoadingView loadingView;

    protected abstract LoadingView createLoadingView();

    @Override
    public LoadingView getLoadingView() {
        if (loadingView == null) {
            loadingView = createLoadingView();
        }
        return loadingView;
    }
}
