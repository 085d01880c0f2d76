package com.baidu.homework.eventbus.core;

import org.greenrobot.eventbus.EventBus;

/** Posts an event to the app's subscribers. */
public final class EventBusUtil {
    private EventBusUtil() {
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
