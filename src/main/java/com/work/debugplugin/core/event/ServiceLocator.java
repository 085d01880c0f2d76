package com.work.debugplugin.core.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The services of the debug tools by type; get gives null for a service not put yet.
 */
public class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public <T> void put(Class<T> type, T service) {
        services.put(type, service);
    }

    public Object getService(Class<?> type) {
        return services.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        return (T) services.get(type);
    }
}
