package com.syronix.yike.expand.util;

import android.graphics.Color;

/** Colours the server sends as "#RRGGBB" or "#AARRGGBB"; one that can't be read is white. */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int parseColor(String color) {
        try {
            return Color.parseColor(color.trim());
        } catch (RuntimeException e) {
            return Color.WHITE;
        }
    }
}
