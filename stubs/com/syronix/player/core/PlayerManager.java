package com.syronix.player.core;

import com.syronix.player.core.model.PlayerConfig;
import com.syronix.player.render.UnionPlayerView;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the maker's player SDK (not served): the SDK's entry, which makes players and releases them all. */
public final class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();
    private final List<VideoPlayer> players = new ArrayList<>();
    private PlayerConfig config;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void init(PlayerConfig config) {
        this.config = config;
    }

    /** The test page's form of the settings; the stand-in keeps none of them. */
    public void init(com.syronix.player.core.config.PlayerConfig config) {
    }

    /** A player drawing into view; the options (the SDK's render settings) are not used by the stand-in. */
    public VideoPlayer createPlayer(UnionPlayerView view, Object options) {
        VideoPlayer player = new VideoPlayer(view);
        players.add(player);
        return player;
    }

    public void release() {
        for (VideoPlayer player : players) {
            player.release();
        }
        players.clear();
    }
}
