package com.syronix.suyang.receiver;

/** The app link of the notification that shows last; NotificationDismissReceiver reports and clears it. */
public final class AppLinkStore {
    private static volatile String appLinkUrl = "";

    private AppLinkStore() {
    }

    public static String getAppLinkUrl() {
        return appLinkUrl;
    }

    public static void setAppLinkUrl(String url) {
        appLinkUrl = url == null ? "" : url;
    }
}
