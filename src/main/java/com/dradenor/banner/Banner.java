package com.dradenor.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dradenor.banner.adapter.BannerAdapter;
import com.dradenor.banner.listener.OnPageChangeListener;
import com.dradenor.banner.listener.OnPageChangingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal pager of pages from a BannerAdapter. Listeners get real (list) positions; in
 * infinite mode the pager jumps from a copy page to its original once the scroll settles.
 */
public class Banner<T, BA extends BannerAdapter> extends FrameLayout {
    private final ViewPager2 viewPager;
    private BA adapter;
    private final List<OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    private final List<OnPageChangingListener> pageChangingListeners = new ArrayList<>();
    private int lastSelected = -1;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        viewPager.setOffscreenPageLimit(1);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (adapter == null || adapter.getRealCount() == 0) {
                    return;
                }
                int real = adapter.getRealPosition(position);
                for (OnPageChangeListener l : new ArrayList<>(pageChangeListeners)) {
                    l.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
                if (positionOffset > 0) {
                    boolean forward = position == viewPager.getCurrentItem();
                    int target = adapter.getRealPosition(forward ? position + 1 : position);
                    for (OnPageChangingListener l : new ArrayList<>(pageChangingListeners)) {
                        l.onPageScrolling(real, target, forward, positionOffset);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (adapter == null || adapter.getRealCount() == 0) {
                    return;
                }
                int real = adapter.getRealPosition(position);
                if (real == lastSelected) {
                    return;
                }
                lastSelected = real;
                for (OnPageChangeListener l : new ArrayList<>(pageChangeListeners)) {
                    l.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_IDLE && adapter != null && adapter.isInfinite()) {
                    int current = viewPager.getCurrentItem();
                    if (current == 0) {
                        viewPager.setCurrentItem(adapter.getRealCount(), false);
                    } else if (current == adapter.getRealCount() + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
                for (OnPageChangeListener l : new ArrayList<>(pageChangeListeners)) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner<T, BA> setAdapter(BA adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                lastSelected = -1;
                setCurrentItem(0, false);
            }
        });
        setCurrentItem(0, false);
        return this;
    }

    public BA getAdapter() {
        return adapter;
    }

    public ViewPager2 getViewPager2() {
        return viewPager;
    }

    /** The real position of the page shown. */
    public int getCurrentItem() {
        return adapter == null ? 0 : adapter.getRealPosition(viewPager.getCurrentItem());
    }

    /** Shows the page at a real position. */
    public Banner<T, BA> setCurrentItem(int position, boolean smoothScroll) {
        if (adapter != null && adapter.getRealCount() > 0) {
            viewPager.setCurrentItem(adapter.isInfinite() ? position + 1 : position, smoothScroll);
        }
        return this;
    }

    public Banner<T, BA> addOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListeners.add(listener);
        return this;
    }

    public Banner<T, BA> addOnPageChangingListener(OnPageChangingListener listener) {
        pageChangingListeners.add(listener);
        return this;
    }
}
