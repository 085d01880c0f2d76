// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry serves and
// whose chat runs on the maker's servers. It keeps what the app hands it: the app key and options
// given at init, the visitor info, and the chats opened (no chat screen is shown).
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {
    private static String appKey;
    private static YSFOptions options;
    private static YSFUserInfo userInfo;
    private static ConsultSource openedSource;
    private static String openedTitle;

    private Unicorn() {
    }

    public static synchronized boolean init(Context context, String key, YSFOptions ysfOptions) {
        if (context == null || key == null || key.isEmpty()) {
            return false;
        }
        appKey = key;
        options = ysfOptions;
        return true;
    }

    public static synchronized boolean isInit() {
        return appKey != null;
    }

    public static synchronized YSFOptions getOptions() {
        return options;
    }

    public static synchronized boolean setUserInfo(YSFUserInfo info) {
        if (!isInit()) {
            return false;
        }
        userInfo = info;
        return true;
    }

    public static synchronized YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static synchronized void openServiceActivity(Context context, String title, ConsultSource source) {
        if (isInit() && context != null) {
            openedTitle = title;
            openedSource = source;
        }
    }

    public static synchronized ConsultSource getOpenedSource() {
        return openedSource;
    }

    public static synchronized String getOpenedTitle() {
        return openedTitle;
    }

    public static synchronized void logout() {
        userInfo = null;
        openedSource = null;
        openedTitle = null;
    }
}
