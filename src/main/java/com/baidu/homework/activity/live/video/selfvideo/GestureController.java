package com.baidu.homework.activity.live.video.selfvideo;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The trial video's touches: a tap, a double tap, and a horizontal drag that moves the position
 * (a drag across the whole view moves 60 s), told to the listener as the target position in ms.
 */
public class GestureController extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    static final long MS_PER_WIDTH = 60000;

    public interface GestureListener {
        long getPosition();

        long getDuration();

        void onScrollForward(long position);

        void onScrollBack(long position);

        void onScrollEnd(long position);

        void onSingleTap();

        void onDoubleTap();
    }

    private final GestureDetector detector;
    private GestureListener listener;
    private boolean scrolling;
    private long startPosition;
    private long target;
    private int width;

    public GestureController(Context context, GestureListener listener) {
        this.listener = listener;
        this.detector = new GestureDetector(context, this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (listener == null) {
            return false;
        }
        width = v.getWidth();
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrolling) {
            scrolling = false;
            listener.onScrollEnd(target);
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent down, MotionEvent e, float dx, float dy) {
        if (down == null || width <= 0) {
            return false;
        }
        float moved = e.getX() - down.getX();
        if (!scrolling && Math.abs(moved) <= Math.abs(e.getY() - down.getY())) {
            return false;
        }
        if (!scrolling) {
            scrolling = true;
            startPosition = listener.getPosition();
        }
        long duration = listener.getDuration();
        target = Math.max(0, Math.min(duration, startPosition + (long) (moved / width * MS_PER_WIDTH)));
        if (moved >= 0) {
            listener.onScrollForward(target);
        } else {
            listener.onScrollBack(target);
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (listener == null) {
            return false;
        }
        listener.onSingleTap();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        listener.onDoubleTap();
        return true;
    }

    public void release() {
        listener = null;
    }
}
