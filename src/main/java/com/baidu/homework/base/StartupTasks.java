package com.baidu.homework.base;

import android.app.Application;

/** The SDK and start-up tasks that BaseApplication.onCreateInit runs, in order. */
final class StartupTasks {
    private StartupTasks() {
    }

    static void run(Application app) {
    }
}
