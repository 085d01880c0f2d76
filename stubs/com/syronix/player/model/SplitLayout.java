package com.syronix.player.model;

/** Stand-in for the maker's player SDK (not served): a two-picture stream's regions (main, side) in the source frame. */
public class SplitLayout {
    public final boolean split;
    public final Region main;
    public final Region side;

    public SplitLayout(boolean split, Region main, Region side) {
        this.split = split;
        this.main = main;
        this.side = side;
    }

    public static class Region {
        public final int x;
        public final int y;
        public final int width;
        public final int height;

        public Region(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }
}
