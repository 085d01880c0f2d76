package com.baidu.homework.livecommon.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

/** The live pages' view pager. */
public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
