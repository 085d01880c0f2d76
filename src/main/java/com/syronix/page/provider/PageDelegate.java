package com.syronix.page.provider;

/** What a hybrid tab page hands its host: the callback of its load results. */
public interface PageDelegate {
    PageCallback getPageCallback();
}
