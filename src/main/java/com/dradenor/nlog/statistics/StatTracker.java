package com.dradenor.nlog.statistics;

import com.baidu.homework.common.statistics.StatisticsLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A named event that gathers values and counts over a session and is logged once on send(),
 * through StatisticsLogger; sending clears it.
 */
public class StatTracker {
    private static final Map<String, StatTracker> TRACKERS = new HashMap<>();

    private final String name;
    private final Map<String, String> values = new LinkedHashMap<>();

    private StatTracker(String name) {
        this.name = name;
    }

    public static synchronized StatTracker getTracker(String name) {
        StatTracker tracker = TRACKERS.get(name);
        if (tracker == null) {
            tracker = new StatTracker(name);
            TRACKERS.put(name, tracker);
        }
        return tracker;
    }

    public synchronized StatTracker put(String key, Object value) {
        values.put(key, String.valueOf(value));
        return this;
    }

    public synchronized StatTracker count(String key) {
        String old = values.get(key);
        values.put(key, String.valueOf(old == null ? 1 : Integer.parseInt(old) + 1));
        return this;
    }

    public synchronized void send() {
        if (values.isEmpty()) {
            return;
        }
        List<String> params = new ArrayList<>();
        for (Map.Entry<String, String> e : values.entrySet()) {
            params.add(e.getKey());
            params.add(e.getValue());
        }
        values.clear();
        StatisticsLogger.log(name, params.toArray(new String[0]));
    }
}
