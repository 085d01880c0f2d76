package com.baidu.homework.common.log;

import com.syronix.common.logger.Log;

/** A tagged debug log that hands its lines on to the project's Log. */
public class CommonLog {
    private final Log log;

    private CommonLog(String tag) {
        this.log = new Log(tag, true);
    }

    public static CommonLog getLog(String tag) {
        return new CommonLog(tag);
    }

    public void debug(String message) {
        log.d(message);
    }

    public void log(String message) {
        log.d(message);
    }

    /** An error line, under the given sub-tag. */
    public void e(String tag, String message) {
        log.d(tag + ": " + message);
    }
}
