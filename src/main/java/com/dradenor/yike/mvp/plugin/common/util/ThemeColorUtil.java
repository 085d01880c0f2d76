package com.dradenor.yike.mvp.plugin.common.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dradenor.lib_teaching_mvp_plugin.R;
import com.dradenor.yike.mvp.plugin.plugin.base.PluginType;

/** The theme colour of a plugin's buttons and figures: the math room's, else the live room's. */
public final class ThemeColorUtil {
    private ThemeColorUtil() {
    }

    public static int getThemeColor(Context context, PluginType type) {
        return ContextCompat.getColor(context, type == PluginType.MATH_LIVE
                ? R.color.mvp_plugin_theme_math : R.color.mvp_plugin_theme_live);
    }
}
