package com.baidu.homework.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.livecommon.config.LoginSwitchUtil;

/** The SDK and start-up tasks that BaseApplication.onCreateInit runs, in order. */
final class StartupTasks {
    private StartupTasks() {
    }

    /** The page router; it needs no consent, so the Application sets it up at once. */
    static void initRouter(Application app) {
        try {
            ARouter.init(app);
        } catch (RuntimeException e) {
            android.util.Log.w("StartupTasks", "ARouter init", e);
        }
    }

    static void run(Application app) {
        LoginSwitchUtil.INSTANCE.requestSwitch();
    }
}
