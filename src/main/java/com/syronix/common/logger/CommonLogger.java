package com.syronix.common.logger;

/** A tagged log whose lines also name the step they come from. */
public class CommonLogger extends Log {
    public CommonLogger(String tag, boolean enabled) {
        super(tag, enabled);
    }

    public void d(String step, String msg) {
        d(step + ": " + msg);
    }

    public void i(String step, String msg) {
        i(step + ": " + msg);
    }

    public void e(String step, String msg) {
        e(step + ": " + msg);
    }

    /** An error line with the data it is about. */
    public void e(String step, String msg, Object data) {
        e(step + ": " + msg + " " + data);
    }
}
