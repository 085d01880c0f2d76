package com.baidu.homework.livecommon.base;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.syronix.common.datastorage.DataStorageUtils;

/** The eye-protection mode: a warm, see-through layer over the screen while it is on. */
public final class EyeProtectionHelper {
    private static final String TAG = "eye_protection_layer";

    private EyeProtectionHelper() {
    }

    public static void apply(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View layer = decor.findViewWithTag(TAG);
        boolean on = DataStorageUtils.getBoolean(LiveCommonPreference.IS_EYE_PROTECTION_MODE);
        if (on && layer == null) {
            layer = new View(activity);
            layer.setTag(TAG);
            layer.setClickable(false);
            layer.setBackgroundColor(Color.argb(40, 255, 170, 0));
            decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (!on && layer != null) {
            decor.removeView(layer);
        }
    }
}
