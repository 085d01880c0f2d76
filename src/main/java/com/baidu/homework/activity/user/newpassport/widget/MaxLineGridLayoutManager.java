package com.baidu.homework.activity.user.newpassport.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

/** A grid that grows with its items up to maxLine rows and then scrolls. */
public class MaxLineGridLayoutManager extends GridLayoutManager {
    private final int maxLine;

    public MaxLineGridLayoutManager(Context context, int spanCount, int maxLine) {
        super(context, spanCount);
        this.maxLine = maxLine;
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        int rows = (getItemCount() + getSpanCount() - 1) / getSpanCount();
        if (rows > maxLine && getChildCount() > 0) {
            View first = getChildAt(0);
            int rowHeight = getDecoratedMeasuredHeight(first);
            int height = rowHeight * maxLine + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(chooseSize(wSpec, childrenBounds.width() + getPaddingLeft() + getPaddingRight(),
                    getMinimumWidth()), chooseSize(hSpec, height, getMinimumHeight()));
            return;
        }
        super.setMeasuredDimension(childrenBounds, wSpec, hSpec);
    }
}
