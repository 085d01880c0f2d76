package com.syronix.airclass.live.progresstrack;

import com.syronix.common.logger.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback's jump and speed log: each seek (from where, to where, by which control) and each
 * change of speed, kept in order for the progress report of the lesson.
 */
public final class ProgressTracker2 {
    private static final ProgressTracker2 INSTANCE = new ProgressTracker2();
    private final Logger2 logger = new Logger2("ProgressTracker2", true);
    private final List<String> records = new ArrayList<>();
    private float speed = 1f;

    public static ProgressTracker2 getInstance() {
        return INSTANCE;
    }

    /** A jump to position to (seconds); from is -1 where the control doesn't know it. */
    public synchronized void track(int from, int to, String tip) {
        String record = from + ">" + to + "@" + speed + " " + tip;
        records.add(record);
        logger.i("track", record);
    }

    public void onSeek(int from, int to, String tip) {
        track(from, to, tip);
    }

    public synchronized void onSpeedChanged(float speed) {
        this.speed = speed;
        records.add("speed " + speed);
    }

    public synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }
}
