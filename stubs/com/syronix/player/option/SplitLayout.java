package com.syronix.player.option;

/**
 * Stand-in for the maker's player SDK (not served): the split of a two-picture stream (split, and
 * the two parts' rectangles). The stand-in's single picture ignores it.
 */
public class SplitLayout {
    public final boolean split;
    public final Rect2 first;
    public final Rect2 second;

    public SplitLayout(boolean split, Rect2 first, Rect2 second) {
        this.split = split;
        this.first = first;
        this.second = second;
    }

    public static class Rect2 {
        public final int left, top, right, bottom;

        public Rect2(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
