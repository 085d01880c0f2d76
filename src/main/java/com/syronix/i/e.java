package com.syronix.i;

import android.util.Log;

/** The hybrid update's log. */
public final class e {
    private e() {
    }

    public static void a(String msg) {
        Log.d("HybridUpdate", msg);
    }
}
