// Stand-in for the Linkface "suyan" carrier one-key login SDK: its debug-log switch.
package cn.linkface.suyansdk.core;

public final class LogDebug {
    private static boolean debug;

    private LogDebug() {
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static boolean isDebug() {
        return debug;
    }
}
