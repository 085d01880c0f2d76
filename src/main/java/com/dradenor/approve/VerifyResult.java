package com.dradenor.approve;

import java.io.Serializable;

/**
 * A one-key step's answer: its code (0 success), and either the pre-login values (token, masked
 * number, carrier type), a message, or the session of a finished login.
 */
public class VerifyResult implements Serializable {
    private final int code;
    private String token = "";
    private String secureNum = "";
    private int operator;
    private String message = "";
    private String session = "";

    public VerifyResult(int code, String token, String secureNum, int operator) {
        this.code = code;
        this.token = token;
        this.secureNum = secureNum;
        this.operator = operator;
    }

    public VerifyResult(int code, String message) {
        this.code = code;
        this.message = message;
        this.token = code == 0 ? message : "";
    }

    public VerifyResult(String session, boolean newUser) {
        this.code = 0;
        this.session = session;
    }

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public String getSecureNum() {
        return secureNum;
    }

    public int getOperator() {
        return operator;
    }

    public String getMessage() {
        return message;
    }

    public String getSession() {
        return session;
    }
}
