package com.baidu.homework.activity.user;

/**
 * App, device and login state plus an event-reporting hook. reportEvent accepts any number of
 * extra log parameters after uid.
 */
public interface AppInfoProvider {

    boolean isDebug();
    boolean isLogin();
    boolean isVip();
    boolean isTablet();
    boolean isFirstLaunch();
    boolean isNetworkAvailable();
    boolean isPrivacyAgreed();
    boolean isPushEnabled();

    String getAppId();
    String getCuid();
    String getToken();
    String getUid();
    String getVersionName();
    String getDeviceId();
    String getOsVersion();

    /**
     * app的channel
     */
    String getChannel();

    /** The page listing the personal information the app gathers. */
    String getInfoGatherUrl();

    /** The page listing the information shared with third parties. */
    String getThirdShareUrl();

    String getPackageName();

    boolean isNightMode();

    void reportEvent(String event, String name,
                     String jsonContent, String userGroup, String uid, String... logParams);

}
