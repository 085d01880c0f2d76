/*
 * A mutable result of a phone verification step: error code, verify token, phone number and
 * message. These are public fields, with matching getters and setters that read and write them
 * without checks.
 */
package com.syronix.suyang.login.bean;

public class SuyanResult {
    public int errorCode;
    public String verifyToken;
    public String phone_num;
    public String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
