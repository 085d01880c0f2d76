package com.dradenor.yike.mvp.record.uiconfig;

import com.dradenor.yike.mvp.util.InClassSizeUtils;
import com.dradenor.yike.mvp.util.Size;

/** The sizes of the class room's areas on this screen. */
public final class RcdInClassSizeUtils {
    private static final RcdInClassSizeUtils INSTANCE = new RcdInClassSizeUtils();

    private RcdInClassSizeUtils() {
    }

    public static RcdInClassSizeUtils getInstance() {
        return INSTANCE;
    }

    public static int getScreenWidth() {
        return InClassSizeUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return InClassSizeUtils.getScreenHeight();
    }

    /** The video in full screen: the whole screen, from its top left corner. */
    public Size getVideoFullScreenSize() {
        return new Size(getScreenWidth(), getScreenHeight());
    }
}
