package com.syronix.hybrid.update;

import android.util.Log;

/** The hybrid update's log. */
public final class HybridUpdateLog {
    private HybridUpdateLog() {
    }

    public static void d(String msg) {
        Log.d("HybridUpdate", msg);
    }
}
