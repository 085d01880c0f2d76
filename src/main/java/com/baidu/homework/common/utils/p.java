package com.baidu.homework.common.utils;

import java.io.Closeable;

/** Stream helpers. */
public final class p {
    private p() {
    }

    /** Closes quietly; null is fine. */
    public static void a(Closeable closeable) {
        CloseUtils.close(closeable);
    }
}
