package com.dradenor.approve;

/** A one-key pre-login or login answer; null when the app's own login request failed. */
public interface JiguangCallback {
    void loginResult(VerifyResult result);
}
