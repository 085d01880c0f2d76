// Stand-in for the HMS Agent's log (see HMSAgent): writes to the system log.
package com.huawei.android.hms.agent.common;

public final class HMSAgentLog {
    private HMSAgentLog() {
    }

    public static void i(String msg) {
        android.util.Log.i("HMSAgent", msg);
    }
}
