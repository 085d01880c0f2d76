/*
 * A swipe pager whose swiping can be switched off and whose height wraps its tallest page. When
 * enabled is false, both touch handlers return false, so the pager neither intercepts nor consumes
 * gestures and page changes come only from code. Measuring runs twice: each child is first
 * measured under the pager's own spec to find the largest height, and then every child is measured
 * again at exactly that height, which also becomes the pager's height.
 */
package com.syronix.yike.study.coursetable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SwipeDisableWrapMaxHeightViewPager extends SecureViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SwipeDisableWrapMaxHeightViewPager(Context context) {
        super(context);
    }

    public SwipeDisableWrapMaxHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Starts at Integer.MIN_VALUE so the first child sets it; it is never reset, so the pager
     * keeps the tallest height seen across all passes and does not shrink.
     */
    private int maxHeight = Integer.MIN_VALUE;

    //默认启动tab切换
    public boolean enabled = true;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 27706, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // With swiping disabled the event is reported as unhandled, so the pager does not turn
        // pages on a drag.
        return this.enabled && super.onTouchEvent(ev);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 27707, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // Not intercepting leaves the whole gesture to the child pages.
        return this.enabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 27708, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The base pass fixes the width used for setMeasuredDimension below; the height it
        // produces is then replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {//遍历ViewPager的所有的子View
            View child = getChildAt(i);
            //测量child
            child.measure(widthMeasureSpec, heightMeasureSpec);
            // The child's height as limited by the pager's own spec.
            int h = measureHeight(heightMeasureSpec, child);
            if (h > maxHeight) {
                //如果此次的测量高度比最大的高度高，则更新maxHeight
                maxHeight = h;
            }
        }

        for (int i = 0; i < getChildCount(); i++) {//遍历ViewPager的所有的子View

            View child = getChildAt(i);
            //最大高度分别传递给每一个child，重新测量child
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        }
        //最大高度传递给viewPager
        setMeasuredDimension(getMeasuredWidth(), maxHeight);
    }

    /**
     * 根据测量规范和child已测量的高度计算高度
     *
     * @param measureSpec 测量规范
     */
    private int measureHeight(int measureSpec, View child) {
        Object[] objArr = {measureSpec, child};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = View.class;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 27709, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        // Example: an AT_MOST spec of 800 with a child measured at 1200 gives 800, while an
        // UNSPECIFIED spec gives 1200 and an EXACTLY spec of 500 gives 500.
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {//match_parent或者精确设置的正常的数值，即默认一个正常的数值就够了，不需要计算
            result = size;
        } else {
            result = child == null ? 0 : child.getMeasuredHeight();//默认测量的高度
            if (mode == MeasureSpec.AT_MOST) {//wrap_content此种情况取最小的一个
                result = Math.min(result, size);
            }
        }
        return result;
    }
}
