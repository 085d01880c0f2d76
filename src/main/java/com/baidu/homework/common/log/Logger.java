package com.baidu.homework.common.log;

import android.util.Log;

/** A tagged logger over android.util.Log. */
public class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public void info(String message) {
        Log.i(tag, message);
    }
}
