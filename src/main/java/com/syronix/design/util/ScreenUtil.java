package com.syronix.design.util;

import android.app.Activity;
import android.graphics.Rect;

/** Where a bottom sheet sits when the activity's window doesn't reach the bottom of the screen. */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    /** Whether the window ends above the screen's bottom (split screen), so a sheet needs lifting. */
    public static boolean needOffset(Activity activity) {
        return activity != null && activity.isInMultiWindowMode() && getOffsetY(activity) > 0;
    }

    /** How far the window's bottom is above the screen's bottom, in pixels. */
    public static int getOffsetY(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return 0;
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int screen = activity.getResources().getDisplayMetrics().heightPixels;
        return frame.bottom > 0 && frame.bottom < screen ? screen - frame.bottom : 0;
    }
}
