// Stand-in for the APM SDK's activity instrumentation (com.bytedance.apm), which no registry serves:
// the activities report the start and end of their lifecycle steps; this records nothing.
package com.bytedance.apm.agent.v2.instrumentation;

public final class ActivityAgent {
    private ActivityAgent() {
    }

    public static void onTrace(String activity, String method, boolean start) {
    }
}
