package com.dradenor.yike.mvp.video;

/**
 * A listener of the room's video streams: a subclass overrides the events it needs (the room
 * restored from the background, a remote user starting or stopping a stream).
 */
public class VideoListenerImpl {
    public void onRestoreStudentState() {
    }

    public void onRemoteUserPublish(String streamId) {
    }

    public void onRemoteUserUnpublish(String streamId) {
    }
}
