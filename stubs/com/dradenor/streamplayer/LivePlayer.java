package com.dradenor.streamplayer;

/** Stand-in for the maker's stream player (native, not served): its start options. */
public class LivePlayer {
    public static class Options {
        /** Where to start, in seconds. */
        public int start_time;
        public int right_width;
        public int right_height;
        /** 1: open paused on the first frame. */
        public int pause;
        public String log_path;
    }
}
