package com.baidu.homework.livecommon.config;

import android.content.Context;

/** Loads the remote switches for the pages that ask (the course page on start and on login). */
public final class RequestUtil {
    private RequestUtil() {
    }

    public static void init(Context context, Object callback) {
    }

    public static void request() {
        LoginSwitchUtil.INSTANCE.requestSwitch();
    }
}
