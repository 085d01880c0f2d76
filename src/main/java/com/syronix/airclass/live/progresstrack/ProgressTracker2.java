package com.syronix.airclass.live.progresstrack;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The watch-progress facade that players use: a player registers its lesson under a key (a
 * ProgressTracker for that lesson starts), tells it of jumps and pauses (track), and unregisters
 * when it goes (the tracker's last report is sent).
 */
public class ProgressTracker2 {
    private static final ProgressTracker2 INSTANCE = new ProgressTracker2();
    private final Map<String, ProgressTracker> trackers = new LinkedHashMap<>();

    public static ProgressTracker2 getInstance() {
        return INSTANCE;
    }

    public void register(Context context, String key, long courseId, long lessonId, long liveRoomId) {
        unregister(context, key);
        ProgressTracker tracker = new ProgressTracker();
        tracker.init(context, "", courseId, lessonId, liveRoomId);
        trackers.put(key, tracker);
    }

    public void unregister(Context context, String key) {
        ProgressTracker tracker = trackers.remove(key);
        if (tracker != null) {
            tracker.release(context, "unregister");
        }
    }

    /** A jump (or a pause tap) from position from (below 0: where the player is) to position to, in seconds. */
    public void track(int from, int to, String tip) {
        for (ProgressTracker tracker : trackers.values()) {
            tracker.onSeek(from, to, tip);
        }
    }

    public void trackProgress(int from, int to, String tip) {
        track(from, to, tip);
    }

    public void onSeek(int from, int to, String tip) {
        track(from, to, tip);
    }

    /** Where the player is and the video's length, in seconds, for each registered lesson. */
    public void onPositionChanged(int position, int duration) {
        for (ProgressTracker tracker : trackers.values()) {
            tracker.onPositionChanged(position, duration);
        }
    }

    /** A change of play speed, for each registered lesson. */
    public void onSpeedChanged(float speed) {
        for (ProgressTracker tracker : trackers.values()) {
            tracker.setPlaybackRate(speed);
        }
    }
}
