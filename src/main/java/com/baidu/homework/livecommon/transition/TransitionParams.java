/*
 * Holds the target view, duration (300 ms default), start offsets and scales for ImageTransition.
 */
package com.baidu.homework.livecommon.transition;

import android.view.View;

public class TransitionParams {
    public View view;
    public int duration = 300;
    public int translationXStart;
    public int translationYStart;
    public float scaleX;
    public float scaleY;
}
