package com.baidu.homework.download.base.log;

import android.util.Log;

/** The course download page's log. */
public final class DownloadLog {
    public static final DownloadLog INSTANCE = new DownloadLog();

    private DownloadLog() {
    }

    public void log(String message) {
        Log.i("LiveDownload", message);
    }
}
