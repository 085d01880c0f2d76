package com.syronix.yike.study.coursehome.util;

import android.widget.TextView;

/** Text widths in a text view's own paint. */
public final class TextWidthUtil {
    private TextWidthUtil() {
    }

    /** Width in pixels of count wide (CJK) characters, the view's padding included. */
    public static int getCharsWidth(TextView view, int count) {
        StringBuilder chars = new StringBuilder();
        for (int i = 0; i < count; i++) {
            chars.append('\u4e2d');
        }
        return (int) Math.ceil(view.getPaint().measureText(chars.toString())) + view.getPaddingLeft() + view.getPaddingRight();
    }
}
