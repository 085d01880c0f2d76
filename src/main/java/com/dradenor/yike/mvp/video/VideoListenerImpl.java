package com.dradenor.yike.mvp.video;

/**
 * A listener of the room's video streams: a subclass overrides the events it needs (the room
 * restored from the background, a remote user starting or stopping a stream).
 */
public class VideoListenerImpl {
    /** The room's RTC engine is ready: the own camera's preview may start. */
    public void onInitSuccess() {
    }

    public void onRestoreStudentState() {
    }

    public void onRemoteUserPublish(String streamId) {
    }

    public void onRemoteUserUnpublish(String streamId) {
    }
}
