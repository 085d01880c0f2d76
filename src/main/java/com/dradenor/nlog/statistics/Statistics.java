package com.dradenor.nlog.statistics;

import com.baidu.homework.common.statistics.StatisticsLogger;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Named statistics events with global properties. */
public final class Statistics {
    public static final Statistics INSTANCE = new Statistics();
    private final Map<String, String> globals = new HashMap<>();

    private Statistics() {
    }

    public void onNlogStatEvent(String event, String... params) {
        String[] all = params;
        synchronized (this) {
            if (!globals.isEmpty()) {
                String[] base = params == null ? new String[0] : params;
                all = Arrays.copyOf(base, base.length + globals.size() * 2);
                int i = base.length;
                for (Map.Entry<String, String> e : globals.entrySet()) {
                    all[i++] = e.getKey();
                    all[i++] = e.getValue();
                }
            }
        }
        StatisticsLogger.record(event, all);
    }

    public synchronized void setGlobalProperties(String key, String value) {
        globals.put(key, value);
    }

    /** A key-value of the build that goes with every event, as a global property. */
    public synchronized void setTFKv(String key, String value) {
        globals.put(key, value);
    }

    public synchronized String getGlobalProperty(String key) {
        return globals.get(key);
    }
}
