package com.baidu.homework.livecommon.player;

/** Hides a player's control bar when its timer runs out. */
public interface HideBarCallback {
    void onHide();
}
