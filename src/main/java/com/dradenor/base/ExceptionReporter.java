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

    public abstract void reportCrash(Throwable th);

    public abstract void reportCrash(String message, String type, Throwable th);
}
