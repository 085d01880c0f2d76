package com.baidu.homework.livecommon.util;

/** Debug switches of the live room, set from the debug page for one entry. */
public final class LiveDebugConfig {
    /** The room entered from the debug page. */
    public static boolean isDebug;
    /** The index file to load instead of the lesson's own (0: the lesson's). */
    public static int debugFileId;

    private LiveDebugConfig() {
    }
}
