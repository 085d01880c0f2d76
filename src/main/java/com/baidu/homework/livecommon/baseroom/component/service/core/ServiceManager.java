package com.baidu.homework.livecommon.baseroom.component.service.core;

import android.app.Activity;

import com.baidu.homework.base.BaseApplication;

/**
 * The AI room's view of the room services: the services are found through ComponentServiceManager,
 * and the room's controller is the room page, the page in front while its services run.
 */
public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public <T> T getService(Class<T> type) {
        return ComponentServiceManager.getInstance().getService(type);
    }

    public Activity getController() {
        return BaseApplication.getTopActivity();
    }
}
