// Stand-in for the APM Insight performance SDK's custom event report (com.bytedance.apm.insight,
// name as the app calls it): each event is kept in memory; nothing is uploaded.
package com.bytedance.apm.insight;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class a_2 {
    private static final List<String> EVENTS = new ArrayList<>();

    private a_2() {
    }

    public static void a(String event, Map<String, String> category, Map<String, Double> metric) {
        EVENTS.add(event + " " + category + " " + metric);
    }

    public static List<String> events() {
        return EVENTS;
    }
}
