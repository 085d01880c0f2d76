package com.baidu.homework.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.permission.api.IPermissionCheckService;

/** Tells which runtime permissions the app holds. */
public class PermissionCheckServiceImpl implements IPermissionCheckService {
    @Override
    public boolean hasPermissions(String... permissions) {
        Context context = BaseApplication.getApplication();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean hasAlwaysDeniedPermission(String... permissions) {
        Activity top = BaseApplication.getTopActivity();
        if (top == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(top, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(top, permission)) {
                return true;
            }
        }
        return false;
    }
}
