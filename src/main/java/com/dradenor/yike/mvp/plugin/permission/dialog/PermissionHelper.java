package com.dradenor.yike.mvp.plugin.permission.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;

import androidx.core.app.ActivityCompat;

import com.baidu.homework.permission.api.IPermissionCheckService;
import com.baidu.homework.router.service.PermissionCallback;
import com.dradenor.permission.PermissionCheck;
import com.dradenor.router.ServiceFactory;
import com.dradenor.yayaxiezi.R;

/**
 * Asks a room page's permissions. The sign-in photo's answer goes to the callback of the last
 * request, unless the page released the helper first; the room's camera asks through a dialog
 * that tells why, then the system asks.
 */
public class PermissionHelper {
    private final Activity activity;
    private PermissionCallback pending;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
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

    /** The camera: held already answers success at once; else the dialog, then the system's request. */
    public void applyCameraPermissionWithDialog(Activity activity, PermissionCallback callback) {
        Activity host = activity != null ? activity : this.activity;
        String camera = Manifest.permission.CAMERA;
        if (PermissionCheck.hasPermissions(host, new String[]{camera})) {
            callback.onPermissionSuccess();
            return;
        }
        new AlertDialog.Builder(host).setMessage(R.string.mvp_camera_permission_reason).setCancelable(false)
                .setPositiveButton(R.string.p2b_permission_go_on, (d, w) -> PermissionCheck.checkPermission(host,
                        granted -> callback.onPermissionSuccess(), refused -> {
                            IPermissionCheckService check = ServiceFactory.getService(IPermissionCheckService.class);
                            if (check != null && check.hasAlwaysDeniedPermission(camera)) {
                                callback.onHasAlwaysDeniedPermissionFail();
                            } else {
                                callback.onPermissionFail();
                            }
                        }, camera))
                .setNegativeButton(R.string.p2b_permission_cancel, (d, w) -> callback.onPermissionFail()).show();
    }

    public void release() {
        pending = null;
    }
}
