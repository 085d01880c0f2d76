package com.syronix.suyang.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/** The screen's notch (display cutout): whether there is one, and its width and height in pixels. */
public final class NotchUtil {
    private NotchUtil() {
    }

    private static DisplayCutout cutout(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public static boolean hasNotch(Activity activity) {
        return cutout(activity) != null;
    }

    /** Whether the page is allowed to lay out into the notch (the window's cutout mode). */
    public static boolean isNotchEnabled(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && activity.getWindow().getAttributes().layoutInDisplayCutoutMode != 0;
    }

    /** {width, height} of the notch, {0, 0} for none. */
    public static int[] getNotchSize(Activity activity) {
        DisplayCutout cutout = cutout(activity);
        if (cutout == null) {
            return new int[]{0, 0};
        }
        int width = 0;
        for (Rect rect : cutout.getBoundingRects()) {
            if (rect.top == 0) {
                width = Math.max(width, rect.width());
            }
        }
        return new int[]{width, cutout.getSafeInsetTop()};
    }
}
