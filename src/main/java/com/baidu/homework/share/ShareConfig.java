package com.baidu.homework.share;

/**
 * The app ids the share SDKs are registered with. Set at start-up, before any share screen is
 * used; the values here are the defaults.
 */
public class ShareConfig {

    private static final ShareConfig INSTANCE = new ShareConfig();

    /** The app's WeChat id, the one its wxapi entry registers. */
    private String wxAppId = com.dradenor.yayaxiezi.wxapi.WXEntryActivity.APP_ID;
    private String qqAppId = "1100000000";

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public ShareConfig setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
        return this;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public ShareConfig setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
        return this;
    }
}
