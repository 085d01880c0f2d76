package com.syronix.pay.log;

import android.util.Log;

/** Payment log lines. */
public final class PayLogger {
    private PayLogger() {
    }

    public static void log(String msg) {
        Log.i("PayLogger", msg);
    }
}
