package com.syronix.hybrid.update;

import android.app.Activity;

import com.baidu.homework.base.BaseApplication;

/** The forced update of the page packages: its ForceUpdater, and the screen its dialogs show on. */
public final class ForceUpdateManager {
    private static final ForceUpdateManager INSTANCE = new ForceUpdateManager();
    private final ForceUpdater forceUpdater = new ForceUpdater();

    private ForceUpdateManager() {
    }

    public static ForceUpdateManager getInstance() {
        return INSTANCE;
    }

    public ForceUpdater getForceUpdater() {
        return forceUpdater;
    }

    /** The update's host screen (the top activity) is up: the update's dialogs show over it. */
    public void attachTopActivity() {
        Activity host = BaseApplication.getTopActivity();
        if (host != null) {
            forceUpdater.setForceUpdateDelegate(new DialogForceUpdateDelegate(host));
        }
    }
}
