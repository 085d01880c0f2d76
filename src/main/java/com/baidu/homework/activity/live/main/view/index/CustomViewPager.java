package com.baidu.homework.activity.live.main.view.index;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The course pages' pager, with its page-change listener types. */
public class CustomViewPager extends ViewPager {
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public static class SimpleOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener implements OnPageChangeListener {
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
