package com.dradenor.course_ai.signal;

import com.baidu.homework.livecommon.baseroom.aienterroom.data.net.LiveAiRoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The AI room's lesson directory: the entries as the room got them, and the real ones among them
 * (the video parts and interactions the student can open: unlocked).
 */
public final class AiDirectoryManager {
    public static final AiDirectoryManager INSTANCE = new AiDirectoryManager();
    private final List<LiveAiRoomInfo.VideoDirectoryItem> directory = new ArrayList<>();

    private AiDirectoryManager() {
    }

    public static synchronized void setDirectoryList(List<LiveAiRoomInfo.VideoDirectoryItem> list) {
        INSTANCE.directory.clear();
        if (list != null) {
            INSTANCE.directory.addAll(list);
        }
    }

    public static synchronized List<LiveAiRoomInfo.VideoDirectoryItem> getDirectoryList() {
        return new ArrayList<>(INSTANCE.directory);
    }

    public synchronized List<LiveAiRoomInfo.VideoDirectoryItem> getRealDirectoryList() {
        List<LiveAiRoomInfo.VideoDirectoryItem> real = new ArrayList<>();
        for (LiveAiRoomInfo.VideoDirectoryItem item : directory) {
            if (item.isUnlock != LiveAiRoomInfo.VideoDirectoryItem.LOCK_TYPE) {
                real.add(item);
            }
        }
        return real;
    }
}
