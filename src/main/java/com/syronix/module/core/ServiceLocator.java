package com.syronix.module.core;

import com.baidu.homework.common.login.LoginManager;
import com.syronix.module.service.user.LoginService;

/** The modules' services: the login state from the login session. */
public final class ServiceLocator {
    private static final LoginService LOGIN = () -> LoginManager.getInstance().isLogin();

    private ServiceLocator() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        return type == LoginService.class ? (T) LOGIN : null;
    }
}
