package com.baidu.homework.livecommon.util.playback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The playback download store: the state of each downloaded video by its task key (3: the local copy failed),
 * the videos of the cache, and the page that listens for download changes.
 */
public final class GuardVideoInfoDispatcher {
    private static final GuardVideoInfoDispatcher INSTANCE = new GuardVideoInfoDispatcher();
    private final Map<String, Task> tasks = new HashMap<>();
    private final List<VideoInfo> videos = new ArrayList<>();
    private DownloadListener downloadListener;

    /** Told when the cached videos change (a download ends or videos are deleted). */
    public interface DownloadListener {
        void onDownloadChanged();
    }

    public synchronized List<VideoInfo> getVideoList() {
        return videos;
    }

    public synchronized void setDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    /** Queues videos for download; one already in the cache (same resource id) is not added again. */
    public synchronized void addVideos(List<VideoInfo> added) {
        for (VideoInfo info : added) {
            boolean present = false;
            for (VideoInfo video : videos) {
                present |= video.resourceId.equals(info.resourceId);
            }
            if (!present) {
                videos.add(info);
            }
        }
        if (downloadListener != null) {
            downloadListener.onDownloadChanged();
        }
    }

    public synchronized void deleteVideos(List<VideoInfo> deleted) {
        videos.removeAll(deleted);
        if (downloadListener != null) {
            downloadListener.onDownloadChanged();
        }
    }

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
