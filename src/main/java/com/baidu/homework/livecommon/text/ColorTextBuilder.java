package com.baidu.homework.livecommon.text;

import android.content.Context;
import android.widget.TextView;

/** RichTextBuilder under the sign-in's names: append a piece, colour it, then apply it to a view. */
public class ColorTextBuilder extends RichTextBuilder {
    public void apply(Context context, TextView view) {
        applyTo(context, view);
    }
}
