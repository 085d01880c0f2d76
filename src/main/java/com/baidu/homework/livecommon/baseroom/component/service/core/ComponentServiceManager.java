package com.baidu.homework.livecommon.baseroom.component.service.core;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

import java.util.HashMap;
import java.util.Map;

/**
 * The room's service lookup: each service is registered under every service interface it
 * implements (an interface that extends IComponentService), and is found by that interface.
 */
public class ComponentServiceManager {
    private static final ComponentServiceManager INSTANCE = new ComponentServiceManager();
    private final Map<Class<?>, IComponentService> services = new HashMap<>();

    public static ComponentServiceManager getInstance() {
        return INSTANCE;
    }

    public static ComponentServiceManager instance() {
        return INSTANCE;
    }

    public void register(IComponentService service) {
        services.put(service.getClass(), service);
        for (Class<?> type : serviceTypes(service.getClass(), new HashMap<>()).keySet()) {
            services.put(type, service);
        }
    }

    /** Drops the service, where it is still the one registered under its interfaces. */
    public void unregister(IComponentService service) {
        services.values().removeIf(registered -> registered == service);
    }

    public <T> T getService(Class<T> type) {
        IComponentService service = services.get(type);
        return type.isInstance(service) ? type.cast(service) : null;
    }

    private static Map<Class<?>, Boolean> serviceTypes(Class<?> type, Map<Class<?>, Boolean> found) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (IComponentService.class.isAssignableFrom(i) && i != IComponentService.class && found.put(i, true) == null) {
                    serviceTypes(i, found);
                }
            }
        }
        return found;
    }
}
