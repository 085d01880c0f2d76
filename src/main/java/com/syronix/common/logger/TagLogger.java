package com.syronix.common.logger;

/** A logger of one tag, on or off. */
public class TagLogger extends CommonLogger {
    public TagLogger(String tag, boolean enabled) {
        super(tag, enabled);
    }
}
