package com.syronix.airclass.live.plugin.livetest.anim;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/** Turns the light ring behind a test's grade, slowly and without end. */
public final class LightRingAnimator {
    private LightRingAnimator() {
    }

    public static void start(ImageView ring) {
        RotateAnimation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(6000);
        turn.setRepeatCount(Animation.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        ring.startAnimation(turn);
    }
}
