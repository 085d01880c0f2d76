package com.dradenor.yike.apm.util;

import android.os.HandlerThread;
import android.os.Looper;

/** The APM eyes' background thread. */
public final class ZYBLiveAPMThreadHelper {
    private static HandlerThread producer;

    private ZYBLiveAPMThreadHelper() {
    }

    public static synchronized Looper getProducerLooper() {
        if (producer == null) {
            producer = new HandlerThread("zyb-apm-producer");
            producer.start();
        }
        return producer.getLooper();
    }
}
