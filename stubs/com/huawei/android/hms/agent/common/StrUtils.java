// Stand-in for the HMS Agent's string helper (see HMSAgent).
package com.huawei.android.hms.agent.common;

public final class StrUtils {
    private StrUtils() {
    }

    public static String objDesc(Object o) {
        return String.valueOf(o);
    }
}
