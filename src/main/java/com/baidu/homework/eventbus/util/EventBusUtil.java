package com.baidu.homework.eventbus.util;

/** The app's event bus under the names that the course-selection pages use. */
public final class EventBusUtil {
    private EventBusUtil() {
    }

    public static void register(Object subscriber) {
        com.baidu.homework.eventbus.core.EventBusClient.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        com.baidu.homework.eventbus.core.EventBusClient.unregister(subscriber);
    }

    public static void post(Object event) {
        com.baidu.homework.eventbus.core.EventBusUtil.post(event);
    }

    /** Posts a numbered event (a CardCountDownEvent of that type). */
    public static void sendEvent(int type) {
        com.baidu.homework.eventbus.core.EventBusClient.post(type);
    }
}
