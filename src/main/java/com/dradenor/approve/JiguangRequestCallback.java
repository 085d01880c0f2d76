package com.dradenor.approve;

/** The one-key login SDK's start-up answer: 0 when it can be used. */
public interface JiguangRequestCallback {
    void onResult(int code, String msg);
}
