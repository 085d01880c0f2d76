package com.baidu.homework.router.service;

/** The answer to a permission ask: granted, refused, or refused for good. */
public interface PermissionCallback {
    void onPermissionSuccess();

    void onPermissionFail();

    void onHasAlwaysDeniedPermissionFail();
}
