package com.baidu.homework.base;

import android.app.Application;

/** The running application, for code without a context. */
public final class AppHolder {
    private AppHolder() {
    }

    public static Application getApplication() {
        return BaseApplication.getApplication();
    }
}
