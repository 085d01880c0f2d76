/*
 * Receives either a typed result on success or a failure message.
 */
package com.dradenor.yike.home.gtc.model;

public interface MainGTCCallback<T> {
    void onSuccess(T t);
    void onFailed(String s);
}
