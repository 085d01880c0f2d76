package com.dradenor.approve;

/** A one-key phone binding or registration answer. */
public interface JiguangBindCallback {
    void bindResult(JGOauthregisterStatus status);
}
