package com.baidu.homework.b;

import com.baidu.homework.base.BaseApplication;

/** The app's version, as the arc log's file header names it. */
public final class f {
    private f() {
    }

    public static String f() {
        return BaseApplication.getVersionName();
    }
}
