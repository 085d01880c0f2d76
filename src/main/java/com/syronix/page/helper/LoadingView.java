package com.syronix.page.helper;

/** A page's loading indicator. */
public abstract class LoadingView {
    public abstract void showLoading();

    public abstract void hideLoading();
}
