package com.syronix.airclass.live.plugin.livetest.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** The answer grid of a test's result: as tall as all its rows, inside its scroll view. */
public class TestCustomGridView extends GridView {
    public TestCustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
