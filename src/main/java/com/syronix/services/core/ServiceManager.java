package com.syronix.services.core;

/** The service lookup under the name some callers use; the same instances as ServiceLocator. */
public final class ServiceManager {
    private ServiceManager() {
    }

    public static <T> T get(Class<T> type) {
        return ServiceLocator.get(type);
    }

    public static <T> T getService(Class<T> type) {
        return get(type);
    }
}
