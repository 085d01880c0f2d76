package com.dradenor.yike.mvp.plugin.permission.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import com.baidu.homework.router.service.PermissionCallback;
import com.baidu.homework.router.service.PermissionResultCallback;
import com.dradenor.permission.PermissionCheck;
import com.dradenor.yayaxiezi.R;

/**
 * Asks a room page's permissions. The sign-in photo's answer goes to the callback of the last
 * request, unless the page released the helper first; the room's camera asks through a dialog
 * that tells why, then the system asks.
 */
public class PermissionHelper {
    private final Context context;
    private PermissionCallback pending;

    public PermissionHelper(Context context) {
        this.context = context;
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

    /** The camera, as the book camera asks it; a cancelled ask answers as refused. */
    public void applyCameraPermissionWithDialog(Activity activity, PermissionCallback callback) {
        applyBookCameraPermissionWithDialog(activity != null ? activity : (Activity) context, new PermissionResultCallback() {
            @Override
            public void onPermissionSuccess() {
                callback.onPermissionSuccess();
            }

            @Override
            public void onPermissionFail() {
                callback.onPermissionFail();
            }

            @Override
            public void onHasAlwaysDeniedPermissionFail() {
                callback.onHasAlwaysDeniedPermissionFail();
            }

            @Override
            public void onPermissionCancel() {
                callback.onPermissionFail();
            }
        });
    }

    public void release() {
        pending = null;
    }

    /** The camera: held already → success; else the dialog, whose go-on asks the system and whose cancel cancels. */
    public void applyBookCameraPermissionWithDialog(Activity activity, PermissionResultCallback callback) {
        String camera = Manifest.permission.CAMERA;
        if (PermissionCheck.hasPermissions(activity, new String[]{camera})) {
            callback.onPermissionSuccess();
            return;
        }
        new AlertDialog.Builder(activity).setMessage(com.dradenor.lib_teaching_mix.R.string.mvp_permission_camera_reason).setCancelable(false)
                .setPositiveButton(R.string.permission_go_on, (d, w) -> PermissionCheck.checkPermission(activity,
                        granted -> callback.onPermissionSuccess(),
                        refused -> {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, camera)) {
                                callback.onPermissionFail();
                            } else {
                                callback.onHasAlwaysDeniedPermissionFail();
                            }
                        }, camera))
                .setNegativeButton(R.string.permission_cancel, (d, w) -> callback.onPermissionCancel()).show();
    }
}
