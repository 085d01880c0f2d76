package com.syronix.yike.expand.stat;

import com.syronix.yike.study.log.LoadLogger;

/** The expand tab's load reports: status 0 started, 1 loaded, 2 failed (with the error). */
public final class StatLogger {
    public static final StatLogger INSTANCE = new StatLogger();
    private static final String LOAD_TYPE = "expand";

    private StatLogger() {
    }

    public void report(String status, String errorNo, String errorInfo) {
        reportWithSource(status, "", errorNo, errorInfo);
    }

    public void reportWithSource(String status, String source, String errorNo, String errorInfo) {
        LoadLogger.LogEvents.reportLoad("load_type", LOAD_TYPE, "load_status", status, "source", source,
                "error_code", errorNo, "error_msg", errorInfo);
    }

    /** report with errorNo (mask bit 2) and errorInfo (bit 4) left at "". */
    public static void report$default(StatLogger logger, String status, String errorNo, String errorInfo, int mask, Object marker) {
        logger.report(status, (mask & 2) != 0 ? "" : errorNo, (mask & 4) != 0 ? "" : errorInfo);
    }

    /** reportWithSource with errorNo (mask bit 4) and errorInfo (bit 8) left at "". */
    public static void reportWithSource$default(StatLogger logger, String status, String source, String errorNo, String errorInfo, int mask, Object marker) {
        logger.reportWithSource(status, source, (mask & 4) != 0 ? "" : errorNo, (mask & 8) != 0 ? "" : errorInfo);
    }
}
