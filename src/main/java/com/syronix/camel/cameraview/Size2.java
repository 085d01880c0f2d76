package com.syronix.camel.cameraview;

/** A camera size in pixels; sorts by area, smallest first. */
public class Size2 implements Comparable<Size2> {
    final int width;
    final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    /** Both sides set (above zero). */
    public boolean isValid() {
        return width > 0 && height > 0;
    }

    @Override
    public int compareTo(Size2 other) {
        return Long.compare((long) width * height, (long) other.width * other.height);
    }
}
