package com.syronix.airclass.live.playback.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The normal playback page's seek bar: the exercise-point seek bar in the page's control layout. */
public class PlaybackNewSeekView extends PlaybackMathSeekView {
    public PlaybackNewSeekView(Context context) {
        super(context);
    }

    public PlaybackNewSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
