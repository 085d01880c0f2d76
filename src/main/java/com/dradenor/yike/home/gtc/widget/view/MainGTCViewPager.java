package com.dradenor.yike.home.gtc.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The course page's pager: one list page per course type. */
public class MainGTCViewPager extends ViewPager {
    public MainGTCViewPager(Context context) {
        super(context);
    }

    public MainGTCViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
