package com.syronix.airclass.live.common.animation;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/** The class-room plugins' view animations. */
public final class AnimationFactory {
    private AnimationFactory() {
    }

    /** A turn about the view's centre every durationMs, repeated until cleared. */
    public static Animation createLoadingAnimation(long durationMs) {
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(durationMs);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        return rotate;
    }
}
