package com.dradenor.yike.mvp.playback.plugin.bar.utils;

import java.util.Locale;

/** Time texts of the playback bar. */
public final class PlaybackUtil {
    private PlaybackUtil() {
    }

    /** Seconds as mm:ss, or hh:mm:ss from an hour on, each part two digits. */
    public static String stringForTimePadding(int seconds) {
        int s = Math.max(0, seconds);
        return s >= 3600 ? String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
