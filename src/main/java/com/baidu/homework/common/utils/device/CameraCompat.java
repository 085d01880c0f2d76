package com.baidu.homework.common.utils.device;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.baidu.homework.base.BaseApplication;

/** Whether the camera runs in compat mode: when the device's back camera offers Camera2 only at the legacy level. */
public final class CameraCompat {
    public static final CameraCompat INSTANCE = new CameraCompat();

    private CameraCompat() {
    }

    public boolean isCompatModeEnabled() {
        try {
            CameraManager manager = (CameraManager) BaseApplication.getApplication().getSystemService(Context.CAMERA_SERVICE);
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics c = manager.getCameraCharacteristics(id);
                Integer facing = c.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    Integer level = c.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                    return level == null || level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
                }
            }
        } catch (Exception e) {
            return true;
        }
        return true;
    }
}
