package com.syronix.yike.book.webfloat;

/** Lets one of quick repeated taps through, so they don't stack dialogs. */
public final class ClickGuard {
    private ClickGuard() {
    }

    /** True when a tap came too soon after the last one let through (ClickUtil's gap). */
    public static boolean isBlocked() {
        return com.baidu.homework.livecommon.util.ClickUtil.isFastClick();
    }
}
