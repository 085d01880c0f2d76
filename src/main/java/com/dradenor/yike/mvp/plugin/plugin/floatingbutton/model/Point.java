package com.dradenor.yike.mvp.plugin.plugin.floatingbutton.model;

/** A position of the floating button on the room, in pixels. */
public class Point {
    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
