package com.baidu.homework.livecommon.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.baidu.homework.livecommon.LiveApp;

/** Sizes and colours of the live pages, from the app's resources and screen. */
public final class DimenUtil {
    private DimenUtil() {
    }

    private static Resources res() {
        return LiveApp.getApplication().getResources();
    }

    private static DisplayMetrics metrics() {
        return res().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return Math.round(dp * metrics().density);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dip2pixel(float dp) {
        return dp2px(dp);
    }

    public static int dip(float dp) {
        return dp2px(dp);
    }

    public static int getColor(int colorRes) {
        return res().getColor(colorRes, null);
    }

    public static float getDimension(int dimenRes) {
        return res().getDimension(dimenRes);
    }

    public static int getDimen(int dimenRes) {
        return res().getDimensionPixelSize(dimenRes);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }

    /** A tablet: the smallest screen width is 600dp or more. */
    public static boolean isTablet(Context context) {
        return isPad(context);
    }

    public static boolean isPad(Context context) {
        Context c = context == null ? LiveApp.getApplication() : context;
        return c.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** A tall (full-screen) display: its long side is at least 1.9 times its short side. */
    public static boolean isFullScreen(Context context) {
        Context c = context == null ? LiveApp.getApplication() : context;
        DisplayMetrics m = c.getResources().getDisplayMetrics();
        int longSide = Math.max(m.widthPixels, m.heightPixels);
        int shortSide = Math.max(1, Math.min(m.widthPixels, m.heightPixels));
        return longSide >= shortSide * 1.9f;
    }

    public static boolean isLargeScreen(Context context) {
        Context c = context == null ? LiveApp.getApplication() : context;
        return (c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
