package com.baidu.homework.eventbus.core;

/** Posting on the app's event bus. */
public final class EventBusUtil {
    private EventBusUtil() {
    }

    public static void post(Object event) {
        EventBusClient.post(event);
    }
}
