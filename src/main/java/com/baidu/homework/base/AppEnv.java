package com.baidu.homework.base;

/** The build the app runs as. */
public final class AppEnv {
    private AppEnv() {
    }

    public static boolean isDebug() {
        return BaseApplication.isQaOrDebug();
    }
}
