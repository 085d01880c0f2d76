package com.baidu.homework.livecommon.helper;

/** Set-up of the live module before its first page. */
public final class LiveInitHelper {
    private LiveInitHelper() {
    }

    /**
     * The live module of this app is set up with the application (BaseApplication and its start-up
     * tasks, after the user's consent); a live page has nothing more to set up.
     */
    public static void init() {
    }
}
