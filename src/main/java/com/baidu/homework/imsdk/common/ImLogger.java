package com.baidu.homework.imsdk.common;

import android.util.Log;

/** The room messages' log: one tagged line each. */
public final class ImLogger {
    private ImLogger() {
    }

    public static void log(String msg) {
        Log.i("ImLogger", String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e("ImLogger", String.valueOf(msg));
    }
}
