package com.baidu.homework.common.log;

import android.util.Log;

/** A tagged debug log over android.util.Log. */
public class CommonLog {
    private final String tag;

    private CommonLog(String tag) {
        this.tag = tag;
    }

    public static CommonLog getLog(String tag) {
        return new CommonLog(tag);
    }

    public void debug(String message) {
        Log.d(tag, message);
    }
}
