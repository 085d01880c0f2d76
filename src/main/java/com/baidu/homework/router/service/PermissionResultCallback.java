package com.baidu.homework.router.service;

/** A permission request's answer, with the ask cancelled besides granted, refused and refused for good. */
public interface PermissionResultCallback extends PermissionCallback {
    void onPermissionCancel();
}
