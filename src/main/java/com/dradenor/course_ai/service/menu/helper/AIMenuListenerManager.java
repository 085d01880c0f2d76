package com.dradenor.course_ai.service.menu.helper;

import com.baidu.homework.livecommon.baseroom.aienterroom.data.net.LiveAiRoomInfo;

import java.util.ArrayList;
import java.util.List;

/** Hands a clicked menu directory to the room's listeners. */
public class AIMenuListenerManager {
    public interface Listener {
        void onDirClick(LiveAiRoomInfo.VideoDirectoryItem item);
    }

    private static final AIMenuListenerManager INSTANCE = new AIMenuListenerManager();
    private final List<Listener> listeners = new ArrayList<>();

    public static AIMenuListenerManager getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void dispatch(LiveAiRoomInfo.VideoDirectoryItem item) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onDirClick(item);
        }
    }
}
