package com.baidu.homework.eventbus.core.event;

/** Posted when the user logs in or out. */
public class LoginStatusEvent extends LoginEvent {
    public final boolean isLogin;

    public boolean isLogin() {
        return isLogin;
    }

    public LoginStatusEvent(boolean isLogin) {
        super(isLogin);
        this.isLogin = isLogin;
    }
}
