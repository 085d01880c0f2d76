package com.baidu.homework.livecommon.util.playback;

import java.util.HashMap;
import java.util.Map;

/** The state of each downloaded video by its task key (3: the local copy failed). */
public final class GuardVideoInfoDispatcher {
    private static final GuardVideoInfoDispatcher INSTANCE = new GuardVideoInfoDispatcher();
    private final Map<String, Task> tasks = new HashMap<>();

    public static GuardVideoInfoDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized Task getTask(String key) {
        Task task = tasks.get(key);
        if (task == null) {
            task = new Task();
            tasks.put(key, task);
        }
        return task;
    }

    public static class Task {
        public int state;
    }
}
