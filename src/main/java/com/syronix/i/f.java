package com.syronix.i;

import android.app.Activity;

import com.baidu.homework.base.BaseApplication;
import com.syronix.hybrid.update.DialogForceUpdateDelegate;
import com.syronix.hybrid.update.ForceUpdater;

/** The forced update of the page packages: its ForceUpdater, and the screen its dialogs show on. */
public final class f {
    private static final f INSTANCE = new f();
    private final ForceUpdater forceUpdater = new ForceUpdater();

    private f() {
    }

    public static f a() {
        return INSTANCE;
    }

    public ForceUpdater getForceUpdater() {
        return forceUpdater;
    }

    /** The update's host screen (the top activity) is up: the update's dialogs show over it. */
    public void d() {
        Activity host = BaseApplication.getTopActivity();
        if (host != null) {
            forceUpdater.setForceUpdateDelegate(new DialogForceUpdateDelegate(host));
        }
    }
}
