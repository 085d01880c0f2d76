package com.dradenor.yike.screen.window;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Keeps the windows that the room has opened over its page; those whose dialog is gone are dropped. */
public class LiveRoomWindowManager {
    private static final LiveRoomWindowManager INSTANCE = new LiveRoomWindowManager();
    private final List<LiveRoomWindow> windows = new ArrayList<>();

    public static LiveRoomWindowManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(LiveRoomWindow window) {
        for (Iterator<LiveRoomWindow> it = windows.iterator(); it.hasNext(); ) {
            if (!it.next().isAlive()) {
                it.remove();
            }
        }
        windows.add(window);
    }
}
