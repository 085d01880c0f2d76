package com.baidu.homework.livecommon.baseroom.component.service.provider;

import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;

/** Finds the room's services by their interface (the room's ComponentServiceManager). */
public final class ComponentServiceFinder {
    private static final ComponentServiceFinder INSTANCE = new ComponentServiceFinder();

    private ComponentServiceFinder() {
    }

    public static ComponentServiceFinder getInstance() {
        return INSTANCE;
    }

    public <T> T getService(Class<T> type) {
        return ComponentServiceManager.getInstance().getService(type);
    }
}
