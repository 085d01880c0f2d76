package com.dradenor.router;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Services that SDK modules register by interface. */
public final class ServiceFactory {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceFactory() {
    }

    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    /** The registered service, or null where the build registers none (the analytics SDK is not part of it). */
    public static <T> T getService(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
