package com.baidu.homework.eventbus.core;

/** Registers pages with the app's event bus; the same bus as EventBusClient. */
public final class EventBusHelper {
    private EventBusHelper() {
    }

    public static void register(Object subscriber) {
        EventBusClient.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBusClient.unregister(subscriber);
    }
}
