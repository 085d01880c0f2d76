/*
 * Forwards throwables to the configured LogListener's onError and drops them when none is set.
 */
package zyb.okhttp3.cronet;

public class ErrorReporter {

    public static void report(Throwable e) {
        LogListener logListener = CronetConfig.getLogListener();
        if (logListener != null) {
            logListener.onError(e);
        }
    }
}
