// Part of the API library stand-in (see ApiCore): a login's answer, the user logged in.
package com.dradenor.api.entity;

public class CommonStatus {
    public com.syronix.suyang.login.bean.UserInfo result;
}
