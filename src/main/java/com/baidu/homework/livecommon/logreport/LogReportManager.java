package com.baidu.homework.livecommon.logreport;

import com.baidu.homework.common.statistics.StatisticsLogger;
import java.util.ArrayList;
import java.util.List;

/** Error lines kept for upload. */
public final class LogReportManager {
    private static final LogReportManager INSTANCE = new LogReportManager();
    private static final int MAX = 200;
    private final List<String> pending = new ArrayList<>();

    public static LogReportManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String line) {
        pending.add(line);
        if (pending.size() > MAX) {
            pending.remove(0);
        }
    }

    /** Hands the kept lines to the statistics log and starts over. */
    public synchronized void upload() {
        if (!pending.isEmpty()) {
            StatisticsLogger.record("LOG_REPORT", "lines", String.join("\n", pending));
            pending.clear();
        }
    }

    public synchronized int size() {
        return pending.size();
    }
}
