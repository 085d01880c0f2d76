package com.baidu.homework.activity.user.stat;

/** Statistics codes of the login splash. */
public enum LoginStatCode {
    SPLASH_SHOW("YK_N383_0_1"),
    SPLASH_LOGIN_CLICK("YK_N383_1_2");

    public final String code;

    LoginStatCode(String code) {
        this.code = code;
    }
}
