package com.syronix.camel.cameraview;

/** A width:height ratio that camera sizes are filtered by. */
public class AspectRatio {
    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        return new AspectRatio(x, y);
    }

    /** Whether the size has exactly this ratio. */
    public boolean matches(Size2 size) {
        return (long) size.width() * y == (long) size.height() * x;
    }
}
