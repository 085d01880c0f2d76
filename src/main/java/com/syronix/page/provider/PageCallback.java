package com.syronix.page.provider;

/** Told of a hybrid tab page's load results. */
public class PageCallback {
    /** The page failed to load. */
    public void onLoadError() {
    }
}
