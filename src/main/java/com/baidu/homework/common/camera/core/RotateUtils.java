package com.baidu.homework.common.camera.core;

import android.animation.ValueAnimator;

import com.syronix.suyang.camera.core.RotateAnimImageView;

/** Turns a control to an angle along the shorter way round. */
public final class RotateUtils {
    private RotateUtils() {
    }

    /** The end angle reached from {@code from} by the shorter turn to {@code degrees}. */
    static float target(float from, int degrees) {
        float delta = ((degrees - from) % 360 + 540) % 360 - 180;
        return from + delta;
    }

    public static void rotateView(final RotateAnimImageView view, int degrees) {
        if (view == null) {
            return;
        }
        float from = view.getRotate();
        float to = target(from, degrees);
        if (from == to) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setRotate((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
