package com.baidu.homework.livecommon;

import android.app.Application;

import com.baidu.homework.base.BaseApplication;

/** The live module's handle on the app's Application. */
public final class LiveApplication {
    private LiveApplication() {
    }

    public static Application getInstance() {
        return BaseApplication.getApplication();
    }
}
