package com.syronix.airclass.live.plugin.voicerepeat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The spinner shown while a reading is being scored. */
public class UpLoadingView extends ProgressBar {
    public UpLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startUpLoading() {
        setIndeterminate(true);
        setVisibility(VISIBLE);
    }

    public void stopLoading() {
        setVisibility(GONE);
    }
}
