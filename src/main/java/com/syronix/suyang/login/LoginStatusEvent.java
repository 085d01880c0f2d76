package com.syronix.suyang.login;

/** Posted on the event bus when the user logs in or out. */
public class LoginStatusEvent {
    private final int status;

    public LoginStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
