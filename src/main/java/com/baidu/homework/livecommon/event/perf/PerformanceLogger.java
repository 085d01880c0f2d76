package com.baidu.homework.livecommon.event.perf;

import com.baidu.homework.common.statistics.StatisticsLogger;

/** Builds a performance record (an event of a page with its duration) and sends it to the statistics log. */
public final class PerformanceLogger {
    private String event = "";
    private String page = "";
    private String source = "";
    private String url = "";
    private long duration;

    public static PerformanceLogger create() {
        return new PerformanceLogger();
    }

    public PerformanceLogger event(String event) { this.event = event; return this; }
    public PerformanceLogger page(String page) { this.page = page; return this; }
    public PerformanceLogger source(String source) { this.source = source; return this; }
    public PerformanceLogger url(String url) { this.url = url; return this; }
    public PerformanceLogger duration(long duration) { this.duration = duration; return this; }
    public PerformanceLogger build() { return this; }

    public void send() {
        StatisticsLogger.log("PERF_" + event, "page", page, "source", source, "url", url, "duration", String.valueOf(duration));
    }
}
