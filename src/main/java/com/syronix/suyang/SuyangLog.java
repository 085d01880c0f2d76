package com.syronix.suyang;

/** The shell's logger object: lines go to AppLog under the given tag or the caller's class name. */
public final class SuyangLog {
    public static final SuyangLog logger = new SuyangLog();

    private SuyangLog() {
    }

    public void log(String tag, String msg) {
        AppLog.log(tag, msg);
    }

    public void logFrom(Class<?> from, String msg) {
        AppLog.log(from.getSimpleName(), msg);
    }
}
