package com.baidu.homework.livecommon.player;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The player page's touches: a tap or a double tap, and a horizontal drag that seeks. A drag
 * across the whole view moves 60 s; the listener gets the offset in seconds from the drag's start.
 */
public class GestureHelper extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    static final int SECONDS_PER_WIDTH = 60;

    public interface GestureListener {
        void onDragStart();

        void onSeekTo(int seconds);

        boolean onDragEnd(int seconds);

        void onTap(boolean singleTap);

        void onGestureEnd();
    }

    private final GestureDetector detector;
    private final GestureListener listener;
    private boolean dragging;
    private int offset;
    private int width;

    public GestureHelper(Context context, GestureListener listener) {
        this.listener = listener;
        this.detector = new GestureDetector(context, this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        width = v.getWidth();
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                dragging = false;
                listener.onDragEnd(offset);
            }
            listener.onGestureEnd();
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
        if (!dragging && Math.abs(moved) <= Math.abs(e.getY() - down.getY())) {
            return false;
        }
        if (!dragging) {
            dragging = true;
            listener.onDragStart();
        }
        offset = (int) (moved / width * SECONDS_PER_WIDTH);
        listener.onSeekTo(offset);
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        listener.onTap(true);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        listener.onTap(false);
        return true;
    }
}
