// Stand-in for Tencent Bugly (crash and APM reporting): its log levels.
package com.tencent.bugly.library;

public final class BuglyLogLevel {
    public static final int LEVEL_OFF = 0;
    public static final int LEVEL_DEBUG = 4;

    private BuglyLogLevel() {
    }
}
