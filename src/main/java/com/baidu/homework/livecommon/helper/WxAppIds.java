package com.baidu.homework.livecommon.helper;

/** The app's WeChat ids. */
public final class WxAppIds {
    /** The app's WeChat app ids; placeholders, set for a signed release. */
    public static final String RELEASE_APP_ID = "wx_release_app_id";
    public static final String DEBUG_APP_ID = "wx_debug_app_id";

    private WxAppIds() {
    }
}
