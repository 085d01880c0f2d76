package com.baidu.homework.activity.live.main.index;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.baidu.homework.activity.live.main.view.index.CustomViewPager;

/**
 * The tabs over a pager, one per page title: a tap shows its page (and tells the tab listener),
 * and the selected page's tab is highlighted. The pager's page changes go on to the listener set.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    private final LinearLayout tabs;
    private CustomViewPager pager;
    private CustomViewPager.OnPageChangeListener pageListener;
    private OnTabClickListener tabListener;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    public void setOnPageChangeListener(CustomViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabListener = listener;
    }

    public void setViewPager(CustomViewPager viewPager) {
        pager = viewPager;
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(32, 16, 32, 16);
            tab.setOnClickListener(v -> {
                pager.setCurrentItem(index);
                if (tabListener != null) {
                    tabListener.onTabClick(index);
                }
            });
            tabs.addView(tab);
        }
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new CustomViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
                if (pageListener != null) {
                    pageListener.onPageSelected(position);
                }
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? Color.rgb(0x2B, 0x86, 0xFF) : Color.DKGRAY);
        }
    }
}
