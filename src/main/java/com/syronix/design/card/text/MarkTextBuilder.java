/*
 * Builds one string of title, an optional icon placeholder, a " : " separator and content,
 * recording where each part starts and ends. isComplete then checks those offsets against the
 * built length and requires the icon, click span and color span to be set.
 */
package com.syronix.design.card.text;

import android.graphics.Bitmap;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

public class MarkTextBuilder {
    public static final int ICON_SIZE = 12;

    public int iconStart;
    public int iconEnd;
    public int titleEnd;
    public int subStart;

    public ForegroundColorSpan colorSpan;

    public ClickableSpan clickSpan;

    public Bitmap icon;

    public int textLength;

    /**
     * Shared by every instance; buildSpannedText clears it before and after use, so it holds
     * nothing between calls.
     */
    static StringBuilder buffer = new StringBuilder();

    // 标题是否构建完成
    public boolean isComplete() {
        return (iconStart <= textLength) && (iconEnd <= textLength) && titleEnd <= textLength && subStart <= textLength && icon != null && clickSpan != null && colorSpan != null;
    }

    /**
     * Example: title "Ann", content "hi", markType 1 gives "Ann LZ_ICON_MARK : hi" with titleEnd
     * 3, iconStart 4, iconEnd 16, subStart 19 and textLength 21.
     */
    public String buildSpannedText(String title, String content, int markType) {
        buffer.setLength(0);
        buffer.append(title);
        titleEnd = buffer.length();
        // Only markType 1 inserts the placeholder; for any other type iconStart and iconEnd keep
        // whatever values they held before.
        if (markType == 1) {
            buffer.append(" ");
            iconStart = buffer.length();
            buffer.append("LZ_ICON_MARK");
            iconEnd = buffer.length();
        }
        buffer.append(" : ");
        subStart = buffer.length();
        buffer.append(content);
        String s = buffer.toString();
        textLength = s.length();
        buffer.setLength(0);
        return s;
    }
}
