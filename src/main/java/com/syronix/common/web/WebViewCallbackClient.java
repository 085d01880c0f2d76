package com.syronix.common.web;

import android.view.MotionEvent;
import android.view.View;

/** The app's web view callback client: the view hands its touch and scroll calls to it. */
public interface WebViewCallbackClient {
    boolean onTouchEvent(MotionEvent event, View view);

    boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                         int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view);

    boolean dispatchTouchEvent(MotionEvent event, View view);

    void computeScroll(View view);

    void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view);

    boolean onInterceptTouchEvent(MotionEvent event, View view);

    void onScrollChanged(int l, int t, int oldl, int oldt, View view);

    void invalidate();
}
