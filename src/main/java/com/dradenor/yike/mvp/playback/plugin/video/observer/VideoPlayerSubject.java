package com.dradenor.yike.mvp.playback.plugin.video.observer;

import java.util.ArrayList;
import java.util.List;

/** Hands the playback player's events to every attached observer. */
public class VideoPlayerSubject {
    private static final VideoPlayerSubject INSTANCE = new VideoPlayerSubject();
    private final List<VideoPlayerObserverAdapter> observers = new ArrayList<>();

    public static VideoPlayerSubject getInstance() {
        return INSTANCE;
    }

    public void attach(VideoPlayerObserverAdapter observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void detach(VideoPlayerObserverAdapter observer) {
        observers.remove(observer);
    }

    private List<VideoPlayerObserverAdapter> snapshot() {
        return new ArrayList<>(observers);
    }

    public void notifyTimeCount(int second) {
        for (VideoPlayerObserverAdapter o : snapshot()) {
            o.onTimeCount(second);
        }
    }

    public void notifyPrepared() {
        for (VideoPlayerObserverAdapter o : snapshot()) {
            o.onPrepared();
        }
    }

    public void notifyFirstVideoOrAudio(int status) {
        for (VideoPlayerObserverAdapter o : snapshot()) {
            o.onFirstVideoOrAudio(status);
        }
    }

    public void notifySeekCompleted() {
        for (VideoPlayerObserverAdapter o : snapshot()) {
            o.onSeekCompleted();
        }
    }

    public void notifyCompleted() {
        for (VideoPlayerObserverAdapter o : snapshot()) {
            o.onCompleted();
        }
    }

    public void notifyPause() {
        for (VideoPlayerObserverAdapter o : snapshot()) {
            o.onPause();
        }
    }

    public void notifyResume() {
        for (VideoPlayerObserverAdapter o : snapshot()) {
            o.onResume();
        }
    }
}
