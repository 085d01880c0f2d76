package com.dradenor.streamplayer;

/** Stand-in for the maker's stream player (native, not served): its log hook. */
public final class Util {
    private Util() {
    }

    public interface WriteLogListener {
        void writeLog(int level, String tag, String msg);
    }
}
