package com.syronix.airclass.services;

import com.syronix.airclass.services.in.ICustomService;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/** The air-class services by interface. */
public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();
    private static final Map<Class<?>, String> IMPLEMENTATIONS = new HashMap<>();
    private final Map<Class<?>, Object> services = new HashMap<>();

    static {
        IMPLEMENTATIONS.put(ICustomService.class, "com.dradenor.yike.qiyu.service.CustomServiceImpl");
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    /**
     * The service's implementation, made once. Where the build holds none, a do-nothing service
     * (false, 0 and null answers) stands in.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                service = Class.forName(IMPLEMENTATIONS.get(type)).getDeclaredConstructor().newInstance();
            } catch (Exception | LinkageError e) {
                service = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                    Class<?> r = method.getReturnType();
                    return r == boolean.class ? false : r.isPrimitive() && r != void.class ? 0 : null;
                });
            }
            services.put(type, service);
        }
        return (T) service;
    }
}
