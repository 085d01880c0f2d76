package com.baidu.homework.livecommon.event;

import com.baidu.homework.common.statistics.StatisticsLogger;

/** Reports statistics events with key/value parameters through StatisticsLogger. */
public final class EventReporter {
    /** The type of a StatEvent sent on the extra channel. */
    public static final int EXTRA = 1;
    /** The group of the AI companion's common parameters (course, lesson, grade, subject, student). */
    public static final String PARAM_GROUP = "aibx";
    /** The group of the AI companion's pre-class page parameters. */
    public static final String AI_BX_PRE_PAGE = "aibx_pre";
    private static final java.util.Map<String, java.util.Map<String, String>> GROUP_PARAMS = new java.util.HashMap<>();
    private EventReporter() {
    }

    public static void report(String event, String... params) {
        StatisticsLogger.record(event, params);
    }

    /** An event with its four fixed fields (from, type, id, value) and further key/value parameters. */
    public static void report(String event, String from, String type, String id, String value, String... params) {
        String[] all = new String[params.length + 8];
        String[] fixed = {"from", from, "type", type, "id", id, "value", value};
        System.arraycopy(fixed, 0, all, 0, 8);
        System.arraycopy(params, 0, all, 8, params.length);
        StatisticsLogger.record(event, all);
    }

    public static void report(StatEvent event, String... params) {
        StatisticsLogger.record(event.name, params);
    }

    public static void reportWithParams(String event, String... params) {
        StatisticsLogger.record(event, params);
    }

    /** Keeps a common parameter of a group (the AI companion's course, lesson, grade, subject, student). */
    public static void setParam(String group, String key, String value) {
        GROUP_PARAMS.computeIfAbsent(group, g -> new java.util.LinkedHashMap<>()).put(key, value);
    }

    public static void putParam(String group, String key, String value) {
        setParam(group, key, value);
    }
}
