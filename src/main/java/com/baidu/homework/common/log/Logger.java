package com.baidu.homework.common.log;

import com.syronix.common.logger.Log;

/** A tagged logger that hands its lines on to the project's Log. */
public class Logger {
    private final Log log;

    private Logger(String tag) {
        this.log = new Log(tag, true);
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public void info(String message) {
        log.i(message);
    }

    public void debug(String message) {
        log.d(message);
    }

    public void error(String message) {
        log.e(message);
    }
}
