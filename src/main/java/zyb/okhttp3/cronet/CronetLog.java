package zyb.okhttp3.cronet;

/**
 * Formats a log line and hands it to the configured LogListener; without one the line is dropped.
 */
public final class CronetLog {

    private CronetLog() {
    }

    public static void log(String format, Object... args) {
        LogListener listener = CronetConfig.getLogListener();
        if (listener != null) {
            listener.log("I", new String[]{String.format(format, args)});
        }
    }
}
