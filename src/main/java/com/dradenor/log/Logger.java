package com.dradenor.log;

import android.util.Log;

/** A named logger with formatted messages. */
public class Logger {
    private final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    public void d(String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public void i(String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public void w(String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }

    public void e(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }

    public void e(Throwable error, String format, Object... args) {
        Log.e(tag, String.format(format, args), error);
    }
}
