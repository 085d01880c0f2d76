package com.yanzhenjie.permission;

/**
 * Callback of a permission request: gets the permissions that were granted, or denied.
 */
public interface Action<T> {

    void onAction(T data);
}
