package com.baidu.homework.livecommon.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.baidu.homework.base.BaseApplication;

/** Screen sizes and dp conversions against the app's display. */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    private static DisplayMetrics metrics() {
        return BaseApplication.getApplication().getResources().getDisplayMetrics();
    }

    public static float getDensity() {
        return metrics().density;
    }

    public static int dp2px(float dp) {
        return Math.round(dp * metrics().density);
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The width of the app's toast, for centring it. */
    public static int getToastWidth() {
        return dp2px(200);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    /** dp in pixels, not rounded to the nearest but cut. */
    public static int dpToPxExact(int dp) {
        return (int) (dp * metrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    /** dp to px at the screen's density (the same as dp2px). */
    public static int scaledDp2px(float dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getDimension(int resId) {
        return BaseApplication.getApplication().getResources().getDimensionPixelSize(resId);
    }

    /** A dimension resource in whole pixels (getDimen and getDimenPx are the room views' names). */
    public static int getDimen(int resId) {
        return getDimension(resId);
    }

    public static int getDimenPx(int resId) {
        return getDimension(resId);
    }

    public static int toPx(float dp) {
        return dp2px(dp);
    }

    /** A tablet: the smallest side is at least 600dp. */
    /** A device whose pages run in landscape: a pad. */
    public static boolean isLandscapeDevice(Context context) {
        return isPad(context);
    }

    public static boolean isPad(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Whether pages are laid out for a large screen: on a pad. */
    public static boolean shouldAdapt(Context context) {
        return isPad(context);
    }

    public static boolean isTablet(Context context) {
        return isPad(context);
    }

    /** A large or extra-large screen layout. */
    public static boolean isLargeScreen(Context context) {
        if (context == null) {
            return false;
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

}
