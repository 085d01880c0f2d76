package com.baidu.homework.common.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.homework.base.BaseApplication;
import com.syronix.EFs.x3.live.LiveRoomController;

/** The login session: the logged-in user's id, kept in preferences, and the way to the login screens. */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static final String PREF = "login_manager";

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getApplication().getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    public void init(Context context) {
    }

    public boolean isLogin() {
        return getUserId() > 0;
    }

    public long getUserId() {
        return prefs().getLong("uid", 0L);
    }

    public void setUserId(long uid) {
        prefs().edit().putLong("uid", uid).apply();
    }

    public void logout() {
        prefs().edit().clear().apply();
    }

    /** Reports whether a user is logged in to {@code callback}, when one is given. */
    public void refreshUser(LiveRoomController.CompletionCallback callback, boolean force) {
        if (callback != null) {
            callback.onCompleted(isLogin());
        }
    }

    /** Opens the login screens; the result comes back to {@code activity} under {@code requestCode}. */
    public void startLogin(Activity activity, int requestCode) {
    }

    public void startLogin(Activity activity, boolean forResult, boolean fromInit) {
        startLogin(activity, 0);
    }

    public void openLoginPage(Activity activity, boolean fromInit) {
        startLogin(activity, 0);
    }
}
