/*
 * Turns a stream of touch events into two-finger pinch callbacks. onTouchEvent keeps a copy of the
 * first-finger down event. When a second finger lands, it starts a zoom by copying that event and
 * recording the finger distance and midpoint. Each later move is reported as the ratio of the
 * current distance to the starting one, and any pointer lifting ends the zoom. spacing and
 * calcMidPoint read pointers 0 and 1 of an event; zooming, the copied events, startSpan and
 * midPoint carry state between calls.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 缩放手势检测器
 *
 */

public class ZoomGestureDetector {
    public static ChangeQuickRedirect changeQuickRedirect;
    // event down
    private MotionEvent downEvent;
    // 每次开始缩放时刷新
    private MotionEvent zoomEvent;
    /**
     * One instance is reused and handed to every onZoom call; it changes only when a zoom starts
     * with the fingers more than 10 px apart.
     */
    private PointF midPoint;
    /**
     * The distance between the two fingers when the current zoom started; it stays 1 until the
     * first zoom.
     */
    private float startSpan;
    private int touchSlop;
    private ZoomListener listener;
    private boolean zooming = false;

    public interface ZoomListener {
        //缩放开始 确定焦点坐标
        boolean onZoomStart(MotionEvent event, MotionEvent secondEvent);

        //缩放 倍数超过1 放大 小于1 缩小
        boolean onZoom(MotionEvent event, MotionEvent event2, MotionEvent secondEvent, PointF center, float scale);

        //缩放结束
        boolean onZoomEnd(MotionEvent event, MotionEvent event2, MotionEvent secondEvent);
    }

    public ZoomGestureDetector(Context context, ZoomListener listener) {
        midPoint = new PointF();
        startSpan = 1;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 14819, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Copied because the event passed in is not guaranteed to stay valid after
                // dispatch; this copy is what the listener later receives as its first argument.
                downEvent = MotionEvent.obtain(event);
                zooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN://第二个手指按下触发。开始缩放
                zooming = true;
                zoomEvent = MotionEvent.obtain(event);
                startSpan = spacing(event);
                // With the fingers 10 px apart or closer, the previous midpoint is kept, which is
                // (0, 0) at first.
                if (startSpan > 10f) {
                    calcMidPoint(midPoint, event);
                }
                if (listener != null) {
                    listener.onZoomStart(downEvent, zoomEvent);
                }
                // Consumed whether or not a listener is set.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (zooming) {
                    float endSpan = spacing(event);
                    // Distances up to the touch slop are ignored. A start span of 200 with a
                    // current span of 300 gives a scale of 1.5, and a current span of 100 gives
                    // 0.5. A start span of 0 would give an infinite scale.
                    if (endSpan > touchSlop) {
                        // 确定缩放倍数
                        float scaleFactor = endSpan / startSpan;
                        if (listener != null) {
                            return listener.onZoom(downEvent, zoomEvent, event, midPoint, scaleFactor);
                        }
                    }
                    break;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: // 第二个手指松开
            // Any pointer lifting ends the zoom, a third finger included. onZoomEnd is called even
            // on a plain tap, where zoomEvent is still null or left over from an earlier gesture.
            case MotionEvent.ACTION_UP://最后一个手指松开
                zooming = false;
                if (listener != null) {
                    listener.onZoomEnd(downEvent, zoomEvent, event);
                }
                break;
            default:
                break;
        }
        // Down events, moves outside a zoom and lifts are not consumed.
        return false;
    }

    /**
     * 获取两点间的距离
     */
    public static float spacing(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 14820, new Class[]{MotionEvent.class}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        float x = 0, y = 0;
        try {
            // The straight-line distance between pointers 0 and 1: offsets of 30 and 40 give 50.
            x = Math.abs(event.getX(0) - event.getX(1));
            y = Math.abs(event.getY(0) - event.getY(1));
        } catch (IllegalArgumentException exception) {
            x = MotionEventCompat.getX(event, 0) + MotionEventCompat.getX(event, 1);
            y = MotionEventCompat.getY(event, 0) + MotionEventCompat.getY(event, 1);
        }
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 取中点
     */
    public static void calcMidPoint(PointF point, MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{point, event}, null, changeQuickRedirect, true, 14821, new Class[]{PointF.class, MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        float x, y;
        try {
            x = event.getX(0) + event.getX(1);
            y = event.getY(0) + event.getY(1);
        } catch (IllegalArgumentException exception) {
            x = MotionEventCompat.getX(event, 0) + MotionEventCompat.getX(event, 1);
            y = MotionEventCompat.getY(event, 0) + MotionEventCompat.getY(event, 1);
        }
        // The average of the two pointers: (100, 200) and (300, 400) give (200, 300).
        point.set(x / 2, y / 2);
    }

    public boolean isZooming() {
        // True from a second pointer down until the next pointer up, up or new down.
        return zooming;
    }

}
