package com.baidu.homework.base;

/** Process-wide app facts; P0 holds the full class (this part's copy gives way to it at merge). */
public final class AppContext {
    private AppContext() {
    }

    public static boolean isDebug() {
        return false;
    }
}
