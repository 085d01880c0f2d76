package com.syronix.common.logger.trace;

import android.os.SystemClock;

import com.dradenor.nlog.statistics.Statistics;

import java.util.HashMap;
import java.util.Map;

/** Traces a page's stay: start under a tag, end under the same tag logs how long it lasted. */
public final class PageTracer {
    private static final PageTracer INSTANCE = new PageTracer();
    private final Map<String, Object[]> open = new HashMap<>();

    public static PageTracer getInstance() {
        return INSTANCE;
    }

    public synchronized void start(String tag, String appVersion, String pageId, String pageName, String type) {
        open.put(tag, new Object[]{SystemClock.elapsedRealtime(), appVersion, pageId, pageName, type});
    }

    /** Logs the page's trace; a tag that was not started (or already ended) logs nothing. */
    public synchronized void end(String tag) {
        Object[] trace = open.remove(tag);
        if (trace != null) {
            Statistics.INSTANCE.onNlogStatEvent("PAGE_TRACE", "page", (String) trace[3], "type", (String) trace[4],
                    "version", (String) trace[1], "du", String.valueOf(SystemClock.elapsedRealtime() - (Long) trace[0]));
        }
    }
}
