// Stand-in for the Baidu techain (device-security) SDK's debug settings: the log level, 0 = quiet.
package com.baidu.techain.common;

public final class DebugFlags {
    public static int level = 0;

    private DebugFlags() {
    }
}
