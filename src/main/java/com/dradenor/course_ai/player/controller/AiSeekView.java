package com.dradenor.course_ai.player.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The AI room player's seek bar: progress in thousandths of the video. */
public class AiSeekView extends SeekBar {
    public static final int MAX = 1000;

    public AiSeekView(Context context) {
        this(context, null);
    }

    public AiSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(MAX);
    }

    /** A locked player's bar takes no drag. */
    public void setSeekBarEnable(boolean enable) {
        setEnabled(enable);
    }
}
