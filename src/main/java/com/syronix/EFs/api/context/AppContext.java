/*
 * Read-only view of session, device and app state such as login, token, user and city, plus
 * refresh, the current Activity and service lookup by name and class.
 */
package com.syronix.EFs.api.context;

import android.app.Activity;

public interface AppContext {
    String getChannel();

    String getParam(String key);

    String getDeviceId();

    void refresh();

    boolean isLogin();

    boolean isTablet();

    Activity getCurrentActivity();

    <T> T resolveService(String name, Class<T> cls);

    int getVersionCode();

    String getConfig(String cfg);

    String getToken();

    String getUserId();

    String getCityCode();

    boolean isDebug();

    boolean isVip();

}
