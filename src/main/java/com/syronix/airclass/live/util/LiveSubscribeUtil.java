package com.syronix.airclass.live.util;

import android.content.Context;
import com.baidu.homework.common.utils.SubscribeRecordUtil;

/** Records the live module's push subscription. */
public final class LiveSubscribeUtil {
    private LiveSubscribeUtil() {
    }

    /** Records the live module's subscription at start. */
    public static void record(Context context, String value) {
        SubscribeRecordUtil.record("live_subscribe", value);
    }
}
