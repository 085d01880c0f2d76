/*
 * Draws one fixed-width bar and slides it along a row of page slots in step with a ViewPager.
 * setup builds the bar from indicatorWidth and the margins inherited from TabIndicator, and makes
 * the bar the only child and the tabIndicatorView. It then installs a page listener that turns
 * scroll progress into a scrollTo of this layout and passes each callback on to the caller's
 * listener. setIndicatorWidth and the margin setters must run before setup, because their values
 * are read only when the bar is created.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.sale.R;

public class LiveTabIndicator extends TabIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bar width in pixels; it stays 0, and the bar has no width, until setIndicatorWidth is
     * called.
     */
    private int indicatorWidth;

    public LiveTabIndicator(Context context) {
        super(context);
    }

    public LiveTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorWidth(int width) {
        indicatorWidth = width;
    }

    /**
     * Replaces the base setup instead of calling it, so no per-page spacer views are made. The
     * base setup(pager, listener, color) also dispatches here, and its color has no effect because
     * this bar uses a drawable background.
     */
    @Override
    public void setup(ViewPager pager, final SimpleOnPageChangeListener pageListener) {

        // When the patch proxy reports the call as supported, the rest of the method is skipped.
        if (PatchProxy.proxy(new Object[]{pager, pageListener}, this, changeQuickRedirect, false, 3002, new Class[]{ViewPager.class, SimpleOnPageChangeListener.class}, Void.TYPE).isSupported)
            return;

        View indicator = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                indicatorWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = leftMargin;
        params.rightMargin = rightMargin;
        indicator.setLayoutParams(params);
        indicator.setBackgroundResource(R.drawable.live_tab_indicator_view_bg);
        tabIndicatorView = indicator;
        addView(indicator);

        // Setting this listener replaces any listener already on the pager, so the caller's
        // listener is wrapped and called from inside it.
        pager.setOnPageChangeListener(new SimpleOnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 3003, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
                    return;

                // One slot per page; the pager needs an adapter with at least one page.
                int childWidth = getWidth() / pager.getAdapter().getCount();
                
                // A negative scroll shifts content right. For example, a width of 300 with three
                // pages gives 100-pixel slots, and position 1 with offset 0.5 scrolls to -150,
                // which puts the bar halfway between the second and third slots.
                scrollTo((int) (-childWidth * positionOffset) - childWidth
                        * position, 0);
                if (pageListener != null) {
                    pageListener.onPageScrolled(position, positionOffset,
                            positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3004, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
                    return;

                if (pageListener != null) {
                    pageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 3005, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
                    return;

                if (pageListener != null) {
                    pageListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

}
