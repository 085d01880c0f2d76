package com.baidu.homework.eventbus.core.event;

/** A change of the login state; subscribers of this type hear every login and logout. */
public class LoginEvent {
    private final boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
