package com.syronix.plugin.listener;

/** Told when the last H5 plugin page has gone and none is left. */
public interface OnListenNoneH5Pages {
    void notifyNothing();
}
