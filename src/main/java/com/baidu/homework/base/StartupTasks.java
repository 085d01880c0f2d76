package com.baidu.homework.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/** The SDK and start-up tasks that BaseApplication.onCreateInit runs, in order. */
final class StartupTasks {
    private StartupTasks() {
    }

    static void run(Application app) {
        try {
            ARouter.init(app);
        } catch (RuntimeException e) {
            android.util.Log.w("StartupTasks", "ARouter init", e);
        }
    }
}
