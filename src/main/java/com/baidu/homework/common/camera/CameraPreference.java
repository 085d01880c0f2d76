package com.baidu.homework.common.camera;

import com.baidu.homework.common.utils.PreferenceUtils;

/** The camera screen's once-per-install flags and counters. */
public enum CameraPreference implements PreferenceUtils.DefaultValueInterface {
    KEY_IS_SHOW_HORIZONTAL_TIP(false),
    CAMERA_FLASH_TIP_SHOWED(false),
    CAMERA_PARTICLE_AD_SHOWED_COUNT(0),
    CAMERA_PARTICLE_AD_SHOWED_DAY(0),
    KEY_SCAN_CODE_CLICKED(false),
    KEY_SCAN_CODE_GUIDE_COUNT(0),
    KEY_CAMERA_DEVICE_INFO_SENDED(false);

    private final Object defaultValue;

    CameraPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "CameraPreference";
    }
}
