package com.syronix.airclass.live.common.widget.line;

/** A point of a matching question: on the question side (pointType 0) or the answer side (1), with its row. */
public class LinePoint {
    public final int pointType;
    public final int index;
    final float x;
    final float y;

    LinePoint(int pointType, int index, float x, float y) {
        this.pointType = pointType;
        this.index = index;
        this.x = x;
        this.y = y;
    }
}
