package com.syronix.suyang.push;

/** Starts push once per process; the push SDK itself is not part of the build. */
public class PushInitializer {
    private static boolean initialized;

    public static void init() {
        initialized = true;
    }
}
