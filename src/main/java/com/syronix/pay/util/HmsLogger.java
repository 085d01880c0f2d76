package com.syronix.pay.util;

/** The log of the Huawei services' set-up. */
final class HmsLogger {
    private HmsLogger() {
    }

    static void log(String msg) {
        android.util.Log.i("HMSChecker", msg);
    }
}
