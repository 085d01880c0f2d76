package com.syronix.common.logger;

/** A tagged log of the course pages; the same as CommonLogger. */
public class Logger extends CommonLogger {
    public Logger(String tag, boolean enabled) {
        super(tag, enabled);
    }
}
