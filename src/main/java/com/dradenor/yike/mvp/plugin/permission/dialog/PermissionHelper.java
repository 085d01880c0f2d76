package com.dradenor.yike.mvp.plugin.permission.dialog;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.baidu.homework.router.service.PermissionCallback;
import com.dradenor.permission.PermissionCheck;

/**
 * Asks a room page's permissions; the answer goes to the callback of the last request, unless the
 * page released the helper first.
 */
public class PermissionHelper {
    private PermissionCallback pending;

    public PermissionHelper(Activity activity) {
    }

    /** The camera for the sign-in photo. */
    public void applyCameraPermissionSignInPhoto(Activity activity, PermissionCallback callback) {
        pending = callback;
        PermissionCheck.checkPermission(activity, granted -> {
            if (pending == callback) {
                pending = null;
                callback.onPermissionSuccess();
            }
        }, refused -> {
            if (pending != callback) {
                return;
            }
            pending = null;
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                callback.onPermissionFail();
            } else {
                callback.onHasAlwaysDeniedPermissionFail();
            }
        }, Manifest.permission.CAMERA);
    }

    public void release() {
        pending = null;
    }
}
