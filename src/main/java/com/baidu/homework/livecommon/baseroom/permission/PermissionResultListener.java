package com.baidu.homework.livecommon.baseroom.permission;

/** The outcome of a room's permission check. */
public interface PermissionResultListener {
    void onGranted();

    void onDenied();
}
