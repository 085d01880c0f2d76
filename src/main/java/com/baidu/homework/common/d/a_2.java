package com.baidu.homework.common.d;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread. */
public final class a_2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private a_2() {
    }

    public static void b(b work) {
        MAIN.post(work);
    }
}
