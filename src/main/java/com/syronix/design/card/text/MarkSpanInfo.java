/*
 * Carries the offsets, text, color span, click handler and icon for a mark label appended to the
 * end of a text. TextMarkUtil.appendMark writes the four offsets and textLength, and isWithinRange
 * checks them against that length and a caller-given limit.
 */
package com.syronix.design.card.text;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

public class MarkSpanInfo {
    public static final int MARK_GAP = 1;
    public static final int MARK_END_GAP = 5;
    public int fullEnd = 0;

    public int markStart;
    public int markEnd;
    public int iconStart;
    public int iconEnd;

    public String markText = "";

    public ForegroundColorSpan markColorSpan = new ForegroundColorSpan(Color.parseColor("#FF507DAF"));

    public ClickableSpan clickSpan;

    public int textLength;

    public Bitmap iconBitmap;

    public String suffix = "";

    public int markIndex = 0;

    // 是否 在 标签显示范围内
    public boolean isWithinRange(int maxLine) {
        // True only when all four offsets fit within textLength and markEnd also does not exceed
        // maxLine; for example textLength 13, markEnd 13 and maxLine 12 gives false.
        return ((markStart <= textLength) && (iconStart <= textLength) && (iconEnd <= textLength) && (markEnd <= textLength) && (markEnd <= maxLine));
    }

    /**
     * Clears the offsets and markText only; textLength, both spans, the icon, suffix and markIndex
     * keep their values.
     */
    public void reset() {
        markStart = 0;
        iconStart = 0;
        iconEnd = 0;
        markEnd = 0;
        markText = "";
    }
}
