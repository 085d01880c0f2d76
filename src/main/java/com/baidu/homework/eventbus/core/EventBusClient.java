package com.baidu.homework.eventbus.core;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus (greenrobot EventBus's default bus). */
public final class EventBusClient {
    private EventBusClient() {
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
