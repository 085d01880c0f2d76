package com.syronix.airclass.resourcedown.core.download.ui;

import android.view.View;

/** One screen of the courseware download page. */
public interface DownloadView {
    View getView();

    DownloadState getState();

    void setProgress(int progress);

    /** Drops the screen's views; getView returns null afterwards. */
    void release();
}
