package com.baidu.homework.livecommon.util;

import android.app.Activity;
import android.app.Application;
import android.view.View;

/** A short pulse of the page: its content shrinks to scale and comes back, over duration ms. */
public final class AnimationUtil {
    private AnimationUtil() {
    }

    public static void startAnimation(Application application, Activity activity, int duration, float scale) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        content.animate().scaleX(scale).scaleY(scale).setDuration(duration / 2)
                .withEndAction(() -> content.animate().scaleX(1f).scaleY(1f).setDuration(duration / 2).start()).start();
    }
}
