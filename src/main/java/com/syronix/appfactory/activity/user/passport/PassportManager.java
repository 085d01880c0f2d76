package com.syronix.appfactory.activity.user.passport;

import com.baidu.homework.common.login.LoginManager;

/** The app-factory shell's login state, handed on to the app's LoginManager. */
public class PassportManager {
    private static final PassportManager INSTANCE = new PassportManager();

    public static PassportManager getInstance() {
        return INSTANCE;
    }

    public boolean isUserLoggedIn() {
        return LoginManager.getInstance().isLogin();
    }

    public boolean isLoggedIn() {
        return isUserLoggedIn();
    }
}
