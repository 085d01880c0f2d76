package com.baidu.homework.activity.init.helper;

import com.baidu.homework.base.BaseApplication;

/** Start-up values of the app's first screens. */
public final class ActivityInit {
    private ActivityInit() {
    }

    /** The build's tag for statistics: app type, version and channel. */
    public static String buildTag(String appType) {
        return appType + "_" + BaseApplication.getVersionName() + "_" + BaseApplication.getChannel();
    }
}
