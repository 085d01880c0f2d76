package com.syronix.suyang.login;

import com.baidu.homework.common.net.ErrorCode;

/** The login errors that the login pages don't toast: the user has already been told (a cancelled request). */
public final class LoginErrorCode {
    public static final ErrorCode SILENT = ErrorCode.known(-10, "");
    public static final ErrorCode SILENT_ERROR = SILENT;

    private LoginErrorCode() {
    }
}
