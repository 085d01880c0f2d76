package com.baidu.homework.livecommon.base;

import android.app.Activity;
import com.baidu.homework.activity.live.eyeprotect.EyeProtectOverlay;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;

/** The eye-care setting and its overlay on a page. */
public final class EyeProtectionHelper {
    private EyeProtectionHelper() {
    }

    public static boolean isOn() {
        return LivePreferenceUtils.getBoolean(LiveCommonPreference.IS_EYE_PROTECTION_MODE);
    }

    public static void setOn(boolean on) {
        LivePreferenceUtils.setBoolean(LiveCommonPreference.IS_EYE_PROTECTION_MODE, on);
    }

    /** Lays the eye-care tint over the page, or takes it away, as the setting says. */
    public static void apply(Activity activity) {
        EyeProtectOverlay.setEyeProtectMode(activity, isOn());
    }
}
