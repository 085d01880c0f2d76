// Stand-in for the APM SDK's live signal centre (performance reporting, not rebuilt): capture is on,
// and each event is kept in memory instead of being uploaded.
package com.dradenor.yike.refinement.apm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZYBLiveAPMSignalCenter {
    private static final ZYBLiveAPMSignalCenter INSTANCE = new ZYBLiveAPMSignalCenter();
    public final List<Map<String, String>> events = new ArrayList<>();

    public static ZYBLiveAPMSignalCenter getInstance() {
        return INSTANCE;
    }

    public boolean canSignalCatch() {
        return true;
    }

    public synchronized void generateEventWithSignalingData(String content, int source, int eventType, Map<String, String> data) {
        data.put("eventType", String.valueOf(eventType));
        events.add(data);
    }
}
