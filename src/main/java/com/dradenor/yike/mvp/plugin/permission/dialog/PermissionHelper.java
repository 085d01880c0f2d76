package com.dradenor.yike.mvp.plugin.permission.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import com.baidu.homework.router.service.PermissionResultCallback;
import com.dradenor.lib_teaching_mix.R;
import com.dradenor.permission.PermissionCheck;

/** Asks for a room permission after a dialog that tells why; the answer goes to the caller's callback. */
public class PermissionHelper {
    private final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    /** The camera: held already → success; else the dialog, whose go-on asks the system and whose cancel cancels. */
    public void applyBookCameraPermissionWithDialog(Activity activity, PermissionResultCallback callback) {
        String camera = Manifest.permission.CAMERA;
        if (PermissionCheck.hasPermissions(context, new String[]{camera})) {
            callback.onPermissionSuccess();
            return;
        }
        new AlertDialog.Builder(activity).setMessage(R.string.mvp_permission_camera_reason).setCancelable(false)
                .setPositiveButton(R.string.p2b_permission_go_on, (d, w) -> PermissionCheck.checkPermission(activity,
                        granted -> callback.onPermissionSuccess(),
                        refused -> {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, camera)) {
                                callback.onPermissionFail();
                            } else {
                                callback.onHasAlwaysDeniedPermissionFail();
                            }
                        }, camera))
                .setNegativeButton(R.string.p2b_permission_cancel, (d, w) -> callback.onPermissionCancel()).show();
    }
}
