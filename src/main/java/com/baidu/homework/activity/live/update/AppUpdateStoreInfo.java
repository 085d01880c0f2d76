package com.baidu.homework.activity.live.update;

/** The app-store update the server last offered; cleared at each start. */
public final class AppUpdateStoreInfo {
    private static final AppUpdateStoreInfo INSTANCE = new AppUpdateStoreInfo();
    private Object updateInfo;

    public static AppUpdateStoreInfo getInstance() {
        return INSTANCE;
    }

    public synchronized void storeUpdateInfo(Object info) {
        this.updateInfo = info;
    }

    public synchronized Object getUpdateInfo() {
        return updateInfo;
    }

    public synchronized void clear() {
        updateInfo = null;
    }
}
