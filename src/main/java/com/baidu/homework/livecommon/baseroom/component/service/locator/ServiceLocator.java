package com.baidu.homework.livecommon.baseroom.component.service.locator;

import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;

/** Finds a room service by its interface, among those the room registered. */
public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public <T> T getService(Class<T> type) {
        return ComponentServiceManager.getInstance().getService(type);
    }
}
