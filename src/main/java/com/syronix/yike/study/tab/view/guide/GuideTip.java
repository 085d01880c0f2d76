package com.syronix.yike.study.tab.view.guide;

import android.graphics.RectF;
import android.view.View;

/** One guide tip: what it says, the screen area it points at (a rectangle or a view) and how far down it shows. */
public class GuideTip {
    public final GuideTipType.Type type;
    public final RectF highlight;
    public final View target;
    public final int offsetY;

    public GuideTip(GuideTipType.Type type, RectF highlight, View target, int offsetY) {
        this.type = type;
        this.highlight = highlight;
        this.target = target;
        this.offsetY = offsetY;
    }

    public GuideTip(GuideTipType.Kind kind, RectF highlight, View target, int offsetY) {
        this(kind.getType(), highlight, target, offsetY);
    }
}
