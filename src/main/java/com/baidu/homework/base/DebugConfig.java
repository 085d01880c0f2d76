package com.baidu.homework.base;

/** Whether this is a debug build, under the name the login SDK adapters read it by. */
public final class DebugConfig {
    private DebugConfig() {
    }

    public static boolean isDebug() {
        return AppEnv.isDebug();
    }
}
