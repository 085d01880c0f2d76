package com.syronix.yike.study.refresh;

/** Told when a page's refresh countdown runs out. */
public interface CountdownRefreshListener {
    void onNeedRefresh();
}
