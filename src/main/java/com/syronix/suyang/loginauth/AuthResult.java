package com.syronix.suyang.loginauth;

/** The last third-party login auth answer, handed to the web page that asked for it on its next resume. */
public class AuthResult {
    public static int status;
    public static String code = "";
}
