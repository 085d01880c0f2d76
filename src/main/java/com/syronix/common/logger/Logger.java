package com.syronix.common.logger;

/** A tagged log of the course pages; the same as CommonLogger. */
public class Logger extends CommonLogger {
    public Logger(String tag, boolean enabled) {
        super(tag, enabled);
    }

    /** An error line from a format and its values. */
    public void e(String step, String format, Object... args) {
        e(step, String.format(java.util.Locale.US, format, args));
    }
}
