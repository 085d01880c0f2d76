package com.dradenor.yike.mvp.plugin.oralvideorecord.base;

import android.view.MotionEvent;

/** The gestures of the video player's touch view (VideoPlayerTouchView). */
public interface GenseePlayerListener {
    /** A finger went down. */
    void onDown(MotionEvent e);

    /** A horizontal swipe moves on: the down event and the latest one, with the last scroll step. */
    void onVideoSpeedGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    /** The horizontal swipe ended (finger up). */
    void onVideoSpeedEnd(MotionEvent e);

    /** A vertical swipe on the right half. */
    void onVolumeGesture(MotionEvent downEvent, MotionEvent dragEvent, float distanceX, float distanceY);

    /** A vertical swipe on the left half. */
    void onBrightnessGesture(MotionEvent downEvent, MotionEvent dragEvent, float distanceX, float distanceY);

    void onSingleTapGesture(MotionEvent e);

    void onDoubleTapGesture(MotionEvent e);
}
