package com.baidu.homework.base;

import android.app.Application;

/** The Application, for code that has no context at hand. */
public final class p {
    private p() {
    }

    public static Application c() {
        return BaseApplication.getApplication();
    }
}
