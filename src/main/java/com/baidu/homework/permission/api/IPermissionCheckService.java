package com.baidu.homework.permission.api;

/** Tells which runtime permissions the app holds. */
public interface IPermissionCheckService {
    boolean hasPermissions(String... permissions);

    /** Whether one of them is denied with "don't ask again", so only the settings page can grant it. */
    boolean hasAlwaysDeniedPermission(String... permissions);
}
