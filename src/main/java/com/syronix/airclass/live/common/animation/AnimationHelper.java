package com.syronix.airclass.live.common.animation;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/** Animations of the question cards' result cards. */
public final class AnimationHelper {
    private AnimationHelper() {
    }

    /** A card popping up: grown from nothing to full size about its centre in 300 ms. */
    public static ScaleAnimation createScaleAnimation() {
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }
}
