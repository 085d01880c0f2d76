package com.baidu.homework.activity.live.video.selfvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The trial video's progress bar, in milliseconds of the video. */
public class PlaybackSeekView extends SeekBar {
    public PlaybackSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekListener(OnSeekBarChangeListener listener) {
        setOnSeekBarChangeListener(listener);
    }

    /** Drops the listener when the page goes. */
    public void clearResource() {
        setOnSeekBarChangeListener(null);
    }
}
