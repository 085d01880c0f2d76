package com.dradenor.yike.mvp.util;

/** A width and height in pixels. */
public class Size {
    private int width;
    private int height;
    /** The area's background colour ("#rrggbb" or "rrggbb"), from the in-class skin; may be empty. */
    public String bgColr;

    public Size() {
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getBgColr() {
        return bgColr;
    }
}
