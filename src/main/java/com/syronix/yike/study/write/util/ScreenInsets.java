package com.syronix.yike.study.write.util;

/** Screen insets of the course switcher page. */
public final class ScreenInsets {
    public static final ScreenInsets insets = new ScreenInsets();

    private ScreenInsets() {
    }

    public int getTopInset() {
        return OffsetHelper.INSTANCE.getTopOffset();
    }
}
