package com.baidu.homework.router.service;

/** The answer to a permission request: granted, refused, refused for good ("don't ask again"), or the ask cancelled. */
public interface PermissionResultCallback {
    void onPermissionSuccess();

    void onPermissionFail();

    void onHasAlwaysDeniedPermissionFail();

    void onPermissionCancel();
}
