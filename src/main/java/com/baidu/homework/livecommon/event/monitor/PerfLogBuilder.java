package com.baidu.homework.livecommon.event.monitor;

import com.baidu.homework.common.statistics.StatisticsLogger;

/** Builds a performance record (request or render time of a page) and sends it to the statistics log. */
public final class PerfLogBuilder {
    private String type = "";
    private String tag = "";
    private String page = "";
    private String url = "";
    private long duration;

    public static PerfLogBuilder newBuilder() {
        return new PerfLogBuilder();
    }

    public PerfLogBuilder type(String type) { this.type = type; return this; }
    public PerfLogBuilder tag(String tag) { this.tag = tag; return this; }
    public PerfLogBuilder page(String page) { this.page = page; return this; }
    public PerfLogBuilder url(String url) { this.url = url; return this; }
    public PerfLogBuilder duration(long duration) { this.duration = duration; return this; }
    public PerfLogBuilder build() { return this; }

    public void send() {
        StatisticsLogger.log("PERF_" + type, "tag", tag, "page", page, "url", url, "duration", String.valueOf(duration));
    }
}
