package com.syronix.player.core;

import com.syronix.player.core.model.SourceRequest;
import com.syronix.player.render.UnionPlayerView;

/** Stand-in for the maker's player SDK (not served): a player of one source in a view, on the stand-in PlayerController. */
public class VideoPlayer {
    private final PlayerController controller;

    VideoPlayer(UnionPlayerView view) {
        controller = new PlayerController(view, null, "VideoPlayer", "", false);
    }

    public void setSource(SourceRequest request) {
        controller.setSourceRequest(request.toSourceRequest());
    }

    public void setListener(PlayerListener listener) {
        controller.setPlayerListener(listener);
    }

    /** Opens the source; it plays when ready if the source asks for autoplay. */
    public void start() {
        controller.prepare();
    }

    public void pause() {
        controller.pause();
    }

    public void resume() {
        controller.resume();
    }

    public void seekTo(long ms) {
        controller.seekTo(ms);
    }

    public boolean isPlaying() {
        return controller.isPlaying();
    }

    public void release() {
        controller.destroy();
    }
}
