package com.syronix.airclass.live.plugin.h5questionpickup;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

/** Scales a pick-up page in from its centre; the plugin is running while it scales. */
public final class ScaleAnimatorHelper {
    static final long DURATION = 400;

    private ScaleAnimatorHelper() {
    }

    public static void showScaleAnimator(View view, final BaseAnimPlugin plugin) {
        ScaleAnimation scale = new ScaleAnimation(0.2f, 1f, 0.2f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(DURATION);
        scale.setInterpolator(new OvershootInterpolator());
        scale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                plugin.setRunning(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                plugin.setRunning(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.setVisibility(View.VISIBLE);
        view.startAnimation(scale);
    }
}
