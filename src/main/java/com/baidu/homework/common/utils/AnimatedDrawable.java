package com.baidu.homework.common.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** A frame animation read from an animation-list drawable, played once. */
public class AnimatedDrawable extends AnimationDrawable {

    public static AnimatedDrawable create(Context context, int resId) {
        AnimatedDrawable animated = new AnimatedDrawable();
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable frames = (AnimationDrawable) drawable;
            for (int i = 0; i < frames.getNumberOfFrames(); i++) {
                animated.addFrame(frames.getFrame(i), frames.getDuration(i));
            }
        } else if (drawable != null) {
            animated.addFrame(drawable, 100);
        }
        animated.setOneShot(true);
        return animated;
    }
}
