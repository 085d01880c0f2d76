package com.baidu.homework.activity.live.manager;

import java.util.ArrayList;
import java.util.List;

/** Resources held by the course pages (players, bitmaps) that are released together when a page goes. */
public final class LiveResourceManager {
    private static final LiveResourceManager INSTANCE = new LiveResourceManager();
    private final List<Runnable> releasers = new ArrayList<>();

    public static LiveResourceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Runnable releaser) {
        releasers.add(releaser);
    }

    public synchronized void release() {
        for (Runnable r : releasers) {
            r.run();
        }
        releasers.clear();
    }
}
