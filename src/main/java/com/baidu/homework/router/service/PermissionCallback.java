package com.baidu.homework.router.service;

/** The answer to a permission request: granted, refused, or refused for good (the system asks no more). */
public interface PermissionCallback {
    void onPermissionSuccess();

    void onPermissionFail();

    void onHasAlwaysDeniedPermissionFail();
}
