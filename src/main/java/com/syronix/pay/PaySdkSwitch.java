package com.syronix.pay;

/** Which pay SDK handles payments. */
public final class PaySdkSwitch {
    private PaySdkSwitch() {
    }

    /** Payments go through the new pay SDK. */
    public static boolean isNewSdkEnabled() {
        return true;
    }
}
