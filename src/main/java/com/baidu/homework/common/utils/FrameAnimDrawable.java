package com.baidu.homework.common.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** A frame animation made from a drawable resource: the frames of an animation-list, or the one drawable. */
public class FrameAnimDrawable extends AnimationDrawable {

    public static FrameAnimDrawable create(Context context, int resId) {
        FrameAnimDrawable anim = new FrameAnimDrawable();
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable frames = (AnimationDrawable) drawable;
            for (int i = 0; i < frames.getNumberOfFrames(); i++) {
                anim.addFrame(frames.getFrame(i), frames.getDuration(i));
            }
            anim.setOneShot(frames.isOneShot());
        } else if (drawable != null) {
            anim.addFrame(drawable, 100);
        }
        return anim;
    }
}
