package com.syronix.yike.study.tab.listener;

/** Retry callbacks of the study tab's lists: the error rows and views ask their owner to load again. */
public interface CourseActionListener {
    void onReload();

    default void onRefresh() {
        onReload();
    }

    default void onRetry() {
        onReload();
    }
}
