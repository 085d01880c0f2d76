package com.syronix.page.provider;

/** A page delegate whose callback hears nothing, until a page gives its own. */
public class BasePageDelegate implements PageDelegate {
    private final PageCallback callback = new PageCallback();

    @Override
    public PageCallback getPageCallback() {
        return callback;
    }
}
