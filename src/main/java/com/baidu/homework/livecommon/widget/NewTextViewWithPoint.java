package com.baidu.homework.livecommon.widget;

import android.content.Context;

/** The new title layout's icon with a badge (same behaviour, larger icon). */
public class NewTextViewWithPoint extends TextViewWithPoint {
    public NewTextViewWithPoint(Context context) {
        super(context);
    }
}
