package com.baidu.homework.livecommon.helper;

import android.app.Activity;
import android.view.View;

/** The status bar's text colour: dark text on a light bar, or light text. */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    public static void setStatusBarDark(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
