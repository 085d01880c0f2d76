/*
 * Provides a ViewPager whose swipe paging can be switched off. When paging is disabled, both touch
 * handling and interception return false, so drags pass on to other views while setCurrentItem
 * still changes pages. It also carries a lazily filled id-to-view cache and a no-op page listener
 * base.
 */
package com.syronix.yike.study.tab.view.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StudyViewPager extends SecureViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion();
    /**
     * Filled on demand by _$_findCachedViewById and emptied by _$_clearFindViewByIdCache.
     */
    public Map<Integer, View> _$_findViewCache;
    /**
     * Starts enabled, so swiping works until setPagingEnabled(false) is called.
     */
    private boolean isPagingEnabled = true;

    public StudyViewPager(Context context) {
        super(context);
        this._$_findViewCache = new LinkedHashMap();
    }

    public StudyViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this._$_findViewCache = new LinkedHashMap();
    }

    public final void setPagingEnabled(boolean pagingEnabled) {
        this.isPagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 28408, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Short-circuits when disabled: super never sees the event, so no drag state is built up.
        return this.isPagingEnabled && super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 28409, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Returning false here keeps the pager from taking touches away from its children while
        // paging is off.
        return this.isPagingEnabled && super.onInterceptTouchEvent(motionEvent);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Listener with empty bodies, so a subclass only needs to override the callbacks it uses.
         */
        public static class SimpleOnPageChangeListener implements ViewPager.OnPageChangeListener {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        }
    }

    public void _$_clearFindViewByIdCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28410, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this._$_findViewCache.clear();
    }

    /**
     * Returns the cached view for the id, or looks it up and caches it. A missing id is never
     * cached, so each later call searches again with findViewById.
     */
    public View _$_findCachedViewById(int id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 28411, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        Map<Integer, View> map = this._$_findViewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(Integer.valueOf(id), view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
