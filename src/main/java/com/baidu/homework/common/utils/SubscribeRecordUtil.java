package com.baidu.homework.common.utils;

import com.syronix.common.datastorage.DataStorage;

/** Records the push subscriptions at each start. */
public final class SubscribeRecordUtil {
    private SubscribeRecordUtil() {
    }

    /** Records that the app started subscribed to {@code tag}, with the time. */
    public static void record(String tag, String value) {
        DataStorage.putString("subscribe_" + tag, value + "@" + System.currentTimeMillis());
    }

    public static void recordExtra(String tag, String value) {
        record(tag + "_extra", value);
    }
}
