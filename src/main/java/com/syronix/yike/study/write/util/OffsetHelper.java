package com.syronix.yike.study.write.util;

import android.content.res.Resources;

/** The height the system status bar takes above the course pages' content. */
public final class OffsetHelper {
    public static final OffsetHelper INSTANCE = new OffsetHelper();

    private OffsetHelper() {
    }

    public int getTopOffset() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
