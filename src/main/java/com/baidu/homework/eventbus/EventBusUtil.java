package com.baidu.homework.eventbus;

/** The app's event bus under the names that the live pages use. */
public final class EventBusUtil {
    private EventBusUtil() {
    }

    /** An event identified by its type number, with optional data. */
    public static class CardCountDownEvent<T> extends com.baidu.homework.eventbus.core.CardCountDownEvent<T> {
        public CardCountDownEvent(int type, T data) {
            super(type, data);
        }
    }

    public static final class EventBusClient {
        private EventBusClient() {
        }

        public static void register(Object subscriber) {
            com.baidu.homework.eventbus.core.EventBusClient.register(subscriber);
        }

        public static void unregister(Object subscriber) {
            com.baidu.homework.eventbus.core.EventBusClient.unregister(subscriber);
        }

        /** Posts an event of the type with no data. */
        public static void post(Object event) {
            com.baidu.homework.eventbus.core.EventBusClient.post(event);
        }

        public static void post(int type) {
            com.baidu.homework.eventbus.core.EventBusUtil.post(new CardCountDownEvent<Object>(type, null));
        }

        /** Drops a kept event of the type; the bus delivers events as they are posted and keeps none. */
        public static void remove(int type) {
        }
    }
}
