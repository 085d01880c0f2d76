package com.syronix.yike.study.tab.widget;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Keeps a view moved by a vertical offset across layouts: the offset is applied on top of the
 * position the last layout gave the view.
 */
public class StickyOffsetHelper {
    private final View view;
    private int layoutTop;
    private int offsetTop;

    public StickyOffsetHelper(View view) {
        this.view = view;
    }

    /** Notes the position the layout gave the view. */
    public void onViewLayout() {
        layoutTop = view.getTop();
    }

    public void updateOffsets() {
        ViewCompat.offsetTopAndBottom(view, offsetTop - (view.getTop() - layoutTop));
    }

    /** Returns whether the offset changed. */
    public boolean setTopAndBottomOffset(int offset) {
        if (offsetTop == offset) {
            return false;
        }
        offsetTop = offset;
        updateOffsets();
        return true;
    }

    public int getTopAndBottomOffset() {
        return offsetTop;
    }
}
