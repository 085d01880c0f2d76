package com.baidu.homework.router.service;

/** The answer to a permission request: granted, refused, or refused for good ("don't ask again"). */
public interface PermissionCallback {
    void onPermissionSuccess();

    void onPermissionFail();

    void onHasAlwaysDeniedPermissionFail();
}
