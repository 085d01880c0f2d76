package com.syronix.airclass.services;

import com.syronix.airclass.services.in.location.ILocationService;
import com.syronix.airclass.services.in.location.LocationServiceImpl;

import java.util.HashMap;
import java.util.Map;

/** The air-class services by interface: one instance each, made on first use. */
public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();
    private final Map<Class<?>, Class<?>> impls = new HashMap<>();
    private final Map<Class<?>, Object> instances = new HashMap<>();

    private ServiceManager() {
        impls.put(ILocationService.class, LocationServiceImpl.class);
        impls.put(com.baidu.homework.router.service.IQqShareUtil.class, com.baidu.homework.common.utils.QqShareUtilImpl.class);
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> type) {
        Object service = instances.get(type);
        if (service == null && impls.containsKey(type)) {
            try {
                service = impls.get(type).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            instances.put(type, service);
        }
        return (T) service;
    }
}
