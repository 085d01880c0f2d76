// Stand-in for the APM Insight performance SDK's custom event report (com.bytedance.apm.insight, ApmInsightAgent,
// named here by its use): each event is kept in memory; nothing is uploaded.
package com.bytedance.apm.insight;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ApmInsightAgent {
    private static final List<String> EVENTS = new ArrayList<>();

    private ApmInsightAgent() {
    }

    public static void monitorEvent(String event, Map<String, String> category, Map<String, Double> metric) {
        EVENTS.add(event + " " + category + " " + metric);
    }

    public static List<String> events() {
        return EVENTS;
    }
}
