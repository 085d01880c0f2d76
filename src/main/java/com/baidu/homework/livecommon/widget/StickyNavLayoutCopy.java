package com.baidu.homework.livecommon.widget;

/** Whether the sticky course list has been scrolled to its top (the tab strip reads it). */
public final class StickyNavLayoutCopy {
    private static boolean isToTop;

    private StickyNavLayoutCopy() {
    }

    public static void setIsToTop(boolean toTop) {
        isToTop = toTop;
    }

    public static boolean isToTop() {
        return isToTop;
    }
}
