// Stand-in for the QQ SDK's constants (see com.tencent.tauth.Tencent): the request code of the QQ login page.
package com.tencent.connect.common;

public final class Constants {
    public static final int REQUEST_LOGIN = 11101;

    private Constants() {
    }
}
