package com.baidu.homework.base;

import com.baidu.homework.common.login.LoginManager;

/** The login work of the start: the logged-in user's info is fetched again and kept. */
public final class LoginInitializer {
    private LoginInitializer() {
    }

    public static void init() {
        LoginManager.getInstance().refreshUser(null, true);
    }
}
