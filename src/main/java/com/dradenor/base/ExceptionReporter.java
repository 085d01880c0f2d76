package com.dradenor.base;

/** Where the SDKs report a caught exception; the app sets one at start. */
public abstract class ExceptionReporter {
    private static volatile ExceptionReporter reporter;

    public static void setExceptionReporter(ExceptionReporter exceptionReporter) {
        reporter = exceptionReporter;
    }

    public static ExceptionReporter getExceptionReporter() {
        return reporter;
    }

    /** Hands th to the reporter the app set; without one it is dropped. */
    public static void report(Throwable th) {
        ExceptionReporter current = reporter;
        if (current != null) {
            current.reportCrash(th);
        }
    }

    public abstract void reportCrash(Throwable th);

    public abstract void reportCrash(String message, String type, Throwable th);
}
