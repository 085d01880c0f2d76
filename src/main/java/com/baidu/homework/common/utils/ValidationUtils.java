package com.baidu.homework.common.utils;

/** Format checks of what users type. */
public final class ValidationUtils {
    private ValidationUtils() {
    }

    /** A verification code is 4 to 6 digits. */
    public static boolean isVerifyCode(String code) {
        return code != null && code.matches("\\d{4,6}");
    }
}
