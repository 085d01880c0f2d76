package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The room's container frame. */
public class LiveFrameyout extends FrameLayout {
    public LiveFrameyout(Context context) {
        super(context);
    }

    public LiveFrameyout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
