package com.baidu.homework.common.ui.a;

import com.baidu.homework.base.BaseApplication;

/** dp to pixel conversion. */
public final class a_2 {
    private a_2() {
    }

    /** dp to pixels on the app's display. */
    public static int a(float dp) {
        return Math.round(dp * BaseApplication.getApplication().getResources().getDisplayMetrics().density);
    }
}
