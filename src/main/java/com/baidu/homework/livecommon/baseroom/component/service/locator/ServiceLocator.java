package com.baidu.homework.livecommon.baseroom.component.service.locator;

import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;

/** Finds the room's services by their interface (the room's ComponentServiceManager). */
public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public <T> T getService(Class<T> type) {
        return ComponentServiceManager.getInstance().getService(type);
    }
}
