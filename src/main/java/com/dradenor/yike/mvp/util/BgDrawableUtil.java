package com.dradenor.yike.mvp.util;

import android.graphics.drawable.GradientDrawable;

/** Rounded backgrounds drawn in code: a fill, a corner radius in pixels and an optional stroke. */
public final class BgDrawableUtil {
    public static final BgDrawableUtil INSTANCE = new BgDrawableUtil();

    private BgDrawableUtil() {
    }

    public GradientDrawable createGradientBackground(int fillColor, float radius, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }
}
