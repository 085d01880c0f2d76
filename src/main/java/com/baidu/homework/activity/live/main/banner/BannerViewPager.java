package com.baidu.homework.activity.live.main.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The home banner pager: a video banner stops its paging while it plays and turns to the next page when done. */
public class BannerViewPager extends ViewPager {
    private final Runnable nextPage = this::gotoNextPage;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopAutoScroll() {
        removeCallbacks(nextPage);
    }

    /** Turns to the next page, from the last back to the first. */
    public void gotoNextPage() {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (count > 0) {
            setCurrentItem((getCurrentItem() + 1) % count);
        }
    }
}
