package com.syronix.airclass.live.playback.playscreenui;

import android.view.ViewGroup;

import com.baidu.homework.stream.player.StreamPlayerWrapper;
import com.syronix.airclass.live.playback.widget.PlayerSurfaceStatusLayout;

/** The video part of a playback page (normal, or split with the avatar and chat column): its layout, player and chat. */
public interface PlaybackScreen {
    void inflateLayout(ViewGroup contentContainer);

    void initViews();

    void onNetworkStatusChanged(PlayerSurfaceStatusLayout.SurfaceStatus status);

    /** The play position (seconds) moved on. */
    void onTimeUpdate(int curr);

    void updateLayoutSize();

    void toggleSplitScreen();

    boolean isSplitShowing();

    StreamPlayerWrapper createStreamPlayer();

    int getRightEdge();

    void release();
}
