package com.dradenor.approve;

/** How a one-key binding or registration ended: the bound phone or the new session, or the error. */
public class JGOauthregisterStatus {
    public boolean success;
    public int errorCode;
    public String errorInfo;
    public String phone;
    public String zybuss;
    public int passwordExist;
    public int isRegistered;
}
