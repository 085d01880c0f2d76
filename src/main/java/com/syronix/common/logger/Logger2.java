package com.syronix.common.logger;

import android.util.Log;

/**
 * A tagged logger: each line goes to logcat under the logger's tag, with the message name first.
 */
public class Logger2 {

    private final String mTag;
    private final boolean isInDebug;

    public Logger2(String tag, boolean isInDebug) {
        this.mTag = tag;
        this.isInDebug = isInDebug;
    }

    public String getmTag() {
        return mTag;
    }

    public void d(String msg, String body) {
        if (isInDebug) {
            Log.d(mTag, msg + " " + body);
        }
    }

    public void e(String msg, String body) {
        Log.e(mTag, msg + " " + body);
    }

    public void e(String msg, Throwable tr) {
        Log.e(mTag, msg, tr);
    }

    public void e(String msg, String body, Object... extra) {
        Log.e(mTag, msg + " " + body + " " + java.util.Arrays.toString(extra));
    }

    public void i(String msg, String body) {
        if (isInDebug) {
            Log.i(mTag, msg + " " + body);
        }
    }

    public void w(String msg, String body) {
        Log.w(mTag, msg + " " + body);
    }
}
