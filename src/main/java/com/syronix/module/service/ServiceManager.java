package com.syronix.module.service;

import com.syronix.EFs.services.ServiceProvider;

/** The service lookup under the name the course pages use; the same instances as ServiceProvider. */
public final class ServiceManager {
    private ServiceManager() {
    }

    public static <T> T getService(Class<T> type) {
        return ServiceProvider.getService(type);
    }
}
