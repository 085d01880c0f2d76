package com.dradenor.yike.mvp.util;

import android.util.DisplayMetrics;

import com.baidu.homework.livecommon.LiveApp;

/** Sizes of the in-class page: the live area is the largest 16:9 area the screen holds. */
public final class InClassSizeUtils {
    private InClassSizeUtils() {
    }

    /** A dimension resource in pixels. */
    public static int getDimen(int res) {
        return LiveApp.getApplication().getResources().getDimensionPixelSize(res);
    }

    public static int getScreenWidth() {
        DisplayMetrics metrics = LiveApp.getApplication().getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getScreenHeight() {
        DisplayMetrics metrics = LiveApp.getApplication().getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public static Size getLiveDisplayArea() {
        int width = getScreenWidth();
        int height = getScreenHeight();
        if (width * 9 > height * 16) {
            width = height * 16 / 9;
        } else {
            height = width * 9 / 16;
        }
        return new Size(width, height);
    }
}
