package com.syronix.page.helper;

/** A fragment page's views beside its web view. */
public abstract class ViewHelper {
    public abstract LoadingView getLoadingView();
}
