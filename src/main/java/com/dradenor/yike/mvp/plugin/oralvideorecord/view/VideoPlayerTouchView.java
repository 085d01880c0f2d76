package com.dradenor.yike.mvp.plugin.oralvideorecord.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dradenor.yike.mvp.plugin.oralvideorecord.base.GenseePlayerListener;

/**
 * The layer over the oral video that turns touches into the player's gestures: a horizontal swipe
 * seeks (ended by the finger's lift), a vertical one on the left or right half is brightness or
 * volume, and single and double taps.
 */
public class VideoPlayerTouchView extends FrameLayout {
    private static final int NONE = 0;
    private static final int SPEED = 1;
    private static final int VOLUME = 2;
    private static final int BRIGHTNESS = 3;
    private GenseePlayerListener listener;
    private int mode = NONE;
    private final GestureDetector detector;

    public VideoPlayerTouchView(Context context) {
        this(context, null);
    }

    public VideoPlayerTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mode = NONE;
                if (listener != null) {
                    listener.onDown(e);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (listener == null || e1 == null) {
                    return false;
                }
                if (mode == NONE) {
                    if (Math.abs(e2.getX() - e1.getX()) >= Math.abs(e2.getY() - e1.getY())) {
                        mode = SPEED;
                    } else {
                        mode = e1.getX() < getWidth() / 2f ? BRIGHTNESS : VOLUME;
                    }
                }
                if (mode == SPEED) {
                    listener.onVideoSpeedGesture(e1, e2, distanceX, distanceY);
                } else if (mode == VOLUME) {
                    listener.onVolumeGesture(e1, e2, distanceX, distanceY);
                } else {
                    listener.onBrightnessGesture(e1, e2, distanceX, distanceY);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onSingleTapGesture(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleTapGesture(e);
                }
                return true;
            }
        });
    }

    public void setGenseePlayerListener(GenseePlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mode == SPEED) {
            mode = NONE;
            if (listener != null) {
                listener.onVideoSpeedEnd(event);
            }
        }
        return true;
    }
}
